// Stand-in for Tencent Map SDK utilities' TimeLatLng (com.tencent.map.sdk.utilities.visualization.datamodels):
// a parcelable data point of a trail visualization layer; the app only rebuilds it from a Parcel.
package com.tencent.map.sdk.utilities.visualization.datamodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public final class TimeLatLng implements Parcelable {
    private final LatLng point;
    private final long time;

    public TimeLatLng(Parcel in) {
        point = in.readParcelable(LatLng.class.getClassLoader());
        time = in.readLong();
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(point, flags);
        dest.writeLong(time);
    }
}

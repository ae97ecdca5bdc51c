// Stand-in for Tencent Map SDK utilities' FromToLatLng (com.tencent.map.sdk.utilities.visualization.datamodels):
// a parcelable data point of an arc (origin-destination) visualization layer; the app only rebuilds it from a Parcel.
package com.tencent.map.sdk.utilities.visualization.datamodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public final class FromToLatLng implements Parcelable {
    private final LatLng from;
    private final LatLng to;
    private final double value;

    public FromToLatLng(Parcel in) {
        from = in.readParcelable(LatLng.class.getClassLoader());
        to = in.readParcelable(LatLng.class.getClassLoader());
        value = in.readDouble();
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(from, flags);
        dest.writeParcelable(to, flags);
        dest.writeDouble(value);
    }
}

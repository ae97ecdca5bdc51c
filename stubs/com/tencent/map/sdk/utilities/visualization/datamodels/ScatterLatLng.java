// Stand-in for Tencent Map SDK utilities' ScatterLatLng (com.tencent.map.sdk.utilities.visualization.datamodels):
// a parcelable data point of a scatter visualization layer; the app only rebuilds it from a Parcel.
package com.tencent.map.sdk.utilities.visualization.datamodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public final class ScatterLatLng implements Parcelable {
    private final LatLng point;
    private final double value;

    public ScatterLatLng(Parcel in) {
        point = in.readParcelable(LatLng.class.getClassLoader());
        value = in.readDouble();
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(point, flags);
        dest.writeDouble(value);
    }
}

// Stand-in for Tencent Map SDK utilities' WeightedLatLng (com.tencent.map.sdk.utilities.heatmap):
// a parcelable data point of a heatmap layer; the app only rebuilds it from a Parcel.
package com.tencent.map.sdk.utilities.heatmap;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public final class WeightedLatLng implements Parcelable {
    private final LatLng point;
    private final double intensity;

    public WeightedLatLng(Parcel in) {
        point = in.readParcelable(LatLng.class.getClassLoader());
        intensity = in.readDouble();
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(point, flags);
        dest.writeDouble(intensity);
    }
}

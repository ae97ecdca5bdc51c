// Stand-in for Tencent Map SDK's LatLng (com.tencent.tencentmap.mapsdk.maps.model): a parcelable coordinate.
package com.tencent.tencentmap.mapsdk.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class LatLng implements Parcelable {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof LatLng && ((LatLng) other).latitude == latitude && ((LatLng) other).longitude == longitude;
    }

    @Override
    public int hashCode() { return Double.hashCode(latitude) * 31 + Double.hashCode(longitude); }

    @Override
    public String toString() { return "LatLng{latitude=" + latitude + ", longitude=" + longitude + "}"; }

    @Override
    public int describeContents() { return 0; }

    /**
     * Writes the two doubles, but the stub declares no CREATOR, so Android cannot read it back
     * from a Parcel as it can the real parcelable LatLng.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }
}

// Stand-in for Mapbox Maps' ImageHolder (com.mapbox.maps): an image given as a drawable id (the one form
// the app uses), parcelable as the real one is.
package com.mapbox.maps;

import android.os.Parcel;
import android.os.Parcelable;

public final class ImageHolder implements Parcelable {
    private final int drawableId;

    private ImageHolder(int drawableId) {
        this.drawableId = drawableId;
    }

    public static ImageHolder from(int drawableId) { return new ImageHolder(drawableId); }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { dest.writeInt(drawableId); }

    public static final Parcelable.Creator<ImageHolder> CREATOR = new Parcelable.Creator<ImageHolder>() {
        @Override
        public ImageHolder createFromParcel(Parcel in) { return new ImageHolder(in.readInt()); }

        @Override
        public ImageHolder[] newArray(int size) { return new ImageHolder[size]; }
    };
}

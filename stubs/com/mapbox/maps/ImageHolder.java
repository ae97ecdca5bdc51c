// Stand-in for Mapbox Maps' ImageHolder (com.mapbox.maps): an image given as a drawable id (the one form
// the app uses).
package com.mapbox.maps;

public final class ImageHolder {
    private final int drawableId;

    private ImageHolder(int drawableId) {
        this.drawableId = drawableId;
    }

    public static ImageHolder from(int drawableId) { return new ImageHolder(drawableId); }
}

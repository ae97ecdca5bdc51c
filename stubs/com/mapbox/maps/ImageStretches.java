// Stand-in for Mapbox Maps' ImageStretches (com.mapbox.maps): a stretchable range of a style image.
package com.mapbox.maps;

public final class ImageStretches {
    private final float first;
    private final float second;

    public ImageStretches(float first, float second) {
        this.first = first;
        this.second = second;
    }
}

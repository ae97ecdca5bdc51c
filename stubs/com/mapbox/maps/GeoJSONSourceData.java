// Stand-in for Mapbox Maps' GeoJSONSourceData (com.mapbox.maps): data handed to a GeoJSON source.
package com.mapbox.maps;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.Geometry;

import java.util.List;

public final class GeoJSONSourceData {
    public enum Type { LIST, FEATURE, GEOMETRY, STRING }

    private final Type type;
    private final Object data;

    private GeoJSONSourceData(Type type, Object data) {
        this.type = type;
        this.data = data;
    }

    public static GeoJSONSourceData valueOf(Geometry geometry) { return new GeoJSONSourceData(Type.GEOMETRY, geometry); }

    public static GeoJSONSourceData valueOf(List<Feature> features) { return new GeoJSONSourceData(Type.LIST, features); }
}

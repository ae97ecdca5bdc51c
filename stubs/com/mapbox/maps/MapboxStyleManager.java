// Stand-in for Mapbox Maps' MapboxStyleManager (com.mapbox.maps): no style engine; it keeps what the app
// sets (the sources and layers it adds and their properties, images) and answers every call with success.
package com.mapbox.maps;

import com.mapbox.bindgen.Expected;
import com.mapbox.bindgen.ExpectedFactory;
import com.mapbox.bindgen.None;
import com.mapbox.bindgen.Value;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class MapboxStyleManager {
    private final float pixelRatio;
    final Map<String, Map<String, Value>> sourceProperties = new LinkedHashMap<>();
    final Map<String, Map<String, Value>> layerProperties = new LinkedHashMap<>();
    final Map<String, Image> images = new HashMap<>();

    MapboxStyleManager(float pixelRatio) {
        this.pixelRatio = pixelRatio;
    }

    private static Map<String, Value> entry(Map<String, Map<String, Value>> table, String id) {
        Map<String, Value> properties = table.get(id);
        if (properties == null) {
            properties = new LinkedHashMap<>();
            table.put(id, properties);
        }
        return properties;
    }

    public float getPixelRatio() { return pixelRatio; }

    /**
     * An unknown source id gets a new entry here, where Mapbox reports an error.
     */
    public Expected<String, None> setStyleSourceProperty(String sourceId, String property, Value value) {
        entry(sourceProperties, sourceId).put(property, value);
        return ExpectedFactory.createNone();
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Value> map(Value value) { return (Map<String, Value>) value.getContents(); }

    /**
     * Adding an id that already exists merges into its stored properties, where Mapbox returns an
     * error.
     */
    public Expected<String, None> addStyleSource(String sourceId, Value properties) {
        entry(sourceProperties, sourceId).putAll(map(properties));
        return ExpectedFactory.createNone();
    }

    public Expected<String, None> removeStyleSource(String sourceId) {
        sourceProperties.remove(sourceId);
        return ExpectedFactory.createNone();
    }

    /**
     * The position is ignored, so layers keep only their insertion order.
     */
    public Expected<String, None> addStyleLayer(Value parameters, LayerPosition position) {
        String layerId = (String) map(parameters).get("id").getContents();
        entry(layerProperties, layerId).putAll(map(parameters));
        return ExpectedFactory.createNone();
    }

    public Expected<String, None> removeStyleLayer(String layerId) {
        layerProperties.remove(layerId);
        return ExpectedFactory.createNone();
    }

    public Expected<String, None> updateStyleImageSourceImage(String sourceId, Image image) {
        images.put(sourceId, image);
        return ExpectedFactory.createNone();
    }
}

// Stand-in for Mapbox Maps' MapboxStyleManager (com.mapbox.maps): no style engine; it keeps what the app
// sets (the sources and layers it adds and their properties, images, layer positions,
// atmosphere/projection/terrain/lights/imports, transition) and answers every call with success.
package com.mapbox.maps;

import com.mapbox.bindgen.Expected;
import com.mapbox.bindgen.ExpectedFactory;
import com.mapbox.bindgen.None;
import com.mapbox.bindgen.Value;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MapboxStyleManager {
    private final float pixelRatio;
    final Map<String, Map<String, Value>> sourceProperties = new LinkedHashMap<>();
    final Map<String, Map<String, Value>> layerProperties = new LinkedHashMap<>();
    final Map<String, LayerPosition> layerPositions = new HashMap<>();
    final Map<String, Image> images = new HashMap<>();
    final Map<String, Value> styleProperties = new HashMap<>();
    TransitionOptions transition;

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

    private Expected<String, None> put(String key, Value value) {
        styleProperties.put(key, value);
        return ExpectedFactory.createNone();
    }

    public float getPixelRatio() { return pixelRatio; }

    public Expected<String, None> setStyleSourceProperty(String sourceId, String property, Value value) {
        entry(sourceProperties, sourceId).put(property, value);
        return ExpectedFactory.createNone();
    }

    public Expected<String, None> setStyleLayerProperty(String layerId, String property, Value value) {
        entry(layerProperties, layerId).put(property, value);
        return ExpectedFactory.createNone();
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Value> map(Value value) { return (Map<String, Value>) value.getContents(); }

    public Expected<String, None> addStyleSource(String sourceId, Value properties) {
        entry(sourceProperties, sourceId).putAll(map(properties));
        return ExpectedFactory.createNone();
    }

    public Expected<String, None> removeStyleSource(String sourceId) {
        sourceProperties.remove(sourceId);
        return ExpectedFactory.createNone();
    }

    public Expected<String, None> addStyleLayer(Value parameters, LayerPosition position) {
        String layerId = (String) map(parameters).get("id").getContents();
        entry(layerProperties, layerId).putAll(map(parameters));
        if (position != null) layerPositions.put(layerId, position);
        return ExpectedFactory.createNone();
    }

    public Expected<String, None> removeStyleLayer(String layerId) {
        layerProperties.remove(layerId);
        layerPositions.remove(layerId);
        return ExpectedFactory.createNone();
    }

    public Expected<String, None> moveStyleLayer(String layerId, LayerPosition position) {
        layerPositions.put(layerId, position);
        return ExpectedFactory.createNone();
    }

    public Expected<String, None> updateStyleImageSourceImage(String sourceId, Image image) {
        images.put(sourceId, image);
        return ExpectedFactory.createNone();
    }

    public Expected<String, None> addStyleImage(String imageId, float scale, Image image, boolean sdf,
                                                List<ImageStretches> stretchX, List<ImageStretches> stretchY,
                                                ImageContent content) {
        images.put(imageId, image);
        return ExpectedFactory.createNone();
    }

    public Expected<String, None> setStyleImportConfigProperty(String importId, String config, Value value) {
        return put("import/" + importId + "/" + config, value);
    }

    public Expected<String, None> setStyleAtmosphere(Value properties) { return put("atmosphere", properties); }

    public Expected<String, None> setStyleProjection(Value properties) { return put("projection", properties); }

    public Expected<String, None> setStyleTerrainProperty(String property, Value value) {
        return put("terrain/" + property, value);
    }

    public Expected<String, None> setStyleLights(Value lights) { return put("lights", lights); }

    public void setStyleTransition(TransitionOptions options) { transition = options; }
}

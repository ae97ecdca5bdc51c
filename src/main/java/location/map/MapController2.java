/*
 * Operations a map-bound component exposes: attach to a MapboxMap, show, hide, reset or clear it,
 * report whether it is enabled, and push style, camera, centre, zoom, size, alpha, fade, text or a
 * raw Value into it.
 */
package location.map;

import com.mapbox.bindgen.Value;
import com.mapbox.geojson.Point;
import com.mapbox.maps.MapboxMap;
import com.mapbox.maps.Style;

import app.activity.ManualInputComposables;

public interface MapController2 {
    void bindMap(MapboxMap map);

    void clear();

    void hide();

    boolean isEnabled();

    void reset();

    void setAlpha(float alpha);

    void setCamera(ManualInputComposables input);

    void setCenter(Point point);

    void setFade(int mode, float value, Float limit);

    void setSize(int width, int height);

    void setStyle(Style style);

    void setText(String text);

    void setValue(Value value);

    void setZoom(double zoom);

    void show();
}

/*
 * Declares one apply step that receives a MapboxStyleManager.
 */
package map.style;

import com.mapbox.maps.MapboxStyleManager;

public interface StyleApplier {
    void apply(MapboxStyleManager styleManager);
}

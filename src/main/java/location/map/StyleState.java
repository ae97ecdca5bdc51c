/*
 * Mutable holder of a name, a property map and a MapboxStyleManager; class loading also constructs
 * a ConstantsF.
 */
package location.map;

import com.mapbox.maps.MapboxStyleManager;

import java.util.HashMap;

public final class StyleState {
    public String name;
    public HashMap properties;
    public MapboxStyleManager styleManager;

    static {
        new ConstantsF(0);
    }
}

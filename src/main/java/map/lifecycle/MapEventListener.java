/*
 * Adds no members; it tags a MapExtension as a map event listener.
 */
package map.lifecycle;

import plugin.MapExtension;

public interface MapEventListener extends MapExtension {
}

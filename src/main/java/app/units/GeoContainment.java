/*
 * Tests whether a longitude/latitude point lies inside GeoJSON shapes. isPointInRing runs an
 * even-odd ray cast against one closed ring of points. isPointInMultiPolygon applies it to every
 * polygon, treating ring 0 as the outer boundary and any later rings as holes. A point counts as
 * inside a polygon when it is in the outer ring and in none of its holes.
 */
package app.units;

import com.mapbox.geojson.MultiPolygon;
import com.mapbox.geojson.Point;

import java.util.List;

public final class GeoContainment {

    private GeoContainment() {
    }

    // Even-odd ray casting: toggles on every ring edge crossed by a ray to the right of the point.
    public static boolean isPointInRing(Point point, List<Point> list) {
        // Starting j at the final vertex makes the first edge the one closing the ring, from the
        // last point back to the first; an empty ring skips the loop and returns false.
        int last = list.size() - 1;
        boolean inside = false;
        for (int i = 0; i < list.size(); i++) {
            double ix = list.get(i).longitude();
            double iy = list.get(i).latitude();
            double jx = list.get(last).longitude();
            double jy = list.get(last).latitude();
            boolean iAbove = iy > point.latitude();
            boolean jAbove = jy > point.latitude();
            // Only edges that straddle the point's latitude count, which also keeps jy - iy
            // non-zero below; using > treats a vertex on the line as above, so it is counted once.
            if (iAbove != jAbove) {
                // For an edge (0,0)-(2,2) and a point at latitude 1: 0 + (1 - 0) * 2 / 2 = 1, so a
                // point at longitude 0.5 toggles inside.
                double intersectX = ix + (point.latitude() - iy) * (jx - ix) / (jy - iy);
                if (point.longitude() < intersectX) {
                    inside = !inside;
                }
            }
            last = i;
        }
        return inside;
    }


    public static boolean isPointInMultiPolygon(Point point, MultiPolygon multiPolygon) {
        List<List<List<Point>>> polygons = multiPolygon.coordinates();

        boolean containsPoint = false;
        for (int i = 0; i < polygons.size() && !containsPoint; i++) {
            // Each polygon must have at least one ring, or get(0) throws; the loop stops at the
            // first polygon that contains the point.
            if (isPointInRing(point, polygons.get(i).get(0))) {

                boolean inHole = false;
                for (int j = 1; j < polygons.get(i).size() && !inHole; j++) {
                    if (isPointInRing(point, polygons.get(i).get(j))) {
                        inHole = true;
                    }
                }
                if (!inHole) {
                    containsPoint = true;
                }
            }
        }
        return containsPoint;
    }
}

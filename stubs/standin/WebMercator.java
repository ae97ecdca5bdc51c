// Shared by the map stand-ins (Mapbox, Baidu, Tencent, Huawei), standing in for their render engines' projection:
// plain Web Mercator arithmetic between a camera (center, zoom), a view size in pixels and coordinates.
// Bearing and pitch are ignored.
package standin;

public final class WebMercator {
    private WebMercator() {
    }

    static double x(double lng) { return (lng + 180.0) / 360.0; }

    static double y(double lat) {
        double s = Math.sin(Math.toRadians(Math.max(-85.0511, Math.min(85.0511, lat))));
        return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }

    static double lng(double x) { return x * 360.0 - 180.0; }

    static double lat(double y) { return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y)))); }

    /** {lat, lng} under pixel (px, py) of a view width x height showing center at zoom; tile = tile size in px. */
    public static double[] fromScreen(double lat, double lng, double zoom, double tile, int width, int height,
                                      double px, double py) {
        double world = tile * Math.pow(2, zoom);
        double wx = x(lng) + (px - width / 2.0) / world;
        double wy = Math.max(0, Math.min(1, y(lat) + (py - height / 2.0) / world));
        return new double[]{lat(wy), lng(wx)};
    }

    /** {north, west, south, east} of what the view shows. */
    public static double[] bounds(double lat, double lng, double zoom, double tile, int width, int height) {
        double[] nw = fromScreen(lat, lng, zoom, tile, width, height, 0, 0);
        double[] se = fromScreen(lat, lng, zoom, tile, width, height, width, height);
        return new double[]{nw[0], nw[1], se[0], se[1]};
    }

    /** {lat, lng, zoom} that fits the box into a view of width x height px (zoom stays NaN for an empty view or box). */
    public static double[] fit(double north, double west, double south, double east, double tile, double width,
                               double height) {
        double spanX = x(east) - x(west);
        double spanY = y(south) - y(north);
        double zoom = Double.NaN;
        if (width > 0 && height > 0 && (spanX > 0 || spanY > 0)) {
            double scale = Math.min(spanX > 0 ? width / spanX : Double.MAX_VALUE, spanY > 0 ? height / spanY : Double.MAX_VALUE);
            zoom = Math.log(scale / tile) / Math.log(2);
        }
        return new double[]{lat((y(north) + y(south)) / 2), lng((x(west) + x(east)) / 2), zoom};
    }
}

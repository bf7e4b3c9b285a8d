/*
 * Converts latitudes to and from a Mercator Y coordinate at a fixed scale, then uses the pair to
 * find the latitude of the tile row a given number of rows away from a centre latitude.
 */
package com.prirazo.yourdigitalcar.utils;

public final class StaticMapsUtils {
    private StaticMapsUtils() {
    }

    public static double latToMercatorY(double latitude_x) {
        double latitude = latitude_x * (Math.PI / 180);
        return Math.round(268435456L - 85445659.44705395 *
                Math.log((1.0D + Math.sin(latitude)) /
                        (1.0D - Math.sin(latitude))) / 2.0D);
    }

    public static double mercatorYToLat(double mercator) {
        return 180.0D * (Math.PI / 2 - Math.atan(Math.exp(
                (Math.round(mercator) - 268435456.0D) / 85445659.44705395)) * 2) / Math.PI;
    }

    public static double latForTileRow(double centerLat, int row, int zoom) {
        double cy = latToMercatorY(centerLat);
        // One row moves by 2^(21 - zoom) units; for example, zoom 19 and row 3 give an offset of
        // 12.
        int offset = row << (21 - zoom);
        return mercatorYToLat(cy + offset);
    }
}

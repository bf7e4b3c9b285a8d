// Stand-in for Play services maps' MapStyleOptions: the JSON style read from a raw resource.
package com.google.android.gms.maps.model;

import android.content.Context;

import java.util.Scanner;

public final class MapStyleOptions {
    public final String json;

    public MapStyleOptions(String json) {
        this.json = json;
    }

    public static MapStyleOptions loadRawResourceStyle(Context context, int resourceId) {
        try (Scanner scanner = new Scanner(context.getResources().openRawResource(resourceId), "UTF-8")) {
            return new MapStyleOptions(scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "");
        }
    }
}

/*
 * A static registry of seven bundled font asset paths, handed to TypefaceHelper in list order.
 * getTypeface turns a path into its index in that list and asks TypefaceHelper for the typeface at
 * that index. initFonts must run first, or every lookup resolves to index 0.
 */
package com.prirazo.yourdigitalcar.view.ui;

import android.content.Context;
import android.graphics.Typeface;

import com.fennelia.android.ui.widget.customfont.TypefaceHelper;

import java.util.ArrayList;
import java.util.List;

public class TypefaceUtils {

    private static List<String> fontPaths;

    private TypefaceUtils() { }

    public static void initFonts() {
        fontPaths = new ArrayList<>();
        fontPaths.add("font/OpenSans-Regular.ttf");
        fontPaths.add("font/OpenSans-Italic.ttf");
        fontPaths.add("font/OpenSans-Bold.ttf");
        fontPaths.add("font/OpenSans-BoldItalic.ttf");
        fontPaths.add("font/OpenSans-Light.ttf");
        fontPaths.add("font/OpenSans-LightItalic.ttf");
        fontPaths.add("font/OpenSans-SemiBold.ttf");

        // toArray fills this correctly sized array and returns it, preserving list order.
        String[] fontsPathsArray = new String[fontPaths.size()];

        TypefaceHelper.init(fontPaths.toArray(fontsPathsArray));
    }

    public static int getFontIndex(String path) {
        // Returns -1 for a path not in the list, and 0 before initFonts. Example:
        // "font/OpenSans-Bold.ttf" gives 2.
        return fontPaths!=null? fontPaths.indexOf(path):0;
    }

    public static Typeface getTypeface(Context context, String fileName) {
        return TypefaceHelper.getTypeface(context, getFontIndex(fileName));
    }
}

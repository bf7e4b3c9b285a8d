/*
 * Loads typefaces from app assets and caches them by asset path, so each font is read once; every
 * lookup and insert locks the shared static map.
 */
package io.telvilix.inputcomponents.font;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

public class Typefaces {

    private static final Map<String, Typeface> cache = new HashMap<String, Typeface>();

    public static Typeface getTypeface(Context context, String assetPath)
    {
        synchronized (cache)
        {
            if (!cache.containsKey(assetPath))
            {
                try
                {
                    Typeface t = Typeface.createFromAsset(context.getAssets(), assetPath);
                    cache.put(assetPath, t);
                }
                catch (Exception e)
                {

                    // A failed load caches nothing, so the next call for this path tries again.
                    return null;
                }
            }
            return cache.get(assetPath);
        }
    }

}

// Stand-in for Play services maps' MapView: a plain view holding one GoogleMap stand-in, handed to each
// getMapAsync callback on the main thread. Lifecycle forwards (minified): a(Bundle) = onCreate,
// b(Bundle) = onSaveInstanceState, b() = onStart, d() = onResume, c() = onPause, e() = onStop, a() = onDestroy,
// f() = onLowMemory; the stand-in has nothing to do in them.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final GoogleMap map = new GoogleMap();

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFE5E3DF);
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }

    public void a(Bundle savedInstanceState) {
    }

    public void b(Bundle outState) {
    }

    public void a() {
    }

    public void b() {
    }

    public void c() {
    }

    public void d() {
    }

    public void e() {
    }

    public void f() {
    }
}

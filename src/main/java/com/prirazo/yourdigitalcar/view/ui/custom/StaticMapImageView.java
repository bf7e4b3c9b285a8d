/*
 * Builds a static map request from the stored position, the zoom and the view's current pixel
 * size, then hands it to the app's image loader to show in this view. setPosition and
 * onSizeChanged share the position and zoom fields, and whichever of them runs once both a
 * position and a non-zero size exist starts the load, so setPosition may be called before layout.
 */
package com.prirazo.yourdigitalcar.view.ui.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.utils.ImageLoaderUtils;
import com.google.android.gms.maps.model.LatLng;

import java.util.Locale;

/**
 * A still map image of one position with a marker on it, as big as the view: the map image is
 * asked for once the view has its size.
 */
public class StaticMapImageView extends AppCompatImageView {

    private LatLng position;
    private int zoom;

    public StaticMapImageView(Context context) {
        super(context);
    }

    public StaticMapImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPosition(LatLng position, int zoom) {
        this.position = position;
        this.zoom = zoom;
        // Before the first layout the width is 0, so the load is left to onSizeChanged.
        if (getWidth() > 0 && getHeight() > 0) {
            load();
        } else {
            requestLayout();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (position != null && w > 0 && h > 0) {
            load();
        }
    }

    private void load() {
        // Locale.US keeps a dot as the decimal separator, and %f gives six decimals, so 45.5, 9.2
        // becomes "45.500000,9.200000", used as both the centre and the marker.
        String center = String.format(Locale.US, "%f,%f", position.latitude, position.longitude);
        String url = "https://maps.google.com/maps/api/staticmap?center=" + center
                + "&zoom=" + zoom
                + "&size=" + getWidth() + "x" + getHeight()
                + "&sensor=false"
                + "&markers=" + center
                + "&key=" + getContext().getString(R.string.google_map_key);
        ImageLoaderUtils.newImageLoader(getContext()).loadUrl(url).setImageView(this).show();
    }
}

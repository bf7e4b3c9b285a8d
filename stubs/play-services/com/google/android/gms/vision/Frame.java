// Stand-in for Play services vision's Frame: one camera picture handed to a Detector.
package com.google.android.gms.vision;

import android.graphics.Bitmap;

public final class Frame {
    private final Bitmap bitmap;

    public Frame(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}

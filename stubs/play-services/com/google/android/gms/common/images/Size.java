// Stand-in for Play services' Size: b() = width, a() = height.
package com.google.android.gms.common.images;

public final class Size {
    private final int width;
    private final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int b() {
        return width;
    }

    public int a() {
        return height;
    }
}

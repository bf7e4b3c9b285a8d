// Stand-in for SpannedGridLayoutManager's SpanSize (not served here): how many cells an item takes across and down.
package com.arasthel.spannedgridlayoutmanager;

public class SpanSize {
    public final int width, height;

    public SpanSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}

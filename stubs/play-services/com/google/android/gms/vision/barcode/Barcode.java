// Stand-in for Play services vision's Barcode: c = the decoded text.
package com.google.android.gms.vision.barcode;

public class Barcode {
    public static final int QR_CODE = 256;
    public final String c;

    public Barcode(String text) {
        this.c = text;
    }
}

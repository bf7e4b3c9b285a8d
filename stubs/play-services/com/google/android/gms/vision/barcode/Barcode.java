// Stand-in for Play services vision's Barcode: displayValue = the decoded text.
package com.google.android.gms.vision.barcode;

public class Barcode {
    public static final int QR_CODE = 256;
    public final String displayValue;

    public Barcode(String text) {
        this.displayValue = text;
    }
}

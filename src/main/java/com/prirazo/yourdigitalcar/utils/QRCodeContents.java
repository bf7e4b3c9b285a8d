/*
 * Constant field names for up to three phone numbers and three email addresses, held in parallel
 * arrays.
 */
package com.prirazo.yourdigitalcar.utils;

public final class QRCodeContents {

    /**
     * Index i here matches index i in phoneTypes, and emailAddresses pairs the same way with
     * emailTypes.
     */
    public static final String[] phoneNumbers = { "phone", "secondary_phone", "tertiary_phone" };
    public static final String[] phoneTypes = { "phone_type", "secondary_phone_type", "tertiary_phone_type" };
    public static final String[] emailAddresses = { "email", "secondary_email", "tertiary_email" };
    public static final String[] emailTypes = { "email_type", "secondary_email_type", "tertiary_email_type" };

    private QRCodeContents() {
    }

    /**
     * Barcode types known to Barcode Scanner.
     */
    public static final class Type {
        private Type() {
        }
    }
}

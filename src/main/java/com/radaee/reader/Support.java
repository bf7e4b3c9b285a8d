/*
 * Holds two static, process-wide slots, a Document and an Activity class; both are null until
 * something assigns them.
 */
package com.radaee.reader;

import android.app.Activity;

import com.radaee.pdf.Document;

public class Support {
    public static Document ms_tran_doc = null;
    public static Class<? extends Activity> pdfViewerClass = null;
}

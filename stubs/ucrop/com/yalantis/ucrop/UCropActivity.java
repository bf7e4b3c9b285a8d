// Stand-in for uCrop's UCropActivity (uCrop is not served here for androidx): only its default output settings.
package com.yalantis.ucrop;

import android.graphics.Bitmap;

public class UCropActivity {
    public static final Bitmap.CompressFormat DEFAULT_COMPRESS_FORMAT = Bitmap.CompressFormat.JPEG;
    public static final int DEFAULT_COMPRESS_QUALITY = 90;
}

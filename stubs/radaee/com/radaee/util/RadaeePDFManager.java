// Stand-in for the PDF SDK's RadaeePDFManager (commercial, not served). activateLicense is a licence check: the
// stand-in always refuses it. show opens the viewer activity it is given on the file args[0], with all the args in
// the extra "args".
package com.radaee.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

public class RadaeePDFManager {
    public boolean activateLicense(Context context, int licenseType, String company, String email, String key) {
        return false;
    }

    public void show(Context context, Class<? extends Activity> viewer, String... args) {
        Intent intent = new Intent(context, viewer).setData(Uri.fromFile(new File(args[0]))).putExtra("args", args);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}

/*
 * Static helpers that build intents and hand work to other apps: calls, web links, sharing, email,
 * maps, the store listing, app settings, the camera and the gallery. Most methods build one intent
 * and start it at once from the given Context, Activity or Fragment. openInBrowserChooser and
 * sendEmailWithAttachment first query PackageManager to narrow the targets. The camera and gallery
 * helpers use startActivityForResult, so their results reach the fragment's onActivityResult under
 * the given request code. Failure handling differs: some methods show a toast, some log, and the
 * rest have no catch.
 */
package com.prirazo.yourdigitalcar.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.view.bot.management.BotManagementFragment;
import com.prirazo.yourdigitalcar.view.utils.PermissionUtils;
import com.google.android.gms.maps.model.LatLng;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

public class ExternalIntentManager {

    /**
     * The private constructor blocks instantiation, so the class is only ever used through its
     * static methods.
     */
    private ExternalIntentManager() {
    }

    public static void callPhoneWithPermission(final Activity activity, final String number) {

        // dialPhone runs only from the grant callback, because ACTION_CALL places the call
        // directly and needs CALL_PHONE to be granted first.
        PermissionUtils.requestPermissionWithResIds(activity, Manifest.permission.CALL_PHONE,
                R.string.permission_phone_call_denied_dialog_title,
                R.string.permission_phone_call_denied_dialog_content, new PermissionUtils.SimplePermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        dialPhone(activity, number);
                    }
                });
    }

    /**
     * Offers every app that can VIEW the URL except the package com.prirazo.fiat. Each one is wrapped
     * as a Custom Tabs intent bound to that package. If no app remains, nothing is started and the
     * user gets no feedback.
     */
    public static void openInBrowserChooser(final Context activity, final String url) {

        final String realUrl = ensureHttpPrefix(url);

        Intent baseIntent = new Intent();
        baseIntent.setAction(Intent.ACTION_VIEW);
        baseIntent.setData(Uri.parse(realUrl));

        PackageManager pm = activity.getPackageManager();
        List<ResolveInfo> activities = pm.queryIntentActivities(baseIntent, 0);

        List<Intent> intentList = new ArrayList<>();

        for (ResolveInfo info : activities) {

            String packageName = info.activityInfo.packageName;

            // Skipping this package keeps it out of the browser list.
            if ("com.prirazo.fiat".equals(packageName)) {
                continue;
            }

            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setToolbarColor(ContextCompat.getColor(activity, R.color.colorPrimary));
            CustomTabsIntent customTabsIntent = builder.build();
            // Each intent is bound to a single package, so every app that resolved the URL shows
            // up once in the chooser. The data is set again here because the Custom Tabs intent
            // does not carry the base intent's URL.
            customTabsIntent.intent.setPackage(packageName);
            customTabsIntent.intent.setData(Uri.parse(realUrl));

            intentList.add(customTabsIntent.intent);
        }

        // Example: if three apps resolve and one is excluded, two intents remain. The first
        // becomes the chooser's target and the second goes into EXTRA_INITIAL_INTENTS.
        if (intentList.size() > 0) {
            //Picks the first intent and makes a chooser with the rest.
            Intent chooserIntent = Intent.createChooser(intentList.remove(0), "Open with");
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toArray(new Parcelable[0]));
            activity.startActivity(chooserIntent);
        }
    }

    public static void shareText(final Context context, final String content) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, content);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.common_label_share_title));
        shareIntent.setType("text/plain");

        // The shared text itself is passed as the chooser's title.
        context.startActivity(Intent.createChooser(shareIntent, content));
    }

    public static void dialPhone(final Context context, final String number) {
        // ACTION_CALL dials immediately instead of opening the dialer, so callers go through
        // callPhoneWithPermission. Only a missing handler is caught.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "Could not find an activity to place the call.", Toast.LENGTH_SHORT).show();
        }
    }

    public static void openWithChooser(Activity activity, Uri data, String type, String title) {

        Intent intent = new Intent(Intent.ACTION_VIEW);

        intent.setDataAndType(data, type);
        // With NO_HISTORY, the viewer activity does not stay in the back stack after the user
        // leaves it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        // A null title becomes an empty string, so the chooser always gets a non-null title.
        Intent chooserIntent = Intent.createChooser(intent, title != null ? title : "");

        try {
            activity.startActivity(chooserIntent);
        } catch (ActivityNotFoundException anf) {
            Logger.e(anf, anf.getMessage());
        }
    }

    public static Uri captureImage(Fragment fragment, int activityResult, File photoFileDest) {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        Uri photoUri = null;
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(fragment.getActivity().getPackageManager()) != null) {

            if (photoFileDest != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    photoUri = FileProvider.getUriForFile(fragment.getContext(), fragment.getContext().getApplicationContext()
                            .getPackageName() + ".provider", photoFileDest);

                } else {
                    photoUri = Uri.fromFile(photoFileDest);
                }
            } else {
                Logger.d("photo destination file is null!");
            }

            if (photoUri != null) {

                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                // The camera writes the photo to photoUri rather than returning it in the result
                // intent. The caller must therefore keep the returned Uri to find the image.
                fragment.startActivityForResult(takePictureIntent, activityResult);
            }
        }
        // Returns null when there is no camera app or no destination file; the camera is launched
        // only when this value is non-null.
        return photoUri;
    }

    public static void pickImage(final BotManagementFragment fragment, int activityResult) {
        // Create the Intent for Image Gallery.
        final Intent galleryIntent = new Intent(Intent.ACTION_PICK);

        // Set Intent Type to Image.
        galleryIntent.setType("image/*");

        // Start Intent.
        fragment.startActivityForResult(galleryIntent, activityResult);
    }

    public static void openAppSettings(Context context) {
        Intent intent = new Intent();
        intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package:<this app>" URI makes the settings screen open on this app's details page.
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        context.startActivity(intent);

    }

    public static void openInGoogleMaps(Activity activity, LatLng coords) {
        String uriBase = "geo:0,0?q=";
        // Locale.US forces a dot as the decimal separator, and %f gives six decimals. Example:
        // 45.5, 9.2 gives "geo:0,0?q=45.500000,9.200000".
        String destination = String.format(Locale.US, "%f,%f", coords.latitude, coords.longitude);

        Uri uri = Uri.parse(uriBase + destination);

        Intent mapIntent = new Intent(Intent.ACTION_VIEW, uri);
        // Binding to this package means the check below fails when that app is absent, even if
        // another maps app is installed, and a toast is shown instead.
        mapIntent.setPackage("com.google.android.apps.maps");
        if (mapIntent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(mapIntent);
        } else {
            Toast.makeText(activity, "Google Maps is not installed", Toast.LENGTH_LONG).show();
        }
    }

    public static void openStoreListing(Context context) {
        final String appPackageName = context.getPackageName(); // getPackageName() from Context or Activity object
        try {
            // The market: scheme opens the store app. When no app handles it, the same listing
            // opens as a web URL.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (android.content.ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    public static void sendEmail(final Context activity, final String recipient, final String subject,
                                 final String text, final boolean openGmail) {
        // A null attachment skips the EXTRA_STREAM step.
        ExternalIntentManager.sendEmailWithAttachment(activity, recipient, subject, text, openGmail, null);
    }

    @SuppressLint("DefaultLocale")
    public static void sendEmailWithAttachment(final Context activity, final String recipient, final String subject,
                                               final String text, final boolean openGmail, final Uri attachment) {
        // The mailto URI puts the recipient in the address, so ACTION_SENDTO limits the handlers
        // to email apps.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", recipient, null));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);

        if (attachment != null) {
            intent.putExtra(Intent.EXTRA_STREAM, attachment);
        }

        if (openGmail) {
            PackageManager pm = activity.getPackageManager();
            List<ResolveInfo> resolveInfoList = pm.queryIntentActivities(intent, 0);
            ResolveInfo gmail = null;

            // The loop does not break, so if several entries match, the last one in the list is
            // used.
            for (ResolveInfo resolveInfo : resolveInfoList) {
                if (resolveInfo.activityInfo.packageName.contains(".gm.")
                        || resolveInfo.activityInfo.name.toLowerCase().contains("gmail")) {
                    gmail = resolveInfo;
                }
            }

            if (gmail != null) {
                // A matching entry pins the intent to that activity. Without a match, the intent
                // stays open to every mail app.
                intent.setClassName(gmail.activityInfo.packageName, gmail.activityInfo.name);
            }
        }

        // The intent is always wrapped in a chooser with an empty title, even when it has been
        // pinned to one activity.
        activity.startActivity(Intent.createChooser(intent, ""));
    }

    private static String ensureHttpPrefix(String link) {
        String result = link;
        if (StringUtils.isEmpty(link)) {
            // do nothing.
        } else if (!link.toLowerCase().startsWith("http")) {
            result = "http://" + result;
        }
        return result;
    }
}

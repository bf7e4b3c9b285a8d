/*
 * Launches the app from a plain main method and reports the screen it settles on. Unless
 * backend.url is already set, main starts backend.Backend on a free local port. It then runs the
 * nested Run class through JUnitCore and exits with 0 only when that run succeeded. Run reads the
 * launcher activity from the manifest and builds it. It then follows each activity the current one
 * starts, at most ten times, idling the main looper while it waits. The final activity is printed
 * as a tree of its visible views, with ids, texts and hints, and drawn into target/screenshot.png.
 * The native graphics mode makes the drawing produce real pixels.
 */
package launch;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import javax.xml.parsers.DocumentBuilderFactory;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric (README: "Start the app"): launches the manifest's MAIN/LAUNCHER activity,
 * follows the activities it starts until one stays on screen, prints that activity with the texts it shows and
 * saves a screenshot to target/screenshot.png.
 */
public class AppLauncher {

    public static void main(String[] args) throws Exception {
        // The app's backend is the stand-in of stubs/backend on this machine, unless -Dbackend.url names another.
        if (System.getProperty("backend.url") == null) {
            System.out.println("Backend stand-in: " + backend.Backend.startHere());
        }
        // Running Run through JUnitCore lets RobolectricTestRunner set up the Android environment
        // that Robolectric.buildActivity needs, which a bare main method does not have.
        Result result = JUnitCore.runClasses(Run.class);
        result.getFailures().forEach(f -> System.out.println("Stopped: " + f.getMessage()));
        // A failed or stopped launch gives exit status 1, so scripts can detect it.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Run {
        @Test
        public void start() throws Exception {
            ActivityController<? extends Activity> screen = launch(new Intent().setClassName(RuntimeEnvironment.getApplication(), launcherActivity()));
            // The cap of ten hops ends the walk when activities keep starting one another.
            for (int step = 0; step < 10; step++) {
                // The app waits on timers and the backend in background threads: the main looper runs until the
                // screen starts another activity, or for 5 s (screen.get() follows a recreate()).
                Intent next = null;
                // The loop idles the looper, checks, and sleeps 50 ms, giving background threads
                // time to post their results. A screen that starts nothing therefore costs about 5
                // s, or roughly 100 idles, before the walk stops on it.
                for (long end = System.currentTimeMillis() + 5000; next == null && System.currentTimeMillis() < end; Thread.sleep(50)) {
                    ShadowLooper.idleMainLooper();
                    // getNextStartedActivity removes the intent it returns, so each started
                    // activity is followed once.
                    next = shadowOf(screen.get()).getNextStartedActivity();
                }
                // If nothing was started within the 5 s, the current activity is taken as the one
                // that stays on screen.
                if (next == null) break;
                screen = launch(next);
            }
            Activity activity = screen.get();
            View root = activity.getWindow().getDecorView();
            System.out.println("Screen: " + activity.getClass().getName());
            print(root, "  ");
            // Both sizes are raised to at least 1 because Bitmap.createBitmap throws on a zero
            // width or height, as for a root that was never laid out.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
            root.draw(new android.graphics.Canvas(bitmap));
            File png = new File("target/screenshot.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                // For PNG the quality argument has no effect, since the format is lossless.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + png.getAbsolutePath());
        }

        @SuppressWarnings("unchecked")
        private static ActivityController<? extends Activity> launch(Intent intent) {
            String name = intent.getComponent().getClassName();
            System.out.println("Starting " + name);
            try {
                // The unchecked cast holds only if the manifest names an Activity subclass; any
                // other class fails later in buildActivity.
                return Robolectric.buildActivity((Class<? extends Activity>) Class.forName(name), intent).setup();
            } catch (ClassNotFoundException e) {
                // Class.forName fails when the named activity is not compiled into this class
                // path; the message points to the build file.
                throw new IllegalStateException(name + " is not in the build yet (pom.xml, left.out)");
            }
        }

        private static String launcherActivity() throws Exception {
            // The factory is not namespace-aware by default, so attributes are looked up by their
            // literal qualified name "android:name".
            org.w3c.dom.Document manifest = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new File("src/main/AndroidManifest.xml"));
            org.w3c.dom.NodeList categories = manifest.getElementsByTagName("category");
            for (int i = 0; i < categories.getLength(); i++) {
                org.w3c.dom.Element category = (org.w3c.dom.Element) categories.item(i);
                if ("android.intent.category.LAUNCHER".equals(category.getAttribute("android:name"))) {
                    // The category's parent is the intent-filter, and that element's parent is the
                    // activity (or alias) whose name is wanted.
                    String name = ((org.w3c.dom.Element) category.getParentNode().getParentNode()).getAttribute("android:name");
                    // A relative name is prefixed with the manifest's package attribute: package
                    // "a.b" with ".Start" gives "a.b.Start", while full names are kept as written.
                    return name.startsWith(".") ? manifest.getDocumentElement().getAttribute("package") + name : name;
                }
            }
            throw new IllegalStateException("no launcher activity in the manifest");
        }

        private static void print(View view, String indent) {
            // Invisible and gone views are skipped together with their whole subtree.
            if (view.getVisibility() != View.VISIBLE) return;
            String id = view.getId() == View.NO_ID ? "" : " #" + idName(view);
            String text = "";
            if (view instanceof TextView) {
                TextView tv = (TextView) view;
                // Empty texts are left out, and a hint is printed only when one is set.
                text = (tv.getText().length() > 0 ? " \"" + tv.getText() + "\"" : "")
                        + (tv.getHint() != null ? " hint=\"" + tv.getHint() + "\"" : "");
            }
            // A view with neither id nor text prints no line of its own, but its children are
            // still walked, one indent level deeper.
            if (!id.isEmpty() || !text.isEmpty()) System.out.println(indent + view.getClass().getSimpleName() + id + text);
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
            }
        }

        private static String idName(View view) {
            try {
                // getResourceEntryName throws for ids that have no resource entry, such as ids
                // generated at runtime; the raw number is printed instead.
                return view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException e) {
                return String.valueOf(view.getId());
            }
        }
    }
}

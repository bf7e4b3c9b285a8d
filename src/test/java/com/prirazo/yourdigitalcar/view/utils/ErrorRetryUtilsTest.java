/*
 * Tests ErrorRetryUtils under Robolectric, with a real host activity and fragment. HostActivity
 * shows a ScreenFragment tagged "screen" from setupContent. Both classes implement the
 * single-button retry listener and record the error code that reaches them, so a test can tell who
 * received the retry click. After each ErrorRetryUtils call, the tests idle the main looper so
 * that the queued fragment transactions run before the fragment manager is queried. A blocking
 * failure must replace the screen in its own container with an ErrorRetryFragment, which
 * showMessage then removes. A non-blocking failure must open one ErrorRetryDialogFragment, even
 * when it is reported twice.
 */
package com.prirazo.yourdigitalcar.view.utils;

import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.view.dialog.generic.ErrorRetryDialogFragment;
import com.prirazo.yourdigitalcar.view.dialog.generic.ErrorRetryFragment;
import com.prirazo.yourdigitalcar.view.dialog.listener.ErrorRetrySingleButtonListener;
import com.prirazo.yourdigitalcar.view.generic.AGenericContainerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ErrorRetryUtilsTest {

    public static class ScreenFragment extends Fragment implements ErrorRetrySingleButtonListener {
        /**
         * Stays null until a retry click reaches this listener, so a non-null value proves that
         * the click was routed here.
         */
        String retriedType;

        @Override
        public void onErrorRetryButtonClick(String errorCode, int dialogId) {
            retriedType = errorCode;
        }
    }

    public static class HostActivity extends AGenericContainerActivity implements ErrorRetrySingleButtonListener {
        /**
         * Set only when the error screen was shown through the activity overload, which gives no
         * separate listener.
         */
        String retriedType;

        @Override
        public void onErrorRetryButtonClick(String errorCode, int dialogId) {
            retriedType = errorCode;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate because a theme applied after the content
            // views are inflated does not reach them.
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }

        @Override
        protected void setupContent() {
            // The "screen" tag is the key that screen() uses to find this fragment again.
            showFragment(new ScreenFragment(), "screen");
        }
    }

    private ScreenFragment screen() {
        // setup() takes the activity through create, start, resume and visible, so the fragment
        // added in setupContent is expected to be in the manager by the time of the lookup below.
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        return (ScreenFragment) activity.getSupportFragmentManager().findFragmentByTag("screen");
    }

    @Test
    public void blockingFailureCoversTheScreenUntilTheCallCompletes() {
        ScreenFragment screen = screen();
        FragmentManager fragmentManager = screen.getActivity().getSupportFragmentManager();

        // The fragment is passed twice: once as the screen to cover and once as the listener that
        // receives the retry.
        ErrorRetryUtils.showRetryError(screen, "type_blocking", new IOException(), screen);
        // Idling runs the fragment transaction that showRetryError queued; without it,
        // findFragmentByTag would still return null.
        shadowOf(Looper.getMainLooper()).idle();
        ErrorRetryFragment errorScreen = (ErrorRetryFragment) fragmentManager.findFragmentByTag(ErrorRetryFragment.TAG);
        assertNotNull(errorScreen);
        // Equal ids mean that the error fragment was placed in the same container view as the
        // screen, so it covers the screen instead of floating over it.
        assertEquals(screen.getId(), errorScreen.getId());

        // The click on the error fragment's own button must reach the screen's
        // onErrorRetryButtonClick with the type it was shown for.
        errorScreen.getView().findViewById(R.id.dialog_single_button_error_btn).performClick();
        assertEquals("type_blocking", screen.retriedType);
        // For a blocking type no loading indicator is wanted, since the error screen itself
        // covered the content.
        assertFalse(ErrorRetryUtils.shouldShowLoading(screen.retriedType));

        ErrorRetryUtils.showMessage(screen, "type_blocking");
        shadowOf(Looper.getMainLooper()).idle();
        // Calling showMessage with the same type, once its transaction has run, takes the error
        // screen out of the manager again.
        assertNull(fragmentManager.findFragmentByTag(ErrorRetryFragment.TAG));
    }

    @Test
    public void anActivityGetsTheRetryOfItsBlockingFailure() {
        HostActivity activity = (HostActivity) screen().getActivity();

        // The activity overload names the container by resource id and has no listener argument;
        // the test expects the activity itself to receive the retry.
        ErrorRetryUtils.showRetryError(activity, R.id.container, "type_blocking", new IOException());
        shadowOf(Looper.getMainLooper()).idle();
        Fragment errorScreen = activity.getSupportFragmentManager().findFragmentByTag(ErrorRetryFragment.TAG);
        errorScreen.getView().findViewById(R.id.dialog_single_button_error_btn).performClick();

        assertEquals("type_blocking", activity.retriedType);
    }

    @Test
    public void notBlockingFailureOpensOneDialogAndItsRetryShowsTheLoading() {
        ScreenFragment screen = screen();
        FragmentManager fragmentManager = screen.getActivity().getSupportFragmentManager();

        ErrorRetryUtils.showRetryError(screen, "type_not_blocking", new IOException(), screen);
        shadowOf(Looper.getMainLooper()).idle();
        // The second report comes after the first dialog has already been added, so it tests the
        // duplicate check rather than two transactions that are both still pending.
        ErrorRetryUtils.showRetryError(screen, "type_not_blocking", new IOException(), screen);
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(fragmentManager.findFragmentByTag(ErrorRetryDialogFragment.TAG));
        // Exactly one dialog instance in the manager shows that the second report did not stack
        // another dialog on top of the first.
        assertEquals(1, fragmentManager.getFragments().stream().filter(f -> f instanceof ErrorRetryDialogFragment).count());
        // A non-blocking failure leaves the screen visible, so the retry is expected to show the
        // loading state.
        assertTrue(ErrorRetryUtils.shouldShowLoading("type_not_blocking"));
    }
}

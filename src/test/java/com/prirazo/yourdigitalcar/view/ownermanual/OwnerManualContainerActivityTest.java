/*
 * Opens OwnerManualContainerActivity on the backend's manuals and picks, in turn, from its two
 * bottom-sheet pickers: model, then production period. Each sheet's rows are read before the first
 * one is chosen. The download view must stay disabled after the model alone and become enabled
 * once a period is picked, whose label is copied into the year field.
 */
package com.prirazo.yourdigitalcar.view.ownermanual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.StartPathTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;


/** The manuals screen offers the backend's PDF manuals by model, then by period, and only then allows the download. */
@RunWith(RobolectricTestRunner.class)
public class OwnerManualContainerActivityTest {

    /**
     * Waits a fixed time instead of polling: 40 rounds of a 10 ms sleep and a main-looper drain,
     * about 400 ms. A slower load makes the next lookup fail.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Taps the picker with the prompt, reads its rows and picks the first one. */
    private static List<String> pickFirst(OwnerManualContainerActivity activity, int prompt) throws InterruptedException {
        // The picker is found by its prompt text, and the sheet it opens is found by the
        // BottomDialogFragment.CLASS_NAME tag.
        StartPathTest.tap(activity.getWindow().getDecorView(), activity.getString(prompt));
        idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(BottomDialogFragment.CLASS_NAME);
        RecyclerView rows = dialog.getDialog().findViewById(R.id.recycler_bottom);
        // The sheet's title must sit at index 0 of the rows' parent, above the list.
        assertEquals(0, ((ViewGroup) rows.getParent()).indexOfChild(dialog.getDialog().findViewById(R.id.tv_title))); // the sheet's title on top
        // The rows are measured and laid out by hand, since no layout pass has run on the sheet's
        // list yet.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            titles.add(((TextView) rows.getChildAt(i).findViewById(R.id.owner_manual_item_title)).getText().toString());
        }
        // The click goes to the owner_manual_item view inside the row, not to the row itself.
        rows.getChildAt(0).findViewById(R.id.owner_manual_item).performClick();
        idle();
        return titles;
    }

    @Test
    public void modelThenPeriodEnableTheDownload() throws Exception {
        OwnerManualContainerActivity activity = Robolectric.buildActivity(OwnerManualContainerActivity.class).setup().get();
        idle();
        View download = activity.findViewById(R.id.owner_manual_download);

        // The backend offers two models; the first model's periods are a single entry.
        assertEquals(2, pickFirst(activity, R.string.elum_choose_model).size());
        assertFalse(download.isEnabled());
        List<String> periods = pickFirst(activity, R.string.elum_choose_production_year);
        assertEquals(1, periods.size());
        assertEquals(periods.get(0), ((TextView) activity.findViewById(R.id.owner_manual_year_value)).getText().toString());
        assertTrue(download.isEnabled());
    }
}

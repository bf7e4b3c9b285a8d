package com.prirazo.yourdigitalcar.view.getquote;

import android.app.Activity;
import android.content.Intent;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.view.dealer.DealerMapTest;
import com.prirazo.yourdigitalcar.view.ui.ValidatedFieldView;
import com.prirazo.yourdigitalcar.view.ui.ValidatedRadioButtonsDescriptionView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Get a quote (job 25): with a car to trade in, the first make lists its models; the quote goes through the dealer
 * step and the consents to the backend and the completion screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class GetQuoteTest {

    private static Fragment current(GetQuoteActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.get_quote_container);
    }

    @Test
    public void getAQuoteWithATradeIn() {
        DealerMapTest.locateUser();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        GetQuoteActivity.launch(home, false, new ArrayList<>(), "Panda", "Panda", "", "PANDA", "PANDA");
        Intent intent = shadowOf(home).getNextStartedActivity();
        GetQuoteActivity activity = Robolectric.buildActivity(GetQuoteActivity.class, intent).setup().get();
        DealerMapTest.settle();
        assertTrue(current(activity) instanceof GetQuoteStep2Fragment);
        ((ValidatedFieldView) activity.findViewById(R.id.get_quote_text_name)).setTextValue("Anna");
        ((ValidatedFieldView) activity.findViewById(R.id.get_quote_text_surname)).setTextValue("Bianchi");
        ((ValidatedFieldView) activity.findViewById(R.id.get_quote_text_email)).setTextValue("anna@mail.example");
        ((ValidatedFieldView) activity.findViewById(R.id.get_quote_text_email_confirm)).setTextValue("anna@mail.example");
        ((ValidatedFieldView) activity.findViewById(R.id.get_quote_text_mobile)).setTextValue("3331234567");
        ((ValidatedRadioButtonsDescriptionView) activity.findViewById(R.id.get_quote_validation_car_conveyed)).setDefaultAnswer(true);
        Spinner make = activity.findViewById(R.id.get_quote_make_spinner);
        Spinner model = activity.findViewById(R.id.get_quote_model_spinner);
        make.setSelection(1);
        DealerMapTest.settle();
        // The first make lists its models after the hint.
        assertEquals("Alpha", model.getItemAtPosition(1));
        model.setSelection(1);
        DealerMapTest.settle();
        activity.findViewById(R.id.get_quote_btn_continue).performClick();
        DealerMapTest.settle();
        DealerMapTest.tapUsersDealer(activity, R.id.dealer_selection_map);
        activity.findViewById(R.id.book_test_drive_poi_btn_detail).performClick();
        DealerMapTest.settle();
        assertTrue(current(activity) instanceof GetQuoteStep4Fragment);
        for (int id : new int[]{R.id.validation_marketing, R.id.validation_profile, R.id.validation_other_marketing}) {
            ((ValidatedRadioButtonsDescriptionView) activity.findViewById(id)).setDefaultAnswer(false);
        }
        activity.findViewById(R.id.get_quote_btn).performClick();
        DealerMapTest.settle();
        assertTrue(current(activity) instanceof GetQuoteCompletedFragment);
        assertEquals(activity.getString(R.string.get_quote_completed_title), ((TextView) activity.findViewById(R.id.get_quote_title_completed)).getText().toString());
    }
}

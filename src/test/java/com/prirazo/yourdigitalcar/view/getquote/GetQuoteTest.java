package com.prirazo.yourdigitalcar.view.getquote;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.prirazo.yourdigitalcar.MenuSectionsTest;
import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.StartPathTest;
import com.prirazo.yourdigitalcar.model.preferences.KeyValuePrefs;
import com.prirazo.yourdigitalcar.view.dealer.DealerMapTest;
import com.prirazo.yourdigitalcar.view.main.MainActivity;
import com.prirazo.yourdigitalcar.view.ui.ValidatedFieldView;
import com.prirazo.yourdigitalcar.view.ui.ValidatedRadioButtonsDescriptionView;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Get a quote, from home's card of a car that is not digital: with a car to trade in, the first make lists
 * its models; the quote goes through the dealer step and the consents to the backend and the completion screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class GetQuoteTest {

    private static Fragment current(GetQuoteActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.get_quote_container);
    }

    @Test
    public void getAQuoteWithATradeIn() {
        DealerMapTest.locateUser();
        // home shows the Tipo, not a digital car: its card's "Get a quote" starts the quote
        KeyValuePrefs.putStringSet("selected_car_list", Collections.singleton("TIPO"));
        MainActivity home = MenuSectionsTest.home();
        View[] getQuote = new View[1];
        StartPathTest.waitFor(() -> (getQuote[0] = StartPathTest.laidOut(home.getWindow().getDecorView())
                .findViewById(R.id.btn_item_box_not_digital_prospect_get_quote)) != null);
        getQuote[0].performClick();
        GetQuoteActivity activity = Robolectric.buildActivity(GetQuoteActivity.class, StartPathTest.nextStarted(home)).setup().get();
        DealerMapTest.settle();
        assertTrue(current(activity) instanceof GetQuoteStep2Fragment);
        ((ValidatedFieldView) activity.findViewById(R.id.get_quote_text_name)).setTextValue("Anna");
        ((ValidatedFieldView) activity.findViewById(R.id.get_quote_text_surname)).setTextValue("Bianchi");
        ((ValidatedFieldView) activity.findViewById(R.id.get_quote_text_email)).setTextValue("anna@mail.example");
        ((ValidatedFieldView) activity.findViewById(R.id.get_quote_text_email_confirm)).setTextValue("anna@mail.example");
        ((ValidatedFieldView) activity.findViewById(R.id.get_quote_text_mobile)).setTextValue("3331234567");
        View tradeIn = activity.findViewById(R.id.car_conveyed_expandable_ll);
        assertEquals(0, tradeIn.getHeight());
        ((ValidatedRadioButtonsDescriptionView) activity.findViewById(R.id.get_quote_validation_car_conveyed)).setDefaultAnswer(true);
        DealerMapTest.settle();
        assertTrue(tradeIn.getLayoutParams().height > 0); // the trade-in's make, model and year open under the answer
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
        // unanswered consents: the tap is refused with a word on each row
        activity.findViewById(R.id.get_quote_btn).performClick();
        assertTrue(activity.findViewById(R.id.validation_marketing).findViewById(R.id.vvr_error).isShown());
        assertEquals(activity.getString(R.string.get_quote_item_mandatory_error), ((TextView) activity.findViewById(R.id.validation_marketing).findViewById(R.id.vvr_error)).getText().toString());
        for (int id : new int[]{R.id.validation_marketing, R.id.validation_profile, R.id.validation_other_marketing}) {
            ((ValidatedRadioButtonsDescriptionView) activity.findViewById(id)).setDefaultAnswer(false);
        }
        activity.findViewById(R.id.get_quote_btn).performClick();
        DealerMapTest.settle();
        assertTrue(current(activity) instanceof GetQuoteCompletedFragment);
        assertEquals(activity.getString(R.string.get_quote_completed_title), ((TextView) activity.findViewById(R.id.get_quote_title_completed)).getText().toString());
        JsonNode sent = backend.Backend.started.store("_leads");
        JsonNode lead = sent.get(sent.size() - 1);
        assertEquals("quote", lead.path("_kind").asText());
        assertEquals("TIPO", lead.path("modelcode").asText()); // the car whose card was tapped
        assertEquals("Alpha", lead.path("ownedcarmodeldescription").asText()); // the trade-in
    }
}

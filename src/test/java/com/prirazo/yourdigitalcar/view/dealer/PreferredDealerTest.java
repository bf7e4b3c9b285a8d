package com.prirazo.yourdigitalcar.view.dealer;

import android.app.Activity;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.StartPathTest;
import com.prirazo.yourdigitalcar.model.UserSessionManager;
import com.prirazo.yourdigitalcar.model.network.http.data.customer.GetCustomerInfoPreferredDealerDto;
import com.prirazo.yourdigitalcar.model.network.http.data.dealer.GetDealerDataResponseDto;
import com.prirazo.yourdigitalcar.model.repository.AuthenticationRepository;
import com.prirazo.yourdigitalcar.model.repository.DealerRepository;
import com.prirazo.yourdigitalcar.view.dialog.generic.MultipleActionDialogFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Dealer detail and preferred dealer: a signed-in user opens a dealer's detail and makes it a preferred
 * dealer, which the backend saves and the session lists; with three preferred, a fourth replaces the one the user
 * picks; clicked again and confirmed, it is removed.
 */
@RunWith(RobolectricTestRunner.class)
public class PreferredDealerTest {

    /** The detail screen of the seeded dealer with the given codes. */
    private static DealerActivity detail(String sincom, String site, String service) {
        final GetDealerDataResponseDto[] dealer = new GetDealerDataResponseDto[1];
        DealerRepository.getInstance().getDealerById("fiat", sincom, site, service).subscribe(r -> dealer[0] = r.getData());
        DealerMapTest.settle();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        DealerActivity.startWithDealerData(home, dealer[0]);
        DealerActivity activity = Robolectric.buildActivity(DealerActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        DealerMapTest.settle();
        return activity;
    }

    private static List<String> preferred() {
        List<String> names = new ArrayList<>();
        for (GetCustomerInfoPreferredDealerDto dealer : UserSessionManager.getInstance().getPreferredDealers()) names.add(dealer.getDealerName());
        return names;
    }

    /** The manager of the detail's pages (the detail fragment's own) and of their dialogs. */
    private static FragmentManager pages(DealerActivity activity) {
        return activity.getSupportFragmentManager().findFragmentByTag(DealerDetailFragment.TAG).getChildFragmentManager();
    }

    @Test
    public void aDealerBecomesPreferredAFourthReplacesOneAndOneIsRemovedAgain() {
        DealerMapTest.locateUser();
        AuthenticationRepository.getInstance().login("mario.rossi@mail.example", "Secret123!").subscribe();
        DealerMapTest.settle();
        assertEquals(1, preferred().size());
        detail("0102", "002", "A").findViewById(R.id.btn_preferred_dealer).performClick();
        DealerMapTest.settle();
        detail("0103", "001", "S").findViewById(R.id.btn_preferred_dealer).performClick();
        DealerMapTest.settle();
        assertEquals(3, preferred().size());

        // a fourth: the user picks the preferred dealer that it replaces
        DealerActivity activity = detail("0105", "001", "S");
        activity.findViewById(R.id.btn_preferred_dealer).performClick();
        DealerMapTest.settle();
        StartPathTest.tap(((DialogFragment) pages(activity).findFragmentByTag(MultipleActionDialogFragment.TAG)).getDialog().getWindow().getDecorView(),
                activity.getString(R.string.remove_preferred_dealer_btn_text, "Officina Lingotto"));
        DealerMapTest.settle();
        assertEquals(List.of("Auto Rivoli", "Auto Torino Nord", "Autosalone Centro"), preferred().stream().sorted().toList());

        activity.findViewById(R.id.btn_preferred_dealer).performClick();
        DealerMapTest.settle();
        for (Fragment fragment : pages(activity).getFragments()) {
            if (fragment instanceof DealerDetailInfoFragment) {
                ((DealerDetailInfoFragment) fragment).onPositive(0, null); // the removal dialog's confirm button
            }
        }
        DealerMapTest.settle();
        assertEquals(2, preferred().size());
    }
}

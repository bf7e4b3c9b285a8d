package com.prirazo.yourdigitalcar.view.dealer;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.model.UserSessionManager;
import com.prirazo.yourdigitalcar.model.network.http.data.dealer.GetDealerDataResponseDto;
import com.prirazo.yourdigitalcar.model.repository.AuthenticationRepository;
import com.prirazo.yourdigitalcar.model.repository.DealerRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Dealer detail and preferred dealer (job 23): a signed-in user opens a dealer's detail and makes it a preferred
 * dealer, which the backend saves and the session lists; clicked again and confirmed, it is removed.
 */
@RunWith(RobolectricTestRunner.class)
public class PreferredDealerTest {

    @Test
    public void aDealerBecomesPreferredAndIsRemovedAgain() {
        DealerMapTest.locateUser();
        AuthenticationRepository.getInstance().login("mario.rossi@mail.example", "Secret123!").subscribe();
        DealerMapTest.settle();
        assertEquals(1, UserSessionManager.getInstance().getPreferredDealers().size());
        final GetDealerDataResponseDto[] dealer = new GetDealerDataResponseDto[1];
        DealerRepository.getInstance().getDealerById("fiat", "0102", "002", "A").subscribe(r -> dealer[0] = r.getData());
        DealerMapTest.settle();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        DealerActivity.startWithDealerData(home, dealer[0]);
        DealerActivity activity = Robolectric.buildActivity(DealerActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        DealerMapTest.settle();
        activity.findViewById(R.id.btn_preferred_dealer).performClick();
        DealerMapTest.settle();
        assertEquals(2, UserSessionManager.getInstance().getPreferredDealers().size());

        activity.findViewById(R.id.btn_preferred_dealer).performClick();
        DealerMapTest.settle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DealerDetailInfoFragment) {
                ((DealerDetailInfoFragment) fragment).onPositive(0, null); // the removal dialog's confirm button
            }
        }
        DealerMapTest.settle();
        assertEquals(1, UserSessionManager.getInstance().getPreferredDealers().size());
    }
}

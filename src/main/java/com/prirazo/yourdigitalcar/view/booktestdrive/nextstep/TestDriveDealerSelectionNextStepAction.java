/*
 * Opens the dealer selection step of the booking flow. It titles the screen from a booking or an
 * info request pattern, depending on isAskInfo, and uses the vehicle name. It takes the step total
 * from the limit given at construction, updates the step name in the tracking info and passes
 * along the booking bundle. It then shows the screen on the back stack.
 */
package com.prirazo.yourdigitalcar.view.booktestdrive.nextstep;

import androidx.fragment.app.FragmentActivity;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.model.local.booktestdrive.BookTestDriveBundle;
import com.prirazo.yourdigitalcar.model.local.generic.GenericTrackingInfo;
import com.prirazo.yourdigitalcar.model.local.generic.dealerselection.DealerSelectionBundle;
import com.prirazo.yourdigitalcar.view.booktestdrive.BookTestDriveStep1Fragment;
import com.prirazo.yourdigitalcar.view.generic.dealerselection.DealerSelectionStepFragment;
import com.prirazo.yourdigitalcar.view.generic.interfaces.INextStepAction;

import org.apache.commons.lang3.StringUtils;

public class TestDriveDealerSelectionNextStepAction implements INextStepAction<BookTestDriveBundle> {
    /**
     * Passed as the dealer screen's step total, in place of the booking bundle's step count.
     */
    private final int dealerSelectionLimit;

    public TestDriveDealerSelectionNextStepAction(int dealerSelectionLimit) {
        this.dealerSelectionLimit = dealerSelectionLimit;
    }

    @Override
    public void execute(FragmentActivity fragmentActivity, BookTestDriveBundle bookTestDriveBundle) {
        DealerSelectionBundle dealerSelectionBundle = new DealerSelectionBundle();
        // The chosen string is a format pattern. The vehicle name, after StringUtils.defaultString, fills its
        // placeholder.
        dealerSelectionBundle.setTitle(String.format(bookTestDriveBundle.isAskInfo() ?
                fragmentActivity.getString(R.string.section_title_ask_info_button_text) :
                fragmentActivity.getString(R.string.section_title_book_test_drive),
                StringUtils.defaultString(bookTestDriveBundle.getVehicleName())));
        // The total comes from the constructor, so a limit of 3 gives a three-step indicator
        // whatever the booking bundle says.
        dealerSelectionBundle.setStepTotCount(dealerSelectionLimit);
        dealerSelectionBundle.setStepCurrentPosition(bookTestDriveBundle.getCurrentStep());
        GenericTrackingInfo trackingInfo = bookTestDriveBundle.getTrackingInfo();
        // The step name is rewritten from its current value with the + 1 expression before the
        // tracking info is attached, so the dealer screen is tracked under the changed name.
        trackingInfo.setStepName(trackingInfo.getStepName() + 1);
        dealerSelectionBundle.setTrackingInfo(bookTestDriveBundle.getTrackingInfo());
        dealerSelectionBundle.setData(bookTestDriveBundle);
        // A fixed business area value is always sent, so every call makes the same dealer query.
        dealerSelectionBundle.setBusinessArea("1");
        // The transaction is kept on the back stack under the step 1 tag, so back returns to the
        // previous screen, and a pop by that name can unwind to this point.
        fragmentActivity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, DealerSelectionStepFragment.newInstance(
                        dealerSelectionBundle), DealerSelectionStepFragment.TAG)
                .addToBackStack(BookTestDriveStep1Fragment.TAG)
                .commit();
    }
}

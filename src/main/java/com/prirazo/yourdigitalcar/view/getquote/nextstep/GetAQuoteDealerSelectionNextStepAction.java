/*
 * Opens the dealer selection step for a quote. It builds a DealerSelectionBundle with a title made
 * from the vehicle name, the step counters, the tracking info and the quote data. It then replaces
 * the main container with the dealer step and adds that to the back stack, so Back returns to the
 * previous screen.
 */
package com.prirazo.yourdigitalcar.view.getquote.nextstep;

import android.os.Parcelable;

import androidx.fragment.app.FragmentActivity;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.model.local.generic.dealerselection.DealerSelectionBundle;
import com.prirazo.yourdigitalcar.utils.ObjectUtils;
import com.prirazo.yourdigitalcar.view.booktestdrive.BookTestDriveStep1Fragment;
import com.prirazo.yourdigitalcar.view.generic.dealerselection.DealerSelectionStepFragment;
import com.prirazo.yourdigitalcar.view.generic.interfaces.INextStepAction;
import com.prirazo.yourdigitalcar.view.getquote.GetQuoteBundle;

import org.apache.commons.lang3.StringUtils;

public class GetAQuoteDealerSelectionNextStepAction implements INextStepAction<GetQuoteBundle> {

    @Override
    public void execute(FragmentActivity activity, GetQuoteBundle data) {
        DealerSelectionBundle dealerSelectionBundle = new DealerSelectionBundle();
        // defaultString turns a null vehicle name into an empty string, so the formatted title
        // never contains the text null.
        dealerSelectionBundle.setTitle(String.format(activity.getString(R.string.section_title_get_quote), StringUtils.defaultString(data.getVehicleName())));
        dealerSelectionBundle.setStepTotCount(data.getStepCount());
        dealerSelectionBundle.setStepCurrentPosition(data.getCurrentStep());
        dealerSelectionBundle.setTrackingInfo(data.getTrackingInfo());
        //Keeps the data
        dealerSelectionBundle.setData((Parcelable) ObjectUtils.copyParcelable(data, GetQuoteBundle.CREATOR));
        dealerSelectionBundle.setBusinessArea("1");
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.container, DealerSelectionStepFragment.newInstance(dealerSelectionBundle), DealerSelectionStepFragment.TAG).addToBackStack(BookTestDriveStep1Fragment.TAG).commit();
    }
}

/*
 * Callback contract that DealerSelectionStepFragment uses to give its hosting activity the step
 * bundle and the chosen dealer.
 */
package com.prirazo.yourdigitalcar.view.generic.dealerselection;

import com.prirazo.yourdigitalcar.model.local.generic.dealerselection.DealerSelectionBundle;
import com.prirazo.yourdigitalcar.model.network.http.data.dealer.GetDealerDataResponseDto;

public interface IDealerSelectionStepBinder {
    public void onDealerSelected(DealerSelectionBundle bundle, GetDealerDataResponseDto dealerInfoDto);
}

/*
 * Ends the quote flow by clearing the whole back stack and showing the completed screen in the
 * main container.
 */
package com.prirazo.yourdigitalcar.view.getquote.nextstep;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.view.generic.interfaces.INextStepAction;
import com.prirazo.yourdigitalcar.view.getquote.GetQuoteBundle;
import com.prirazo.yourdigitalcar.view.getquote.GetQuoteCompletedFragment;

public class GetAQuoteCompleteNextStepAction implements INextStepAction<GetQuoteBundle> {
    @Override
    public void execute(FragmentActivity activity, GetQuoteBundle data) {
        // Popping with a null name and POP_BACK_STACK_INCLUSIVE removes every back stack entry, so
        // Back from the completed screen cannot reopen earlier steps.
        activity.getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.container, GetQuoteCompletedFragment.newInstance(data), GetQuoteCompletedFragment.FRAGMENT_TAG).commit();
    }
}

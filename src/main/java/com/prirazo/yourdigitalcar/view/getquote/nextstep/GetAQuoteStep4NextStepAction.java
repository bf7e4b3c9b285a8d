/*
 * Shows the fourth quote step in the main container, passing the quote bundle through newInstance.
 */
package com.prirazo.yourdigitalcar.view.getquote.nextstep;

import androidx.fragment.app.FragmentActivity;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.view.generic.interfaces.INextStepAction;
import com.prirazo.yourdigitalcar.view.getquote.GetQuoteBundle;
import com.prirazo.yourdigitalcar.view.getquote.GetQuoteStep4Fragment;

public class GetAQuoteStep4NextStepAction implements INextStepAction<GetQuoteBundle> {
    @Override
    public void execute(FragmentActivity activity, GetQuoteBundle data) {
        // Adds the step to the back stack under its own tag, so Back leaves the consent step and
        // shows the screen it replaced.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.container, GetQuoteStep4Fragment.newInstance(data), GetQuoteStep4Fragment.TAG).addToBackStack(GetQuoteStep4Fragment.TAG).commit();
    }
}

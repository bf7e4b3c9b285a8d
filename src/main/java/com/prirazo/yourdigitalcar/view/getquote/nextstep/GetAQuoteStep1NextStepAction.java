/*
 * Shows the first quote step in the main container by replacing its current content.
 */
package com.prirazo.yourdigitalcar.view.getquote.nextstep;

import androidx.fragment.app.FragmentActivity;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.view.generic.interfaces.INextStepAction;
import com.prirazo.yourdigitalcar.view.getquote.GetQuoteBundle;
import com.prirazo.yourdigitalcar.view.getquote.GetQuoteStep1Fragment;

public class GetAQuoteStep1NextStepAction implements INextStepAction<GetQuoteBundle> {
    @Override
    public void execute(FragmentActivity activity, GetQuoteBundle data) {
        // There is no addToBackStack, so Back does not return to what was replaced. The fragment
        // stays findable by GetQuoteStep1Fragment.fragmentTag.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.container, GetQuoteStep1Fragment.newInstance(data), GetQuoteStep1Fragment.fragmentTag).commit();
    }
}

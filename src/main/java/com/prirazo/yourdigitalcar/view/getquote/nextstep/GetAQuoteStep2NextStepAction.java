/*
 * Shows the second quote step in the main container by replacing its content. A boolean given at
 * construction decides whether this replacement goes onto the back stack under the step two tag.
 */
package com.prirazo.yourdigitalcar.view.getquote.nextstep;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.view.generic.interfaces.INextStepAction;
import com.prirazo.yourdigitalcar.view.getquote.GetQuoteBundle;
import com.prirazo.yourdigitalcar.view.getquote.GetQuoteStep2Fragment;

public class GetAQuoteStep2NextStepAction implements INextStepAction<GetQuoteBundle> {

    /**
     * Set once in the constructor, so one action instance behaves the same way on every execute.
     */
    private final boolean addToBackStack;

    public GetAQuoteStep2NextStepAction(boolean addToBackStack) {
        this.addToBackStack = addToBackStack;
    }

    @Override
    public void execute(FragmentActivity activity, GetQuoteBundle data) {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction().replace(R.id.container, GetQuoteStep2Fragment.newInstance(data), GetQuoteStep2Fragment.fragmentTag);
        if (!addToBackStack) {
            transaction.addToBackStack(GetQuoteStep2Fragment.fragmentTag);
        }
        transaction.commit();
    }
}

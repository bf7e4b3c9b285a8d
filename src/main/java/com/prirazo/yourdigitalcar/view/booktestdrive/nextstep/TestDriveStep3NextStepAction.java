/*
 * Shows the third booking screen with the given bundle. It records the transaction on the back
 * stack under that screen's tag, so back returns to the previous step.
 */
package com.prirazo.yourdigitalcar.view.booktestdrive.nextstep;

import androidx.fragment.app.FragmentActivity;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.model.local.booktestdrive.BookTestDriveBundle;
import com.prirazo.yourdigitalcar.view.booktestdrive.BookTestDriveStep3Fragment;
import com.prirazo.yourdigitalcar.view.generic.interfaces.INextStepAction;

public class TestDriveStep3NextStepAction implements INextStepAction<BookTestDriveBundle> {

    @Override
    public void execute(FragmentActivity fragmentActivity, BookTestDriveBundle bookTestDriveBundle) {
        // Unlike the completion action, this action keeps earlier entries, so the user can step
        // back through the flow from here.
        fragmentActivity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, BookTestDriveStep3Fragment.newInstance(bookTestDriveBundle),
                        BookTestDriveStep3Fragment.TAG)
                .addToBackStack(BookTestDriveStep3Fragment.TAG)
                .commit();
    }
}

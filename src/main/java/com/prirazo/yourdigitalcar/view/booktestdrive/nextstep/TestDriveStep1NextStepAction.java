/*
 * Shows the first booking screen with the given bundle. It records the transaction on the back
 * stack only when the constructor flag says this is not the flow's first screen.
 */
package com.prirazo.yourdigitalcar.view.booktestdrive.nextstep;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.model.local.booktestdrive.BookTestDriveBundle;
import com.prirazo.yourdigitalcar.view.booktestdrive.BookTestDriveStep1Fragment;
import com.prirazo.yourdigitalcar.view.generic.interfaces.INextStepAction;

public class TestDriveStep1NextStepAction implements INextStepAction<BookTestDriveBundle> {
    private final boolean isFirstStep;

    public TestDriveStep1NextStepAction(boolean isFirstStep) {
        this.isFirstStep = isFirstStep;
    }

    @Override
    public void execute(FragmentActivity fragmentActivity, BookTestDriveBundle bookTestDriveBundle) {
        FragmentTransaction ft = fragmentActivity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, BookTestDriveStep1Fragment.newInstance(
                        bookTestDriveBundle), BookTestDriveStep1Fragment.TAG);

        // A first screen is left off the back stack: popping its replace would leave the container
        // empty instead of closing the flow.
        if (!isFirstStep) {
            ft.addToBackStack(BookTestDriveStep1Fragment.TAG);
        }

        ft.commit();
    }
}

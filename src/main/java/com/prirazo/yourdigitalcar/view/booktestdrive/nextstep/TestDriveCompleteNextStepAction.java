/*
 * Ends the test drive booking flow. It first pops every back stack entry, then replaces the
 * container with the completion screen built from the booking bundle.
 */
package com.prirazo.yourdigitalcar.view.booktestdrive.nextstep;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.model.local.booktestdrive.BookTestDriveBundle;
import com.prirazo.yourdigitalcar.view.booktestdrive.BookTestDriveCompletedFragment;
import com.prirazo.yourdigitalcar.view.generic.interfaces.INextStepAction;

public class TestDriveCompleteNextStepAction implements INextStepAction<BookTestDriveBundle> {

    @Override
    public void execute(FragmentActivity fragmentActivity, BookTestDriveBundle bookTestDriveBundle) {
        // With a null name and POP_BACK_STACK_INCLUSIVE, every entry is popped, so back from the
        // completion screen cannot return to any earlier booking step.
        fragmentActivity.getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        fragmentActivity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, BookTestDriveCompletedFragment.newInstance(bookTestDriveBundle),
                        BookTestDriveCompletedFragment.TAG)
                .commit();
    }
}

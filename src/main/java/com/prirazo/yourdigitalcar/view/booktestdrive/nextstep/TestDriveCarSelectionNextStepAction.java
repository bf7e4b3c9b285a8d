/*
 * Opens the car model selection step of the test drive booking flow. It copies the booking bundle,
 * a copy of the avatar list given at construction, the tracking info and the step counters into a
 * CarModelSelectionBundle. It then swaps that screen, with a DefaultCarModelValidator, into the
 * activity's container.
 */
package com.prirazo.yourdigitalcar.view.booktestdrive.nextstep;

import androidx.fragment.app.FragmentActivity;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.model.local.booktestdrive.BookTestDriveBundle;
import com.prirazo.yourdigitalcar.model.local.generic.carmodelselection.CarModelSelectionBundle;
import com.prirazo.yourdigitalcar.presenter.generic.validator.DefaultCarModelValidator;
import com.prirazo.yourdigitalcar.view.generic.carmodelselection.CarModelSelectionStepFragment;
import com.prirazo.yourdigitalcar.view.generic.interfaces.INextStepAction;
import com.prirazo.yourdigitalcar.view.modelview.main.CarAvatarModelView;

import java.util.ArrayList;
import java.util.List;

public class TestDriveCarSelectionNextStepAction implements INextStepAction<BookTestDriveBundle> {
    /**
     * Avatar choices offered on the selection screen; this list is kept by reference, and each
     * execute call passes a fresh copy of it.
     */
    private final List<CarAvatarModelView> carAvatarModelViews;

    public TestDriveCarSelectionNextStepAction(List<CarAvatarModelView> carAvatarModelViews) {
        this.carAvatarModelViews = carAvatarModelViews;
    }

    @Override
    public void execute(FragmentActivity fragmentActivity, BookTestDriveBundle bookTestDriveBundle) {
        CarModelSelectionBundle carModelSelectionBundle = new CarModelSelectionBundle();
        carModelSelectionBundle.setData(bookTestDriveBundle);
        // Copying the list means the selection screen can add or remove entries without changing
        // this action's list, so later executions start from the same choices.
        carModelSelectionBundle.setCarAvatarList(new ArrayList<>(carAvatarModelViews));
        carModelSelectionBundle.setTrackingInfo(bookTestDriveBundle.getTrackingInfo());
        carModelSelectionBundle.setTitle(fragmentActivity.getString(R.string.section_title_book_test_drive_without_car));
        // Both counters come from the booking bundle, so the progress indicator matches the rest
        // of the flow, e.g. step 2 of 4.
        carModelSelectionBundle.setStepTotCount(bookTestDriveBundle.getStepCount());
        carModelSelectionBundle.setStepCurrentPosition(bookTestDriveBundle.getCurrentStep());
        // Nothing is added to the back stack, so this screen is not restored by a back press after
        // a later step replaces it.
        fragmentActivity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, CarModelSelectionStepFragment.newInstance(carModelSelectionBundle,
                        new DefaultCarModelValidator()), CarModelSelectionStepFragment.TAG)
                .commit();
    }
}

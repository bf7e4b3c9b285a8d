/*
 * Opens the car model selection step of the quote flow in the main container. The car avatars
 * given at construction are kept, and each execute copies them into a new list. The quote bundle
 * is nested as data, and its tracking info and step counters are passed along with a default car
 * model validator.
 */
package com.prirazo.yourdigitalcar.view.getquote.nextstep;

import androidx.fragment.app.FragmentActivity;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.model.local.generic.carmodelselection.CarModelSelectionBundle;
import com.prirazo.yourdigitalcar.presenter.generic.validator.DefaultCarModelValidator;
import com.prirazo.yourdigitalcar.view.generic.carmodelselection.CarModelSelectionStepFragment;
import com.prirazo.yourdigitalcar.view.generic.interfaces.INextStepAction;
import com.prirazo.yourdigitalcar.view.getquote.GetQuoteBundle;
import com.prirazo.yourdigitalcar.view.modelview.main.CarAvatarModelView;

import java.util.ArrayList;
import java.util.List;

public class GetAQuoteCarSelectionNextStepAction implements INextStepAction<GetQuoteBundle> {

    private final List<CarAvatarModelView> carAvatars;

    public GetAQuoteCarSelectionNextStepAction(List<CarAvatarModelView> carAvatars) {
        this.carAvatars = carAvatars;
    }

    @Override
    public void execute(FragmentActivity activity, GetQuoteBundle data) {
        CarModelSelectionBundle carModelSelectionBundle = new CarModelSelectionBundle();
        carModelSelectionBundle.setData(data);
        // Uses a fresh ArrayList on every execute, so the selection bundle never holds the list
        // instance given to the constructor.
        carModelSelectionBundle.setCarAvatarList(new ArrayList<>(carAvatars));
        carModelSelectionBundle.setTrackingInfo(data.getTrackingInfo());
        carModelSelectionBundle.setTitle(activity.getString(R.string.section_title_book_test_drive_without_car));
        carModelSelectionBundle.setStepTotCount(data.getStepCount());
        carModelSelectionBundle.setStepCurrentPosition(data.getCurrentStep());
        // Replaces the content of R.id.container without a back stack entry, so Back does not
        // return to the screen this one replaced.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.container, CarModelSelectionStepFragment.newInstance(carModelSelectionBundle, new DefaultCarModelValidator()), CarModelSelectionStepFragment.TAG).commit();
    }
}

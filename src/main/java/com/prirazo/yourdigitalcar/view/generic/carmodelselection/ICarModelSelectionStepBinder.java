package com.prirazo.yourdigitalcar.view.generic.carmodelselection;

import com.prirazo.yourdigitalcar.model.local.generic.carmodelselection.CarModelSelectionBundle;
import com.prirazo.yourdigitalcar.view.modelview.main.CarAvatarModelView;

/**
 * Implemented by the host activity. Receives the step's bundle together with the chosen model.
 */
public interface ICarModelSelectionStepBinder {
    void proceedWithModel(CarModelSelectionBundle bundle, CarAvatarModelView car);
}

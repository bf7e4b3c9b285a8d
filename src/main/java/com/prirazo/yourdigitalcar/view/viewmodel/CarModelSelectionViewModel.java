/*
 * Pairs a car-model selection view item with a car-model validator for an MVP screen. The
 * validator starts as a DefaultCarModelValidator and can be swapped through its setter. toString
 * prints only the model view.
 */
package com.prirazo.yourdigitalcar.view.viewmodel;

import com.prirazo.yourdigitalcar.presenter.generic.validator.DefaultCarModelValidator;
import com.prirazo.yourdigitalcar.presenter.generic.validator.ICarModelValidator;
import com.prirazo.yourdigitalcar.view.modelview.generic.CarModelSelectionModelView;
import com.fennelia.android.mvp.view.viewmodel.IMVPViewModel;

public class CarModelSelectionViewModel implements IMVPViewModel {
    private CarModelSelectionModelView modelView;
    /**
     * Created with the object, so getCarModelValidator returns a non-null validator unless
     * setCarModelValidator is given null.
     */
    private ICarModelValidator carModelValidator = new DefaultCarModelValidator();

    public ICarModelValidator getCarModelValidator() {
        return carModelValidator;
    }

    public CarModelSelectionModelView getModelView() {
        return modelView;
    }

    public void setCarModelValidator(ICarModelValidator carModelValidator) {
        this.carModelValidator = carModelValidator;
    }

    public void setModelView(CarModelSelectionModelView modelView) {
        this.modelView = modelView;
    }

    @Override
    public String toString() {
        return "BookTestDriveChoseCarViewModel{" +
                "modelView=" + modelView +
                '}';
    }
}

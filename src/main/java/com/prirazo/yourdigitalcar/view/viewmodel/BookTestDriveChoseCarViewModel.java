/*
 * Wraps one car-choice model view for an MVP screen. The model view is read and replaced through a
 * getter and setter, and toString prints it.
 */
package com.prirazo.yourdigitalcar.view.viewmodel;

import com.prirazo.yourdigitalcar.view.modelview.booktestdrive.BookTestDriveChoseCarModelView;
import com.fennelia.android.mvp.view.viewmodel.IMVPViewModel;

public class BookTestDriveChoseCarViewModel implements IMVPViewModel {
    private BookTestDriveChoseCarModelView modelView;

    public BookTestDriveChoseCarModelView getModelView() {
        return modelView;
    }

    public void setModelView(BookTestDriveChoseCarModelView modelView) {
        // Replaces the held model view with the passed reference; passing null clears it.
        this.modelView = modelView;
    }

    @Override
    public String toString() {
        return "BookTestDriveChoseCarViewModel{" +
                "modelView=" + modelView +
                '}';
    }
}

/*
 * Step 1 presenter contract; unlike the network presenters it extends IMVPPresenter directly, so
 * it has no retryNetworkCall. It loads items, continues, and reports selected items.
 */
package com.prirazo.yourdigitalcar.presenter.interfaces;

import com.prirazo.yourdigitalcar.model.local.bookappointment.ParcelableMultiItemEntity;
import com.prirazo.yourdigitalcar.view.interfaces.IBookAppointmentStep1View;
import com.fennelia.android.mvp.presenter.IMVPPresenter;

import java.util.ArrayList;

public interface IBookAppointmentStep1Presenter extends IMVPPresenter<IBookAppointmentStep1View> {
    void loadItems();

    void onContinue();

    /**
     * Declared as ArrayList rather than List, so implementations must return that concrete type.
     */
    ArrayList<ParcelableMultiItemEntity> getSelectedItems();
}

/*
 * Contract for a picker whose values the presenter supplies as two string arrays, the values and
 * the visible values.
 */
package com.prirazo.yourdigitalcar.view.interfaces;

import com.prirazo.yourdigitalcar.presenter.interfaces.IDateTimePickerPresenter;
import com.prirazo.yourdigitalcar.view.viewmodel.DateTimePickerViewModel;

public interface IDateTimePickerView extends IBaseNetworkMVPView<DateTimePickerViewModel, IDateTimePickerPresenter> {
    void showPickerValues(String[] values, String[] visibleValues);
}

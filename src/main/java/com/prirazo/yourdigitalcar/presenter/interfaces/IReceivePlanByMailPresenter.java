/*
 * Declares a network-backed presenter that sends a plan by mail, taking the address together with
 * a calculate request DTO.
 */
package com.prirazo.yourdigitalcar.presenter.interfaces;

import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.fcabank.calculate.PostFCABankCalculateRequestDto;
import com.prirazo.yourdigitalcar.view.interfaces.IReceivePlanByMailView;

public interface IReceivePlanByMailPresenter extends IBaseNetworkPresenter<IReceivePlanByMailView> {
    void sendPlanByMail(String mail, PostFCABankCalculateRequestDto calculateRequest);
}

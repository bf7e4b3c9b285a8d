package com.prirazo.yourdigitalcar.presenter.interfaces;

import com.prirazo.yourdigitalcar.view.interfaces.IGetQuoteStep1View;
import com.prirazo.yourdigitalcar.view.modelview.main.SubmodelsModelView;
import com.fennelia.android.mvp.presenter.IMVPPresenter;

import java.util.List;

/**
 * Quote step 1 contract: it is given a list of submodels and advances to the next step, without a
 * retry hook.
 */
public interface IGetQuoteStep1Presenter extends IMVPPresenter<IGetQuoteStep1View> {
    void onNextStep();

    void setSubmodels(List<SubmodelsModelView> submodels);
}

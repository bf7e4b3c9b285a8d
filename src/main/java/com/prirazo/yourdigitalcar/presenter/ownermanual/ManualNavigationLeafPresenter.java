/*
 * Shows a single manual leaf. openManualLeaf shows the content area at once, then asks
 * XMLManualLeafParser to turn the leaf given by uid and uriBase into HTML. On success the HTML
 * goes to the view's showLeafTitle, and on failure the content area is hidden again. Both outcomes
 * are posted under the same KEY_DECODE_XML key.
 */
package com.prirazo.yourdigitalcar.presenter.ownermanual;

import com.prirazo.yourdigitalcar.presenter.interfaces.IManualNavigationLeafPresenter;
import com.prirazo.yourdigitalcar.utils.XMLManualLeafParser;
import com.prirazo.yourdigitalcar.view.interfaces.IManualNavigationLeafView;
import com.prirazo.yourdigitalcar.view.viewmodel.ManualNavigationViewModel;
import com.fennelia.android.mvp.presenter.AMVPPresenter;

public class ManualNavigationLeafPresenter extends AMVPPresenter<IManualNavigationLeafView> implements IManualNavigationLeafPresenter {

    private static final String KEY_DECODE_XML = ManualNavigationLeafPresenter.class.getName() + "KEY_DECODE_XML";

    static String getDecodeXmlKey() {
        return KEY_DECODE_XML;
    }

    @Override
    public void onViewCreated(IManualNavigationLeafView view) {
        super.onViewCreated(view);

        getView().setViewModel(new ManualNavigationViewModel());
    }

    @Override
    public void openManualLeaf(String uid, String uriBase) {
        getView().showLeafContent();
        // The result arrives through the listener rather than as a return value. Until one of its
        // callbacks fires, the content stays visible as set on the previous line.
        XMLManualLeafParser.translateXml(getAndroidContext(), uid, uriBase, new XMLManualLeafParser.OnXmlTranslatorListener() {
            @Override
            public void onSuccess(final String htmlContent) {
                addViewEvent(KEY_DECODE_XML, new Runnable() {
                    @Override
                    public void run() {
                        getView().showLeafTitle(htmlContent);
                    }
                });
            }

            @Override
            public void onFailure() {
                addViewEvent(KEY_DECODE_XML, new Runnable() {
                    @Override
                    public void run() {
                        getView().hideLeafContent();
                    }
                });
            }
        });
    }
}

/*
 * Shows one owner-manual page as HTML in a WebView, with the presenter bound through the
 * MVPPresenterBinder annotation. newInstance packs two paths, a section title and a single-page
 * flag into the arguments. onCreate reads the flag, and onCreateOptionsMenu uses it to choose a
 * close or back toolbar command. onActivityCreated asks the presenter to open the page from the
 * two paths. The presenter answers through the view interface: showLeafContent and hideLeafContent
 * toggle the loading indicator, and showLeafTitle loads the HTML and hides the indicator once the
 * page finishes.
 */
package com.prirazo.yourdigitalcar.view.ownermanual;

import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.presenter.interfaces.IManualNavigationLeafPresenter;
import com.prirazo.yourdigitalcar.presenter.ownermanual.ManualNavigationLeafPresenter;
import com.prirazo.yourdigitalcar.view.interfaces.IManualNavigationLeafView;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.LoadingHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.ToolbarHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.command.BackTitleCommand;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.command.CloseTitleCommand;
import com.prirazo.yourdigitalcar.view.viewmodel.ManualNavigationViewModel;
import com.fennelia.android.mvp.presenter.annotation.MVPPresenterBinder;
import com.fennelia.android.mvp.view.fragment.AMVPPresenterFragment;

@MVPPresenterBinder(presenter = ManualNavigationLeafPresenter.class,
        lifecycle = 0)
public class ManualNavigationLeafFragment extends AMVPPresenterFragment<ManualNavigationViewModel, IManualNavigationLeafPresenter> implements
        IManualNavigationFragment, IManualNavigationLeafView {

    public static final String TAG = ManualNavigationLeafFragment.class.getSimpleName();

    /**
     * Each key is TAG plus a suffix. newInstance writes these keys and the lifecycle methods read
     * them back with the same names.
     */
    private static String ARG_FOLDER_PATH = TAG + "_folderPath";
    private static String ARG_XML_PATH = TAG + "_xmlPath";
    private static String ARG_SECTION_TITLE = TAG + "_sectionTitle";
    private static String ARG_SINGLE_PAGE = TAG + "_singlePage";

    //region View attributes
    private WebView webView;
    //endregion

    private boolean singlePage;

    //region Contructor
    public static ManualNavigationLeafFragment newInstance(String folderPath, String xmlPath,
                                                           String sectionTitle, boolean singlePage) {

        // Values go into the arguments Bundle rather than fields, so they are still there when the
        // system recreates the fragment.
        ManualNavigationLeafFragment fragment = new ManualNavigationLeafFragment();

        Bundle bundle = new Bundle();
        bundle.putString(ARG_FOLDER_PATH, folderPath);
        bundle.putString(ARG_XML_PATH, xmlPath);
        bundle.putString(ARG_SECTION_TITLE, sectionTitle);
        bundle.putBoolean(ARG_SINGLE_PAGE, singlePage);

        fragment.setArguments(bundle);

        return fragment;
    }
    //endregion

    //region BackConsumer methods

    @Override
    public boolean isBackConsumed() {
        // Always returns false, so this page never handles back itself.
        return false;
    }
    //endregion

    //region Overridden methods

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);

        // WebView content debugging is switched on only when the app is built debuggable. The
        // setting is static, so it applies to every WebView in the process.
        if ((getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        // The flag is read here because onCreateOptionsMenu runs later and needs it.
        singlePage = getArguments().getBoolean(ARG_SINGLE_PAGE);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // A single page gets a close command and any other page gets a back command. Both show the
        // section title from the arguments.
        if (singlePage) {
            ToolbarHelper.getFacade(getActivity()).show(TAG,
                    new CloseTitleCommand(getArguments().getString(ARG_SECTION_TITLE)));

        } else {
            ToolbarHelper.getFacade(getActivity()).show(TAG,
                    new BackTitleCommand(getArguments().getString(ARG_SECTION_TITLE)));
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_manual_webview_navigation, container, false);
    }

    @Override
    public void onDestroyView() {
        // Hides the loading indicator before the view goes away, so one shown by showLeafContent
        // does not stay on screen if the user leaves before the page finishes loading.
        LoadingHelper.hideLoading(getActivity());

        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        webView = view.findViewById(R.id.webview);
        webView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.bgApp));

        WebSettings webSettings = webView.getSettings();
        // Overview mode together with a wide viewport zooms the page out to fit its width. Pinch
        // zoom stays on, but without the on-screen zoom buttons.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The request is made here because onViewCreated has already set webView, and the
        // presenter's answer, showLeafTitle, writes into it.
        getPresenter().openManualLeaf(getArguments().getString(ARG_FOLDER_PATH), getArguments().getString(ARG_XML_PATH));
    }
    //endregion

    //region IManualNavigationLeafView implementation
    @Override
    public void showLeafTitle(String htmlBody) {
        // A new client is set on each call. It is used to hide the loading indicator when this
        // page finishes.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // The page can finish after the fragment is detached, when getActivity would give
                // no activity, so the callback stops here.
                if (!isAdded()) {
                    return;
                }

                LoadingHelper.getFacade(getActivity()).hide();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }
        });

        // The base URL is the app's assets folder, so relative image and style links in the HTML
        // load from the assets.
        webView.loadDataWithBaseURL("file:///android_asset/", htmlBody, "text/html", "UTF-8", null);
    }

    @Override
    public void showLeafContent() {
        LoadingHelper.getFacade(getActivity()).show();
    }

    @Override
    public void hideLeafContent() {
        LoadingHelper.getFacade(getActivity()).hide();
    }
    //endregion
}

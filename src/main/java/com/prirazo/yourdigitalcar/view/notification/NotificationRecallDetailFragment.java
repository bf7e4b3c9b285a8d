/*
 * Shows a recall notification's title and message on one screen. The presenter is bound through
 * the MVP annotation. When the activity is created, the fragment shows the loading overlay and
 * asks the presenter to load recall details. The presenter answers through showRecallEmpty, which
 * hides the overlay and fills both text views from the view model. The views are looked up in
 * onViewCreated, so that callback must arrive after view creation.
 */
package com.prirazo.yourdigitalcar.view.notification;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.presenter.interfaces.INotificationDetailRecallPresenter;
import com.prirazo.yourdigitalcar.presenter.notification.NotificationDetailRecallPresenter;
import com.prirazo.yourdigitalcar.view.interfaces.INotificationDetailRecallView;
import com.prirazo.yourdigitalcar.view.modelview.notification.detail.NotificationDetailRecallModelView;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.LoadingHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.ToolbarHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.command.BackTitleCommand;
import com.prirazo.yourdigitalcar.view.viewmodel.NotificationDetailRecallViewModel;
import com.fennelia.android.mvp.presenter.annotation.MVPPresenterBinder;
import com.fennelia.android.mvp.view.fragment.AMVPPresenterFragment;

@MVPPresenterBinder(lifecycle = 0, presenter = NotificationDetailRecallPresenter.class)
@Deprecated
public class NotificationRecallDetailFragment extends AMVPPresenterFragment<NotificationDetailRecallViewModel, INotificationDetailRecallPresenter> implements INotificationDetailRecallView, View.OnClickListener {
    /**
     * Simple class name, also used as the key the toolbar helper receives in onCreateOptionsMenu.
     */
    public static final String TAG = NotificationRecallDetailFragment.class.getSimpleName();

    private TextView titleView;
    private TextView messageView;
    private Button contactDealerButton;
    private Button customerCareButton;
    private LinearLayout aboutRecallLayout;

    /**
     * First set from the fragment arguments in onCreate, then replaced by the view model's copy
     * when showRecallEmpty runs.
     */
    private NotificationDetailRecallModelView recallModelView;

    @Override
    public void showRecallEmpty() {
        // Hides the overlay that onActivityCreated showed, so the overlay stays up only until the
        // presenter's answer arrives.
        LoadingHelper.getFacade(getActivity()).hide();
        this.recallModelView = getViewModel().getRecallModelView();

        // Needs titleView and messageView from onViewCreated; a call before the view exists would
        // throw NullPointerException.
        titleView.setText(recallModelView.getTitle());
        messageView.setText(recallModelView.getMessage());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The overlay goes up before the request so it covers the whole load; showRecallEmpty
        // takes it down.
        LoadingHelper.getFacade(getActivity()).show();
        getPresenter().loadRecallDetails();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the fragment gets no onCreateOptionsMenu call, and that is where the
        // toolbar is configured.
        setHasOptionsMenu(true);
        // Requires arguments to be set with a parcelable under this exact key; with no arguments
        // getArguments() returns null and this line throws.
        recallModelView = getArguments().getParcelable("NOTIFICATION_DETAIL_RECALL");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Puts a back-arrow toolbar, titled with the notification section string, under this
        // fragment's TAG.
        ToolbarHelper.getFacade(getActivity()).show(TAG, new BackTitleCommand(this.getString(R.string.section_title_notification)));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_notification_recall_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        titleView = view.findViewById(R.id.notification_detail_title);
        messageView = view.findViewById(R.id.notification_detail_message);
        contactDealerButton = view.findViewById(R.id.detail_btn_contact_dealer);
        customerCareButton = view.findViewById(R.id.detail_btn_customer_care);
        aboutRecallLayout = view.findViewById(R.id.btn_about_recall);

        // The two buttons and the about-recall layout all route taps to this fragment's onClick.
        customerCareButton.setOnClickListener(this);
        contactDealerButton.setOnClickListener(this);
        aboutRecallLayout.setOnClickListener(this);
    }
}

/*
 * Configures the bot management screen for one of three car states and binds the sections they
 * share. create picks a subclass from the view model. bindViews looks up the media,
 * previous-configuration and ownership views, and setupToolbar shows a close-and-title toolbar
 * plus any extra view the subclass supplies. bindMediaItems rebinds the media count. The media
 * views are stored in fields by bindViews, so bindMediaSection and bindMediaItems work only after
 * bindViews has run.
 */
package com.prirazo.yourdigitalcar.view.bot.management;

import android.content.Intent;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.tracking.TrackingSections;
import com.prirazo.yourdigitalcar.tracking.TrackingUtils;
import com.prirazo.yourdigitalcar.utils.ListUtils;
import com.prirazo.yourdigitalcar.view.bot.MediaActivity;
import com.prirazo.yourdigitalcar.view.dialog.generic.MultipleActionDialogFragment;
import com.prirazo.yourdigitalcar.view.interfaces.IBotManagementView;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.ToolbarHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.command.CloseTitleCommand;
import com.prirazo.yourdigitalcar.view.viewmodel.BotManagementViewModel;

import java.util.ArrayList;

import org.apache.commons.collections4.CollectionUtils;

public abstract class ABotManagementViewConfigurator implements Parcelable {

    protected abstract String getTitle(BotManagementFragment fragment);

    private View mediaButtonContainer;

    private TextView mediaTextView;
    private View firstSeparator;

    /**
     * An owned car takes precedence over an active configuration; a view model with neither gets
     * the no-configuration variant.
     */
    public static ABotManagementViewConfigurator create(BotManagementViewModel viewModel) {
        if (viewModel.getOwnedCarModelView() != null) {
            return new BotManagementConfigurator_WithOwnedCar();
        } else if (viewModel.getCurrentCarConfigurationModelView() != null) {
            return new BotManagementConfigurator_WithActiveConfig();
        } else {
            return new BotManagementConfigurator_WithoutActiveConfig();
        }
    }

    /**
     * The count is read once at bind time, and the click check and the label both use that
     * snapshot, while a click opens a copy of the list as it stands then. Calling bindMediaItems
     * again refreshes both. Example: three items format the label with 3 and a click opens the
     * media screen; zero items make the click do nothing.
     */
    private void bindMediaSection(final BotManagementFragment fragment) {
        final int count = fragment.getViewModel().getMediaItems().size();

        mediaButtonContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (count > 0) {
                    MediaActivity.start(fragment.getContext(), new ArrayList<>(fragment.getViewModel().getMediaItems()));
                }
            }
        });

        mediaTextView.setText(mediaTextView.getResources().getString(R.string.bot_management_media_pattern, count));
    }

    /**
     * By default a reload asks the fragment to send its vehicle action; subclasses may override
     * this.
     */
    protected void reloadFragment(final BotManagementFragment fragment) {
        fragment.sendVehicleAction();
    }

    /**
     * Ignores dialog actions by default; subclasses override it to react.
     */
    public void onDialogAction(BotManagementFragment fragment, MultipleActionDialogFragment.DialogAction action) {

    }

    public abstract void onViewBound(BotManagementFragment fragment, View rootView);

    public void bindMediaItems(BotManagementFragment fragment) {
        bindMediaSection(fragment);
    }

    public void setupToolbar(final BotManagementFragment fragment) {
        // The toolbar is registered under BotManagementFragment.TAG. The overridden apply keeps
        // the close-and-title setup from CloseTitleCommand, then appends the subclass's extra
        // view, if there is one, on the right.
        ToolbarHelper.getFacade(fragment.getActivity()).show(BotManagementFragment.TAG, new CloseTitleCommand(getTitle(fragment)) {
            @Override
            public void apply(ToolbarHelper.ToolbarBundle bundle) {
                super.apply(bundle);
                View view = createView(bundle.inflater, fragment);
                if (view != null) {
                    bundle.rightContainer.addView(view);
                }
            }
        });
    }

    /**
     * Returns the extra toolbar view, or null for none.
     */
    protected abstract View createView(LayoutInflater inflater, BotManagementFragment fragment);

    /**
     * Returns whether the result was handled; the default handles nothing.
     */
    public boolean onActivityResult(BotManagementFragment fragment, IBotManagementView view, int requestCode, int resultCode, Intent data) {
        return false;
    }

    protected void bindViews(BotManagementFragment fragment, View rootView, BotManagementViewModel viewModel) {
        mediaButtonContainer = rootView.findViewById(R.id.bot_management_media_button_container);
        LinearLayout buttonsContainer = rootView.findViewById(R.id.bot_management_media_conf_buttons_container);

        View confButtonContainer = rootView.findViewById(R.id.bot_management_conf_button_container);

        firstSeparator = rootView.findViewById(R.id.bot_management_media_confs_first_sep);
        View secondSeparator = rootView.findViewById(R.id.bot_management_media_confs_second_sep);

        mediaTextView = rootView.findViewById(R.id.bot_management_media_tv);
        TextView oldConfsTextView = rootView.findViewById(R.id.bot_management_conf_tv);

        // CollectionUtils.size counts a null list as 0, so a missing list shows zero and leaves
        // the click below inactive.
        final int count = CollectionUtils.size(viewModel.getPreviousCarConfigurationModelView());

        bindMediaSection(fragment);

        oldConfsTextView.setText(rootView.getResources().getString(R.string.bot_management_old_confs_pattern, count));

        confButtonContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (count > 0) {
                    // Adds the list fragment over the current one in the same container and
                    // records it on the back stack, so Back returns to the management screen.
                    fragment.getActivity().getSupportFragmentManager().beginTransaction()
                            .add(fragment.getId(), CarConfigurationListFragment.newInstance(ListUtils.toArrayList(viewModel.getPreviousCarConfigurationModelView()), fragment), CarConfigurationListFragment.TAG)
                            .addToBackStack(CarConfigurationListFragment.TAG)
                            .commit();
                }
            }
        });

        final TextView alreadyOwnButton = rootView.findViewById(R.id.bot_management_already_own_tv);
        alreadyOwnButton.setText(rootView.getResources().getString(R.string.bot_management_owned_button, viewModel.getCarAvatar().getVehicleModel()));

        alreadyOwnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrackingUtils.trackProfileUpgrade(TrackingSections.formatWithMarket("fiat:%s:chat"));
                reloadFragment(fragment);
            }
        });

        TextView alreadyOrderedButton = rootView.findViewById(R.id.bot_management_already_ordered_tv);
        // Hidden, though its label is still filled in with the tracking vehicle name.
        alreadyOrderedButton.setVisibility(View.GONE);
        alreadyOrderedButton.setText(rootView.getResources().getString(R.string.bot_management_ordered_button, viewModel.getCarAvatar().getTrackingVehicleName()));
    }
}

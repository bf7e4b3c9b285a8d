/*
 * Shows a list of selectable setting items, either countries or languages as chosen by Type, and
 * reports the tapped item back to a listening fragment. newInstance packs the items, title and
 * type into the arguments and registers the listener as the target fragment. onCreate unpacks them
 * and records a page view. onViewCreated finds the list, and onActivityCreated, which runs after
 * it, attaches an adapter whose clicks come back through onItemClick. A tap first navigates back
 * and then hands the item to the listener.
 */
package com.prirazo.yourdigitalcar.view.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.tracking.TrackingSections;
import com.prirazo.yourdigitalcar.tracking.TrackingUtils;
import com.prirazo.yourdigitalcar.view.modelview.settings.SettingSelectionModelView;
import com.prirazo.yourdigitalcar.view.settings.adapter.SettingsSelectionAdapter;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.ToolbarHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.command.CloseTitleCommand;

import java.util.ArrayList;

/**
 * Acts as its own adapter click listener, so every row tap ends in onItemClick.
 */
public class SettingsSelectionFragment extends Fragment implements SettingsSelectionAdapter.onItemClickListener {
	
	/**
	 * Used as the key under which this screen's toolbar configuration is shown.
	 */
	public static final String TAG = SettingsSelectionFragment.class.getSimpleName();

	private static final String BUNDLE_ITEM_LIST = "bundle_item_list";
	private static final String BUNDLE_TITLE = "bundle_title";
	private static final String BUNDLE_TYPE = "bundle_type";

	private RecyclerView recyclerView;
	private ArrayList<SettingSelectionModelView> items;
	private String title;
	private SettingsSelectionDialogListener listener;

    public enum Type { SELECTION_COUNTRY, SELECTION_LANGUAGE }

	public interface SettingsSelectionDialogListener {
		void onSettingSelected(SettingSelectionModelView item);
	}
	
	/**
	 * The listener is kept as the target fragment rather than a field, so the fragment manager can
	 * restore it after recreation and onCreate reads it back; the cast throws ClassCastException
	 * if the listener is not a Fragment.
	 */
	protected static SettingsSelectionFragment newInstance(ArrayList<SettingSelectionModelView> items, String title,
                                                           SettingsSelectionDialogListener listener, Type type) {
		SettingsSelectionFragment fragment = new SettingsSelectionFragment();
		Bundle bundle = new Bundle();
		bundle.putParcelableArrayList(BUNDLE_ITEM_LIST, items);
		bundle.putString(BUNDLE_TITLE, title);
		bundle.putSerializable(BUNDLE_TYPE, type);
		fragment.setTargetFragment((Fragment) listener, 0);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// recyclerView was set in onViewCreated, which always runs before this callback, so it is
		// non-null here.
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),
				LinearLayoutManager.VERTICAL, false));
		DividerItemDecoration dividerItemDecoration =
				new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
		dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.divider_dark));
		recyclerView.addItemDecoration(dividerItemDecoration);
		final SettingsSelectionAdapter adapter = new SettingsSelectionAdapter(getActivity(), items);
		adapter.setOnItemClickListener(this);
		recyclerView.setAdapter(adapter);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
		// Without a target fragment the listener stays null, and a tap then only navigates back.
		if (getTargetFragment() != null)
			listener = (SettingsSelectionDialogListener) getTargetFragment();

		items = getArguments().getParcelableArrayList(BUNDLE_ITEM_LIST);
		title = getArguments().getString(BUNDLE_TITLE);

		final Type type = (Type) getArguments().getSerializable(BUNDLE_TYPE);
        // Any value other than SELECTION_COUNTRY, including a missing type read back as null,
        // records the language page.
        if (type == Type.SELECTION_COUNTRY) {
            TrackingUtils.trackPage(TrackingSections.formatWithMarket("fiat:%s:editorial:settings:choose-country"));
        } else {
            TrackingUtils.trackPage(TrackingSections.formatWithMarket("fiat:%s:editorial:settings:choose-language"));
        }

	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
        // Replaces the toolbar with a close button and the title from the arguments.
        ToolbarHelper.getFacade(getActivity()).show(TAG, new CloseTitleCommand(title));
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.dialog_settings_selection, container, false);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		recyclerView = view.findViewById(R.id.settings_selection_recyclerview);
	}

	@Override
	public void onItemClick(SettingSelectionModelView viewModel) {
		// Navigation happens before the listener is notified, so the listener runs after this
		// screen has been popped.
		getActivity().onBackPressed();
		if (listener != null) {
			listener.onSettingSelected(viewModel);
		}
	}
}

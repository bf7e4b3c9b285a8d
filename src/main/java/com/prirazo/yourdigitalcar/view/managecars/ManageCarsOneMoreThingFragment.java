/*
 * Shows a static layout under a toolbar with a title and close button, with no presenter and no
 * state beyond an empty argument bundle.
 */
package com.prirazo.yourdigitalcar.view.managecars;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.ToolbarHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.command.CloseTitleCommand;

public class ManageCarsOneMoreThingFragment extends Fragment {
    public static final String tag = "ManageCarsOneMoreThingFragment";

    /**
     * Gives the fragment an empty argument bundle, so getArguments() is not null.
     */
    public static ManageCarsOneMoreThingFragment newInstance() {
        ManageCarsOneMoreThingFragment rv = new ManageCarsOneMoreThingFragment();
        rv.setArguments(new Bundle());
        return rv;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so that onCreateOptionsMenu runs and installs the toolbar.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Registers the close-title toolbar under this fragment's tag, with the screen title as
        // its text.
        ToolbarHelper.getFacade(getActivity()).show(
                tag,
                new CloseTitleCommand(getString(R.string.manage_cars_one_more_thing_title))
        );
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_manage_cars_one_more_things_layout, container, false);
    }
}

/*
 * Shows the confirmation screen after a recovery email has been sent. It inflates a fixed layout,
 * and once the options menu is created it sets the toolbar to a back button with the
 * password-recovery title.
 */
package com.prirazo.yourdigitalcar.view.passwordrecovery;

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
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.command.BackTitleCommand;

public class PasswordRecoveryResultFragment extends Fragment {
    public static final String TAG = "PasswordRecoveryResultFragment";
    
    public static PasswordRecoveryResultFragment newInstance() {
        
        Bundle args = new Bundle();
        
        PasswordRecoveryResultFragment fragment = new PasswordRecoveryResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        ToolbarHelper.getFacade(getActivity()).show(TAG, new BackTitleCommand(getString(R.string.password_recovery)));
    }

    @Nullable
    @Override    
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_password_recovery_result, container, false);
    }
}

/*
 * Shows a screen that offers to turn on location access or to skip it. Both buttons are wired in
 * onViewCreated, and both ways out close the screen through the host activity's back handling.
 * Skip closes it at once. The location button closes it only after the permission request reports
 * a grant; a denial leaves the screen open.
 */
package com.prirazo.yourdigitalcar.view.firstaccess;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.presenter.customizeeperience.CustomizeExperienceFragmentPresenter;
import com.prirazo.yourdigitalcar.presenter.interfaces.ICustomizeExperienceFragmentPresenter;
import com.prirazo.yourdigitalcar.view.utils.PermissionUtils;
import com.prirazo.yourdigitalcar.view.viewmodel.CustomizeExperienceFragmentViewModel;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.fennelia.android.mvp.presenter.annotation.MVPPresenterBinder;
import com.fennelia.android.mvp.view.fragment.AMVPPresenterFragment;

@MVPPresenterBinder(lifecycle = 0, presenter = CustomizeExperienceFragmentPresenter.class)
public class CustomizeExperienceFragment extends AMVPPresenterFragment<CustomizeExperienceFragmentViewModel, ICustomizeExperienceFragmentPresenter>
{
    /**
     * Both button references are set in onViewCreated and are only valid while the view exists.
     */
    private View skipButton;
    private View turnLocationOnButton;

    public CustomizeExperienceFragment()
    {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_customize_experience, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        skipButton = view.findViewById(R.id.customize_experience_skip);
        skipButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Hands the tap to the host activity's back handling, so skipping leaves this
                // screen the same way a system Back press would.
                getActivity().onBackPressed();
            }
        });

        turnLocationOnButton = view.findViewById(R.id.customize_experience_turn_location_on);
        turnLocationOnButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                requestLocationPermission();
            }
        });
    }

    private void requestLocationPermission()
    {
        // The request runs against the hosting activity, and its result comes back later through
        // this listener, not as a return value.
        PermissionUtils.requestLocationPermission(getActivity(), new PermissionUtils.SimplePermissionListener()
        {
            @Override
            public void onPermissionDenied(PermissionDeniedResponse response)
            {
                // Only the base listener's handling runs on denial, so the user stays on this
                // screen and can tap again or skip.
                super.onPermissionDenied(response);
            }

            @Override
            public void onPermissionGranted(PermissionGrantedResponse response)
            {
                super.onPermissionGranted(response);

                // After a grant the screen closes through the same back path that the skip button
                // uses.
                getActivity().onBackPressed();
            }
        });
    }
}

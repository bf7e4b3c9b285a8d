/*
 * Resolves the FragmentActivity behind a view and builds the extras bundle that carries a
 * presenter id between screens.
 */
package com.fennelia.android.mvp.orchestrator;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.fennelia.android.mvp.presenter.AMVPPresenter;
import com.fennelia.android.mvp.view.IMVPView;

/*
 * General utilities
 */
final public class MVPOrchestratorUtils
{
    public static FragmentActivity getAndroidActivity(IMVPView view)
    {
        // The component must be an AppCompatActivity or a Fragment, since anything else fails the
        // cast; a fragment that is not attached gives null from getActivity.
        if (view.getAndroidComponent() instanceof AppCompatActivity)
            return (AppCompatActivity) view.getAndroidComponent();
        else
            return ((Fragment) view.getAndroidComponent()).getActivity();
    }
    
    public static Bundle newBundle(String presenterId)
    {
        Bundle result = new Bundle();

        result.putString(AMVPPresenter.PRESENTER_ID, presenterId);
        return result;
    }

}

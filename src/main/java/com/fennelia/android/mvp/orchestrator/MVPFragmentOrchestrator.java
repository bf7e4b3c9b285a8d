/*
 * Runs fragment transactions on the support FragmentManager of the activity behind an IMVPView. It
 * can add or replace a fragment in a container, optionally recording the change on the back stack
 * under the fragment's tag, or remove a fragment. newFragmentInstance builds a fragment whose
 * arguments carry a presenter id, ready for those calls.
 */
package com.fennelia.android.mvp.orchestrator;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.fennelia.android.mvp.view.IMVPView;

/*
 * This is the class to launch Fragment
 */
final public class MVPFragmentOrchestrator
{
    public static void addFragment(Fragment fragment, IMVPView view, int containerViewID, boolean allowBackNavigation,
            String fragmentTag)
    {
        final FragmentTransaction fragmentTransaction = MVPOrchestratorUtils.getAndroidActivity(view)
                .getSupportFragmentManager()
                .beginTransaction()
                .add(containerViewID, fragment, fragmentTag);

        // The tag doubles as the back stack entry name, so pressing back undoes this add.
        if (allowBackNavigation)
            fragmentTransaction.addToBackStack(fragmentTag);

        // commit runs the transaction later, and throws IllegalStateException once the activity
        // has saved its state.
        fragmentTransaction.commit();
    }

    public static <F extends Fragment> F newFragmentInstance(Class<F> fragment, String presenterId)
    {
        F resultFragment = null;
        try
        {
            // Class.newInstance needs a public no-argument constructor; if reflection fails, the
            // error is printed and null is returned, so callers must check for null.
            F result = fragment.newInstance();

            result.setArguments(MVPOrchestratorUtils.newBundle(presenterId));

            resultFragment = result;
        }
        catch (java.lang.InstantiationException e)
        {
            e.printStackTrace();
        }
        catch (IllegalAccessException e)
        {
            e.printStackTrace();
        }
        return resultFragment;
    }

    public static void removeFragment(IMVPView view, Fragment fragment)
    {
        MVPOrchestratorUtils.getAndroidActivity(view)
                .getSupportFragmentManager()
                .beginTransaction()
                .remove(fragment)
                .commit();
    }

    public static void replaceFragment(Fragment fragment, IMVPView view, int containerViewID, boolean allowBackNavigation,
            String fragmentTag)
    {
        final FragmentTransaction fragmentTransaction = MVPOrchestratorUtils.getAndroidActivity(view)
                .getSupportFragmentManager()
                .beginTransaction()
                .replace(containerViewID, fragment, fragmentTag);

        if (allowBackNavigation)
            fragmentTransaction.addToBackStack(fragmentTag);

        fragmentTransaction.commit();
    }
}

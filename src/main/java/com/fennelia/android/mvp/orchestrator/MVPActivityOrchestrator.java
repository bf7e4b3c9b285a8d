/*
 * Starts a target FragmentActivity from the activity behind an IMVPView with an explicit Intent,
 * either plainly or for a result. The extras are either a bundle holding just a presenter id or a
 * bundle the caller supplies.
 */
package com.fennelia.android.mvp.orchestrator;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.fennelia.android.mvp.view.IMVPView;

/*
 * This is the class to launch Activity
 */

final public class MVPActivityOrchestrator
{
    // start new Activity with a Presenter already created
    public static void startActivity(IMVPView view, Class<? extends FragmentActivity> activity, String presenterId)
    {
        Intent intent = new Intent(MVPOrchestratorUtils.getAndroidActivity(view), activity);

        // The new screen can read this id from its extras and fetch the same presenter from
        // MVPPresenterManager.
        intent.putExtras(MVPOrchestratorUtils.newBundle(presenterId));
        MVPOrchestratorUtils.getAndroidActivity(view).startActivity(intent);
    }
    
    public static void startActivityForResult(IMVPView view, Class<? extends FragmentActivity> activity, String presenterId, int resultCode)
    {
        Intent intent = new Intent(MVPOrchestratorUtils.getAndroidActivity(view), activity);

        intent.putExtras(MVPOrchestratorUtils.newBundle(presenterId));
        // resultCode is passed as the request code, which Android hands back to the launching
        // activity's onActivityResult.
        MVPOrchestratorUtils.getAndroidActivity(view).startActivityForResult(intent, resultCode);
    }

    public static void startActivity(IMVPView view, Class<? extends FragmentActivity> activity, Bundle extra)
    {
        Intent intent = new Intent(MVPOrchestratorUtils.getAndroidActivity(view), activity);

        intent.putExtras(extra);
        MVPOrchestratorUtils.getAndroidActivity(view).startActivity(intent);
    }

    public static void startActivity(IMVPView view, Class<? extends FragmentActivity> activity, Bundle extra, int resultCode)
    {
        Intent intent = new Intent(MVPOrchestratorUtils.getAndroidActivity(view), activity);

        intent.putExtras(extra);
        // Though this overload is named startActivity, it launches for a result, with resultCode
        // as the request code.
        MVPOrchestratorUtils.getAndroidActivity(view).startActivityForResult(intent, resultCode);
    }

}

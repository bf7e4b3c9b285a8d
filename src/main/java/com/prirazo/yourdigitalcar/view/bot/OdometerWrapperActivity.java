/*
 * Hosts OdometerDialogFragment so that a chat bot fragment can ask for an odometer reading and get
 * it back through an activity result. start puts the title, action type, metric flag and variable
 * map into the intent. onCreate reads them, takes the starting distance from the map's "km" entry
 * and shows the dialog once. A confirmed value finishes with RESULT_OK carrying the distance, the
 * action type and the unchanged map. Dismissing the dialog first finishes with no result, which
 * Android reports as RESULT_CANCELED.
 */
package com.prirazo.yourdigitalcar.view.bot;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.prirazo.yourdigitalcar.utils.ChatVarMapUtils;
import com.prirazo.yourdigitalcar.view.dialog.generic.OdometerDialogFragment;
import com.prirazo.yourdigitalcar.view.utils.LocaleManager;

import java.util.HashMap;

public class OdometerWrapperActivity extends AppCompatActivity implements OdometerDialogFragment.OdometerDialogListener {

    /**
     * Echoed back unchanged in the result so the caller can tell which bot action the reading
     * answers.
     */
    private String actionType = null;
    private HashMap<String, String> varMap = null;
    /**
     * Set on confirmation so the dismissal that follows is not treated as a cancel.
     */
    private boolean resultDelivered;

    public static void start(Fragment fragment,
                             String title,
                             boolean isMetric,
                             String actionType,
                             HashMap<String, String> varMap) {
        Intent welcomeIntent = new Intent(fragment.getActivity(), OdometerWrapperActivity.class);
        welcomeIntent.putExtra("title", title);
        welcomeIntent.putExtra("action_type", actionType);
        welcomeIntent.putExtra("metric_system", isMetric);
        welcomeIntent.putExtra("var_map", varMap);
        fragment.startActivityForResult(welcomeIntent, 0xE5);
    }

    public static String getResultActionType(Intent intent) {
        return intent.getStringExtra("result_odometer_action_type");
    }

    /**
     * Returns 0 when the extra is absent, e.g. on a cancelled result.
     */
    public static float getResultDistance(Intent result) {
        return result.getFloatExtra("result_odometer_distance_value", 0);
    }

    public static HashMap<String, String> getResultVarMap(Intent result) {
        return (HashMap<String, String>) result.getSerializableExtra("result_odometer_var_map");
    }

    @Override
    public void onOdometerDismissed() {
        // If a value was already confirmed, finish has already been called, so this only acts on a
        // plain dismissal.
        if (!resultDelivered) {
            finish();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleManager.localizeContext(newBase));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String title = getIntent().getStringExtra("title");
        boolean isMetric = getIntent().getBooleanExtra("metric_system", false);
        actionType = getIntent().getStringExtra("action_type");
        varMap = (HashMap<String, String>) getIntent().getSerializableExtra("var_map");

        // The map's "km" entry sets the dialog's starting value.
        float distanceValue = ChatVarMapUtils.getFloatValue(varMap, "km");

        // After recreation the fragment manager restores the dialog, so it is shown only on a
        // fresh start.
        if (savedInstanceState == null) {
            OdometerDialogFragment.newInstance(title,
                    distanceValue, isMetric, distanceValue, -999f)
                    .show(getSupportFragmentManager(), OdometerDialogFragment.TAG);
        }
    }

    @Override
    public void onValueConfirmed(float value, int units) {
        // The flag is set before the result is built, so a dismissal callback during finish does
        // not take the cancel path.
        resultDelivered = true;

        Intent intent = new Intent();
        intent.putExtra("result_odometer_distance_value", value);
        intent.putExtra("result_odometer_action_type", actionType);
        intent.putExtra("result_odometer_var_map", varMap);
        setResult(RESULT_OK, intent);
        finish();
    }
}

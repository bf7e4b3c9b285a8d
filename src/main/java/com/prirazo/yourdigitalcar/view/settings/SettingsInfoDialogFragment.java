/*
 * Full-screen animated dialog that shows a title and a body text. onCreate reads both from its
 * arguments under bundle_title and bundle_text, and onViewCreated puts them into the views. The
 * toolbar close button dismisses the dialog.
 */
package com.prirazo.yourdigitalcar.view.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.view.dialog.abstracts.AFullScreenAnimationDialogFragment;

public class SettingsInfoDialogFragment extends AFullScreenAnimationDialogFragment
{

    private String title;

    private String text;

    private View closeButton;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Arguments must be set by whoever creates the dialog, because getArguments returning null
        // throws here. A missing key gives a null string, which TextView shows as empty.
        title = getArguments().getString("bundle_title");
        text = getArguments().getString("bundle_text");
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // The view returned by the base class is ignored; the dialog shows the layout inflated on
        // the next line.
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.dialog_settings_info, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        final TextView titleView = view.findViewById(R.id.settings_toolbar_title);
        final TextView textView = view.findViewById(R.id.settings_info_text);

        titleView.setText(title);
        textView.setText(text);

        // The close button is kept in a field, and its only action is to dismiss the dialog.
        closeButton = view.findViewById(R.id.settings_toolbar_close_button);
        closeButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dismiss();
            }
        });
    }
}

/*
 * Binds the previous-configurations header row: after the shared base binding, it writes the count
 * of previous configurations into the header string.
 */
package com.prirazo.yourdigitalcar.view.configurations.adapter;

import android.view.View;
import android.widget.TextView;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.view.modelview.configurations.PreviousConfigurationsHeaderModelView;

public class PreviousConfigurationHeaderViewHolder
            extends ConfigurationsAdapter.AConfigurationViewHolder<PreviousConfigurationsHeaderModelView> {

    private TextView headerText;

    public PreviousConfigurationHeaderViewHolder(View view) {

        super(view, null);

        headerText = view.findViewById(R.id.configurations_previous_header);
    }

    @Override
    void bind(PreviousConfigurationsHeaderModelView mItem) {

        super.bind(mItem);

        // The count is turned into a String before formatting, so the format string gets it as
        // text; for example, 3 becomes "3".
        headerText.setText(String.format(itemView.getContext().getString(R.string.section_configurations_previous_header), String.valueOf(mItem.getPreviousCount())));
    }
}

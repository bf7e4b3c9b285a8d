/*
 * Adapts a list of CarConfigurationModelView items to a RecyclerView, one
 * item_car_configuration_list row per configuration. Each row shows an imported-on line with the
 * formatted upload timestamp and binds a CarConfigurationView. That view's five callbacks are
 * forwarded to the optional UserClickListener, with the row's configuration or the callback's
 * strings. The listener is read at click time, so it can be set after rows are bound; with no
 * listener, clicks do nothing.
 */
package com.prirazo.yourdigitalcar.view.bot.management;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.utils.CommonUtils;
import com.prirazo.yourdigitalcar.view.modelview.bot.management.CarConfigurationModelView;
import com.fennelia.android.ui.widget.customfont.CustomFontTextView;

import java.util.ArrayList;
import java.util.List;

public class CarConfigListAdapter extends RecyclerView.Adapter<CarConfigListAdapter.MyViewHolder> {
    private final LayoutInflater inflater;
    /**
     * Used in bind to look up the imported-on format string.
     */
    private Context context;

    private List<CarConfigurationModelView> items;

    public CarConfigListAdapter(Context context, List<CarConfigurationModelView> items) {
        // Shares the caller's list, so later changes to it are shown once the adapter is
        // notified. A null list is shown as empty.
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    private CarConfigurationModelView getItem(int position) {
        // A null list yields null here. getItemCount then returns 0, however, so no row is ever
        // bound in that state.
        if(this.items==null) return null;
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * Optional and null by default. Each callback checks it at click time rather than capturing it
     * at bind time.
     */
    private UserClickListener userClickListener;

    public void setUserClickListener(UserClickListener userClickListener) {
        this.userClickListener = userClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_car_configuration_list, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder vh, int position) {
        // bind dereferences the configuration, so a null element inside the list throws here.
        vh.bind(getItem(position));
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private CustomFontTextView importedText;

        protected CarConfigurationView configurationView;

        public MyViewHolder(View itemView) {
            super(itemView);
            importedText = (CustomFontTextView) itemView.findViewById(R.id.item_car_configuration_imported_text);
            configurationView = (CarConfigurationView) itemView.findViewById(R.id.car_configuration_view);

        }

        public void bind(final CarConfigurationModelView configuration) {

            // The format resource gets a single argument, the upload timestamp as formatted by
            // CommonUtils.formatDate.
            String importedFormat = String.format(context.getString(R.string.bot_management_previous_configuration_list_imported),
                    CommonUtils.formatDate(configuration.getUploadTimestamp()));
            importedText.setText(importedFormat);

            // The two flags and the type string are passed through to CarConfigurationView
            // unchanged.
            configurationView.bind( configuration, false, true, "see_more_type_second");
            // A fresh callback is set on every bind, so a recycled row reports its current
            // configuration rather than an earlier one. Callbacks map as follows: test drive to
            // onItemDetails, restore to onItemLoad, see more to onItemShare, legal note to
            // onLoadConfiguration, and financial plan to onConfigurationDetails.
            configurationView.setCallback(new CarConfigurationView.IConfigurationViewCallback() {
                @Override
                public void onTestDriveRequested() {
                    if (userClickListener != null)
                        userClickListener.onItemDetails(configuration);
                }

                @Override
                public void onRestoreRequested() {
                    if (userClickListener != null)
                        userClickListener.onItemLoad(configuration);
                }

                @Override
                public void onSeeMoreRequested() {
                    if (userClickListener != null)
                        userClickListener.onItemShare(configuration);
                }

                @Override
                public void onLegalNoteRequested(String url) {
                    if (userClickListener != null) userClickListener.onLoadConfiguration(url);
                }

                @Override
                public void onFinancialPlanRequested( String carName, String configurationID, String configurator) {
                    if (userClickListener != null) {
                        userClickListener.onConfigurationDetails(carName, configurationID, configurator);

                    }

                }
            });

        }
    }

    /**
     * Receiver for row actions. The item methods get the row's configuration, and the two string
     * methods get the values supplied by CarConfigurationView.
     */
    public interface UserClickListener {
        void onItemDetails(CarConfigurationModelView item);
        void onItemShare(CarConfigurationModelView item);
        void onItemLoad(CarConfigurationModelView item);

        void onLoadConfiguration(String ctaUrl);

        void onConfigurationDetails(String carName, String configurationID, String configurator);
    }
}

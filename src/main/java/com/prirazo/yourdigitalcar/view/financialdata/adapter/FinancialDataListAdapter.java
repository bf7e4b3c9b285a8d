/*
 * Shows a mixed list of financial rows in a RecyclerView: titles, plain service costs, checkable
 * service costs, disclaimers and separators. getItemViewType maps each item's runtime class to one
 * of the view-type constants, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder casts holder and item back and hands them to a bind method. Checkable rows
 * write their checked state straight into the shared items list and report each accepted change
 * through the listener. Every holder is an inner class so its constructor can read the adapter's
 * padding fields.
 */
package com.prirazo.yourdigitalcar.view.financialdata.adapter;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.view.modelview.financialdata.FinancialBaseData;
import com.prirazo.yourdigitalcar.view.modelview.financialdata.FinancialDataDisclaimer;
import com.prirazo.yourdigitalcar.view.modelview.financialdata.FinancialDataTitle;
import com.prirazo.yourdigitalcar.view.modelview.financialdata.Separator;
import com.prirazo.yourdigitalcar.view.modelview.financialdata.ServiceCost;
import com.prirazo.yourdigitalcar.view.modelview.financialdata.ServiceCostCheck;
import com.prirazo.yourdigitalcar.view.ui.helper.TooltipHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.commons.lang3.StringUtils;

public class FinancialDataListAdapter extends RecyclerView.Adapter<FinancialDataListAdapter.FinancialDataBaseViewHolder> {

    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder; they only
     * need to differ from each other and from -1, the code for an unrecognised item.
     */
    private final int separatorViewType = 10;
    private final int titleViewType = 11;
    private final int serviceCostViewType = 12;
    private final int serviceCostCheckViewType = 13;
    private final int disclaimerViewType = 14;

    /**
     * Read once from dimension resources in the constructor and applied as root padding by every
     * view holder; getDimension returns a float, which is truncated here to whole pixels.
     */
    private final int horizontalPadding;
    private final int verticalPadding;

    private final Context context;
    private final LayoutInflater inflater;

    /**
     * Shared with the check-row listeners, which read and change the ServiceCostCheck entries in
     * place; the list passed in is kept by reference.
     */
    private List<FinancialBaseData> items;

    /**
     * Optional; when it is null, notifyListener skips the callback.
     */
    private FinancialDataListAdapterListener listener;

    /**
     * Callback fired after a user tap changes a checkable row's stored state, so the owner can
     * react to the new selection.
     */
    public interface FinancialDataListAdapterListener {
        void onDataChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Classification is by runtime class, tested in this order; an item matching none of the
        // five classes gets -1, which onCreateViewHolder sends to its default separator branch.
        Object item = items.get(position);

        if(item instanceof ServiceCost) {
            return serviceCostViewType;
        } else if(item instanceof ServiceCostCheck) {
            return serviceCostCheckViewType;
        } else if(item instanceof Separator) {
            return separatorViewType;
        } else if(item instanceof FinancialDataTitle) {
            return titleViewType;
        } else if(item instanceof FinancialDataDisclaimer) {
            return disclaimerViewType;
        }

        return -1;
    }

    public void setItems(List<FinancialBaseData> items) {
        // Null becomes an empty list, so the binders and the check loops can iterate without null
        // checks; the whole list is rebound because no per-item difference is computed.
        this.items = (items == null ? new ArrayList<>() : items);
        notifyDataSetChanged();
    }

    /**
     * The paddings are resolved here because every view holder reads them in its own constructor,
     * before any binding happens.
     */
    public FinancialDataListAdapter(@NonNull Context context, List<FinancialBaseData> items, FinancialDataListAdapterListener listener) {

        horizontalPadding = (int)context.getResources().getDimension(R.dimen.financial_data_list_horizzontal_space);
        verticalPadding = (int)context.getResources().getDimension(R.dimen.financial_data_list_vertical_space);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
        this.items = (items == null ? new ArrayList<>() : items);
    }

    public void setListener(FinancialDataListAdapterListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public FinancialDataBaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        FinancialDataBaseViewHolder viewHolder = null;
        // Switching on these fields compiles because they are final int fields with constant
        // initialisers, which Java treats as constant expressions.
        switch(viewType) {
            case titleViewType:
                viewHolder = new FinancialDataTitleViewHolder(inflater.inflate(R.layout.item_financial_data_title, parent, false));
                break;
            case serviceCostViewType:
                viewHolder = new FinancialDataViewHolder(inflater.inflate(R.layout.item_financial_data, parent, false));
                break;
            case serviceCostCheckViewType:
                viewHolder = new FinancialDataCheckViewHolder(inflater.inflate(R.layout.item_financial_data_check, parent, false));
                break;
            case disclaimerViewType:
                viewHolder = new FinancialDataDisclaimerViewHolder(inflater.inflate(R.layout.item_financial_data_disclaimer, parent, false));
                break;
            case separatorViewType:
                viewHolder = new SeparatorViewHolder(inflater.inflate(R.layout.item_financial_data_separator, parent, false));
                break;
            // An unknown type (getItemViewType's -1) gets a separator layout, so an unexpected
            // item shows as a plain row instead of failing; its bind step does nothing.
            default:
                viewHolder = new SeparatorViewHolder(inflater.inflate(R.layout.item_financial_data_separator, parent, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final FinancialDataBaseViewHolder viewHolder, int position) {
        FinancialBaseData item = items.get(position);
        // Every row type, separators included, takes its background from the item's colour
        // resource id, so each FinancialBaseData must supply a valid colour resource.
        viewHolder.itemView.setBackgroundColor(ContextCompat.getColor(context, item.getBkgColorID()));

        // Dispatch is on the holder's class, which matches the item's class because both come from
        // the same getItemViewType code; that is why the item casts below hold.
        if(viewHolder instanceof FinancialDataTitleViewHolder) {
            bindTitle((FinancialDataTitleViewHolder)viewHolder, (FinancialDataTitle)item);
        } else if(viewHolder instanceof FinancialDataViewHolder) {
            bindServiceCost((FinancialDataViewHolder)viewHolder, (ServiceCost)item);
        } else if(viewHolder instanceof FinancialDataCheckViewHolder) {
            bindServiceCostCheck((FinancialDataCheckViewHolder)viewHolder, (ServiceCostCheck)item);
        } else if(viewHolder instanceof FinancialDataDisclaimerViewHolder) {
            bindDisclaimer((FinancialDataDisclaimerViewHolder)viewHolder, (FinancialDataDisclaimer)item);
        } else if(viewHolder instanceof SeparatorViewHolder) {
            //Nothing to do
        }
    }

    private void bindTitle(FinancialDataTitleViewHolder viewHolder, FinancialDataTitle title) {
        // defaultString shows a null title as empty text.
        viewHolder.titleView.setText(StringUtils.defaultString(title.getTitle()));
    }

    public void bindServiceCost(FinancialDataViewHolder viewHolder, final ServiceCost serviceCost) {
        viewHolder.titleView.setText(StringUtils.defaultString(serviceCost.getTitle()));
        viewHolder.descriptionView.setText(serviceCost.getPrice());

        // An empty or null info string hides the info icon and removes its click handler, so a
        // recycled holder does not keep a tooltip from an earlier item.
        if(TextUtils.isEmpty(serviceCost.getInfo())) {
            viewHolder.infoView.setVisibility(View.GONE);
            viewHolder.infoView.setOnClickListener(null);
        } else {
            viewHolder.infoView.setVisibility(View.VISIBLE);

            viewHolder.infoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TooltipHelper tooltip = new TooltipHelper(view);
                    // The info text may contain HTML entities; unescapeHtml4 turns ones such as
                    // &amp; back into & before the tooltip shows it under the row title.
                    tooltip.show(serviceCost.getTitle(), null, StringEscapeUtils.unescapeHtml4(serviceCost.getInfo()));
                }
            });
        }
    }

    private void bindServiceCostCheck(final FinancialDataCheckViewHolder viewHolder, final ServiceCostCheck serviceCostCheck) {
        viewHolder.titleView.setText(StringUtils.defaultString(serviceCostCheck.getTitle()));
        viewHolder.descriptionView.setText(serviceCostCheck.getPrice());

        // Type 1 rows form a single-choice group and type 0 rows are independent toggles, as the
        // change listener below enforces.
        if(serviceCostCheck.getType() == 1) {
            //If there is at most one check of this type I have to hide the check otherwise I have to display it.
            int nMulti = 0;

            // The whole list is scanned again each time a type-1 row is bound, so this cost grows
            // with the list length.
            for(FinancialBaseData baseData : items) {
                if(baseData instanceof ServiceCostCheck) {
                    if(((ServiceCostCheck)baseData).getType() == 1) {
                        nMulti++;
                    }
                }
            }

            // Example: two type-1 rows give nMulti 2 and both show their boxes; a single one gives
            // 1, so its box and placeholder are both GONE and the choice stays fixed. When the box
            // is shown, fakeCheckView stays INVISIBLE and so still takes its layout space.
            if(nMulti <= 1) {
                viewHolder.checkBox.setVisibility(View.GONE);
                viewHolder.fakeCheckView.setVisibility(View.GONE);
            } else {
                viewHolder.checkBox.setVisibility(View.VISIBLE);
                viewHolder.fakeCheckView.setVisibility(View.INVISIBLE);
            }
        } else {
            viewHolder.checkBox.setVisibility(View.VISIBLE);
            viewHolder.fakeCheckView.setVisibility(View.INVISIBLE);
        }

        // The old listener is detached before setChecked, so restoring a recycled holder's state
        // does not fire the previous item's callback and rewrite that item's model.
        viewHolder.checkBox.setOnCheckedChangeListener(null);
        viewHolder.checkBox.setChecked(serviceCostCheck.isChecked());
        // Returning false leaves the touch to the CheckBox's own handling, so taps still toggle it
        // and reach the change listener.
        viewHolder.checkBox.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return false;
            }
        });

        viewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton checkBox, boolean b) {
                // Type 1: checking a row stores it, clears every other type-1 row, notifies the
                // owner and rebinds the whole list so the cleared boxes redraw. Unchecking the
                // selected row is refused by forcing the box back to checked, which re-enters this
                // callback with true and runs the checking branch again. Example: with rows A
                // (checked), B and C, tapping B leaves only B checked.
                if(serviceCostCheck.getType() == 1) {
                    if(b) {
                        serviceCostCheck.setChecked(b);

                        for(FinancialBaseData baseData : items) {
                            if(baseData instanceof ServiceCostCheck) {
                                if(((ServiceCostCheck)baseData).getType() == 1) {
                                    // The tapped row is skipped by id, so it keeps the checked
                                    // state just set on it.
                                    if(!serviceCostCheck.getId().equals(baseData.getId())) {
                                        ((ServiceCostCheck) baseData).setChecked(false);
                                    }
                                }
                            }
                        }

                        notifyListener();
                        notifyDataSetChanged();
                    } else {
                        if(serviceCostCheck.isChecked()) {
                            checkBox.setChecked(true);
                        }
                    }
                } else if(serviceCostCheck.getType() == 0) {
                    // Type 0 rows copy the box's state into the model and notify the owner without
                    // a rebind, since no other row changes; other type values update nothing.
                    serviceCostCheck.setChecked(b);
                    notifyListener();
                }
            }
        });

        // The info icon is handled the same way as in bindServiceCost.
        if(TextUtils.isEmpty(serviceCostCheck.getInfo())) {
            viewHolder.infoView.setVisibility(View.GONE);
            viewHolder.infoView.setOnClickListener(null);
        } else {
            viewHolder.infoView.setVisibility(View.VISIBLE);

            viewHolder.infoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TooltipHelper tooltip = new TooltipHelper(view);
                    tooltip.show(serviceCostCheck.getTitle(), null, StringEscapeUtils.unescapeHtml4(serviceCostCheck.getInfo()));
                }
            });
        }
    }

    private void bindDisclaimer(FinancialDataDisclaimerViewHolder viewHolder, FinancialDataDisclaimer disclaimer) {
        Spanned legal = null;

        // FROM_HTML_MODE_LEGACY on API 24 and later matches the behaviour of the one-argument
        // fromHtml used on older releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            legal = Html.fromHtml(disclaimer.getText(), Html.FROM_HTML_MODE_LEGACY);
        } else {
            legal = Html.fromHtml(disclaimer.getText());
        }

        viewHolder.legalTextView.setText(legal);
        // LinkMovementMethod makes anchor tags in the disclaimer clickable; without it the links
        // are drawn but do not respond to taps.
        viewHolder.legalTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Base class for all row holders; it is inner so it can read the adapter's padding, which
     * replaces any padding set on the layout's root.
     */
    public class FinancialDataBaseViewHolder  extends RecyclerView.ViewHolder {
        public FinancialDataBaseViewHolder(View view) {
            super(view);

            ///Apply the padding to the root view
            view.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        }
    }

    public class SeparatorViewHolder  extends FinancialDataBaseViewHolder {
        public SeparatorViewHolder(View view) {
            super(view);
        }
    }

    public class FinancialDataTitleViewHolder extends FinancialDataBaseViewHolder {
        private final TextView titleView;

        public FinancialDataTitleViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.item_financial_data_title);
        }
    }

    public class FinancialDataViewHolder  extends FinancialDataBaseViewHolder {
        private final TextView titleView;
        private final TextView descriptionView;
        private final View infoView;

        public FinancialDataViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.item_financial_data_title);
            descriptionView = view.findViewById(R.id.item_financial_data_description);
            infoView = view.findViewById(R.id.item_financial_data_info);
        }
    }

    /**
     * Holds both a real CheckBox and a placeholder view; bindServiceCostCheck switches their
     * visibility together.
     */
    public class FinancialDataCheckViewHolder  extends FinancialDataBaseViewHolder {
        private final TextView titleView;
        private final TextView descriptionView;
        private final View infoView;
        private final CheckBox checkBox;
        private final View fakeCheckView;

        public FinancialDataCheckViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.item_financial_data_title);
            descriptionView = view.findViewById(R.id.item_financial_data_description);
            infoView = view.findViewById(R.id.item_financial_data_info);
            checkBox = view.findViewById(R.id.item_financial_data_check);
            fakeCheckView = view.findViewById(R.id.item_financial_data_check_fake);
        }
    }

    public class FinancialDataDisclaimerViewHolder  extends FinancialDataBaseViewHolder {
        private final TextView legalTextView;

        public FinancialDataDisclaimerViewHolder(View view) {
            super(view);
            legalTextView = view.findViewById(R.id.item_financial_data_legal);
        }
    }

    /**
     * Called only from the check-row change handler, after the model has been updated.
     */
    private void notifyListener() {
        if(listener != null) {
            listener.onDataChanged();
        }
    }
}

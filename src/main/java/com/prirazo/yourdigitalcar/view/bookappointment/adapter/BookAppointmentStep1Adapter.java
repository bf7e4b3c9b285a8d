/*
 * Shows an expandable checklist in which intervention rows (type 0) can own car repair sub-rows
 * (type 1), using BaseMultiItemQuickAdapter's expand and collapse support. An intervention's
 * checkbox mirrors its expanded state when it has sub-items and its selected flag otherwise, while
 * a repair row's checkbox mirrors its expanded flag. Tapping an intervention toggles its
 * expansion, updates its selected flag and reports the change through the optional
 * OnInterventionListener.
 */
package com.prirazo.yourdigitalcar.view.bookappointment.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.model.local.bookappointment.CarInterventionItem;
import com.prirazo.yourdigitalcar.model.local.bookappointment.CarRepairItem;
import com.prirazo.yourdigitalcar.model.local.bookappointment.ParcelableMultiItemEntity;

import java.util.List;

public class BookAppointmentStep1Adapter extends BaseMultiItemQuickAdapter<ParcelableMultiItemEntity,
        BaseViewHolder> {

    /**
     * Optional: when it is null, intervention taps still update state but nothing is reported.
     */
    private OnInterventionListener interventionListener;

    public BookAppointmentStep1Adapter(List<ParcelableMultiItemEntity> data) {
        super(data);
        // 0: intervention row, 1: car repair row
        addItemType(0, R.layout.item_intervention);
        addItemType(1, R.layout.item_car_repair);
    }

    public void setInterventionListener(OnInterventionListener listener) {
        this.interventionListener = listener;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final ParcelableMultiItemEntity item) {
        switch (holder.getItemViewType()) {
            case 0:
                holder.setText(R.id.tv_intervention_name,
                        CarInterventionItem.class.cast(item).getTitle());
                final CheckBox interventionCheckBox = (CheckBox) holder.getView(R.id.cb_intervention);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is read at click time, not bind time, because expanding or
                        // collapsing other rows shifts positions after this row was bound.
                        int pos = holder.getAdapterPosition();
                        if (CarInterventionItem.class.cast(item).hasSubItem()) {
                            // Before collapsing, every sub-item's expanded flag is cleared; repair
                            // checkboxes display that flag, so re-expanding shows all repairs
                            // unchecked.
                            if (CarInterventionItem.class.cast(item).isExpanded()) {
                                for (CarRepairItem subItem : (CarInterventionItem.class.cast(item).getSubItems())) {
                                    subItem.setExpanded(false);
                                }
                                collapse(pos);
                            } else {
                                expand(pos);
                            }
                        }
                        // The toggle runs whether or not the item has sub-items. For an expandable
                        // item it flips together with the expand or collapse above, because the
                        // bound checkbox mirrors isExpanded.
                        interventionCheckBox.toggle();
                        CarInterventionItem.class.cast(item).setSelected(interventionCheckBox.isChecked());
                        if (interventionListener != null) {
                            interventionListener.onInterventionToggled(holder.getAdapterPosition(),
                                    interventionCheckBox.isChecked());
                        }
                    }
                });
                if (CarInterventionItem.class.cast(item).hasSubItem()) {
                    interventionCheckBox.setChecked(CarInterventionItem.class.cast(item).isExpanded());
                } else {
                    interventionCheckBox.setChecked(CarInterventionItem.class.cast(item).isSelected());
                }
                // The bottom divider shows on the row at position 2 when that row is expanded, or
                // on the second-to-last row; with 6 items, that is position 4.
                holder.setVisible(R.id.divider_bottom, (holder.getAdapterPosition() == 2 &&
                        CarInterventionItem.class.cast(item).isExpanded()) ||
                        holder.getAdapterPosition() == (getItemCount() - 2));
                break;
            case 1:
                holder.setText(R.id.tv_intervention_name,
                        CarRepairItem.class.cast(item).getTitle());
                final CheckBox repairCheckBox = (CheckBox) holder.getView(R.id.cb_repair);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        repairCheckBox.toggle();
                        // A repair's selection is stored in its expanded flag, the same flag the
                        // bind below reads back.
                        CarRepairItem.class.cast(item).setExpanded(repairCheckBox.isChecked());
                    }
                });

                repairCheckBox.setChecked(CarRepairItem.class.cast(item).isExpanded());
                break;
        }
    }

    public interface OnInterventionListener {
        /**
         * The boolean passed is the intervention checkbox's checked state after the toggle.
         */
        void onInterventionToggled(int position, boolean isExpanded);
    }
}

/*
 * Lists cars with an image, a formatted name and a switch that marks each car visible or hidden.
 * An AtomicInteger shared by all rows counts the active cars, and the switch listener refuses to
 * turn off the last one by snapping the switch back on. The count is recomputed whenever the list
 * is set and then kept in step one toggle at a time. A non-null list given to the constructor is
 * used directly as the backing list.
 */
package com.prirazo.yourdigitalcar.view.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.utils.ImageLoaderUtils;
import com.prirazo.yourdigitalcar.utils.SymbolUiUtils;
import com.prirazo.yourdigitalcar.view.modelview.main.CarVisibilityModelView;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import jp.wasabeef.picasso.transformations.CropSquareTransformation;

public class ViewOptionsAdapter extends RecyclerView.Adapter<ViewOptionsAdapter.MyViewHolder> {
    private final LayoutInflater inflater;

    private final List<CarVisibilityModelView> items;
    /**
     * Matches the number of active entries as long as changes go through the switches; edits made
     * to the models elsewhere are only picked up by the next setItems.
     */
    private AtomicInteger activeCount;

    public ViewOptionsAdapter(Context context, List<CarVisibilityModelView> items) {
        this.inflater = LayoutInflater.from(context);
        // The caller's list object is kept, not copied, so setItems clearing it also clears the
        // caller's list.
        this.items = items == null ? new ArrayList<>() :items ;
        this.activeCount=countActive(items);

    }

    /**
     * Counts entries whose isActive is true; for three cars with two active it returns 2, and for
     * null it returns 0.
     */
    private AtomicInteger countActive(List<CarVisibilityModelView> items){
        int i=0;
        if(items!=null){
            for(CarVisibilityModelView c:items){
                if(c.isActive()) i++;
            }
        }
        return new AtomicInteger(i);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
    public void setItems(List<CarVisibilityModelView> items) {

        // The argument is copied first because it may be the same object as this.items, and
        // clearing before copying would empty it before addAll runs.
        List<CarVisibilityModelView> source = items == null ? null : new ArrayList<>(items);
        this.items.clear();
        if(source!=null) this.items.addAll(source);
        // A new AtomicInteger replaces the old one; listeners attached during earlier binds still
        // refer to the old counter until their rows are bound again.
        activeCount = countActive(this.items);
        notifyDataSetChanged();
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MyViewHolder(inflater.inflate(R.layout.item_list_view_option_car, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
        myViewHolder.bind(items.get(i));
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private final ImageView imageView;
        private final TextView labelView;
        private final SwitchButton switchButton;
        public MyViewHolder(View itemView) {
            super(itemView);
            this.imageView = itemView.findViewById(R.id.view_option_car_item_image);
            this.labelView = itemView.findViewById(R.id.view_option_car_item_label);
            this.switchButton = itemView.findViewById(R.id.view_option_car_item_switch);
        }

        public void bind(CarVisibilityModelView model){
            ImageLoaderUtils.newImageLoader(itemView.getContext())
                    .loadUrl(model.getImgUrl())
                    .setImageView(imageView)
                    .transform(new CropSquareTransformation())
                    .placeholder(R.drawable.shape_car_avatar_placeholder)
                    .error(R.drawable.shape_car_avatar_placeholder).show();
            // detach the listener of a previously bound item before restoring the state
            switchButton.setOnCheckedChangeListener(null);
            // Set while no listener is attached, so restoring a recycled row's state neither
            // changes the count nor alters the model.
            switchButton.setChecked(model.isActive());
            SymbolUiUtils.setFormattedText(labelView,model.getCarName());
            switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                    if (checked){
                        // Turning a car on always updates the model and adds one to the count.
                        model.setActive(checked);
                        activeCount.incrementAndGet();
                    }
                    else{
                        // at least one car has to stay visible
                        if(activeCount.get()>1) {
                            // With a count of 2, turning one car off leaves 1; turning off the
                            // remaining car then takes the else branch, so the model stays active.
                            activeCount.decrementAndGet();
                            model.setActive(checked);
                        }
                        else{
                            // The listener is detached while the switch is forced back on so the
                            // reset does not call this method again, then the same listener is
                            // attached once more.
                            switchButton.setOnCheckedChangeListener(null);
                            switchButton.setChecked(true);
                            switchButton.setOnCheckedChangeListener(this);
                        }
                    }
                }
            });

        }
    }
}

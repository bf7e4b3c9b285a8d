/*
 * Shows a vertical list of labelled groups of cars, and each group lays out its own cars through a
 * nested CarSelectionRowListAdapter. The outer adapter keeps its own list of groups, which
 * setItems replaces before redrawing everything. Each view holder builds its nested list and
 * adapter once, when it is created, and passes them the same selection listener. After that,
 * binding only changes the label text and hands the group's cars to the nested adapter.
 */
package com.prirazo.yourdigitalcar.view.main.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.view.modelview.CarSelectionItemModelView;
import com.prirazo.yourdigitalcar.view.modelview.main.CarVisibilityModelView;
import com.prirazo.yourdigitalcar.view.ui.decorator.SpacesHorizontalItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class CarSelectionListAdapter extends RecyclerView.Adapter<CarSelectionListAdapter.CarSelectionViewHolder> {

    /**
     * A private list filled from the caller's list, so later additions or removals in the caller's
     * list are not seen until setItems is called again.
     */
    private final List<CarSelectionItemModelView> items;

    /**
     * Created from the first parent's context in onCreateViewHolder and reused for every later
     * holder.
     */
    private LayoutInflater inflater;
    private final ICarSelectionListListener listener;

    /**
     * A null cars list gives an empty adapter instead of failing.
     */
    public CarSelectionListAdapter(List<CarSelectionItemModelView> cars, ICarSelectionListListener listener) {
        this.listener = listener;
        this.items = new ArrayList<>();
        if (cars != null) {
            items.addAll(cars);
        }
    }

    private CarSelectionItemModelView getItem(int position) {
        return items.get(position);
    }

    public void setItems(List<CarSelectionItemModelView> carSelectionItemModelViews) {
        items.clear();
        if (carSelectionItemModelViews != null) {
            items.addAll(carSelectionItemModelViews);
        }
        // A full refresh is needed because the new list may differ from the old one in both length
        // and order.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public CarSelectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        return new CarSelectionViewHolder(inflater.inflate(R.layout.item_list_car_selection, parent, false), listener);
    }

    @Override
    public void onBindViewHolder(CarSelectionViewHolder holder, int position) {
        holder.bind(getItem(position));
    }

    /**
     * Each holder owns one nested RecyclerView and its adapter for its whole life, so recycling
     * the holder reuses them instead of rebuilding them.
     */
    public static class CarSelectionViewHolder extends RecyclerView.ViewHolder {

        private final TextView labelView;
        private final RecyclerView recyclerView;

        private final CarSelectionRowListAdapter rowAdapter;

        public CarSelectionViewHolder(View itemView, ICarSelectionListListener listener) {
            super(itemView);

            this.labelView = itemView.findViewById(R.id.car_selection_row_label);
            this.recyclerView = itemView.findViewById(R.id.car_selection_row_recycler);

            // The default orientation of LinearLayoutManager is vertical, so the rows of cars
            // stack one below another.
            this.recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
            this.recyclerView.addItemDecoration(new SpacesHorizontalItemDecoration(
                    itemView.getContext().getResources().getDimensionPixelSize(R.dimen.car_selection_row_item_vertical),
                    itemView.getContext().getResources().getDimensionPixelSize(R.dimen.car_selection_row_item_horizontal)
            ));

            // Starts with no cars; bind fills it later through setCars, which regroups the cars
            // and redraws.
            this.rowAdapter = new CarSelectionRowListAdapter(null, listener);
            this.recyclerView.setAdapter(rowAdapter);
        }

        public void bind(CarSelectionItemModelView carSelectionItemModelView) {
            // defaultString turns a null label into an empty string, which replaces text left over
            // from an earlier bind.
            this.labelView.setText(StringUtils.defaultString(carSelectionItemModelView.getLabel()));
            this.rowAdapter.setCars(carSelectionItemModelView.getList());
        }
    }

    /**
     * Called after the nested adapter has already flipped the car's active flag, so the car passed
     * in carries its new state.
     */
    public interface ICarSelectionListListener {
        void onCarSelected(CarVisibilityModelView car);
    }
}

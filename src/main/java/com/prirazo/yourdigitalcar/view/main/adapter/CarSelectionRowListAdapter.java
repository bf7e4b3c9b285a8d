/*
 * Splits a flat list of cars into rows of up to four and draws each row in a layout with four
 * fixed slots. The rows are rebuilt in the constructor and in setCars, and both then call
 * updateDigitalFlag to record whether any car is digital, which decides how the digital markers
 * are drawn. Clicking a car that is not digital flips its active flag on the model object itself.
 * The wrapped listener then redraws every row before passing the car on to the outer callback. The
 * slot sizes live in static fields of the holder, read from resources only while they are still
 * zero.
 */
package com.prirazo.yourdigitalcar.view.main.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.utils.ImageLoaderUtils;
import com.prirazo.yourdigitalcar.utils.SymbolUiUtils;
import com.prirazo.yourdigitalcar.view.modelview.main.CarVisibilityModelView;

import java.util.ArrayList;
import java.util.List;

public class CarSelectionRowListAdapter extends RecyclerView.Adapter<CarSelectionRowListAdapter.CarSelectionRowViewHolder> {

    /**
     * Every inner list holds one to four cars, and only the last one can be shorter; for example,
     * 6 cars give rows of 4 and 2.
     */
    private final List<List<CarVisibilityModelView>> rows = new ArrayList<>();

    private LayoutInflater inflater;
    /**
     * True when no car in rows is digital; bindItem then removes the markers entirely instead of
     * only making them invisible.
     */
    private boolean noDigitalCars;
    private final CarSelectionListAdapter.ICarSelectionListListener itemClickListener;

    public CarSelectionRowListAdapter(List<CarVisibilityModelView> cars, CarSelectionListAdapter.ICarSelectionListListener listener) {
        // Wraps the caller's listener so that each toggle first requests a redraw of all rows,
        // then forwards the car.
        this.itemClickListener = new CarSelectionListAdapter.ICarSelectionListListener() {
            @Override
            public void onCarSelected(CarVisibilityModelView car) {
                notifyDataSetChanged();
                listener.onCarSelected(car);
            }
        };
        this.rows.clear();
        if (cars != null) {
            addRows(cars);
        }
        updateDigitalFlag();
    }

    /**
     * Opens a new row at every index divisible by four: with 9 cars, indices 0, 4 and 8 start
     * rows, giving rows of 4, 4 and 1. Index 0 always opens a row, so currentRow is set before the
     * first add. This method appends to rows and never clears it, so callers clear it first.
     */
    private void addRows(List<CarVisibilityModelView> carVisibilityModelViews) {
        int i = 0;
        List<CarVisibilityModelView> currentRow = null;
        for (CarVisibilityModelView car : carVisibilityModelViews) {
            if ((i % 4) == 0) {
                currentRow = new ArrayList<>();
                rows.add(currentRow);
            }
            currentRow.add(car);
            i++;
        }
    }

    /**
     * Returns a whole row, not a single car.
     */
    private List<CarVisibilityModelView> getItem(int position) {
        return rows.get(position);
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public CarSelectionRowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        return new CarSelectionRowViewHolder(inflater.inflate(R.layout.item_list_car_row_selection, parent, false), rows);
    }

    /**
     * A null list leaves zero rows, and the flag update then sets noDigitalCars to true.
     */
    public void setCars(List<CarVisibilityModelView> carVisibilityModelViews) {
        rows.clear();
        if (carVisibilityModelViews != null) {
            addRows(carVisibilityModelViews);
        }
        updateDigitalFlag();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(CarSelectionRowViewHolder holder, int position) {
        holder.bind(getItem(position), noDigitalCars, itemClickListener);
    }

    /**
     * Returns at the first digital car it finds; empty rows reach the end and set the flag to
     * true.
     */
    private void updateDigitalFlag() {
        for (List<CarVisibilityModelView> row: rows) {
            for (CarVisibilityModelView car: row) {
                if (car.isDigital()) {
                    noDigitalCars = false;
                    return;
                }
            }
        }
        noDigitalCars = true;
    }

    public static class CarSelectionRowViewHolder extends RecyclerView.ViewHolder {

        private final ArrayList<View> positionViews;
        private final List<List<CarVisibilityModelView>> rows;

        /**
         * Shared by all holders and loaded only while still zero, so the resources are read
         * through the first holder's view.
         */
        private static int selectedWidth;
        private static int itemWidth;

        CarSelectionRowViewHolder(View itemView, List<List<CarVisibilityModelView>> rows) {
            super(itemView);
            this.rows = rows;
            if (selectedWidth == 0) {
                selectedWidth = itemView.getResources().getDimensionPixelSize(R.dimen.car_selection_row_item_selected_width);
            }
            if (itemWidth == 0) {
                itemWidth = itemView.getResources().getDimensionPixelSize(R.dimen.car_selection_row_item_width);
            }
            // Four slots that match the layout's four position views and the row size of four used
            // in addRows.
            this.positionViews = new ArrayList<>(4);
            this.positionViews.add(itemView.findViewById(R.id.item_car_row_position_1));
            this.positionViews.add(itemView.findViewById(R.id.item_car_row_position_2));
            this.positionViews.add(itemView.findViewById(R.id.item_car_row_position_3));
            this.positionViews.add(itemView.findViewById(R.id.item_car_row_position_4));
        }

        public void bind(List<CarVisibilityModelView> carVisibilityModelViews,
                         boolean noDigitalCars,
                         CarSelectionListAdapter.ICarSelectionListListener itemClickListener) {

            // Slots past the end of the row are hidden; a row of 2 shows slots 1 and 2 and hides 3
            // and 4. Visible slots are set to VISIBLE again because a recycled holder may have
            // hidden them earlier.
            int i = 0;
            for (View v : this.positionViews) {
                if (i >= carVisibilityModelViews.size()) {
                    v.setVisibility(View.GONE);
                } else {
                    v.setVisibility(View.VISIBLE);
                    bindItem(v, carVisibilityModelViews.get(i), noDigitalCars, itemClickListener);
                }
                i++;
            }
        }

        private void bindItem(View v,
                              CarVisibilityModelView car,
                              boolean noDigitalCars,
                              CarSelectionListAdapter.ICarSelectionListListener itemClickListener) {

            View selectedCheckSelectedView = v.findViewById(R.id.car_selection_row_item_check_selected);
            View selectedImgContainerView = v.findViewById(R.id.car_selection_row_item_img_container);
            ImageView selectedImgView = v.findViewById(R.id.car_selection_row_item_img);
            View selectedMaskView = v.findViewById(R.id.car_selection_row_item_mask);
            TextView selectedLabelView = v.findViewById(R.id.car_selection_row_item_label);
            View selectedDigitalMarkerView = v.findViewById(R.id.car_selection_row_item_digital_marker);

            ImageLoaderUtils.newImageLoader(v.getContext())
                    .loadUrl(car.getImgUrl())
                    .setImageView(selectedImgView)
                    .show();

            // An active car gets the selected size for both width and height, any other car the
            // normal size; setLayoutParams applies the change.
            ViewGroup.LayoutParams lp = selectedImgContainerView.getLayoutParams();
            if (car.isActive()) {
                lp.width = lp.height = CarSelectionRowViewHolder.selectedWidth;
                selectedCheckSelectedView.setVisibility(View.VISIBLE);
                selectedMaskView.setVisibility(View.VISIBLE);
            } else {
                lp.width = lp.height = CarSelectionRowViewHolder.itemWidth;
                selectedCheckSelectedView.setVisibility(View.GONE);
                selectedMaskView.setVisibility(View.GONE);
            }
            selectedImgContainerView.setLayoutParams(lp);

            // Three cases: no digital car in the whole list removes the marker (GONE); a digital
            // car shows it; any other car keeps its space (INVISIBLE), so its slot is laid out the
            // same way as a digital car's slot.
            if (noDigitalCars) {
                selectedDigitalMarkerView.setVisibility(View.GONE);
            } else {
                if (car.isDigital()) {
                    selectedDigitalMarkerView.setVisibility(View.VISIBLE);
                } else {
                    selectedDigitalMarkerView.setVisibility(View.INVISIBLE);
                }
            }

            SymbolUiUtils.setFormattedText(selectedLabelView, car.getCarName());

            // Set again on every bind, so the handler captures the car that is currently in this
            // slot.
            v.setOnClickListener(view -> {
                // digital cars can't be selected/unselected
                if (car.isDigital()) {
                    return;
                }
                // Changes the shared model object directly; that flag is what the redraw and the
                // outer callback then read.
                car.setActive(!car.isActive());
                itemClickListener.onCarSelected(car);
            });
        }
    }
}

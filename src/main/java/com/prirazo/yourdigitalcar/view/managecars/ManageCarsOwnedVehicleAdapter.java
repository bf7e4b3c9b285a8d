/*
 * Backs a RecyclerView of owned vehicles. The adapter keeps its own copy of the vehicle list and
 * inflates one item layout per row. A private view holder fills each row with the vehicle image,
 * the model and the optional nickname, plate and VIN lines. Tapping a row passes its vehicle to
 * the callback given at construction. updateVehicles replaces the whole copy and redraws every
 * row, so callers change the shown data through it rather than by editing the list they passed in.
 */
package com.prirazo.yourdigitalcar.view.managecars;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.utils.ImageLoaderUtils;
import com.prirazo.yourdigitalcar.view.modelview.managecars.OwnedVehicleModelView;
import com.squareup.picasso.Callback;

import java.util.ArrayList;
import java.util.List;

public class ManageCarsOwnedVehicleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	/**
	 * The adapter owns this list and fills it by copying, so later edits to a caller's list are
	 * not seen until updateVehicles runs. It starts empty, so a null input gives zero rows.
	 */
	private List<OwnedVehicleModelView> ownedVehicles = new ArrayList<>();
	/**
	 * Used only inside the click listeners set during binding, so it is first called when a row is
	 * tapped.
	 */
	private ManageCarsOwnedVehicleCallback callback;

	public ManageCarsOwnedVehicleAdapter(List<OwnedVehicleModelView> ownedVehicles, ManageCarsOwnedVehicleCallback callback) {
		if(ownedVehicles != null) {
			this.ownedVehicles.addAll(ownedVehicles);
		}

		this.callback = callback;
	}

	@Override
	public int getItemCount() {
		return ownedVehicles.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The cast holds because onCreateViewHolder only ever returns a ManageCarViewHolder and
		// there is a single view type.
		OwnedVehicleModelView vehicle = ownedVehicles.get(position);

		((ManageCarViewHolder) holder).bind(position, vehicle);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// attachToRoot is false because the RecyclerView adds the row view itself.
		View newView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_manage_cars, parent, false);

		return new ManageCarViewHolder(newView);
	}

	public void updateVehicles(List<OwnedVehicleModelView> vehiclesList) {
		// Clearing first means a null argument empties the list instead of leaving stale rows.
		// notifyDataSetChanged then rebinds every visible row, since no per-item changes are
		// tracked.
		ownedVehicles.clear();
		if(vehiclesList != null) {
			ownedVehicles.addAll(vehiclesList);
		}
		notifyDataSetChanged();
	}

	/**
	 * Looks up the row's views once at creation so that each bind only sets values.
	 */
	private class ManageCarViewHolder extends RecyclerView.ViewHolder {
		private ImageView image;
		private TextView carName;
		private TextView carNickname;
		private TextView plateNumber;
		private TextView vin;

		public ManageCarViewHolder(View itemView) {
			super(itemView);

			image = (ImageView) itemView.findViewById(R.id.manage_cars_item_image);
			carName = (TextView) itemView.findViewById(R.id.manage_cars_item_car_name);
			carNickname = (TextView) itemView.findViewById(R.id.manage_cars_item_car_nickname);
			plateNumber = (TextView) itemView.findViewById(R.id.manage_cars_item_plate_number);
			vin = (TextView) itemView.findViewById(R.id.manage_cars_item_vin);
		}

		/**
		 * Holders are reused for other positions, so every view, the click listener and the image
		 * are set again on each bind. The position argument is not read.
		 */
		public void bind(int position, final OwnedVehicleModelView vehicle) {
			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					callback.onVehicleClicked(vehicle);
				}
			});

			// The image is loaded through ImageLoaderUtils with an empty callback, so load success
			// or failure changes nothing else in the row.
			ImageLoaderUtils.newImageLoader(itemView.getContext())
							.loadUrl(vehicle.getVehicleImageUrl())
							.setImageView(image)
							.setCallback(new Callback() {
								@Override
								public void onError() {
								}

								@Override
								public void onSuccess() {
								}
							})
							.show();

			carName.setText(vehicle.getVehicleModel());

			// Each optional line is shown only when its value is non-empty and set to GONE
			// otherwise, so a recycled row never keeps a previous vehicle's text. A nickname of
			// "Blue" is substituted into the manage_cars_nickname format string.
			if(!TextUtils.isEmpty(vehicle.getVehicleNickname())) {
				carNickname.setVisibility(View.VISIBLE);
				carNickname.setText(String.format(itemView.getContext().getString(R.string.manage_cars_nickname), vehicle.getVehicleNickname()));
			} else {
				carNickname.setVisibility(View.GONE);
			}
			if(!TextUtils.isEmpty(vehicle.getPlateNumber())) {
				plateNumber.setVisibility(View.VISIBLE);
				plateNumber.setText(String.format(itemView.getContext().getString(R.string.manage_cars_plate_number), vehicle.getPlateNumber()));
			} else {
				plateNumber.setVisibility(View.GONE);
			}
			if(!TextUtils.isEmpty(vehicle.getVin())) {
				vin.setVisibility(View.VISIBLE);
				vin.setText(String.format(itemView.getContext().getString(R.string.manage_cars_vin), vehicle.getVin()));
			} else {
				vin.setVisibility(View.GONE);
			}
		}
	}
}

/*
 * Binds selectable setting items to rows showing an icon, a label and a state icon, and forwards a
 * row tap to one optional listener. The fragment that owns the list sets the listener after
 * construction; because the listener is read when a tap happens, taps on rows bound before it was
 * set still reach it.
 */
package com.prirazo.yourdigitalcar.view.settings.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.view.modelview.settings.SettingSelectionModelView;

import java.util.List;

public class SettingsSelectionAdapter extends RecyclerView.Adapter<SettingsSelectionAdapter.MyViewHolder> {

	private final List<SettingSelectionModelView> items;
	private final LayoutInflater inflater;
	/**
	 * Null until setOnItemClickListener is called; taps are ignored while it is null.
	 */
	private onItemClickListener listener;

	public void setOnItemClickListener(onItemClickListener listener) {
		this.listener = listener;
	}

	public interface onItemClickListener {
		void onItemClick(SettingSelectionModelView selectedItem);
	}

	public class MyViewHolder extends RecyclerView.ViewHolder {
		private final ImageView icon;
		private final TextView label;
		private final ImageView stateIcon;

		public MyViewHolder(View view) {
			super(view);
			icon = view.findViewById(R.id.settings_selection_item_icon);
			label = view.findViewById(R.id.settings_selection_item_label);
			stateIcon = view.findViewById(R.id.settings_selection_item_state_icon);
		}
	}

	public SettingsSelectionAdapter(Context context, List<SettingSelectionModelView> items) {
		this.inflater = LayoutInflater.from(context);
		this.items = items;
	}

	@NonNull
	@Override
	public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		return new SettingsSelectionAdapter.MyViewHolder(inflater.inflate(R.layout.item_settings_selection, parent, false));
	}

	@Override
	public void onBindViewHolder(@NonNull MyViewHolder holder, int i) {
		final SettingSelectionModelView item = items.get(i);

		// Selected items show a check mark and all others an arrow; both branches set the image,
		// so a recycled row never keeps the previous item's icon.
		if (item.isSelected()) {
			holder.stateIcon.setImageResource(R.drawable.check_settings);
		}
		else {
			holder.stateIcon.setImageResource(R.drawable.arrow_list);
		}

		holder.icon.setImageResource(item.getIconResId());
		holder.label.setText(item.getLabel());

		// A new click listener per bind captures this row's item, so a tap always reports the item
		// currently shown.
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (listener != null) {
					listener.onItemClick(item);
				}
			}
		});
	}

	@Override
	public int getItemCount() {
		return this.items.size();
	}
}

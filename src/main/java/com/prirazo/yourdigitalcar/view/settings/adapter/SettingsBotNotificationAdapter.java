/*
 * Binds a list of notification settings to rows that each hold a formatted label and a switch,
 * keeping each item's enabled flag in step with its switch. When the user toggles a switch, the
 * new state is written into the item itself and then reported through the callbacks with the
 * item's label, the state and the row position.
 */
package com.prirazo.yourdigitalcar.view.settings.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.utils.SymbolUiUtils;
import com.prirazo.yourdigitalcar.view.modelview.settings.BotNotificationModelView;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.List;

public class SettingsBotNotificationAdapter extends RecyclerView.Adapter<SettingsBotNotificationAdapter.MyViewHolder> {

	private final LayoutInflater inflater;
	private final List<BotNotificationModelView> items;
	private final SettingsBotNotificationCallbacks callbacks;

	public interface SettingsBotNotificationCallbacks {
		void onSettingChanged(String label, boolean isChecked, int position);
	}

	public class MyViewHolder extends RecyclerView.ViewHolder {
		private final TextView label;
		private final SwitchButton switchButton;

		public MyViewHolder(View view) {
			super(view);
			label = view.findViewById(R.id.view_option_car_item_label);
			switchButton = view.findViewById(R.id.view_option_car_item_switch);
		}
	}

	public SettingsBotNotificationAdapter(Context context, List<BotNotificationModelView> items,
                                          SettingsBotNotificationCallbacks callbacks) {
		this.inflater = LayoutInflater.from(context);
		this.items = items;
		this.callbacks = callbacks;
	}

	@NonNull
	@Override
	public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		return new MyViewHolder(inflater.inflate(R.layout.item_settings_bot_notification, parent, false));
	}

	@Override
	public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
		final BotNotificationModelView item = items.get(position);
		// The recycled holder may still carry the previous item's listener; removing it first
		// stops the programmatic setChecked below from writing this state into the old item or
		// firing the callback.
		holder.switchButton.setOnCheckedChangeListener(null);
		holder.switchButton.setChecked(item.isEnabled());
		SymbolUiUtils.setFormattedText(holder.label, item.getLabel());

		holder.switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// The item is updated before the callback, so item.isEnabled() already returns the
				// new value when it is reported.
				item.setEnabled(isChecked);
				// position is the index captured when this row was bound, not looked up at the
				// moment of the toggle.
				callbacks.onSettingChanged(item.getLabel(), item.isEnabled(), position);
			}
		});
	}

	@Override
	public int getItemCount() {
		return this.items.size();
	}
}

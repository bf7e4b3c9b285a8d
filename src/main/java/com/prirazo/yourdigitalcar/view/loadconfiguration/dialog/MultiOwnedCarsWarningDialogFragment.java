/*
 * Shows a material dialog listing several cars and reports the car the user taps to the target
 * fragment. onCreate reads the content text and the CarChoice list from the arguments and takes
 * the target fragment as the listener. onCreateDialog then wraps that list in a CarAdapter whose
 * row callback dismisses the dialog and forwards the choice. CarChoice travels in the arguments as
 * a Parcelable, so its write and read orders must match. The arguments bundle has to be set before
 * the fragment is created, since onCreate reads from it directly.
 */
package com.prirazo.yourdigitalcar.view.loadconfiguration.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.prirazo.yourdigitalcar.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * @see androidx.fragment.app.DialogFragment
 */
@Deprecated
public class MultiOwnedCarsWarningDialogFragment extends DialogFragment {
	/** @var MultipleCarsUserWarningDialogListener */
	private MultipleCarsUserWarningDialogListener listener;
	/** @var ArrayList<CarChoice> */
	private ArrayList<CarChoice> carChoices;
	/** @var java.lang.String */
	private String content;

	/**
	 * @param savedInstanceState android.os.Bundle
	 * @return void
	 * @see androidx.fragment.app.Fragment#onCreate
	 */
	@Override
	public void onCreate(@Nullable final Bundle savedInstanceState) {
		// Super
		super.onCreate(savedInstanceState);
		// Hydrate variables
		this.content = getArguments().getString("content");
		// The list is kept exactly as passed and later handed to the adapter, which treats a
		// missing list as zero rows.
		this.carChoices = getArguments().getParcelableArrayList("car_choice_list");
		// Get listener
		this.listener = (MultipleCarsUserWarningDialogListener) getTargetFragment();
	}

    /**
     * @param savedInstanceState Bundle
     * @return Dialog
     * @see androidx.fragment.app.DialogFragment#onCreateDialog
     */
    @NonNull
	@Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        // Get recycler view adapter
        CarAdapter adapter = new CarAdapter(getActivity(), this.carChoices, new MultipleCarsUserWarningDialogListener() {
            // The adapter calls this for each row tap; the outer listener field is read at click
            // time, so whatever onCreate took from the target fragment receives the choice.
            @Override
            public void onCarChosen(CarChoice choice, int pos) {
                dismiss();
                // The dialog calls dismiss() first, then forwards the choice only if a target listener
                // exists.
                if (null != listener) {
                    listener.onCarChosen(choice, pos);
                }
            }
        });
        // Build dialog
        return new MaterialDialog.Builder(getActivity())
                .content(this.content)
                .negativeText(android.R.string.cancel)
                .contentGravity(GravityEnum.CENTER)
                .adapter(adapter, new LinearLayoutManager(getActivity()))
                .build();
    }

	/**
	 * Holds one car's name, plate and code; in this class the fields are filled only from a
	 * Parcel.
	 */
	public static class CarChoice implements Parcelable {
		/** @var java.lang.String */
		private final String name;
		/** @var java.lang.String */
		private final String plate;
		/** @var java.lang.String */
		private final String carCode;

		/**
		 * Reads in the same order writeToParcel writes (name, plate, code); changing one order
		 * without the other would shift values between fields.
		 */
		protected CarChoice(Parcel in) {
			this.name = in.readString();
			this.plate = in.readString();
			this.carCode = in.readString();
		}

		/**
		 * @see android.os.Parcelable#writeToParcel
		 * @return void
		 * @param dest android.os.Parcel
		 * @param flags int
		 */
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(this.name);
			dest.writeString(this.plate);
			dest.writeString(this.carCode);
		}

		/**
		 * @see android.os.Parcelable#describeContents
		 * @return int
		 */
		@Override
		public int describeContents() {
			// No file descriptors are written, so no content flags are reported.
			return 0;
		}

		/**
		 * The framework uses this to rebuild the CarChoice list that onCreate reads from the
		 * arguments.
		 */
		public static final Creator<CarChoice> CREATOR = new Creator<CarChoice>() {
			@Override
			public CarChoice createFromParcel(Parcel in) {
				return new CarChoice(in);
			}

			@Override
			public CarChoice[] newArray(int size) {
				return new CarChoice[size];
			}
		};
	}

	/**
	 * Binds each CarChoice to a row view and sends row taps to the listener given by
	 * onCreateDialog.
	 */
	private static class CarAdapter extends RecyclerView.Adapter<CarAdapter.ViewHolder> {
		private final List<CarChoice> choices;
		private final MultipleCarsUserWarningDialogListener listener;
		private final LayoutInflater inflater;
		private final Context context;

		public CarAdapter(final Context context, final List<CarChoice> choices, final MultipleCarsUserWarningDialogListener listener) {
			this.context = context;
			this.inflater = LayoutInflater.from(this.context);
			this.listener = listener;
			this.choices = choices;
		}

		public CarChoice getItem(int pos) {
			return this.choices.get(pos);
		}

		@Override
		public int getItemCount() {
			// A null list, as when the arguments lack "car_choice_list", shows an empty list
			// instead of failing.
			if (this.choices == null) {
				return 0;
			}
			return this.choices.size();
		}

		@Override
		public void onBindViewHolder(ViewHolder viewHolder, int pos) {
			CarChoice carItem = this.getItem(pos);
			viewHolder.bind(carItem);
			// A fresh click listener is set on every bind, so a recycled row reports the item and
			// position it was last bound to.
			viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (listener != null) {
						listener.onCarChosen(carItem, pos);
					}
				}
			});
		}

        @Override
		public ViewHolder onCreateViewHolder(ViewGroup parent, int vType) {
			return new ViewHolder(inflater.inflate(R.layout.item_view_car_selection, null));
		}

		public static class ViewHolder extends RecyclerView.ViewHolder {
			private final TextView nameView;
			private final TextView plateView;
			private final TextView carCodeView;

			public ViewHolder(View itemView) {
				super(itemView);
				this.nameView = itemView.findViewById(R.id.car_choice_name);
				this.plateView = itemView.findViewById(R.id.car_choice_plate);
				this.carCodeView = itemView.findViewById(R.id.car_choice_car_code);
			}

			/**
			 * defaultString turns a null field into an empty string, so each view gets text even
			 * when a car has no plate or code.
			 */
			public void bind(CarChoice choice) {
				this.nameView.setText(StringUtils.defaultString(choice.name));
				this.plateView.setText(StringUtils.defaultString(choice.plate));
				this.carCodeView.setText(StringUtils.defaultString(choice.carCode));
			}
		}
	}

	/**
	 * The target fragment implements this to receive the chosen car and its list position; the
	 * dialog also uses it between adapter and itself.
	 */
	public interface MultipleCarsUserWarningDialogListener {
		void onCarChosen(CarChoice chosenCar, int pos);
	}
}

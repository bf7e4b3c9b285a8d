/*
 * Shows a Material dialog with a message and a list of selectable actions; each action is a
 * Parcelable DialogAction with a title, a numeric id and an optional extra. newInstance stores the
 * message, the actions and a show-cancel flag in the arguments and registers the listener as the
 * target fragment. onCreate reads these back and asks resolveListener for the listener, which
 * subclasses may override. onCreateDialog can append a cancel entry and feeds the array to a list
 * adapter. Any tap dismisses the dialog and forwards the action, unless it is the cancel entry.
 */
package com.prirazo.yourdigitalcar.view.dialog.generic;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.view.dialog.adapter.DialogActionListAdapter;

import org.apache.commons.lang3.StringUtils;

public class MultipleActionDialogFragment extends DialogFragment {

	public static final String TAG = MultipleActionDialogFragment.class.getSimpleName();

	/**
	 * Id reserved for the appended cancel entry; a caller's action that uses this id is also
	 * treated as cancel and is not forwarded.
	 */
	private static final int ID_CANCEL = -154;

	private String content;
	private DialogAction[] actions;
	private boolean showCancel;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		content = getArguments().getString("content");
		actions = (DialogAction[]) getArguments().getParcelableArray("config_model_view");
		// Runs after super.onCreate, so the target fragment and activity can be queried; a
		// subclass can override resolveListener to return itself.
		listener = resolveListener();
		showCancel = getArguments().getBoolean("SHOW_CANCEL");
	}

	/**
	 * Prefers the target fragment, cast without a type check, and falls back to the activity when
	 * it implements the interface; otherwise it returns null and selections go unreported.
	 */
	protected MultipleActionDialogListener resolveListener() {
		if (getTargetFragment() != null) {
			return (MultipleActionDialogListener) getTargetFragment();
		} else if (getActivity() instanceof MultipleActionDialogListener) {
			return (MultipleActionDialogListener) getActivity();
		} else {
			return null;
		}
	}

	private MultipleActionDialogListener listener;

	public static MultipleActionDialogFragment newInstance(String content, DialogAction[] actions, MultipleActionDialogListener listener, boolean showCancel) {
		Bundle args = new Bundle();
		args.putString("content", content);
		args.putParcelableArray("config_model_view", actions);
		args.putBoolean("SHOW_CANCEL", showCancel);
		MultipleActionDialogFragment dialogFragment = new MultipleActionDialogFragment();
		dialogFragment.setArguments(args);
		// The request code is fixed at 0, and a non-null listener is cast to Fragment.
		dialogFragment.setTargetFragment((Fragment) listener, 0);
		return dialogFragment;
	}

	/**
	 * Copies the actions into an array one slot longer and puts the cancel entry last, e.g. two
	 * actions become three entries with cancel at index 2, the bottom of the list.
	 */
	private void addCancelAction() {
		DialogAction[] newActions = new DialogAction[actions.length + 1];
		for (int i = 0; i < actions.length; i++) {
			newActions[i] = actions[i];
		}
		newActions[newActions.length - 1] = new DialogAction(getString(R.string.multiple_action_dialog_fragment_cancel), ID_CANCEL);
		actions = newActions;
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		// Cancel is appended before the adapter is built, so it becomes part of the same list.
		if (showCancel) {
			addCancelAction();
		}

		DialogActionListAdapter adapter = new DialogActionListAdapter(getActivity(), actions);

		adapter.setListener(new DialogActionListAdapter.DialogActionListListener() {
			@Override
			public void onActionSelected(DialogAction action, int position) {
				// Every tap closes the dialog, cancel included; only non-cancel actions reach the
				// listener, together with their position in the displayed list.
				dismiss();
				if (listener != null && action.actionId != ID_CANCEL) {
					listener.onActionSelected(action, position);
				}
			}
		});

		return new MaterialDialog.Builder(getActivity()).content(StringUtils.defaultString(content)).adapter(adapter, new LinearLayoutManager(getActivity())).build();
	}

	public interface MultipleActionDialogListener {
		void onActionSelected(DialogAction dialogAction, int position);
	}

	/**
	 * Parcelable so that arrays of actions can be stored in fragment arguments; extra lets callers
	 * attach their own data to an action.
	 */
	public static class DialogAction implements android.os.Parcelable {
		public final int actionId;
		public final String title;
		public Parcelable extra;

		public DialogAction(String title, int actionId) {
			this.title = title;
			this.actionId = actionId;
		}

		public DialogAction(String title, int actionId, Parcelable extra) {
			this(title, actionId);
			this.extra = extra;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// The write order title, id, extra must match the read order in the Parcel
			// constructor.
			dest.writeString(this.title);
			dest.writeInt(this.actionId);
			dest.writeParcelable(this.extra, flags);
		}

		protected DialogAction(Parcel in) {
			this.title = in.readString();
			this.actionId = in.readInt();
			// The extra is unparcelled with this class's loader; a null extra is written and read
			// back as null.
			this.extra = in.readParcelable(DialogAction.class.getClassLoader());
		}

		public static final Creator<DialogAction> CREATOR = new Creator<DialogAction>() {
			public DialogAction createFromParcel(Parcel source) {
				return new DialogAction(source);
			}

			public DialogAction[] newArray(int size) {
				return new DialogAction[size];
			}
		};
	}
}

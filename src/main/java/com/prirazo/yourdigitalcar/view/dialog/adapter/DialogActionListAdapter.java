/*
 * Shows an array of DialogAction items as a RecyclerView list of buttons and reports taps to a
 * single listener. Each row is inflated from item_view_action_dialog, and its MDButton gets the
 * action's title. The click handler built at bind time passes the action and the position it was
 * bound at. The listener can be set or replaced at any time; taps while it is null are ignored.
 */
package com.prirazo.yourdigitalcar.view.dialog.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.internal.MDButton;
import com.afollestad.materialdialogs.util.DialogUtils;
import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.view.dialog.generic.MultipleActionDialogFragment.DialogAction;

public class DialogActionListAdapter extends RecyclerView.Adapter<DialogActionListAdapter.DialogActionListViewHolder> {

    private final Context context;
    private final LayoutInflater inflater;
    private DialogActionListListener listener;
    /**
     * Held by reference, and the row count is read from it on each getItemCount call.
     */
    private final DialogAction[] actions;

    public DialogActionListAdapter(Context context, @NonNull DialogAction[] actions) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.actions = actions;
    }

    public DialogAction getItem(int position) {
        return actions[position];
    }

    @Override
    public int getItemCount() {
        // A null array gives an empty list, so getItem is not reached for it.
        return actions == null ? 0 : actions.length;
    }

    public void setListener(DialogActionListListener listener) {
        this.listener = listener;
    }

    @Override
    public DialogActionListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_view_action_dialog, null);
        return new DialogActionListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DialogActionListViewHolder holder, final int position) {
        // A new click listener is set on every bind, replacing the one from the row's earlier
        // item, so a recycled row reports its current action and position.
        final DialogAction action = getItem(position);
        holder.bind(action);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null)
                    listener.onActionSelected(action, position);
            }
        });
    }

    public interface DialogActionListListener {
        void onActionSelected(DialogAction action, int position);
    }

    public static class DialogActionListViewHolder extends RecyclerView.ViewHolder {

        MDButton label;

        private DialogActionListViewHolder(View itemView) {
            super(itemView);
            label = (MDButton) itemView.findViewById(R.id.item_view_action_dialog_label);

            // Capitalisation follows the theme's textAllCaps attribute, falling back to true when
            // the theme does not resolve it.
            label.setAllCaps(DialogUtils.resolveBoolean(itemView.getContext(), android.R.attr.textAllCaps, true));
        }

        private void bind(DialogAction action) {
            label.setText(action.title);
        }
    }
}

/*
 * Shows a non-cancelable MaterialDialog with a card's text, an optional title and a list of action
 * labels. Picking an action dismisses the dialog and forwards that action to the target fragment's
 * IMsgDialogActionListener. newInstance stores the content and actions in the arguments under
 * fixed string keys and records the listener as the target fragment. onCreate reads them back, and
 * onCreateDialog builds the dialog around the nested ActionListAdapter. Back presses and outside
 * taps do not close it; in this class dismiss is called only when an action is tapped.
 */
package com.prirazo.yourdigitalcar.view.bot.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.utils.ListUtils;
import com.prirazo.yourdigitalcar.view.bot.dialog.listener.IMsgDialogActionListener;
import com.prirazo.yourdigitalcar.view.modelview.bot.action.StandardActionInfo;
import com.prirazo.yourdigitalcar.view.modelview.bot.card.CardItemContentModelView;

import java.util.Collection;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * DialogFragment used to display a {@link CardItemContentModelView.Value} together with
 * a list of selectable {@link StandardActionInfo} actions.
 */

public class MsgContentDialogFragment extends DialogFragment {

    /**
     * Read from the arguments in onCreate; onCreateDialog calls getText and getTitle on it, so it
     * must not be null.
     */
    private CardItemContentModelView.Value content;
    private List<StandardActionInfo> actions;

    private IMsgDialogActionListener listener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside taps do not close the dialog, so closing it goes through an
        // action.
        setCancelable(false);

        // These keys must match the literal strings used in newInstance.
        content = getArguments().getParcelable("card_content_value");
        actions = getArguments().getParcelableArrayList("card_content_action_info_list");

        // A target that does not implement IMsgDialogActionListener throws ClassCastException
        // here; a missing target leaves listener null.
        listener = (IMsgDialogActionListener) getTargetFragment();
    }

    /**
     * Returns a new instance of {@link MsgContentDialogFragment}
     *
     * @param content  the {@link CardItemContentModelView.Value} containing all the information to be displayed
     * @param actions  the {@link List} of {@link StandardActionInfo} to be displayed
     * @param listener reference to the {@link IMsgDialogActionListener} object
     * @return new instance of {@link MsgContentDialogFragment}
     */
    public static MsgContentDialogFragment newInstance(CardItemContentModelView.Value content, List<StandardActionInfo> actions, IMsgDialogActionListener listener) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("card_content_value", content);
        // Actions are stored as a parcelable array list so onCreate can restore them with
        // getParcelableArrayList.
        bundle.putParcelableArrayList("card_content_action_info_list", ListUtils.toArrayList((Collection<? extends Parcelable>) actions));

        MsgContentDialogFragment fragment = new MsgContentDialogFragment();
        fragment.setArguments(bundle);
        fragment.setTargetFragment((Fragment) listener, 0);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Wraps the target listener so that every selected action goes through dismiss() before being
        // forwarded.
        ActionListAdapter adapter = new ActionListAdapter(getActivity(), actions, new IMsgDialogActionListener() {
            @Override
            public void handleStandardAction(StandardActionInfo actionInfo) {
                // dismiss() runs before the target listener is called, and also when there is no
                // listener.
                dismiss();
                if (listener != null) listener.handleStandardAction(actionInfo);
            }
        });

        MaterialDialog.Builder b = new MaterialDialog.Builder(getActivity())
                .content(StringUtils.defaultString(content.getText()))
                .adapter(adapter, new LinearLayoutManager(getActivity()));

        // A null or empty title leaves the dialog without a title.
        if (!TextUtils.isEmpty(content.getTitle()))
            b.title(StringUtils.defaultString(content.getTitle()));

        return b.build();
    }

    /**
     * Binds each action's label to a row and sends the tapped item to the listener passed in. Here
     * that listener is the wrapper from onCreateDialog, not the target fragment. The class is
     * static, so it keeps no implicit reference to the dialog fragment.
     */
    private static class ActionListAdapter extends RecyclerView.Adapter<ActionListAdapter.ViewHolder> {

        private final List<StandardActionInfo> items;

        private final LayoutInflater inflater;
        private final Context context;
        private final IMsgDialogActionListener listener;

        public ActionListAdapter(Context context, List<StandardActionInfo> items, IMsgDialogActionListener listener) {
            this.context = context;
            this.inflater = LayoutInflater.from(this.context);
            this.listener = listener;
            this.items = items;
        }

        public StandardActionInfo getItem(int position) {
            return items.get(position);
        }

        @Override
        public int getItemCount() {
            // A null action list shows zero rows instead of failing.
            return items == null ? 0 : items.size();
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final StandardActionInfo item = getItem(position);

            holder.bind(item);

            // The click listener captures the item for this position; when a recycled holder is
            // rebound, its listener is replaced with the new item's.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.handleStandardAction(item);
                    }
                }
            });
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating without a parent means layout_ attributes on the item layout's root are
            // not applied.
            View itemView = inflater.inflate(R.layout.item_view_dialog_action_list_selection, null);
            return new ViewHolder(itemView);
        }

        public static class ViewHolder extends RecyclerView.ViewHolder {

            private final TextView labelView;

            public ViewHolder(View itemView) {
                super(itemView);

                labelView = itemView.findViewById(R.id.view_dialog_action_list_item);
            }

            public void bind(StandardActionInfo item) {
                // A null label is shown as an empty row.
                labelView.setText(StringUtils.defaultString(item.getLabel()));
            }
        }
    }
}

/*
 * Shows a list of suggested chat actions in a full-height bottom sheet and reports the tapped one
 * back to the fragment that opened it. newInstance stores the suggestions in the arguments and the
 * listener as the target fragment. onCreate reads both back, so they are restored when the
 * fragment is recreated. onContentViewReady stores the list and close-button views.
 * onActivityCreated then wires them up, so it relies on onContentViewReady having run first.
 * Tapping a suggestion notifies the listener and dismisses the sheet; the close button only
 * dismisses it.
 */
package com.prirazo.yourdigitalcar.view.bot.dialog;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.utils.ListUtils;
import com.prirazo.yourdigitalcar.view.bot.adapter.ChatBotHelpAdapter;
import com.prirazo.yourdigitalcar.view.dialog.abstracts.AFullBottomSheetDialogFragment;
import com.prirazo.yourdigitalcar.view.modelview.bot.action.StandardActionInfo;
import com.prirazo.yourdigitalcar.view.modelview.bot.action.SuggestionActionInfo;

import java.util.Collection;
import java.util.List;

/**
 * DialogFragment to display few ready chat messages selected by the user.
 */

public class ChatBotHelpDialogFragment extends AFullBottomSheetDialogFragment {

    public static final String TAG = ChatBotHelpDialogFragment.class.getSimpleName();

    private static final String ARG_ITEM_LIST = "bundle_item_list";

    /**
     * Read from the arguments in onCreate and replaced by updateItems; it is null if the arguments
     * hold no list under ARG_ITEM_LIST.
     */
    private List<SuggestionActionInfo> items;

    private ChatBotHelpAdapter adapter;
    private BotChatHelpDialogListener listener;

    private RecyclerView recyclerView;
    private View closeButton;

    /**
     * Update the {@link List} of {@link SuggestionActionInfo} items to be displayed
     *
     * @param items the new {@link List} of {@link SuggestionActionInfo} items
     */
    public void updateItems(List<SuggestionActionInfo> items) {
        // Needs onActivityCreated to have run first: the adapter is created there and is null
        // before that.
        this.items = items;
        adapter.setItems(this.items);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);

        // recyclerView is assigned in onContentViewReady, so that hook must run before this line.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        adapter = new ChatBotHelpAdapter(getActivity(), items, new ChatBotHelpAdapter.BotChatHelpAdapterListener() {
            @Override
            public void onSuggestionClick(StandardActionInfo item) {
                // The listener is notified before dismiss() runs; a missing target fragment only skips
                // the callback.
                if (listener != null) listener.onActionSelected(item);
                dismiss();
            }
        });
        recyclerView.setAdapter(adapter);
        closeButton.setOnClickListener(v -> dismiss());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The target fragment set in newInstance is cast back to the listener. A target that does
        // not implement the interface throws ClassCastException here; a missing target leaves
        // listener null.
        listener = (BotChatHelpDialogListener) getTargetFragment();
        items = getArguments().getParcelableArrayList(ARG_ITEM_LIST);
    }

    public static ChatBotHelpDialogFragment newInstance(List<SuggestionActionInfo> items, BotChatHelpDialogListener listener) {
        Bundle args = new Bundle();
        // Suggestions travel as a parcelable array list under ARG_ITEM_LIST, the same key onCreate
        // reads them back from.
        args.putParcelableArrayList(ARG_ITEM_LIST, ListUtils.toArrayList((Collection<? extends Parcelable>) items));

        ChatBotHelpDialogFragment fragment = new ChatBotHelpDialogFragment();
        // The listener is kept as the target fragment rather than a field, so the link survives
        // recreation. It must be a Fragment or this cast throws; request code 0 is not read
        // anywhere in this class.
        fragment.setTargetFragment((Fragment) listener, 0);
        fragment.setArguments(args);

        return fragment;
    }

    @Nullable
    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.dialog_bot_chat_help, container, false);
    }

    @Override
    public void onContentViewReady(View contentView) {
        recyclerView = contentView.findViewById(R.id.bot_chat_help_recyclerview);
        closeButton = contentView.findViewById(R.id.btn_bot_chat_close);
    }

    public interface BotChatHelpDialogListener {
        void onActionSelected(StandardActionInfo item);
    }

}

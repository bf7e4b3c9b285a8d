/*
 * Shows a chat-bot message's reply options as a RecyclerView of buttons, one per BtnOptModelView.
 * onBindViewHolder sets each row's width from the option's full-size flag, then applyButtonStyle
 * colours the row in one of two ways. If the action supplies its own background and text colour
 * strings, those are used. Otherwise, or when they cannot be applied, applyDefaultStyle is used,
 * and it treats the first position differently from the rest. Clicks are passed, with the action
 * info and the bound position, to an optional MsgButtonAdapterListener set through setListener.
 */
package com.prirazo.yourdigitalcar.view.bot.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.utils.SymbolUiUtils;
import com.prirazo.yourdigitalcar.view.modelview.bot.action.StandardActionInfo;
import com.prirazo.yourdigitalcar.view.modelview.bot.message.ButtonsChatBotMsgModelView;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class MsgButtonAdapter extends RecyclerView.Adapter<MsgButtonAdapter.MsgButtonViewHolder> {

    /**
     * When the constructor gets a list, it keeps that list object rather than a copy, so setItems
     * clears and refills the caller's list. A null argument is replaced by a new empty list, so
     * this field is not null after construction.
     */
    private final List<ButtonsChatBotMsgModelView.BtnOptModelView> items;

    private final LayoutInflater inflater;
    private final Context context;
    /**
     * Row height in pixels, read once from R.dimen.btn_msg_height and applied to every row in both
     * width modes.
     */
    private final int buttonHeight;

    private MsgButtonAdapterListener listener;

    public MsgButtonAdapter(final Context context, final List<ButtonsChatBotMsgModelView.BtnOptModelView> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.items = items != null ? items : new ArrayList<>();
        this.buttonHeight = context.getResources().getDimensionPixelSize(R.dimen.btn_msg_height);
    }

    /**
     * Fallback styling. The option at position 0 gets the filled berry background and a single
     * text colour. Every later option gets selector drawables, so its background and text colour
     * follow the button's pressed or enabled state.
     */
    private void applyDefaultStyle(final MsgButtonViewHolder holder, final int position) {
        if(position == 0) {
            holder.button.setBackgroundResource(R.drawable.shape_btn_rounded_filled_berry);
            holder.button.setTextColor(ContextCompat.getColor(context, R.color.chat_btn_text_color));
        } else {
            holder.button.setBackgroundResource(R.drawable.selector_chat_btn_bg);
            holder.button.setTextColor(ContextCompat.getColorStateList(context, R.color.selector_chat_btn_text_color));
        }
    }

    public ButtonsChatBotMsgModelView.BtnOptModelView getItem(final int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Replaces the contents in place and redraws every row. A null argument leaves the adapter
     * empty.
     */
    public void setItems(final List<ButtonsChatBotMsgModelView.BtnOptModelView> items) {
        this.items.clear();
        if(items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public MsgButtonViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View v = inflater.inflate(R.layout.sub_item_view_msg_button, parent, false);
        return new MsgButtonViewHolder(v);
    }

    public void setListener(final MsgButtonAdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(final MsgButtonViewHolder holder, final int position) {
        final ButtonsChatBotMsgModelView.BtnOptModelView option = getItem(position);
        // Full-size options span the parent's width and the others wrap their label; both use the
        // fixed buttonHeight.
        if(option.isFullSize()) {
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, buttonHeight));
        } else {
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, buttonHeight));
        }
        applyButtonStyle(holder, position, option);
        SymbolUiUtils.setFormattedText(holder.button, option.getActionInfo().getLabel());
        // The listener field is read when the click happens, so a listener set after binding still
        // gets clicks. The position passed is the one captured when this row was bound.
        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               if (listener != null) {
                    listener.onActionClick(option.getActionInfo(), position);
                }
            }
        });
    }

    private void applyButtonStyle(final MsgButtonViewHolder holder, final int position, final ButtonsChatBotMsgModelView.BtnOptModelView option) {

        // Example: for an action with bgColor "#1E88E5", the white rounded shape is loaded and
        // mutated so the new colour stays on this button's drawable rather than the shared
        // resource state, then tinted. The text uses textColor when it is set, and white
        // otherwise.
        if(!TextUtils.isEmpty(option.getActionInfo().getBgColor())) {
            try {
                holder.button.setBackgroundResource(R.drawable.shape_btn_rounded_filled_white);
                GradientDrawable background = (GradientDrawable) holder.button.getBackground().mutate();
                background.setColor(Color.parseColor(option.getActionInfo().getBgColor()));
                if(!TextUtils.isEmpty(option.getActionInfo().getTextColor())) {
                    holder.button.setTextColor(Color.parseColor(option.getActionInfo().getTextColor()));
                } else {
                    holder.button.setTextColor(Color.WHITE);
                }
            } catch (Exception e) {
                // A colour string that Color.parseColor rejects, or a background that is not a
                // GradientDrawable, lands here. The row then gets the same default style as an
                // option with no colour.
                applyDefaultStyle(holder, position);
                Logger.d(e);
            }
        } else {
            applyDefaultStyle(holder, position);
        }
    }

    public static class MsgButtonViewHolder extends RecyclerView.ViewHolder {

        private Button button;

        public MsgButtonViewHolder(View itemView) {
            super(itemView);
            button = itemView.findViewById(R.id.btn_msg);
        }
    }

    public interface MsgButtonAdapterListener {
        void onActionClick(final StandardActionInfo actionInfo, final int position);
    }
}

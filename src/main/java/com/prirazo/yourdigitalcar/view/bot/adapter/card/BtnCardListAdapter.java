/*
 * Supplies card action buttons to a list view through ArrayAdapter and reuses recycled row views.
 * getView inflates a row only when none is recycled, then reads the Button from the ViewHolder
 * stored in the row's tag. It styles the button as filled or secondary from the action, sets its
 * label, and links clicks to the optional BtnCardListListener. setSecondaryTextColorRes changes
 * the text colour of secondary buttons drawn after it is called.
 */
package com.prirazo.yourdigitalcar.view.bot.adapter.card;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.view.modelview.bot.action.StandardActionInfo;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class BtnCardListAdapter extends ArrayAdapter<StandardActionInfo> {

    private BtnCardListListener listener;

    private final LayoutInflater inflater;
    private final Context context;

    /**
     * Colour resource for the text of secondary (non-filled) buttons. The value 0 means unset and
     * selects R.color.chat_btn_secondary_action_text_color instead.
     */
    private int secondaryTextColorRes;

    public BtnCardListAdapter(@NonNull Context context, List<StandardActionInfo> actions) {
        super(context, R.layout.sub_item_view_msg_card_button, actions);
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @NonNull
    @Override
    public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // Recycled rows already carry the ViewHolder tag set by createButtonView, so the tag cast
        // below works on both paths.
        if(convertView == null) {
            convertView = createButtonView();
        }

        final StandardActionInfo action = getItem(position);

        ViewHolder buttonHolder = (ViewHolder) convertView.getTag();
        if(action.isButtonFilled()) {
            buttonHolder.button.setTextColor(ContextCompat.getColor(getContext(), R.color.chat_btn_text_color));
            buttonHolder.button.setBackgroundResource(R.drawable.shape_btn_rounded_filled_berry);
        } else {
            //Set text color
            if(secondaryTextColorRes != 0) {
                buttonHolder.button.setTextColor(ContextCompat.getColor(getContext(), secondaryTextColorRes));
            } else {
                buttonHolder.button.setTextColor(ContextCompat.getColor(getContext(), R.color.chat_btn_secondary_action_text_color));
            }
            //Set button background
            buttonHolder.button.setBackgroundResource(R.drawable.shape_btn_rounded_chatbot_secondary_action);
        }

        //Set text
        buttonHolder.button.setAllCaps(context.getResources().getBoolean(R.bool.button_text_caps));
        // A null label is shown as empty text. The caps setting above comes from a boolean
        // resource, so it can vary by configuration.
        buttonHolder.button.setText(StringUtils.defaultString(action.getLabel()));

        //Init listener
        buttonHolder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after the row is drawn still
                // receives the action and the captured position.
                if (listener != null) {
                    listener.onButtonClick(action, position);
                }
            }
        });
        return convertView;
    }

    public void setSecondaryTextColorRes(final int secondaryTextColorRes) {
        this.secondaryTextColorRes = secondaryTextColorRes;
    }

    public void setListener(final BtnCardListListener listener) {
        this.listener = listener;
    }

    private View createButtonView() {
        // The row is inflated with no parent, so the list supplies its layout params when
        // attaching it. The ViewHolder is then attached as the tag that getView relies on.
        final View buttonContainer = inflater.inflate(R.layout.sub_item_view_msg_card_button, null);
        final ViewHolder buttonHolder = new ViewHolder();
        buttonHolder.button = buttonContainer.findViewById(R.id.btn_msg_card);
        buttonContainer.setTag(buttonHolder);
        return buttonContainer;
    }

    public interface BtnCardListListener {
        void onButtonClick(StandardActionInfo actionInfo, int position);
    }

    private static class ViewHolder {
        private Button button;
    }
}

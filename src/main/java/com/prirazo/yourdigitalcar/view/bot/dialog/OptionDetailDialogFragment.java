/*
 * Shows the details of an accessory card item in a full-height bottom sheet: a styled title,
 * subtitle, description, an action button and a close button. newInstance stores the item in the
 * arguments and the listener as the target fragment; onCreate reads both back. onContentViewReady
 * looks up the views and then calls populateViews. populateViews fills the views and wires the
 * buttons, so it needs item and listener from onCreate already set. The action button reports the
 * item to the listener without closing the sheet; the close button collapses the sheet rather than
 * dismissing it.
 */
package com.prirazo.yourdigitalcar.view.bot.dialog;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.view.dialog.abstracts.AFullBottomSheetDialogFragment;
import com.prirazo.yourdigitalcar.view.modelview.bot.card.CardItemAccessoryModelModelView;
import com.prirazo.yourdigitalcar.view.ui.TypefaceUtils;
import com.prirazo.yourdigitalcar.view.ui.span.CustomTypefaceSpan;

import org.apache.commons.lang3.StringUtils;

public class OptionDetailDialogFragment extends AFullBottomSheetDialogFragment {

    public static final String TAG = OptionDetailDialogFragment.class.getSimpleName();

    private final static String ARG_ITEM = "bundle_item";

    private CardItemAccessoryModelModelView item;
    private OptionDetailDialogListener listener;

    private TextView titleView;
    private TextView subtitleView;
    private TextView descriptionView;
    private Button actionButton;
    private View closeButton;

    private void populateViews() {
        // Finds the first "€" in the title, or -1 when there is none. For "1200€ Roof box", i is
        // 4: characters 0 to 4 ("1200€") get the semi-bold medium style, and the rest from 5 gets
        // the regular style.
        int i = StringUtils.defaultString(item.getValue().getTitle()).indexOf("€");
        // When the title has no "€", this block is skipped and populateViews never sets the title
        // text, so titleView keeps what the layout gives it.
        if (i > -1) {
            Spannable text = new SpannableStringBuilder(StringUtils.defaultString(item.getValue().getTitle()));
            Typeface typefaceNormal = TypefaceUtils.getTypeface(titleView.getContext(), "font/OpenSans-Regular.ttf");
            Typeface typefaceBold = TypefaceUtils.getTypeface(titleView.getContext(), "font/OpenSans-SemiBold.ttf");
            CustomTypefaceSpan customTypefaceSpanNormal = new CustomTypefaceSpan("", typefaceNormal);
            CustomTypefaceSpan customTypefaceSpanBold = new CustomTypefaceSpan("", typefaceBold);
            // Span ends are exclusive, so i + 1 makes the bold span include the "€" itself.
            text.setSpan(customTypefaceSpanBold, 0, i + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            text.setSpan(new TextAppearanceSpan(getContext(), R.style.OptionalTitleMedium), 0, i + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            // The regular span starts right after "€" and runs to the end of the title; for a
            // title ending in "€" this range is empty.
            text.setSpan(customTypefaceSpanNormal, i + 1, StringUtils.defaultString(item.getValue().getTitle()).length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            text.setSpan(new TextAppearanceSpan(getContext(), R.style.OptionalTitleRegular), i + 1, StringUtils.defaultString(item.getValue().getTitle()).length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            titleView.setText(text);
        }
        subtitleView.setText(StringUtils.defaultString(item.getValue().getSubtitle()));
        descriptionView.setText(StringUtils.defaultString(item.getValue().getDescription()));

        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet stays open; the listener decides what happens next.
                listener.onOptionSelected(item);
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Collapsing uses the bottom sheet behavior from the base class; the fragment is
                // not dismissed here.
                getBottomSheetBehavior().setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        item = getArguments().getParcelable(ARG_ITEM);
        // The target from newInstance is cast back; a target that does not implement
        // OptionDetailDialogListener throws ClassCastException here.
        listener = (OptionDetailDialogListener) getTargetFragment();
    }

    public static OptionDetailDialogFragment newInstance(CardItemAccessoryModelModelView item, OptionDetailDialogListener listener) {
        OptionDetailDialogFragment fragment = new OptionDetailDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_ITEM, item);

        fragment.setArguments(args);
        // The listener must be a Fragment for this cast; it is kept as the target fragment so the
        // link survives recreation.
        fragment.setTargetFragment((Fragment) listener, 0);

        return fragment;
    }

    @Nullable
    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.dialog_car_optional_detail, container, false);
    }

    @Override
    public void onContentViewReady(View contentView) {

        closeButton = contentView.findViewById(R.id.dialog_detail_button_close);

        titleView = contentView.findViewById(R.id.msg_card_accessory_title);
        subtitleView = contentView.findViewById(R.id.msg_card_accessory_subtitle);
        descriptionView = contentView.findViewById(R.id.msg_card_accessory_description);
        actionButton = contentView.findViewById(R.id.optional_main_action_button);

        // Runs only after every view above has been found, because populateViews writes to them
        // all and wires both buttons.
        populateViews();
    }

    public interface OptionDetailDialogListener {
        void onOptionSelected(CardItemAccessoryModelModelView item);
    }

}

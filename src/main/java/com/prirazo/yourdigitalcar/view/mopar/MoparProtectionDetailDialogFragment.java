/*
 * Shows one Mopar protection item in a full-height bottom sheet dialog with its type, name,
 * duration, distance and description, plus close, share and ask-dealer buttons. newInstance stores
 * the item in the arguments and registers the listener as the target fragment, and onCreate reads
 * both back. The listener must therefore be a Fragment implementing
 * MoparProtectionDetailDialogListener. The ask-dealer button reports the shown item to that
 * listener.
 */
package com.prirazo.yourdigitalcar.view.mopar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.presenter.converter.mopar.MoparConverter;
import com.prirazo.yourdigitalcar.utils.ExternalIntentManager;
import com.prirazo.yourdigitalcar.utils.SymbolUiUtils;
import com.prirazo.yourdigitalcar.view.dialog.abstracts.AFullBottomSheetDialogFragment;
import com.prirazo.yourdigitalcar.view.modelview.mopar.MoparProtectionItemDetailModelView;

import org.apache.commons.lang3.StringUtils;

public class MoparProtectionDetailDialogFragment extends AFullBottomSheetDialogFragment {

    public static final String TAG = "MoparProtectionDetailDialogFragment";

    private MoparProtectionItemDetailModelView item;
    private MoparProtectionDetailDialogListener listener;

    /**
     * Implemented by the fragment that opens the dialog; it receives the shown item when the
     * ask-dealer button is pressed.
     */
    public interface MoparProtectionDetailDialogListener {
        void onAskDealer(MoparProtectionItemDetailModelView item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        item = getArguments().getParcelable("bundle_item");
        // The listener is fetched from the target fragment rather than kept from newInstance, so
        // it is found again after the dialog is recreated. If there is no target, it stays null
        // and the ask-dealer button does nothing.
        listener = (MoparProtectionDetailDialogListener) getTargetFragment();
    }

    public static MoparProtectionDetailDialogFragment newInstance(MoparProtectionItemDetailModelView item, MoparProtectionDetailDialogListener listener) {
        final MoparProtectionDetailDialogFragment mopFragment = new MoparProtectionDetailDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable("bundle_item", item);

        mopFragment.setArguments(args);
        // The cast requires the listener to be a Fragment, because the link back to it is kept as
        // the target fragment.
        mopFragment.setTargetFragment((Fragment) listener, 0);
        return mopFragment;
    }

    @Nullable
    @Override
    public View createContentView(LayoutInflater layoutInflater, ViewGroup container) {
        // The dialog window is set fullscreen before the content is inflated.
        getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return layoutInflater.inflate(R.layout.dialog_mopar_protection_item_detail, container, false);
    }

    @Override
    public void onContentViewReady(View contentView) {
        View closeBtn = contentView.findViewById(R.id.car_configuration_detail_button_close);
        View shareBtn = contentView.findViewById(R.id.car_configuration_detail_button_share);
        View btn = contentView.findViewById(R.id.mopar_item_detail_btn_ask_dealer);

        TextView type = contentView.findViewById(R.id.mopar_item_detail_type);
        TextView name = contentView.findViewById(R.id.mopar_item_detail_name);
        TextView duration = contentView.findViewById(R.id.mopar_item_detail_duration_label);
        TextView distance = contentView.findViewById(R.id.mopar_item_detail_distance_label);
        TextView longDescription = contentView.findViewById(R.id.mopar_item_detail_long_description_label);

        // Type and name go through MoparConverter and SymbolUiUtils formatting. Duration and
        // distance are set as plain text, with null turned into an empty string by
        // StringUtils.defaultString.
        SymbolUiUtils.setFormattedText(type, MoparConverter.getModelTypeLabel(getActivity(), item.getType()));
        SymbolUiUtils.setFormattedText(name, item.getName());

        duration.setText(StringUtils.defaultString(item.getDuration()));
        distance.setText(StringUtils.defaultString(item.getDistance()));
        SymbolUiUtils.setFormattedText(longDescription, item.getDescription());

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close does not dismiss directly; it only changes the sheet's state through
                // getBottomSheetBehavior().
                getBottomSheetBehavior().setState(4);
            }
        });

        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares the item's share URL as text through ExternalIntentManager.
                ExternalIntentManager.shareText(getContext(), item.getShareUrl());
            }
        });

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAskDealer(item);
                }
            }
        });
    }

    @Override
    public boolean isFullHeight() {
        return true;
    }
}

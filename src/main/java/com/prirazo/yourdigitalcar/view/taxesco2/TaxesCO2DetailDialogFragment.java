/*
 * Full-screen dialog that shows one HTML-formatted detail text passed to newInstance and closes
 * from its close icon. The text travels in the arguments under "bundle_detail". onViewCreated
 * binds the text and close views. onActivityCreated, which runs after it, parses the HTML into the
 * text view and makes the close click call dismiss.
 */
package com.prirazo.yourdigitalcar.view.taxesco2;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.view.dialog.abstracts.AFullScreenDialogFragment;

public class TaxesCO2DetailDialogFragment extends AFullScreenDialogFragment {

    public static final String TAG = "TaxesCO2DetailDialogFragment";

    private TextView detailText;
    private ImageView closeButton;

    /**
     * Creates new instance with given detail text
     *
     * @return new fragment.
     */
    public static TaxesCO2DetailDialogFragment newInstance(String detail) {
        Bundle bundle = new Bundle();
        // The key must match the one read back in onActivityCreated; a null detail is stored as is
        // and later skips the text update.
        bundle.putString("bundle_detail", detail);
        TaxesCO2DetailDialogFragment fragment = new TaxesCO2DetailDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // When the detail is null the text view keeps its layout text, but the close listener
        // below is still attached.
        if(getArguments().getString("bundle_detail") != null) {
            Spanned result;
            // API 24 and above use the flagged overload in compact mode; older versions fall back
            // to the single-argument form.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                result = Html.fromHtml(getArguments().getString("bundle_detail"),
                        Html.FROM_HTML_MODE_COMPACT);
            } else {
                result = Html.fromHtml(getArguments().getString("bundle_detail"));
            }

            detailText.setText(result);
        }
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_taxco2_detail, container, false) ;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        detailText = (TextView) view.findViewById(R.id.tv_detail);
        // Both views are bound here because onActivityCreated, which uses them, runs after
        // onViewCreated.
        closeButton = (ImageView)view.findViewById(R.id.iv_close);
    }
}

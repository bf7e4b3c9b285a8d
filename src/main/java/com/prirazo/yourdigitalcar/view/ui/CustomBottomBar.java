/*
 * Builds a bottom bar from the view_bottombar layout, with one main call-to-action button and a
 * horizontal row of five fixed secondary actions. Callers set up the button through setMainCta,
 * passing a BottomBarMainCta that carries a label, an icon and a click listener. They mark one
 * secondary action as selected through setSelectedAction, which rebuilds the whole secondary list
 * and hands it to a private RecyclerView adapter. Item clicks travel back through this view to the
 * IBottomBarSecondaryCtaListener as the action's name string. That listener is read at click time,
 * so it can be set before or after the actions are shown.
 */
package com.prirazo.yourdigitalcar.view.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.view.ui.decorator.SameLinearSpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class CustomBottomBar extends FrameLayout {

    private Button mainCtaButton;
    private RecyclerView ctaRecyclerView;
    private BottomBarCtaRecyclerAdapter ctaAdapter;
    private IBottomBarSecondaryCtaListener secondaryCtaListener;

    public CustomBottomBar(@NonNull Context context) {
        super(context);
        init();
    }

    public CustomBottomBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomBottomBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public CustomBottomBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Each constructor calls this. The layout must be inflated into this view before the lookups
     * below can find anything, and the recycler is set up last because it ends by filling the
     * adapter.
     */
    private void init() {
        inflate(getContext(), R.layout.view_bottombar, this);
        initMainCtaView();
        initCtaRecycler();
    }

    private void initMainCtaView() {
        mainCtaButton = findViewById(R.id.btnBottomBarMainCtaView);
    }

    private void initCtaRecycler() {
        ctaRecyclerView = findViewById(R.id.bottomBarCtaRecyclerView);
        ctaRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        ctaRecyclerView.addItemDecoration(new SameLinearSpaceItemDecoration());
        // The lambda reads the secondaryCtaListener field when an item is clicked rather than
        // capturing its current value, so a listener set later through
        // setSecondaryCtaClickListener still gets the action name; while none is set, clicks do
        // nothing.
        ctaAdapter = new BottomBarCtaRecyclerAdapter((cta) -> {
            if (secondaryCtaListener != null) secondaryCtaListener.onSecondaryCtaClicked(cta.actionName);
        });
        ctaRecyclerView.setAdapter(ctaAdapter);

        // We have to update CTAs for the first time
        setSelectedAction(null);
    }

    private boolean isMainCtaTextEmpty() {
        return TextUtils.isEmpty(mainCtaButton.getText());
    }

    /**
     * A null cta hides the button and clears its text. Because visibility also depends on the
     * text, a later setMainCtaVisibility(true) keeps the button GONE until a new cta with a label
     * is set.
     */
    public void setMainCta(final BottomBarMainCta cta) {
        if (cta == null) {
            setMainCtaVisibility(false);
            mainCtaButton.setText("");
            return;
        }

        // The label is set before the visibility call so the emptiness check sees the new text;
        // for example, a label of "" leaves the button GONE even here.
        mainCtaButton.setText(cta.label);
        setMainCtaVisibility(true);

        // An icon id of 0 means no icon, and any earlier left drawable is removed; a non-zero id
        // is drawn on the left at its intrinsic size.
        if (cta.iconResId != 0) {
            Drawable d = getContext().getResources().getDrawable(cta.iconResId);
            mainCtaButton.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);
        } else {
            mainCtaButton.setCompoundDrawables(null, null, null, null);
        }

        // Replaces any earlier click listener, so only the latest cta's listener runs, and it
        // receives that same cta.
        mainCtaButton.setOnClickListener((view) -> {
            cta.listener.onClick(cta);
        });
    }

    /**
     * Passing true is not enough on its own: the button shows only when its text is also
     * non-empty, otherwise it is GONE and takes no space.
     */
    public void setMainCtaVisibility(boolean isVisible) {
        mainCtaButton.setVisibility(isVisible && !isMainCtaTextEmpty() ? View.VISIBLE : View.GONE);
    }

    public void setSecondaryCtaClickListener(IBottomBarSecondaryCtaListener l) {
        secondaryCtaListener = l;
    }

    /**
     * Returns the five secondary actions in a fixed order. An entry is selected only when its
     * action name equals selectedActionName exactly, so null or an unknown name leaves none
     * selected, while "action_bottom_bar_menu" selects just the last entry.
     */
    private List<BottomBarSecondaryCta> buildSecondaryCtas(String selectedActionName) {
        List<BottomBarSecondaryCta> ctas = new ArrayList<>();
        ctas.add(new BottomBarSecondaryCta(
            R.drawable.selector_bottom_bar_icon_home,
            getContext().getString(R.string.bottombar_secondary_cta_label_home),
            "action_bottom_bar_home",
            "action_bottom_bar_home".equals(selectedActionName)
        ));
        ctas.add(new BottomBarSecondaryCta(
            R.drawable.selector_bottom_bar_icon_dealer,
            getContext().getString(R.string.bottombar_secondary_cta_label_your_dealers),
            "action_bottom_bar_dealers",
            "action_bottom_bar_dealers".equals(selectedActionName)
        ));
        ctas.add(new BottomBarSecondaryCta(
            R.drawable.selector_bottom_bar_icon_manage_car,
            getContext().getString(R.string.bottombar_secondary_cta_label_manage_cars),
            "action_bottom_bar_car_management",
            "action_bottom_bar_car_management".equals(selectedActionName)
        ));
        ctas.add(new BottomBarSecondaryCta(
            R.drawable.selector_bottom_bar_icon_configurations,
            getContext().getString(R.string.bottombar_secondary_cta_label_configurations),
            "action_bottom_bar_configurations",
            "action_bottom_bar_configurations".equals(selectedActionName)
        ));
        ctas.add(new BottomBarSecondaryCta(
            R.drawable.selector_bottom_bar_icon_menu,
            getContext().getString(R.string.bottombar_secondary_cta_label_menu),
            "action_bottom_bar_menu",
            "action_bottom_bar_menu".equals(selectedActionName)
        ));
        return ctas;
    }

    /**
     * The chosen name is not stored anywhere, so each call replaces the previous selection and the
     * adapter redraws the full row.
     */
    public void setSelectedAction(String selectedActionName) {
        ctaAdapter.setItems(buildSecondaryCtas(selectedActionName));
    }

    private static class BottomBarSecondaryCta {
        @DrawableRes
        private final int iconResId;
        @NonNull
        private final String label;
        @NonNull
        private final String actionName;
        private boolean isSelected;

        public BottomBarSecondaryCta(@DrawableRes int iconResId,
                                     @NonNull String label,
                                     @NonNull String actionName,
                                     boolean isSelected) {
            this.iconResId = iconResId;
            this.label = label;
            this.actionName = actionName;
            this.isSelected = isSelected;
        }

        public int getIconResId() {
            return iconResId;
        }

        public String getLabel() {
            return label;
        }

        @Override
        public String toString() {
            return "BottomBarSecondaryCta{" +
                "isSelected=" + isSelected +
                "} " + super.toString();
        }
    }

    public static class BottomBarMainCta {
        @DrawableRes
        private final int iconResId;
        @NonNull
        private final String label;
        @NonNull
        private final IBottomBarMainCtaListener listener;

        public BottomBarMainCta(@DrawableRes int iconResId, @NonNull String label, @NonNull IBottomBarMainCtaListener listener) {
            this.iconResId = iconResId;
            this.label = label;
            this.listener = listener;
        }

        public interface IBottomBarMainCtaListener {
            void onClick(BottomBarMainCta cta);
        }
    }

    private static class BottomBarCtaRecyclerAdapter extends
        RecyclerView.Adapter<BottomBarCtaRecyclerAdapter.ViewHolder> {

        private interface IBottomBarCtaRecyclerAdapterListener {
            void onItemClicked(BottomBarSecondaryCta cta);
        }

        @NonNull
        private List<BottomBarSecondaryCta> items = new ArrayList<>();

        private final IBottomBarCtaRecyclerAdapterListener listener;

        public BottomBarCtaRecyclerAdapter(@NonNull IBottomBarCtaRecyclerAdapterListener l) {
            super();
            this.listener = l;
        }

        private BottomBarSecondaryCta getItem(int position) {
            return items.get(position);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Copies the entries into the list the adapter owns instead of keeping the caller's list.
         * Since any entry may have changed, every row is redrawn with notifyDataSetChanged.
         */
        private void setItems(List<BottomBarSecondaryCta> items) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public BottomBarCtaRecyclerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflating against parent gives the item layout params from the RecyclerView;
            // attachToRoot is false because the RecyclerView attaches the view itself.
            return new BottomBarCtaRecyclerAdapter.ViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_bottombar, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull BottomBarCtaRecyclerAdapter.ViewHolder holder,
                                     int position) {
            holder.bind(getItem(position), listener);
        }

        public static class ViewHolder extends RecyclerView.ViewHolder {

            private final ImageView iconView;
            private final TextView labelView;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);

                iconView = itemView.findViewById(R.id.bottomBarItemIconView);
                labelView = itemView.findViewById(R.id.bottomBarItemLabelView);
            }

            /**
             * Runs again whenever a view is recycled for another position, so each value and the
             * click listener are reset. The listener captures this cta, so a tap reports the item
             * that is shown now.
             */
            void bind(final BottomBarSecondaryCta cta,
                      final IBottomBarCtaRecyclerAdapterListener l) {
                iconView.setImageResource(cta.getIconResId());
                labelView.setText(cta.getLabel());
                // Setting the selected state on both views lets state-dependent drawables and
                // colours in the item layout show which action is current.
                iconView.setSelected(cta.isSelected);
                labelView.setSelected(cta.isSelected);

                itemView.setOnClickListener((view) -> l.onItemClicked(cta));
            }
        }
    }

    /**
     * Receives the actionName of the tapped secondary entry, which is one of the five strings
     * built in buildSecondaryCtas.
     */
    public interface IBottomBarSecondaryCtaListener {
        void onSecondaryCtaClicked(String actionName);
    }
}

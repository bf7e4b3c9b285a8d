/*
 * Shows promo groups as pages, one page per car key of a map, each page holding a vertical list of
 * that car's promos. A page's car is found by walking the map's keys up to its position. The page
 * title is the car name formatted through SymbolUiUtils. Each page holder owns a nested
 * PromoListAdapter that is refilled on every bind, and replacePromoGroups refills the held map in
 * place and refreshes all pages.
 */
package com.prirazo.yourdigitalcar.view.promos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.utils.SymbolUiUtils;
import com.prirazo.yourdigitalcar.view.modelview.promo.APromoBaseItemModelView;
import com.prirazo.yourdigitalcar.view.modelview.promo.CarPromoItemModelView;
import com.prirazo.yourdigitalcar.view.ui.adapter.RecyclerPagerAdapter;
import com.prirazo.yourdigitalcar.view.ui.decorator.SpacesVerticalItemDecoration;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PromoRecyclerPagerAdapter extends
                                       RecyclerPagerAdapter<PromoRecyclerPagerAdapter.ViewHolder> {

    private final Context context;
    private final LayoutInflater inflater;

    private final Map<CarPromoItemModelView, List<APromoBaseItemModelView>> promoGroups;
    private final PromoListAdapter.PromoListAdapterListener listener;

    public PromoRecyclerPagerAdapter(Context context,
                                     Map<CarPromoItemModelView, List<APromoBaseItemModelView>> promoGroups,
                                     PromoListAdapter.PromoListAdapterListener listener) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        // A null map becomes an empty LinkedHashMap, whose insertion order fixes page order. A
        // caller's map is kept by reference, and its own iteration order decides which car lands
        // at which position.
        this.promoGroups = promoGroups == null ? new LinkedHashMap<>() : promoGroups;
        this.listener = listener;
    }

    /**
     * Steps the key iterator up to position + 1 times and returns the last key reached; position 2
     * yields the third key. Each lookup is linear in the number of cars. An empty map yields null,
     * and a position past the end yields the last key.
     */
    private CarPromoItemModelView getCarPromoItem(int position) {
        Iterator<CarPromoItemModelView> itemModelViewIter = promoGroups.keySet().iterator();
        CarPromoItemModelView carPromoItem = null;
        int i = 0;
        while (i <= position && itemModelViewIter.hasNext()) {
            carPromoItem = itemModelViewIter.next();
            i++;
        }

        return carPromoItem;
    }

    private List<APromoBaseItemModelView> getPromoItems(int position) {
        // Looks the list up by the key found for this position, so a page's title and list come
        // from the same car while the map is unchanged between calls.
        return promoGroups.get(getCarPromoItem(position));
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return SymbolUiUtils.buildFormattedText(
                this.context,
                getCarPromoItem(position).getCarName(),
                this.context.getResources().getDimensionPixelSize(R.dimen.wishlist_tabl_text_size),
                ContextCompat.getColor(this.context, R.color.textColorNormal));
    }

    public void replacePromoGroups(Map<CarPromoItemModelView, List<APromoBaseItemModelView>> promoItemsGroups) {
        // The held map is cleared and refilled rather than replaced, since the field is final and
        // every lookup reads it. The constructor's map is therefore changed as well.
        promoGroups.clear();
        promoGroups.putAll(promoItemsGroups);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflate the custom layout
        View contactView = inflater.inflate(R.layout.view_promo_page, parent, false);
        // Each page holder receives the listener, so clicks in its nested list reach the same
        // callback.
        return new ViewHolder(contactView, listener);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bindItems(getPromoItems(position));
    }

    @Override
    public int getItemCount() {
        return this.promoGroups.size();
    }

    public static class ViewHolder extends RecyclerPagerAdapter.ViewHolder {

        private final RecyclerView recyclerView;
        private final PromoListAdapter adapter;

        public ViewHolder(View itemView, PromoListAdapter.PromoListAdapterListener listener) {
            super(itemView);
            this.recyclerView = itemView.findViewById(R.id.promo_page_rv);
            // The nested list's layout manager, spacing decoration and adapter are set up once per
            // holder; later binds only swap the adapter's items.
            this.recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
            this.recyclerView.addItemDecoration(
                new SpacesVerticalItemDecoration(
                    itemView.getContext().getResources().getDimensionPixelSize(
                        R.dimen.promo_list_vertical_space),
                    itemView.getContext().getResources().getDimensionPixelSize(
                        R.dimen.promo_list_horizzontal_space)));
            this.adapter = new PromoListAdapter(itemView.getContext(), null, listener);
            this.recyclerView.setAdapter(this.adapter);
        }

        public void bindItems(List<APromoBaseItemModelView> promoItems) {
            // replaceItems copies the list, so the nested adapter does not share this group's list
            // from the map.
            this.adapter.replaceItems(promoItems);
        }
    }
}

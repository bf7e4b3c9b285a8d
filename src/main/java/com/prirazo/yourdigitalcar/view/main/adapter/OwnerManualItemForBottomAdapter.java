/*
 * Shows BottomDialogDto entries as rows with a formatted title and a square-cropped image, and
 * reports a tapped row's position to the callback. The constructor fills the adapter's own list,
 * and no method in this adapter changes it afterwards. Each bind reads the entry at the position,
 * sets its title and click listener, and loads its image with a placeholder for loading and
 * errors.
 */
package com.prirazo.yourdigitalcar.view.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.utils.ImageLoaderUtils;
import com.prirazo.yourdigitalcar.utils.SymbolUiUtils;
import com.prirazo.yourdigitalcar.utils.UrlTemplateUtils;
import com.prirazo.yourdigitalcar.view.ownermanual.BottomDialogDto;
import com.fennelia.android.ui.widget.customfont.CustomFontTextView;

import java.util.ArrayList;

import jp.wasabeef.picasso.transformations.CropSquareTransformation;

public class OwnerManualItemForBottomAdapter extends RecyclerView.Adapter<OwnerManualItemForBottomAdapter.OwnerManualBottomItemViewHolder> {
    private Context context;

    private IOwnerManualItemCallback callback;
    /**
     * Filled once from the constructor argument; null gives an empty list, and the caller's list
     * can later change without affecting the rows.
     */
    private ArrayList<BottomDialogDto> items;

    public OwnerManualItemForBottomAdapter(Context context, ArrayList<BottomDialogDto> items, IOwnerManualItemCallback callback) {
        this.context = context;
        this.callback = callback;
        this.items = new ArrayList<>();
        if (items != null) this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Expects a position from 0 to size minus one, as RecyclerView passes when binding.
     */
    private BottomDialogDto getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public OwnerManualItemForBottomAdapter.OwnerManualBottomItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OwnerManualBottomItemViewHolder(LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.item_owner_manual_bottom, parent, false));
    }

    @Override
    public void onBindViewHolder(OwnerManualItemForBottomAdapter.OwnerManualBottomItemViewHolder holder, int position) {
        holder.bind(position);
    }

    public class OwnerManualBottomItemViewHolder extends RecyclerView.ViewHolder {
        private CustomFontTextView titleView;
        private View itemContainer;
        private ImageView imageView;

        public OwnerManualBottomItemViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.owner_manual_item_title);
            itemContainer = view.findViewById(R.id.owner_manual_item);
            imageView = view.findViewById(R.id.owner_manual_item_img);
        }

        protected void bind(int position) {
            BottomDialogDto item = getItem(position);
            SymbolUiUtils.setFormattedText(titleView, item.getTitle());
            // The lambda keeps the position given to this bind, so it reports the index the row
            // had when bound; the callback is called without a null check, so the constructor
            // needs a non-null one.
            itemContainer.setOnClickListener(view-> callback.onItemClick(position));

            ImageLoaderUtils.newImageLoader(imageView.getContext())
                    .loadUrl(UrlTemplateUtils.encodeUrl(item.getImageUrl()))
                    .setImageView(imageView)
                    .transform(new CropSquareTransformation())
                    .placeholder(R.drawable.shape_car_avatar_placeholder)
                    .error(R.drawable.shape_car_avatar_placeholder)
                    .show();
        }
    }

    /**
     * Receives an index into this adapter's list, which the implementer maps back to its own data.
     */
    public interface IOwnerManualItemCallback {
        void onItemClick(int position);
    }

}

/*
 * A generic card adapter for the profile screen's lists. It keeps its own list of items, inflates
 * item_user_profile_card for each row, and asks the subclass for each item's name and image URL
 * when binding. The image goes through the app's image loader, and a click on the whole card sends
 * the bound item to the listener given at construction. Subclasses only map their model to the two
 * strings.
 */
package com.prirazo.yourdigitalcar.view.userprofile.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.utils.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of cards on the profile screen: one card each, with its image and name; a tap goes to the listener.
 */
public abstract class AUserProfileCardAdapter<T> extends RecyclerView.Adapter<AUserProfileCardAdapter.ViewHolder> {

    public interface Listener<T> {
        void onItemClick(T item);
    }

    /**
     * An owned copy: setItems copies the caller's list in, so later changes to that list show only
     * after another setItems.
     */
    private final List<T> items = new ArrayList<>();
    private final Listener<T> listener;

    protected AUserProfileCardAdapter(Listener<T> listener) {
        this.listener = listener;
    }

    /**
     * Replaces all cards; a null list clears them.
     */
    public void setItems(List<T> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        // Redraws every row, since the whole list may have changed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_profile_card, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final T item = items.get(position);
        holder.name.setText(getName(item));
        ImageLoaderUtils.newImageLoader(holder.itemView.getContext()).loadUrl(getImageUrl(item)).setImageView(holder.image).show();
        // Setting the click listener on each bind replaces the one from the holder's previous row,
        // so a recycled holder reports the item it now shows.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(item));
    }

    protected abstract String getName(T item);

    protected abstract String getImageUrl(T item);

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.item_user_profile_image);
            name = itemView.findViewById(R.id.item_user_profile_name);
        }
    }
}

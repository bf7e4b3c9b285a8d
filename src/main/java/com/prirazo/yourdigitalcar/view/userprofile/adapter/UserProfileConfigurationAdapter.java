package com.prirazo.yourdigitalcar.view.userprofile.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.utils.ImageLoaderUtils;
import com.prirazo.yourdigitalcar.view.modelview.userprofile.ProfileSmallConfigurationModelView;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's saved configurations on the profile screen: one card each, with its image and name; a tap goes to the listener.
 */
public class UserProfileConfigurationAdapter extends RecyclerView.Adapter<UserProfileConfigurationAdapter.ViewHolder> {

    public interface Listener {
        void onItemClick(ProfileSmallConfigurationModelView item);
    }

    private final List<ProfileSmallConfigurationModelView> items = new ArrayList<>();
    private final Listener listener;

    public UserProfileConfigurationAdapter(Listener listener) {
        this.listener = listener;
    }

    /**
     * Replaces all cards; a null list clears them.
     */
    public void setItems(List<ProfileSmallConfigurationModelView> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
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
        final ProfileSmallConfigurationModelView item = items.get(position);
        holder.name.setText(item.getModelName());
        ImageLoaderUtils.newImageLoader(holder.itemView.getContext()).loadUrl(item.getConfigImageUrl()).setImageView(holder.image).show();
        holder.itemView.setOnClickListener(v -> listener.onItemClick(item));
    }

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

/*
 * Shows owner manual entries as rows with a title, a square-cropped image and a download area
 * whose state is chosen each time a row is bound. The adapter keeps its own list, filled from the
 * constructor or from replaceItems. markItemDownloaded, updateDownloadPercent and refreshItem find
 * an entry with indexOf, so they match through the model's equals, and then rebind every row.
 * While binding, the downloader from ManualFileDownloader.getInstance says whether an entry's key
 * is queued, and that check comes before the entry's downloaded flag. Clicks go to
 * IOwnerManualItemCallback as download or open requests.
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
import com.prirazo.yourdigitalcar.utils.downloader.ManualFileDownloader;
import com.prirazo.yourdigitalcar.view.modelview.ownermanual.OwnerManualItemModelView;
import com.fennelia.android.ui.widget.customfont.CustomFontTextView;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.picasso.transformations.CropSquareTransformation;

public class OwnerManualItemAdapter extends RecyclerView.Adapter<OwnerManualItemAdapter.OwnerManualItemViewHolder> {

    private Context context;

    /**
     * May be null: every click handler below checks it before calling.
     */
    private IOwnerManualItemCallback callback;
    private List<OwnerManualItemModelView> items;
    private ManualFileDownloader downloader;

    public OwnerManualItemAdapter(Context context, List<OwnerManualItemModelView> items, IOwnerManualItemCallback callback) {
        this.context = context;
        this.downloader = ManualFileDownloader.getInstance(this.context);
        this.callback = callback;
        // Entries are added to a fresh ArrayList, so adding or removing in the caller's list does
        // not change the rows, though the entry objects are shared; null gives an empty list.
        this.items = new ArrayList<>();
        if (items != null) this.items.addAll(items);
    }

    private OwnerManualItemModelView getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Mutates the stored entry in place, setting it downloaded at 100 percent; if no stored entry
     * equals the argument, nothing happens and no redraw occurs.
     */
    public void markItemDownloaded(OwnerManualItemModelView item) {
        int position = items.indexOf(item);
        if (position != -1) {
            OwnerManualItemModelView copy = items.get(position);
            copy.setItemDownloaded(true);
            copy.setDownloadPercent(100);
            // Redraws the whole list, not just the changed position, which is simple but rebinds
            // every visible row.
            notifyDataSetChanged();
        }
    }

    @Override
    public OwnerManualItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OwnerManualItemViewHolder(LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.item_owner_manual, parent, false));
    }

    /**
     * Empties the adapter's own list before refilling it, so the caller's list is never modified;
     * null leaves the adapter empty.
     */
    public void replaceItems(List<OwnerManualItemModelView> items) {
        this.items.clear();
        if (items != null) this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(OwnerManualItemViewHolder holder, int position) {
        holder.bind(position);
    }

    /**
     * The stored percent only shows on screen while the downloader reports the entry's key as
     * queued; otherwise bind ignores it.
     */
    public void updateDownloadPercent(OwnerManualItemModelView item, int percent) {
        int index = items.indexOf(item);
        if (index != -1) {
            OwnerManualItemModelView model = items.get(index);
            model.setDownloadPercent(percent);
            notifyDataSetChanged();
        }
    }

    /**
     * Swaps the stored entry for the given object at the same index, for when an equal entry
     * arrives as a new instance carrying fresh state.
     */
    public void refreshItem(OwnerManualItemModelView item) {
        int index = items.indexOf(item);
        if (index != -1) {
            items.remove(index);
            items.add(index, item);
            notifyDataSetChanged();
        }
    }

    public class OwnerManualItemViewHolder extends RecyclerView.ViewHolder {
        private CustomFontTextView titleView;
        private ImageView imageView;
        private View downloadViewContainer, downloadButton, updateButton;
        private CustomFontTextView progressText;
        private View progressView;

        public OwnerManualItemViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.owner_manual_item_title);
            imageView = view.findViewById(R.id.owner_manual_item_img);
            downloadViewContainer = view.findViewById(R.id.owner_manual_item_download_view);
            downloadButton = view.findViewById(R.id.owner_manual_item_download);
            updateButton = view.findViewById(R.id.owner_manual_item_download_update);
            progressText = view.findViewById(R.id.owner_manual_item_download_progress_text);
            progressView = view.findViewById(R.id.owner_manual_item_download_progress);
        }

        protected void bind(int position) {
            OwnerManualItemModelView item = getItem(position);
            SymbolUiUtils.setFormattedText(titleView, item.getTitle());
            ImageLoaderUtils.newImageLoader(imageView.getContext())
                    .loadUrl(UrlTemplateUtils.encodeUrl(item.getUrlImg()))
                    .setImageView(imageView)
                    .transform(new CropSquareTransformation())
                    .placeholder(R.drawable.shape_car_avatar_placeholder)
                    .error(R.drawable.shape_car_avatar_placeholder)
                    .show();
            // The queued check wins over the downloaded flag, so an entry that is downloaded but
            // queued again for an update shows progress rather than the open area.
            boolean isDowning = downloader.isQueued(item.getKey());
            boolean isDowned = item.isItemDownloaded();
            boolean isUpdatable = item.isExistsUpdate();

            // Holders are recycled, so listeners from a previously bound entry are dropped first;
            // only the branch below that applies sets a new one.
            downloadButton.setOnClickListener(null);
            downloadViewContainer.setOnClickListener(null);

            if (isDowning) {
                progressView.setVisibility(View.VISIBLE);
                // A percent of 42 is shown as "42 % ".
                progressText.setText(String.valueOf(item.getDownloadPercent()).concat(" % "));
                downloadButton.setVisibility(View.GONE);
                downloadViewContainer.setVisibility(View.GONE);
            } else if (isDowned) {
                progressView.setVisibility(View.GONE);
                downloadButton.setVisibility(View.GONE);
                downloadViewContainer.setVisibility(View.VISIBLE);
                downloadViewContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (callback != null) {
                            callback.onOpenClick(item);
                        }
                    }
                });
            } else {
                progressView.setVisibility(View.GONE);
                downloadButton.setVisibility(View.VISIBLE);
                downloadViewContainer.setVisibility(View.GONE);
                downloadButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (callback != null) callback.onDownloadClick(item);
                    }
                });
            }

            // The update button is handled apart from the three states above, so it can appear
            // next to either the open area or the download button.
            if (isUpdatable) {
                updateButton.setVisibility(View.VISIBLE);
                updateButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Hidden at once as feedback; a later bind shows it again if the entry
                        // still reports an update.
                        updateButton.setVisibility(View.GONE);
                        if (callback != null)
                            callback.onDownloadClick(item);
                    }
                });
            } else {
                updateButton.setVisibility(View.GONE);
                updateButton.setOnClickListener(null);
            }
        }
    }

    /**
     * Implemented by the screen that owns the list; an update click is reported through
     * onDownloadClick as well.
     */
    public interface IOwnerManualItemCallback {
        void onDownloadClick(OwnerManualItemModelView item);
        void onOpenClick(OwnerManualItemModelView item);
    }

}

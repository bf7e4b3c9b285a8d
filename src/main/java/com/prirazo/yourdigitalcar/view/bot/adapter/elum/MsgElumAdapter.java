/*
 * Lists the manual image items of a chat message. Each row shows the item's image and, when
 * tapped, looks up the downloaded manual folder for the car in the chat bundle. If a folder is
 * found, it opens BotManualLeafActivity with that folder and the item's file name, label and
 * action. The bundle is fetched from the chat adapter on every bind rather than stored in the
 * holder.
 */
package com.prirazo.yourdigitalcar.view.bot.adapter.elum;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.global.CustomApplication;
import com.prirazo.yourdigitalcar.utils.ImageLoaderUtils;
import com.prirazo.yourdigitalcar.utils.downloader.ManualFileDownloader;
import com.prirazo.yourdigitalcar.view.bot.BotManualLeafActivity;
import com.prirazo.yourdigitalcar.view.bot.adapter.message.ChatBotAdapter;
import com.prirazo.yourdigitalcar.view.modelview.bot.message.ElumItemChatBotMsgModelView;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class MsgElumAdapter extends RecyclerView.Adapter<MsgElumAdapter.MsgElumViewHolder> {

    public static class MsgElumViewHolder extends RecyclerView.ViewHolder {
        private final ImageView imageView;

        public MsgElumViewHolder(View itemView) {
            super(itemView);
            this.imageView = itemView.findViewById(R.id.elum_item_img);
        }

        /**
         * Hides the image when no file name is set. Names ending in ".svg" (case-sensitive) are
         * loaded as URLs; any other name is read as a local file path and loaded only if that file
         * exists.
         */
        public void bind(final ElumItemChatBotMsgModelView elum, final ChatBotAdapter.BotChatBundle bundle) {
            if (TextUtils.isEmpty(elum.getImgFileName())) {
                // INVISIBLE rather than GONE, so the row keeps its size.
                this.imageView.setVisibility(View.INVISIBLE);
            } else {
                this.imageView.setVisibility(View.VISIBLE);
                if(!StringUtils.endsWith(elum.getImgFileName(), ".svg")) {
                    File file = new File(elum.getImgFileName());
                    if (file.exists()) {
                        ImageLoaderUtils.newImageLoader(CustomApplication.getAppContext())
                                .loadFile(file)
                                .setImageView(this.imageView)
                                .show();
                    }
                } else {
                    ImageLoaderUtils.newImageLoader(CustomApplication.getAppContext())
                            .loadUrl(elum.getImgFileName())
                            .setImageView(this.imageView)
                            .show();
                }
            }

            this.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The manual folder is searched at click time, so a manual downloaded after
                    // the row was bound is still found.
                    ManualFileDownloader fileDownloader = ManualFileDownloader.getInstance(CustomApplication.getAppContext());

                    final String dirPath = fileDownloader.findFile(bundle.carAvatar.getId());
                    // Without a folder for this car's id the tap is only logged and nothing opens.
                    if (TextUtils.isEmpty(dirPath)) {
                        Logger.d("No manual folder found for: %s", bundle.carAvatar.getId());
                        return;
                    }

                    // The activity is started from the bundle's fragment.
                    BotManualLeafActivity.start(
                            bundle.fragment,
                            dirPath,
                            elum.getFileName(),
                            elum.getLabel(),
                            elum.getActionInfo()
                    );
                }
            });
        }
    }

    private final Context context;
    private final LayoutInflater inflater;

    private final ChatBotAdapter chatBotAdapter;
    private final List<ElumItemChatBotMsgModelView> items;

    public MsgElumAdapter(@NonNull Context context, @NonNull ChatBotAdapter chatBotAdapter,
                          List<ElumItemChatBotMsgModelView> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);

        this.chatBotAdapter = chatBotAdapter;
        // A null list is replaced by an empty one, so getItemCount and getItem need no null check;
        // a non-null list is kept by reference.
        this.items = items == null ? new ArrayList<ElumItemChatBotMsgModelView>() : items;
    }

    @NonNull
    private ElumItemChatBotMsgModelView getItem(final int position) {
        return this.items.get(position);
    }

    @Override
    public void onBindViewHolder(@NonNull MsgElumViewHolder holder, final int position) {
        // Passes the chat adapter's current bundle, which gives the holder the car avatar id and
        // fragment used by the click handler.
        holder.bind(this.getItem(position), this.chatBotAdapter.getBundle());
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @NonNull
    @Override
    public MsgElumViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        return new MsgElumViewHolder(
                inflater.inflate(R.layout.sub_item_view_msg_elum, parent, false)
        );
    }

}

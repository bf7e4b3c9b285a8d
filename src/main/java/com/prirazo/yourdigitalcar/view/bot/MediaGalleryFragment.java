/*
 * Shows the media items from its arguments in a three-column spanned grid with even spacing. It
 * sends taps from the adapter to the matching viewer activity: image detail, sound playback or
 * video. The options menu callback sets the toolbar to a back-and-title style whose title includes
 * the item count. A presenter is bound through the MVP annotation, but all the shown work uses
 * only the arguments.
 */
package com.prirazo.yourdigitalcar.view.bot;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.arasthel.spannedgridlayoutmanager.SpannedGridLayoutManager;
import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.presenter.bot.MediaGalleryPresenter;
import com.prirazo.yourdigitalcar.presenter.interfaces.IMediaGalleryPresenter;
import com.prirazo.yourdigitalcar.view.bot.adapter.MediaGalleryAdapter;
import com.prirazo.yourdigitalcar.view.generic.ImageDetailActivity;
import com.prirazo.yourdigitalcar.view.generic.SoundActivity;
import com.prirazo.yourdigitalcar.view.generic.VideoActivity;
import com.prirazo.yourdigitalcar.view.interfaces.IMediaGalleryView;
import com.prirazo.yourdigitalcar.view.modelview.bot.management.MediaGalleryItemModelView;
import com.prirazo.yourdigitalcar.view.ui.decorator.SpacesItemDecoration;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.ToolbarHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.command.BackTitleCommand;
import com.prirazo.yourdigitalcar.view.viewmodel.MediaGalleryViewModel;
import com.fennelia.android.mvp.presenter.annotation.MVPPresenterBinder;
import com.fennelia.android.mvp.view.fragment.AMVPPresenterFragment;

import java.util.ArrayList;
import java.util.List;

@MVPPresenterBinder(lifecycle = 0, presenter = MediaGalleryPresenter.class)
public class MediaGalleryFragment extends AMVPPresenterFragment<MediaGalleryViewModel, IMediaGalleryPresenter> implements IMediaGalleryView, MediaGalleryAdapter.OnClickListener {
    /**
     * Serves as the toolbar owner key and as the prefix of the arguments key.
     */
    public static final String FRAGMENT_TAG = "MediaGalleryFragment";

    private static final String ITEMS_EXTRA_KEY = FRAGMENT_TAG + "_ITEMS";

    private MediaGalleryAdapter adapter;
    private TextView toolbarTitleView;

    /**
     * The list is stored in the arguments, so it survives recreation and is read again in
     * onCreateOptionsMenu and onViewCreated.
     */
    public static MediaGalleryFragment newInstance(ArrayList<Parcelable> items) {
        MediaGalleryFragment fragment = new MediaGalleryFragment();

        Bundle args = new Bundle();
        args.putParcelableArrayList(ITEMS_EXTRA_KEY, items);
        fragment.setArguments(args);
        return  fragment;
    }

    @Override
    public void onImageClick(MediaGalleryItemModelView item) {
        ImageDetailActivity.start(getActivity(), item.getImageUrl());
    }

    @Override
    public void onOtherClick(MediaGalleryItemModelView item) {
        SoundActivity.start(getActivity(), item.getAudioUrl());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is not called, and the toolbar title and back action
        // would never be set.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        List items = getArguments().getParcelableArrayList(ITEMS_EXTRA_KEY);
        // The title is filled with the item count, e.g. 12 items gives the gallery title resource
        // formatted with 12.
        ToolbarHelper.getFacade(getActivity()).show(
                FRAGMENT_TAG,
                new BackTitleCommand(getContext().getString(
                        R.string.media_gallery_title, items.size())) {
                    @Override
                    public void apply(ToolbarHelper.ToolbarBundle toolbarBundle) {
                        super.apply(toolbarBundle);

                        // super.apply runs first so the toolbar is configured before its title
                        // view is looked up and kept.
                        toolbarTitleView = (TextView) toolbarBundle.toolbar.findViewById(R.id.toolbar_title);
                    }
                });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The super call's view is ignored, and the fragment's own layout is inflated and
        // returned.
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_media_gallery, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.media_gallery_twowayview);
        // Vertical scrolling with 3 columns; wider items are laid out by spans inside these
        // columns.
        SpannedGridLayoutManager layoutManager = new SpannedGridLayoutManager(SpannedGridLayoutManager.Orientation.VERTICAL, 3);
        recyclerView.setLayoutManager(layoutManager);

        ArrayList items = getArguments().getParcelableArrayList(ITEMS_EXTRA_KEY);

        adapter = new MediaGalleryAdapter(getActivity(), items, this);

        // The dimension is rounded to whole pixels, e.g. 7.6 becomes 8, and used for both spacing
        // directions.
        int spaceMargins = Math.round(getResources().getDimension(R.dimen.media_gallery_item_margins));
        recyclerView.addItemDecoration(new SpacesItemDecoration(spaceMargins, spaceMargins));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onVideoClick(MediaGalleryItemModelView item) {
        // The video URL is passed for both URL parameters, and both flags are false.
        VideoActivity.start(
                getActivity(),
                item.getVideoUrl(),
                item.getVideoUrl(),
                false, false);
    }
}

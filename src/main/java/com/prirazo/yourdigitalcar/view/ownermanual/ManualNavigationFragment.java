/*
 * Shows the chapter tree of an extracted owner manual and lets the user walk through it. When
 * first created, it asks the presenter to open the manual folder. The showChapters callback keeps
 * the root list and builds the adapter; taps then either descend into a chapter's children in
 * place or open a topic leaf through the host activity. Back presses ask the adapter to step up a
 * level. If the manual cannot be read, the extracted folder is deleted and a blocking dialog ends
 * the activity. A toolbar search button opens a search fragment over this one.
 */
package com.prirazo.yourdigitalcar.view.ownermanual;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.model.local.ownermanual.ChapterItem;
import com.prirazo.yourdigitalcar.model.local.ownermanual.Topicref;
import com.prirazo.yourdigitalcar.presenter.interfaces.IManualNavigationPresenter;
import com.prirazo.yourdigitalcar.presenter.ownermanual.ManualNavigationPresenter;
import com.prirazo.yourdigitalcar.tracking.TrackingLinkArguments;
import com.prirazo.yourdigitalcar.tracking.TrackingSections;
import com.prirazo.yourdigitalcar.tracking.TrackingUtils;
import com.prirazo.yourdigitalcar.view.dialog.generic.GenericErrorDialogFragment;
import com.prirazo.yourdigitalcar.view.dialog.generic.GenericSingleBtnDialogFragment;
import com.prirazo.yourdigitalcar.view.interfaces.IManualNavigationView;
import com.prirazo.yourdigitalcar.view.ownermanual.adapter.ManualNavigationAdapter;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.LoadingHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.ToolbarHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.command.BackTitleCommand;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.constants.ToolbarStyles;
import com.prirazo.yourdigitalcar.view.viewmodel.ManualNavigationViewModel;
import com.fennelia.android.mvp.presenter.annotation.MVPPresenterBinder;
import com.fennelia.android.mvp.view.fragment.AMVPPresenterFragment;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;

@MVPPresenterBinder(lifecycle = 0, presenter = ManualNavigationPresenter.class)
public class ManualNavigationFragment extends AMVPPresenterFragment<ManualNavigationViewModel, IManualNavigationPresenter> implements IManualNavigationFragment, IManualNavigationView, GenericSingleBtnDialogFragment.GenericSingleBtnDialogListener {

    public static final String TAG = ManualNavigationFragment.class.getSimpleName();

    /**
     * Argument keys: newInstance writes all five, and the lifecycle methods read them back.
     */
    private static final String ARG_FOLDER_PATH = TAG + "_folderPath";
    private static String ARG_TITLE = TAG + "_title";
    private static String ARG_MODEL_CODE = TAG + "modelCode";
    private static String ARG_GENERIC_CODE = TAG + "genericCode";
    private static String ARG_TRACKING_MODEL_NAME = TAG + "trackingModelName";

    private RecyclerView recyclerView;
    /**
     * The level currently shown. It is kept on the instance, so a rebuilt view can show the same
     * level instead of loading again.
     */
    private List<ChapterItem> currentChapters;
    /**
     * The top level from the presenter, read from outside through getRootChapters.
     */
    private List<ChapterItem> rootChapters;
    private String trackingModelName = "";

    private void showSearch(String folderPath) {
        // The tag check stops a second search fragment being added while one is already showing,
        // for example on a double tap.
        if (getActivity().getSupportFragmentManager().findFragmentByTag(ManualNavigationSearchFragment.TAG) == null) {
            // Added over this fragment's own container and put on the back stack, so back removes
            // the search first.
            getActivity().getSupportFragmentManager().beginTransaction()
                    .add(this.getId(), ManualNavigationSearchFragment.newInstance(this, folderPath, trackingModelName), ManualNavigationSearchFragment.TAG)
                    .addToBackStack(ManualNavigationSearchFragment.TAG)
                    .commit();
        }
    }

    private void setUpChapterList(List<ChapterItem> chapters) {
        ManualNavigationAdapter.OnItemSelectedListener onItemSelectedListener = new ManualNavigationAdapter.OnItemSelectedListener() {
            @Override
            public void onItemSelected(ChapterItem item) {
                // The tap is tracked before it is acted on, for folders and topics alike, using
                // the lowercased model name and item title.
                TrackingUtils.trackLinkClick(TrackingSections.formatWithMarket("acme:%s:editorial:owner-manual"), TrackingLinkArguments.formatLowercase("cta:%1$s-elum-%2$s", trackingModelName, item.getTitle()) , TrackingLinkArguments.formatLowercase("%1$s-elum-%2$s", trackingModelName, item.getTitle()));

                // Non-selectable items are folders. The list switches to their children in place,
                // with no new fragment and no back-stack entry.
                if (!item.isSelectable()) {
                    ((ManualNavigationAdapter) recyclerView.getAdapter()).setItems(item.getChildren());
                    currentChapters = item.getChildren();
                } else {
                    // Selectable items must be Topicref instances, or this cast throws.
                    openTopic(Topicref.class.cast(item).getHref(), item.getTitle());
                }
            }

            @Override
            public void onParentSelected(ChapterItem item) {
                // Items without a parent, such as those at the top level, leave the list as it is.
                if (item != null) {
                    final ChapterItem parent = item.getParent();
                    if (parent != null) {
                        ((ManualNavigationAdapter) recyclerView.getAdapter()).setItems(parent.getChildren());
                        currentChapters = parent.getChildren();
                    }
                }
            }
        };

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), linearLayoutManager.getOrientation()));
        recyclerView.setAdapter(new ManualNavigationAdapter(getContext(), getArguments().getString(ARG_FOLDER_PATH), chapters, onItemSelectedListener));
    }

    private void deleteExtractedFolder(){
        String folderPath = getArguments().getString(ARG_FOLDER_PATH);
        // FileUtils.deleteDirectory removes the folder and its contents. A failure is only
        // printed, so the dialog still appears.
        File folderToDelete = new File(StringUtils.defaultString(folderPath));

        try {
            FileUtils.deleteDirectory(folderToDelete);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showChapterLoading() {
        // This is the read-failure path. The extracted files are removed first, then a dialog is
        // shown that back and outside taps cannot dismiss, leaving only its button, which
        // onButtonClick handles.
        deleteExtractedFolder();

        DialogFragment dialog =
                GenericSingleBtnDialogFragment.newInstance(getString(R.string.generic_error),
                        getString(R.string.owner_manual_unable_to_read_warning),
                        getString(android.R.string.ok),
                        0, this);
        dialog.setCancelable(false);
        dialog.show(getActivity().getSupportFragmentManager(), GenericErrorDialogFragment.TAG);
    }

    @Override
    public boolean isBackConsumed() {
        // Before the chapters load there is no adapter, so back falls through to the activity.
        if (recyclerView.getAdapter() != null) {
            ManualNavigationAdapter adapter = ManualNavigationAdapter.class.cast(recyclerView.getAdapter());
            return adapter.selectParentChapter();
        }
        return false;
    }

    @Override
    public void hideChapterLoading() {
        // This shows the loading view; showChapters hides it again.
        LoadingHelper.getFacade(getActivity()).show();
    }

    @Override
    public void showChapters(List<ChapterItem> chapters){
        LoadingHelper.getFacade(getActivity()).hide();
        rootChapters = chapters;
        // Both start at the same top-level list; currentChapters then moves as the user drills
        // down.
        this.currentChapters = chapters;
        setUpChapterList(this.currentChapters);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final String folderPath = getArguments().getString(ARG_FOLDER_PATH);

        // On a fresh instance this is null, so the manual is loaded. A non-null value means this
        // instance already loaded it and only the view is being rebuilt.
        if (currentChapters == null){
            getPresenter().openManualSection(folderPath ,getArguments().getString(ARG_GENERIC_CODE));
        }else{
            setUpChapterList(currentChapters);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Read once here; used in tracking labels and handed to the search fragment.
        trackingModelName = getArguments().getString(ARG_TRACKING_MODEL_NAME);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Works on a copy, so changing the caps flag below leaves the shared default style
        // untouched.
        final ToolbarHelper.ToolbarStyle color = ToolbarStyles.copy(ToolbarStyles.defaultStyle);
        // the title is upper-cased here when the style asks for it, so the toolbar's own all-caps is turned off
        boolean isToAllCaps = getContext().getResources().getBoolean(color.uppercaseFlagRes);
        color.uppercaseFlagRes = R.bool.toolbar_text_all_caps_force_disable;
        String title = getArguments().getString(ARG_TITLE);

        // The title is formatted into the section string. For example, with caps on, a title of
        // "Guide" is inserted as "GUIDE".
        ToolbarHelper.getFacade(getActivity()).show(TAG, color,
                new BackTitleCommand(String.format(getString(R.string.section_title_owner_manual_navigation), (isToAllCaps ? title.toUpperCase() : title))) {
            @Override
            public void apply(ToolbarHelper.ToolbarBundle bundle) {
                super.apply(bundle);
                // The search view is inflated each time apply runs and added to the right
                // container. A click opens search for this manual's folder.
                final View rightView = bundle.inflater.inflate(R.layout.toolbar_part_search_in_manual, null);

                rightView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showSearch(getArguments().getString(ARG_FOLDER_PATH));
                    }
                });

                bundle.rightContainer.addView(rightView);
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_manual_navigation, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears any loading view left on the activity once this fragment is destroyed.
        LoadingHelper.hideLoading(getActivity());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.recycler);
    }

    /**
     * Null until showChapters has run.
     */
    public List<ChapterItem> getRootChapters() {
        return rootChapters;
    }

    public void openTopic(String href, String title) {
        // The host must be ManualNavigationActivity; the leaf is pushed onto its back stack.
        ManualNavigationActivity.class.cast(getActivity()).openLeaf(
                getArguments().getString(ARG_FOLDER_PATH),
                href,
                title);
    }


    public static ManualNavigationFragment newInstance(String folderPath, String modelCode, String genericCode, String title, String trackingModelName) {
        ManualNavigationFragment fragment = new ManualNavigationFragment();
        Bundle args = new Bundle();
        args.putString(ARG_FOLDER_PATH, folderPath);
        args.putString(ARG_MODEL_CODE, modelCode);
        args.putString(ARG_GENERIC_CODE, genericCode);
        args.putString(ARG_TITLE, title);
        args.putString(ARG_TRACKING_MODEL_NAME, trackingModelName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onButtonClick(int whichButton) {
        Intent intent = new Intent();
        intent.putExtra(ManualNavigationActivity.EXTRA_MODEL_CODE, getArguments().getString(ARG_MODEL_CODE));
        intent.putExtra(ManualNavigationActivity.EXTRA_FOLDER_PATH, getArguments().getString(ARG_FOLDER_PATH));
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }
}

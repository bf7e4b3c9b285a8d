/*
 * Searches the owner manual's chapter tree and lets the user drill into the results. onCreate
 * flattens the target fragment's root chapters into allChapters. A text watcher, attached after
 * onActivityCreated, stores each keyword, switches between the recent-keywords list and the result
 * list, and passes allChapters and the text to the presenter's searchChapters. The presenter
 * replies through showSearchResults and showSuggestions. Picking a result either opens a topic
 * through the target ManualNavigationFragment or lists that chapter's children, with depth
 * tracking how far below the results the list is. keyword, leafOpened and depth are kept across
 * recreation.
 */
package com.prirazo.yourdigitalcar.view.ownermanual;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.model.local.ownermanual.ChapterItem;
import com.prirazo.yourdigitalcar.model.local.ownermanual.Topicref;
import com.prirazo.yourdigitalcar.presenter.interfaces.IManualNavigationSearchPresenter;
import com.prirazo.yourdigitalcar.presenter.ownermanual.ManualNavigationSearchPresenter;
import com.prirazo.yourdigitalcar.tracking.TrackingLinkArguments;
import com.prirazo.yourdigitalcar.tracking.TrackingSections;
import com.prirazo.yourdigitalcar.tracking.TrackingUtils;
import com.prirazo.yourdigitalcar.view.interfaces.IManualNavigationSearchView;
import com.prirazo.yourdigitalcar.view.ownermanual.adapter.ManualNavigationAdapter;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.ToolbarHelper;
import com.prirazo.yourdigitalcar.view.ui.listener.textwatcher.SimpleTextWatcher;
import com.prirazo.yourdigitalcar.view.utils.KeyboardUtils;
import com.prirazo.yourdigitalcar.view.viewmodel.ManualNavigationViewModel;
import com.fennelia.android.mvp.presenter.annotation.MVPPresenterBinder;
import com.fennelia.android.mvp.view.fragment.AMVPPresenterFragment;

import java.util.ArrayList;
import java.util.List;

@MVPPresenterBinder(presenter = ManualNavigationSearchPresenter.class,
        lifecycle = 0)
public class ManualNavigationSearchFragment extends AMVPPresenterFragment<ManualNavigationViewModel, IManualNavigationSearchPresenter> implements
        IManualNavigationSearchView,
        IManualNavigationFragment {

    public static final String TAG = ManualNavigationSearchFragment.class.getSimpleName();

    /**
     * Bundle keys for the state saved in onSaveInstanceState and restored in onCreate.
     */
    private static final String KEY_KEYWORD = TAG + ".KEYWORD";
    private static final String KEY_LEAF_OPENED = TAG + ".LEAF_OPENED";
    private static final String KEY_CURRENT_DEPTH = TAG + ".CURRENT_DEPTH";

    /**
     * Zero means the search results themselves are shown. It goes up by one for each
     * non-selectable chapter entered and down by one in onParentSelected.
     */
    private int depth = 0;

    //region UI Elements
    private View backFakeButton;
    //recycler container and lists
    private View recentContainer;
    private ListView recentList;
    private View searchContainer;
    private RecyclerView searchList;

    private TextView searchInput;
    //endregion

    //region Data
    private List<String> recentKeywords = new ArrayList<>();
    private String keyword;

    /**
     * rootChapters keeps the latest result set. currentChapters is the list shown now, and it is
     * replaced as the user drills down or climbs back up.
     */
    private List<ChapterItem> rootChapters;
    private List<ChapterItem> currentChapters;

    /**
     * Every chapter in one flat list, so a search looks at all levels of the tree and not only the
     * current one.
     */
    private List<ChapterItem> allChapters;
    private boolean leafOpened;
    //endregion

    //region Listener
    private SimpleTextWatcher textWatcher;
    private ManualNavigationAdapter.OnItemSelectedListener itemListener;
    //endregion

    private String trackingModelName = "";

    /**
     * The target fragment must be a ManualNavigationFragment; any other target makes this cast
     * throw.
     */
    private ManualNavigationFragment getTargetCallback() {
        return (ManualNavigationFragment) getTargetFragment();
    }

    private List<ChapterItem> getChapters() {
        return getTargetCallback().getRootChapters();
    }

    /**
     * Back is consumed only below the results root, and only when the adapter manages to select a
     * parent chapter. At depth 0 the && stops early and false is returned, so the host handles
     * back.
     */
    @Override
    public boolean isBackConsumed() {
        KeyboardUtils.hideKeyboard(getActivity());

        boolean consumed = false;

        if (depth > 0
                && searchList.getAdapter() != null
                && ManualNavigationAdapter.class.cast(searchList.getAdapter()).selectParentChapter()) {

            consumed = true;
        }

        return consumed;
    }

    /**
     * The arguments use the plain keys FOLDER_PATH and TRACKING_MODEL_NAME, which onCreate and the
     * adapter setup read back. The target fragment is set with request code 0.
     */
    public static ManualNavigationSearchFragment newInstance(Fragment targetFragment, String folderPath, String trackingModelName) {
        Bundle bundle = new Bundle();
        ManualNavigationSearchFragment fragment = new ManualNavigationSearchFragment();

        bundle.putString("FOLDER_PATH", folderPath);
        bundle.putString("TRACKING_MODEL_NAME", trackingModelName);

        fragment.setArguments(bundle);
        fragment.setTargetFragment(targetFragment, 0);

        return fragment;
    }

    /**
     * Walks the tree depth-first and adds each parent before its children. Only non-selectable
     * items are walked into. For example, [A(A1, A2), B], where A is not selectable, becomes [A,
     * A1, A2, B].
     */
    private void flattenChapters(ArrayList<ChapterItem> result, List<ChapterItem> chapters) {
        for (ChapterItem item : chapters) {
            //add each item list
            result.add(item);

            //if parent, get children (recursevly)
            if (!item.isSelectable()) {
                flattenChapters(result, item.getChildren());
            }
        }
    }

    //region Overridden methods

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);

        // Restores the keyword, the leaf-opened flag and the drill depth saved in
        // onSaveInstanceState.
        if (savedInstanceState != null) {
            keyword = savedInstanceState.getString(KEY_KEYWORD);
            leafOpened = savedInstanceState.getBoolean(KEY_LEAF_OPENED);
            depth = savedInstanceState.getInt(KEY_CURRENT_DEPTH);
        }

        trackingModelName = getArguments().getString("TRACKING_MODEL_NAME");

        //create full list of chapters to search through
        ArrayList<ChapterItem> allChapters = new ArrayList<>();
        // Runs in onCreate, so the target fragment must already be set and must be able to return
        // its root chapters. The chapters are passed as a copied list.
        flattenChapters(allChapters, new ArrayList<>(getChapters()));

        this.allChapters = allChapters;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        ToolbarHelper.getFacade(getActivity()).show(TAG);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_manual_navigation_search, container, false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putBoolean(KEY_LEAF_OPENED, leafOpened);
        outState.putInt(KEY_CURRENT_DEPTH, depth);
        outState.putString(KEY_KEYWORD, keyword);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //toolbar
        View.OnClickListener backListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeSearch();
            }
        };

        // The close button and the fake back button share one listener, and both pop this fragment
        // off the back stack.
        view.findViewById(R.id.btn_close).setOnClickListener(backListener);

        backFakeButton = view.findViewById(R.id.btn_back_fake);
        backFakeButton.setOnClickListener(backListener);

        //search text
        searchInput = view.findViewById(R.id.input_search_view);

        //recents
        recentContainer = view.findViewById(R.id.recycler_container_recent);
        //recent list
        recentList = view.findViewById(R.id.recycler_recent);

        //search resilts
        searchContainer = view.findViewById(R.id.recycler_container_search);
        searchList = view.findViewById(R.id.recycler_search);

        // Results use a vertical RecyclerView with dividers that match the layout manager's
        // orientation. Recent keywords use a plain ListView.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        searchList.setLayoutManager(layoutManager);
        searchList.addItemDecoration(new DividerItemDecoration(getContext(), layoutManager.getOrientation()));

        // Both listeners must exist before onActivityCreated. itemListener goes into the adapter
        // when the adapter is first built, and textWatcher is attached by addTextWatcherDelayed.
        createTextWatcher();
        createItemListener();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Uses the keyword restored in onCreate, so a recreated screen shows the same container as
        // before.
        updateViewVisibility();

        // currentChapters is not saved in the bundle. It is non-null only when this same instance
        // rebuilds its view, and then the last shown list comes back. Otherwise the input takes
        // focus and the keyboard opens.
        if (currentChapters != null) {
            showSearchResults(currentChapters);

        } else {
            //open keyboard
            if (searchInput.requestFocus()) {
                KeyboardUtils.showKeyboard(searchInput);
            }
        }

        // The watcher is attached only after the lists are restored. The delay is 1000 ms when a
        // topic was opened and 0 otherwise, and it is chosen before leafOpened is reset on the
        // next line.
        addTextWatcherDelayed();
        leafOpened = false;


        // The presenter's search is cleared only on a fresh start and not when the fragment is
        // recreated.
        if (savedInstanceState == null) {
            getPresenter().clearSearch();
        }
    }
    //endregion

    //region IManualNavigationSearchView implementation

    @Override
    public void showSearchResults(List<ChapterItem> results, String term) {
        // The results are copied once, and both fields point at that copy. depth goes back to 0
        // because a new search replaces any drill-down.
        rootChapters = currentChapters = new ArrayList<>(results);
        depth = 0;

        getPresenter().filterChapters(results, term);

        showSearchResults(results);
    }

    private void showSearchResults(List<ChapterItem> results) {
        // An existing adapter gets the highlight text before the new items, so the redrawn rows
        // use the current keyword. The first call builds the adapter with the folder path
        // argument, itemListener and the keyword.
        if (searchList.getAdapter() != null) {
            ManualNavigationAdapter.class.cast(searchList.getAdapter()).setHighlightText(keyword);
            ManualNavigationAdapter.class.cast(searchList.getAdapter()).setItems(results);

        } else {
            searchList.setAdapter(new ManualNavigationAdapter(getContext(), getArguments().getString("FOLDER_PATH"), results, itemListener, keyword));
        }
    }

    @Override
    public void showSuggestions(List<String> values) {
        recentKeywords = values;

        showRecentKeywords(recentKeywords);
    }

    private void showRecentKeywords(List<String> values) {
        // An existing adapter is emptied and refilled. Otherwise a new one is built with resource
        // 0, because its getView inflates its own row layout.
        if (recentList.getAdapter() != null) {
            ArrayAdapter.class.cast(recentList.getAdapter()).clear();
            ArrayAdapter.class.cast(recentList.getAdapter()).addAll(values);
            ArrayAdapter.class.cast(recentList.getAdapter()).notifyDataSetChanged();

        } else {
            recentList.setAdapter(new ArrayAdapter<String>(getContext(), 0, values) {
                @Override
                @NonNull
                public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                    if (convertView == null) {
                        convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_owner_manual_search_navigation, parent, false);
                    }

                    TextView recentKeyword = convertView.findViewById(R.id.keyword_textview);

                    recentKeyword.setText(getItem(position));

                    convertView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Setting the input's text fires the text watcher, once it is
                            // attached, so tapping a recent keyword runs a search for it.
                            searchInput.setText(getItem(position));

                            KeyboardUtils.hideKeyboard(getActivity());
                        }
                    });

                    return convertView;
                }
            });
        }
    }

    //endregion

    private void openLeaf(String folderPath, String xmlPath) {
        getTargetCallback().openTopic(folderPath, xmlPath);
    }

    private void updateViewVisibility() {
        // A null or empty keyword shows the recent list, hides the results and makes the fake back
        // button transparent. Any other keyword does the reverse and gives the button a dark
        // background.
        final boolean isKeywordEmpty = TextUtils.isEmpty(keyword);

        recentContainer.setVisibility(isKeywordEmpty ? View.VISIBLE : View.GONE);
        searchContainer.setVisibility(isKeywordEmpty ? View.GONE : View.VISIBLE);

        backFakeButton.setBackgroundResource(isKeywordEmpty ? android.R.color.transparent : R.color.bgAppDark);
    }

    private void addTextWatcherDelayed() {
        // add delayed add text watcher
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                searchInput.addTextChangedListener(textWatcher);
            }
        }, leafOpened ? 1000 : 0);


    }

    private void createItemListener() {
        itemListener = new ManualNavigationAdapter.OnItemSelectedListener() {
            @Override
            public void onItemSelected(ChapterItem chapterItem) {
                // track chapter selection
                TrackingUtils.trackLinkClick(
                        TrackingSections.formatWithMarket("examplebrand:%s:editorial:owner-manual"),
                        TrackingLinkArguments.formatLowercase("cta:%1$s-elum-%2$s", trackingModelName, chapterItem.getTitle()),
                        TrackingLinkArguments.formatLowercase("%1$s-elum-%2$s", trackingModelName, chapterItem.getTitle()
                        ));

                KeyboardUtils.hideKeyboard(getActivity());

                // The presenter hears about the selection, with the current keyword, before the
                // screen changes.
                getPresenter().openChapter(chapterItem, keyword);

                // Selectable items must be Topicref instances, or the cast throws; they open a
                // topic and set leafOpened. Any other item replaces the list with its children,
                // which become currentChapters, and depth goes up by one.
                if (chapterItem.isSelectable()) {
                    leafOpened = true;
                    openLeaf(Topicref.class.cast(chapterItem).getHref(), chapterItem.getTitle());

                } else {
                    ((ManualNavigationAdapter) searchList.getAdapter()).setItems(currentChapters = chapterItem.getChildren());

                    leafOpened = false;

                    depth++;
                }
            }

            @Override
            public void onParentSelected(ChapterItem chapterItem) {
                KeyboardUtils.hideKeyboard(getActivity());

                leafOpened = false;

                // Climbing up lowers depth first. At 0 the saved root results come back. At a
                // deeper level the list becomes the children of chapterItem's parent. With no item
                // or no parent there, the list stays unchanged.
                depth--;

                if (depth == 0) {
                    ((ManualNavigationAdapter) searchList.getAdapter()).setItems(currentChapters = rootChapters);

                } else if (depth > 0 && chapterItem != null && chapterItem.getParent() != null) {
                    ChapterItem parent = chapterItem.getParent();

                    ((ManualNavigationAdapter) searchList.getAdapter()).setItems(currentChapters = parent.getChildren());
                }
            }
        };
    }

    private void createTextWatcher() {
        textWatcher = new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                // The keyword is stored before updateViewVisibility, because that method reads
                // this field.
                keyword = text.toString();

                updateViewVisibility();

                // The search always covers the whole flattened tree, whatever depth the result
                // list is at.
                getPresenter().searchChapters(allChapters, text.toString());
            }
        };
    }

    private void closeSearch() {
        KeyboardUtils.hideKeyboard(getActivity());

        // Hides the keyboard first, then pops the top back-stack entry from the activity's
        // fragment manager.
        getActivity().getSupportFragmentManager().popBackStack();
    }

}

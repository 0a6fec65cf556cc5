/*
 * Searches posts by keyword and keeps a newest-first search history under the search box. Typing
 * updates keyword through onTextChanged. The IME search action or a history tap calls doSearch,
 * which starts the list request, records the keyword, clears it and hides the history.
 * requestForPage sends the keyword to SystemApi behind a progress dialog that onPostsLoaded or
 * onListError dismisses. history is loaded from SearchHistoryStore in initViews, ends with a
 * clear-marker entry while shown, and is written back on every pause.
 */
package com.obsarex.coinclub.module.home.search;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.obsarex.baselib.network.ServiceFactory;
import com.obsarex.baselib.network.RxTransformers;
import com.obsarex.baselib.util.InputUtils;
import com.obsarex.coinclub.MyApplication;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.api.SystemApi;
import com.obsarex.coinclub.model.home.post.PostList;
import com.obsarex.coinclub.module.home.post.CommonPostFragment;

import java.util.LinkedList;

public class SearchFragment extends CommonPostFragment {

    @BindView(R.id.historyRecyclerView)
    RecyclerView historyRecyclerView;
    @BindView(R.id.search)
    EditText search;

    private SearchHistoryAdapter historyAdapter;

    /**
     * Newest entry first. While the panel is shown, its last element is the footer marker added by
     * refreshHistoryView, so the marker can be saved along with the real entries.
     */
    private LinkedList<String> history;

    /**
     * Trimmed text of the search box. It is emptied after each search, and doSearch does nothing
     * while it is empty.
     */
    private String keyword;

    private void onHistoryItemClick(View view, int position, String item) {
        // the footer item clears the whole history
        if ("footer://clear".equals(item)) {
            history.clear();
            refreshHistoryView();
        } else {
            // Any other entry becomes the keyword and is searched straight away, which also moves
            // it to the front of history.
            keyword = item;
            doSearch();
        }
    }

    /**
     * hideProgress2 pairs with the showProgress2 in requestForPage
     */
    private void onPostsLoaded(PostList data) {
        hideProgress2();
        requestSuccess(data.getPosts());
    }

    /**
     * Moves an existing entry to the front instead of duplicating it: with history [b, a],
     * searching a gives [a, b]. Adding at the front keeps the footer marker last, and empty
     * keywords are ignored.
     */
    private void addToHistory(String search) {
        if (TextUtils.isEmpty(search)) {
            return;
        }
        if (history.contains(search)) {
            history.remove(search);
        }
        history.addFirst(search);
    }

    /**
     * The footer marker is appended only when the list is non-empty and does not already end with
     * it, so repeated calls add it once. An empty list hides the panel, as happens right after the
     * footer clears everything.
     */
    private void refreshHistoryView() {
        if (history.size() > 0) {
            if (!"footer://clear".equals(history.getLast())) {
                history.add("footer://clear");
            }
            historyAdapter.refresh(history);
            historyRecyclerView.setVisibility(View.VISIBLE);
        } else {
            historyRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onListError(Throwable e) {
        hideProgress2();
        super.onListError(e);
    }

    @Override
    protected void config() {
        super.config();
        // Pull-to-refresh, paging and the automatic first load are switched off, so results load
        // only when doSearch asks for them.
        enableRefresh = false;
        enableLoadMore = false;
        autoRefresh = false;
    }

    @Override
    protected void requestForPage(int page) {
        showProgress2("searching...");
        // The page argument is not sent, so each search is one request for keyword alone.
        addDisposable(ServiceFactory.create(SystemApi.class)
                .searchPosts(MyApplication.initDeviceId(), keyword)
                .compose(RxTransformers.networkTransformer())
                .subscribe(this::onPostsLoaded, this::onListError));
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.home_search_fragment;
    }

    @OnClick(R.id.cancel)
    public void cancel() {
        // getActivity is null once the fragment is detached, and the click is then ignored.
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    public void doSearch() {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        // onRefresh comes before keyword is cleared, since requestForPage reads keyword to build
        // the request.
        onRefresh();

        addToHistory(keyword);
        keyword = "";

        // Results replace the history panel until the search box is tapped again.
        historyRecyclerView.setVisibility(View.GONE);

        InputUtils.hideKeyboard(search);
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayout.VERTICAL);
        historyRecyclerView.setLayoutManager(layoutManager);
        historyAdapter = new SearchHistoryAdapter(getActivity());
        historyAdapter.setOnItemClickListener((view, position, item) -> {
            onHistoryItemClick(view, position, item);
        });
        historyRecyclerView.setAdapter(historyAdapter);

        // Loaded before the first refreshHistoryView so saved searches appear when the screen
        // opens; an empty store leaves the panel hidden.
        history = SearchHistoryStore.loadHistory();
        refreshHistoryView();

        search.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // read the field again, since keyword is reset after each search
                onTextChanged();
                doSearch();
                return true;
            } else {
                return false;
            }
        });

        // Focus and the keyboard are requested from a task posted 50 ms later rather than inside
        // initViews.
        new Handler().postDelayed(() -> {
            search.setFocusable(true);
            search.setFocusableInTouchMode(true);
            search.requestFocus();
            InputUtils.showKeyboard(search);
        }, 50);

        // Lets SearchActivity hide this keyboard from its back button; other hosts skip this.
        if (getActivity() instanceof SearchActivity) {
            ((SearchActivity) getActivity()).setSearchInput(search);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saved on each pause so the history outlives the screen; a saved footer marker is
        // recognised by refreshHistoryView after the next load.
        SearchHistoryStore.saveHistory(history);
    }

    /**
     * Tapping the box shows the history again after a search has hidden it.
     */
    @OnClick(R.id.search)
    public void onSearchClick() {
        refreshHistoryView();
    }

    @OnTextChanged(R.id.search)
    public void onTextChanged() {
        // Runs on every text change through the binding's TextWatcher, and directly before an IME
        // search.
        keyword = search.getText().toString().trim();
    }
}

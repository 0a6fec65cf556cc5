/*
 * Runs BaseRecyclerAdapter inside a SwipeRecyclerView under Robolectric. setUp builds an activity
 * that hosts the list and attaches an adapter whose rows register a click action. The adapter's
 * action handler and the list's refresh and load-more callbacks all append to one events list, so
 * each test checks their order with a single string comparison. Tests fill the adapter, then call
 * layout() to force a measure and layout pass before they inspect the children the RecyclerView
 * created.
 */
package com.obsarex.baselib.widget.swiperecycler;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obsarex.baselib.TestApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import butterknife.Unbinder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * An adapter with a ButterKnife-bound holder in a SwipeRecyclerView, as the list screens use them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class BaseRecyclerAdapterTest {
    private SwipeRecyclerView list;
    private RowAdapter adapter;
    /**
     * Holds "refresh", "more", or "<action> <position> <item>" entries, in the order the callbacks
     * fired.
     */
    private final List<String> events = new ArrayList<>();

    /**
     * text is never set in this class; RowHolder_ViewBinding assigns it, and bindViewHolderC
     * dereferences it, so that binding must have run before any row binds.
     */
    public static class RowHolder extends BaseViewHolder {
        TextView text;

        public RowHolder(View view) {
            super(view);
        }
    }

    /** The binding ButterKnife looks up for RowHolder, as the app's own _ViewBinding classes. */
    public static class RowHolder_ViewBinding implements Unbinder {
        public RowHolder_ViewBinding(RowHolder target, View source) {
            // The root of simple_list_item_1 is itself the TextView with id text1, and
            // findViewById also checks the view it is called on, so text ends up as the row's root
            // view.
            target.text = source.findViewById(android.R.id.text1);
        }

        /**
         * Nothing is released; the holder keeps its reference to the view.
         */
        @Override
        public void unbind() {
        }
    }

    static class RowAdapter extends BaseRecyclerAdapter<String> {
        RowAdapter(Context context) {
            super(context);
        }

        @Override
        protected int itemLayoutResourceId(int viewType) {
            // Every view type uses this one platform row, whose root is a single TextView; that is
            // why the tests can cast RecyclerView children straight to TextView.
            return android.R.layout.simple_list_item_1;
        }

        @Override
        protected SwipeRecyclerViewHolder createViewHolderC(View view, int viewType, ViewGroup parent) {
            return new RowHolder(view);
        }

        @Override
        protected void bindViewHolderC(BaseViewHolder holder, int position) {
            RowHolder row = (RowHolder) holder;
            row.text.setText(data.get(position));
            // The position passed is the data index, not the child index: with one header above,
            // child 2 binds data index 1 and reports "ACTION_OPEN 1 row 1".
            registerItemAction("ACTION_OPEN", row.text, position, data.get(position));
        }
    }

    @Before
    public void setUp() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        list = new SwipeRecyclerView(activity);
        activity.setContentView(list);
        adapter = new RowAdapter(activity);
        // Formats each action as "<action> <position> <item>", separated by spaces, for comparison
        // with events.toString().
        adapter.setActionHandler((action, view, position, item) -> events.add(action + " " + position + " " + item));
        list.setAdapter(adapter);
        list.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() {
                events.add("refresh");
            }

            @Override
            public void onLoadMore() {
                events.add("more");
            }
        });
    }

    /**
     * Idles the main looper first so that queued adapter updates are applied, then measures at
     * exactly 320x480 and lays out, so the RecyclerView creates children only for the rows that
     * fit.
     */
    private RecyclerView layout() {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 480);
        return list.getRecyclerView();
    }

    /**
     * Builds labels from the given start: rows(30, 30) yields "row 30" to "row 59".
     */
    private static List<String> rows(int from, int count) {
        List<String> rows = new ArrayList<>();
        for (int i = from; i < from + count; i++) {
            rows.add("row " + i);
        }
        return rows;
    }

    @Test
    public void showsRowsUnderTheHeaderAndHandsRowActionsToTheHandler() {
        TextView header = new TextView(list.getContext());
        header.setText("header");
        list.addHeaderView(header);
        adapter.refresh(rows(0, 3));
        RecyclerView recyclerView = layout();

        // One header plus three rows gives four children; data row i sits at child i + 1.
        assertEquals(4, recyclerView.getChildCount());
        assertEquals("header", ((TextView) recyclerView.getChildAt(0)).getText().toString());
        assertEquals("row 1", ((TextView) recyclerView.getChildAt(2)).getText().toString());
        // The click lands on the row root, which is the TextView registered with
        // registerItemAction in bindViewHolderC.
        recyclerView.getChildAt(2).performClick();
        assertEquals("[ACTION_OPEN 1 row 1]", events.toString());
    }

    @Test
    public void reachingTheLastRowLoadsTheNextPage() {
        // The expected events start with "refresh", so the refresh callback must come from this
        // start/stop pair, before any scroll.
        list.startRefresh();
        adapter.refresh(rows(0, 30));
        list.stopRefresh();
        RecyclerView recyclerView = layout();
        // Scrolls far beyond the end of 30 rows in a 480-pixel view; the idle call then runs the
        // posted work, which reports reaching the last row exactly once.
        recyclerView.scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[refresh, more]", events.toString());

        // Appends 30 rows to the 30 already loaded, giving 60; a second "more" after the next
        // scroll shows that the trigger fires again after loadMore.
        adapter.loadMore(rows(30, 30));
        layout();
        assertEquals(60, recyclerView.getAdapter().getItemCount());
        recyclerView.scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[refresh, more, more]", events.toString());
    }
}

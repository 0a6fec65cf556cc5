/*
 * Builds a SortLayout with three tabs from the watch list layout and records each listener call as
 * an "index:sort" string. It checks the title cycle on one tab, that choosing another tab clears
 * the first, and the exact sequence of calls. Trace: default 1:1 shows ↓, then taps give 1:2 (↑)
 * and 1:0 (plain). Another tap gives 1:1 again, tab 2 gives 2:1 and clears tab 1, and tab 0 gives
 * 0:-1 and clears tab 2.
 */
package com.obsarex.widget;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.obsarex.coinclub.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SortLayoutTest {

    /**
     * The position in this array is the index passed to the listener and used for the matching
     * title.
     */
    private static final int[] TABS = {R.id.topTabContainer, R.id.priceTabContainer, R.id.changeTabContainer};

    @Test
    public void tapsCycleTheSortClearTheOtherTabsAndTellTheListener() {
        SortLayout layout = new SortLayout(RuntimeEnvironment.getApplication());
        List<String> calls = new ArrayList<>();
        // Tab 0 is given false, and its tap reports sort -1 instead of entering the 1, 2, 0 cycle
        // the other tabs follow.
        layout.setup(R.layout.market_sort_layout_watchlist, TABS, new String[]{"Name", "Price", "Change"},
                new boolean[]{false, true, true}, (index, sort) -> calls.add(index + ":" + sort));

        // The watch list's first load comes from this call reaching the listener.
        layout.setDefaultSort(1, 1);
        assertEquals("Price \u2193", title(layout, 1));
        tap(layout, 1);
        assertEquals("Price \u2191", title(layout, 1));
        tap(layout, 1);
        assertEquals("Price", title(layout, 1));
        tap(layout, 1);
        tap(layout, 2);
        assertEquals("Price", title(layout, 1));
        assertEquals("Change \u2193", title(layout, 2));
        tap(layout, 0);

        assertEquals(Arrays.asList("1:1", "1:2", "1:0", "1:1", "2:1", "0:-1"), calls);
        assertEquals("Change", title(layout, 2));
    }

    private static void tap(SortLayout layout, int tab) {
        layout.findViewById(TABS[tab]).performClick();
    }

    private static String title(SortLayout layout, int tab) {
        // findTextView finds the title text inside a tab's container, which is where the arrow is
        // added or removed.
        return SortLayout.findTextView(layout.findViewById(TABS[tab])).getText().toString();
    }
}

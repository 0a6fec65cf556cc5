/*
 * Searches posts through the search screen under Robolectric against the local test server, with
 * no login and no reset between tests. The first test builds three screen instances in turn. It
 * shows that a keyword searched on one is offered as history on the next, until the history is
 * cleared. The second test checks that a blank search does not stop the one after it, and search()
 * types into the field and fires the keyboard's search action.
 */
package com.obsarex.coinclub.module.home.search;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.obsarex.coinclub.R;
import com.obsarex.coinclub.Session;
import com.obsarex.server.AppServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.obsarex.coinclub.module.home.post.PostRowActionsTest.row;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Post search from the Home tab: results, and the history kept between visits. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    @BeforeClass
    public static void startServer() {
        AppServer.start();
    }

    /**
     * Creates, starts and resumes a new screen instance, so each call reads the stored history
     * afresh.
     */
    private static ActivityController<SearchActivity> open() {
        return Robolectric.buildActivity(SearchActivity.class).setup();
    }

    private static void search(View root, String keyword) throws Exception {
        EditText search = root.findViewById(R.id.search);
        search.setText(keyword);
        // The search runs from the editor action, not from a button.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void searchListsMatchingPostsAndTheNextVisitOffersTheKeywordThenClearingForgetsIt() throws Exception {
        ActivityController<SearchActivity> first = open();
        View root = first.get().getWindow().getDecorView();
        search(root, "candles");
        Session.waitFor(() -> Session.texts(root).contains("Reading the daily candles"));
        assertTrue(Session.texts(root).contains("Reading the daily candles"));
        // Only matching posts are listed: a seeded post without the keyword is absent.
        assertFalse(Session.texts(root).contains("BTC holding its range"));
        // Tears down the first screen before the second opens, so the keyword can only come from
        // stored history, not from screen state.
        first.pause().stop().destroy();

        ActivityController<SearchActivity> second = open();
        View again = second.get().getWindow().getDecorView();
        assertTrue(Session.texts(again).contains("candles"));
        // Clear search history is a list row, and tapping it removes the keyword at once.
        row(again, "Clear search history").performClick();
        assertFalse(Session.texts(again).contains("candles"));
        second.pause().stop().destroy();

        // A third visit shows that the clearing was stored too.
        View third = open().get().getWindow().getDecorView();
        assertFalse(Session.texts(third).contains("candles"));
    }

    @Test
    public void aBlankSearchLeavesTheNextSearchWorking() throws Exception {
        View root = open().get().getWindow().getDecorView();
        // A blank keyword goes first, then a real one that must still list its result.
        search(root, " ");
        search(root, "roadmap");
        Session.waitFor(() -> Session.texts(root).contains("Ethereum roadmap explained"));
        assertTrue(Session.texts(root).contains("Ethereum roadmap explained"));
    }
}

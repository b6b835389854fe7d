/*
 * Opens the store tab of a new MainActivity, waits through TestServer until the grid has its
 * adapter, and checks that the server's 24 books are all listed. Clicking item 1 must open
 * BookDetailActivity with bookId 102, and the select button must open SearchActivity.
 */
package com.velvitro.dianshiebookdamo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.velvitro.dianshiebookdamo.ui.activity.BookDetailActivity;
import com.velvitro.dianshiebookdamo.ui.activity.MainActivity;
import com.velvitro.dianshiebookdamo.ui.activity.SearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {
    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    @Test
    public void storeTabShowsEveryBookAndOpensDetailAndSearch() throws Exception {
        final MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.findViewById(R.id.tab_store).performClick();
        // get(1) relies on the store fragment being second in the manager's list, after the one
        // shown at start.
        View store = activity.getSupportFragmentManager().getFragments().get(1).getView();
        final GridView grid = store.findViewById(R.id.book_store);
        TestServer.waitFor(() -> grid.getAdapter() != null);
        assertEquals(24, grid.getAdapter().getCount());
        // No view is passed, so the grid's click listener works from the position alone.
        grid.performItemClick(null, 1, 1);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("102", detail.getStringExtra("bookId"));
        store.findViewById(R.id.select).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}

/*
 * Drives the app's screens under Robolectric against the book server that TestServer starts,
 * waiting on the paused main looper until answers reach adapters and views. Each navigation takes
 * the intent the previous activity recorded and builds the next activity from it, so its extras
 * arrive as the app sent them. The assertions fix the server's data: three types, the first with
 * 20 books and then 2 more, the third with none, and book 101 first among the matches for 星.
 */
package com.velvitro.dianshiebookdamo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.widget.LoadMoreFooterView;
import com.velvitro.dianshiebookdamo.app.Api;
import com.velvitro.dianshiebookdamo.ui.activity.BookCatalogActivity;
import com.velvitro.dianshiebookdamo.ui.activity.BookDetailActivity;
import com.velvitro.dianshiebookdamo.ui.activity.MainActivity;
import com.velvitro.dianshiebookdamo.ui.activity.SearchActivity;
import com.velvitro.dianshiebookdamo.ui.activity.SearchForClassfiyActivity;
import com.velvitro.dianshiebookdamo.ui.read.ReadActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The categories, category list, search and detail screens from MainActivity, against the book
 * server stand-in, and the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    @Before
    public void setUp() throws Exception {
        // Every test here needs the server, and start() does nothing once it is running.
        TestServer.start();
    }

    /** Starts the activity that `from` asked for. */
    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        // getNextStartedActivity removes the intent it returns, so each started activity can be
        // taken only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // setup() runs the lifecycle through resume, so the activity sends its requests before the
        // test waits on them.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static String started(Activity from) {
        // Checks the class only and starts nothing; like next, it uses up the recorded intent, so
        // two calls in a row see two separate starts.
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    /** Shows a tab of a new MainActivity and returns its fragment's view. */
    private static View tab(int id) {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(id).performClick();
        // Takes the last listed fragment as the one just shown, which holds only while the clicked
        // tab's fragment is added after the others.
        List<Fragment> shown = main.getSupportFragmentManager().getFragments();
        return shown.get(shown.size() - 1).getView();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** ButterKnife's @OnClick takes no click (in any test) until the looper runs again. */
    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void layout(View v) {
        // A fixed 480 by 600 frame makes the RecyclerView create row views, which getChildAt and
        // the scroll positions below depend on.
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 600);
    }

    /** Opens the category list of the n-th type from the categories tab. */
    private static SearchForClassfiyActivity openType(int n) throws Exception {
        final GridView grid = tab(R.id.tab_classfiy).findViewById(R.id.typeGrid);
        // The grid gets its adapter only when the type list arrives, so reading it earlier would
        // find null.
        TestServer.waitFor(() -> grid.getAdapter() != null);
        assertEquals(3, grid.getAdapter().getCount());
        // No view is passed: position and id are both n.
        grid.performItemClick(null, n, n);
        // The grid's context is cast to the hosting MainActivity, whose recorded intent is then
        // read.
        return next((Activity) grid.getContext(), SearchForClassfiyActivity.class);
    }

    @Test
    public void categoryListPagesToTheEnd() throws Exception {
        SearchForClassfiyActivity list = openType(0);
        assertEquals("玄幻", text(list, R.id.classfiy_name));
        final IRecyclerView rv = list.findViewById(R.id.irc);
        // counts include the footer row: 20 books, then 22
        TestServer.waitFor(() -> rv.getAdapter().getItemCount() == 21);
        // the last row shows: page 1 is appended, then page 2 is empty
        for (int rows : new int[] {23, 23}) {
            // Scrolling to the footer row makes the list see its last row and ask for the next
            // page.
            rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
            // The layout pass is what applies the pending scroll position.
            layout(rv);
            rv.scrollBy(0, -1); // the last row shows again while its page loads: no second request
            // On the second pass the count is already 23, so only the status check makes this wait
            // for page 2's empty answer; otherwise the loop would end before it arrived.
            TestServer.waitFor(() -> rv.getAdapter().getItemCount() == rows && rv.getLoadMoreFooterView().getStatus() != LoadMoreFooterView.Status.LOADING);
        }
        rv.scrollBy(0, -1); // and asks for nothing past the end
        // Reaching the end leaves the footer at THE_END rather than back at its idle status.
        assertEquals(LoadMoreFooterView.Status.THE_END, rv.getLoadMoreFooterView().getStatus());
    }

    @Test
    public void emptyTypeAndNoMatchShowTheNoBookPlaceholder() throws Exception {
        // Index 2 is the type that has no books, so the placeholder replaces the list.
        final SearchForClassfiyActivity list = openType(2);
        TestServer.waitFor(() -> list.findViewById(R.id.no_book).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, list.findViewById(R.id.no_book_text).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.irc).getVisibility());

        // No book matches this word, so search shows the same placeholder and hides its list.
        final SearchActivity search = search("无此书");
        TestServer.waitFor(() -> search.findViewById(R.id.no_book_text).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, search.findViewById(R.id.irc).getVisibility());
    }

    private static SearchActivity search(String word) {
        // The search screen opens from the store tab's select button.
        View store = tab(R.id.tab_store);
        store.findViewById(R.id.select).performClick();
        SearchActivity search = next((Activity) store.getContext(), SearchActivity.class);
        EditText edit = search.findViewById(R.id.search_edit);
        edit.setText(word);
        // The IME search action is the path a keyboard's search key takes; nothing waits for the
        // answer here.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return search;
    }

    @Test
    public void searchListsMatchesAndOpensDetail() throws Exception {
        SearchActivity search = search("星");
        final RecyclerView rv = search.findViewById(R.id.irc);
        // The footer row alone counts 1, so more than 1 means at least one match arrived.
        TestServer.waitFor(() -> rv.getAdapter().getItemCount() > 1);
        layout(rv);
        // Only the first row is checked, and only that its name contains the search word.
        assertTrue(((TextView) rv.getChildAt(0).findViewById(R.id.book_name)).getText().toString().contains("星"));
        rv.getChildAt(0).performClick();
        // A row click puts the book id in the bookId string extra.
        assertEquals("101", shadowOf(search).getNextStartedActivity().getStringExtra("bookId"));
        // Cancel is a ButterKnife click, so click() runs the looper before the activity is
        // checked.
        click(search.findViewById(R.id.cancel));
        assertTrue(search.isFinishing());
    }

    @Test
    public void blankSearchShowsToast() {
        // A search made of spaces counts as blank and gets the search_null toast instead of a
        // request.
        SearchActivity search = search("  ");
        assertEquals(search.getString(R.string.search_null), ShadowToast.getTextOfLatestToast());
    }

    /** Opens the detail of the store's first book. */
    private static BookDetailActivity openBook() throws Exception {
        final GridView grid = tab(R.id.tab_store).findViewById(R.id.book_store);
        // The store grid is filled from the server like the type grid, so the same wait applies.
        TestServer.waitFor(() -> grid.getAdapter() != null);
        grid.performItemClick(null, 0, 0);
        return next((Activity) grid.getContext(), BookDetailActivity.class);
    }

    /** Clicks the toolbar's navigation button, which closes the screen. */
    private static void back(Activity a) {
        Toolbar toolbar = a.findViewById(R.id.toolbar);
        // Every ImageButton child of the toolbar is clicked; the navigation button is one, and
        // clicking it must finish the activity.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(a.isFinishing());
    }

    @Test
    public void toolbarBackClosesDetailAndCategoryList() throws Exception {
        back(openBook());
        back(openType(0));
    }

    @Test
    public void detailShowsTheBookAndAddsItToTheShelf() throws Exception {
        BookDetailActivity detail = openBook();
        final TextView chapter = detail.findViewById(R.id.chapter);
        // The chapter text is set only after the detail answer, so its length shows the answer
        // arrived.
        TestServer.waitFor(() -> chapter.length() > 0);
        assertEquals("第一章 起航", chapter.getText().toString());
        // Name, author and word count are read from three separate views and joined with spaces.
        assertEquals("星河远航 林远 125.0万字", text(detail, R.id.book_name) + " " + text(detail, R.id.book_author) + " " + text(detail, R.id.book_words));
        assertTrue(text(detail, R.id.book_desc).startsWith("少年林舟"));
        TextView shelf = detail.findViewById(R.id.add_shelf);
        // The first click adds the book, toasts its title and changes the label to has_add.
        click(shelf);
        assertEquals("《星河远航》已加入书架", ShadowToast.getTextOfLatestToast());
        assertEquals(detail.getString(R.string.has_add), shelf.getText().toString());
        // A second click removes the same book and restores the add_shelf_no_add label.
        click(shelf);
        assertEquals("《星河远航》已移出书架", ShadowToast.getTextOfLatestToast());
        assertEquals(detail.getString(R.string.add_shelf_no_add), shelf.getText().toString());
        // Read and the catalog row each start one activity, and started() uses up each intent in
        // turn.
        click(detail.findViewById(R.id.read));
        assertEquals(ReadActivity.class.getName(), started(detail));
        click(detail.findViewById(R.id.chapter_click));
        assertEquals(BookCatalogActivity.class.getName(), started(detail));
    }

    @Test
    public void cacheControlOnlineAndOffline() {
        // Robolectric reports an active network by default, so the answer asks for fresh data.
        assertEquals("max-age=0", Api.getCacheControl());
        // With no active network Api serves from cache, accepting entries up to 604800 seconds old
        // (7 × 24 × 3600, a week).
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertEquals("only-if-cached, max-stale=604800", Api.getCacheControl());
    }
}

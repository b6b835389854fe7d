/*
 * Checks the bookshelf, batch management and settings screens against CollectionsManager,
 * SettingManager and stored preferences, with no server. Books are made from JSON by book() and
 * put on the shelf directly through the CollectionsManager singleton, then read back through the
 * shelf grid, the batch list or a BookShelfAdapter over the sorted collection. ids() joins book
 * ids in adapter order, so an expected string such as "32" fixes both the books and their order. A
 * new MainActivity, a restarted one, or a re-run Application.onCreate stands for a restart, and
 * the state under test must survive it.
 */
package com.velvitro.dianshiebookdamo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ShapeDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.gson.Gson;
import com.velvitro.dianshiebookdamo.adapter.BookShelfAdapter;
import com.velvitro.dianshiebookdamo.bean.BookDetailBean;
import com.velvitro.dianshiebookdamo.manager.CollectionsManager;
import com.velvitro.dianshiebookdamo.manager.SettingManager;
import com.velvitro.dianshiebookdamo.manager.SharedPreferencesUtil;
import com.velvitro.dianshiebookdamo.ui.activity.BatchManagermentActivity;
import com.velvitro.dianshiebookdamo.ui.activity.MainActivity;
import com.velvitro.dianshiebookdamo.ui.fragment.BookShelfFragment;
import com.velvitro.dianshiebookdamo.ui.fragment.CenterFragment;
import com.velvitro.dianshiebookdamo.ui.read.ReadActivity;
import com.velvitro.dianshiebookdamo.utils.PreferencesWrapper;
import com.velvitro.dianshiebookdamo.weiget.ShaderImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class ShelfTest {
    /**
     * The tests change the shelf through this singleton rather than through the UI, then check
     * what the screens show.
     */
    private static final CollectionsManager SHELF = CollectionsManager.getInstance();

    private static BookDetailBean book(String id) {
        // Gson reads the unquoted keys and single quotes. Three chapters give read progress
        // something to divide by: chapter 1 of 3 shows as 33.33%.
        return new Gson().fromJson("{bookId:'" + id + "',bookName:'n" + id + "',bookAuthor:'a" + id
                + "',bookIcon:'',chapters:[{chapterId:'1'},{chapterId:'2'},{chapterId:'3'}]}",
                BookDetailBean.class);
    }

    private static String ids(Adapter books) {
        String ids = "";
        for (int i = 0; i < books.getCount(); i++) {
            // Each item is cast to BookDetailBean, so ids() only fits adapters over books.
            ids += ((BookDetailBean) books.getItem(i)).getBookId();
        }
        return ids;
    }

    private static String collected() {
        // Reads the collection in the order getCollectionListBySort gives, the same newest-first
        // order the shelf grid shows.
        return ids(new BookShelfAdapter(SHELF.getCollectionListBySort(), null));
    }

    private static View tab(MainActivity main, int tabId, Class<?> fragment) {
        main.findViewById(tabId).performClick();
        // Finds the fragment by class rather than by position, and gives null when the tab's
        // fragment is not in the manager.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isInstance(f)) {
                return f.getView();
            }
        }
        return null;
    }

    private static View shelf(MainActivity main) {
        return tab(main, R.id.tab_shelf, BookShelfFragment.class);
    }

    private static View center(MainActivity main) {
        return tab(main, R.id.tab_center, CenterFragment.class);
    }

    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String shelfIds(MainActivity main) {
        return ids(((GridView) shelf(main).findViewById(R.id.book_store)).getAdapter());
    }

    private static BatchManagermentActivity openBatch(MainActivity main) {
        shelf(main).findViewById(R.id.select).performClick();
        // The shelf's select button records the batch intent, and the batch activity is built from
        // that intent.
        return Robolectric.buildActivity(BatchManagermentActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private static View row(BatchManagermentActivity batch, int i) {
        // Gives the row view of the holder at adapter position i, which needs that row to have
        // been bound.
        return ((RecyclerView) batch.findViewById(R.id.irc)).findViewHolderForAdapterPosition(i).itemView;
    }

    private static int rows(BatchManagermentActivity batch) {
        return ((RecyclerView) batch.findViewById(R.id.irc)).getAdapter().getItemCount() - 1; // less the footer
    }

    @Test
    public void shelfListsNewestFirstRefreshesAndOpensReaderAndBatch() {
        SHELF.add(book("1"));
        SHELF.add(book("2"));
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        GridView grid = shelf(main).findViewById(R.id.book_store);
        // Book 2 was added last, so it is first.
        assertEquals("n2", text(grid.getChildAt(0), R.id.book_name));
        SHELF.add(book("3"));
        SHELF.remove("1");
        // Going to the center tab and back to the shelf reloads the grid, so the add and remove
        // made behind its back now show as "32".
        center(main);
        assertEquals("32", shelfIds(main));
        // A click on a shelf book opens the reader with the whole BookDetailBean as a serializable
        // extra.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        BookDetailBean read = (BookDetailBean) shadowOf(main).getNextStartedActivity()
                .getSerializableExtra(ReadActivity.BOOK);
        assertEquals("3", read.getBookId());
        assertEquals(BatchManagermentActivity.class, openBatch(main).getClass());
    }

    @Test
    public void batchRowsShowProgressAndDeleteTheMarkedBook() {
        SHELF.add(book("1"));
        SHELF.add(book("2"));
        // Book 2 is read to chapter 1 of its 3, which shows as 33.33%; book 1 has no saved
        // progress and shows 0.00%.
        SettingManager.getInstance().saveReadProgress("2", 1, 40);
        // The controller is kept so the same MainActivity can be restarted at the end.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        BatchManagermentActivity batch = openBatch(c.get());
        String readTo = batch.getString(R.string.read_to);
        assertEquals("n2|a2|" + readTo + "33.33%", text(row(batch, 0), R.id.book_name) + "|"
                + text(row(batch, 0), R.id.book_author) + "|" + text(row(batch, 0), R.id.position));
        assertEquals(readTo + "0.00%", text(row(batch, 1), R.id.position));
        TextView select = batch.findViewById(R.id.select);
        // Deleting with nothing marked only toasts is_null.
        click(batch.findViewById(R.id.dele_count));
        assertEquals(batch.getString(R.string.is_null), ShadowToast.getTextOfLatestToast());
        // The select label counts marked rows: marking rows 1 and 0 gives (2), and unmarking row 0
        // gives (1), which leaves only book 1 marked.
        click(row(batch, 1));
        click(row(batch, 0));
        assertEquals(batch.getString(R.string.select) + "(2)", select.getText().toString());
        click(row(batch, 0));
        assertEquals(batch.getString(R.string.select) + "(1)", select.getText().toString());
        // Deleting removes book 1 from the collection and from the batch list, leaving book 2.
        click(batch.findViewById(R.id.dele_count));
        assertEquals("2", collected());
        assertEquals(1, rows(batch));
        // Returning to MainActivity after a stop shows the shelf without the deleted book.
        c.pause().stop().restart().resume();
        assertEquals("2", shelfIds(c.get()));
    }

    @Test
    public void selectAllTogglesThenDeletesEveryBook() {
        SHELF.add(book("1"));
        SHELF.add(book("2"));
        BatchManagermentActivity batch = openBatch(Robolectric.setupActivity(MainActivity.class));
        TextView select = batch.findViewById(R.id.select);
        // The first click marks every row and switches the label to unselect(2), the second clears
        // them to select(0), and the third marks all again before the delete.
        click(select);
        assertEquals(batch.getString(R.string.unselect) + "(2)", select.getText().toString());
        click(select);
        assertEquals(batch.getString(R.string.select) + "(0)", select.getText().toString());
        click(select);
        click(batch.findViewById(R.id.dele_count));
        assertEquals("", collected());
        assertEquals(0, rows(batch));
    }

    @Test
    public void collectionKeepsOrderWithoutDuplicatesAcrossRestart() {
        SHELF.add(book("1"));
        SHELF.add(book("2"));
        // Adding book 1 again neither duplicates it nor moves it forward, so the order stays 2
        // then 1.
        SHELF.add(book("1"));
        // Re-running Application.onCreate stands for a restart; the order and the single entry
        // must hold after it.
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals("21", collected());
        SHELF.remove("2");
        assertFalse(SHELF.isCollected("2"));
        assertTrue(SHELF.isCollected("1"));
    }

    @Test
    public void settingsTogglesAreStoredAndShownAfterRestart() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        View page = center(main);
        // btn_light is stored under "light" in PreferencesWrapper, and btn_push_light under
        // "isNight" in SharedPreferencesUtil.
        click(page.findViewById(R.id.btn_light));
        click(page.findViewById(R.id.btn_push_light));
        assertTrue(new PreferencesWrapper(main).getBooleanValue("light", false));
        assertTrue(SharedPreferencesUtil.getInstance().getBoolean("isNight", false));
        // A fresh MainActivity's settings page must show both toggles checked from the stored
        // values.
        page = center(Robolectric.setupActivity(MainActivity.class));
        assertTrue(((ToggleButton) page.findViewById(R.id.btn_light)).isChecked());
        assertTrue(((ToggleButton) page.findViewById(R.id.btn_push_light)).isChecked());
    }

    @Test
    public void nightFlagIsAppliedAtStart() {
        for (boolean night : new boolean[]{true, false}) {
            // The stored flag is read when the application is created, which sets the default
            // night mode.
            SharedPreferencesUtil.getInstance().putBoolean("isNight", night);
            RuntimeEnvironment.getApplication().onCreate();
            assertEquals(night ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO,
                    AppCompatDelegate.getDefaultNightMode());
            // The new activity's configuration must carry the matching night bits in uiMode.
            int ui = Robolectric.setupActivity(MainActivity.class).getResources().getConfiguration().uiMode;
            assertEquals(night, (ui & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES);
        }
    }

    @Test
    public void roundImageDrawsDiscRingAndImage() throws Exception {
        // The center page's first child is taken to be the ShaderImageView.
        View v = ((ViewGroup) center(Robolectric.setupActivity(MainActivity.class))).getChildAt(0);
        v.measure(View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 80, 80);
        Canvas canvas = new Canvas(Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888));
        v.draw(canvas);
        ShadowCanvas drawn = Shadow.extract(canvas);
        // In an 80 pixel square the grey disc has radius 39 and the accent ring radius 38 with a 2
        // pixel stroke; at Robolectric's default density dp equals pixels.
        assertEquals(39f, drawn.getDrawnCircle(0).radius, 0);
        assertEquals(0xFFEEEEEE, drawn.getDrawnCircle(0).paint.getColor());
        assertEquals(38f, drawn.getDrawnCircle(1).radius, 0);
        assertEquals(v.getResources().getColor(R.color.colorAccent), drawn.getDrawnCircle(1).paint.getColor());
        assertEquals(2f, drawn.getDrawnCircle(1).paint.getStrokeWidth(), 0); // border_width 2dp
        // legacy graphics skip the ShapeDrawable's oval (its paint reads alpha 0), so check its bounds
        Field f = ShaderImageView.class.getDeclaredField("mShapeDrawable");
        // The drawable is private, so reflection is needed to read it.
        f.setAccessible(true);
        ShapeDrawable image = (ShapeDrawable) f.get(v);
        // The image is inset 5 pixels on every side, from 5 to 75.
        assertEquals(new Rect(5, 5, 75, 75), image.getBounds());
        assertTrue(image.getPaint().getShader() instanceof BitmapShader);
    }
}

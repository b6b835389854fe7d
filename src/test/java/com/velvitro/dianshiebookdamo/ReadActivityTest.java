/*
 * Exercises ReadActivity and ReadView together. It covers reading a book opened from its detail
 * screen, turning pages by taps and by calls, reopening at a catalog-chosen chapter, resuming from
 * the shelf at the saved page, and reading downloaded chapters with no server. open checks that an
 * intent targets ReadActivity and returns the started activity's ReadView. tap sends a down and an
 * up at one x position, the pair ReadView needs, since it acts only on the up.
 */
package com.velvitro.dianshiebookdamo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velvitro.dianshiebookdamo.bean.ArticleContentBean;
import com.velvitro.dianshiebookdamo.bean.BookDetailBean;
import com.velvitro.dianshiebookdamo.manager.CacheManager;
import com.velvitro.dianshiebookdamo.manager.CollectionsManager;
import com.velvitro.dianshiebookdamo.manager.SettingManager;
import com.velvitro.dianshiebookdamo.ui.activity.BatchManagermentActivity;
import com.velvitro.dianshiebookdamo.ui.activity.BookDetailActivity;
import com.velvitro.dianshiebookdamo.ui.activity.MainActivity;
import com.velvitro.dianshiebookdamo.ui.read.ReadActivity;
import com.velvitro.dianshiebookdamo.utils.PreferencesWrapper;
import com.velvitro.dianshiebookdamo.weiget.readview.BookStatus;
import com.velvitro.dianshiebookdamo.weiget.readview.ReadView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ReadActivityTest {
    private ReadView open(Intent intent) {
        assertEquals(ReadActivity.class.getName(), intent.getComponent().getClassName());
        return (ReadView) Robolectric.buildActivity(ReadActivity.class, intent).setup().get().findViewById(R.id.read_view);
    }

    private void tap(View view, float x) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 100, 0));
    }

    @Test
    public void readFromDetailTurnPagesAndChaptersThenReopenFromShelf() throws Exception {
        TestServer.start();
        Intent detailIntent = new Intent(RuntimeEnvironment.getApplication(), BookDetailActivity.class).putExtra("bookId", "101");
        BookDetailActivity detail = Robolectric.buildActivity(BookDetailActivity.class, detailIntent).setup().get();
        TextView chapter = detail.findViewById(R.id.chapter);
        TestServer.waitFor(() -> chapter.length() > 0);
        detail.findViewById(R.id.read).performClick();
        Intent read = shadowOf(detail).getNextStartedActivity();
        ReadView view = open(read);
        View toolbar = ((Activity) view.getContext()).findViewById(R.id.toolbar);
        // Chapters 0 and 1 arrive from the server after setup, and a width above 0 means the view
        // is laid out and can page.
        TestServer.waitFor(() -> view.hasChapter(0) && view.hasChapter(1) && view.getWidth() > 0);
        assertEquals(BookStatus.NO_PRE_PAGE, view.prePage());
        // A tap in the middle third toggles the toolbar, which must end up visible.
        tap(view, view.getWidth() / 2f);
        assertEquals(View.VISIBLE, toolbar.getVisibility());

        // The right third turns forward into the next chapter, the left third back
        while (view.getChapter() == 0) {
            // Each right-edge tap flips a page and hides the toolbar; the loop ends on the first
            // page of chapter 1.
            tap(view, view.getWidth() - 1);
            assertEquals(View.GONE, toolbar.getVisibility());
        }
        // A left-edge tap from chapter 1's first page goes back to chapter 0's last page, and that
        // offset is the one saved.
        tap(view, 1);
        assertEquals(0, view.getChapter());
        assertEquals(view.getPageStart(), SettingManager.getInstance().getReadProgress("101")[1]);

        // From the catalog at the last chapter: the one before is asked for, then turned to
        BookDetailBean book = (BookDetailBean) read.getSerializableExtra(ReadActivity.BOOK);
        ReadActivity.startActivity(detail, book, "2");
        ActivityController<ReadActivity> controller = Robolectric.buildActivity(ReadActivity.class,
                shadowOf(detail).getNextStartedActivity()).create();
        ReadView atEnd = controller.get().findViewById(R.id.read_view);
        // The activity is only created, not started or resumed. Chapter 1 was requested in
        // initView but has not arrived, so the backward turn fails and marks chapter 1 as pending.
        assertEquals(BookStatus.PRE_CHAPTER_LOAD_FAILURE, atEnd.prePage());
        controller.start().resume().visible();
        // When chapter 1 arrives, the pending backward turn is completed, moving to chapter 1's
        // last page.
        TestServer.waitFor(() -> atEnd.getChapter() == 1 && atEnd.hasChapter(2));
        BookStatus status;
        // Every successful turn must move past chapter 1's first page; the loop stops at the end
        // of the book, on chapter 2's last page.
        while ((status = atEnd.nextPage()) == BookStatus.LOAD_SUCCESS) {
            assertTrue(atEnd.getChapter() > 1 || atEnd.getPageStart() > 0);
        }
        assertEquals(BookStatus.NO_NEXT_PAGE, status);
        // end is the offset of the last page, which onPageChanged saved on the final successful
        // turn.
        int end = atEnd.getPageStart();

        // The shelf reopens the book at the saved page; the batch screen counts 2 of 3 chapters
        CollectionsManager.getInstance().add(book);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        GridView shelf = main.findViewById(R.id.book_store);
        // Tapping the first shelf item opens the reader, which must land on the saved chapter and
        // offset.
        shelf.performItemClick(null, 0, 0);
        ReadView again = open(shadowOf(main).getNextStartedActivity());
        assertEquals(2, again.getChapter());
        assertEquals(end, again.getPageStart());
        Activity batch = Robolectric.setupActivity(BatchManagermentActivity.class);
        // Chapter index 2 out of 3 chapters gives 2 / 3 = 66.67 percent.
        assertEquals("已读到66.67%", ((TextView) batch.findViewById(R.id.position)).getText().toString());
    }

    /** Two downloaded chapters, the third not there: the reader pages through the copies alone. */
    @Test
    public void downloadedChaptersInPagesAndLightKeepsTheScreenOn() {
        StringBuilder text = new StringBuilder();
        // 2000 words with a line break after every tenth make 200 lines, enough for several pages
        // at 18sp.
        for (int i = 0; i < 2000; i++) {
            text.append("word").append(i).append(i % 10 == 9 ? "\n" : " ");
        }
        CacheManager.getInstance().saveChapterFile("8", "8-1", new ArticleContentBean("8-1", "One", text.toString()));
        // Chapter 8-3 is not saved, so only the first two chapters can be read without a server.
        CacheManager.getInstance().saveChapterFile("8", "8-2", new ArticleContentBean("8-2", "Two", "two"));
        PreferencesWrapper prefs = new PreferencesWrapper(RuntimeEnvironment.getApplication());
        prefs.setBooleanValue("light", true);
        prefs.commit();
        BookDetailBean book = new Gson().fromJson("{bookId:'8',bookName:'Eight',chapters:["
                + "{chapterId:'8-1'},{chapterId:'8-2'},{chapterId:'8-3'}]}", BookDetailBean.class);
        ReadView view = open(new Intent(RuntimeEnvironment.getApplication(), ReadActivity.class).putExtra(ReadActivity.BOOK, book));
        Activity activity = (Activity) view.getContext();
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertEquals("Eight", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        // Both cached chapters are present straight after setup, because cache hits are delivered
        // synchronously from initView.
        assertTrue(view.hasChapter(0) && view.hasChapter(1) && view.getWidth() > 0);
        int pages = 1;
        // Counts chapter 0's pages: each successful turn inside it must move to a larger offset,
        // and the loop ends at the turn into chapter 1.
        for (int start = 0; view.nextPage() == BookStatus.LOAD_SUCCESS && view.getChapter() == 0; pages++) {
            assertTrue(view.getPageStart() > start);
            start = view.getPageStart();
        }
        assertTrue(pages > 5);
        // Chapter 1 is a single short page and 8-3 is missing, so the turn fails and the reader
        // stays in chapter 1, whose index was saved when it was entered.
        assertEquals(BookStatus.NEXT_CHAPTER_LOAD_FAILURE, view.nextPage());
        assertEquals(1, view.getChapter());
        assertEquals(1, SettingManager.getInstance().getReadProgress("8")[0]);
    }
}

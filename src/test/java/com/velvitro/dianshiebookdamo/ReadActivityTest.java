package com.velvitro.dianshiebookdamo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.velvitro.dianshiebookdamo.bean.ArticleContentBean;
import com.velvitro.dianshiebookdamo.bean.BookDetailBean;
import com.velvitro.dianshiebookdamo.manager.CacheManager;
import com.velvitro.dianshiebookdamo.manager.SettingManager;
import com.velvitro.dianshiebookdamo.ui.read.ReadActivity;
import com.velvitro.dianshiebookdamo.utils.PreferencesWrapper;
import com.velvitro.dianshiebookdamo.weiget.readview.BookStatus;
import com.velvitro.dianshiebookdamo.weiget.readview.ReadView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReadActivityTest {
    private final BookDetailBean mBook = new Gson().fromJson("{bookId:'8',bookName:'Eight',chapters:["
            + "{chapterId:'8-1',title:'One'},{chapterId:'8-2',title:'Two'},{chapterId:'8-3',title:'Three'}]}", BookDetailBean.class);

    private ReadActivity open(String chapterIndex) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadActivity.class).putExtra(ReadActivity.BOOK, mBook);
        ReadActivity activity = Robolectric.buildActivity(ReadActivity.class,
                chapterIndex == null ? intent : intent.putExtra(ReadActivity.CHAPTER_INDEX, chapterIndex)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private void tap(View view, float x) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 100, 0));
    }

    /** Two downloaded chapters, the third not there: the reader turns through the copies alone. */
    @Test
    public void pagesTurnsEndsAndProgress() {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 2000; i++) {
            text.append("word").append(i).append(i % 10 == 9 ? "\n" : " ");
        }
        CacheManager.getInstance().saveChapterFile("8", "8-1", new ArticleContentBean("8-1", "One", text.toString()));
        CacheManager.getInstance().saveChapterFile("8", "8-2", new ArticleContentBean("8-2", "Two", "short"));
        PreferencesWrapper prefs = new PreferencesWrapper(RuntimeEnvironment.getApplication());
        prefs.setBooleanValue("light", true);
        prefs.commit();

        ReadActivity activity = open(null);
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        ReadView view = (ReadView) activity.findViewById(R.id.read_view);
        View toolbar = activity.findViewById(R.id.toolbar);
        assertTrue(view.getWidth() > 0 && view.hasChapter(0) && view.hasChapter(1));
        assertEquals(BookStatus.NO_PRE_PAGE, view.prePage());
        tap(view, view.getWidth() / 2f);
        assertEquals(View.VISIBLE, toolbar.getVisibility());

        // The right third turns forward, through the long chapter's pages into the next chapter
        int pages = 1;
        tap(view, view.getWidth() - 1);
        assertEquals(View.GONE, toolbar.getVisibility());
        while (view.getChapter() == 0) {
            assertTrue(view.getPageStart() > 0);
            pages++;
            tap(view, view.getWidth() - 1);
        }
        assertTrue(pages > 2);
        assertEquals(0, view.getPageStart());
        assertEquals(BookStatus.NEXT_CHAPTER_LOAD_FAILURE, view.nextPage());
        assertEquals(1, view.getChapter());

        // Back from the chapter's first page: the last page of the one before
        tap(view, 1);
        int last = view.getPageStart();
        assertTrue(view.getChapter() == 0 && last > 0);
        assertEquals(0, SettingManager.getInstance().getReadProgress("8")[0]);
        assertEquals(last, SettingManager.getInstance().getReadProgress("8")[1]);

        // Reopening comes back to the saved page; the catalog's index starts that chapter
        view = (ReadView) open(null).findViewById(R.id.read_view);
        assertEquals(last, view.getPageStart());
        view = (ReadView) open("1").findViewById(R.id.read_view);
        assertEquals(1, view.getChapter());
        assertEquals(1, SettingManager.getInstance().getReadProgress("8")[0]);

        CacheManager.getInstance().saveChapterFile("8", "8-3", new ArticleContentBean("8-3", "Three", "end"));
        view = (ReadView) open("2").findViewById(R.id.read_view);
        assertEquals(BookStatus.NO_NEXT_PAGE, view.nextPage());
        assertEquals(BookStatus.LOAD_SUCCESS, view.prePage());
    }
}

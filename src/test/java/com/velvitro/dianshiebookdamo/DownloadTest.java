/*
 * Drives DownloadBookService end to end against TestServer. It checks the EventBus events the
 * service posts, the chapters CacheManager then holds, and the boolean preference keyed by book
 * id. Downloads start either from the detail screen's download control or from DownloadQueue jobs
 * posted directly; jobs posted before the service exists wait and run in order. Each test must
 * create mService, because tearDown destroys it. Each test also registers the recorder itself, so
 * only events from the moment it cares about are captured.
 */
package com.velvitro.dianshiebookdamo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velvitro.dianshiebookdamo.bean.BookDetailBean;
import com.velvitro.dianshiebookdamo.bean.support.DownloadMessage;
import com.velvitro.dianshiebookdamo.bean.support.DownloadProgress;
import com.velvitro.dianshiebookdamo.bean.support.DownloadQueue;
import com.velvitro.dianshiebookdamo.manager.CacheManager;
import com.velvitro.dianshiebookdamo.manager.CollectionsManager;
import com.velvitro.dianshiebookdamo.service.DownloadBookService;
import com.velvitro.dianshiebookdamo.ui.activity.BookDetailActivity;
import com.velvitro.dianshiebookdamo.ui.activity.MainActivity;
import com.velvitro.dianshiebookdamo.utils.PreferencesWrapper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    private final Recorder mRecorder = new Recorder();
    private ServiceController<DownloadBookService> mService;

    /** Records the download events in the order the main thread gets them. */
    public static class Recorder {
        /**
         * A copy-on-write list can be read by the test's waits while events are still being added,
         * without a concurrent modification error.
         */
        final List<String> mEvents = new CopyOnWriteArrayList<>();

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onProgress(DownloadProgress e) {
            // Progress entries read as book id then message, for example "101 2/3"; completion
            // entries read as message then the isComplete flag.
            mEvents.add(e.bookId + " " + e.message);
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onMessage(DownloadMessage e) {
            mEvents.add(e.message + " " + e.isComplete);
        }
    }

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(mRecorder);
        mService.destroy();
    }

    private ActivityController<BookDetailActivity> openDetail(String bookId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookDetailActivity.class).putExtra("bookId", bookId);
        return Robolectric.buildActivity(BookDetailActivity.class, intent).setup();
    }

    @Test
    public void downloadFromDetailSavesEveryChapterAndShelvesTheBook() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // MainActivity starts the download service, and the service is built from that very
        // intent, so the service the app itself starts handles the click.
        mService = Robolectric.buildService(DownloadBookService.class, shadowOf(main).getNextStartedService()).create();
        ActivityController<BookDetailActivity> detail = openDetail("101");
        final BookDetailActivity activity = detail.get();
        // Registered after the detail screen opens, so only events caused by the click are
        // recorded.
        EventBus.getDefault().register(mRecorder);
        final TextView download = activity.findViewById(R.id.download);
        final TextView chapter = activity.findViewById(R.id.chapter);
        // Waits until the detail data has arrived, shown by the chapter text filling in, before
        // clicking.
        TestServer.waitFor(() -> chapter.length() > 0);
        download.performClick();
        TestServer.waitFor(() -> download.getText().toString().equals("已下载"));
        // Three progress steps, one per chapter, then one completion with isComplete true.
        assertEquals(Arrays.asList("101 1/3", "101 2/3", "101 3/3", "下载完成 true"), mRecorder.mEvents);
        assertTrue(CollectionsManager.getInstance().isCollected("101"));
        assertEquals("《星河远航》已加入书架", ShadowToast.getTextOfLatestToast());
        for (String id : new String[]{"101-1", "101-2", "101-3"}) {
            assertEquals(id, CacheManager.getInstance().getChapterFile("101", id).getChapterId());
        }
        detail.destroy();
        // A fresh detail screen still shows the download as done, so that state outlives the first
        // screen.
        ActivityController<BookDetailActivity> again = openDetail("101");
        assertEquals("已下载", ((TextView) again.get().findViewById(R.id.download)).getText().toString());
        again.destroy();
    }

    @Test
    public void anotherBooksDownloadLeavesAnEarlierDownloadOffTheShelf() throws Exception {
        PreferencesWrapper prefs = new PreferencesWrapper(RuntimeEnvironment.getApplication());
        // Marks book 101 with the same per-book flag the service sets after a finished download,
        // before its detail screen opens.
        prefs.setBooleanValue("101", true);
        prefs.commit();
        ActivityController<BookDetailActivity> detail = openDetail("101");
        final TextView chapter = detail.get().findViewById(R.id.chapter);
        TestServer.waitFor(() -> chapter.length() > 0);
        EventBus.getDefault().register(mRecorder);
        mService = Robolectric.buildService(DownloadBookService.class).create();
        DownloadBookService.post(new DownloadQueue("102", chapters("102-1"), 1, 1));
        // Two events are expected: the single progress step 1/1 and the completion.
        TestServer.waitFor(() -> mRecorder.mEvents.size() == 2);
        assertFalse(CollectionsManager.getInstance().isCollected("101"));
        detail.destroy();
    }

    private List<BookDetailBean.Chapters> chapters(String... ids) {
        StringBuilder json = new StringBuilder("[");
        for (String id : ids) {
            // Each id becomes a chapter entry with only chapterId set.
            json.append("{chapterId:'").append(id).append("'},");
        }
        return Arrays.asList(new Gson().fromJson(json + "]", BookDetailBean.Chapters[].class));
    }

    @Test
    public void rangeIsOneBasedInclusiveAndBooksQueueInTurn() throws Exception {
        EventBus.getDefault().register(mRecorder);
        // Posted before the service starts: they wait in the queue
        DownloadBookService.post(new DownloadQueue("101", chapters("101-1", "101-2", "101-3"), 2, 3));
        DownloadBookService.post(new DownloadQueue("102", chapters("102-1", "102-2"), 1, 2));
        mService = Robolectric.buildService(DownloadBookService.class).create();
        TestServer.waitFor(() -> mRecorder.mEvents.size() == 6);
        // Book 102 starts only after 101's completion. 101's range 2 to 3, counted from 1 and
        // inclusive, gives two steps, so progress reads 1/2 and 2/2 for each book.
        assertEquals(Arrays.asList("101 1/2", "101 2/2", "下载完成 true",
                "102 1/2", "102 2/2", "下载完成 true"), mRecorder.mEvents);
        CacheManager cache = CacheManager.getInstance();
        // Chapter 1 lies outside 101's range, so it was never saved.
        assertNull(cache.getChapterFile("101", "101-1"));
        assertEquals("101-2", cache.getChapterFile("101", "101-2").getChapterId());
        assertEquals("101-3", cache.getChapterFile("101", "101-3").getChapterId());
        // A finished download sets the book's flag to true.
        assertTrue(new PreferencesWrapper(RuntimeEnvironment.getApplication()).getBooleanValue("102", false));
    }

    @Test
    public void failedChapterEndsTheDownloadAndLeavesTheFlagUnset() throws Exception {
        EventBus.getDefault().register(mRecorder);
        mService = Robolectric.buildService(DownloadBookService.class).create();
        // The second chapter, no-such, fails to download; the repeated 103-1 after it must never
        // be fetched.
        DownloadBookService.post(new DownloadQueue("103", chapters("103-1", "no-such", "103-1"), 1, 3));
        TestServer.waitFor(() -> mRecorder.mEvents.size() == 2);
        Thread.sleep(200); // no chapter after the failed one
        TestServer.waitFor(() -> true);
        // The list must hold exactly the first progress step and the failure, with isComplete
        // false.
        assertEquals(Arrays.asList("103 1/3", "下载失败 false"), mRecorder.mEvents);
        // A failed download leaves the flag false.
        assertFalse(new PreferencesWrapper(RuntimeEnvironment.getApplication()).getBooleanValue("103", false));
    }
}

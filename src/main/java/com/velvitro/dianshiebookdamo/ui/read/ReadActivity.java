/*
 * Opens a book at a saved or catalog-chosen place and feeds chapter text into ReadView. ReadView
 * reports page turns, chapter changes and missing chapters back through the listener methods. Text
 * comes from the downloaded copy when CacheManager has it, otherwise from the presenter, which
 * answers through returnArticleContentData with the same chapter index. The reading place is
 * written to SettingManager on every page change, as a chapter index and a text offset.
 * mPendingChapter links a turn that hit a missing chapter to that chapter's later arrival, so the
 * turn is finished then.
 */
package com.velvitro.dianshiebookdamo.ui.read;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;

import com.velvitro.dianshiebookdamo.R;
import com.velvitro.dianshiebookdamo.bean.ArticleContentBean;
import com.velvitro.dianshiebookdamo.bean.BookDetailBean;
import com.velvitro.dianshiebookdamo.manager.CacheManager;
import com.velvitro.dianshiebookdamo.manager.SettingManager;
import com.velvitro.dianshiebookdamo.presenter.ArticleContentPresenter;
import com.velvitro.dianshiebookdamo.presenter.contract.ArticleContentContract;
import com.velvitro.dianshiebookdamo.presenter.model.ArticleContentModel;
import com.velvitro.dianshiebookdamo.ui.base.BaseActivity;
import com.velvitro.dianshiebookdamo.utils.MachineInfoUtil;
import com.velvitro.dianshiebookdamo.utils.PreferencesWrapper;
import com.velvitro.dianshiebookdamo.weiget.readview.OnReadStateChangeListener;
import com.velvitro.dianshiebookdamo.weiget.readview.ReadView;

/**
 * 阅读页
 */
public class ReadActivity extends BaseActivity<ArticleContentPresenter, ArticleContentModel>
        implements ArticleContentContract.View, OnReadStateChangeListener {
    public static final String BOOK = "book";
    public static final String CHAPTER_INDEX = "chapterIndex";

    private BookDetailBean mBook;
    private ReadView mReadView;
    private Toolbar mToolbar;
    // The chapter a turn waits for, -1 when none
    private int mPendingChapter = -1;

    /**
     * Without CHAPTER_INDEX, initView falls back to the progress saved for the book.
     */
    public static void startActivity(Context context, BookDetailBean book) {
        context.startActivity(new Intent(context, ReadActivity.class).putExtra(BOOK, book));
    }

    public static void startActivity(Context context, BookDetailBean book, String chapterIndex) {
        // chapterIndex is a decimal string holding a zero-based index into the book's chapter
        // list; initView parses it with Integer.parseInt, which throws on anything else.
        context.startActivity(new Intent(context, ReadActivity.class).putExtra(BOOK, book).putExtra(CHAPTER_INDEX, chapterIndex));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_read;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        if (new PreferencesWrapper(this).getBooleanValue("light", false)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        mBook = (BookDetailBean) getIntent().getSerializableExtra(BOOK);
        mToolbar = findViewById(R.id.toolbar);
        mToolbar.setTitle(mBook.getBookName());
        // The saved place, or the start of the chapter the catalog chose
        int[] progress = SettingManager.getInstance().getReadProgress(mBook.getBookId());
        String chapterIndex = getIntent().getStringExtra(CHAPTER_INDEX);
        if (chapterIndex != null) {
            // A catalog choice wins over the saved place and is saved at once with offset 0, so
            // the book reopens there even if no page is turned.
            progress = new int[]{Integer.parseInt(chapterIndex), 0};
            SettingManager.getInstance().saveReadProgress(mBook.getBookId(), progress[0], 0);
        }
        mReadView = findViewById(R.id.read_view);
        mReadView.setOnReadStateChangeListener(this);
        mReadView.setChapterCount(mBook.getChapters().size());
        mReadView.setPosition(progress[0], progress[1]);
        // The current chapter and both neighbours are loaded up front, so a turn across either
        // chapter edge usually finds its text ready.
        onChapterChanged(progress[0]);
    }

    /**
     * Reads a chapter from the downloaded copy, or asks the server for it.
     */
    private void loadChapter(int index) {
        // Out-of-range neighbours (index -1 at the first chapter, the chapter count at the last)
        // and chapters ReadView already holds are skipped. A chapter asked from the server but not
        // yet returned is not in ReadView, so a second call asks for it again.
        if (index < 0 || index >= mBook.getChapters().size() || mReadView.hasChapter(index)) {
            return;
        }
        String chapterId = mBook.getChapters().get(index).getChapterId();
        ArticleContentBean bean = CacheManager.getInstance().getChapterFile(mBook.getBookId(), chapterId);
        if (bean != null) {
            // A cached copy is delivered synchronously, through the same callback as a server
            // answer.
            returnArticleContentData(bean, index);
        } else {
            mPresenter.getArticleContentRequest(MachineInfoUtil.getVersionCode(this), getString(R.string.app_ebook_code),
                    mBook.getBookId(), chapterId, index);
        }
    }

    @Override
    public void returnArticleContentData(ArticleContentBean mArticleContentBean, int chapterIndex) {
        // The title becomes the first line of the chapter's text.
        mReadView.setChapter(chapterIndex, mArticleContentBean.getTitle() + "\n" + mArticleContentBean.getContent());
        if (chapterIndex == mPendingChapter) {
            mPendingChapter = -1;
            // Which side of the current chapter the arriving one lies on decides the direction.
            // Reading chapter 2, a failed prePage sets the pending chapter to 1; when 1 arrives, 1
            // < 2, so prePage runs again and now lands on chapter 1's last page.
            if (chapterIndex > mReadView.getChapter()) {
                mReadView.nextPage();
            } else {
                mReadView.prePage();
            }
        }
    }

    @Override
    public void onChapterChanged(int nChapterIndex) {
        loadChapter(nChapterIndex);
        loadChapter(nChapterIndex - 1);
        loadChapter(nChapterIndex + 1);
    }

    @Override
    public void onPageChanged(int nChapterIndex, int nCurrentPageIndex) {
        // The page's start offset is saved rather than nCurrentPageIndex, so the place survives a
        // relayout at another view size.
        SettingManager.getInstance().saveReadProgress(mBook.getBookId(), nChapterIndex, mReadView.getPageStart());
    }

    @Override
    public void onLoadChapterFailure(int nChapterIndex) {
        // This is set before loading, because a cached copy arrives inside loadChapter and must
        // already see the pending turn.
        mPendingChapter = nChapterIndex;
        loadChapter(nChapterIndex);
    }

    @Override
    public void onCenterClick() {
        mToolbar.setVisibility(mToolbar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onFlip() {
        mToolbar.setVisibility(View.GONE);
    }

    @Override
    public void showLoading(String title) {
    }

    @Override
    public void stopLoading() {
    }

    @Override
    public void showErrorTip(String msg) {
    }
}

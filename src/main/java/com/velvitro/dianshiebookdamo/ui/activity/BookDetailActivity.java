/*
 * Shows one book's details and lets the user read it, open its catalog, shelve or unshelve it and
 * download it. initView reads the book id from the launching intent, requests the details from the
 * presenter and registers for event-bus download events. returnBookDetailData fills the views and
 * stores the bean in mBookDetail, and the click handlers do nothing until that bean exists. The
 * shelf label follows CollectionsManager through initCollection, while progress and completion
 * events update a progress text and the download label on the main thread.
 */
package com.velvitro.dianshiebookdamo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velvitro.dianshiebookdamo.R;
import com.velvitro.dianshiebookdamo.bean.BookDetailBean;
import com.velvitro.dianshiebookdamo.bean.support.DownloadMessage;
import com.velvitro.dianshiebookdamo.bean.support.DownloadProgress;
import com.velvitro.dianshiebookdamo.bean.support.DownloadQueue;
import com.velvitro.dianshiebookdamo.manager.CollectionsManager;
import com.velvitro.dianshiebookdamo.presenter.BookDetailPresenter;
import com.velvitro.dianshiebookdamo.presenter.contract.BookDetailContract;
import com.velvitro.dianshiebookdamo.presenter.model.BookDetailModel;
import com.velvitro.dianshiebookdamo.service.DownloadBookService;
import com.velvitro.dianshiebookdamo.ui.base.BaseActivity;
import com.velvitro.dianshiebookdamo.ui.read.ReadActivity;
import com.velvitro.dianshiebookdamo.utils.MachineInfoUtil;
import com.velvitro.dianshiebookdamo.utils.PreferencesWrapper;
import com.velvitro.dianshiebookdamo.utils.ToastUtils;
import com.jaydenxiao.common.commonutils.ImageLoaderUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BookDetailActivity extends BaseActivity<BookDetailPresenter, BookDetailModel> implements BookDetailContract.View {

    /**
     * Intent extra key shared by startAction, which writes the id, and initView, which reads it
     * back.
     */
    private final static String BOOK_ID = "bookId";

    @Bind(R.id.book_cover)
    ImageView mBookCover;
    @Bind(R.id.book_author)
    TextView mBookAuthor;
    @Bind(R.id.book_name)
    TextView mBookName;
    @Bind(R.id.book_words)
    TextView mBookWords;
    @Bind(R.id.book_desc)
    TextView mBookDesc;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.down_or_up)
    ImageView mDownOrUp;
    @Bind(R.id.chapter)
    TextView chapter;
    @Bind(R.id.add_shelf)
    TextView addShelf;
    @Bind(R.id.download)
    TextView downLoad;
    @Bind(R.id.tvDownloadProgress)
    TextView tvDownloadProgress;
    @Bind(R.id.chapter_click)
    RelativeLayout chapterClick;
    private String mBookId;
    /**
     * Stays null until returnBookDetailData runs, which is why the click handlers test it first.
     */
    BookDetailBean mBookDetail;
    /**
     * Created in initView and read again in downloadMessage; the boolean stored under the book id
     * decides whether the download label reads as done.
     */
    PreferencesWrapper preferencesWrapper;

    public static void startAction(Context mContext, String bookId) {
        Intent intent = new Intent(mContext, BookDetailActivity.class);
        intent.putExtra(BOOK_ID, bookId);
        mContext.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_book_detail;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finishAfterTransition only exists from Lollipop (API 21), so older devices fall
                // back to a plain finish without the exit transition.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    finishAfterTransition();
                } else {
                    finish();
                }
            }
        });
        // Expand the collapsed description
        mDownOrUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding the arrow leaves no way to collapse the text again, and 30 becomes the
                // new line cap, so a description longer than 30 lines is still cut.
                mDownOrUp.setVisibility(View.GONE);
                mBookDesc.setMaxLines(30);
            }
        });
        // Registration is what lets showDownProgress and downloadMessage receive events.
        EventBus.getDefault().register(this);
        mBookId = getIntent().getStringExtra(BOOK_ID);
        // Sends the app version code, an ebook code string resource and the book id;
        // returnBookDetailData is the view method that takes the resulting detail data.
        mPresenter.getBookDetailRequest(MachineInfoUtil.getVersionCode(this), getString(R.string.app_ebook_code), mBookId);
        preferencesWrapper = new PreferencesWrapper(this);
        // The false default means a book with no stored flag keeps the layout's own download
        // label.
        if (preferencesWrapper.getBooleanValue(mBookId, false)) {
            downLoad.setText(getString(R.string.hasDownload));
        }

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

    @Override
    public void returnBookDetailData(BookDetailBean booksDetail) {
        mBookDetail = booksDetail;
        ImageLoaderUtils.display(mContext, mBookCover, booksDetail.getBookIcon());
        mBookAuthor.setText(booksDetail.getBookAuthor());
        mBookName.setText(booksDetail.getBookName());
        // Word count shown in units of ten thousand
        float words = Integer.parseInt(booksDetail.getBookWords()) / 10000f;
        mBookWords.setText(words + getString(R.string.ten_thousand));
        mBookDesc.setText(booksDetail.getBookDesc());
        String collapsedDesc = null;
        // The line count comes from the TextView's current layout; a description over three lines
        // is cut to three with an end ellipsis and the expand arrow is shown.
        if (mBookDesc.getLineCount() > 3) {
            mBookDesc.setMaxLines(3);
            mBookDesc.setEllipsize(TextUtils.TruncateAt.END);
            mDownOrUp.setVisibility(View.VISIBLE);
            // getText still returns the full description, because the ellipsis only affects
            // drawing; collapsedDesc stays null when the text fits, and the log then shows null.
            collapsedDesc = mBookDesc.getText().toString();
        }
        // get(0) needs at least one chapter; an empty chapter list throws here, before the shelf
        // label is refreshed.
        chapter.setText(booksDetail.getChapters().get(0).getTitle());
        refreshCollectionIcon();
        Log.d("okhttp", " author: " + booksDetail.getBookAuthor()
                + " Desc: " + booksDetail.getBookDesc()
                + " icon: " + booksDetail.getBookIcon()
                + " name: " + booksDetail.getBookName()
                + " words: " + booksDetail.getBookWords()
                + " desc shown: " + collapsedDesc
                + " chapter: " + booksDetail.getChapters().get(0).getTitle()
        );

    }

    @OnClick(R.id.read)
    public void onClickRead() {
        if (mBookDetail != null) {
            ReadActivity.startActivity(this, mBookDetail);
        }
    }

    @OnClick(R.id.chapter_click)
    public void onChapterClick() {
        if (mBookDetail != null) {
            BookCatalogActivity.startAction(this, mBookDetail);
        }
    }

    @OnClick(R.id.add_shelf)
    public void onClickAddShelf() {
        if (mBookDetail != null) {
            // Toggles shelf membership: after removal initCollection(true) shows the not-added
            // label, and after adding initCollection(false) shows the added label.
            if (CollectionsManager.getInstance().isCollected(mBookDetail.getBookId())) {
                CollectionsManager.getInstance().remove(mBookDetail.getBookId());
                ToastUtils.showToast(String.format(getString(R.string.book_detail_has_remove_the_book_shelf), mBookDetail.getBookName()));
                initCollection(true);
            } else {
                CollectionsManager.getInstance().add(mBookDetail);
                ToastUtils.showToast(String.format(getString(R.string.book_detail_has_joined_the_book_shelf), mBookDetail.getBookName()));
                initCollection(false);
            }
        }
    }

    /**
     * notCollected true selects the not-added text and false the added text; only the label
     * changes, never the collection itself.
     */
    private void initCollection(boolean notCollected) {
        if (notCollected) {
            addShelf.setText(getString(R.string.add_shelf_no_add));
        } else {
            addShelf.setText(getString(R.string.has_add));
        }
    }

    private void refreshCollectionIcon() {
        // Unlike the click handlers this uses mBookDetail without a null check, and its one
        // caller, returnBookDetailData, sets the bean first.
        if (CollectionsManager.getInstance().isCollected(mBookDetail.getBookId())) {
            initCollection(false);
        } else {
            initCollection(true);
        }
    }

    @OnClick(R.id.download)
    public void downloadBook() {
        if (mBookDetail != null) {
            // The queue gets the book id, the full chapter list, then 1 and the chapter count, for
            // example 1 and 120 for a book of 120 chapters.
            DownloadBookService.post(new DownloadQueue(mBookDetail.getBookId(), mBookDetail.getChapters(), 1, mBookDetail.getChapters().size()));
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showDownProgress(DownloadProgress progress) {
        // The view is revealed only for progress about this book, but its text is set from every
        // progress event, including events for other books.
        if (tvDownloadProgress.getVisibility() == View.GONE && progress.bookId.equals(mBookId)) {
            tvDownloadProgress.setVisibility(View.VISIBLE);
        }
        tvDownloadProgress.setText(progress.message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void downloadMessage(DownloadMessage msg) {
        // Any download message reveals the view, whatever book it concerns.
        if (tvDownloadProgress.getVisibility() == View.GONE) {
            tvDownloadProgress.setVisibility(View.VISIBLE);
        }
        tvDownloadProgress.setText(msg.message);
        if (msg.isComplete) {
            // On completion the view is hidden right after its text was set, so the final message
            // does not stay on screen.
            tvDownloadProgress.setVisibility(View.GONE);
            // Only this book's completion, with its stored flag set, marks it downloaded and adds
            // it to the shelf.
            if (mBookId.equals(msg.bookId) && preferencesWrapper.getBooleanValue(mBookId, false)) {
                downLoad.setText(getString(R.string.hasDownload));
                CollectionsManager.getInstance().add(mBookDetail);
                ToastUtils.showToast(String.format(getString(R.string.book_detail_has_joined_the_book_shelf), mBookDetail.getBookName()));
                initCollection(false);
            }

        }
    }
}

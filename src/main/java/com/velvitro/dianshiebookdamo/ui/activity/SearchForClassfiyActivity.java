/*
 * Shows the books of one category chosen elsewhere, paging through them in a list. startAction
 * passes the category id and name as extras. initView reads them, sets up the list and, when the
 * adapter is empty, asks the presenter for page 0. The presenter answers in
 * returnBooksListDataForType, which advances the page counter and either replaces or appends to
 * the list, depending on the adapter's refresh flag. onLoadMore clears that flag, marks the footer
 * as loading and asks for the next page with the same id and size.
 */
package com.velvitro.dianshiebookdamo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.widget.LoadMoreFooterView;
import com.velvitro.dianshiebookdamo.R;
import com.velvitro.dianshiebookdamo.adapter.SearchBooksAdapter;
import com.velvitro.dianshiebookdamo.bean.SearchBean;
import com.velvitro.dianshiebookdamo.presenter.SearchBookPresenter;
import com.velvitro.dianshiebookdamo.presenter.contract.SearchBookContract;
import com.velvitro.dianshiebookdamo.presenter.model.SearchBookModel;
import com.velvitro.dianshiebookdamo.ui.base.BaseActivity;
import com.velvitro.dianshiebookdamo.utils.MachineInfoUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchForClassfiyActivity extends BaseActivity<SearchBookPresenter, SearchBookModel> implements SearchBookContract.View, OnLoadMoreListener {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.no_book)
    ImageView noBook;
    @Bind(R.id.no_book_text)
    TextView noBookText;
    @Bind(R.id.classfiy_name)
    TextView classfiyName;
    @Bind(R.id.irc)
    IRecyclerView mRecView;
    /**
     * Page size and next page index, both sent as strings; page counts answers received, not
     * books.
     */
    private int size = 20;
    private int page = 0;
    private String mClassfiyId;
    private String mClassfiyName;

    private List<SearchBean.BookList> mBookList;
    private SearchBooksAdapter searchBooksAdapter;

    /**
     * Extra keys shared by startAction and initView; both must use the same constants.
     */
    private static final String CLASSFIY_ID = "classfiyId";
    private static final String CLASSFIY_NAME = "classfiyName";

    public static void startAction(Context mContext, String classfiyId,String classfiyName) {
        Intent starter = new Intent(mContext, SearchForClassfiyActivity.class);
        starter.putExtra(CLASSFIY_ID, classfiyId);
        starter.putExtra(CLASSFIY_NAME, classfiyName);
        mContext.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_search_for_classfiy;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        // Either extra is null if the activity was started without startAction, and the id then
        // goes to the request as null.
        mClassfiyId = getIntent().getStringExtra(CLASSFIY_ID);
        mClassfiyName = getIntent().getStringExtra(CLASSFIY_NAME);
        classfiyName.setText(mClassfiyName);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finishAfterTransition exists only from API 21, so older devices fall back to a
                // plain finish.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    finishAfterTransition();
                } else {
                    finish();
                }
            }
        });

        mBookList = new ArrayList<>();
        searchBooksAdapter = new SearchBooksAdapter(this, R.layout.adapter_search_books);

        mRecView.setLayoutManager(new LinearLayoutManager(this));
        mRecView.setAdapter(searchBooksAdapter);
        // Pull-to-refresh is off, so the list grows only through load-more.
        mRecView.setRefreshEnabled(false);
        mRecView.setOnLoadMoreListener(this);

        // Only an empty adapter triggers the first request, with page reset to 0 and size to 20.
        if (searchBooksAdapter.getSize() <= 0) {
            page = 0;
            size = 20;
            mPresenter.getBooksDataRequestForType(
                    MachineInfoUtil.getVersionCode(this),
                    getString(R.string.app_ebook_code), mClassfiyId, "" + page, "" + size);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void returnBooksListData(SearchBean searchBean) {

    }

    @Override
    public void returnBooksListDataForType(SearchBean searchBean) {
        if (null != searchBean && null != searchBean.getBookList()) {
            // Any non-null list counts as a page, even an empty one. After the answer to page 0,
            // page is 1, so the next load-more asks for page 1 with size 20.
            page++;
            // The refresh flag picks the mode. On refresh, an empty result hides the list and
            // shows the empty-state image and text, and the result replaces the adapter's
            // contents.
            if (searchBooksAdapter.getPageBean().isRefresh()) {
                if (searchBean.getBookList().size() == 0) {
                    noBook.setVisibility(View.VISIBLE);
                    noBookText.setVisibility(View.VISIBLE);
                    mRecView.setVisibility(View.GONE);
                } else {
                    noBook.setVisibility(View.GONE);
                    noBookText.setVisibility(View.GONE);
                    mRecView.setVisibility(View.VISIBLE);
                }

                mRecView.setRefreshing(false);
                searchBooksAdapter.replaceAll(searchBean.getBookList());
            } else {
                // When appending, a non-empty page hides the footer and appends its books. An
                // empty page sets the footer to THE_END, which onLoadMore then treats as a stop.
                if (searchBean.getBookList().size() > 0) {
                    mRecView.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                    searchBooksAdapter.addAll(searchBean.getBookList());
                } else {
                    mRecView.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
                }
            }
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
    public void onLoadMore(View loadMoreView) {
        // Nothing is asked while a page is loading or after the last page.
        LoadMoreFooterView.Status status = mRecView.getLoadMoreFooterView().getStatus();
        if (status == LoadMoreFooterView.Status.LOADING || status == LoadMoreFooterView.Status.THE_END) {
            return;
        }
        // Clearing the refresh flag before the request makes the answer append instead of replace.
        // The LOADING status blocks repeat calls until an answer with a list resets it.
        searchBooksAdapter.getPageBean().setRefresh(false);
        mRecView.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
        mPresenter.getBooksDataRequestForType(
                MachineInfoUtil.getVersionCode(this),
                getString(R.string.app_ebook_code), mClassfiyId, "" + page, "" + size);
    }
}

/*
 * Searches books by a typed query. initView sets up an adapter-backed list with pull-to-refresh
 * off and listens for the keyboard's search action. That action either warns about empty input or
 * asks the presenter for results, passing the app version code, an ebook code string and the
 * trimmed query. Results arrive in returnBooksListData, which replaces the list contents, switches
 * between the list and an empty-state image and text, then hides the keyboard.
 */
package com.velvitro.dianshiebookdamo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.aspsine.irecyclerview.IRecyclerView;
import com.velvitro.dianshiebookdamo.R;
import com.velvitro.dianshiebookdamo.adapter.SearchBooksAdapter;
import com.velvitro.dianshiebookdamo.bean.SearchBean;
import com.velvitro.dianshiebookdamo.presenter.SearchBookPresenter;
import com.velvitro.dianshiebookdamo.presenter.contract.SearchBookContract;
import com.velvitro.dianshiebookdamo.presenter.model.SearchBookModel;
import com.velvitro.dianshiebookdamo.ui.base.BaseActivity;
import com.velvitro.dianshiebookdamo.utils.IMMUtils;
import com.velvitro.dianshiebookdamo.utils.MachineInfoUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity<SearchBookPresenter, SearchBookModel> implements SearchBookContract.View {

    @Bind(R.id.cancel)
    TextView cancel;
    @Bind(R.id.no_book)
    ImageView noBook;
    @Bind(R.id.no_book_text)
    TextView noBookText;
    @Bind(R.id.search_edit)
    EditText searchEdit;
    @Bind(R.id.irc)
    IRecyclerView mRecView;
    private List<SearchBean.BookList> mBookList;
    private SearchBooksAdapter searchBooksAdapter;

    public static void startAction(Context mContext) {
        Intent intent = new Intent(mContext, SearchActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_search;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        mBookList = new ArrayList<>();
        searchBooksAdapter = new SearchBooksAdapter(this, R.layout.adapter_search_books);
        mRecView.setLayoutManager(new LinearLayoutManager(this));
        mRecView.setAdapter(searchBooksAdapter);
        // With pull-to-refresh off, the list only changes after a search action.
        mRecView.setRefreshEnabled(false);
        // Run the search when the keyboard's search action is pressed
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Trimming makes whitespace-only input count as empty, so "   " becomes "" and
                    // only the toast appears; the query sent below is trimmed the same way.
                    if (searchEdit.getText().toString().trim().equals("")) {
                        Toast.makeText(SearchActivity.this, getString(R.string.search_null), Toast.LENGTH_LONG).show();
                    } else {
                        mPresenter.getBooksDataRequest(MachineInfoUtil.getVersionCode(SearchActivity.this), getString(R.string.app_ebook_code), searchEdit.getText().toString().trim());
                    }
                }
                // Returning false for every action, search included, leaves the event unconsumed
                // so the editor's default handling still runs.
                return false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.cancel)
    public void cancel() {
        finish();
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
    public void returnBooksListData(SearchBean searchBean) {
        searchBooksAdapter.clear();
        // getBookList must be non-null here; an empty list shows the no-book image and text and
        // hides the list, and any other size does the reverse.
        if(searchBean.getBookList().size()==0){
            noBook.setVisibility(View.VISIBLE);
            noBookText.setVisibility(View.VISIBLE);
            mRecView.setVisibility(View.GONE);
        }else {
            noBook.setVisibility(View.GONE);
            noBookText.setVisibility(View.GONE);
            mRecView.setVisibility(View.VISIBLE);
        }
        // Together with the clear above, this keeps an earlier search's results from mixing with
        // the new ones.
        searchBooksAdapter.replaceAll(searchBean.getBookList());
        // The keyboard is hidden after every result, empty or not.
        IMMUtils.hideSoftInput(this, searchEdit);
    }

    @Override
    public void returnBooksListDataForType(SearchBean searchBean) {

    }
}

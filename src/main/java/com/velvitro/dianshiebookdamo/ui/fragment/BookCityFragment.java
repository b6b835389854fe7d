/*
 * Shows the whole book store in a grid and opens a book's details when one is tapped. initView
 * sets the title and search icon, installs the click listeners and asks the presenter for the
 * books. The presenter answers through returnBooksListData, which stores the list and builds a new
 * grid adapter over it. The search icon opens the search screen.
 */
package com.velvitro.dianshiebookdamo.ui.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.velvitro.dianshiebookdamo.R;
import com.velvitro.dianshiebookdamo.adapter.BookStoreAdapter;
import com.velvitro.dianshiebookdamo.bean.BookStoreBean;
import com.velvitro.dianshiebookdamo.presenter.BooksPresenter;
import com.velvitro.dianshiebookdamo.presenter.contract.BooksContract;
import com.velvitro.dianshiebookdamo.presenter.model.BooksModel;
import com.velvitro.dianshiebookdamo.ui.activity.BookDetailActivity;
import com.velvitro.dianshiebookdamo.ui.activity.SearchActivity;
import com.velvitro.dianshiebookdamo.ui.base.BaseFragment;
import com.velvitro.dianshiebookdamo.utils.MachineInfoUtil;

import java.util.ArrayList;
import java.util.List;

public class BookCityFragment extends BaseFragment<BooksPresenter, BooksModel> implements BooksContract.View {
    @Bind(R.id.book_store)
    GridView bookStoreGridView;
    @Bind(R.id.tv_title)
    TextView textView;
    @Bind(R.id.select)
    ImageView searchImage;


    BookStoreAdapter bookStoreAdapter;

    private List<BookStoreBean.Books> mBooksList;

    /**
     * One request for page 0 with size 9000 asks for up to 9000 books at once; no other page is
     * ever requested.
     */
    private int size = 9000;
    private int page = 0;

    public BookCityFragment() {
        super();
        // Starting with an empty list keeps mBooksList non-null before the first answer arrives.
        mBooksList = new ArrayList<>();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.app_bar_news;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        textView.setText(getString(R.string.book_store));
        searchImage.setImageResource(R.drawable.search);
        bookStoreGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions index mBooksList, the same list handed to the adapter, so the grid and
                // the lookup stay in step.
                BookDetailActivity.startAction(getContext(), mBooksList.get(position).getBookId());
            }
        });

        mPresenter.getBooksDataRequest(MachineInfoUtil.getVersionCode(getContext()), getString(R.string.app_ebook_code), "" + page, "" + size);

        searchImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SearchActivity.startAction(getContext());
            }
        });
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
    public void returnBooksListData(List<BookStoreBean.Books> booksList) {
        // Each answer replaces both the list and the adapter, so a repeated answer shows only the
        // newest list.
        mBooksList = booksList;
        bookStoreAdapter = new BookStoreAdapter(mBooksList, getContext());
        bookStoreGridView.setAdapter(bookStoreAdapter);
    }
}

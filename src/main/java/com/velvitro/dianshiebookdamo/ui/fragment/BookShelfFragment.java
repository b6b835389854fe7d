/*
 * Shows the books saved on the shelf in a grid, taken from the collections manager in its sorted
 * order, without a presenter. Tapping a book opens it in the reader, and the icon opens batch
 * management. notifyBook reloads the list from the manager and installs a new adapter. It uses the
 * bound grid view, so the views must be bound first.
 */
package com.velvitro.dianshiebookdamo.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.velvitro.dianshiebookdamo.R;
import com.velvitro.dianshiebookdamo.adapter.BookShelfAdapter;
import com.velvitro.dianshiebookdamo.bean.BookDetailBean;
import com.velvitro.dianshiebookdamo.manager.CollectionsManager;
import com.velvitro.dianshiebookdamo.ui.activity.BatchManagermentActivity;
import com.velvitro.dianshiebookdamo.ui.base.BaseFragment;
import com.velvitro.dianshiebookdamo.ui.read.ReadActivity;

import java.util.ArrayList;
import java.util.List;

public class BookShelfFragment extends BaseFragment {
    @Bind(R.id.book_store)
    GridView bookStoreGridView;
    @Bind(R.id.select)
    ImageView batchImage;
    @Bind(R.id.tv_title)
    TextView textView;

    BookShelfAdapter bookShelfAdapter;

    private List<BookDetailBean> mBookList;

    @Override
    protected int getLayoutResource() {
        return R.layout.app_bar_news;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {
        mBookList = CollectionsManager.getInstance().getCollectionListBySort();
        // If the manager has no list, the adapter stays null and the grid is given no adapter, so
        // it shows nothing.
        if (mBookList != null) {
            bookShelfAdapter = new BookShelfAdapter(mBookList, getContext());
        }
        bookStoreGridView.setAdapter(bookShelfAdapter);
        textView.setText(getString(R.string.book_shelf));
        bookStoreGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ReadActivity.startActivity(getActivity(), mBookList.get(position));
            }
        });

        batchImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), BatchManagermentActivity.class);
                getContext().startActivity(intent);
            }
        });
    }

    public void notifyBook() {
        // A null list left by initView is replaced by an empty one, and the manager's result is
        // added only when non-null, so the grid ends up empty rather than failing.
        if (mBookList == null) {
            mBookList = new ArrayList<>();
        }
        mBookList.clear();
        if (CollectionsManager.getInstance().getCollectionListBySort() != null)
            mBookList.addAll(CollectionsManager.getInstance().getCollectionListBySort());
        bookShelfAdapter = new BookShelfAdapter(mBookList, getContext());
        bookStoreGridView.setAdapter(bookShelfAdapter);
    }
}

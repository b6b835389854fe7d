/*
 * Lets the user pick books from the sorted collection and delete them in one go. initView loads
 * the list from CollectionsManager into a BatchManagerAdapter and registers itself as the
 * adapter's DeleCount, so per-row taps arrive in setDeleCount, which keeps mDeleBookList and the
 * select label in step. onClickSelect toggles every book at once, and onClickDeleCount removes the
 * queued books from CollectionsManager and reloads the list from it. mBookList, mDeleBookList and
 * selectAll are shared by all three paths.
 */
package com.velvitro.dianshiebookdamo.ui.activity;

import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.aspsine.irecyclerview.IRecyclerView;
import com.velvitro.dianshiebookdamo.R;
import com.velvitro.dianshiebookdamo.adapter.BatchManagerAdapter;
import com.velvitro.dianshiebookdamo.bean.BookDetailBean;
import com.velvitro.dianshiebookdamo.manager.CollectionsManager;
import com.velvitro.dianshiebookdamo.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class BatchManagermentActivity extends BaseActivity implements BatchManagerAdapter.DeleCount{

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.irc)
    IRecyclerView irc;
    private BatchManagerAdapter managerAdapter;
    @Bind(R.id.select)
    TextView mSelect;
    @Bind(R.id.deleLayout)
    RelativeLayout mDeleLayout;
    @Bind(R.id.dele_count)
    TextView mDeleCount;
    private List<BookDetailBean> mBookList;
    /**
     * Whether the last select-button press selected every book; flipped by onClickSelect and reset
     * to false after a deletion.
     */
    private boolean selectAll = false;
    /**
     * Books queued for deletion; null until setDeleCount or onClickSelect first creates it, which
     * is why both check for null.
     */
    private List<BookDetailBean> mDeleBookList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_batch_managerment;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finishAfterTransition exists from API 21 (Lollipop) and lets an exit transition
                // run; older devices just finish.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                finishAfterTransition();
                } else {
                    finish();
                }
            }
        });
        mBookList = CollectionsManager.getInstance().getCollectionListBySort();
        // With no list from the manager no adapter is made, so the screen stays empty.
        if (mBookList != null) {
            managerAdapter = new BatchManagerAdapter(this, R.layout.adapter_batch_manager_item);
            managerAdapter.setDeleCount(this);
            irc.setLayoutManager(new LinearLayoutManager(this));
            irc.setAdapter(managerAdapter);
            irc.setRefreshEnabled(false);
            managerAdapter.addAll(mBookList);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * count only updates the label. isSelect true adds the book matching bookId to the delete
     * list, and false removes it if present. The list is created on first use.
     */
    @Override
    public void setDeleCount(int count, String bookId, boolean isSelect) {
        // With count 3 the label reads the select string followed by (3).
        mSelect.setText(mContext.getString(R.string.select) + "(" + count + ")");
        if (mDeleBookList == null) {
            mDeleBookList = new ArrayList<BookDetailBean>();
        }
        for (BookDetailBean bookDetailBean : mBookList) {
            if (bookDetailBean.getBookId().equals(bookId) && isSelect) {
                mDeleBookList.add(bookDetailBean);
                continue;
            }
            if (bookDetailBean.getBookId().equals(bookId) && !isSelect) {
                if (mDeleBookList.contains(bookDetailBean))
                    mDeleBookList.remove(bookDetailBean);
            }
        }

    }
    @OnClick(R.id.select)
    public void onClickSelect() {
        if (mDeleBookList == null) {
            mDeleBookList = new ArrayList<BookDetailBean>();
        }
        // First press: the adapter count becomes the full size, so 5 books give the unselect
        // string with (5), and every bean is flagged selected and redrawn. The delete list is
        // cleared before refilling so that books picked one by one earlier are not added twice.
        if (!selectAll) {
            managerAdapter.setSelectCount(mBookList.size());
            mSelect.setText(mContext.getString(R.string.unselect)+ "(" + mBookList.size() + ")");
            selectAll = true;
            mDeleBookList.clear();
            for (BookDetailBean bookDetailBean : mBookList) {
                bookDetailBean.setSelect(true);
                mDeleBookList.add(bookDetailBean);
                managerAdapter.notifyDataSetChanged();
            }
        } else {
            // Second press: flags, adapter count, delete list and label all go back to none
            // selected.
            selectAll = false;
            managerAdapter.setSelectCount(0);
            mDeleBookList.clear();
            mSelect.setText(mContext.getString(R.string.select) + "(0)" );
            for (BookDetailBean bookDetailBean : mBookList) {
                bookDetailBean.setSelect(false);
                managerAdapter.notifyDataSetChanged();
            }
        }
    }

    @OnClick(R.id.dele_count)
    public void onClickDeleCount() {
        // A null or empty delete list only shows the is_null toast; nothing is removed.
        if (mDeleBookList != null && mDeleBookList.size() != 0) {
            for (BookDetailBean bookDetailBean : mDeleBookList) {
                CollectionsManager.getInstance().remove(bookDetailBean.getBookId());
            }
            // The list is refilled in place from the manager's sorted collection rather than
            // edited locally, so it shows what the manager now holds, and the adapter gets the
            // same contents through replaceAll.
            mBookList.clear();
            mBookList.addAll(CollectionsManager.getInstance().getCollectionListBySort());
            mDeleBookList.clear();
            managerAdapter.replaceAll(mBookList);
            // Select state is reset to none, with the label back to (0), matching the emptied
            // delete list.
            managerAdapter.setSelectCount(0);
            selectAll = false;
            mSelect.setText(mContext.getString(R.string.select) + "(0)");
        } else {
            Toast.makeText(this, getString(R.string.is_null), Toast.LENGTH_SHORT).show();
        }
    }
}

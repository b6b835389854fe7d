/*
 * Shows the chapter list of a book handed over in the intent. startAction puts the BookDetailBean
 * under CHAPTERS; initView reads it back, builds a header holding a sort toggle, fills a
 * CatalogAdapter with the chapters and wires the toggle. Each tap flips the toggle's label and
 * replaces the adapter rows with the chapters in the order the label now names.
 */
package com.velvitro.dianshiebookdamo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.universaladapter.recyclerview.OnItemClickListener;
import com.velvitro.dianshiebookdamo.R;
import com.velvitro.dianshiebookdamo.adapter.CatalogAdapter;
import com.velvitro.dianshiebookdamo.bean.BookDetailBean;
import com.velvitro.dianshiebookdamo.ui.base.BaseActivity;
import com.velvitro.dianshiebookdamo.utils.LayoutInflaterUtils;
import com.velvitro.dianshiebookdamo.weiget.CatalogHeaderLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BookCatalogActivity extends BaseActivity {

    /**
     * Intent extra key shared by startAction, which writes the bean, and initView, which reads it.
     */
    public static final String CHAPTERS = "chapters";
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.irc)
    IRecyclerView irc;
    private CatalogHeaderLayout catalogHeaderLayout;
    private CatalogAdapter catalogAdapter;
    private BookDetailBean mBookDetailBean;
    private TextView mAesc;

    /**
     * The bean travels as a Serializable extra, which initView reads back with
     * getSerializableExtra.
     */
    public static void startAction(Context mContext, BookDetailBean bookDetailBean) {
        Intent intent = new Intent(mContext, BookCatalogActivity.class);
        intent.putExtra(CHAPTERS, bookDetailBean);
        mContext.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_book_catalog;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finishAfterTransition is API 21 and up; older devices call finish.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    finishAfterTransition();
                } else {
                    finish();
                }
            }
        });
        // The activity must be started with this extra set: the lines below call methods on the
        // bean without a null check.
        mBookDetailBean = (BookDetailBean) getIntent().getSerializableExtra(CHAPTERS);
        catalogHeaderLayout = (CatalogHeaderLayout)
                LayoutInflaterUtils.inflateView(this, R.layout.post_detail_headerlayout);
        // The sort toggle lives in the header layout, not the activity layout, so it is looked up
        // there.
        mAesc= catalogHeaderLayout.findViewById(R.id.aesc);
        catalogAdapter = new CatalogAdapter(this,
                R.layout.adapter_post_comment_item, mBookDetailBean);
        catalogHeaderLayout.setChapterHead(this,mBookDetailBean);
        irc.setLayoutManager(new LinearLayoutManager(this));
        irc.addHeaderView(catalogHeaderLayout);
        irc.setAdapter(catalogAdapter);
        irc.setRefreshEnabled(false);
        // Rows start in the bean's own chapter order, whatever the toggle's initial text.
        catalogAdapter.addAll(mBookDetailBean.getChapters());
        catalogAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup viewGroup, View view, Object o, int i) {
            }

            @Override
            public boolean onItemLongClick(ViewGroup viewGroup, View view, Object o, int i) {
                return false;
            }
        });
        mAesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any label other than asc, including an initial one, becomes asc. With chapters
                // 1, 2, 3 shown under asc, a tap sets desc and shows 3, 2, 1; the next tap sets
                // asc and shows 1, 2, 3.
                if(mAesc.getText().equals(getString(R.string.asc))){
                  mAesc.setText(getString(R.string.desc));
                }else{
                    mAesc.setText(getString(R.string.asc));
                }
                // A reversed copy: the bean's own list keeps the order the rows' indexes count in.
                List<BookDetailBean.Chapters> chapters = new ArrayList<>(mBookDetailBean.getChapters());
                if (mAesc.getText().equals(getString(R.string.desc))) {
                    Collections.reverse(chapters);
                }
                catalogAdapter.replaceAll(chapters);
            }
        });
    }
}

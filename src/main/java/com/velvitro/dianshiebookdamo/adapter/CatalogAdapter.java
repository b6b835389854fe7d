/*
 * Lists the chapter titles of one book. Each row gets a click handler that opens ReadActivity with
 * the whole book and that chapter's position in the book's chapter list, passed as a string. The
 * book is fixed at construction, so the position is looked up in that book's list, not in the
 * adapter's own data.
 */
package com.velvitro.dianshiebookdamo.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.velvitro.dianshiebookdamo.R;
import com.velvitro.dianshiebookdamo.bean.BookDetailBean;
import com.velvitro.dianshiebookdamo.ui.read.ReadActivity;

public class CatalogAdapter extends CommonRecycleViewAdapter<BookDetailBean.Chapters>{

    BookDetailBean mBookDetailBean;

    public CatalogAdapter(Context context, int layoutId, BookDetailBean bookDetailBean) {
        super(context, layoutId);
        mBookDetailBean = bookDetailBean;
    }

    @Override
    public void convert(ViewHolderHelper helper, BookDetailBean.Chapters chapters) {
        TextView chapter = (TextView)helper.getView(R.id.chapter);
        chapter.setText(chapters.getTitle());
        // The position comes from an equals-based search for the last match in the book's list. It
        // is captured once per bind for the listener, and it would be -1 if the chapter is not in
        // that list.
        final int i = mBookDetailBean.getChapters().lastIndexOf(chapters);
        LinearLayout layout = (LinearLayout)helper.getView(R.id.chapterClick);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("okhttp","i "+i);
                // The index is sent as a decimal string, for example "0" for the first chapter.
                ReadActivity.startActivity(mContext,mBookDetailBean,""+i);
            }
        });
    }
}

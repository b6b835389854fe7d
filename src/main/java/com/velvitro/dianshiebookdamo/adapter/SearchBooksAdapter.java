/*
 * Binds search-result or book-list entries to rows showing the cover, name, author and
 * description. Tapping a row's fm_audio view opens BookDetailActivity for that entry's book id.
 * The adapter holds no state of its own beyond what the base adapter keeps.
 */
package com.velvitro.dianshiebookdamo.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.velvitro.dianshiebookdamo.R;
import com.velvitro.dianshiebookdamo.bean.SearchBean;
import com.velvitro.dianshiebookdamo.ui.activity.BookDetailActivity;
import com.jaydenxiao.common.commonutils.ImageLoaderUtils;

public class SearchBooksAdapter extends CommonRecycleViewAdapter<SearchBean.BookList> {
    public SearchBooksAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void convert(ViewHolderHelper helper, final SearchBean.BookList bookList) {
        ImageView bookCover = (ImageView) helper.getView(R.id.book_cover);
        TextView bookName = (TextView) helper.getView(R.id.book_name);
        TextView bookAuthor = (TextView) helper.getView(R.id.book_author);
        TextView bookdesc = (TextView) helper.getView(R.id.bookdesc);
        // The cover is loaded from the icon URL through the shared image loader, not set
        // synchronously.
        ImageLoaderUtils.display(mContext, bookCover, bookList.getBookIcon());
        bookName.setText(bookList.getBookName());
        bookAuthor.setText(bookList.getBookAuthor());
        bookdesc.setText(bookList.getBookDesc());
        // The listener captures this bound entry, so each bind attaches a new listener and a
        // recycled row opens the book it currently shows.
        helper.setOnClickListener(R.id.fm_audio, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BookDetailActivity.startAction(mContext,bookList.getBookId());
            }
        });
    }
}

/*
 * Binds each book to a row showing its cover, name, author, reading percentage and a
 * delete-selection icon. Tapping the row's fm_audio view calls edit, which flips the book's select
 * flag, moves the adapter-wide selectCount up or down by one, and reports the new count, book id
 * and state through the DeleCount callback. setDeleCount has to be called before the first tap,
 * because edit calls mDeleCount without a null check. setSelectCount lets the owner bring the
 * counter back in line with the select flags held in the beans.
 */
package com.velvitro.dianshiebookdamo.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.velvitro.dianshiebookdamo.R;
import com.velvitro.dianshiebookdamo.bean.BookDetailBean;
import com.velvitro.dianshiebookdamo.manager.SettingManager;
import com.jaydenxiao.common.commonutils.ImageLoaderUtils;

import java.text.DecimalFormat;

/**
 * Row adapter for batch deletion. selectCount counts rows selected since the last setSelectCount
 * call; it is shared by the whole adapter, not kept per item.
 */
public class BatchManagerAdapter extends CommonRecycleViewAdapter<BookDetailBean> {
   /**
    * Nothing recomputes this value from the beans, so it only stays accurate if every flag change
    * goes through edit or is followed by setSelectCount.
    */
   int selectCount = 0;
    private DeleCount mDeleCount;//选中待删除数目回调接口
    private DecimalFormat decimalFormat=new DecimalFormat("#0.00");
    public BatchManagerAdapter(Context context, int layoutId) {
        super(context, layoutId);

    }

    @Override
    public void convert(final ViewHolderHelper helper, final BookDetailBean booksDetail) {
        helper.setOnClickListener(R.id.fm_audio, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edit(helper,booksDetail);
            }
        });
        ImageView bookCover = (ImageView) helper.getView(R.id.book_cover);
        TextView bookName = (TextView) helper.getView(R.id.book_name);
        TextView bookAuthor = (TextView) helper.getView(R.id.book_author);
        TextView position = (TextView) helper.getView(R.id.position);
        ImageView deleImage = (ImageView) helper.getView(R.id.deleImage);

        // The first element of the stored progress is scaled against the chapter count; for
        // example, a progress value of 3 in a 12-chapter book gives 3*100/12 = 25.0.
        float percent=SettingManager.getInstance().getReadProgress(booksDetail.getBookId())[0]*100f/booksDetail.getChapters().size();
        // The pattern "#0.00" always prints two decimals and at least one integer digit, so 25.0
        // shows as "25.00%" and 0.5 as "0.50%".
        position.setText(mContext.getString(R.string.read_to)+decimalFormat.format(percent)+"%");
        // Both branches set an icon because row views are recycled, and an unset icon would keep
        // the state of whatever book the view showed before.
        if (booksDetail.isSelect()){
            deleImage.setImageResource(R.drawable.dele_select);
        }else deleImage.setImageResource(R.drawable.dele_normal);
        ImageLoaderUtils.display(mContext, bookCover, booksDetail.getBookIcon());
        bookName.setText(booksDetail.getBookName());
        bookAuthor.setText(booksDetail.getBookAuthor());
    }
    /**
     * 编辑状态
     *
     */
    private void edit(ViewHolderHelper holder, BookDetailBean booksDetail) {
        // The icon is changed directly on this holder, without notifying the adapter, so the row
        // updates at once and is not rebound.
        ImageView image = (ImageView) holder.getView(R.id.deleImage);
        if (booksDetail.isSelect()) {
            selectCount--;
            image.setImageResource(R.drawable.dele_normal);
            booksDetail.setSelect(false);
            // The callback receives the count after the decrement; the select branch below reports
            // it after the increment.
            mDeleCount.setDeleCount(selectCount,booksDetail.getBookId(),false);
        } else {
            selectCount++;
            image.setImageResource(R.drawable.dele_select);
            booksDetail.setSelect(true);
            mDeleCount.setDeleCount(selectCount,booksDetail.getBookId(),true);
        }
    }

    public void setDeleCount(DeleCount deleCount) {
        mDeleCount = deleCount;
    }

    public interface DeleCount {
        void setDeleCount(int count, String bookId, boolean isSelect);
    }

    public void setSelectCount(int selectCount) {
        this.selectCount = selectCount;
    }
}

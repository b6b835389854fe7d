/*
 * Checks the chapter catalog screen for a three-chapter book. The header shows the name and
 * chapter count, the rows follow book order, the aesc control reverses them and relabels itself,
 * and tapping a row starts ReadActivity with the book and the tapped chapter's index. The activity
 * is built from the intent that startAction produced, so its extras are those a real launch would
 * carry.
 */
package com.velvitro.dianshiebookdamo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velvitro.dianshiebookdamo.bean.BookDetailBean;
import com.velvitro.dianshiebookdamo.ui.activity.BookCatalogActivity;
import com.velvitro.dianshiebookdamo.ui.read.ReadActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BookCatalogActivityTest {
    @Test
    public void headerRowsOrderAndTap() {
        Activity from = Robolectric.setupActivity(Activity.class);
        // Gson accepts the unquoted keys and single-quoted strings here; the chapters are 9-1 to
        // 9-3, in that order.
        BookDetailBean book = new Gson().fromJson("{bookId:'9',bookName:'Nine',chapters:[{chapterId:'9-1',title:'One'},"
                + "{chapterId:'9-2',title:'Two'},{chapterId:'9-3',title:'Three'}]}", BookDetailBean.class);
        BookCatalogActivity.startAction(from, book);
        BookCatalogActivity activity = Robolectric.buildActivity(BookCatalogActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        // Runs posted work on the main looper so the list rows exist before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Nine", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertEquals("共3章", ((TextView) activity.findViewById(R.id.chapter)).getText().toString());
        assertEquals("[One, Two, Three]", rows(activity).toString());

        TextView aesc = (TextView) activity.findViewById(R.id.aesc);
        aesc.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.desc), aesc.getText().toString());
        assertEquals("[Three, Two, One]", rows(activity).toString());

        // The first row is now the last chapter: the reader opens at index 2
        RecyclerView irc = (RecyclerView) activity.findViewById(R.id.irc);
        irc.getChildAt(1).performClick();
        Intent read = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReadActivity.class.getName(), read.getComponent().getClassName());
        // The index sent is the chapter's place in the book, not its row position after reversing.
        assertEquals("2", read.getStringExtra(ReadActivity.CHAPTER_INDEX));
        BookDetailBean sent = (BookDetailBean) read.getSerializableExtra(ReadActivity.BOOK);
        assertEquals("9-3", sent.getChapters().get(2).getChapterId());
    }

    private List<String> rows(BookCatalogActivity activity) {
        RecyclerView irc = (RecyclerView) activity.findViewById(R.id.irc);
        List<String> titles = new ArrayList<>();
        // Only children with the chapterClick id count, so other rows in the list are skipped;
        // only children currently attached are seen.
        for (int i = 0; i < irc.getChildCount(); i++) {
            View row = irc.getChildAt(i);
            if (row.getId() == R.id.chapterClick) {
                titles.add(((TextView) row.findViewById(R.id.chapter)).getText().toString());
            }
        }
        return titles;
    }
}

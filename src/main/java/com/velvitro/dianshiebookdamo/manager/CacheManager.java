package com.velvitro.dianshiebookdamo.manager;

import android.util.Log;

import com.google.gson.Gson;
import com.velvitro.dianshiebookdamo.bean.ArticleContentBean;
import com.velvitro.dianshiebookdamo.utils.AppUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;

/**
 * 下载的章节：每章一个 JSON 文件，files/book/<bookId>/<chapterId>
 */
public class CacheManager {
    private static final CacheManager sInstance = new CacheManager();
    private final Gson mGson = new Gson();

    public static CacheManager getInstance() {
        return sInstance;
    }

    private File getFile(String bookId, String chapterId) {
        return new File(AppUtils.getAppContext().getFilesDir(), "book/" + bookId + "/" + chapterId);
    }

    /**
     * Writes a temporary file first and renames it, so a reader never sees half a chapter.
     */
    public void saveChapterFile(String bookId, String chapterId, ArticleContentBean bean) {
        File file = getFile(bookId, chapterId);
        File tmp = new File(file.getPath() + ".tmp");
        file.getParentFile().mkdirs();
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(tmp), "UTF-8")) {
            mGson.toJson(bean, writer);
        } catch (IOException e) {
            Log.e("CacheManager", "save " + file, e);
            return;
        }
        tmp.renameTo(file);
    }

    /**
     * @return the saved chapter, or null when it was not saved
     */
    public ArticleContentBean getChapterFile(String bookId, String chapterId) {
        File file = getFile(bookId, chapterId);
        if (!file.exists()) {
            return null;
        }
        try (Reader reader = new InputStreamReader(new FileInputStream(file), "UTF-8")) {
            return mGson.fromJson(reader, ArticleContentBean.class);
        } catch (IOException e) {
            Log.e("CacheManager", "read " + file, e);
            return null;
        }
    }
}

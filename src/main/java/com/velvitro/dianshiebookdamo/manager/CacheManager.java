/*
 * Keeps downloaded chapters on internal storage as one JSON file per chapter, named by book id and
 * chapter id, through a single shared instance. saveChapterFile writes through Gson and turns IO
 * errors into unchecked exceptions, which the download service catches to stop a book.
 * getChapterFile reads the same path back and reports any missing or unreadable file as null.
 */
package com.velvitro.dianshiebookdamo.manager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.velvitro.dianshiebookdamo.bean.ArticleContentBean;
import com.velvitro.dianshiebookdamo.utils.AppUtils;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;

/**
 * 下载的章节：每章一个 Gson 文件，存于 files/book/<bookId>/<chapterId>
 */
public class CacheManager {
    private static final CacheManager sInstance = new CacheManager();
    private final Gson mGson = new Gson();

    public static CacheManager getInstance() {
        return sInstance;
    }

    public void saveChapterFile(String bookId, String chapterId, ArticleContentBean bean) {
        File file = chapterFile(bookId, chapterId);
        // Creates files/book/<bookId> when a book's first chapter is saved; FileWriter would fail
        // if the directory were missing.
        file.getParentFile().mkdirs();
        try (Writer writer = new FileWriter(file)) {
            mGson.toJson(bean, writer);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * null when the chapter was not saved, or is still being written
     */
    public ArticleContentBean getChapterFile(String bookId, String chapterId) {
        // A missing file throws FileNotFoundException, which is an IOException, so it also lands
        // in the null branch.
        try (Reader reader = new FileReader(chapterFile(bookId, chapterId))) {
            return mGson.fromJson(reader, ArticleContentBean.class);
        } catch (IOException | JsonParseException e) {
            return null;
        }
    }

    private File chapterFile(String bookId, String chapterId) {
        // Ids go straight into the path, so the same pair always maps to the same file and a later
        // save overwrites it.
        return new File(AppUtils.getAppContext().getFilesDir(), "book/" + bookId + "/" + chapterId);
    }
}

/*
 * Declares the book server's endpoints as a Retrofit interface. Each method sends a form-encoded
 * POST to a path under index/ and returns an RxJava Observable that is parsed into the matching
 * bean, and the request is made when the Observable is subscribed. Every call except init sends
 * the version and eBookCode fields. Paging values travel as strings.
 */
package com.velvitro.dianshiebookdamo.app;

import com.velvitro.dianshiebookdamo.bean.ArticleContentBean;
import com.velvitro.dianshiebookdamo.bean.BookDetailBean;
import com.velvitro.dianshiebookdamo.bean.BookStoreBean;
import com.velvitro.dianshiebookdamo.bean.SearchBean;
import com.velvitro.dianshiebookdamo.bean.TypeListBean;
import com.velvitro.dianshiebookdamo.bean.UserBean;

import java.util.HashMap;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

import rx.Observable;

public interface ApiService {
    /**
     * Each entry of the map becomes its own form field, so the caller chooses which fields init
     * sends.
     */
    @FormUrlEncoded
    @POST("index/init")
    Observable<UserBean> init(@FieldMap HashMap<String, String> params);

    /**
     * 书籍类别
     */
    @FormUrlEncoded
    @POST("index/typeList")
    Observable<TypeListBean> typeList(@Field("version") String version,@Field("eBookCode") String eBookCode);

    /**
     * 首页书籍列表
     */
    @FormUrlEncoded
    @POST("index/bookStore")
    Observable<BookStoreBean> bookStore(@Header("Cache-Control") String cacheControl,@Field("version") String version, @Field("eBookCode") String eBookCode, @Field("page") String page, @Field("size")String size);

    /**
     * 按类型分页的书籍列表
     */
    @FormUrlEncoded
    @POST("index/bookList")
    Observable<SearchBean> bookList(@Field("version") String version,@Field("eBookCode") String eBookCode,@Field("typeId") String typeId,  @Field("page")String page,@Field("size")String size);

    /**
     * The Cache-Control header, which bookStore also takes, lets each caller choose the cache
     * policy for that request.
     */
    @FormUrlEncoded
    @POST("index/bookDetail")
    Observable<BookDetailBean> bookDetail(@Header("Cache-Control") String cacheControl,@Field("version") String version,@Field("eBookCode") String eBookCode,@Field("bookId") String bookId);

    /**
     * One chapter's content is addressed by both the book id and the chapter id.
     */
    @FormUrlEncoded
    @POST("index/articleContent")
    Observable<ArticleContentBean> articleContent(@Field("version") String version, @Field("eBookCode") String eBookCode, @Field("bookId") String bookId, @Field("chapterId") String chapterId);

    /**
     * The results come back as a SearchBean, the same type bookList returns, so one adapter can
     * show either.
     */
    @FormUrlEncoded
    @POST("index/searchBook")
    Observable<SearchBean> searchBook(@Field("version") String version, @Field("eBookCode") String eBookCode, @Field("bookName") String bookName);

}

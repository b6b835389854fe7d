/*
 * Builds Retrofit services for the app's hosts and the Cache-Control value that the cached
 * endpoints send. The first getDefault call for a host type creates a service backed by its own
 * OkHttp client, with a disk cache under the app cache directory and 10-second connect and read
 * timeouts. The service is then kept in a static map for later calls. getCacheControl checks
 * connectivity each time it is called, so the header switches between fresh and cached responses
 * as the network comes and goes.
 */
package com.velvitro.dianshiebookdamo.app;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.SparseArray;

import com.velvitro.dianshiebookdamo.R;
import com.velvitro.dianshiebookdamo.utils.AppUtils;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit ApiService per host; the hosts' URLs are string resources.
 */
public class Api {
    // 有网时向服务器取新的，无网时读缓存（最长七天）
    private static final String CACHE_CONTROL_AGE = "max-age=0";
    /**
     * 60 * 60 * 24 * 7 = 604800 seconds; only-if-cached makes OkHttp answer from the cache and
     * fail rather than go to the network.
     */
    private static final String CACHE_CONTROL_CACHE = "only-if-cached, max-stale=" + 60 * 60 * 24 * 7;
    /**
     * Keyed by host type; the initial capacity is only a sizing hint.
     */
    private static final SparseArray<ApiService> sServices = new SparseArray<>(HostType.TYPE_COUNT);

    /**
     * synchronized so that two threads asking for the same host at once cannot each build and
     * store a service.
     */
    public static synchronized ApiService getDefault(int hostType) {
        ApiService service = sServices.get(hostType);
        if (service == null) {
            Context context = AppUtils.getAppContext();
            // 1024 * 1024 * 50 bytes gives 50 MB of responses kept in HttpCache.
            OkHttpClient client = new OkHttpClient.Builder()
                    .cache(new Cache(new File(context.getCacheDir(), "HttpCache"), 1024 * 1024 * 50))
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .build();
            // The test host type reads host_test_url; every other value, including unknown ones,
            // falls back to host_url.
            service = new Retrofit.Builder()
                    .client(client)
                    .baseUrl(context.getString(hostType == HostType.VELVITRO_TEST_HOST ? R.string.host_test_url : R.string.host_url))
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
            sServices.put(hostType, service);
        }
        return service;
    }

    /**
     * The Cache-Control header that bookStore and bookDetail send.
     */
    public static String getCacheControl() {
        ConnectivityManager cm = (ConnectivityManager) AppUtils.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network, or one that is not connected yet, selects the cache-only value.
        return info != null && info.isConnected() ? CACHE_CONTROL_AGE : CACHE_CONTROL_CACHE;
    }
}

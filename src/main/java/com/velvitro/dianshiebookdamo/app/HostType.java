/*
 * Integer constants that identify server hosts, plus a TYPE_COUNT constant; the class holds no
 * state and no methods.
 */
package com.velvitro.dianshiebookdamo.app;

public class HostType {
    public static final int NETEASE_NEWS_VIDEO = 1;
    public static final int GANK_GIRL_PHOTO = 2;
    public static final int NEWS_DETAIL_HTML_PHOTO = 3;
    public static final int VELVITRO_HOST = 4;
    public static final int VELVITRO_TEST_HOST = 5;
    public static final int TYPE_COUNT = 3;
}

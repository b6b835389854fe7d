/*
 * Gson fills userId from the init answer, and MainActivity saves it in preferences.
 */
package com.velvitro.dianshiebookdamo.bean;

/**
 * The user that index/init answers for this device.
 */
public class UserBean {
    private String userId;

    public String getUserId() {
        return userId;
    }
}

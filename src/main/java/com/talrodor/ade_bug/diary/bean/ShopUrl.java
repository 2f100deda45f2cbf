package com.talrodor.ade_bug.diary.bean;

/** User/web: the shop page url. */
public class ShopUrl {

    private String data;

    public String getData() {
        return data;
    }
}

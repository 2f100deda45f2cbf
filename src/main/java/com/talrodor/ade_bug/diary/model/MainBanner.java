/*
 * Serializable holder for a list of banner image addresses. A fixed serialVersionUID lets a cached
 * copy still deserialize after unrelated class changes.
 */
package com.talrodor.ade_bug.diary.model;

import java.io.Serializable;
import java.util.List;

/**
 * 首页轮播图地址，存入ACache（MAIN_BANNER）供历史页使用。
 */
public class MainBanner implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<String> imgList;

    public List<String> getImgList() {
        return imgList;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }
}

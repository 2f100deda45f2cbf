/*
 * Gson model of the notice list: data holds one DataBean per notice with its title, time and cont,
 * all kept as strings, so time is not parsed here.
 */
package com.talrodor.ade_bug.diary.bean;

import java.util.List;

/** user/notice: the notices. */
public class NoticeBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String title;
        private String time;
        private String cont;

        public String getTitle() {
            return title;
        }

        public String getTime() {
            return time;
        }

        public String getCont() {
            return cont;
        }
    }
}

package com.talrodor.ade_bug.diary.bean;

/** News/article_xq and User/about: an html or plain text. */
public class RuleData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String desc;

        public String getDesc() {
            return desc;
        }
    }
}

/*
 * Gson model whose data.diary holds one DiaryBean per day of the requested month.
 */
package com.talrodor.ade_bug.diary.bean;

import java.util.List;

/** Index/month: the day rows of one month. */
public class DataOfMonth {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<DiaryBean> diary;

        public List<DiaryBean> getDiary() {
            return diary;
        }
    }
}

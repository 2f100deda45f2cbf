package com.talrodor.ade_bug.diary.bean;

import java.util.List;

/** Index/all_cha, Index/type_cha, Index/search: entries grouped by month, newest first. */
public class DiaryHistoryData {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int year;
        private int month;
        private List<DiaryBean> diary;

        public int getYear() {
            return year;
        }

        public int getMonth() {
            return month;
        }

        public List<DiaryBean> getDiary() {
            return diary;
        }

        /** A history row: the day row's fields (state is always 1 here). */
        public static class DiaryBean extends com.talrodor.ade_bug.diary.bean.DiaryBean {
        }
    }
}

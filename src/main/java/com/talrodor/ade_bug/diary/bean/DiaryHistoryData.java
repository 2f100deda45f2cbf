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

        public static class DiaryBean {

            private int year;
            private int month;
            private int date;
            private String cont;
            private String type;
            private String diary_id;

            public int getYear() {
                return year;
            }

            public int getMonth() {
                return month;
            }

            public int getDate() {
                return date;
            }

            public String getCont() {
                return cont;
            }

            public String getType() {
                return type;
            }

            public String getDiary_id() {
                return diary_id;
            }
        }
    }
}

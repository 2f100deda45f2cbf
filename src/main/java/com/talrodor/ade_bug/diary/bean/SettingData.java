/*
 * Gson model of the profile: the strings id, ni_name and header_pic, plus the integers member, qq
 * and wx. An integer missing from the response stays 0, because Gson leaves unset primitive fields
 * at their default.
 */
package com.talrodor.ade_bug.diary.bean;

/** User/user: the profile. */
public class SettingData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String ni_name;
        private String header_pic;
        private int member;
        private int qq;
        private int wx;

        public String getId() {
            return id;
        }

        public String getNi_name() {
            return ni_name;
        }

        public String getHeader_pic() {
            return header_pic;
        }

        public int getMember() {
            return member;
        }

        public int getQq() {
            return qq;
        }

        public int getWx() {
            return wx;
        }
    }
}

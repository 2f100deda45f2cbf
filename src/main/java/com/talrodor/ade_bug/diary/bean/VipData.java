/*
 * Gson model whose data.member is an integer membership flag, which is 0 when absent from the
 * response.
 */
package com.talrodor.ade_bug.diary.bean;

/** User/member: membership flag. */
public class VipData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int member;

        public int getMember() {
            return member;
        }
    }
}

/*
 * Gson model of the lock settings: state tells whether a security e-mail is set, email holds it,
 * and status carries the membership value.
 */
package com.talrodor.ade_bug.diary.bean;

/** User/lock_set: whether a security e-mail is set, the e-mail, and membership status. */
public class DiaryLock {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int state;
        private String email;
        private int status;

        public int getState() {
            return state;
        }

        /**
         * The only setter in this model, so state can be changed locally while email and status
         * stay as parsed.
         */
        public void setState(int state) {
            this.state = state;
        }

        public String getEmail() {
            return email;
        }

        public int getStatus() {
            return status;
        }
    }
}

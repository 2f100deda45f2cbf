/*
 * Gson model of the login response, whose data holds the user_id and token strings with read-only
 * getters.
 */
package com.talrodor.ade_bug.diary.bean;

/** Login/login: the session's user id and token. */
public class UserInfo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String user_id;
        private String token;

        public String getUser_id() {
            return user_id;
        }

        public String getToken() {
            return token;
        }
    }
}

/*
 * Holds the login reply, filled field by field from the JSON keys of the same names, with getters
 * and no setters. LoginActivity.saveUserInfo copies every ReturnObjBean field into UserPrefs.
 */
package com.miradex.login.model;

/**
 * The login reply: code 200 means success, returnObj holds the logged-in user.
 */
public class UserInfo {

    private int code;
    /**
     * This is null when the reply carries no returnObj, and saveUserInfo reads it without a check.
     */
    private ReturnObjBean returnObj;

    public int getCode() {
        return code;
    }

    public ReturnObjBean getReturnObj() {
        return returnObj;
    }

    public static class ReturnObjBean {
        /**
         * The ints here (userId, source, state) are written to UserPrefs as their decimal text.
         */
        private int userId;
        private String email;
        private String cellphone;
        private String userName;
        private String avatar;
        private int source;
        private String token;
        private int state;
        private String autoLoginToken;
        /**
         * A long, which saveUserInfo writes as its decimal text.
         */
        private long autoLoginExpireTime;

        public int getUserId() {
            return userId;
        }

        public String getEmail() {
            return email;
        }

        public String getCellphone() {
            return cellphone;
        }

        public String getUserName() {
            return userName;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getSource() {
            return source;
        }

        public String getToken() {
            return token;
        }

        public int getState() {
            return state;
        }

        public String getAutoLoginToken() {
            return autoLoginToken;
        }

        public long getAutoLoginExpireTime() {
            return autoLoginExpireTime;
        }
    }
}

/*
 * Holds the parsed profile reply: a status plus four text fields.
 */
package com.miradex.new_home.data;

/**
 * The user's profile: {"retStatus", "respObject":{"userName", "avatar", "email", "cellphone"}}.
 */
public class UserInfoData {

    private int retStatus;
    /**
     * This is null when the reply has no respObject, so read it after checking for 200.
     */
    private RespObjectBean respObject;

    public int getRetStatus() {
        return retStatus;
    }

    public RespObjectBean getRespObject() {
        return respObject;
    }

    public static class RespObjectBean {
        private String userName;
        /**
         * The avatar is kept as the string sent; nothing here loads or checks it.
         */
        private String avatar;
        private String email;
        private String cellphone;

        public String getUserName() {
            return userName;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getEmail() {
            return email;
        }

        public String getCellphone() {
            return cellphone;
        }
    }
}

/*
 * Holds the parsed newest-version reply.
 */
package com.miradex.new_home.data;

/**
 * The newest app version the server offers: {"retStatus", "respObject":{"versionCode",
 * "versionName"}}.
 */
public class UpdateVersionData {

    private int retStatus;
    private RespObjectBean respObject;

    public int getRetStatus() {
        return retStatus;
    }

    public RespObjectBean getRespObject() {
        return respObject;
    }

    public static class RespObjectBean {
        /**
         * The int compares numerically, so 12 > 9, whereas version texts such as "1.12" and "1.9"
         * would compare the wrong way as strings.
         */
        private int versionCode;
        private String versionName;

        public int getVersionCode() {
            return versionCode;
        }

        public String getVersionName() {
            return versionName;
        }
    }
}

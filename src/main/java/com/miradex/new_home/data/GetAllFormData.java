package com.miradex.new_home.data;

import java.util.List;

/**
 * The registration form fields an event can add: {"retStatus", "respObject":[{"fieldName",
 * "fieldIcon", "showName"}]}; fieldIcon is a path on the image host.
 */
public class GetAllFormData {

    private int retStatus;
    private List<RespObjectBean> respObject;

    public int getRetStatus() {
        return retStatus;
    }

    public List<RespObjectBean> getRespObject() {
        return respObject;
    }

    public static class RespObjectBean {
        private String fieldName;
        private String fieldIcon;
        private String showName;

        public String getFieldName() {
            return fieldName;
        }

        public String getFieldIcon() {
            return fieldIcon;
        }

        public String getShowName() {
            return showName;
        }
    }
}

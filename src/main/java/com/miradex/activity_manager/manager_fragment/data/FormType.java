package com.miradex.activity_manager.manager_fragment.data;

import java.util.List;

/**
 * An event's registration form: {"retStatus", "respObject": [field, ...]}. The raw reply is also
 * the offline form cache.
 */
public class FormType {

    private int retStatus;
    private List<RespObjectBean> respObject;

    public int getRetStatus() {
        return retStatus;
    }

    public List<RespObjectBean> getRespObject() {
        return respObject;
    }

    /**
     * One form field; an attendee's value for it is keyed by formFieldId in the attendee's form
     * values.
     */
    public static class RespObjectBean {
        private int formFieldId;
        private String fieldName;
        private String fieldTypeName;
        private String showName;
        private int required;

        public int getFormFieldId() {
            return formFieldId;
        }

        public String getFieldName() {
            return fieldName;
        }

        public String getFieldTypeName() {
            return fieldTypeName;
        }

        public String getShowName() {
            return showName;
        }

        public int getRequired() {
            return required;
        }
    }
}

package com.miradex.activity_manager.manager_fragment.data;

/**
 * One field of the registration form as the detail screens list it: its label, id and type.
 */
public class FormData {

    private String formName;
    private int formFieldId;
    private String fieldTypeName;

    public String getFormName() {
        return formName;
    }

    public void setFormName(String formName) {
        this.formName = formName;
    }

    public int getFormFieldId() {
        return formFieldId;
    }

    public void setFormFieldId(int formFieldId) {
        this.formFieldId = formFieldId;
    }

    public String getFieldTypeName() {
        return fieldTypeName;
    }

    public void setFieldTypeName(String fieldTypeName) {
        this.fieldTypeName = fieldTypeName;
    }
}

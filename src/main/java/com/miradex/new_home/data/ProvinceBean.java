package com.miradex.new_home.data;

/**
 * One province on the first wheel of the city picker; the picker shows its text.
 */
public class ProvinceBean {

    private long id;
    private String name;

    public ProvinceBean(long id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getPickerViewText() {
        return name;
    }

    @Override
    public String toString() {
        return getPickerViewText();
    }
}

/*
 * Holds one name string, read and written through a plain getter and setter, and null until set.
 */
package com.miradex.home.data;

public class FinishedData {
    private String finishedName;

    public String getFinishedName() {
        return finishedName;
    }

    public void setFinishedName(String finishedName) {
        this.finishedName = finishedName;
    }
}

package com.miradex.home.data;

/**
 * The export of one collection point: {"retStatus", "respObject"}, respObject being the point's
 * legal passes as CSV text (a header line, then name, barcode and time of each, newest first).
 */
public class ExportData {

    private int retStatus;
    private String respObject;

    public int getRetStatus() {
        return retStatus;
    }

    public String getRespObject() {
        return respObject;
    }
}

/*
 * Serializable value that pairs a group name with its barcode text; the constructor stores both
 * exactly as given.
 */
package com.miradex.home.data;

import java.io.Serializable;

public class Order implements Serializable {
    /**
     * 分组名称
     */
    public String name;
    /**
     * 条码内容
     */
    public String     barcodes;



    public Order(String name, String barcodes) {
        super();
        this.name = name;
        this.barcodes = barcodes;
    }
}

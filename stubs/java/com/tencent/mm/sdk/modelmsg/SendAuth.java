/*
 * Plain stand-in for the WeChat SDK's SendAuth (com.tencent.mm.sdk): its request, with the scope
 * and state the app sets.
 */
package com.tencent.mm.sdk.modelmsg;

public class SendAuth {

    public static class Req {
        public String scope;
        public String state;
    }
}

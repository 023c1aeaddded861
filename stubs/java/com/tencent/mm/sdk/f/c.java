/*
 * Plain stand-in for the WeChat SDK's SendAuth (com.tencent.mm.sdk, named f.c by the app): its
 * request a, with c = scope and d = state.
 */
package com.tencent.mm.sdk.f;

public class c {

    public static class a {
        public String c;
        public String d;
    }
}

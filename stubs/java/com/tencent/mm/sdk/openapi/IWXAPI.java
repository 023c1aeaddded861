/*
 * Plain stand-in for the WeChat SDK's IWXAPI (com.tencent.mm.sdk.openapi): a() = isWXAppInstalled,
 * a(request) = sendReq. WeChat is not here, so it reports WeChat as not installed and sends
 * nothing. Made by WXAPIFactory.
 */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.f.c;

public interface IWXAPI {
    boolean a();

    boolean a(c.a request);
}

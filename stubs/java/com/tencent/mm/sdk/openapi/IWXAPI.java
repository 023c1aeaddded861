/*
 * Plain stand-in for the WeChat SDK's IWXAPI (com.tencent.mm.sdk.openapi). WeChat is not here,
 * so it reports WeChat as not installed and sends nothing. Made by WXAPIFactory.
 */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelmsg.SendAuth;

public interface IWXAPI {
    boolean isWXAppInstalled();

    boolean sendReq(SendAuth.Req request);
}

package com.miradex.register.source;

import com.miradex.register.source.callback.RegisterCallback;

/**
 * 注册数据资源
 *
 */

public interface RegisterSource {
    /**
     * @param account 此系列接口，账号是电话号码
     * @param randomCode 验证码
     */
    void register(String account, String password, String randomCode, RegisterCallback callback);
}

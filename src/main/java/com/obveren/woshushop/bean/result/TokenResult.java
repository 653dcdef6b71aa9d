/*
 * Read-only holder of the single token string from the server.
 */
package com.obveren.woshushop.bean.result;

/**
 * 登录、注册返回的 token
 */
public class TokenResult {
    private String token;

    public String getToken() {
        return token;
    }
}

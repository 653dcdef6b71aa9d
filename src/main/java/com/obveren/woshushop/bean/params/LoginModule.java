/*
 * Login credentials held as two plain strings.
 */
package com.obveren.woshushop.bean.params;

/**
 * 登录（shop/login）：name 为登录名，password 为密码，不带 token
 */
public class LoginModule {
    private String name;
    /**
     * Kept exactly as given; this class does no trimming or length check.
     */
    private String password;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}

/**
 * Stand-in for the shop's backend server (the real one can't be had): launch refresh, log in,
 * sign-up (SMS code, step 1 and 2, avatar) and passwords (check, reset by SMS code, set new).
 * SMS codes are printed on the console instead of being sent.
 */
package backend;

public class AuthApi extends Api {

    AuthApi(Store st) {
        super(st);
    }

    @Override
    String[] paths() {
        return new String[]{"index/refresh", "shop/login", "phone/code", "shop/reg1", "shop/reg2", "shop/editavatar",
                "passport/sendcode", "passport/editpasswordcode", "shop/updatepassword", "shop/editpassword"};
    }

    @Override
    Object call(String path, Req r) {
        if (path.equals("index/refresh")) {
            // 令牌有效就原样返回，否则给空
            Store.Version v = st.seed.version;
            return m("v", m("number", v.number, "url", st.base + v.url, "code", v.code),
                    "_t", r.token() != null ? r.s("_t") : "");
        } else if (path.equals("shop/login")) {
            String name = r.s("name");
            String password = r.s("password");
            if (name.equals("") || password.equals("")) {
                throw new Fail("帐号或密码不能为空");
            }
            Store.Shop s = st.shopByPhone(name);
            if (s == null || !s.password.equals(password)) {
                throw new Fail("帐号或密码错误");
            }
            Store.Token t = st.newToken("shop");
            t.shopId = s.id;
            return m("token", t.value);
        } else if (path.equals("phone/code")) {
            String phone = checkPhone(r);
            if (st.shopByPhone(phone) != null) {
                throw new Fail("该手机号已注册");
            }
            sendCode(phone);
            return m("phone", phone);
        } else if (path.equals("shop/reg1")) {
            String phone = checkPhone(r);
            checkCode(phone, r.s("code"));
            if (st.shopByPhone(phone) != null) {
                throw new Fail("该手机号已注册");
            }
            Store.Token t = st.newToken("reg");
            t.phone = phone;
            return m("token", t.value);
        } else if (path.equals("shop/reg2")) {
            Store.Token t = r.token();
            if (t == null || !"reg".equals(t.kind)) {
                throw new Fail("请重新登录");
            }
            if (r.s("owner").equals("") || r.s("password").equals("") || r.s("name").equals("")) {
                throw new Fail("请完整填写信息");
            }
            if (st.shopByPhone(t.phone) != null) {
                throw new Fail("该手机号已注册");
            }
            Store.Shop s = newShop(t, r);
            // 注册完成，这个令牌就是店铺的登录令牌
            t.kind = "shop";
            t.shopId = s.id;
            return shopMap(s);
        } else if (path.equals("shop/editavatar")) {
            Store.Token t = r.token();
            if (t == null || !("shop".equals(t.kind) || "reg".equals(t.kind))) {
                throw new Fail("请重新登录");
            }
            byte[] image = r.bytes("image");
            if (image.length == 0) {
                throw new Fail("请选择头像图片");
            }
            String name = st.addPicture(image, false);
            if ("shop".equals(t.kind)) {
                r.shop().avatar = name;
            } else {
                t.avatar = name;
            }
            return m("url", st.url(name));
        } else if (path.equals("passport/sendcode")) {
            String phone = checkPhone(r);
            if (st.shopByPhone(phone) == null) {
                throw new Fail("该手机号未注册");
            }
            sendCode(phone);
            return m("phone", phone);
        } else if (path.equals("passport/editpasswordcode")) {
            String phone = r.s("phone");
            checkCode(phone, r.s("code"));
            Store.Shop s = st.shopByPhone(phone);
            if (s == null) {
                throw new Fail("该手机号未注册");
            }
            Store.Token t = st.newToken("reset");
            t.shopId = s.id;
            return m("token", t.value);
        } else if (path.equals("shop/updatepassword")) {
            Store.Shop s = r.shop();
            if (!s.password.equals(r.s("pass"))) {
                throw new Fail("原密码错误");
            }
            return m("id", s.id);
        } else {
            // shop/editpassword：登录令牌或找回密码的令牌
            Store.Token t = r.token();
            if (t == null || !("shop".equals(t.kind) || "reset".equals(t.kind))) {
                throw new Fail("请重新登录");
            }
            String pass = r.s("pass");
            if (pass.equals("") || !pass.equals(r.s("pass1"))) {
                throw new Fail("请正确输入两次密码");
            }
            st.shopById(t.shopId).password = pass;
            if ("reset".equals(t.kind)) {
                st.tokens.remove(t.value);
            }
            return m("id", t.shopId);
        }
    }

    private String checkPhone(Req r) {
        String phone = r.s("phone");
        if (phone.equals("")) {
            throw new Fail("请输入手机号");
        }
        if (!isPhone(phone)) {
            throw new Fail("请输入正确的手机号码");
        }
        return phone;
    }

    /** 短信网关的替身：验证码打印在控制台 */
    private void sendCode(String phone) {
        String code = st.code();
        st.codes.put(phone, code);
        System.out.println("[短信] " + phone + " 验证码：" + code);
    }

    private void checkCode(String phone, String code) {
        if (code.equals("") || !code.equals(st.codes.get(phone))) {
            throw new Fail("验证码错误");
        }
        st.codes.remove(phone);
    }

    private Store.Shop newShop(Store.Token t, Req r) {
        Store.Shop s = new Store.Shop();
        s.id = st.newId();
        s.name = r.s("name");
        s.owner = r.s("owner");
        s.password = r.s("password");
        s.login_name = t.phone;
        s.phone = t.phone;
        s.address = "";
        s.province = "";
        s.city = "";
        s.area = "";
        s.integral = "0";
        s.rate = "1";
        s.status = "1";
        s.brief = "";
        s.wifi = "";
        s.wifipass = "";
        s.longitude = "";
        s.latitude = "";
        s.time = Store.now();
        // 头像：第一步上传的图片，或 app 传来的本服务器图片地址，都没有就生成一张
        String avatar = r.s("avatar");
        int i = avatar.lastIndexOf("/files/");
        if (i >= 0 && st.files.containsKey(avatar.substring(i + 7))) {
            s.avatar = avatar.substring(i + 7);
        } else if (t.avatar != null) {
            s.avatar = t.avatar;
        } else {
            s.avatar = "avatar_s" + s.id + ".png";
            st.files.put(s.avatar, Store.png("#5B9BD5", 120, 120));
        }
        try {
            st.makeQrcode(s);
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
        st.seed.shops.add(s);
        return s;
    }
}

/**
 * Stand-in for the shop's backend server (the real one can't be had): what every area of the API
 * shares — the request fields, the token check, failures (flag 1 with a message the app toasts)
 * and the shapes several endpoints return (Shop, Customer, Stat, page counts).
 */
package backend;

import org.msgpack.type.Value;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class Api {

    /** 失败：flag 1，msg 给 app 显示 */
    public static class Fail extends RuntimeException {
        public Fail(String msg) {
            super(msg);
        }
    }

    /** 一次请求的字段 */
    public static class Req {
        final Store st;
        final Map<String, Value> fields;

        Req(Store st, Map<String, Value> fields) {
            this.st = st;
            this.fields = fields;
        }

        Value v(String key) {
            Value v = fields.get(key);
            return v == null || v.isNilValue() ? null : v;
        }

        /** 字段的文本，没有就是 "" */
        String s(String key) {
            return text(v(key));
        }

        byte[] bytes(String key) {
            Value v = v(key);
            return v != null && v.isRawValue() ? v.asRawValue().getByteArray() : new byte[0];
        }

        Store.Token token() {
            return st.tokens.get(s("_t"));
        }

        /** 已登录的店铺，否则要求重新登录 */
        Store.Shop shop() {
            Store.Token t = token();
            if (t == null || !"shop".equals(t.kind) || st.shopById(t.shopId) == null) {
                throw new Fail("请重新登录");
            }
            return st.shopById(t.shopId);
        }
    }

    static String text(Value v) {
        if (v == null || v.isNilValue()) return "";
        if (v.isRawValue()) return v.asRawValue().getString();
        if (v.isIntegerValue()) return String.valueOf(v.asIntegerValue().getLong());
        if (v.isFloatValue()) return String.valueOf(v.asFloatValue().getDouble());
        return v.toString();
    }

    final Store st;

    Api(Store st) {
        this.st = st;
    }

    /** 本区域的路径 */
    abstract String[] paths();

    /** 处理一个请求，返回 data */
    abstract Object call(String path, Req r);

    // ---------- 小工具 ----------

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<String, Object>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        return map;
    }

    static String str(long v) {
        return String.valueOf(v);
    }

    /** 金额（分），如 "1250.0" */
    static long cents(String s) {
        try {
            return Math.round(Double.parseDouble(s));
        } catch (NumberFormatException e) {
            throw new Fail("请输入正确的金额");
        }
    }

    static int num(String s, String msg) {
        try {
            return (int) Math.round(Double.parseDouble(s));
        } catch (NumberFormatException e) {
            throw new Fail(msg);
        }
    }

    static int pn(Req r) {
        String s = r.s("pn");
        return s.equals("") ? 1 : Math.max(1, num(s, "页码有误"));
    }

    static final int PAGE = 10;

    static <T> List<T> page(List<T> all, int pn) {
        List<T> list = new ArrayList<T>();
        for (int i = (pn - 1) * PAGE; i < all.size() && i < pn * PAGE; i++) {
            list.add(all.get(i));
        }
        return list;
    }

    static int totalPages(int n) {
        return (n + PAGE - 1) / PAGE;
    }

    static boolean isPhone(String s) {
        return s.matches("1\\d{10}");
    }

    Store.Pass passOf(Store.Shop s, String passid) {
        Store.Pass p = st.pass(passid);
        if (p == null || st.rel(s, passid) == null) {
            throw new Fail("顾客不存在");
        }
        return p;
    }

    // ---------- 共用的返回形状 ----------

    Map<String, Object> shopMap(Store.Shop s) {
        return m("id", s.id, "name", s.name, "login_name", s.login_name, "password", Store.md5(s.password),
                "phone", s.phone, "address", s.address, "province", s.province, "city", s.city, "area", s.area,
                "money", str(s.money), "locked_money", str(s.locked_money), "integral", s.integral, "rate", s.rate,
                "avatar", st.url(s.avatar), "status", s.status, "create_time", str(s.time), "brief", s.brief,
                "wifi", s.wifi, "wifipass", s.wifipass, "qrcode", st.url("qrcode_" + s.id + ".png"));
    }

    Map<String, Object> customer(Store.Pass p) {
        return m("id", p.id, "name", p.name, "avatar", st.url(p.avatar), "phone", p.phone, "create_time", str(p.time));
    }

    /** 顾客在本店的消费统计：成功的现金订单加划卡 */
    Map<String, Object> stat(Store.Shop s, Store.Pass p) {
        long money = 0;
        int times = 0;
        for (Store.Order o : st.paidOrders(s)) {
            if (o.passid.equals(p.id)) {
                money += o.money();
                times++;
            }
        }
        for (Store.Cost c : st.costs(s)) {
            if (st.heldOf(c).passid.equals(p.id)) {
                money += c.cost_money;
                times++;
            }
        }
        Store.Rel r = st.relOf(s, p);
        return m("total_money", money, "total_times", times, "privilege", r.privilege, "brief", r.brief);
    }

    /** 顾客最后一次消费的时间，没有消费就是成为顾客的时间 */
    long lastTime(Store.Shop s, Store.Pass p) {
        long t = st.relOf(s, p).time;
        for (Store.Order o : st.paidOrders(s)) {
            if (o.passid.equals(p.id) && o.time > t) t = o.time;
        }
        for (Store.Cost c : st.costs(s)) {
            if (st.heldOf(c).passid.equals(p.id) && c.time > t) t = c.time;
        }
        return t;
    }
}

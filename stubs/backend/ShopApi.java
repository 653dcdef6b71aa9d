/**
 * Stand-in for the shop's backend server (the real one can't be had): the shop's summary page
 * (today's and this month's income, today's records) and its profile and settings.
 */
package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class ShopApi extends Api {

    ShopApi(Store st) {
        super(st);
    }

    @Override
    String[] paths() {
        return new String[]{"shop/index", "shop/get", "shop/edittel", "shop/editaddress", "shop/edit",
                "shop/editwifi", "shop/setrate"};
    }

    @Override
    Object call(String path, Req r) {
        Store.Shop s = r.shop();
        if (path.equals("shop/index")) {
            return index(s);
        } else if (path.equals("shop/get")) {
            Map<String, Object> location = m("id", s.id, "shop_id", s.id, "longitude", s.longitude,
                    "latitude", s.latitude, "minor", "", "major", "", "uuid", "", "x", "", "y", "",
                    "stick_time", "", "level", "");
            return m("shop", shopMap(s), "location", location);
        } else if (path.equals("shop/edittel")) {
            String tel = r.s("tel");
            if (!isPhone(tel)) {
                throw new Fail("请输入正确手机号");
            }
            s.phone = tel;
            return m("tel", s.phone);
        } else if (path.equals("shop/editaddress")) {
            s.address = r.s("address");
            s.province = r.s("province");
            s.city = r.s("city");
            s.area = r.s("area");
            return m("province", s.province, "city", s.city, "area", s.area, "address", s.address);
        } else if (path.equals("shop/edit")) {
            if (r.s("brief").trim().equals("")) {
                throw new Fail("请输入小店介绍");
            }
            s.brief = r.s("brief");
            return m("brief", s.brief);
        } else if (path.equals("shop/editwifi")) {
            if (r.s("wifi").equals("")) {
                throw new Fail("请输入WiFi名称");
            }
            s.wifi = r.s("wifi");
            s.wifipass = r.s("wifipass");
            return m("wifi", s.wifi, "wifipass", s.wifipass);
        } else {
            // shop/setrate
            int rate = num(r.s("rate"), "积分比例不能为空");
            if (rate < 0 || rate > 100) {
                throw new Fail("积分比例请设置在0-100");
            }
            s.rate = String.valueOf(rate);
            return m("rate", s.rate);
        }
    }

    private Map<String, Object> index(Store.Shop s) {
        long now = Store.now();
        int[] today = Store.ymd(now);
        long dayIncome = 0, monthIncome = 0, cardIncome = 0;
        final List<Object[]> records = new ArrayList<Object[]>(); // {time, map}
        for (Store.Order o : st.paidOrders(s)) {
            int[] d = Store.ymd(o.time);
            if (d[0] == today[0] && d[1] == today[1]) {
                monthIncome += o.money();
                if (d[2] == today[2]) {
                    dayIncome += o.money();
                    Store.Pass p = st.pass(o.passid);
                    records.add(new Object[]{o.time, m("id", o.id, "pass_name", p.name, "pass_avatar", st.url(p.avatar),
                            "create_time", str(o.time), "money", str(o.money()), "desc", str(IncomeApi.passPoints(o)),
                            "incometype", "cash")});
                }
            }
        }
        for (Store.Cost c : st.costs(s)) {
            int[] d = Store.ymd(c.time);
            if (d[0] == today[0] && d[1] == today[1]) {
                cardIncome += c.cost_money;
                if (d[2] == today[2]) {
                    Store.Pass p = st.pass(st.heldOf(c).passid);
                    records.add(new Object[]{c.time, m("id", c.id, "pass_name", p.name, "pass_avatar", st.url(p.avatar),
                            "create_time", str(c.time), "money", str(c.cost_money), "desc", "0", "incometype", "card")});
                }
            }
        }
        // 新的在前
        Collections.sort(records, new Comparator<Object[]>() {
            @Override
            public int compare(Object[] a, Object[] b) {
                return ((Long) b[0]).compareTo((Long) a[0]);
            }
        });
        List<Object> list = new ArrayList<Object>();
        for (Object[] rec : records) {
            list.add(rec[1]);
        }
        return m("shop", shopMap(s), "day_income", dayIncome, "month_income", monthIncome,
                "cardincome", str(cardIncome), "records", list);
    }
}

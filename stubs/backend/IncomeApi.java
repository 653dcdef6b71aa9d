/**
 * Stand-in for the shop's backend server (the real one can't be had): income — one day's cash
 * orders (paged by lastid) and card charges, totals by month and by day, one order or card charge
 * in detail, and order remarks. Only paid orders (status "20") count as income.
 */
package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class IncomeApi extends Api {

    IncomeApi(Store st) {
        super(st);
    }

    @Override
    String[] paths() {
        return new String[]{"shop/getincome", "shop/getcardincome", "shop/timestat", "shop/cardtimestat",
                "shop/getorder", "shop/setorderremarks", "shop/getcardcost"};
    }

    /** 顾客得到的积分：实付元数 × 倍率 */
    static long passPoints(Store.Order o) {
        return o.money() / 100 * Long.parseLong(o.rate);
    }

    @Override
    Object call(String path, Req r) {
        Store.Shop s = r.shop();
        if (path.equals("shop/getincome")) {
            return dayIncome(s, r.s("date"), r.s("lastid"));
        } else if (path.equals("shop/getcardincome")) {
            String date = r.s("date");
            long total = 0;
            List<Object> list = new ArrayList<Object>();
            for (Store.Cost c : Store.newestFirst(st.costs(s))) {
                if (sameDay(c.time, date)) {
                    total += c.cost_money;
                    list.add(m("id", c.id, "create_time", str(c.time), "cost_money", str(c.cost_money),
                            "pass", customer(st.pass(st.heldOf(c).passid))));
                }
            }
            return m("stat", m("total_money", total, "total_count", list.size()), "list", list);
        } else if (path.equals("shop/timestat") || path.equals("shop/cardtimestat")) {
            return timeStat(s, path.equals("shop/cardtimestat"), r.s("year"), r.s("month"));
        } else if (path.equals("shop/getorder")) {
            Store.Order o = order(s, r.s("id"));
            Store.Pass p = st.pass(o.passid);
            Map<String, Object> info = m("mid", o.passid, "pass_get_points", str(passPoints(o)),
                    "sys_give_points", o.sys_give_points, "shop_give_points", str(passPoints(o)),
                    "shop_rate", o.rate, "sys_rate", st.seed.sys_rate);
            Map<String, Object> order = m("id", o.id, "pay", o.pay, "type", o.type, "price", str(o.price),
                    "money", str(o.money()), "points", str(o.points), "status", o.status, "create_time", str(o.time),
                    "create_ip", "", "update_time", str(o.time), "passid", o.passid, "remarks", o.remarks,
                    "info", info);
            return m("pass", customer(p), "stat", stat(s, p), "order", order);
        } else if (path.equals("shop/setorderremarks")) {
            Store.Order o = order(s, r.s("order_id"));
            o.remarks = r.s("remarks");
            return m("order_id", o.id, "remarks", o.remarks);
        } else {
            // shop/getcardcost
            Store.Cost c = null;
            for (Store.Cost x : st.costs(s)) {
                if (x.id.equals(r.s("id"))) c = x;
            }
            if (c == null) {
                throw new Fail("记录不存在");
            }
            Store.Held h = st.heldOf(c);
            Store.Pass p = st.pass(h.passid);
            List<Object> items = new ArrayList<Object>();
            for (Store.Item i : st.cardOf(h).items) {
                Integer n = c.used.get(i.id);
                if (n != null && n > 0) items.add(m("name", i.name, "quantity", String.valueOf(n), "unit", i.unit));
            }
            Map<String, Object> record = m("create_time", str(c.time), "status", c.status,
                    "cost_money", str(c.cost_money), "brief", c.brief, "item", items);
            return m("pass", customer(p), "stat", stat(s, p), "record", record);
        }
    }

    private Store.Order order(Store.Shop s, String id) {
        for (Store.Order o : st.seed.orders) {
            if (o.id.equals(id) && o.shop_id.equals(s.id)) return o;
        }
        throw new Fail("订单不存在");
    }

    /** 某天的现金收入，每页 10 条，lastid 是上一页最后一条的 id（"0" 为第一页） */
    private Map<String, Object> dayIncome(Store.Shop s, String date, String lastid) {
        List<Store.Order> day = new ArrayList<Store.Order>();
        long total = 0;
        for (Store.Order o : Store.newestFirst(st.paidOrders(s))) {
            if (sameDay(o.time, date)) {
                day.add(o);
                total += o.money();
            }
        }
        int from = 0;
        for (int i = 0; i < day.size(); i++) {
            if (day.get(i).id.equals(lastid)) from = i + 1;
        }
        List<Object> list = new ArrayList<Object>();
        String last = lastid;
        for (int i = from; i < day.size() && i < from + PAGE; i++) {
            Store.Order o = day.get(i);
            Store.Pass p = st.pass(o.passid);
            list.add(m("id", o.id, "create_time", str(o.time), "money", str(o.money()),
                    "pass", m("name", p.name, "avatar", st.url(p.avatar))));
            last = o.id;
        }
        int more = from + PAGE < day.size() ? 1 : 0;
        return m("date", date, "lastid", last, "more", more,
                "stat", m("total_money", total, "total_count", day.size()), "list", list);
    }

    /** year 为空：近 12 个月按月；只给 year：该年按月；给了 month：该月按天 */
    private Map<String, Object> timeStat(Store.Shop s, boolean card, String year, String month) {
        // key: yyyyMM 或 yyyyMMdd，value: {金额, 笔数}
        TreeMap<String, long[]> groups = new TreeMap<String, long[]>(Collections.reverseOrder());
        int[] now = Store.ymd(Store.now());
        int fromMonth = (now[0] - 1) * 12 + now[1]; // 近 12 个月的第一个月
        List<long[]> items = new ArrayList<long[]>(); // {time, money}
        if (card) {
            for (Store.Cost c : st.costs(s)) items.add(new long[]{c.time, c.cost_money});
        } else {
            for (Store.Order o : st.paidOrders(s)) items.add(new long[]{o.time, o.money()});
        }
        for (long[] it : items) {
            int[] d = Store.ymd(it[0]);
            String key;
            if (year.equals("")) {
                if (d[0] * 12 + d[1] < fromMonth) continue;
                key = String.format("%04d%02d", d[0], d[1]);
            } else if (month.equals("")) {
                if (d[0] != num(year, "年份有误")) continue;
                key = String.format("%04d%02d", d[0], d[1]);
            } else {
                if (d[0] != num(year, "年份有误") || d[1] != num(month, "月份有误")) continue;
                key = String.format("%04d%02d%02d", d[0], d[1], d[2]);
            }
            long[] g = groups.get(key);
            if (g == null) {
                g = new long[2];
                groups.put(key, g);
            }
            g[0] += it[1];
            g[1]++;
        }
        long total = 0;
        List<Object> list = new ArrayList<Object>();
        for (Map.Entry<String, long[]> e : groups.entrySet()) {
            String k = e.getKey();
            total += e.getValue()[0];
            Map<String, Object> row = m("year", k.substring(0, 4), "month", k.substring(4, 6));
            if (k.length() == 8) {
                row.put("day", k.substring(6, 8));
            }
            row.put("total_count", str(e.getValue()[1]));
            row.put("income", str(e.getValue()[0]));
            list.add(row);
        }
        return m("stat", m("total_money", str(total)), "list", list);
    }

    /** date 为 yyyyMMdd */
    private static boolean sameDay(long t, String date) {
        int[] d = Store.ymd(t);
        return String.format("%04d%02d%02d", d[0], d[1], d[2]).equals(date);
    }
}

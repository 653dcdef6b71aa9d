/**
 * Stand-in for the shop's backend server (the real one can't be had): rechargeable cards — the
 * shop's card kinds with their services, cards held by customers (issue, list, holders), charging
 * a held card (money and/or service uses) and a held card's charge history.
 */
package backend;

import org.msgpack.type.Value;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CardApi extends Api {

    CardApi(Store st) {
        super(st);
    }

    @Override
    String[] paths() {
        return new String[]{"card/list", "card/get", "card/create", "card/update", "card/enable", "card/delete",
                "card/u", "u/cards", "passport/addcard", "card/cost", "passport/card"};
    }

    @Override
    Object call(String path, Req r) {
        Store.Shop s = r.shop();
        if (path.equals("card/list")) {
            List<Object> list = new ArrayList<Object>();
            for (int i = st.seed.cards.size() - 1; i >= 0; i--) {
                Store.Card c = st.seed.cards.get(i);
                if (c.shop_id.equals(s.id) && !c.deleted) {
                    Map<String, Object> map = cardMap(c);
                    map.put("items", items(c, null));
                    list.add(map);
                }
            }
            return m("list", list);
        } else if (path.equals("card/get")) {
            return detail(card(s, r.s("id")));
        } else if (path.equals("card/create")) {
            if (r.s("name").equals("") || r.s("price").equals("") || r.s("left_money").equals("")
                    || r.s("ava_time").equals("")) {
                throw new Fail("请输入完整信息");
            }
            Store.Card c = new Store.Card();
            c.id = st.newId();
            c.shop_id = s.id;
            c.name = r.s("name");
            c.price = cents(r.s("price"));
            c.left_money = cents(r.s("left_money"));
            c.brief = r.s("brief");
            c.ava_time = r.s("ava_time");
            c.status = r.s("enable").equals("1") ? "2" : "1";
            c.time = Store.now();
            Value items = r.v("items");
            if (items != null) {
                for (Value v : items.asArrayValue()) {
                    Map<String, String> it = fields(v);
                    addItem(c, it.get("name"), it.get("quantity"));
                }
            }
            st.seed.cards.add(c);
            return detail(c);
        } else if (path.equals("card/update")) {
            Store.Card c = card(s, r.s("id"));
            c.left_money = cents(r.s("left_money"));
            c.brief = r.s("brief");
            Value items = r.v("items");
            if (items != null) {
                for (Map.Entry<Value, Value> e : items.asMapValue().entrySet()) {
                    Map<String, String> it = fields(e.getValue());
                    Store.Item item = null;
                    for (Store.Item i : c.items) {
                        if (i.id.equals(text(e.getKey()))) item = i;
                    }
                    if (item == null) {
                        addItem(c, it.get("name"), it.get("quantity"));
                    } else {
                        if (!it.get("name").equals("")) item.name = it.get("name");
                        item.quantity = num(it.get("quantity"), "请输入服务数量");
                    }
                }
            }
            return detail(c);
        } else if (path.equals("card/enable")) {
            Store.Card c = card(s, r.s("id"));
            c.status = r.s("enable").equals("1") ? "2" : "1";
            return m("id", c.id, "status", c.status);
        } else if (path.equals("card/delete")) {
            Store.Card c = card(s, r.s("id"));
            c.deleted = true;
            return m("id", c.id);
        } else if (path.equals("card/u")) {
            return holders(s, card(s, r.s("card_id")), pn(r));
        } else if (path.equals("u/cards")) {
            Store.Pass p = passOf(s, r.s("passid"));
            List<Object> cards = new ArrayList<Object>();
            for (Store.Held h : st.seed.held) {
                if (h.shop_id.equals(s.id) && h.passid.equals(p.id)) cards.add(heldMap(h));
            }
            return m("cards", cards);
        } else if (path.equals("passport/addcard")) {
            Store.Pass p = passOf(s, r.s("passid"));
            Store.Card c = card(s, r.s("card_id"));
            Store.Held h = new Store.Held();
            h.id = st.newId();
            h.shop_id = s.id;
            h.passid = p.id;
            h.card_id = c.id;
            h.brief = r.s("brief");
            h.left_money = c.left_money;
            h.time = Store.now();
            for (Store.Item i : c.items) {
                h.left.put(i.id, i.quantity);
            }
            st.seed.held.add(h);
            return m("pcid", h.id);
        } else if (path.equals("card/cost")) {
            return cost(s, r);
        } else {
            // passport/card：划卡记录，新的在前
            Store.Held h = held(s, r.s("pcid"));
            List<Store.Cost> all = new ArrayList<Store.Cost>();
            for (Store.Cost c : st.seed.costs) {
                if (c.pcid.equals(h.id)) all.add(c);
            }
            List<Object> list = new ArrayList<Object>();
            for (Store.Cost c : Store.newestFirst(all)) {
                list.add(costMap(c));
            }
            return m("cost", list);
        }
    }

    /** 划卡：扣余额和服务次数，记一条划卡记录 */
    private Map<String, Object> cost(Store.Shop s, Req r) {
        Store.Held h = held(s, r.s("pcid"));
        long money = r.s("cost_money").equals("") ? 0 : cents(r.s("cost_money"));
        Map<String, Integer> used = new LinkedHashMap<String, Integer>();
        Value items = r.v("items");
        if (items != null) {
            for (Map.Entry<Value, Value> e : items.asMapValue().entrySet()) {
                int n = num(text(e.getValue()), "服务次数有误");
                String id = text(e.getKey());
                if (n < 0 || !h.left.containsKey(id)) {
                    throw new Fail("服务次数有误");
                }
                if (n > h.left.get(id)) {
                    throw new Fail("服务剩余次数不足");
                }
                if (n > 0) used.put(id, n);
            }
        }
        if (money < 0) {
            throw new Fail("请输入正确的金额");
        }
        if (money == 0 && used.isEmpty()) {
            throw new Fail("请输入消费金额或选择服务项");
        }
        if (money > h.left_money) {
            throw new Fail("余额不足");
        }
        h.left_money -= money;
        for (Map.Entry<String, Integer> e : used.entrySet()) {
            h.left.put(e.getKey(), h.left.get(e.getKey()) - e.getValue());
        }
        Store.Cost c = new Store.Cost();
        c.id = st.newId();
        c.pcid = h.id;
        c.cost_money = money;
        c.brief = r.s("brief");
        c.used = used;
        c.time = Store.now();
        st.seed.costs.add(c);

        Store.Card card = st.cardOf(h);
        // 剩余次数：服务 id -> 次数；没有服务时是空数组
        Object left;
        if (h.left.isEmpty()) {
            left = new ArrayList<Object>();
        } else {
            Map<String, Object> map = new LinkedHashMap<String, Object>();
            for (Map.Entry<String, Integer> e : h.left.entrySet()) {
                map.put(e.getKey(), e.getValue());
            }
            left = map;
        }
        Map<String, Object> pc = m("id", h.id, "passid", h.passid, "shop_id", h.shop_id, "card_id", h.card_id,
                "create_time", str(h.time), "price", str(card.price), "left_money", str(h.left_money),
                "status", h.status, "end_time", endTime(h, card), "brief", h.brief, "items", left);
        return m("pc", pc, "card", heldMap(h), "cost", costMap(c));
    }

    private Store.Card card(Store.Shop s, String id) {
        Store.Card c = st.card(s, id);
        if (c == null || c.deleted) {
            throw new Fail("充值卡不存在");
        }
        return c;
    }

    private Store.Held held(Store.Shop s, String pcid) {
        Store.Held h = st.held(s, pcid);
        if (h == null) {
            throw new Fail("顾客的卡不存在");
        }
        return h;
    }

    private void addItem(Store.Card c, String name, String quantity) {
        if (name == null || name.equals("")) {
            return;
        }
        Store.Item i = new Store.Item();
        i.id = st.newId();
        i.name = name;
        i.quantity = num(quantity, "请输入服务数量");
        i.unit = "次";
        c.items.add(i);
    }

    /** 请求里一个小 map 的文本字段 */
    private static Map<String, String> fields(Value v) {
        Map<String, String> map = new LinkedHashMap<String, String>();
        map.put("name", "");
        map.put("quantity", "0");
        for (Map.Entry<Value, Value> e : v.asMapValue().entrySet()) {
            map.put(text(e.getKey()), text(e.getValue()));
        }
        return map;
    }

    private Map<String, Object> cardMap(Store.Card c) {
        return m("id", c.id, "shop_id", c.shop_id, "status", c.status, "price", str(c.price),
                "left_money", str(c.left_money), "create_time", str(c.time), "name", c.name, "brief", c.brief,
                "ava_time", c.ava_time);
    }

    private Map<String, Object> detail(Store.Card c) {
        return m("card", cardMap(c), "items", items(c, null));
    }

    /** 卡的服务；给了持卡就带上剩余次数 left */
    private List<Object> items(Store.Card c, Store.Held h) {
        List<Object> list = new ArrayList<Object>();
        for (Store.Item i : c.items) {
            Map<String, Object> map = m("id", i.id, "card_id", c.id, "name", i.name,
                    "quantity", String.valueOf(i.quantity), "unit", i.unit, "brief", i.brief);
            if (h != null) {
                Integer left = h.left.get(i.id);
                map.put("left", String.valueOf(left == null ? 0 : left));
            }
            list.add(map);
        }
        return list;
    }

    /** 顾客持有的卡（SwipingCardListInfoResult） */
    private Map<String, Object> heldMap(Store.Held h) {
        Store.Card c = st.cardOf(h);
        return m("name", c.name, "price", str(c.price), "pcid", h.id, "brief", c.brief,
                "left_money", str(h.left_money), "pc", m("left_money", str(h.left_money), "brief", h.brief),
                "items", items(c, h));
    }

    private static String endTime(Store.Held h, Store.Card c) {
        long days = Long.parseLong(c.ava_time);
        return days == 0 ? "0" : str(h.time + days * 86400);
    }

    private Map<String, Object> costMap(Store.Cost c) {
        Store.Card card = st.cardOf(st.heldOf(c));
        StringBuilder content = new StringBuilder();
        if (c.cost_money > 0) {
            content.append(String.format("消费%.2f元", c.cost_money / 100.0));
        }
        for (Store.Item i : card.items) {
            Integer n = c.used.get(i.id);
            if (n != null && n > 0) {
                content.append(content.length() > 0 ? "，" : "").append(i.name).append(n).append(i.unit);
            }
        }
        return m("id", c.id, "pcid", c.pcid, "create_time", str(c.time), "cost_money", str(c.cost_money),
                "status", c.status, "brief", c.brief, "content", content.toString());
    }

    /** 持有某种卡的顾客，每页 10 个 */
    private Map<String, Object> holders(Store.Shop s, Store.Card c, int pn) {
        List<Store.Held> all = new ArrayList<Store.Held>();
        List<String> seen = new ArrayList<String>();
        for (Store.Held h : st.seed.held) {
            if (h.card_id.equals(c.id) && !seen.contains(h.passid)) {
                seen.add(h.passid);
                all.add(h);
            }
        }
        List<Object> passes = new ArrayList<Object>();
        for (Store.Held h : page(all, pn)) {
            Store.Pass p = st.pass(h.passid);
            Store.Rel rel = st.relOf(s, p);
            passes.add(m("id", p.id, "phone", p.phone, "password", "", "username", p.name,
                    "integral", str(p.points), "vip", rel.member ? "1" : "0", "sex", "", "images", st.url(p.avatar),
                    "status", "1", "addtime", str(p.time), "birthday", "", "usercode", "", "points", str(p.points),
                    "locked_points", "0", "create_time", str(p.time), "locked_integral", "0", "name", p.name,
                    "avatar", st.url(p.avatar), "idhash", Store.idhash(rel), "items", items(c, h)));
        }
        return m("page", m("pn", pn, "rn", PAGE, "total", all.size(), "total_page", totalPages(all.size())),
                "passes", passes);
    }
}

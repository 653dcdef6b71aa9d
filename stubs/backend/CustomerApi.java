/**
 * Stand-in for the shop's backend server (the real one can't be had): the shop's customers
 * (list, detail, privilege, remark, points given) and members (search, add, the friends list for
 * mass messages).
 */
package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CustomerApi extends Api {

    CustomerApi(Store st) {
        super(st);
    }

    @Override
    String[] paths() {
        return new String[]{"shop/pass", "shop/getpass", "shop/setprivilege", "shop/givepoints", "u/update",
                "u/search", "u/add", "u/friends"};
    }

    @Override
    Object call(String path, Req r) {
        final Store.Shop s = r.shop();
        if (path.equals("shop/pass")) {
            // 顾客按最后消费时间排序，新的在前
            List<Store.Pass> all = new ArrayList<Store.Pass>();
            for (Store.Rel rel : st.seed.rels) {
                if (rel.shop_id.equals(s.id)) all.add(st.pass(rel.passid));
            }
            Collections.sort(all, new Comparator<Store.Pass>() {
                @Override
                public int compare(Store.Pass a, Store.Pass b) {
                    return Long.valueOf(lastTime(s, b)).compareTo(lastTime(s, a));
                }
            });
            int pn = pn(r);
            List<Object> list = new ArrayList<Object>();
            for (Store.Pass p : page(all, pn)) {
                list.add(m("id", p.id, "name", p.name, "avatar", st.url(p.avatar), "last_time", str(lastTime(s, p)),
                        "total_money", str((Long) stat(s, p).get("total_money"))));
            }
            return m("list", list, "pn", pn, "total_pn", totalPages(all.size()));
        } else if (path.equals("shop/getpass")) {
            Store.Pass p = passOf(s, r.s("passid"));
            return m("pass", customer(p), "stat", stat(s, p));
        } else if (path.equals("shop/setprivilege")) {
            Store.Pass p = passOf(s, r.s("passid"));
            Store.Rel rel = st.relOf(s, p);
            rel.privilege = r.s("privilege");
            return m("shop_id", s.id, "passid", p.id, "privilege", rel.privilege);
        } else if (path.equals("shop/givepoints")) {
            Store.Pass p = passOf(s, r.s("passid"));
            int points = num(r.s("points"), "请输入赠送积分数目");
            if (points <= 0) {
                throw new Fail("您输入格式有误");
            }
            if (points > 100000) {
                throw new Fail("赠送积分不能超过100000积分");
            }
            // 一个积分一分钱，从店铺余额里出
            if (points > s.money) {
                throw new Fail("赠送积分不能超过您的余额");
            }
            s.money -= points;
            p.points += points;
            return m("passid", p.id, "points", str(p.points));
        } else if (path.equals("u/update")) {
            Store.Pass p = passOf(s, r.s("passid"));
            if (r.s("brief").trim().equals("")) {
                throw new Fail("请输入备注");
            }
            Store.Rel rel = st.relOf(s, p);
            rel.brief = r.s("brief");
            return m("passid", p.id, "brief", rel.brief);
        } else if (path.equals("u/search")) {
            String word = r.s("word");
            List<Store.Rel> all = new ArrayList<Store.Rel>();
            for (Store.Rel rel : members(s)) {
                Store.Pass p = st.pass(rel.passid);
                if (p.name.contains(word) || p.phone.contains(word)) all.add(rel);
            }
            int pn = pn(r);
            List<Object> list = new ArrayList<Object>();
            for (Store.Rel rel : page(all, pn)) {
                Store.Pass p = st.pass(rel.passid);
                list.add(m("id", p.id, "name", p.name, "avatar", st.url(p.avatar), "idhash", Store.idhash(rel),
                        "brief", rel.brief));
            }
            return m("page", m("pn", pn, "rn", PAGE, "total", all.size(), "total_page", totalPages(all.size())),
                    "list", list);
        } else if (path.equals("u/add")) {
            String phone = r.s("phone");
            String name = r.s("name");
            if (phone.equals("") || name.equals("")) {
                throw new Fail("请完整填写信息");
            }
            if (!isPhone(phone)) {
                throw new Fail("请填写正确的电话");
            }
            Store.Pass p = null;
            for (Store.Pass x : st.seed.passes) {
                if (x.phone.equals(phone)) p = x;
            }
            if (p == null) {
                p = newPass(name, phone);
            }
            Store.Rel rel = st.relOf(s, p);
            if (rel.member) {
                throw new Fail("该会员已存在");
            }
            rel.member = true;
            if (!r.s("brief").equals("")) {
                rel.brief = r.s("brief");
            }
            return m("id", p.id, "name", p.name, "idhash", Store.idhash(rel));
        } else {
            // u/friends：关注本店的会员，顶层是数组
            List<Object> list = new ArrayList<Object>();
            for (Store.Rel rel : members(s)) {
                Store.Pass p = st.pass(rel.passid);
                list.add(m("id", p.id, "name", p.name, "avatar", st.url(p.avatar)));
            }
            return list;
        }
    }

    private List<Store.Rel> members(Store.Shop s) {
        List<Store.Rel> list = new ArrayList<Store.Rel>();
        for (Store.Rel rel : st.seed.rels) {
            if (rel.shop_id.equals(s.id) && rel.member) list.add(rel);
        }
        return list;
    }

    private Store.Pass newPass(String name, String phone) {
        Store.Pass p = new Store.Pass();
        p.id = st.newId();
        p.name = name;
        p.phone = phone;
        p.time = Store.now();
        p.avatar = "avatar_" + p.id + ".png";
        st.files.put(p.avatar, Store.png("#9E9E9E", 120, 120));
        st.seed.passes.add(p);
        return p;
    }
}

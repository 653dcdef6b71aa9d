/**
 * Stand-in for the shop's backend server (the real one can't be had): the bank card withdrawals go
 * to, applying for a withdrawal (the amount moves from the balance to locked money and waits as
 * status "1") and the withdrawal history, newest first.
 */
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WithdrawApi extends Api {

    WithdrawApi(Store st) {
        super(st);
    }

    @Override
    String[] paths() {
        return new String[]{"shop/card", "shop/setcard", "shop/applycash", "shop/applycashrecord"};
    }

    @Override
    Object call(String path, Req r) {
        Store.Shop s = r.shop();
        if (path.equals("shop/card")) {
            return m("card", s.bank == null ? null : bank(s));
        } else if (path.equals("shop/setcard")) {
            if (r.s("card_no").equals("") || r.s("bank_name").equals("") || r.s("card_owner").equals("")
                    || r.s("post_bank").equals("")) {
                throw new Fail("请完整填写信息");
            }
            if (s.bank == null) {
                s.bank = new Store.Bank();
                s.bank.id = st.newId();
            }
            s.bank.card_no = r.s("card_no");
            s.bank.bank_name = r.s("bank_name");
            s.bank.card_owner = r.s("card_owner");
            s.bank.post_bank = r.s("post_bank");
            return m("card", bank(s));
        } else if (path.equals("shop/applycash")) {
            long money = cents(r.s("money"));
            if (money <= 0) {
                throw new Fail("请输入金额");
            }
            if (s.bank == null) {
                throw new Fail("请绑定银行卡");
            }
            if (money > s.money) {
                throw new Fail("可提现金额不足");
            }
            s.money -= money;
            s.locked_money += money;
            Store.Cash c = new Store.Cash();
            c.id = st.newId();
            c.shop_id = s.id;
            c.bank_name = s.bank.bank_name;
            c.status = "1";
            c.money = money;
            c.time = Store.now();
            c.update_time = c.time;
            st.seed.cashes.add(c);
            return m("id", c.id, "money", str(c.money));
        } else {
            // shop/applycashrecord
            List<Store.Cash> all = new ArrayList<Store.Cash>();
            for (Store.Cash c : st.seed.cashes) {
                if (c.shop_id.equals(s.id)) all.add(c);
            }
            Store.newestFirst(all);
            int pn = pn(r);
            List<Object> list = new ArrayList<Object>();
            for (Store.Cash c : page(all, pn)) {
                list.add(m("bank_name", c.bank_name, "status", c.status, "money", str(c.money),
                        "create_time", str(c.time), "update_time", str(c.update_time)));
            }
            return m("list", list, "pn", pn, "total_pn", totalPages(all.size()));
        }
    }

    private Map<String, Object> bank(Store.Shop s) {
        Store.Bank b = s.bank;
        return m("id", b.id, "shop_id", s.id, "card_no", b.card_no, "bank_name", b.bank_name,
                "card_owner", b.card_owner, "post_bank", b.post_bank);
    }
}

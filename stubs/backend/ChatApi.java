/**
 * Stand-in for the shop's backend server (the real one can't be had): chat between the shop and
 * its customers — conversation list with unread counts, messages paged by id, marking read,
 * sending text or pictures, and paid mass messages to chosen customers.
 */
package backend;

import org.msgpack.type.Value;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChatApi extends Api {

    ChatApi(Store st) {
        super(st);
    }

    @Override
    String[] paths() {
        return new String[]{"chat/list", "chat/body", "chat/read", "chat/send", "chat/msend", "chat/minfo"};
    }

    @Override
    Object call(String path, Req r) {
        Store.Shop s = r.shop();
        if (path.equals("chat/list")) {
            return m("list", conversations(s));
        } else if (path.equals("chat/body")) {
            Store.Rel rel = null;
            for (Store.Rel x : st.seed.rels) {
                if (x.shop_id.equals(s.id) && Store.idhash(x).equals(r.s("idhash"))) rel = x;
            }
            if (rel == null) {
                throw new Fail("会话不存在");
            }
            List<Store.Msg> all = messages(s, rel.passid);
            int lastid = r.s("lastid").equals("") ? 0 : num(r.s("lastid"), "lastid 有误");
            List<Store.Msg> pick = new ArrayList<Store.Msg>();
            if (r.s("history").equals("1")) {
                // 比 lastid 早的 10 条
                for (Store.Msg msg : all) {
                    if (msg.id < lastid) pick.add(msg);
                }
                pick = pick.subList(Math.max(0, pick.size() - PAGE), pick.size());
            } else if (lastid == 0) {
                // 最新的 10 条
                pick = all.subList(Math.max(0, all.size() - PAGE), all.size());
            } else {
                for (Store.Msg msg : all) {
                    if (msg.id > lastid) pick.add(msg);
                }
            }
            List<Object> list = new ArrayList<Object>();
            for (Store.Msg msg : pick) {
                list.add(msgMap(s, rel, msg));
            }
            return m("list", list);
        } else if (path.equals("chat/read")) {
            // 把这位顾客发来的未读消息按先后标为已读，最多 read 条
            Value v = r.v("read");
            int read = v == null ? 0 : num(text(v), "read 有误");
            int done = 0;
            for (Store.Msg msg : messages(s, r.s("to"))) {
                if (done < read && !msg.from.equals("shop") && msg.is_read.equals("0")) {
                    msg.is_read = "1";
                    done++;
                }
            }
            return m("read", done);
        } else if (path.equals("chat/send")) {
            Store.Pass p = passOf(s, r.s("to"));
            Store.Msg msg;
            if (r.s("type").equals("1")) {
                byte[] image = r.bytes("body");
                if (image.length == 0) {
                    throw new Fail("请选择图片");
                }
                msg = newMsg(s, p, "1", "");
                msg.file = st.addPicture(image, true);
                BufferedImage img = Store.read(image);
                msg.w = img == null ? "0" : String.valueOf(img.getWidth());
                msg.h = img == null ? "0" : String.valueOf(img.getHeight());
            } else {
                if (r.s("body").trim().equals("")) {
                    throw new Fail("消息内容不能为空");
                }
                msg = newMsg(s, p, "0", r.s("body"));
            }
            return m("id", msg.id);
        } else if (path.equals("chat/msend")) {
            if (r.s("body").trim().equals("")) {
                throw new Fail("消息内容不能为空");
            }
            List<Store.Pass> to = new ArrayList<Store.Pass>();
            Value v = r.v("to");
            if (v != null) {
                for (Value id : v.asArrayValue()) {
                    to.add(passOf(s, text(id)));
                }
            }
            if (to.isEmpty()) {
                throw new Fail("没有选择顾客");
            }
            // 每条按 minfo 的价格从余额扣
            long fee = st.seed.minfo.price * to.size();
            if (fee > s.money) {
                throw new Fail("余额不足");
            }
            s.money -= fee;
            for (Store.Pass p : to) {
                newMsg(s, p, "0", r.s("body"));
            }
            return m("count", to.size(), "fee", str(fee));
        } else {
            // chat/minfo
            return m("price", str(st.seed.minfo.price), "info", st.seed.minfo.info);
        }
    }

    private List<Object> conversations(Store.Shop s) {
        List<Object[]> rows = new ArrayList<Object[]>(); // {last time, map}
        for (Store.Rel rel : st.seed.rels) {
            if (!rel.shop_id.equals(s.id)) continue;
            List<Store.Msg> msgs = messages(s, rel.passid);
            if (msgs.isEmpty()) continue;
            Store.Msg last = msgs.get(msgs.size() - 1);
            int unread = 0;
            for (Store.Msg msg : msgs) {
                if (!msg.from.equals("shop") && msg.is_read.equals("0")) unread++;
            }
            Store.Pass p = st.pass(rel.passid);
            boolean mine = last.from.equals("shop");
            Map<String, Object> row = m("id", rel.id, "from_role", mine ? "0" : "1", "from", from(s, last),
                    "to_role", mine ? "1" : "0", "to", mine ? p.id : s.id, "idhash", Store.idhash(rel),
                    "unread", String.valueOf(unread), "last_message", last.type.equals("1") ? "[图片]" : last.cnt,
                    "last_time", str(last.time), "u", m("id", p.id, "name", p.name, "avatar", st.url(p.avatar)));
            int i = 0;
            while (i < rows.size() && (Long) rows.get(i)[0] >= last.time) i++;
            rows.add(i, new Object[]{last.time, row});
        }
        List<Object> list = new ArrayList<Object>();
        for (Object[] row : rows) {
            list.add(row[1]);
        }
        return list;
    }

    /** 与一位顾客的消息，按 id 从旧到新 */
    private List<Store.Msg> messages(Store.Shop s, String passid) {
        List<Store.Msg> list = new ArrayList<Store.Msg>();
        for (Store.Msg msg : st.seed.messages) {
            if (msg.shop_id.equals(s.id) && msg.passid.equals(passid)) list.add(msg);
        }
        return list;
    }

    private static String from(Store.Shop s, Store.Msg msg) {
        return msg.from.equals("shop") ? s.id : msg.from.equals("pass") ? msg.passid : "0";
    }

    private Map<String, Object> msgMap(Store.Shop s, Store.Rel rel, Store.Msg msg) {
        String to = msg.from.equals("shop") ? msg.passid : s.id;
        boolean pic = msg.type.equals("1");
        return m("id", msg.id, "idhash", Store.idhash(rel), "from", from(s, msg), "to", to, "type", msg.type,
                "create_time", str(msg.time), "is_read", msg.is_read,
                "body", m("cnt", msg.cnt, "url", pic ? st.url(msg.file) : "", "min", pic ? st.url(Store.minName(msg.file)) : "",
                        "w", msg.w, "h", msg.h));
    }

    private Store.Msg newMsg(Store.Shop s, Store.Pass p, String type, String cnt) {
        st.relOf(s, p);
        Store.Msg msg = new Store.Msg();
        msg.id = Integer.parseInt(st.newId());
        msg.shop_id = s.id;
        msg.passid = p.id;
        msg.from = "shop";
        msg.type = type;
        msg.cnt = cnt;
        msg.is_read = "0";
        msg.time = Store.now();
        st.seed.messages.add(msg);
        return msg;
    }
}

/**
 * Stand-in for the shop's backend server (the real one can't be had): its state, held in memory.
 * The state is loaded from seed.json; seed times are offsets from now ("days" ago, "hour" of that
 * day, "mins" ago) so "today" is the day the server starts. Images (avatars, chat pictures, the
 * shop's QR code) are made at load and kept with uploaded ones in {@link #files}. Issued tokens
 * outlive a reload, so a session stays logged in across {@code reset()}.
 */
package backend;

import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public class Store {

    public static class Version { String number; int code; String url; }
    public static class Minfo { long price; String info; }
    public static class Bank { String id, card_no, bank_name, card_owner, post_bank; }
    public static class Shop {
        String id, name, owner, login_name, password, phone, address, province, city, area;
        String integral, rate, status, brief, wifi, wifipass, longitude, latitude, avatar, color;
        long money, locked_money, time;
        int days;
        Bank bank;
    }
    public static class Pass { String id, name, phone, avatar, color; long points, time; int days; }
    // 店铺与顾客的关系：特权、备注、是否会员
    public static class Rel { String id, shop_id, passid, privilege = "", brief = ""; boolean member; int days; long time; }
    /** 有时间的记录 */
    public static class Timed { long time; }
    public static class Order extends Timed {
        String id, shop_id, passid, pay, type, status, rate, remarks = "", sys_give_points = "0";
        long price, points;
        int days, hour, min;

        /** 实付现金 = 订单金额 - 积分抵扣 */
        long money() {
            return price - points;
        }
    }
    public static class Item { String id, name, unit, brief = ""; int quantity; }
    public static class Card {
        String id, shop_id, name, brief, ava_time, status;
        long price, left_money, time;
        int days;
        boolean deleted;
        List<Item> items = new ArrayList<Item>();
    }
    // 顾客持有的卡
    public static class Held {
        String id, shop_id, passid, card_id, brief = "", status = "1";
        long left_money, time;
        int days;
        Map<String, Integer> left = new LinkedHashMap<String, Integer>();
    }
    // 划卡记录
    public static class Cost extends Timed {
        String id, pcid, brief = "", status = "1";
        long cost_money;
        int days, hour, min;
        Map<String, Integer> used = new LinkedHashMap<String, Integer>();
    }
    // from: "shop"、"pass" 或 "sys"
    public static class Msg { int id; String shop_id, passid, from, type, cnt = "", file, w = "", h = "", color, is_read; int mins; long time; }
    public static class Cash extends Timed { String id, shop_id, bank_name, status; long money, update_time; int days, update_days; }
    public static class Token { String value, kind, shopId, phone, avatar; }

    static class Seed {
        Version version; Minfo minfo; String sys_rate; String pay_url;
        List<Shop> shops; List<Pass> passes; List<Rel> rels; List<Order> orders; List<Card> cards;
        List<Held> held; List<Cost> costs; List<Msg> messages; List<Cash> cashes;
    }

    Seed seed;
    String base = ""; // http://127.0.0.1:<port>/
    final Map<String, byte[]> files = new HashMap<String, byte[]>();
    final Map<String, Token> tokens = new HashMap<String, Token>();
    final Map<String, String> codes = new HashMap<String, String>();
    private long seq;
    private final SecureRandom random = new SecureRandom();

    /** 读入种子数据，生成图片 */
    synchronized void load() throws IOException {
        InputStream in = Store.class.getResourceAsStream("seed.json");
        if (in == null) {
            in = new FileInputStream(new File("stubs/backend/seed.json"));
        }
        try {
            seed = new Gson().fromJson(new InputStreamReader(in, "UTF-8"), Seed.class);
        } finally {
            in.close();
        }
        files.clear();
        codes.clear();
        seq = 0;
        long now = now();
        for (Shop s : seed.shops) {
            s.time = dayTime(s.days, 10, 0, now);
            s.avatar = "avatar_s" + s.id + ".png";
            files.put(s.avatar, png(s.color, 120, 120));
            makeQrcode(s);
            seen(s.id);
        }
        for (Pass p : seed.passes) {
            p.time = dayTime(p.days, 9, 0, now);
            p.avatar = "avatar_" + p.id + ".png";
            files.put(p.avatar, png(p.color, 120, 120));
            seen(p.id);
        }
        for (Rel r : seed.rels) { r.time = dayTime(r.days, 9, 30, now); seen(r.id); }
        for (Order o : seed.orders) { o.time = dayTime(o.days, o.hour, o.min, now); seen(o.id); }
        for (Card c : seed.cards) {
            c.time = dayTime(c.days, 8, 0, now);
            seen(c.id);
            for (Item i : c.items) { seen(i.id); }
        }
        for (Held h : seed.held) { h.time = dayTime(h.days, 12, 0, now); seen(h.id); }
        for (Cost c : seed.costs) { c.time = dayTime(c.days, c.hour, c.min, now); seen(c.id); }
        for (Cash c : seed.cashes) {
            c.time = dayTime(c.days, 11, 0, now);
            c.update_time = c.status.equals("1") ? c.time : dayTime(c.update_days, 16, 0, now);
            seen(c.id);
        }
        for (Msg m : seed.messages) {
            m.time = now - m.mins * 60L;
            seen(String.valueOf(m.id));
            if ("1".equals(m.type)) {
                int w = Integer.parseInt(m.w), h = Integer.parseInt(m.h);
                m.file = "pic_" + m.id + ".png";
                files.put(m.file, png(m.color, w, h));
                files.put(minName(m.file), scaled(files.get(m.file)));
            }
        }
    }

    private void seen(String id) {
        long v = Long.parseLong(id);
        if (v > seq) {
            seq = v;
        }
    }

    String newId() {
        return String.valueOf(++seq);
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** 某天（days 天前）hour:min 的时间；今天的记录按比例落在零点到现在之间，不会晚于现在 */
    static long dayTime(int days, int hour, int min, long now) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(now * 1000);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        long start = c.getTimeInMillis() / 1000;
        if (days == 0) {
            return start + (now - start) * (hour * 60 + min) / 1440;
        }
        c.add(Calendar.DAY_OF_MONTH, -days);
        return c.getTimeInMillis() / 1000 + hour * 3600 + min * 60;
    }

    /** [年, 月, 日] of a time */
    static int[] ymd(long t) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(t * 1000);
        return new int[]{c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)};
    }

    String url(String file) {
        return file == null || file.equals("") ? "" : base + "files/" + file;
    }

    static String minName(String file) {
        return file.replace(".png", "_min.png");
    }

    String code() {
        return String.valueOf(100000 + random.nextInt(900000));
    }

    Token newToken(String kind) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        Token t = new Token();
        t.value = hex(b);
        t.kind = kind;
        tokens.put(t.value, t);
        return t;
    }

    static String md5(String s) {
        try {
            return hex(MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8")));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x & 0xff));
        }
        return sb.toString();
    }

    /** 会话标识：只含十六进制字符 */
    static String idhash(Rel r) {
        return md5(r.shop_id + ":" + r.passid).substring(0, 16);
    }

    // ---------- 查找 ----------

    Shop shopById(String id) {
        for (Shop s : seed.shops) {
            if (s.id.equals(id)) return s;
        }
        return null;
    }

    Shop shopByPhone(String phone) {
        for (Shop s : seed.shops) {
            if (s.phone.equals(phone) || s.login_name.equals(phone)) return s;
        }
        return null;
    }

    Pass pass(String id) {
        for (Pass p : seed.passes) {
            if (p.id.equals(id)) return p;
        }
        return null;
    }

    Rel rel(Shop s, String passid) {
        for (Rel r : seed.rels) {
            if (r.shop_id.equals(s.id) && r.passid.equals(passid)) return r;
        }
        return null;
    }

    /** 顾客与店铺的关系，没有就建立 */
    Rel relOf(Shop s, Pass p) {
        Rel r = rel(s, p.id);
        if (r == null) {
            r = new Rel();
            r.id = newId();
            r.shop_id = s.id;
            r.passid = p.id;
            r.time = now();
            seed.rels.add(r);
        }
        return r;
    }

    Card card(Shop s, String id) {
        for (Card c : seed.cards) {
            if (c.id.equals(id) && c.shop_id.equals(s.id)) return c;
        }
        return null;
    }

    Held held(Shop s, String id) {
        for (Held h : seed.held) {
            if (h.id.equals(id) && h.shop_id.equals(s.id)) return h;
        }
        return null;
    }

    Card cardOf(Held h) {
        for (Card c : seed.cards) {
            if (c.id.equals(h.card_id)) return c;
        }
        return null;
    }

    Held heldOf(Cost c) {
        for (Held h : seed.held) {
            if (h.id.equals(c.pcid)) return h;
        }
        return null;
    }

    /** 店铺的划卡记录 */
    List<Cost> costs(Shop s) {
        List<Cost> list = new ArrayList<Cost>();
        for (Cost c : seed.costs) {
            Held h = heldOf(c);
            if (h != null && h.shop_id.equals(s.id)) list.add(c);
        }
        return list;
    }

    /** 店铺支付成功的现金订单 */
    List<Order> paidOrders(Shop s) {
        List<Order> list = new ArrayList<Order>();
        for (Order o : seed.orders) {
            if (o.shop_id.equals(s.id) && o.status.equals("20")) list.add(o);
        }
        return list;
    }

    static <T extends Timed> List<T> newestFirst(List<T> list) {
        Collections.sort(list, new Comparator<T>() {
            @Override
            public int compare(T a, T b) {
                return Long.valueOf(b.time).compareTo(a.time);
            }
        });
        return list;
    }

    // ---------- 图片 ----------

    String addPicture(byte[] bytes, boolean withMin) {
        String name = "img_" + newId() + ".png";
        files.put(name, bytes);
        if (withMin) {
            files.put(minName(name), scaled(bytes));
        }
        return name;
    }

    void makeQrcode(Shop s) throws IOException {
        try {
            BitMatrix m = new QRCodeWriter().encode(base + String.format(seed.pay_url, s.id), BarcodeFormat.QR_CODE, 300, 300);
            BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < m.getWidth(); x++) {
                for (int y = 0; y < m.getHeight(); y++) {
                    img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            files.put("qrcode_" + s.id + ".png", write(img));
        } catch (com.google.zxing.WriterException e) {
            throw new IOException(e);
        }
    }

    static byte[] png(String color, int w, int h) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.decode(color));
        g.fillRect(0, 0, w, h);
        g.dispose();
        return write(img);
    }

    /** 缩略图：长边不超过 200 像素；读不出的图片原样返回 */
    static byte[] scaled(byte[] bytes) {
        BufferedImage src = read(bytes);
        if (src == null) {
            return bytes;
        }
        int w = src.getWidth(), h = src.getHeight();
        double k = Math.min(1.0, 200.0 / Math.max(w, h));
        int nw = Math.max(1, (int) (w * k)), nh = Math.max(1, (int) (h * k));
        BufferedImage dst = new BufferedImage(nw, nh, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = dst.createGraphics();
        g.drawImage(src, 0, 0, nw, nh, null);
        g.dispose();
        return write(dst);
    }

    static BufferedImage read(byte[] bytes) {
        try {
            return ImageIO.read(new ByteArrayInputStream(bytes));
        } catch (IOException e) {
            return null;
        }
    }

    static byte[] write(BufferedImage img) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}

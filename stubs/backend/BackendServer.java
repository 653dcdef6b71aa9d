/**
 * Stand-in for the shop's backend server (the real one can't be had). An HTTP server on 127.0.0.1:
 * the app PUTs one msgpack map to BASE_URL + path (here /shop/ + e.g. "shop/login?_s=1") and gets
 * back the msgpack map {flag, msg, data}; flag 1 carries a message the app shows. Images are
 * served by GET under /files/. State lives in {@link Store}, seeded from seed.json.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.msgpack.MessagePack;
import org.msgpack.MessageTypeException;
import org.msgpack.packer.Packer;
import org.msgpack.type.Value;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class BackendServer {

    private final HttpServer http;
    private final Store store = new Store();
    private final Map<String, Api> apis = new HashMap<String, Api>();

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        store.base = "http://127.0.0.1:" + getPort() + "/";
        store.load();
        Api[] all = {new AuthApi(store), new ShopApi(store), new CustomerApi(store), new IncomeApi(store),
                new WithdrawApi(store), new CardApi(store), new ChatApi(store)};
        for (Api api : all) {
            for (String path : api.paths()) {
                apis.put(path, api);
            }
        }
        http.createContext("/shop/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                handleApi(ex);
            }
        });
        // 每个请求一个线程，慢的连接不挡住别的请求
        http.setExecutor(Executors.newCachedThreadPool());
        http.createContext("/files/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                handleFile(ex);
            }
        });
    }

    /** 在 127.0.0.1 的 port 端口启动（0 = 任一空闲端口） */
    public static BackendServer start(int port) throws IOException {
        BackendServer server = new BackendServer(port);
        server.http.start();
        return server;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** app 的 BASE_URL */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/shop/";
    }

    public void stop() {
        http.stop(0);
    }

    /** 恢复成种子数据 */
    public void reset() throws IOException {
        store.load();
    }

    /** 最近发给这个手机号的验证码（测试用） */
    public String getSmsCode(String phone) {
        synchronized (store) {
            return store.codes.get(phone);
        }
    }

    private void handleApi(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/shop/".length());
        Api api = apis.get(path);
        if (api == null) {
            send(ex, 404, "text/plain", "not found".getBytes("UTF-8"));
            return;
        }
        Map<String, Object> reply = new LinkedHashMap<String, Object>();
        try {
            Value body = new MessagePack().read(readAll(ex.getRequestBody()));
            Map<String, Value> fields = new HashMap<String, Value>();
            for (Map.Entry<Value, Value> e : body.asMapValue().entrySet()) {
                fields.put(Api.text(e.getKey()), e.getValue());
            }
            Object data;
            synchronized (store) {
                data = api.call(path, new Api.Req(store, fields));
            }
            reply.put("flag", 0);
            reply.put("msg", "");
            reply.put("data", data);
        } catch (Api.Fail f) {
            reply.put("flag", 1);
            reply.put("msg", f.getMessage());
            reply.put("data", "");
        } catch (IOException | MessageTypeException e) {
            reply.put("flag", 1);
            reply.put("msg", "请求格式有误");
            reply.put("data", "");
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes("UTF-8"));
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        pack(new MessagePack().createPacker(out), reply);
        send(ex, 200, "application/x-msgpack", out.toByteArray());
    }

    private void handleFile(HttpExchange ex) throws IOException {
        byte[] bytes;
        synchronized (store) {
            bytes = store.files.get(ex.getRequestURI().getPath().substring("/files/".length()));
        }
        if (bytes == null) {
            send(ex, 404, "text/plain", "not found".getBytes("UTF-8"));
        } else {
            boolean jpeg = bytes.length > 1 && (bytes[0] & 0xff) == 0xff && (bytes[1] & 0xff) == 0xd8;
            send(ex, 200, jpeg ? "image/jpeg" : "image/png", bytes);
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        OutputStream os = ex.getResponseBody();
        os.write(bytes);
        os.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** 把 Map、List、String、数字、null 写成 msgpack */
    @SuppressWarnings("unchecked")
    private static void pack(Packer p, Object o) throws IOException {
        if (o == null) {
            p.writeNil();
        } else if (o instanceof String) {
            p.write((String) o);
        } else if (o instanceof Integer || o instanceof Long) {
            p.write(((Number) o).longValue());
        } else if (o instanceof Boolean) {
            p.write(((Boolean) o).booleanValue());
        } else if (o instanceof Map) {
            Map<String, Object> map = (Map<String, Object>) o;
            p.writeMapBegin(map.size());
            for (Map.Entry<String, Object> e : map.entrySet()) {
                p.write(e.getKey());
                pack(p, e.getValue());
            }
            p.writeMapEnd();
        } else if (o instanceof List) {
            List<Object> list = (List<Object>) o;
            p.writeArrayBegin(list.size());
            for (Object x : list) {
                pack(p, x);
            }
            p.writeArrayEnd();
        } else {
            throw new IllegalArgumentException("cannot pack " + o.getClass());
        }
    }

    /** 作为进程运行：args[0] 为端口（默认 8080） */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendServer server = start(port);
        System.out.println(server.getBaseUrl());
    }
}

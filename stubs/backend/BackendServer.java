package backend;

// Stand-in for the app's own server, which can't be had: a small HTTP server on a loopback port (JDK
// HttpServer) that reads each request body with the app's DES cipher and answers plain JSON; the work is done
// by Backend. Also serves the pages the app opens on that server's behalf (Zhima authorisation and
// certification, uploaded ID-card images, the banners' images and pages, the banks' logos). Started by the
// tests and the start command; the app's base URL points at baseUrl().

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.qb.quickloan.util.DesCipher;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class BackendServer {
    private final HttpServer http;
    private final Backend backend;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    private BackendServer(HttpServer http) {
        this.http = http;
        this.backend = new Backend(baseUrl());
    }

    /** Starts on 127.0.0.1:port (0 = any free port). */
    public static BackendServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            BackendServer server = new BackendServer(http);
            http.createContext("/", server::handle);
            http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The phone: the last SMS code sent to this number (any purpose), or null. */
    public String lastSmsCode(String phone) {
        return backend.lastSmsCode(phone);
    }

    /** The lender's back office (review, payout; the app never calls it): sets the state code of this user's latest loan. */
    public void setLoanState(String phone, String state) {
        backend.setLoanState(phone, state);
    }

    /** Publishing a release (the app never calls it): see Backend.publishRelease. */
    public void publishRelease(int versionCode, String versionName, String url, String description, int lowestAllowed) {
        backend.publishRelease(versionCode, versionName, url, description, lowestAllowed);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            String query = ex.getRequestURI().getRawQuery();
            String body = new String(read(ex.getRequestBody()), StandardCharsets.UTF_8);
            if (path.startsWith("app/")) {
                JsonObject in = null;
                try {
                    String type = ex.getRequestHeaders().getFirst("Content-Type");
                    in = type != null && type.contains("form-urlencoded") ? form(body) : body.trim().isEmpty() ? new JsonObject()
                            : JsonParser.parseString(DesCipher.transform(body, "DECODE", DesCipher.getDefaultKey())).getAsJsonObject();
                } catch (Exception e) {
                    // 解不开的报文按失败答复
                }
                int status = HttpURLConnection.HTTP_OK;
                Map<String, Object> out;
                try {
                    out = in == null ? Backend.reply("-1", "请求报文有误") : backend.call(path, in, ex.getRemoteAddress().getAddress().getHostAddress());
                    if (out == null) {
                        status = HttpURLConnection.HTTP_NOT_FOUND;
                        out = Backend.reply("404", "接口不存在");
                    }
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    status = HttpURLConnection.HTTP_INTERNAL_ERROR;
                    out = Backend.reply("500", "服务器内部错误");
                }
                send(ex, status, "application/json; charset=utf-8", gson.toJson(out).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("zhima/auth") || path.equals("zhima/cert")) {
                JsonObject q = form(query);
                String to = path.equals("zhima/auth") ? backend.zhimaAuth(q.has("ticket") ? q.get("ticket").getAsString() : null)
                        : backend.zhimaCert(q.has("bizNo") ? q.get("bizNo").getAsString() : null);
                if (to == null) {
                    send(ex, HttpURLConnection.HTTP_NOT_FOUND, "text/plain", new byte[0]);
                } else {
                    ex.getResponseHeaders().set("Location", to);
                    send(ex, HttpURLConnection.HTTP_MOVED_TEMP, "text/plain", new byte[0]);
                }
            } else if (path.equals("zhima/zhima.html")) {
                send(ex, HttpURLConnection.HTTP_OK, "text/html; charset=utf-8", "<html><body>芝麻信用授权成功</body></html>".getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("static/")) {
                byte[] b = path.startsWith("static/bank/") ? backend.bankLogo(path.substring(12)) : backend.banner(path);
                send(ex, b == null ? HttpURLConnection.HTTP_NOT_FOUND : HttpURLConnection.HTTP_OK, path.endsWith(".png") ? "image/png" : "text/html; charset=utf-8", b == null ? new byte[0] : b);
            } else {
                byte[] img = path.startsWith("idcard/") ? backend.image(path.substring(7)) : null;
                send(ex, img == null ? HttpURLConnection.HTTP_NOT_FOUND : HttpURLConnection.HTTP_OK, img == null ? "text/plain" : "image/jpeg", img == null ? new byte[0] : img);
            }
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            ex.getResponseBody().write(bytes);
        }
    }

    private static JsonObject form(String text) throws IOException {
        JsonObject o = new JsonObject();
        for (String pair : text == null ? new String[0] : text.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                o.addProperty(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
        }
        return o;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}

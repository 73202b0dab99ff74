/*
 * Stand-in for the gaming site's server (the real one is not rebuilt here), JDK only
 * (com.sun.net.httpserver), listening on 127.0.0.1.
 *   POST app1.aspx and APP_api/<name>_APP_api.aspx: the app's XML request
 *        <request action='…'><element><properties name='…'>…</properties>…</element></request>
 *        (UTF-8, text/xml), answered by Api from the Site state;
 *   GET  the pages the app's WebViews open (promotions_app.aspx, pyramid_daili00_app.aspx?userid=,
 *        game.aspx from stage_balance, pay.aspx from deposit_tmp, service.aspx), version.json,
 *        getip.aspx, the apk, and any *.png / *.jpg / *.gif path as a small generated PNG.
 * Start: SiteServer.start(port) (0 = a free port), or from the command line:
 *   java -cp <classes> sitestub.SiteServer [port]     (default 8111; prints the base URL)
 */
package sitestub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SiteServer {
    private static final Pattern API = Pattern.compile("/APP_api/(\\w+)_APP_api\\.aspx");
    private static final Pattern ACTION = Pattern.compile("<request\\s+action\\s*=\\s*(['\"])(.*?)\\1", Pattern.DOTALL);
    private static final Pattern PROP = Pattern.compile("<properties\\s+name\\s*=\\s*(['\"])(.*?)\\1\\s*>(.*?)</properties>", Pattern.DOTALL);
    private static final Pattern ENTITY = Pattern.compile("&(#x[0-9a-fA-F]+|#\\d+|amp|lt|gt|quot|apos);");
    static { if (System.getProperty("java.awt.headless") == null) System.setProperty("java.awt.headless", "true"); }

    private final HttpServer http;
    private final ExecutorService pool;
    private final Site site;
    private final Api api;
    private final Map<String, byte[]> images = new LinkedHashMap<>();
    private final List<String> calls = Collections.synchronizedList(new ArrayList<>());
    /** print each request on stderr (the command line turns it on). */
    public volatile boolean log;

    private SiteServer(int port, Site site) throws IOException {
        this.site = site;
        this.api = new Api(site);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "sitestub"); t.setDaemon(true); return t; });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        http.start();
    }

    /** starts a server with freshly seeded state on 127.0.0.1:port (0 = a free port). */
    public static SiteServer start(int port) { return start(port, new Site()); }
    public static SiteServer start(int port, Site site) {
        try { return new SiteServer(port, site); } catch (IOException e) { throw new UncheckedIOException(e); }
    }
    public int port() { return http.getAddress().getPort(); }
    public String base() { return "http://127.0.0.1:" + port() + "/"; }
    public Site site() { return site; }
    public void setVersion(int code, String name) { site.setVersion(code, name); }
    /** the actions (POST) and paths (GET) answered so far, oldest first, e.g. "Login", "GET /version.json". */
    public List<String> calls() { synchronized (calls) { return new ArrayList<>(calls); } }
    public void stop() { http.stop(0); pool.shutdownNow(); }

    public static void main(String[] args) throws InterruptedException {
        SiteServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8111);
        server.log = true;
        System.out.println(server.base());
        System.out.flush();
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- routing
    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host == null ? "127.0.0.1:" + port() : host) + "/";
            if ("POST".equals(ex.getRequestMethod())) {
                Matcher m = API.matcher(path);
                String endpoint = path.equals("/app1.aspx") ? "app1" : m.matches() ? m.group(1) : null;
                if (endpoint == null) { send(ex, 404, "text/plain", "error: 找不到 " + path); return; }
                String body = new String(ex.getRequestBody().readAllBytes(), charset(ex));
                Matcher a = ACTION.matcher(body);
                String action = a.find() ? unescape(a.group(2)) : null;
                Map<String, String> p = new LinkedHashMap<>();
                for (Matcher pm = PROP.matcher(body); pm.find(); ) p.put(unescape(pm.group(2)), unescape(pm.group(3)));
                String reply = api.handle(endpoint, action, p, base);
                note(action + " " + p + " -> " + reply, String.valueOf(action));
                send(ex, 200, "text/html", reply);
                return;
            }
            note("GET " + ex.getRequestURI(), "GET " + path);
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            String lower = path.toLowerCase();
            if (lower.endsWith(".png") || lower.endsWith(".jpg") || lower.endsWith(".gif")) { send(ex, 200, "image/png", image(path)); return; }
            if (lower.endsWith(".apk")) { send(ex, 200, "application/vnd.android.package-archive", "gold111 apk stand-in".getBytes(StandardCharsets.UTF_8)); return; }
            String page;
            synchronized (site) {
                switch (path) {
                    case "/version.json" -> { send(ex, 200, "application/json", Api.json(Api.obj("versionCode", String.valueOf(site.versionCode),
                            "versionName", site.versionName, "downurl", base + "gold111.apk"))); return; }
                    case "/getip.aspx" -> { send(ex, 200, "text/html", ex.getRemoteAddress().getAddress().getHostAddress()); return; }
                    case "/", "/index.aspx" -> page = html("gold111", "<p>gold111 站点 (stand-in)</p><p>会员 " + site.members.size() + " 位</p>");
                    case "/promotions_app.aspx" -> page = promotions();
                    case "/pyramid_daili00_app.aspx" -> page = agent(q.getOrDefault("userid", ""), base);
                    case "/game.aspx" -> page = gamePage(q.getOrDefault("token", ""));
                    case "/pay.aspx" -> page = payPage(q.getOrDefault("payid", ""), false);
                    case "/pay_done.aspx" -> page = payPage(q.getOrDefault("payid", ""), true);
                    case "/service.aspx" -> page = html("在线客服", "<p>您好，在线客服为您服务。</p><p>站点公告：" + esc(site.notice) + "</p>");
                    default -> { send(ex, 404, "text/html", html("404", "<p>找不到页面 " + esc(path) + "</p>")); return; }
                }
            }
            send(ex, 200, "text/html", page);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", "error: " + e);
        } finally {
            ex.close();
        }
    }

    // ---------------------------------------------------------------- pages
    private String promotions() {
        StringBuilder b = new StringBuilder();
        for (Site.Promo p : site.promos) b.append("<div class='promo'><h2>").append(esc(p.pname)).append("</h2>").append(p.detail).append("</div>");
        return html("优惠活动", b.toString());
    }

    /** the agent (commission) page of a member: the agent link, the members signed up through it, commission 0.3% of their bets. */
    private String agent(String uid, String base) {
        Site.Member m = site.member(uid);
        if (m == null) return html("代理中心", "<p>找不到会员 " + esc(uid) + "</p>");
        int count = 0; BigDecimal bets = BigDecimal.ZERO;
        for (Site.Member d : site.members.values())
            if (m.uid.equalsIgnoreCase(d.affiliate)) { count++; for (Site.Bet b : site.bets(d.uid)) bets = bets.add(b.bet); }
        return html("代理中心", "<p>代理帐号：" + esc(m.uid) + "</p><p>推广链接：" + esc(base + "?agent=" + m.uid) + "</p><p>下线人数：" + count
                + "</p><p>下线投注：" + Api.fmt(bets) + "</p><p>本期佣金：" + Api.fmt(bets.multiply(new BigDecimal("0.003"))) + "</p>");
    }

    private String gamePage(String token) {
        Site.Launch l = site.launches.get(token);
        if (l == null) return html("游戏", "<p>游戏连线已失效，请返回大厅重新进入</p>");
        Site.Game g = site.game(l.gametype, l.gameid);
        Site.Member m = site.member(l.uid);
        BigDecimal wallet = m.wallets.getOrDefault(l.gametype, BigDecimal.ZERO);
        return html(g == null ? l.gametype + " " + l.gameid : g.name, "<h2 id='game'>" + esc(g == null ? l.gametype + " " + l.gameid : g.name) + "</h2>"
                + "<p id='platform'>" + esc(l.gametype) + "</p><p id='player'>" + esc(m.uid) + "</p><p id='wallet'>" + Api.fmt(wallet) + "</p>");
    }

    /** the online payment page of deposit_tmp; pay_done.aspx stands in for the payment provider's confirmation. */
    private String payPage(String payid, boolean done) {
        Site.Money d = site.deposit(payid);
        if (d == null) return html("在线支付", "<p>找不到订单 " + esc(payid) + "</p>");
        if (done) site.approveDeposit(payid);
        String info = "<p id='payid'>" + esc(d.id) + "</p><p>" + esc(d.method) + "</p><p id='amount'>" + Api.fmt(d.amount) + "</p><p id='state'>" + esc(d.state) + "</p>";
        return html("在线支付", Site.PENDING.equals(d.state) ? info + "<a id='pay' href='pay_done.aspx?payid=" + esc(d.id) + "'>确认支付</a>" : info);
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset='utf-8'><meta name='viewport' content='width=device-width'><title>"
                + esc(title) + "</title></head><body>" + body + "</body></html>";
    }
    static String esc(String v) { return v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&#39;").replace("\"", "&quot;"); }

    /** a small PNG, its colour taken from the path, so each icon differs. */
    private byte[] image(String path) throws IOException {
        synchronized (images) {
            byte[] b = images.get(path);
            if (b != null) return b;
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(new Color(path.hashCode() & 0xffffff));
            g.fillRect(0, 0, 64, 64);
            g.setColor(Color.WHITE);
            g.drawRect(4, 4, 55, 55);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            images.put(path, out.toByteArray());
            return out.toByteArray();
        }
    }

    // ---------------------------------------------------------------- request and reply helpers
    private void note(String line, String call) {
        calls.add(call);
        if (log) System.err.println("[sitestub] " + line);
    }
    private static Charset charset(HttpExchange ex) {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Matcher m = type == null ? null : Pattern.compile("charset=([\\w-]+)", Pattern.CASE_INSENSITIVE).matcher(type);
        try { return m != null && m.find() ? Charset.forName(m.group(1)) : StandardCharsets.UTF_8; }
        catch (RuntimeException e) { return StandardCharsets.UTF_8; }
    }
    static String unescape(String v) {
        Matcher m = ENTITY.matcher(v);
        StringBuilder b = new StringBuilder();
        while (m.find()) {
            String e = m.group(1);
            String r = switch (e) {
                case "amp" -> "&"; case "lt" -> "<"; case "gt" -> ">"; case "quot" -> "\""; case "apos" -> "'";
                default -> new String(Character.toChars(e.startsWith("#x") ? Integer.parseInt(e.substring(2), 16) : Integer.parseInt(e.substring(1))));
            };
            m.appendReplacement(b, Matcher.quoteReplacement(r));
        }
        return m.appendTail(b).toString();
    }
    private static Map<String, String> query(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null) return q;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i < 0) q.put(URLDecoder.decode(kv, StandardCharsets.UTF_8), "");
            else q.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return q;
    }
    private static void send(HttpExchange ex, int code, String type, String text) throws IOException {
        send(ex, code, type + "; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }
    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) try (OutputStream o = ex.getResponseBody()) { o.write(body); }
    }
}

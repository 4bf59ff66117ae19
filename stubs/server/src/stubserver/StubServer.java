// Stand-in for the app's back end (a server that can't be had): answers each API path from a JSON
// file under stubs/server/data/, pages list answers, and computes the SMS-code login.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves every path through handle, which merges query parameters with those of a form-encoded
 * body (body values win on a shared name), builds the JSON in answer and always replies HTTP 200,
 * turning any RuntimeException into a success=false body. answer checks, in order, an override for
 * the exact path, then an override for path@name=value, then the SMS-code endpoints, then the data
 * files, and finally cuts list answers to one page. Login works only after getCheckCode has stored
 * a four-digit code for that phone in the shared codes map. queryUserInfo.do accepts only "U" plus
 * such a phone. Both codes and overrides are static and outlive stop, so tests should call
 * clearOverrides between cases.
 */
public class StubServer {
    /** Rows in one page of a list answer, as the app's lists expect. */
    static final int PAGE_SIZE = 10;
    private static final String USER = "/APPDWERP/wx/zzz/userManager/";
    private static final Map<String, String> codes = new ConcurrentHashMap<>();
    private static final Map<String, String> overrides = new ConcurrentHashMap<>();
    private static final SecureRandom random = new SecureRandom();
    private static HttpServer server;

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : configuredPort());
        System.out.println("stand-in server on 127.0.0.1:" + server.getAddress().getPort());
    }

    /** The port of the app's one base-URL setting, api_base_url in src/main/res/values/strings.xml. */
    public static int configuredPort() throws IOException {
        String xml = new String(Files.readAllBytes(new File("src/main/res/values/strings.xml").toPath()), StandardCharsets.UTF_8);
        Matcher m = Pattern.compile("name=\"api_base_url\">[^<]*:(\\d+)/").matcher(xml);
        if (!m.find()) throw new IOException("api_base_url with a port not found");
        return Integer.parseInt(m.group(1));
    }

    public static synchronized void start(int port) throws IOException {
        if (server != null) return;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", StubServer::handle);
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    /**
     * Answers this path with the given JSON instead of its file, until clearOverrides (tests' error
     * paths). As with the data files, <path>@<parameter>=<value> answers only the requests with that value.
     */
    public static void override(String path, String json) {
        overrides.put(path, json);
    }

    public static void clearOverrides() {
        overrides.clear();
    }

    /** The SMS code last sent to this phone number (the SMS itself is printed on the server's output). */
    public static String codeFor(String phone) {
        return codes.get(phone);
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> q = params(ex.getRequestURI().getRawQuery());
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            q.putAll(params(new String(body, StandardCharsets.UTF_8)));
        }
        String answer;
        try {
            answer = answer(path, q).toString();
        } catch (RuntimeException e) {
            answer = fail("stand-in server failed on " + path + ": " + e).toString();
        }
        byte[] out = answer.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    static JsonObject answer(String path, Map<String, String> q) {
        if (overrides.containsKey(path)) return JsonParser.parseString(overrides.get(path)).getAsJsonObject();
        for (Map.Entry<String, String> p : q.entrySet()) {
            String one = overrides.get(path + "@" + p.getKey() + "=" + p.getValue());
            if (one != null) return JsonParser.parseString(one).getAsJsonObject();
        }
        if (path.equals(USER + "getCheckCodeInApp.do") || path.equals(USER + "getCheckCode.do")) {
            String phone = q.get("fPhoneNo");
            if (phone == null || !phone.matches("1\\d{10}")) return fail("手机号格式不正确");
            String code = String.format("%04d", random.nextInt(10000));
            codes.put(phone, code);
            System.out.println("SMS to " + phone + ": " + code);
            return ok(new JsonPrimitive(""));
        }
        if (path.equals(USER + "queryUserInfoByMobileInApp.do") || path.equals(USER + "queryUserInfoByMobile.do")) {
            String phone = q.get("fPhoneNo");
            String code = phone == null ? null : codes.get(phone);
            if (code == null || !code.equals(q.get("fCaptcha"))) return fail("验证码错误");
            return account(phone);
        }
        if (path.equals(USER + "queryUserInfo.do")) {
            String user = q.get("fUserID");
            if (user == null || !user.startsWith("U") || !codes.containsKey(user.substring(1))) {
                return fail("用户不存在");
            }
            return account(user.substring(1));
        }
        // A path that serves several kinds (e.g. app/data/query.do by fPCode) has a file per value:
        // <path>@<parameter>=<value>.json, tried before the path's own file.
        JsonObject answer = null;
        for (Map.Entry<String, String> p : q.entrySet()) {
            if (answer == null) answer = file(path + "@" + p.getKey() + "=" + p.getValue());
        }
        if (answer == null) answer = file(path);
        if (answer == null) return fail("stand-in server has no answer for " + path);
        return page(answer, q.containsKey("num") ? q.get("num") : q.get("page"));
    }

    /** The account for a phone number that logged in with its SMS code. */
    private static JsonObject account(String phone) {
        JsonObject answer = file(USER + "queryUserInfo.do");
        JsonObject data = answer.getAsJsonObject("data");
        data.addProperty("fUserID", "U" + phone);
        data.addProperty("fPhoneNo", phone);
        data.addProperty("fUserNo", phone);
        data.addProperty("fUserName", phone);
        return answer;
    }

    /**
     * Cuts a list answer (data, or data.list) to the requested page of PAGE_SIZE rows. The app
     * counts its pages from 0, and totalPage is the index of the last page.
     */
    private static JsonObject page(JsonObject answer, String num) {
        JsonElement data = answer.get("data");
        JsonObject holder = data != null && data.isJsonObject() ? data.getAsJsonObject() : answer;
        String key = holder == answer ? "data" : "list";
        JsonElement list = holder.get(key);
        if (num == null || !num.matches("\\d+") || list == null || !list.isJsonArray()) return answer;
        JsonArray all = list.getAsJsonArray();
        int page = Integer.parseInt(num);
        JsonArray rows = new JsonArray();
        for (int i = page * PAGE_SIZE; i < Math.min(all.size(), (page + 1) * PAGE_SIZE); i++) rows.add(all.get(i));
        holder.add(key, rows);
        answer.addProperty("count", all.size());
        answer.addProperty("totalPage", Math.max(0, (all.size() - 1) / PAGE_SIZE));
        return answer;
    }

    private static JsonObject file(String path) {
        File f = new File("stubs/server/data" + path + ".json");
        if (!f.isFile()) return null;
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("code", 1);
        o.addProperty("msg", "成功");
        o.add("data", data);
        return o;
    }

    private static JsonObject fail(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("code", 0);
        o.addProperty("msg", msg);
        return o;
    }

    private static Map<String, String> params(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            try {
                m.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (IOException ignored) {
            }
        }
        return m;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}

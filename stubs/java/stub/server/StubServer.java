// Stand-in for the app's servers (main, content, stat), which cannot be reached here: a small local
// HTTP server with the endpoints the app's jobs call, real in-memory state and its seed data in
// stubs/server/*.json.
package stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The app's servers on this machine. The app's base addresses are ROOT/m/ (main), ROOT/g/
 * (content), ROOT/s/ and ROOT/sn/ (stat); every reply is {"code", "msg", "data"}: 200 success,
 * 1000 session unknown, 1702 captcha needed, 1001 refused. ROOT/h5/ serves the web pages (the
 * agreement, the privacy policy) from the data directory's h5/ folder. Users, tokens, sent SMS codes,
 * balances and their gold bill, sign-ins, claimed tasks, invitations, unlocked episodes,
 * withdrawals and reports are kept in memory; the seed users, settings and ad lists are read from a
 * data directory (stubs/server by default). Form and JSON request bodies are both read.
 * <p>
 * Start: {@code start(port)} (0 picks a free port) or {@code main} with an optional port
 * argument; the app is pointed at it with the system property "lizhi.server" =
 * http://127.0.0.1:PORT/ and the password key with "lizhi.aes.key" (the config's aes_key).
 */
public class StubServer {

    public static final int OK = 200;
    public static final int SESSION_DROPPED = 1000;
    public static final int REFUSED = 1001;
    public static final int CAPTCHA_NEEDED = 1702;

    private final Gson gson = new Gson();
    private final JsonObject config;
    private final JsonObject ads;
    private final JsonArray videos;
    private final JsonObject channels;
    private final JsonArray movies;
    private final JsonObject rooms;
    private final JsonArray live;
    private final Path pages;
    private final HttpServer http;

    private final Map<String, JsonObject> usersByUid = new LinkedHashMap<>();
    private final Map<String, String> uidByToken = new HashMap<>();
    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, String[]> smsCodes = new HashMap<>();
    private final Map<String, Integer> loginFailures = new HashMap<>();
    private final Map<String, Integer> unlocked = new HashMap<>();
    private final Map<String, Integer> lastUnlockSize = new HashMap<>();
    private final Map<String, Integer> unlocksToday = new HashMap<>();
    private final Map<String, Boolean> viewed = new HashMap<>();
    private final Map<String, JsonObject> signState = new HashMap<>();
    private final Map<String, List<JsonObject>> withdrawals = new HashMap<>();
    private final Map<String, List<JsonObject>> bills = new HashMap<>();
    private final Map<String, List<JsonObject>> invitees = new HashMap<>();
    private final Map<String, String> claimed = new HashMap<>();
    private final List<String[]> smsOutbox = new ArrayList<>();
    private final List<JsonObject> reports = new ArrayList<>();
    private final List<JsonObject> comments = new ArrayList<>();
    private final Map<String, List<JsonObject>> asks = new HashMap<>();
    private final Map<String, List<String>> likes = new HashMap<>();
    private final Map<String, List<String>> liveCollects = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextUid = 20001;
    private int nextCommentId;

    private StubServer(Path dataDir, int port) throws IOException {
        config = JsonParser.parseString(read(dataDir.resolve("config.json"))).getAsJsonObject();
        ads = JsonParser.parseString(read(dataDir.resolve("ads.json"))).getAsJsonObject();
        videos = JsonParser.parseString(read(dataDir.resolve("videos.json"))).getAsJsonArray();
        pages = dataDir.resolve("h5").toAbsolutePath().normalize();
        channels = JsonParser.parseString(read(dataDir.resolve("channels.json"))).getAsJsonObject();
        movies = JsonParser.parseString(read(dataDir.resolve("movies.json"))).getAsJsonArray();
        rooms = JsonParser.parseString(read(dataDir.resolve("rooms.json"))).getAsJsonObject();
        live = JsonParser.parseString(read(dataDir.resolve("live.json"))).getAsJsonArray();
        for (JsonElement e : JsonParser.parseString(read(dataDir.resolve("comments.json"))).getAsJsonArray()) {
            comments.add(e.getAsJsonObject());
        }
        nextCommentId = comments.size() + 1;
        for (JsonElement e : JsonParser.parseString(read(dataDir.resolve("users.json"))).getAsJsonArray()) {
            JsonObject seed = e.getAsJsonObject();
            JsonObject user = newUser(seed.get("uid").getAsString(), seed.get("mobile").getAsString());
            user.addProperty("nickname", seed.get("nickname").getAsString());
            user.addProperty("code", seed.get("code").getAsString());
            if (seed.has("gold")) {
                user.addProperty("gold", seed.get("gold").getAsString());
            }
            if (seed.has("redenvelope_money")) {
                user.addProperty("redenvelope_money", seed.get("redenvelope_money").getAsDouble());
            }
            if (seed.has("wechat_money")) {
                user.addProperty("wechat_money", seed.get("wechat_money").getAsDouble());
            }
            if (seed.has("video")) {
                user.addProperty("video", seed.get("video").getAsInt());
            }
            if (seed.has("circle_num")) {
                user.addProperty("circle_num", seed.get("circle_num").getAsInt());
            }
            if (seed.has("level")) {
                user.addProperty("level", seed.get("level").getAsInt());
            }
            if (seed.has("withdrawal_account")) {
                user.addProperty("withdrawal_account", seed.get("withdrawal_account").getAsString());
                user.addProperty("withdrawal_real_name", seed.get("withdrawal_real_name").getAsString());
                user.addProperty("withdrawal_account_status", 1);
            }
            passwords.put(user.get("uid").getAsString(), seed.get("password").getAsString());
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
    }

    /**
     * Starts the server on the loopback port (0 picks a free one) with the data in the directory
     * named by the system property "lizhi.server.data" (default stubs/server), and sets
     * "lizhi.aes.key" to the config's aes_key unless it is set already.
     */
    public static StubServer start(int port) throws IOException {
        Path dir = Paths.get(System.getProperty("lizhi.server.data", "stubs/server"));
        StubServer server = new StubServer(dir, port);
        if (System.getProperty("lizhi.aes.key") == null) {
            System.setProperty("lizhi.aes.key", server.config.get("aes_key").getAsString());
        }
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("stand-in server at " + server.root() + " (lizhi.server=" + server.root() + ")");
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /**
     * The value for the app's "lizhi.server" setting.
     */
    public String root() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /**
     * The last SMS code sent to the number, as the SMS gateway delivered it; null if none.
     */
    public synchronized String lastSmsCode(String mobile) {
        for (int i = smsOutbox.size() - 1; i >= 0; i--) {
            if (smsOutbox.get(i)[0].equals(mobile)) {
                return smsOutbox.get(i)[1];
            }
        }
        return null;
    }

    /**
     * How many episodes of the drama the user may watch (the free ones plus those unlocked).
     */
    public synchronized int unlockedEpisodes(String uid, long videoId) {
        return unlocked.getOrDefault(uid + "/" + videoId, config.get("free_episodes").getAsInt());
    }

    /**
     * The user's record as the server holds it (balances, bound account); null if unknown.
     */
    public synchronized JsonObject user(String uid) {
        return usersByUid.containsKey(uid) ? usersByUid.get(uid).deepCopy() : null;
    }

    /**
     * Whether the token is a live session (given at login, not yet logged out).
     */
    public synchronized boolean hasSession(String token) {
        return uidByToken.containsKey(token);
    }

    /**
     * The user's withdrawals, newest first.
     */
    public synchronized List<JsonObject> withdrawals(String uid) {
        return new ArrayList<>(withdrawals.getOrDefault(uid, new ArrayList<>()));
    }

    /**
     * The reports received so far: each {"path", "params"}.
     */
    public synchronized List<JsonObject> reports() {
        return new ArrayList<>(reports);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("/+", "/");
        if (path.startsWith("/")) {
            path = path.substring(1);
        }
        if (path.startsWith("h5/")) {
            servePage(exchange, pages.resolve(path.substring(3)).normalize());
            return;
        }
        Map<String, String> params = new HashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        try (InputStream in = exchange.getRequestBody()) {
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(body, params);
            } else if (type != null && type.startsWith("application/json") && body.startsWith("{")) {
                // a JSON object's fields, nested values as their JSON text (the bidding SDK's reports)
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                    params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                }
            }
        }
        JsonObject reply;
        synchronized (this) {
            reply = route(path, params);
        }
        byte[] bytes = (reply == null ? "{\"code\":404,\"msg\":\"not found\"}" : reply.toString()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(reply == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void servePage(HttpExchange exchange, Path file) throws IOException {
        boolean found = file.startsWith(pages) && Files.isRegularFile(file);
        byte[] bytes = found ? Files.readAllBytes(file) : "not found".getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html;charset=UTF-8");
        exchange.sendResponseHeaders(found ? 200 : 404, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject route(String path, Map<String, String> p) {
        if (path.startsWith("s/") || path.startsWith("sn/") || isReport(path)) {
            JsonObject report = new JsonObject();
            report.addProperty("path", path);
            report.add("params", gson.toJsonTree(p));
            reports.add(report);
            return reply(OK, "ok", null);
        }
        switch (path) {
            case "m/safeauth/sendCode":
                return sendCode(p);
            case "m/login/login_by_code":
                return loginByCode(p);
            case "m/login/login_by_password":
                return loginByPassword(p);
            case "m/login/loginthird":
                return thirdLogin(p);
            case "m/safeauth/modifyPassword":
                return modifyPassword(p);
            case "g/common/get_version":
                return reply(OK, "ok", config.get("version"));
            case "m/share/getShareUrl":
                return reply(OK, "ok", config.get("share"));
            case "g/common/get_init_message":
                return reply(OK, "ok", config.get("later"));
            case "m/configuration/promoteRotation":
                return reply(OK, "ok", config.get("promote"));
            case "g/adver/data/init":
            case "m/adver/data/init":
                return reply(OK, "ok", ads.get("init"));
            case "hl/sdk/init":
                // The bidding SDK's init; it reads data.slot and data.config (no "status" means 0).
                return reply(OK, "ok", ads.get("hl_init"));
            case "g/adver/data/conf":
                return adList(p);
            case "m/safeauth/getBannerList": {
                JsonObject data = new JsonObject();
                data.add("list", config.get("banners"));
                JsonObject user = sessionUser(p);
                data.add("userinfo", user == null ? null : publicUser(user));
                return reply(OK, "ok", data);
            }
            case "g/video/shortplay/init":
                return videoInit(p);
            case "g/search/index/search":
                return search(p);
            case "g/video/multidetail/detail":
                return videoDetail(p);
            case "g/video/multidetail/detailRecommendList":
                return recommendList(p);
            case "g/video/series/list":
                return seriesList(p);
            case "g/recommend/index/recommend":
                return guessYouLike();
            case "g/video/multidetail/multiDetail":
                return playLink(p);
            case "g/comment/index/comment_list":
                return commentList(p);
            case "g/mapi/common/report_category":
                return reply(OK, "ok", config.get("report_categories"));
            case "g/mapi/common/report":
                return reportVideo(path, p);
            case "g/seek/video/replyCount":
                return replyCount(sessionUser(p), p);
            case "g/video/index/tabs": {
                JsonObject data = new JsonObject();
                data.add("list", channels.get("tabs"));
                return reply(OK, "ok", data);
            }
            case "g/video/filter/list":
                return reply(OK, "ok", channels.get("filters"));
            case "g/video/filter/tvList":
                return filterList(p);
            case "g/video/columns/sectionsByColumn":
                return columnSections(p);
            case "g/video/columns/tvListByColumn":
                return columnList(p);
            case "g/video/douban/detail":
                return doubanDetail(p);
            case "g/video/douban/commentlist":
                return reply(OK, "ok", doubanComments(p.get("tv_id"), parseInt(p.get("last_index"), 0)));
            case "g/search/hot_words":
                return hotWords();
            case "g/video/tv/weibonews":
                return shortMovies(p);
            case "g/video/tv/weiboplay":
                return moviePlay(p);
            case "g/docking/jiuxiu/list":
                return reply(OK, "ok", slice(jsonList(rooms.getAsJsonArray("hot")), parseInt(p.get("page"), 0) * PAGE_SIZE));
            case "g/video/jiuxiu/soundList":
                return reply(OK, "ok", slice(jsonList(rooms.getAsJsonArray("sound")), pageStart(p)));
            case "g/live/tv/list":
                return liveList(sessionUser(p));
            case "g/live/tv/info":
                return liveInfo(p);
            case "g/video/cpplay/hostList":
                return hostList(p);
            default:
                break;
        }
        JsonObject user = sessionUser(p);
        if (!isSessionPath(path)) {
            return null;
        }
        if (user == null) {
            return reply(SESSION_DROPPED, "登录已失效，请重新登录", null);
        }
        switch (path) {
            case "m/user/info": {
                JsonObject data = new JsonObject();
                data.add("userinfo", publicUser(user));
                return reply(OK, "ok", data);
            }
            case "m/login/logout":
            case "m/login/user_logout":
                uidByToken.remove(p.get("token"));
                return reply(OK, "已退出登录", null);
            case "m/user/totalLoginDays":
                return reply(OK, "ok", null);
            case "g/user/coin/sign":
                return sign(user);
            case "g/task/index/list":
                return taskList(user);
            case "g/task/index/taskcomplete":
                return claimTask(user, p.get("type"));
            case "g/tripartite/integral/get_token":
                return playerTask(user, p.get("taskKey"));
            case "g/user/coin/bill":
                return bill(user, p);
            case "g/invite/index/master":
                return bindInviter(user, p.containsKey("parent_code") ? p.get("parent_code") : p.get("code"));
            case "g/user/coin/inviteFriends":
                return inviteFriends(user);
            case "m/safeauth/bind":
                return bindPhone(user, p);
            case "g/user/coin/list":
                return signList(user, false);
            case "m/user/getSignList":
                return signList(user, true);
            case "m/user/videoCallBack":
                return adReward(user, p);
            case "m/user/isViewVideo": {
                JsonObject data = new JsonObject();
                data.addProperty("is_view", viewed.containsKey(uid(user) + "/" + p.get("video_id") + "/" + p.get("number")) ? 1 : 0);
                return reply(OK, "ok", data);
            }
            case "m/user/upViewVideo":
                viewed.put(uid(user) + "/" + p.get("video_id") + "/" + p.get("number"), true);
                return reply(OK, "ok", null);
            case "g/tripartite/integral/reward_info": {
                JsonObject info = new JsonObject();
                info.addProperty("gold_amount", user.get("gold").getAsString());
                // the app reads the cash in hundredths of a yuan
                info.addProperty("cash_amount", Math.round(user.get("redenvelope_money").getAsDouble() * 100));
                JsonObject data = new JsonObject();
                data.add("reward_info", info);
                return reply(OK, "ok", data);
            }
            case "g/video/shortplay/unlock":
                return videoUnlock(user, p);
            case "m/user/setUserWithdrawalAccount":
            case "g/user/withdrawal/exceAccountNumber":
                return bindAlipay(user, path.startsWith("m/") ? p.get("real_name") : p.get("alipay_username"),
                        path.startsWith("m/") ? p.get("account") : p.get("alipay_account"));
            case "g/user/withdrawal/details":
                return withdrawalDetails(user);
            case "g/user/withdrawal/withdrawal":
                return withdraw(user, "redenvelope_money", p.get("withdrawal_amount"), true);
            case "m/user/userWithdrawal":
                return withdraw(user, p.get("type"), p.get("money"), false);
            case "g/user/withdrawal/orderList":
                return orderList(user, p);
            case "m/user/withdrawalRecord":
                return reply(OK, "ok", gson.toJsonTree(withdrawals.getOrDefault(uid(user), new ArrayList<>())));
            case "g/comment/index/release":
                return releaseComment(user, p);
            case "g/comment/index/my_comment_list":
                return myComments(user, p);
            case "g/comment/index/del":
                return deleteComments(user, p);
            case "g/seek/video/ask":
                return ask(user, p);
            case "g/seek/video/askList":
                return askList(user, p);
            case "g/live/tv/collect":
                return liveCollect(user, p);
            case "g/video/admire/admire":
                return admire(user, p);
            default:
                return null;
        }
    }

    private static boolean isReport(String path) {
        return path.equals("g/adreport/adreport/report") || path.equals("g/ad/adlog/showReport")
                || path.equals("g/video/ad/report") || path.equals("g/video/ad/playerReport")
                || path.equals("g/video/activity/complete") || path.startsWith("g/log/")
                || path.equals("hl/sdk/report") || path.equals("hl/sdk/event");
    }

    private static boolean isSessionPath(String path) {
        switch (path) {
            case "m/user/info":
            case "m/login/logout":
            case "m/login/user_logout":
            case "m/user/totalLoginDays":
            case "g/user/coin/sign":
            case "g/task/index/list":
            case "g/task/index/taskcomplete":
            case "g/tripartite/integral/get_token":
            case "g/user/coin/bill":
            case "g/invite/index/master":
            case "g/user/coin/inviteFriends":
            case "m/safeauth/bind":
            case "g/user/coin/list":
            case "m/user/getSignList":
            case "m/user/videoCallBack":
            case "m/user/isViewVideo":
            case "m/user/upViewVideo":
            case "g/tripartite/integral/reward_info":
            case "g/video/shortplay/unlock":
            case "m/user/setUserWithdrawalAccount":
            case "g/user/withdrawal/exceAccountNumber":
            case "g/user/withdrawal/details":
            case "g/user/withdrawal/withdrawal":
            case "m/user/userWithdrawal":
            case "g/user/withdrawal/orderList":
            case "m/user/withdrawalRecord":
            case "g/comment/index/release":
            case "g/comment/index/my_comment_list":
            case "g/comment/index/del":
            case "g/seek/video/ask":
            case "g/seek/video/askList":
            case "g/live/tv/collect":
            case "g/video/admire/admire":
                return true;
            default:
                return false;
        }
    }

    // ---- login ----

    private JsonObject sendCode(Map<String, String> p) {
        String mobile = p.getOrDefault("mobile", "");
        if (!mobile.matches("1\\d{10}")) {
            return reply(REFUSED, "请输入正确的手机号", null);
        }
        String key = config.get("sign_key").getAsString();
        if (!md5(key + p.getOrDefault("retime", "")).equals(p.get("ncode"))) {
            return reply(REFUSED, "签名错误", null);
        }
        String code = String.format("%06d", random.nextInt(1000000));
        long expires = System.currentTimeMillis() + config.get("sms_code_minutes").getAsLong() * 60000L;
        smsCodes.put(mobile, new String[]{code, String.valueOf(expires)});
        smsOutbox.add(new String[]{mobile, code});
        System.out.println("SMS to " + mobile + ": " + code);
        return reply(OK, "验证码已发送", new JsonObject());
    }

    /**
     * Whether the form's code is the unexpired one last sent to its mobile.
     */
    private boolean smsCodeMatches(Map<String, String> p) {
        String[] sent = smsCodes.get(p.getOrDefault("mobile", ""));
        return sent != null && Long.parseLong(sent[1]) >= System.currentTimeMillis() && sent[0].equals(p.get("code"));
    }

    private JsonObject loginByCode(Map<String, String> p) {
        String mobile = p.getOrDefault("mobile", "");
        if (!smsCodeMatches(p)) {
            return reply(REFUSED, "验证码错误", null);
        }
        smsCodes.remove(mobile);
        JsonObject user = userByMobile(mobile);
        if (user == null) {
            user = newUser(String.valueOf(nextUid++), mobile);
        }
        return reply(OK, "登录成功", session(user));
    }

    private JsonObject loginByPassword(Map<String, String> p) {
        String mobile = p.getOrDefault("mobile", "");
        int failures = loginFailures.getOrDefault(mobile, 0);
        if (failures >= config.get("captcha_after_failures").getAsInt() && isEmpty(p.get("validate"))) {
            return reply(CAPTCHA_NEEDED, "请完成安全验证", null);
        }
        JsonObject user = userByMobile(mobile);
        String password = decrypt(p.get("password"));
        if (user == null || password == null || !password.equals(passwords.get(uid(user)))) {
            loginFailures.put(mobile, failures + 1);
            return reply(REFUSED, "账号或密码错误", null);
        }
        loginFailures.remove(mobile);
        return reply(OK, "登录成功", session(user));
    }

    private JsonObject modifyPassword(Map<String, String> p) {
        String mobile = p.getOrDefault("mobile", "");
        if (!smsCodeMatches(p)) {
            return reply(REFUSED, "验证码错误", null);
        }
        JsonObject user = userByMobile(mobile);
        if (user == null) {
            return reply(REFUSED, "该手机号未注册", null);
        }
        String password = decrypt(p.get("password"));
        if (isEmpty(password)) {
            return reply(REFUSED, "密码为空", null);
        }
        smsCodes.remove(mobile);
        passwords.put(uid(user), password);
        loginFailures.remove(mobile);
        return reply(OK, "密码已重置", null);
    }

    private JsonObject thirdLogin(Map<String, String> p) {
        String openid = p.get("openid");
        String source = p.get("source");
        // No authorization is checked with QQ or WeChat here. Any non-empty openid with source qq
        // or wechat logs in, and an openid not seen before creates a new user with an empty
        // mobile.
        if (isEmpty(openid) || !("qq".equals(source) || "wechat".equals(source))) {
            return reply(REFUSED, "授权失败", null);
        }
        String account = source + ":" + openid;
        JsonObject user = null;
        for (JsonObject u : usersByUid.values()) {
            if (account.equals(u.get("third_account").getAsString())) {
                user = u;
            }
        }
        if (user == null) {
            user = newUser(String.valueOf(nextUid++), "");
            user.addProperty("third_account", account);
        }
        return reply(OK, "登录成功", session(user));
    }

    // ---- coins, sign-in, rewards ----

    private JsonObject sign(JsonObject user) {
        JsonObject state = signState.computeIfAbsent(uid(user), k -> new JsonObject());
        String today = LocalDate.now().toString();
        if (today.equals(str(state, "last"))) {
            return reply(REFUSED, "今天已经签到过了", null);
        }
        boolean yesterday = LocalDate.now().minusDays(1).toString().equals(str(state, "last"));
        int days = yesterday ? state.get("days").getAsInt() + 1 : 1;
        JsonArray rewards = config.getAsJsonArray("sign_rewards");
        int amount = rewards.get((days - 1) % rewards.size()).getAsInt();
        state.addProperty("last", today);
        state.addProperty("days", days);
        credit(user, amount, "签到奖励");
        user.addProperty("sign_status", 1);
        JsonObject data = new JsonObject();
        data.addProperty("monetary_amount", amount);
        return reply(OK, "签到成功", data);
    }

    /**
     * The welfare tasks of the seed data, done ("1") or open ("0"): sign-in (button_status "3") and
     * claim tasks ("4") are done for today once signed in or claimed; the bind tasks ("2") once the
     * user has an inviter (id "16") or a phone number (id "8"); the others stay open. The invite
     * task ("1") carries the user's invite code.
     */
    private JsonObject taskList(JsonObject user) {
        JsonObject state = signState.get(uid(user));
        boolean signed = state != null && LocalDate.now().toString().equals(str(state, "last"));
        JsonArray list = new JsonArray();
        for (JsonElement e : config.getAsJsonArray("tasks")) {
            JsonObject task = e.getAsJsonObject().deepCopy();
            String button = str(task, "button_status");
            String id = str(task, "id");
            boolean done = "3".equals(button) ? signed
                    : "4".equals(button) ? LocalDate.now().toString().equals(claimed.get(uid(user) + "/" + id))
                    : "2".equals(button) && ("16".equals(id) ? user.has("parent") : !isEmpty(user.get("mobile").getAsString()));
            task.addProperty("status", done ? "1" : "0");
            if ("1".equals(button)) {
                task.addProperty("code", user.get("code").getAsString());
            }
            list.add(task);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return reply(OK, "ok", data);
    }

    private JsonObject signList(JsonObject user, boolean dialog) {
        JsonObject state = signState.get(uid(user));
        String last = state == null ? null : str(state, "last");
        boolean current = LocalDate.now().toString().equals(last) || LocalDate.now().minusDays(1).toString().equals(last);
        int days = current ? state.get("days").getAsInt() : 0;
        JsonArray rewards = config.getAsJsonArray("sign_rewards");
        JsonArray list = new JsonArray();
        for (int i = 0; i < rewards.size(); i++) {
            JsonObject item = new JsonObject();
            if (dialog) {
                item.addProperty("title", "第" + (i + 1) + "天");
                item.addProperty("isSign", i < days);
                item.addProperty("isEnd", i == rewards.size() - 1);
                item.addProperty("wechat_money", 0);
                item.addProperty("redenvelope_money", rewards.get(i).getAsInt());
            } else {
                // the calendar reads a signed day as the name "已签" and number_type 2 as a gold reward
                item.addProperty("name", i < days ? "已签" : "第" + (i + 1) + "天");
                item.addProperty("monetary_amount", rewards.get(i).getAsInt());
                item.addProperty("number_type", 2);
            }
            list.add(item);
        }
        if (dialog) {
            return reply(OK, "ok", list);
        }
        JsonObject data = new JsonObject();
        data.addProperty("continuous_sign", days);
        data.add("list", list);
        return reply(OK, "ok", data);
    }

    /**
     * Credits a claim task's (button_status "4") gold once a day.
     */
    private JsonObject claimTask(JsonObject user, String id) {
        JsonObject task = null;
        for (JsonElement e : config.getAsJsonArray("tasks")) {
            if ("4".equals(str(e.getAsJsonObject(), "button_status")) && e.getAsJsonObject().get("id").getAsString().equals(id)) {
                task = e.getAsJsonObject();
            }
        }
        if (task == null) {
            return reply(REFUSED, "任务不存在", null);
        }
        String today = LocalDate.now().toString();
        if (today.equals(claimed.put(uid(user) + "/" + id, today))) {
            return reply(REFUSED, "今日已领取", null);
        }
        return reply(OK, "领取成功", credit(user, task.get("gold").getAsInt(), str(task, "name")));
    }

    /**
     * Credits the gold of a player-page task (taskKey 1 the golden egg, 2 the red packet).
     */
    private JsonObject playerTask(JsonObject user, String taskKey) {
        JsonObject rewards = config.getAsJsonObject("player_task_rewards");
        if (taskKey == null || !rewards.has(taskKey)) {
            return reply(REFUSED, "任务不存在", null);
        }
        JsonObject reward = rewards.getAsJsonObject(taskKey);
        return reply(OK, "ok", credit(user, reward.get("gold").getAsInt(), str(reward, "name")));
    }

    /**
     * Adds gold to the user's balance and a line to their bill (type "1", income); returns {"gold"}.
     */
    private JsonObject credit(JsonObject user, int gold, String title) {
        user.addProperty("gold", String.valueOf(Integer.parseInt(user.get("gold").getAsString()) + gold));
        JsonObject entry = new JsonObject();
        entry.addProperty("type", "1");
        entry.addProperty("title", title);
        entry.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        entry.addProperty("money", "+" + gold);
        bills.computeIfAbsent(uid(user), k -> new ArrayList<>()).add(0, entry);
        JsonObject data = new JsonObject();
        data.addProperty("gold", gold);
        return data;
    }

    /**
     * The user's gold bill of one type ("1" income, "2" spent), newest first, 20 a page.
     */
    private JsonObject bill(JsonObject user, Map<String, String> p) {
        int skip = (Math.max(1, parseInt(p.get("page"), 1)) - 1) * 20;
        JsonArray list = new JsonArray();
        for (JsonObject entry : bills.getOrDefault(uid(user), new ArrayList<>())) {
            if (entry.get("type").getAsString().equals(p.get("type")) && skip-- <= 0 && list.size() < 20) {
                list.add(entry);
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return reply(OK, "ok", data);
    }

    private JsonObject adReward(JsonObject user, Map<String, String> p) {
        JsonObject rewards = config.getAsJsonObject("ad_rewards");
        String type = p.getOrDefault("type", "");
        JsonObject reward = rewards.has(type) ? rewards.getAsJsonObject(type) : rewards.getAsJsonObject("default");
        double wechat = reward.get("wechat_money").getAsDouble();
        double red = reward.get("redenvelope_money").getAsDouble();
        int video = reward.get("video_money").getAsInt();
        user.addProperty("wechat_money", money(user.get("wechat_money").getAsDouble() + wechat));
        user.addProperty("redenvelope_money", money(user.get("redenvelope_money").getAsDouble() + red));
        user.addProperty("video_money", user.get("video_money").getAsDouble() + video);
        // A watch-ring round is not a watched reward video, so it leaves the video count alone.
        if (type.startsWith("circle")) {
            user.addProperty("circle_num", user.get("circle_num").getAsInt() + 1);
        } else {
            user.addProperty("video", user.get("video").getAsInt() + 1);
        }
        JsonObject data = new JsonObject();
        data.addProperty("wechat_money", wechat);
        data.addProperty("redenvelope_money", red);
        data.addProperty("video_money", (int) user.get("video_money").getAsDouble());
        data.addProperty("total_wechat_money", user.get("wechat_money").getAsDouble());
        data.addProperty("total_redenvelope_money", user.get("redenvelope_money").getAsDouble());
        return reply(OK, "奖励已到账", data);
    }

    // ---- invitations, phone binding ----

    /**
     * Binds the user, once, to the inviter whose invite code this is (not their own); the inviter
     * earns the invite reward.
     */
    private JsonObject bindInviter(JsonObject user, String code) {
        if (user.has("parent")) {
            return reply(REFUSED, "已填写过邀请码", null);
        }
        JsonObject inviter = null;
        for (JsonObject u : usersByUid.values()) {
            if (u.get("code").getAsString().equals(code)) {
                inviter = u;
            }
        }
        if (inviter == null) {
            return reply(REFUSED, "邀请码不存在", null);
        }
        if (inviter == user) {
            return reply(REFUSED, "不能填写自己的邀请码", null);
        }
        user.addProperty("parent", uid(inviter));
        int reward = config.get("invite_reward").getAsInt();
        credit(inviter, reward, "邀请好友 " + user.get("nickname").getAsString());
        JsonObject friend = new JsonObject();
        friend.addProperty("uid", uid(user));
        friend.addProperty("nickname", user.get("nickname").getAsString());
        friend.addProperty("headimage", user.get("headimage").getAsString());
        friend.addProperty("money", "+" + reward);
        friend.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        invitees.computeIfAbsent(uid(inviter), k -> new ArrayList<>()).add(0, friend);
        return reply(OK, "绑定成功", null);
    }

    /**
     * The users who bound this user's invite code, newest first, under the totals: how many, how
     * many signed in today, and the gold they brought in.
     */
    private JsonObject inviteFriends(JsonObject user) {
        List<JsonObject> friends = invitees.getOrDefault(uid(user), new ArrayList<>());
        int active = 0;
        int gold = 0;
        for (JsonObject friend : friends) {
            JsonObject state = signState.get(str(friend, "uid"));
            active += state != null && LocalDate.now().toString().equals(str(state, "last")) ? 1 : 0;
            gold += Integer.parseInt(str(friend, "money"));
        }
        JsonObject title = new JsonObject();
        title.addProperty("cumulative", String.valueOf(friends.size()));
        title.addProperty("active", String.valueOf(active));
        title.addProperty("expect", String.valueOf(gold));
        title.addProperty("actual", String.valueOf(gold));
        JsonObject data = new JsonObject();
        data.add("title", title);
        data.add("list", gson.toJsonTree(friends));
        return reply(OK, "ok", data);
    }

    /**
     * Binds (or changes) the user's phone number, checked by the SMS code sent to it; a number that
     * is another user's is refused.
     */
    private JsonObject bindPhone(JsonObject user, Map<String, String> p) {
        String mobile = p.getOrDefault("mobile", "");
        if (!smsCodeMatches(p)) {
            return reply(REFUSED, "验证码错误", null);
        }
        JsonObject owner = userByMobile(mobile);
        if (owner != null && owner != user) {
            return reply(REFUSED, "该手机号已绑定其他账号", null);
        }
        smsCodes.remove(mobile);
        user.addProperty("mobile", mobile);
        return reply(OK, "绑定成功", null);
    }

    // ---- episode unlocks ----

    private JsonObject videoInit(Map<String, String> p) {
        JsonObject user = sessionUser(p);
        if (user == null && !isEmpty(p.get("token"))) {
            return reply(SESSION_DROPPED, "登录已失效，请重新登录", null);
        }
        String key = (user == null ? "guest" : uid(user)) + "/" + p.get("video_id");
        JsonObject data = new JsonObject();
        data.addProperty("unlocking_number", unlocked.getOrDefault(key, config.get("free_episodes").getAsInt()));
        data.addProperty("max_num", lastUnlockSize.getOrDefault(key, config.get("episodes_per_unlock").getAsInt()));
        return reply(OK, "ok", data);
    }

    private JsonObject videoUnlock(JsonObject user, Map<String, String> p) {
        String dayKey = uid(user) + "/" + LocalDate.now();
        int today = unlocksToday.getOrDefault(dayKey, 0);
        if (today >= config.get("daily_unlock_limit").getAsInt()) {
            return reply(REFUSED, "今日解锁次数已用完", null);
        }
        String key = uid(user) + "/" + p.get("video_id");
        int before = unlocked.getOrDefault(key, config.get("free_episodes").getAsInt());
        // "number" is the last episode the unlock opens: the app sends its unlocked count plus the batch
        int now = parseInt(p.get("number"), 0);
        if (now <= before) {
            now = before + config.get("episodes_per_unlock").getAsInt();
        }
        int count = now - before;
        unlocked.put(key, now);
        lastUnlockSize.put(key, count);
        unlocksToday.put(dayKey, today + 1);
        JsonObject data = new JsonObject();
        data.addProperty("unlocking_number", now);
        data.addProperty("max_num", count);
        return reply(OK, "解锁成功", data);
    }

    // ---- search ----

    private static final String[][] VIDEO_TYPES = {{"12", "电视剧"}, {"11", "电影"}, {"13", "综艺"}, {"15", "动漫"}};
    private static final int SEARCH_PAGE_SIZE = 10;

    /**
     * The videos whose title holds the keyword, the match marked red as the result rows show it:
     * first "all" (every match, one page, "-1" in dir on the first row of each type), then one list
     * per type, paged.
     */
    private JsonObject search(Map<String, String> p) {
        String keyword = p.getOrDefault("keyword", "").trim();
        int page = Math.max(1, parseInt(p.get("page"), 1));
        JsonArray searchList = new JsonArray();
        JsonArray all = new JsonArray();
        for (String[] type : VIDEO_TYPES) {
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : videos) {
                JsonObject video = e.getAsJsonObject();
                if (!keyword.isEmpty() && type[0].equals(str(video, "news_type")) && str(video, "title").contains(keyword)) {
                    JsonObject row = video.deepCopy();
                    row.addProperty("title", str(video, "title").replace(keyword, "<span style=\"color:red\">" + keyword + "</span>"));
                    row.addProperty("dir", found.isEmpty() ? "-1" : "0");
                    found.add(row);
                }
            }
            if (found.isEmpty()) {
                continue;
            }
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * SEARCH_PAGE_SIZE; i < Math.min(found.size(), page * SEARCH_PAGE_SIZE); i++) {
                list.add(found.get(i));
            }
            for (JsonObject row : found) {
                all.add(row);
            }
            searchList.add(searchType(type[1], type[0], list));
        }
        if (all.size() > 0) {
            JsonArray withAll = new JsonArray();
            withAll.add(searchType("全部", "all", page == 1 ? all : new JsonArray()));
            withAll.addAll(searchList);
            searchList = withAll;
        }
        JsonObject params = new JsonObject();
        params.addProperty("value", keyword);
        JsonObject data = new JsonObject();
        data.add("params", params);
        data.add("search_list", searchList);
        data.add("tv_list", new JsonArray());
        return reply(OK, "ok", data);
    }

    private static JsonObject searchType(String name, String newsType, JsonArray list) {
        JsonObject type = new JsonObject();
        type.addProperty("name", name);
        type.addProperty("news_type", newsType);
        type.addProperty("news_typeN", newsType);
        type.add("list", list);
        return type;
    }

    // ---- withdrawals ----

    /**
     * Binds the Alipay account; an empty name and account unbind it.
     */
    private JsonObject bindAlipay(JsonObject user, String name, String account) {
        if (isEmpty(name) != isEmpty(account)) {
            return reply(REFUSED, "请填写支付宝账号和姓名", null);
        }
        boolean unbind = isEmpty(name);
        user.addProperty("withdrawal_real_name", unbind ? "" : name);
        user.addProperty("withdrawal_account", unbind ? "" : account);
        user.addProperty("withdrawal_account_status", unbind ? 0 : 1);
        if (unbind) {
            return reply(OK, "已解除绑定", null);
        }
        JsonObject data = new JsonObject();
        data.addProperty("real_name", name);
        data.addProperty("account", account);
        return reply(OK, "绑定成功", data);
    }

    private JsonObject withdrawalDetails(JsonObject user) {
        double balance = user.get("redenvelope_money").getAsDouble();
        JsonArray tiers = new JsonArray();
        for (JsonElement t : config.getAsJsonArray("withdrawal_tiers")) {
            JsonObject tier = new JsonObject();
            tier.addProperty("rmb", t.getAsString());
            // "1" marks the first-withdrawal tier, offered until the user's first withdrawal
            tier.addProperty("status", tiers.size() == 0 && !withdrawals.containsKey(uid(user)) ? "1" : "0");
            tiers.add(tier);
        }
        JsonObject account = new JsonObject();
        account.addProperty("alipay_username", user.get("withdrawal_real_name").getAsString());
        account.addProperty("alipay_account", user.get("withdrawal_account").getAsString());
        JsonObject data = new JsonObject();
        data.add("account", account);
        data.add("config_list", tiers);
        data.addProperty("desc", config.get("withdrawal_desc").getAsString());
        data.addProperty("money", String.valueOf(balance));
        return reply(OK, "ok", data);
    }

    private JsonObject withdraw(JsonObject user, String balanceField, String amountText, boolean tiersOnly) {
        if (!"redenvelope_money".equals(balanceField) && !"wechat_money".equals(balanceField) && !"video_money".equals(balanceField)) {
            return reply(REFUSED, "提现类型错误", null);
        }
        double amount;
        try {
            amount = Double.parseDouble(amountText);
        } catch (RuntimeException e) {
            return reply(REFUSED, "提现金额错误", null);
        }
        if (tiersOnly) {
            boolean known = false;
            for (JsonElement t : config.getAsJsonArray("withdrawal_tiers")) {
                known |= t.getAsDouble() == amount;
            }
            if (!known) {
                return reply(REFUSED, "提现金额错误", null);
            }
        }
        if (amount <= 0) {
            return reply(REFUSED, "提现金额错误", null);
        }
        if (user.get("withdrawal_account_status").getAsInt() != 1) {
            return reply(REFUSED, "请先绑定支付宝", null);
        }
        double balance = user.get(balanceField).getAsDouble();
        if (balance < amount) {
            return reply(REFUSED, "余额不足", null);
        }
        user.addProperty(balanceField, money(balance - amount));
        JsonObject record = new JsonObject();
        List<JsonObject> records = withdrawals.computeIfAbsent(uid(user), k -> new ArrayList<>());
        record.addProperty("id", String.valueOf(records.size() + 1));
        record.addProperty("type", balanceField);
        record.addProperty("title", "提现到支付宝");
        record.addProperty("money", String.valueOf(amount));
        record.addProperty("status", "审核中");
        Date now = new Date();
        record.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(now));
        // the same record as the newer record list reads it: time in seconds, review state 0 (审核中)
        record.addProperty("create_time", String.valueOf(now.getTime() / 1000));
        record.addProperty("approve_status", 0);
        record.addProperty("approve_msg", "审核中");
        record.addProperty("withdrawal_status", 0);
        records.add(0, record);
        return reply(OK, "提现申请已提交", null);
    }

    private JsonObject orderList(JsonObject user, Map<String, String> p) {
        List<JsonObject> all = withdrawals.getOrDefault(uid(user), new ArrayList<>());
        int page = Math.max(1, parseInt(p.get("page"), 1));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * 20; i < Math.min(all.size(), page * 20); i++) {
            list.add(all.get(i));
        }
        JsonObject data = new JsonObject();
        data.addProperty("info", "共" + all.size() + "笔提现");
        data.add("list", list);
        return reply(OK, "ok", data);
    }

    private JsonObject adList(Map<String, String> p) {
        JsonObject positions = ads.getAsJsonObject("positions");
        String type = p.getOrDefault("type", "");
        JsonObject data = positions.has(type) ? positions.getAsJsonObject(type) : new JsonObject();
        if (!data.has("code_list")) {
            data.add("code_list", new JsonArray());
            data.addProperty("show_close_btn", 0);
        }
        return reply(OK, "ok", data);
    }

    // ---- users and sessions ----

    private JsonObject newUser(String uid, String mobile) {
        JsonObject u = new JsonObject();
        u.addProperty("uid", uid);
        u.addProperty("mobile", mobile);
        u.addProperty("username", uid);
        u.addProperty("nickname", "用户" + uid);
        u.addProperty("headimage", "");
        u.addProperty("code", "I" + uid);
        u.addProperty("gold", "0");
        u.addProperty("wechat_money", 0.0);
        u.addProperty("redenvelope_money", 0.0);
        u.addProperty("video_money", 0.0);
        u.addProperty("video", 0);
        u.addProperty("circle_num", 0);
        u.addProperty("sign_status", 0);
        u.addProperty("withdrawal_account_status", 0);
        u.addProperty("withdrawal_account", "");
        u.addProperty("withdrawal_real_name", "");
        u.addProperty("third_account", "");
        usersByUid.put(uid, u);
        return u;
    }

    private JsonObject session(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        uidByToken.put(token, uid(user));
        JsonObject data = publicUser(user);
        data.addProperty("token", token);
        return data;
    }

    private JsonObject publicUser(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("third_account");
        return copy;
    }

    private JsonObject sessionUser(Map<String, String> p) {
        String uid = p.get("token") == null ? null : uidByToken.get(p.get("token"));
        return uid == null ? null : usersByUid.get(uid);
    }

    private JsonObject userByMobile(String mobile) {
        for (JsonObject u : usersByUid.values()) {
            if (mobile.equals(u.get("mobile").getAsString())) {
                return u;
            }
        }
        return null;
    }

    private static String uid(JsonObject user) {
        return user.get("uid").getAsString();
    }

    // ---- long videos, comments, live, 求片 ----

    private static final int PAGE_SIZE = 20;

    private JsonObject video(String newsId) {
        for (JsonElement e : videos) {
            if (e.getAsJsonObject().get("news_id").getAsString().equals(newsId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonArray slice(List<JsonObject> rows, int from) {
        JsonArray list = new JsonArray();
        for (int i = Math.max(0, from); i < Math.min(rows.size(), from + PAGE_SIZE); i++) {
            list.add(rows.get(i));
        }
        return list;
    }

    private static int pageStart(Map<String, String> p) {
        return (Math.max(1, parseInt(p.get("page"), 1)) - 1) * PAGE_SIZE;
    }

    /**
     * A title's details as the detail screen reads them; its comment count is that of the
     * comments it holds now.
     */
    private JsonObject videoDetail(Map<String, String> p) {
        JsonObject video = video(p.get("news_id"));
        if (video == null) {
            return reply(REFUSED, "影片不存在", null);
        }
        JsonObject data = video.deepCopy();
        String count = String.valueOf(commentsWhere("news_id", str(video, "news_id")).size());
        data.addProperty("comment_cnt", count);
        data.addProperty("comment_count", count);
        data.addProperty("broadcast_reporting_time", config.get("broadcast_reporting_time").getAsInt());
        for (String[] type : VIDEO_TYPES) {
            if (type[0].equals(str(video, "news_type"))) {
                data.addProperty("tongJiNews_type", type[1]);
            }
        }
        JsonObject share = new JsonObject();
        share.addProperty("share_title", str(video, "title"));
        share.addProperty("share_desc", str(video, "desc"));
        share.addProperty("share_image", str(video, "ver_pic"));
        share.addProperty("share_url", config.getAsJsonObject("share").get("url").getAsString());
        data.add("share_info", share);
        List<String> likers = likes.getOrDefault(str(video, "news_id"), new ArrayList<>());
        JsonObject viewer = sessionUser(p);
        data.addProperty("hit_count", likers.size());
        data.addProperty("hit_status", viewer != null && likers.contains(uid(viewer)) ? 1 : 0);
        return reply(OK, "ok", data);
    }

    /**
     * The user likes a title (status 1) or takes the like back (0).
     */
    private JsonObject admire(JsonObject user, Map<String, String> p) {
        if (video(p.get("news_id")) == null) {
            return reply(REFUSED, "影片不存在", null);
        }
        List<String> likers = likes.computeIfAbsent(p.get("news_id"), k -> new ArrayList<>());
        likers.remove(uid(user));
        if ("1".equals(p.get("status"))) {
            likers.add(uid(user));
        }
        JsonObject data = new JsonObject();
        data.addProperty("hit_count", likers.size());
        return reply(OK, "ok", data);
    }

    /**
     * The other titles, those of the asked type first, as rows of the detail screen's grid
     * (showType 101); a page goes on after last_news_id.
     */
    private JsonObject recommendList(Map<String, String> p) {
        List<JsonObject> rows = new ArrayList<>();
        for (int pass = 0; pass < 2; pass++) {
            for (JsonElement e : videos) {
                JsonObject video = e.getAsJsonObject();
                if (!str(video, "news_id").equals(p.get("news_id")) && (pass == 0) == str(video, "news_type").equals(p.get("type"))) {
                    JsonObject row = video.deepCopy();
                    row.addProperty("showType", 101);
                    rows.add(row);
                }
            }
        }
        int from = 0;
        if (!isEmpty(p.get("last_news_id"))) {
            from = rows.size();
            for (int i = 0; i < rows.size(); i++) {
                if (str(rows.get(i), "news_id").equals(p.get("last_news_id"))) {
                    from = i + 1;
                }
            }
        }
        return reply(OK, "ok", slice(rows, from));
    }

    /**
     * The series the title belongs to: its name and its titles; no data for a title in no series.
     */
    private JsonObject seriesList(Map<String, String> p) {
        JsonObject video = video(p.get("news_id"));
        if (video == null || !video.has("series")) {
            return reply(OK, "ok", null);
        }
        JsonArray list = new JsonArray();
        for (JsonObject other : jsonList(videos)) {
            if (str(video, "series").equals(str(other, "series"))) {
                list.add(other);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("series_name", str(video, "series"));
        data.add("series_list", list);
        return reply(OK, "ok", data);
    }

    /**
     * 猜你喜欢 (the request names no title): the released titles (type 1), the best-rated first.
     */
    private JsonObject guessYouLike() {
        List<JsonObject> rows = ranked(null, "score");
        rows.removeIf(video -> !"1".equals(str(video, "type")));
        return reply(OK, "ok", slice(rows, 0));
    }

    /**
     * An episode's play link (playlink_num counts from 1): its addresses by definition from the
     * title's links; refused for an episode with none.
     */
    private JsonObject playLink(Map<String, String> p) {
        JsonObject video = video(p.get("news_id"));
        JsonElement urls = video == null || !video.has("links") ? null : video.getAsJsonObject("links").get(p.get("playlink_num"));
        if (urls == null) {
            return reply(REFUSED, "暂无播放地址", null);
        }
        JsonObject data = new JsonObject();
        data.add("url_list", urls);
        return reply(OK, "ok", data);
    }

    /**
     * The comments whose field holds the value, newest first, as the lists read them: the
     * author's name and picture, the title (news) and the comment replied to (p_comment, "" for
     * none).
     */
    private List<JsonObject> commentsWhere(String key, String value) {
        List<JsonObject> rows = new ArrayList<>();
        for (int i = comments.size() - 1; i >= 0; i--) {
            JsonObject c = comments.get(i);
            if (str(c, key).equals(value)) {
                JsonObject row = c.deepCopy();
                JsonObject author = usersByUid.get(str(c, "uid"));
                row.addProperty("nickname", author == null ? "" : str(author, "nickname"));
                row.addProperty("headimage", author == null ? "" : str(author, "headimage"));
                JsonObject video = video(str(c, "news_id"));
                JsonObject news = new JsonObject();
                news.addProperty("news_id", str(video, "news_id"));
                news.addProperty("news_type", str(video, "news_type"));
                news.addProperty("title", str(video, "title"));
                news.addProperty("pic", str(video, "ver_pic"));
                row.add("news", news);
                row.addProperty("p_comment", "");
                for (JsonObject parent : comments) {
                    if (str(parent, "comment_id").equals(str(c, "dst_comment_id"))) {
                        JsonObject quoted = new JsonObject();
                        JsonObject by = usersByUid.get(str(parent, "uid"));
                        quoted.addProperty("nickname", by == null ? "" : str(by, "nickname"));
                        quoted.addProperty("content", str(parent, "content"));
                        row.add("p_comment", quoted);
                    }
                }
                rows.add(row);
            }
        }
        return rows;
    }

    private JsonObject commentList(Map<String, String> p) {
        return reply(OK, "ok", slice(commentsWhere("news_id", p.getOrDefault("news_id", "")), pageStart(p)));
    }

    private JsonObject releaseComment(JsonObject user, Map<String, String> p) {
        JsonObject video = video(p.get("news_id"));
        String content = p.getOrDefault("content", "").trim();
        if (video == null || content.isEmpty()) {
            return reply(REFUSED, video == null ? "影片不存在" : "评论内容不能为空", null);
        }
        String replyTo = "";
        for (JsonObject c : comments) {
            if (str(c, "comment_id").equals(p.get("dst_comment_id"))) {
                replyTo = str(c, "comment_id");
            }
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("comment_id", String.valueOf(nextCommentId++));
        comment.addProperty("news_id", str(video, "news_id"));
        comment.addProperty("uid", uid(user));
        comment.addProperty("content", content);
        comment.addProperty("comment_time", String.valueOf(System.currentTimeMillis() / 1000));
        comment.addProperty("dst_comment_id", replyTo);
        comments.add(comment);
        return reply(OK, "评论成功", commentsWhere("comment_id", str(comment, "comment_id")).get(0));
    }

    private JsonObject myComments(JsonObject user, Map<String, String> p) {
        return reply(OK, "ok", slice(commentsWhere("uid", uid(user)), pageStart(p)));
    }

    /**
     * Deletes the user's comments among the comma-separated comment_ids.
     */
    private JsonObject deleteComments(JsonObject user, Map<String, String> p) {
        List<String> ids = List.of(p.getOrDefault("comment_ids", "").split(","));
        if (!comments.removeIf(c -> str(c, "uid").equals(uid(user)) && ids.contains(str(c, "comment_id")))) {
            return reply(REFUSED, "评论不存在", null);
        }
        return reply(OK, "删除成功", null);
    }

    /**
     * A report of a title under one of the report categories (cid), kept with the other reports.
     */
    private JsonObject reportVideo(String path, Map<String, String> p) {
        boolean known = false;
        for (JsonElement e : config.getAsJsonArray("report_categories")) {
            known |= String.valueOf(e.getAsJsonObject().get("id").getAsInt()).equals(p.get("cid"));
        }
        if (!known || video(p.get("news_id")) == null) {
            return reply(REFUSED, known ? "影片不存在" : "请选择举报类型", null);
        }
        JsonObject report = new JsonObject();
        report.addProperty("path", path);
        report.add("params", gson.toJsonTree(p));
        reports.add(report);
        return reply(OK, "举报成功", null);
    }

    /**
     * A 求片 request; it counts as solved (status "1") once the library holds a title of that name.
     */
    private JsonObject ask(JsonObject user, Map<String, String> p) {
        String name = p.getOrDefault("name", "").trim();
        if (name.isEmpty()) {
            return reply(REFUSED, "片名不能为空", null);
        }
        List<JsonObject> mine = asks.computeIfAbsent(uid(user), k -> new ArrayList<>());
        JsonObject request = new JsonObject();
        request.addProperty("id", String.valueOf(mine.size() + 1));
        request.addProperty("name", name);
        request.addProperty("person", p.getOrDefault("person", "").trim());
        request.addProperty("type", p.getOrDefault("type", ""));
        request.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        request.addProperty("read", false);
        mine.add(0, request);
        return reply(OK, "提交成功", null);
    }

    private String solvedBy(JsonObject request) {
        for (JsonElement e : videos) {
            if (str(e.getAsJsonObject(), "title").equals(str(request, "name"))) {
                return str(e.getAsJsonObject(), "title");
            }
        }
        return null;
    }

    /**
     * The user's requests, newest first, all ("") or those of state "1" (已解决) or "0" (求片中).
     */
    private JsonObject askList(JsonObject user, Map<String, String> p) {
        String state = p.getOrDefault("state", "");
        JsonArray list = new JsonArray();
        for (JsonObject request : asks.getOrDefault(uid(user), new ArrayList<>())) {
            String title = solvedBy(request);
            JsonObject row = request.deepCopy();
            row.remove("read");
            row.addProperty("status", title == null ? "0" : "1");
            row.addProperty("reply", title == null ? "" : "已上线：" + title);
            if (state.isEmpty() || state.equals(str(row, "status"))) {
                list.add(row);
            }
        }
        return reply(OK, "ok", list);
    }

    /**
     * The 求片 types and the count of the user's solved requests not yet read; read "1" marks them
     * read.
     */
    private JsonObject replyCount(JsonObject user, Map<String, String> p) {
        int unread = 0;
        for (JsonObject request : user == null ? new ArrayList<JsonObject>() : asks.getOrDefault(uid(user), new ArrayList<>())) {
            if (solvedBy(request) != null && !request.get("read").getAsBoolean()) {
                unread++;
                request.addProperty("read", "1".equals(p.get("read")));
            }
        }
        JsonObject data = new JsonObject();
        data.add("ask_type", config.get("ask_types"));
        data.addProperty("count", unread);
        return reply(OK, "ok", data);
    }


    private static List<JsonObject> jsonList(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    /**
     * Copies of the titles of one type (null for all), the highest value of the numeric field
     * first.
     */
    private List<JsonObject> ranked(String newsType, String key) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject video : jsonList(videos)) {
            if (newsType == null || newsType.equals(str(video, "news_type"))) {
                rows.add(video.deepCopy());
            }
        }
        rows.sort((a, b) -> Double.compare(Double.parseDouble(str(b, key)), Double.parseDouble(str(a, key))));
        return rows;
    }

    /**
     * The titles the all-videos screen asks for: type by its name, any other field a title has
     * (cat, act, pubdate...) by what it contains, "全部" and "不限" leaving it open; base orders them
     * (最新 by release, 好评 by score, else by plays).
     */
    private JsonObject filterList(Map<String, String> p) {
        String type = p.getOrDefault("type", "全部");
        for (String[] t : VIDEO_TYPES) {
            type = type.equals(t[1]) ? t[0] : type;
        }
        String base = p.getOrDefault("base", "");
        List<JsonObject> rows = ranked(type.equals("全部") ? null : type, base.equals("最新") ? "online_time" : base.equals("好评") ? "score" : "read_count");
        rows.removeIf(video -> p.entrySet().stream().anyMatch(f -> !f.getKey().equals("type") && video.has(f.getKey())
                && !isEmpty(f.getValue()) && !f.getValue().equals("全部") && !f.getValue().equals("不限") && !str(video, f.getKey()).contains(f.getValue())));
        JsonObject data = new JsonObject();
        data.add("list", slice(rows, pageStart(p)));
        return reply(OK, "ok", data);
    }

    /**
     * A channel tab's sections: its most played titles as one row (style "1").
     */
    private JsonObject columnSections(Map<String, String> p) {
        JsonArray top = new JsonArray();
        for (JsonObject video : ranked(p.get("column_id"), "read_count")) {
            video.addProperty("showType", 101);
            top.add(video);
        }
        JsonArray sections = new JsonArray();
        if (top.size() > 0) {
            JsonObject section = new JsonObject();
            section.addProperty("name", "热播榜");
            section.addProperty("column_id", p.get("column_id"));
            section.addProperty("style", "1");
            section.add("tv_list", top);
            sections.add(section);
        }
        return reply(OK, "ok", sections);
    }

    /**
     * A channel tab's titles, newest first, paged.
     */
    private JsonObject columnList(Map<String, String> p) {
        JsonObject data = new JsonObject();
        data.add("list", slice(ranked(p.get("column_id"), "online_time"), pageStart(p)));
        return reply(OK, "ok", data);
    }

    /**
     * A title's page for a title with no video: its details, cast, and first page of comments.
     */
    private JsonObject doubanDetail(Map<String, String> p) {
        JsonObject video = video(p.get("tv_id"));
        if (video == null) {
            return reply(REFUSED, "影片不存在", null);
        }
        JsonObject data = video.deepCopy();
        JsonArray cast = new JsonArray();
        for (String name : str(video, "act").split(",")) {
            if (!name.isEmpty()) {
                JsonObject actor = new JsonObject();
                actor.addProperty("name", name);
                actor.addProperty("img", "");
                cast.add(actor);
            }
        }
        data.add("act", cast);
        data.add("images", new JsonArray());
        data.add("comments", doubanComments(str(video, "news_id"), 0));
        return reply(OK, "ok", data);
    }

    /**
     * The title's comments, newest first, after the one whose index is lastIndex (0 from the
     * start), a page at a time.
     */
    private JsonArray doubanComments(String newsId, int lastIndex) {
        List<JsonObject> rows = commentsWhere("news_id", newsId == null ? "" : newsId);
        List<JsonObject> page = new ArrayList<>();
        for (int i = Math.max(0, lastIndex); i < rows.size(); i++) {
            JsonObject c = new JsonObject();
            c.addProperty("index", i + 1);
            c.addProperty("nickname", str(rows.get(i), "nickname"));
            c.addProperty("head_img", str(rows.get(i), "headimage"));
            c.addProperty("content", str(rows.get(i), "content"));
            c.addProperty("comment_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(Long.parseLong(str(rows.get(i), "comment_time")) * 1000)));
            page.add(c);
        }
        return slice(page, 0);
    }

    /**
     * The search page's hot lists: per type, its titles by plays.
     */
    private JsonObject hotWords() {
        JsonArray tabs = new JsonArray();
        for (String[] type : VIDEO_TYPES) {
            JsonArray words = new JsonArray();
            for (JsonObject video : ranked(type[0], "read_count")) {
                JsonObject word = new JsonObject();
                word.addProperty("title", str(video, "title"));
                words.add(word);
            }
            if (words.size() > 0) {
                JsonObject tab = new JsonObject();
                tab.addProperty("title", type[1]);
                tab.add("list", words);
                tabs.add(tab);
            }
        }
        return reply(OK, "ok", tabs);
    }

    /**
     * The short clips (of one type when asked), paged; the first page also names the live rooms
     * placed among them (room_list, each at its index).
     */
    private JsonObject shortMovies(Map<String, String> p) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject movie : jsonList(movies)) {
            if (!p.containsKey("type") || p.get("type").equals(str(movie, "type"))) {
                JsonObject row = movie.deepCopy();
                row.remove("play_url");
                JsonObject share = new JsonObject();
                share.addProperty("title", str(movie, "video_title"));
                share.addProperty("desc", str(movie, "news_title"));
                share.addProperty("img", str(movie, "video_img"));
                share.addProperty("url", config.getAsJsonObject("share").get("url").getAsString());
                share.addProperty("news_id", str(movie, "news_id"));
                row.add("share_info", share);
                rows.add(row);
            }
        }
        JsonArray roomList = new JsonArray();
        for (JsonObject room : jsonList(rooms.getAsJsonArray("hot"))) {
            if (room.has("index") && pageStart(p) == 0) {
                roomList.add(room);
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", slice(rows, pageStart(p)));
        data.addProperty("pageCount", Math.max(1, (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE));
        data.add("room_list", roomList);
        return reply(OK, "ok", data);
    }

    private JsonObject moviePlay(Map<String, String> p) {
        for (JsonObject movie : jsonList(movies)) {
            if (str(movie, "id").equals(p.get("id"))) {
                JsonObject data = new JsonObject();
                data.add("play_url", movie.get("play_url"));
                return reply(OK, "ok", data);
            }
        }
        return reply(REFUSED, "视频不存在", null);
    }

    private JsonObject liveChannel(String vid) {
        for (JsonObject menu : jsonList(live)) {
            for (JsonObject channel : jsonList(menu.getAsJsonArray("sub_menu_list"))) {
                if (str(channel, "vid").equals(vid)) {
                    return channel;
                }
            }
        }
        return null;
    }

    /**
     * The channel menus, each channel marked collected (is_collect 1) as the user left it.
     */
    private JsonObject liveList(JsonObject user) {
        List<String> collected = user == null ? new ArrayList<>() : liveCollects.getOrDefault(uid(user), new ArrayList<>());
        JsonArray menus = live.deepCopy();
        for (JsonObject menu : jsonList(menus)) {
            for (JsonObject channel : jsonList(menu.getAsJsonArray("sub_menu_list"))) {
                channel.remove("play_url");
                channel.remove("def_info");
                channel.addProperty("is_collect", collected.contains(str(channel, "vid")) ? 1 : 0);
            }
        }
        JsonObject data = new JsonObject();
        data.add("menu_list", menus);
        return reply(OK, "ok", data);
    }

    private JsonObject liveInfo(Map<String, String> p) {
        JsonObject channel = liveChannel(p.get("vid"));
        if (channel == null) {
            return reply(REFUSED, "频道不存在", null);
        }
        JsonObject data = channel.deepCopy();
        data.remove("now");
        return reply(OK, "ok", data);
    }

    /**
     * type 1 collects the channel, 2 drops it.
     */
    private JsonObject liveCollect(JsonObject user, Map<String, String> p) {
        String vid = p.get("vid");
        if (liveChannel(vid) == null) {
            return reply(REFUSED, "频道不存在", null);
        }
        List<String> collected = liveCollects.computeIfAbsent(uid(user), k -> new ArrayList<>());
        collected.remove(vid);
        if ("1".equals(p.get("type"))) {
            collected.add(vid);
        }
        JsonObject data = new JsonObject();
        data.addProperty("is_collect", collected.contains(vid) ? 1 : 0);
        return reply(OK, "1".equals(p.get("type")) ? "收藏成功" : "已取消收藏", data);
    }

    /**
     * Reads the playable address (the first .m3u8 or .mp4 link) out of the source page the app
     * fetched (content); data is {"video": {"url"}}, AES-encrypted under the config's aes_key as
     * the app's AESKeyResponseCallback reads it.
     */
    private JsonObject hostList(Map<String, String> p) {
        Matcher link = Pattern.compile("https?://[^\\s\"'<>]+?\\.(m3u8|mp4)").matcher(p.getOrDefault("content", ""));
        if (!link.find()) {
            return reply(REFUSED, "解析失败", null);
        }
        JsonObject video = new JsonObject();
        video.addProperty("url", link.group());
        JsonObject data = new JsonObject();
        data.add("video", video);
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(config.get("aes_key").getAsString().getBytes(StandardCharsets.UTF_8), "AES"));
            String sealed = Base64.getEncoder().encodeToString(cipher.doFinal(data.toString().getBytes(StandardCharsets.UTF_8)));
            return reply(OK, "ok", new JsonPrimitive(sealed));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- helpers ----

    private static JsonObject reply(int code, String msg, JsonElement data) {
        JsonObject r = new JsonObject();
        r.addProperty("code", code);
        r.addProperty("msg", msg);
        r.add("data", data);
        return r;
    }

    private String decrypt(String base64) {
        if (isEmpty(base64)) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            byte[] key = config.get("aes_key").getAsString().getBytes(StandardCharsets.UTF_8);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
            return new String(cipher.doFinal(Base64.getDecoder().decode(base64)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static double money(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsString() : null;
    }

    private static int parseInt(String text, int fallback) {
        try {
            return Integer.parseInt(text);
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static String read(Path file) throws IOException {
        return new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
    }
}

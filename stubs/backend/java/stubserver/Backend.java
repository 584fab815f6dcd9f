/*
 * Backend stand-in: a small working replacement for the app's HTTP backend (the server behind
 * NetConfig.BASE_URL, "http://backend.example/api/"), which cannot be had here. It serves every
 * POST /api/<Controller>/<action> the app calls (routes match case-insensitively), keeps all state
 * in memory (State.java), and replies HTTP 200 with the app's envelope {code, msg, data}:
 * code 1 success, 99 wrong uid/token, 0 failure (a failed send-code), 2 "not a salesman yet".
 * Back-office content (agreements, banners, icons, topics, categories, help, area tree) comes from
 * backend-data.json on the class path. Uploads are kept in memory and served at GET /uploads/<name>,
 * the pictures named in the data file (resources/backend-static/) at GET /static/<name>.
 *
 * Stand-ins for outside services:
 * - SMS gateway: codes are generated per (phone, type), kept, checked, and printed on System.out.
 * - Back-office review of salesman applications: an application is approved at once (said on the
 *   console).
 * - Geocoder: there is none. Distance between two addresses (province/city/district names) is:
 *   same district 5 km, same city 20 km, same province 100 km, otherwise 500 km.
 *   Fees from it: visit fee price1 = 50.00; vehicle fee price2 = 2.00 per km beyond the first
 *   10 km (startKm); service fee = 10% (serviceFeeRate 0.1) of price1 + price2. The order total is
 *   price1 + price2 + serviceFee. A salesman earns price1 + price2 of each order he finishes (also of
 *   the free first inspection, which the platform pays) plus the amount of its paid add-ons.
 * - WeChat sign-in: the stand-in cannot ask WeChat's server for the user behind an auth code, so
 *   Login/wxLogin keeps a map code -> user: the same code finds the same user, a new code makes a
 *   new user.
 * - WeChat Pay: the stand-in is the billing side too. toPayOrder/toPayAddOrder/See_Order/addOrder
 *   return prepay fields signed like WeChat's (MD5 over the sorted fields and a stand-in key) and
 *   leave the order unpaid; no endpoint or method here marks a payment paid (only a test may, by
 *   changing State). See_Order/freeOrder, the free first inspection, needs no payment.
 *
 * Start: Backend.start(port) in-process (port 0 = a free port), or
 * java -Dbackend.port=8080 stubserver.Backend
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import stubserver.State.AddOn;
import stubserver.State.Clerk;
import stubserver.State.Comment;
import stubserver.State.Listing;
import stubserver.State.Order;
import stubserver.State.Quote;
import stubserver.State.User;
import stubserver.State.WalletLog;
import stubserver.State.Withdrawal;

/**
 * An in-process HTTP server whose routes all read and change one shared State under its lock and
 * answer with the {code, msg, data} envelope. The order fees come from the constants below through
 * price(), and the salesman's pay comes from finishOrder() through credit().
 */
public class Backend {

    /**
     * Fee constants for price(). For example, a distance of 100 km gives price2 = 2.00 × (100 −
     * 10) = 180.00, a service fee of (50.00 + 180.00) × 0.10 = 23.00, and a total of 253.00.
     */
    static final BigDecimal VISIT_FEE = new BigDecimal("50.00");
    static final BigDecimal PER_KM = new BigDecimal("2.00");
    static final double START_KM = 10;
    static final BigDecimal SERVICE_RATE = new BigDecimal("0.10");
    /**
     * Page size used by page(List, Req) for every paged list except the salesman list, which puts
     * all its rows on one page.
     */
    static final int PER_PAGE = 10;
    /** The stand-in merchant's WeChat Pay account; the app id is the app's (WxLogin.APP_ID). */
    static final String WX_APPID = "wx0000000000000000", WX_MCH_ID = "1900000109",
            WX_KEY = "stand-in-merchant-key-0123456789";
    /**
     * Labels for a salesman's working_age; workingAge() maps codes 1..4 to these entries, and any
     * other code to "".
     */
    static final String[] WORKING_AGE = {"1年以下", "1-3年", "3-5年", "5年以上"};

    /** The in-memory state; tests read it (and only tests may mark an order paid in it). */
    public final State state = new State();

    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * The parsed backend-data.json, read once in the constructor; routes only read it.
     */
    private final JsonObject content;
    /**
     * Every area id in the data file's area tree, at any depth, mapped to its name; filled once by
     * indexAreas().
     */
    private final Map<Integer, String> areaNames = new HashMap<>();
    /**
     * Lower-cased route to handler, so that serveApi() can match paths case-insensitively.
     */
    private final Map<String, Api> routes = new HashMap<>();
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    /**
     * Source of SMS codes, tokens, upload names and the WeChat nonce and prepay ids.
     */
    private final SecureRandom random = new SecureRandom();

    /**
     * One route handler: it gets the parsed request and returns the envelope; it throws Fail to
     * answer with an error envelope.
     */
    interface Api {
        Map<String, Object> call(Req r);
    }

    /** One request: its parameters, the uploaded file if any, and the signed-in user if any. */
    static class Req {
        /**
         * Form, query and multipart text fields. When the query string and the body carry the same
         * key, the query value wins, because it is parsed last.
         */
        final Map<String, String> p = new HashMap<>();
        byte[] file;
        String fileName;
        /**
         * Set by serveApi() only when uid and token match a stored user; auth() routes refuse the
         * request while it is null.
         */
        User me;

        /**
         * A missing key reads as "" and values are trimmed, so handlers can compare and test
         * emptiness without null checks.
         */
        String s(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }

        boolean has(String k) {
            return !s(k).isEmpty();
        }

        /**
         * Missing or non-numeric values read as 0. For example, "3.7" gives 3.
         */
        int i(String k) {
            return toInt(s(k));
        }

        /**
         * The value rounded half-up to 2 decimals, with 0.00 for anything unparsable. For example,
         * "12.345" gives 12.35.
         */
        BigDecimal d(String k) {
            return toDec(s(k));
        }
    }

    /** A failed call; its envelope is the reply. */
    static class Fail extends RuntimeException {
        /**
         * The envelope code: 0 for a plain failure, 99 for a missing or bad login, 2 for a user
         * who is not a salesman.
         */
        final int code;
        /**
         * The envelope's data; only isClerk() puts something in it.
         */
        final Object data;

        Fail(int code, String msg, Object data) {
            super(msg);
            this.code = code;
            this.data = data;
        }
    }

    /**
     * Standalone start. The port comes from the backend.port property and defaults to 8080.
     */
    public static void main(String[] args) throws IOException {
        Backend b = start(Integer.parseInt(System.getProperty("backend.port", "8080")));
        System.out.println("[backend] listening at " + b.baseUrl());
    }

    /**
     * Port 0 lets the system pick a free port; baseUrl() then reports the one chosen. A failure to
     * bind or to read the data file comes out unchecked.
     */
    public static Backend start(int port) {
        try {
            return new Backend(port);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The order matters: content must be loaded before indexAreas() reads its area tree, and
     * routes must be registered before server.start() lets requests in.
     */
    private Backend(int port) throws IOException {
        try (InputStream in = Backend.class.getResourceAsStream("/backend-data.json")) {
            content = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        indexAreas(content.getAsJsonArray("areas"));
        registerRoutes();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/", this::serveApi);
        // Uploaded files come by their stored name, the last path segment; an unknown name gets
        // 404 from sendFile().
        server.createContext("/uploads/", ex -> {
            byte[] bytes;
            // Reading the uploads under the state lock keeps this in step with upload(), which
            // writes them inside the serveApi() lock.
            synchronized (state) {
                bytes = state.uploads.get(lastSegment(ex.getRequestURI().getPath()));
            }
            sendFile(ex, bytes);
        });
        server.createContext("/static/", ex -> {
            // Pictures named in the data file, from the class path; a missing resource gives a
            // null stream and so a 404.
            try (InputStream in = Backend.class.getResourceAsStream("/backend-static/" + lastSegment(ex.getRequestURI().getPath()))) {
                sendFile(ex, in == null ? null : in.readAllBytes());
            }
        });
        // Each exchange runs on a pooled thread; serveApi() serialises the handlers themselves on
        // state.
        server.setExecutor(executor);
        server.start();
    }

    /**
     * The URL the app and the tests put in NetConfig.BASE_URL; every route lives under it.
     */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
    }

    public void stop() {
        // Stops at once, with no grace period for open exchanges, and then interrupts the worker
        // threads.
        server.stop(0);
        executor.shutdownNow();
    }

    // ---------------------------------------------------------------- HTTP

    private void serveApi(HttpExchange ex) throws IOException {
        // For example, "/api/Login/login" gives "Login/login", which is later lower-cased for the
        // route lookup.
        String route = ex.getRequestURI().getPath().substring("/api/".length());
        Req r = new Req();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] body = ex.getRequestBody().readAllBytes();
        if (type != null && type.startsWith("multipart/form-data")) {
            // The boundary is whatever follows "boundary=" in the header, with quotes removed.
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), r);
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), r);
        }
        if (ex.getRequestURI().getRawQuery() != null) {
            parseForm(ex.getRequestURI().getRawQuery(), r);
        }
        Map<String, Object> reply;
        // One lock around the login check and the handler means that no two handlers ever see or
        // change State at the same time.
        synchronized (state) {
            try {
                Api api = routes.get(route.toLowerCase());
                if (api == null) {
                    // An unknown route is answered with code 0 like any failed call; the HTTP
                    // status is still 200.
                    throw new Fail(0, "接口不存在: " + route, null);
                }
                // Every call that sends uid and token is checked, except the area tree, which the
                // app caches without looking at the code.
                if (r.p.containsKey("uid") && r.p.containsKey("token") && !route.equalsIgnoreCase("Saplings/allPcc")) {
                    // A stored user with a null token has never logged in, so no token can match
                    // him.
                    User u = state.users.get(r.i("uid"));
                    if (u == null || u.token == null || !u.token.equals(r.s("token"))) {
                        throw new Fail(99, "登录已失效，请重新登录", null);
                    }
                    r.me = u;
                }
                // Handlers that throw Fail become an error envelope below; the handler's own reply
                // is returned as it is.
                reply = api.call(r);
            } catch (Fail f) {
                reply = envelope(f.code, f.getMessage(), f.data);
            }
        }
        // A log line per call, showing the route and the envelope code it got.
        System.out.println("[backend] " + route + " -> code " + reply.get("code"));
        byte[] out = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        // Every API reply is HTTP 200; success or failure is only in the envelope's code.
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static void sendFile(HttpExchange ex, byte[] bytes) throws IOException {
        if (bytes == null) {
            // A length of -1 sends the 404 with no body; close() then ends the exchange.
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        String path = ex.getRequestURI().getPath().toLowerCase();
        // The type is chosen from the extension alone: .png gives image/png and everything else is
        // sent as image/jpeg.
        ex.getResponseHeaders().set("Content-Type", path.endsWith(".png") ? "image/png" : "image/jpeg");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static void parseForm(String body, Req r) {
        // Pieces split on '&'; empty ones, such as those from a leading or doubled '&', are
        // skipped.
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            // A key with no '=' gets the value "". Key and value are both URL-decoded as UTF-8, so
            // '+' becomes a space.
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            r.p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** Parts "file" (kept as bytes with its file name) and plain text fields. */
    private static void parseMultipart(byte[] body, String boundary, Req r) {
        // ISO-8859-1 maps every byte to one char, so the file bytes survive the string split.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        // Splitting on the quoted boundary leaves the preamble and the closing "--" piece without
        // a header block; the headEnd check below drops them.
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) {
                continue;
            }
            String head = part.substring(0, headEnd);
            // The value starts after the blank line that ends the part's headers; the CRLF that
            // comes before the next boundary is removed below.
            String value = part.substring(headEnd + 4);
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            String name = headerParam(head, "name");
            String fileName = headerParam(head, "filename");
            // Returning the ISO-8859-1 string to bytes gives back exactly the bytes that were
            // received.
            byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
            if (fileName != null) {
                // A file part overwrites any earlier one, so a request keeps only its last file.
                r.file = bytes;
                // The file name arrives as UTF-8 bytes; re-decoding them restores names that are
                // not ASCII.
                r.fileName = new String(fileName.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            } else if (name != null) {
                // Text fields are decoded as UTF-8, as the form parser does.
                r.p.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static String headerParam(String head, String key) {
        // The required ';' or space before the key keeps "name" from matching inside "filename".
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    // ---------------------------------------------------------------- helpers

    static Map<String, Object> obj(Object... kv) {
        // A LinkedHashMap keeps the keys in the order given, so the JSON fields come out in that
        // order. Arguments alternate key, value.
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    static Map<String, Object> envelope(int code, String msg, Object data) {
        return obj("code", code, "msg", msg, "data", data);
    }

    static Map<String, Object> ok(String msg, Object data) {
        return envelope(1, msg, data);
    }

    static Fail fail(String msg) {
        return new Fail(0, msg, null);
    }

    static int toInt(String s) {
        try {
            // Parsing as a double first lets decimal strings through, truncated toward zero; ""
            // and text that is not a number throw and give 0.
            return (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static BigDecimal toDec(String s) {
        try {
            return new BigDecimal(s.trim()).setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            // Failures still have scale 2, so money() and comparisons behave as they do for parsed
            // values.
            return BigDecimal.ZERO.setScale(2);
        }
    }

    static String money(BigDecimal d) {
        return d.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static String time(long t) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t));
    }

    /** Display time of a listing: 刚刚 / N分钟前 / N小时前 / N天前. */
    static String ago(long t) {
        // Whole minutes elapsed. For example, 90 minutes gives "1小时前", and 3000 minutes (over two
        // days) gives "2天前".
        long min = (System.currentTimeMillis() - t) / 60000;
        if (min < 1) {
            return "刚刚";
        } else if (min < 60) {
            return min + "分钟前";
        } else if (min < 24 * 60) {
            return (min / 60) + "小时前";
        }
        return (min / (24 * 60)) + "天前";
    }

    static boolean isToday(long t) {
        // Compares calendar days in the system's time zone; clerkHall() uses this for its daily
        // counts.
        return new Date(t).toInstant().atZone(ZoneId.systemDefault()).toLocalDate().equals(LocalDate.now());
    }

    static String lastSegment(String path) {
        // For example, "/uploads/avatar_ab.png" gives "avatar_ab.png".
        return path.substring(path.lastIndexOf('/') + 1);
    }

    static List<String> tokens(String joined) {
        List<String> list = new ArrayList<>();
        // Blank and empty entries are dropped, so "a, ,b," gives [a, b], and "" gives an empty
        // list.
        for (String s : joined.split(",")) {
            if (!s.trim().isEmpty()) {
                list.add(s.trim());
            }
        }
        return list;
    }

    /** A paged object as the app's SupperListBean reads it. */
    static Map<String, Object> page(List<?> all, int page, int perPage) {
        // Pages start at 1; 0 or a missing page is treated as 1.
        page = Math.max(page, 1);
        // Both bounds are clamped to the list size. For example, 23 rows on page 3 of 10 gives
        // rows 20..22; page 5 gives an empty slice rather than an error.
        int from = Math.min((page - 1) * perPage, all.size());
        int to = Math.min(from + perPage, all.size());
        // last_page is the ceiling of size over per-page and never below 1. For example, 23 rows
        // give 3, and an empty list gives 1.
        return obj("data", new ArrayList<>(all.subList(from, to)), "total", all.size(),
                "last_page", Math.max(1, (all.size() + perPage - 1) / perPage), "per_page", perPage,
                "current_page", page);
    }

    static Map<String, Object> page(List<?> all, Req r) {
        return page(all, r.i("page"), PER_PAGE);
    }

    String host() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The display URL of an uploaded file; "" when there is none. */
    String fileUrl(String token) {
        // Stored names are turned into URLs only when replying, so State holds bare names and the
        // app sends bare names back.
        return token == null || token.isEmpty() ? "" : host() + "uploads/" + token;
    }

    String staticUrl(String name) {
        return host() + "static/" + name;
    }

    private void indexAreas(JsonArray nodes) {
        for (JsonElement e : nodes) {
            JsonObject o = e.getAsJsonObject();
            // Ids are taken from the city_id field at every level, so provinces, cities and
            // counties share one id space.
            areaNames.put(o.get("city_id").getAsInt(), o.get("name").getAsString());
            if (o.has("son")) {
                indexAreas(o.getAsJsonArray("son"));
            }
        }
    }

    String area(int id) {
        // Unknown ids, including 0 when no area was chosen, read as "".
        return areaNames.getOrDefault(id, "");
    }

    private String randomHex(int bytes) {
        // Gives 2 × bytes hex characters. For example, randomHex(16) gives a 32-character token.
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    User user(int id) {
        return state.users.get(id);
    }

    String str(JsonObject o, String k) {
        return o.has(k) ? o.get(k).getAsString() : "";
    }

    // ---------------------------------------------------------------- routes

    private void reg(String path, Api api) {
        // Paths are stored lower-cased, matching the lower-cased lookup in serveApi().
        routes.put(path.toLowerCase(), api);
    }

    /** A route that needs a signed-in user (the app always sends uid and token to it). */
    private void auth(String path, Api api) {
        // r.me is only set when serveApi() has matched uid and token, so an anonymous call and a
        // bad token both end in code 99 here, the bad one earlier.
        reg(path, r -> {
            if (r.me == null) {
                throw new Fail(99, "请先登录", null);
            }
            return api.call(r);
        });
    }

    private void registerRoutes() {
        reg("Login/sendPhoneCode", this::sendPhoneCode);
        reg("Login/register", this::register);
        reg("Login/login", this::login);
        reg("Login/wxLogin", this::wxLogin);
        auth("Login/bindPhone", this::bindPhone);
        reg("Login/forgetPwd", this::forgetPwd);
        reg("Login/selAgreement", this::selAgreement);
        reg("Login/upload", this::upload);
        auth("Index/index", this::index);
        auth("Users/center", this::center);
        auth("Users/userUpdate", this::userUpdate);
        auth("Users/updPhone", this::updPhone);
        auth("Users/updPwd", this::updPwd);
        auth("Users/applyClerk", this::applyClerk);
        auth("Users/collect", r -> myListings(r, state.favourites));
        auth("Users/seeHistory", r -> myListings(r, state.history));
        // Left open, and also exempt from the token check in serveApi(), so the area tree answers
        // even with a stale login.
        reg("Saplings/allPcc", r -> ok("", content.getAsJsonArray("areas")));
        auth("Saplings/lists", r -> ok("", page(rows(find(r.i("type"), null)), r)));
        auth("Saplings/selList", r -> ok("", page(rows(find(r.i("type"), r.s("word"))), r)));
        auth("Saplings/sdetail", this::sdetail);
        auth("Saplings/addCollect", this::addCollect);
        auth("Saplings/delCollect", r -> delMine(r, state.favourites, true));
        // The lower-case "saplings" does not matter, because routes are matched
        // case-insensitively.
        auth("saplings/delSeeHis", r -> delMine(r, state.history, false));
        auth("Saplings/addSapling", this::addSapling);
        auth("Saplings/updSapling", this::updSapling);
        auth("Saplings/updStatus", this::updStatus);
        auth("Saplings/myLists", this::myLists);
        auth("Saplings/myAllLists", this::myAllLists);
        auth("Saplings/addQuote", this::addQuote);
        auth("Saplings/selQuote", this::selQuote);
        auth("Recommend/recPlant", r -> ok("", page(rows(promoted()), r)));
        auth("Recommend/recTopic", r -> ok("", page(topics(), r)));
        auth("Recommend/topicDetail", this::topicDetail);
        auth("Recommend/recClassify", r -> ok("", page(categories(), r)));
        auth("Recommend/classifyDetail", r -> ok("", page(rows(byClass(r.i("classify_id"))), r)));
        reg("Helps/lists", this::helps);
        reg("Helps/helpDet", this::helpDet);
        auth("Clerks/is_clerk", this::isClerk);
        auth("Clerks/lists", this::clerkList);
        auth("Clerks/searchClerk", this::searchClerk);
        auth("Clerks/clerkInfo", this::clerkInfo);
        auth("Clerks/clerk_order", this::clerkHall);
        auth("Clerks/addCom", this::addCom);
        auth("See_Order/calculate", this::calculate);
        auth("See_Order/addOrder", this::addOrder);
        auth("See_Order/freeOrder", this::freeOrder);
        auth("See_Order/toPayOrder", this::toPayOrder);
        auth("See_Order/toPayAddOrder", this::toPayAddOrder);
        auth("See_Order/orderList", this::orderList);
        auth("See_Order/delOrder", this::delOrder);
        auth("See_Order/orderInfo", this::orderInfo);
        auth("See_Order/clerkOrderList", this::clerkOrderList);
        auth("See_Order/clerkOrderInfo", this::clerkOrderInfo);
        auth("Order/receiveOrder", this::receiveOrder);
        auth("Order/refuseOrder", this::refuseOrder);
        auth("Order/finishOrder", this::finishOrder);
        auth("Order/addOrder", this::addAddOn);
        auth("User_Wallets/getWalletLog", this::walletLog);
        auth("User_Wallets/UserWithdrawCash", this::withdraw);
    }

    // ---------------------------------------------------------------- Login

    /** Types: "0" SMS login, "1" register, "2" forgot password, "3" salesman application, "4" change/bind phone. */
    private Map<String, Object> sendPhoneCode(Req r) {
        String phone = r.s("phone"), type = r.s("type");
        // Only 11-digit numbers beginning with 1 pass, so every later code check is on a phone of
        // that form.
        if (!phone.matches("1\\d{10}")) {
            throw fail("手机号格式不正确");
        }
        User owner = state.userByPhone(phone);
        if (type.equals("1") && owner != null) {
            throw fail("该手机号已注册");
        }
        if ((type.equals("0") || type.equals("2")) && owner == null) {
            throw fail("该手机号未注册");
        }
        if (type.equals("4") && owner != null) {
            throw fail("该手机号已被使用");
        }
        // Always 6 digits, with zero padding. For example, 42 gives "000042".
        String code = String.format("%06d", random.nextInt(1000000));
        // Keyed "phone#type", so codes of different types live side by side, and a new send of the
        // same type replaces the earlier code.
        state.smsCodes.put(phone + "#" + type, code);
        System.out.println("[backend] SMS to " + phone + " (type " + type + "): code " + code);
        return ok("验证码已发送", null);
    }

    /** True when the code is the one sent to the phone for the type; a matching code is used up. */
    private boolean useCode(String phone, String type, String code) {
        String key = phone + "#" + type;
        // An empty code never matches, and a matching code is removed, so each code works once.
        if (!code.isEmpty() && code.equals(state.smsCodes.get(key))) {
            state.smsCodes.remove(key);
            return true;
        }
        return false;
    }

    private Map<String, Object> register(Req r) {
        String phone = r.s("phone");
        if (state.userByPhone(phone) != null) {
            throw fail("该手机号已注册");
        }
        // Checked after the duplicate check, so a failed registration of a taken phone leaves its
        // code unspent.
        if (!useCode(phone, "1", r.s("code"))) {
            throw fail("验证码错误");
        }
        if (r.s("password").isEmpty()) {
            throw fail("请输入密码");
        }
        User u = newUser(phone, r.s("password"));
        // For example, "13800001234" gives a name ending in "1234"; the code check above means the
        // phone has the 11 digits this needs.
        u.name = "用户" + phone.substring(phone.length() - 4);
        return ok("注册成功", null);
    }

    private User newUser(String phone, String password) {
        User u = new User();
        // Users share the id counter with every other record that State.newId() numbers.
        u.id = state.newId();
        u.phone = phone;
        u.password = password;
        u.createTime = System.currentTimeMillis();
        state.users.put(u.id, u);
        return u;
    }

    /** Phone + password, or phone + SMS code (type "0"). A new token is issued at each login. */
    private Map<String, Object> login(Req r) {
        User u = state.userByPhone(r.s("phone"));
        if (u == null) {
            throw fail("该手机号未注册");
        }
        // A password, if sent, decides the login alone. Otherwise the type "0" SMS code must
        // match, and it is then spent.
        if (r.has("password")) {
            if (!r.s("password").equals(u.password)) {
                throw fail("密码错误");
            }
        } else if (!useCode(u.phone, "0", r.s("code"))) {
            throw fail("验证码错误");
        }
        return signIn(u);
    }

    private Map<String, Object> signIn(User u) {
        // Each login replaces the token, so the previous session's token fails with code 99 from
        // then on.
        u.token = randomHex(16);
        return ok("登录成功", obj("id", u.id, "token", u.token, "name", u.name, "phone", u.phone,
                "photo", fileUrl(u.photo)));
    }

    /** Stands in for WeChat's code-to-user look-up: the same code finds the same user. */
    private Map<String, Object> wxLogin(Req r) {
        String code = r.s("code");
        if (code.isEmpty()) {
            throw fail("登录失败");
        }
        Integer id = state.wxCodes.get(code);
        User u = id == null ? null : user(id);
        // An unknown code, or a code whose user is gone, makes a fresh user with no phone or
        // password; the map then sends that code back to him.
        if (u == null) {
            u = newUser("", null);
            u.name = "微信用户" + u.id;
            state.wxCodes.put(code, u.id);
        }
        return signIn(u);
    }

    /** Binds a phone (SMS code of type "1", as BindPhoneActivity asks it) to the signed-in account, with a password. */
    private Map<String, Object> bindPhone(Req r) {
        String phone = r.s("phone");
        User other = state.userByPhone(phone);
        // Re-binding the phone he already has is allowed; a phone held by anyone else is refused.
        if (other != null && other != r.me) {
            throw fail("该手机号已被使用");
        }
        if (!useCode(phone, "1", r.s("code"))) {
            throw fail("验证码错误");
        }
        r.me.phone = phone;
        if (r.has("password")) {
            r.me.password = r.s("password");
        }
        return ok("绑定成功", null);
    }

    private Map<String, Object> forgetPwd(Req r) {
        User u = state.userByPhone(r.s("phone"));
        if (u == null) {
            throw fail("该手机号未注册");
        }
        if (!useCode(u.phone, "2", r.s("code"))) {
            throw fail("验证码错误");
        }
        if (r.s("password").isEmpty()) {
            throw fail("请输入密码");
        }
        u.password = r.s("password");
        return ok("密码已重置", null);
    }

    private Map<String, Object> selAgreement(Req r) {
        JsonObject all = content.getAsJsonObject("agreements");
        // keyName picks an entry of the data file's agreements object; its value is returned as
        // stored.
        if (!all.has(r.s("keyName"))) {
            throw fail("协议不存在");
        }
        return ok("", all.get(r.s("keyName")));
    }

    /** Keeps the file; photo = the stored name (sent back later), photob = its URL. */
    private Map<String, Object> upload(Req r) {
        // A request with no file part, or an empty one, fails here.
        if (r.file == null || r.file.length == 0) {
            throw fail("请选择图片");
        }
        // The extension is taken from the client's file name and lower-cased, with .jpg when there
        // is none. For example, "IMG.PNG" gives ".png".
        String ext = r.fileName != null && r.fileName.contains(".")
                ? r.fileName.substring(r.fileName.lastIndexOf('.')).toLowerCase() : ".jpg";
        // The name parameter becomes the prefix only if it is all lowercase letters, so the stored
        // name stays a plain path segment. For example, "avatar" gives "avatar_<16 hex>.png".
        String kind = r.s("name").matches("[a-z]+") ? r.s("name") : "file";
        String name = kind + "_" + randomHex(8) + ext;
        state.uploads.put(name, r.file);
        return ok("上传成功", obj("photo", name, "photob", fileUrl(name)));
    }

    // ---------------------------------------------------------------- Index, Users

    private Map<String, Object> index(Req r) {
        List<Object> slides = new ArrayList<>();
        for (JsonElement e : content.getAsJsonArray("banners")) {
            slides.add(obj("url", staticUrl(e.getAsString())));
        }
        List<Object> icons = new ArrayList<>();
        for (JsonElement e : content.getAsJsonArray("icons")) {
            JsonObject o = e.getAsJsonObject();
            icons.add(obj("title", str(o, "title"), "icon", staticUrl(str(o, "icon"))));
        }
        // The home page shows at most the first 4 promoted listings; the full list is at
        // Recommend/recPlant.
        List<Map<String, Object>> plants = rows(promoted());
        return ok("", obj("slideShow", slides, "icon", icons,
                "plant", new ArrayList<>(plants.subList(0, Math.min(4, plants.size()))),
                "rec_topic", topics(), "rec_classify", categories()));
    }

    private Map<String, Object> center(Req r) {
        User u = r.me;
        return ok("", obj("id", u.id, "name", u.name, "photo", fileUrl(u.photo), "phone", u.phone));
    }

    private Map<String, Object> userUpdate(Req r) {
        if (r.has("name")) {
            r.me.name = r.s("name");
        }
        // The photo is always overwritten, so a call without it clears the photo, and fileUrl()
        // then gives "".
        r.me.photo = r.s("photo");
        return ok("保存成功", obj());
    }

    private Map<String, Object> updPhone(Req r) {
        String phone = r.s("phone");
        // Any registered phone is refused, even the caller's own; the code must be of type "4",
        // sent to the new phone.
        if (state.userByPhone(phone) != null) {
            throw fail("该手机号已被使用");
        }
        if (!useCode(phone, "4", r.s("code"))) {
            throw fail("验证码错误");
        }
        r.me.phone = phone;
        return ok("手机号已修改", null);
    }

    private Map<String, Object> updPwd(Req r) {
        if (!r.s("password").equals(r.me.password)) {
            throw fail("原密码错误");
        }
        // An empty new password fails with the same message as a mismatch.
        if (r.s("newPwd").isEmpty() || !r.s("newPwd").equals(r.s("reNewPwd"))) {
            throw fail("两次输入的新密码不一致");
        }
        r.me.password = r.s("newPwd");
        return ok("密码已修改", null);
    }

    /**
     * Creates or updates the salesman application. The review is the back office's; the stand-in
     * approves at once.
     */
    private Map<String, Object> applyClerk(Req r) {
        // The code is the type "3" one, sent to the contact phone given in the application, not to
        // the account's phone.
        if (!useCode(r.s("uphone"), "3", r.s("code"))) {
            throw fail("验证码错误");
        }
        // One record per user: a second application rewrites the same record and keeps its id and
        // creation time.
        Clerk c = state.clerkOf(r.me.id);
        if (c == null) {
            c = new Clerk();
            c.id = state.newId();
            c.uid = r.me.id;
            c.createTime = System.currentTimeMillis();
            state.clerks.put(c.id, c);
        }
        c.truename = r.s("truename");
        c.uphone = r.s("uphone");
        c.idcard = r.s("idcard");
        c.school = r.s("school");
        c.major = r.s("major");
        c.workingAge = r.i("working_age");
        c.introduce = r.s("introduce");
        c.certification = r.s("certification");
        c.province = r.i("province");
        c.city = r.i("city");
        c.county = r.i("county");
        // Status 1 is what myClerk(), clerkList() and searchClerk() require, so the applicant
        // works as a salesman at once.
        c.status = 1;
        System.out.println("[backend] salesman application #" + c.id + " of user " + r.me.id
                + " approved at once (stand-in for the back-office review)");
        return ok("申请已提交，审核已通过", obj());
    }

    // ---------------------------------------------------------------- listings

    /** Active listings of a type, newest first, optionally matching a word in name or desc. */
    private List<Listing> find(int type, String word) {
        List<Listing> list = new ArrayList<>();
        for (Listing l : state.listings.values()) {
            // Only status 1 listings are found. A null word skips the name and description test;
            // "" passes every listing, since contains("") holds.
            if (l.type == type && l.status == 1
                    && (word == null || l.name.contains(word) || l.desc.contains(word))) {
                list.add(l);
            }
        }
        Collections.reverse(list);
        return list;
    }

    /**
     * Promoted plants: active sale listings matching the data file's promoted word (all when it is
     * empty), most viewed first.
     */
    private List<Listing> promoted() {
        List<Listing> list = find(1, str(content.getAsJsonObject("promoted"), "word"));
        // Descending watch count; the list sort is stable, so ties keep find()'s newest-first
        // order.
        list.sort((a, b) -> b.watchnum - a.watchnum);
        return list;
    }

    private List<Listing> byClass(int classid) {
        List<Listing> list = new ArrayList<>();
        for (Listing l : find(1, null)) {
            if (l.classid == classid) {
                list.add(l);
            }
        }
        return list;
    }

    private int quoteCount(int sid) {
        int n = 0;
        for (Quote q : state.quotes.values()) {
            if (q.sid == sid) {
                n++;
            }
        }
        return n;
    }

    /** A listing as every list reads it (BussBean, MyQiuGouListBean, ModelSaplingBean, PlantBean...). */
    private Map<String, Object> row(Listing l) {
        // The short form: province, city and county come as names, imgs as the URL of the first
        // image only or "", and quote as the number of quotes.
        return obj("id", l.id, "uid", l.uid, "type", l.type, "name", l.name, "num", l.num, "price", l.price,
                "desc", l.desc, "imgs", l.imgs.isEmpty() ? "" : fileUrl(l.imgs.get(0)),
                "province", area(l.province), "city", area(l.city), "county", area(l.county), "site", l.site,
                "classid", l.classid, "classname", l.classname, "status", l.status, "watchnum", l.watchnum,
                "collectnum", l.collectnum, "quote", quoteCount(l.id), "time", ago(l.createTime),
                "create_time", time(l.createTime));
    }

    private List<Map<String, Object>> rows(List<Listing> list) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Listing l : list) {
            rows.add(row(l));
        }
        return rows;
    }

    private Listing listing(int sid) {
        Listing l = state.listings.get(sid);
        if (l == null) {
            throw fail("信息不存在");
        }
        return l;
    }

    private Listing mine(Req r) {
        Listing l = listing(r.i("sid"));
        if (l.uid != r.me.id) {
            throw fail("只能修改自己发布的信息");
        }
        return l;
    }

    /** Reads one listing; records the view in the caller's history and counts it. */
    private Map<String, Object> sdetail(Req r) {
        Listing l = listing(r.i("sid"));
        // Removing before adding moves a re-viewed listing to the end of the ordered set, so
        // myListings(), which reverses the set, shows it first.
        LinkedHashSet<Integer> seen = state.history.computeIfAbsent(r.me.id, k -> new LinkedHashSet<>());
        seen.remove(l.id);
        seen.add(l.id);
        // Every call counts as a view, including the owner's own and repeated ones.
        l.watchnum++;
        User owner = user(l.uid);
        List<Object> imgs = new ArrayList<>();
        for (String t : l.imgs) {
            imgs.add(obj("url", t, "allurl", fileUrl(t)));
        }
        List<Object> similar = new ArrayList<>();
        for (Listing s : find(l.type, null)) {
            // Up to 6 other listings of the same type and class, in find()'s newest-first order.
            if (s.id != l.id && s.classid == l.classid && similar.size() < 6) {
                similar.add(obj("id", s.id, "name", s.name, "price", s.price,
                        "imgs", s.imgs.isEmpty() ? "" : fileUrl(s.imgs.get(0)), "desc", s.desc));
            }
        }
        List<Object> quotes = new ArrayList<>();
        for (Quote q : state.quotes.values()) {
            if (q.sid == l.id) {
                // Prepending reverses the quotes map's order.
                quotes.add(0, quote(q, false));
            }
        }
        Map<String, Object> d = row(l);
        // These keys replace row()'s: province, city and county become ids with separate *name
        // fields, and imgs becomes a list of {url, allurl} objects.
        d.putAll(obj("province", l.province, "city", l.city, "county", l.county, "proname", area(l.province),
                "cityname", area(l.city), "countyname", area(l.county),
                "isCollect", state.favourites.getOrDefault(r.me.id, new LinkedHashSet<>()).contains(l.id) ? 1 : 0,
                "uname", owner.name, "uphone", owner.phone, "uphoto", fileUrl(owner.photo), "imgs", imgs,
                "slist", similar, "quoteNum", quotes.size(), "quotes", quotes));
        return ok("", d);
    }

    private Map<String, Object> addCollect(Req r) {
        Listing l = listing(r.i("sid"));
        // Set.add is false for a listing already saved, so collectnum rises once per user however
        // often this is called.
        if (state.favourites.computeIfAbsent(r.me.id, k -> new LinkedHashSet<>()).add(l.id)) {
            l.collectnum++;
        }
        return ok("收藏成功", null);
    }

    /** Favourites or history: type 0 (or none) removes sid, type 1 clears all of listing type stype. */
    private Map<String, Object> delMine(Req r, Map<Integer, LinkedHashSet<Integer>> store, boolean favourites) {
        LinkedHashSet<Integer> set = store.computeIfAbsent(r.me.id, k -> new LinkedHashSet<>());
        List<Integer> gone = new ArrayList<>();
        // type 1 removes every saved listing of type stype; any other type removes only sid, and
        // only if it is in the set.
        if (r.i("type") == 1) {
            for (int sid : set) {
                if (state.listings.get(sid).type == r.i("stype")) {
                    gone.add(sid);
                }
            }
        } else if (set.contains(r.i("sid"))) {
            gone.add(r.i("sid"));
        }
        for (int sid : gone) {
            set.remove(sid);
            if (favourites) {
                // Only entries really removed are counted down, mirroring addCollect()'s count up.
                state.listings.get(sid).collectnum--;
            }
        }
        return ok(favourites ? "已取消收藏" : "已删除", null);
    }

    /** My favourites or my history of one listing type, most recent first. */
    private Map<String, Object> myListings(Req r, Map<Integer, LinkedHashSet<Integer>> store) {
        List<Listing> list = new ArrayList<>();
        for (int sid : store.getOrDefault(r.me.id, new LinkedHashSet<>())) {
            Listing l = state.listings.get(sid);
            if (l.type == r.i("type")) {
                // Prepending turns the oldest-first set into most recent first, before paging.
                list.add(0, l);
            }
        }
        return ok("", page(rows(list), r));
    }

    private String className(int classid) {
        for (JsonElement e : content.getAsJsonArray("categories")) {
            // A classid with no category in the data file gives an empty classname.
            if (e.getAsJsonObject().get("id").getAsInt() == classid) {
                return str(e.getAsJsonObject(), "title");
            }
        }
        return "";
    }

    private void fill(Listing l, Req r) {
        if (r.s("name").isEmpty()) {
            throw fail("请输入名称");
        }
        // At most 9 digits, so parseInt below cannot overflow: 999999999 is under the int maximum
        // of 2147483647.
        if (!r.s("num").matches("\\d{1,9}")) {
            throw fail("请输入正确的数量");
        }
        l.name = r.s("name");
        l.num = Integer.parseInt(r.s("num"));
        // Price is kept as the text given; it is never parsed.
        l.price = r.s("price");
        l.desc = r.s("desc");
        l.province = r.i("province");
        l.city = r.i("city");
        l.county = r.i("county");
        l.site = r.s("site");
        // imgs and classid change only when the key is sent, so an update without them keeps the
        // old values. Every other field is overwritten, with "" or 0 when missing.
        if (r.p.containsKey("imgs")) {
            l.imgs = tokens(r.s("imgs"));
        }
        if (r.p.containsKey("classid")) {
            l.classid = r.i("classid");
            l.classname = className(l.classid);
        }
    }

    private Map<String, Object> addSapling(Req r) {
        Listing l = new Listing();
        // Any type other than 1 is stored as 0; type 1 listings also need at least one image.
        l.type = r.i("type") == 1 ? 1 : 0;
        fill(l, r);
        if (l.type == 1 && l.imgs.isEmpty()) {
            throw fail("请上传图片");
        }
        // The id is drawn only after validation, so a rejected listing is never stored.
        l.id = state.newId();
        l.uid = r.me.id;
        l.createTime = System.currentTimeMillis();
        state.listings.put(l.id, l);
        return ok("发布成功", null);
    }

    private Map<String, Object> updSapling(Req r) {
        fill(mine(r), r);
        return ok("修改成功", null);
    }

    private Map<String, Object> updStatus(Req r) {
        // Any status other than 1 sets 0; find() and the public lists skip status 0 listings.
        mine(r).status = r.i("status") == 1 ? 1 : 0;
        return ok(r.i("status") == 1 ? "已重新发布" : "已下架", null);
    }

    private List<Listing> myOwn(int uid, int type, int status) {
        List<Listing> list = new ArrayList<>();
        for (Listing l : state.listings.values()) {
            if (l.uid == uid && l.type == type && l.status == status) {
                list.add(0, l);
            }
        }
        return list;
    }

    private Map<String, Object> myLists(Req r) {
        List<Map<String, Object>> ended = rows(myOwn(r.me.id, r.i("type"), 0));
        List<Map<String, Object>> active = rows(myOwn(r.me.id, r.i("type"), 1));
        // lista holds up to 6 ended (status 0) listings and listb up to 6 active ones, each newest
        // first.
        return ok("", obj("lista", new ArrayList<>(ended.subList(0, Math.min(6, ended.size()))),
                "listb", new ArrayList<>(active.subList(0, Math.min(6, active.size())))));
    }

    private Map<String, Object> myAllLists(Req r) {
        // Any status other than 1 lists the ended listings.
        return ok("", page(rows(myOwn(r.me.id, r.i("type"), r.i("status") == 1 ? 1 : 0)), r));
    }

    // ---------------------------------------------------------------- quotes

    private Map<String, Object> addQuote(Req r) {
        Listing l = listing(r.i("sid"));
        // Quotes are only taken on an active listing of type 0; type 1 listings refuse them with
        // the same message.
        if (l.type != 0 || l.status != 1) {
            throw fail("该求购已结束");
        }
        if (r.s("price").isEmpty()) {
            throw fail("请输入报价");
        }
        Quote q = new Quote();
        q.id = state.newId();
        q.sid = l.id;
        q.uid = r.me.id;
        q.type = r.s("type");
        q.province = r.i("province");
        q.city = r.i("city");
        q.county = r.i("county");
        q.address = r.s("address");
        q.price = r.s("price");
        q.imgs = tokens(r.s("imgs"));
        q.createTime = System.currentTimeMillis();
        state.quotes.put(q.id, q);
        return ok("报价成功", null);
    }

    /** A quote; imgs as a list of URLs in the detail (selQuote), left out of the short rows. */
    private Map<String, Object> quote(Quote q, boolean detail) {
        User u = user(q.uid);
        // Quote type "1" gets one label and every other value the other; the area ids are turned
        // into names.
        Map<String, Object> m = obj("id", q.id, "sid", q.sid, "uid", q.uid, "uname", u.name, "uphone", u.phone,
                "uphoto", fileUrl(u.photo), "type", q.type.equals("1") ? "下车价" : "上车价", "price", q.price,
                "province", area(q.province), "city", area(q.city), "county", area(q.county),
                "address", q.address, "create_time", time(q.createTime));
        if (detail) {
            List<String> imgs = new ArrayList<>();
            for (String t : q.imgs) {
                imgs.add(fileUrl(t));
            }
            m.put("imgs", imgs);
        }
        return m;
    }

    private Map<String, Object> selQuote(Req r) {
        Quote q = state.quotes.get(r.i("qid"));
        if (q == null) {
            throw fail("报价不存在");
        }
        return ok("", quote(q, true));
    }

    // ---------------------------------------------------------------- Recommend, Helps

    private List<Object> topics() {
        List<Object> list = new ArrayList<>();
        for (JsonElement e : content.getAsJsonArray("topics")) {
            JsonObject o = e.getAsJsonObject();
            list.add(obj("id", o.get("id").getAsInt(), "url", staticUrl(str(o, "url")), "title", str(o, "title"),
                    "alt", str(o, "alt")));
        }
        return list;
    }

    /** A topic and the sale listings that match its word. */
    private Map<String, Object> topicDetail(Req r) {
        for (JsonElement e : content.getAsJsonArray("topics")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("id").getAsInt() == r.i("topic_id")) {
                return ok("", obj("topic_detail", obj("id", o.get("id").getAsInt(), "title", str(o, "title"),
                        "url", staticUrl(str(o, "url")), "alt", str(o, "alt"), "content", str(o, "content")),
                        "sapling", page(rows(find(1, str(o, "word"))), r)));
            }
        }
        throw fail("话题不存在");
    }

    /** Categories; a category's id is the listing classid it stands for. */
    private List<Object> categories() {
        List<Object> list = new ArrayList<>();
        for (JsonElement e : content.getAsJsonArray("categories")) {
            JsonObject o = e.getAsJsonObject();
            list.add(obj("id", o.get("id").getAsInt(), "title", str(o, "title"), "url", staticUrl(str(o, "url"))));
        }
        return list;
    }

    private Map<String, Object> helps(Req r) {
        List<Object> list = new ArrayList<>();
        for (JsonElement e : content.getAsJsonArray("helps")) {
            JsonObject o = e.getAsJsonObject();
            list.add(obj("id", o.get("id").getAsInt(), "content", str(o, "content")));
        }
        return ok("", list);
    }

    private Map<String, Object> helpDet(Req r) {
        for (JsonElement e : content.getAsJsonArray("helps")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("id").getAsInt() == r.i("hid")) {
                return ok("", obj("scalar", str(o, "detail")));
            }
        }
        throw fail("帮助不存在");
    }

    // ---------------------------------------------------------------- Clerks

    private String clerkAddress(Clerk c) {
        return area(c.province) + area(c.city) + area(c.county);
    }

    /** Average of the clerk's ratings; 5.0 while he has none. */
    private String grade(Clerk c) {
        double sum = 0;
        // For example, ratings 4 and 5 give "4.5"; none gives "5.0".
        int n = 0;
        for (Comment m : state.comments) {
            if (m.clerkId == c.id) {
                sum += m.grade;
                n++;
            }
        }
        return String.format("%.1f", n == 0 ? 5.0 : sum / n);
    }

    private Map<String, Object> isClerk(Req r) {
        Clerk c = state.clerkOf(r.me.id);
        if (c == null) {
            // Code 2 tells the app the user is no salesman; data carries the data file's
            // clerkIntro text.
            throw new Fail(2, "您还不是业务员", obj("msg", str(content, "clerkIntro")));
        }
        // The message and status text are picked by indexing on c.status, so the status must be 0,
        // 1 or 2.
        String[] msg = {"资料审核中", "审核已通过", "审核未通过"};
        return ok(msg[c.status], obj("id", c.id, "status", c.status, "msg", msg[c.status], "truename", c.truename,
                "uphone", c.uphone, "idcard", c.idcard, "school", c.school, "major", c.major,
                "introduce", c.introduce, "certification", c.certification, "allUrl", fileUrl(c.certification),
                "province", c.province, "city", c.city, "county", c.county, "proname", area(c.province),
                "cityname", area(c.city), "countyname", area(c.county), "working_age", c.workingAge,
                "working_ageName", workingAge(c), "grade", grade(c)));
    }

    private String workingAge(Clerk c) {
        return c.workingAge >= 1 && c.workingAge <= 4 ? WORKING_AGE[c.workingAge - 1] : "";
    }

    private Map<String, Object> clerkRow(Clerk c) {
        User u = user(c.uid);
        return obj("id", c.id, "truename", c.truename, "address", clerkAddress(c), "photo", fileUrl(u.photo),
                "grade", grade(c));
    }

    /** Approved salesmen in the district named (all when it is "暂无"). */
    private Map<String, Object> clerkList(Req r) {
        List<Object> list = new ArrayList<>();
        for (Clerk c : state.clerks.values()) {
            // County is compared by area name, not by id; the literal value shown here lists every
            // approved salesman.
            if (c.status == 1 && (r.s("county").equals("暂无") || area(c.county).equals(r.s("county")))) {
                list.add(clerkRow(c));
            }
        }
        // Per-page is the row count itself, at least 1, so all rows come on page 1 whatever page
        // was asked for.
        return ok("", page(list, 1, Math.max(1, list.size())));
    }

    private Map<String, Object> searchClerk(Req r) {
        List<Object> list = new ArrayList<>();
        for (Clerk c : state.clerks.values()) {
            // The word is matched against the salesman's real name or his user's display name; an
            // empty word matches all.
            if (c.status == 1 && (c.truename.contains(r.s("word")) || user(c.uid).name.contains(r.s("word")))) {
                list.add(clerkRow(c));
            }
        }
        return ok("", page(list, r));
    }

    private Clerk clerk(int id) {
        Clerk c = state.clerks.get(id);
        if (c == null) {
            throw fail("业务员不存在");
        }
        return c;
    }

    private Map<String, Object> clerkInfo(Req r) {
        Clerk c = clerk(r.i("id"));
        // Each look counts as a view.
        c.watchnum++;
        List<Object> comments = new ArrayList<>();
        for (Comment m : state.comments) {
            if (m.clerkId == c.id) {
                User u = user(m.uid);
                // Comments are prepended, so the reply lists them newest first before paging.
                comments.add(0, obj("photo", fileUrl(u.photo), "uname", u.name, "create_time", time(m.createTime),
                        "content", m.content, "grade", String.valueOf(m.grade)));
            }
        }
        return ok("", obj("id", c.id, "photo", fileUrl(user(c.uid).photo), "truename", c.truename,
                "address", clerkAddress(c), "grade", grade(c), "watchnum", c.watchnum,
                "working_age", workingAge(c), "introduce", c.introduce, "provinceName", area(c.province),
                "cityName", area(c.city), "countyName", area(c.county), "comments", page(comments, r)));
    }

    /** The signed-in user's approved salesman record with this id. */
    private Clerk myClerk(Req r, int id) {
        Clerk c = state.clerkOf(r.me.id);
        // An id of 0 skips the id match; any other id must be the caller's own salesman record.
        if (c == null || c.status != 1 || (id != 0 && c.id != id)) {
            throw fail("您还不是业务员");
        }
        return c;
    }

    /** The hall: paid orders waiting for a clerk, untargeted or targeted at him, not declined by him. */
    private Map<String, Object> clerkHall(Req r) {
        Clerk c = myClerk(r, r.i("clerk_id"));
        List<Object> open = new ArrayList<>();
        int todayCount = 0;
        for (Order o : state.orders.values()) {
            // Open orders that are untargeted or targeted at him, are not deleted, and were not
            // declined by him; prepending lists them newest first.
            if (o.state == State.OPEN && !o.deleted && (o.cid == 0 || o.cid == c.id) && !c.refused.contains(o.id)) {
                Map<String, Object> m = orderRow(o);
                m.put("orderid", o.id);
                m.put("status", clerkStatus(o));
                open.add(0, m);
            }
            // Today's taken orders count those accepted today and still at ACCEPTED or a later
            // state.
            if (o.cid == c.id && o.state >= State.ACCEPTED && isToday(o.acceptTime)) {
                todayCount++;
            }
        }
        BigDecimal today = BigDecimal.ZERO;
        for (WalletLog w : state.walletLogs) {
            // Today's earnings add the income entries credit() logged today for his user.
            if (w.uid == c.uid && w.targetType.equals("代看收入") && isToday(w.createTime)) {
                today = today.add(new BigDecimal(w.fee));
            }
        }
        return ok("", obj("info", obj("id", c.id), "today_onum", todayCount, "today_amount", money(today),
                "clerk_order", page(open, r)));
    }

    private Map<String, Object> addCom(Req r) {
        Order o = order(r.i("oid"));
        if (o.uid != r.me.id) {
            throw fail("只能评价自己的订单");
        }
        // Only FINISHED orders can be rated; a rated order moves to RATED, so each order is rated
        // once.
        if (o.state != State.FINISHED) {
            throw fail(o.state == State.RATED ? "该订单已评价" : "订单尚未完成");
        }
        Comment m = new Comment();
        m.id = state.newId();
        m.clerkId = o.cid;
        m.orderId = o.id;
        m.uid = r.me.id;
        // The grade is clamped to 0..5 after two-decimal parsing. For example, "7" gives 5, and
        // "abc" or "-1" gives 0.
        m.grade = Math.max(0, Math.min(5, toDec(r.s("grade")).doubleValue()));
        m.content = r.s("content");
        m.createTime = System.currentTimeMillis();
        state.comments.add(m);
        o.state = State.RATED;
        return ok("评价成功", null);
    }

    // ---------------------------------------------------------------- See_Order

    /** The distance rule stated at the top of this file. */
    static double distance(String a1, String b1, String c1, String a2, String b2, String c2) {
        // Empty names never match, so two blank addresses are 500 km apart. A same city pair with
        // different districts is 20.
        if (!a1.isEmpty() && a1.equals(a2)) {
            if (!b1.isEmpty() && b1.equals(b2)) {
                return !c1.isEmpty() && c1.equals(c2) ? 5 : 20;
            }
            return 100;
        }
        return 500;
    }

    /** price1, price2, serviceFee from the distance between the customer's and the goods' addresses. */
    private void price(Order o, Req r) {
        o.initiatora = r.s("initiatora");
        o.initiatorb = r.s("initiatorb");
        o.initiatorc = r.s("initiatorc");
        o.initiatord = r.s("initiatord");
        o.takera = r.s("takera");
        o.takerb = r.s("takerb");
        o.takerc = r.s("takerc");
        o.takerd = r.s("takerd");
        // The district is the last part compared; the d fields, the street details, only reach the
        // displayed address.
        o.distance = distance(o.initiatora, o.initiatorb, o.initiatorc, o.takera, o.takerb, o.takerc);
        o.price1 = VISIT_FEE;
        // Only the km beyond START_KM are charged, rounded to cents. For example, 20 km gives
        // 20.00 and 5 km gives 0.00.
        o.price2 = PER_KM.multiply(BigDecimal.valueOf(Math.max(0, o.distance - START_KM))).setScale(2, RoundingMode.HALF_UP);
        o.serviceFeeRate = SERVICE_RATE;
        // For example, same city: price1 50.00 and price2 20.00 give a fee of 7.00 and an amount
        // of 77.00.
        o.serviceFee = o.price1.add(o.price2).multiply(SERVICE_RATE).setScale(2, RoundingMode.HALF_UP);
        o.amount = o.price1.add(o.price2).add(o.serviceFee);
    }

    private Map<String, Object> calculate(Req r) {
        Order o = new Order();
        // A throwaway order: it is priced but never stored and gets no id.
        price(o, r);
        return ok("", obj("price1", o.price1, "price2", o.price2, "serviceFee", o.serviceFee, "distance", o.distance,
                "startKm", START_KM, "serviceFeeRate", o.serviceFeeRate, "is_new", r.me.freeInspection ? 1 : 0));
    }

    private Order newOrder(Req r) {
        Order o = new Order();
        price(o, r);
        o.id = state.newId();
        o.createTime = System.currentTimeMillis();
        // A 14-digit timestamp followed by the id zero-padded to 6 digits. For example, id 37 ends
        // in "000037".
        o.orderNo = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(o.createTime)) + String.format("%06d", o.id);
        o.uid = r.me.id;
        o.uidb = r.i("uidb");
        if (r.i("cid") > 0) {
            // A target salesman must exist, or clerk() fails the call before the order is stored.
            o.cid = clerk(r.i("cid")).id;
        }
        o.sname = r.s("sname");
        o.mername = r.s("mername");
        o.payType = r.i("pay_type");
        state.orders.put(o.id, o);
        return o;
    }

    /** WeChat's app-pay fields for a new prepay; sign = MD5 of the sorted fields + key, upper case. */
    private Map<String, Object> prepay(String body, BigDecimal amount) {
        // A TreeMap sorts the keys alphabetically (appid, noncestr, package, partnerid, prepayid,
        // timestamp), which is the order the signature string is built in.
        TreeMap<String, String> f = new TreeMap<>();
        f.put("appid", WX_APPID);
        f.put("partnerid", WX_MCH_ID);
        f.put("prepayid", "wx" + new SimpleDateFormat("ddHHmmss").format(new Date()) + randomHex(12));
        f.put("package", "Sign=WXPay");
        f.put("noncestr", randomHex(16));
        f.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : f.entrySet()) {
            sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        // The string signed is "k1=v1&...&k6=v6&key=" followed by the merchant key; the hex digest
        // is then upper-cased.
        sb.append("key=").append(WX_KEY);
        f.put("sign", md5(sb.toString()).toUpperCase());
        System.out.println("[backend] WeChat prepay " + f.get("prepayid") + " for " + body + ", " + money(amount)
                + " yuan (stays unpaid: no payment notice reaches the stand-in)");
        Map<String, Object> m = new LinkedHashMap<>(f);
        // The same package value is also sent under packageX, beside package.
        m.put("packageX", f.get("package"));
        return m;
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            // Lower-case hex, two digits per byte, 32 characters in all; prepay() upper-cases it.
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private Map<String, Object> payOrder(Order o) {
        Map<String, Object> pay = prepay("order " + o.orderNo, o.amount);
        // Each call issues a new prepay id, and the latest one replaces any earlier one on the
        // order.
        o.prepayId = (String) pay.get("prepayid");
        return ok("下单成功，请支付", pay);
    }

    private Map<String, Object> addOrder(Req r) {
        return payOrder(newOrder(r));
    }

    /** The free first inspection: no payment, straight to the hall; the user's free inspection is used. */
    private Map<String, Object> freeOrder(Req r) {
        if (!r.me.freeInspection) {
            throw fail("您的免费代看已使用");
        }
        Order o = newOrder(r);
        // A free order's amount is 0.00, but price1 and price2 stay set, so finishOrder() still
        // pays the salesman from them.
        o.free = true;
        o.amount = BigDecimal.ZERO.setScale(2);
        // Goes straight to OPEN, into the hall, with no payment step; the user's one free
        // inspection is spent.
        o.state = State.OPEN;
        r.me.freeInspection = false;
        return ok("下单成功", null);
    }

    private Order order(int id) {
        Order o = state.orders.get(id);
        if (o == null) {
            throw fail("订单不存在");
        }
        return o;
    }

    private Map<String, Object> toPayOrder(Req r) {
        Order o = order(r.i("oid"));
        // Only the owner can re-pay, and only an UNPAID order that is not deleted.
        if (o.uid != r.me.id || o.state != State.UNPAID || o.deleted) {
            throw fail("该订单无需支付");
        }
        o.payType = r.i("pay_type");
        return payOrder(o);
    }

    private Map<String, Object> toPayAddOrder(Req r) {
        AddOn a = state.addOns.get(r.i("aoid"));
        // An add-on can be paid only by the order's customer and only while its status is 0. The
        // amount asked includes its service fee.
        if (a == null || order(a.orderId).uid != r.me.id || a.status != 0) {
            throw fail("该费用无需支付");
        }
        Map<String, Object> pay = prepay("add-on " + a.id, a.amount.add(a.serverFee));
        a.prepayId = (String) pay.get("prepayid");
        return ok("请支付", pay);
    }

    static int customerStatus(Order o) {
        // o.state indexes a six-entry table, so it must be 0..5. For example, states 2 and 3 both
        // show the customer 2.
        return new int[]{0, 1, 2, 2, 3, 4}[o.state];
    }

    static int clerkStatus(Order o) {
        // The salesman's view of the same states: state 3 shows 4, and states 4 and 5 both show 3.
        return new int[]{0, 1, 2, 4, 3, 3}[o.state];
    }

    private List<AddOn> addOns(Order o) {
        List<AddOn> list = new ArrayList<>();
        for (AddOn a : state.addOns.values()) {
            if (a.orderId == o.id) {
                list.add(a);
            }
        }
        return list;
    }

    /** The order's amount plus its paid add-ons (with their service fee). */
    private BigDecimal total(Order o) {
        BigDecimal t = o.amount;
        for (AddOn a : addOns(o)) {
            if (a.status == 1) {
                // Only paid add-ons (status 1) count, with their fee. For example, 77.00 plus a
                // paid 30.00 add-on with a 3.00 fee gives 110.00.
                t = t.add(a.amount).add(a.serverFee);
            }
        }
        return t;
    }

    private String address(Order o) {
        return o.takera + o.takerb + o.takerc + o.takerd;
    }

    private Map<String, Object> orderRow(Order o) {
        return obj("id", o.id, "order_no", o.orderNo, "sname", o.sname, "mername", o.mername,
                "address", address(o), "create_time", time(o.createTime), "allMoney", money(total(o)),
                "amount", money(total(o)), "price1", money(o.price1), "price2", money(o.price2),
                "distance", String.valueOf(o.distance), "cid", o.cid);
    }

    private List<Object> addOnRows(Order o) {
        List<Object> list = new ArrayList<>();
        for (AddOn a : addOns(o)) {
            list.add(obj("id", a.id, "amount", money(a.amount), "server_fee", money(a.serverFee),
                    "type", a.type, "remark", a.remark, "status", a.status,
                    "allPrice", money(a.amount.add(a.serverFee))));
        }
        return list;
    }

    private List<String> imgUrls(Order o) {
        List<String> list = new ArrayList<>();
        for (String t : o.imgs) {
            list.add(fileUrl(t));
        }
        return list;
    }

    static String satisfaction(Order o) {
        return o.isSatisfaction == 1 ? "满意" : o.isSatisfaction == 0 ? "不满意" : "";
    }

    /** The customer's orders (type 1) and orders on goods he owns (type 2). */
    private Map<String, Object> orderList(Req r) {
        List<Object> list = new ArrayList<>();
        for (Order o : state.orders.values()) {
            // Lists orders the caller placed or whose goods owner (uidb) he is, skipping deleted
            // ones; status -1 lists every status.
            if ((o.uid == r.me.id || o.uidb == r.me.id) && !o.deleted
                    && (r.i("status") == -1 || customerStatus(o) == r.i("status"))) {
                Map<String, Object> m = orderRow(o);
                m.put("status", customerStatus(o));
                m.put("type", o.uid == r.me.id ? 1 : 2);
                list.add(0, m);
            }
        }
        return ok("", page(list, r));
    }

    private Map<String, Object> delOrder(Req r) {
        Order o = order(r.i("oid"));
        if (o.uid != r.me.id) {
            throw fail("只能删除自己的订单");
        }
        // Only orders not yet paid or already over can be hidden; deletion is a flag, and the
        // record stays.
        if (o.state != State.UNPAID && o.state != State.FINISHED && o.state != State.RATED) {
            throw fail("订单进行中，不能删除");
        }
        o.deleted = true;
        return ok("删除成功", null);
    }

    private Map<String, Object> orderInfo(Req r) {
        Order o = order(r.i("oid"));
        if (o.uid != r.me.id && o.uidb != r.me.id) {
            throw fail("无权查看该订单");
        }
        // The salesman's name and phone appear only once he has accepted the order.
        Clerk c = o.cid == 0 || o.state < State.ACCEPTED ? null : state.clerks.get(o.cid);
        return ok("", obj("id", o.id, "type", o.uid == r.me.id ? 1 : 2, "status", customerStatus(o),
                "mername", o.mername, "order_no", o.orderNo, "sname", o.sname, "address", address(o),
                "create_time", time(o.createTime), "distance", String.valueOf(o.distance),
                "price1", money(o.price1), "price2", money(o.price2), "servicecharge", money(o.serviceFee),
                "serviceFeeRate", o.serviceFeeRate.toPlainString(), "allPrice", money(total(o)),
                "amount", money(o.amount), "uidb", String.valueOf(o.uidb), "cname", c == null ? "" : c.truename,
                "cphone", c == null ? "" : c.uphone, "imgs", imgUrls(o), "remark", o.remark,
                "is_satisfaction", satisfaction(o), "addOrders", addOnRows(o)));
    }

    /** Orders targeted at or taken by the clerk: -1 all, 2 in progress, 3 done. */
    private Map<String, Object> clerkOrderList(Req r) {
        Clerk c = myClerk(r, r.i("cid"));
        int status = r.i("status");
        List<Object> list = new ArrayList<>();
        for (Order o : state.orders.values()) {
            int s = clerkStatus(o);
            // Deleted orders stay visible to their salesman unless they were never paid; asking
            // for status 2 also lists status 4.
            if (o.cid == c.id && !(o.deleted && o.state == State.UNPAID)
                    && (status == -1 || s == status || (status == 2 && s == 4))) {
                Map<String, Object> m = orderRow(o);
                m.put("status", s);
                list.add(0, m);
            }
        }
        return ok("", page(list, r));
    }

    /** The order for its clerk (counter-party: the customer) or its customer (counter-party: the clerk). */
    private Map<String, Object> clerkOrderInfo(Req r) {
        Order o = order(r.i("oid"));
        Clerk mine = state.clerkOf(r.me.id);
        // He views as salesman if his approved record owns the order, or the order is open to the
        // whole hall; otherwise he must be its customer or goods owner.
        boolean asClerk = mine != null && mine.status == 1
                && (o.cid == mine.id || (o.state == State.OPEN && o.cid == 0));
        if (!asClerk && o.uid != r.me.id && o.uidb != r.me.id) {
            throw fail("无权查看该订单");
        }
        String uname = "", uphone = "", uphoto = "";
        if (asClerk) {
            User u = user(o.uid);
            uname = u.name;
            uphone = u.phone;
            uphoto = fileUrl(u.photo);
        } else if (o.cid != 0) {
            Clerk c = state.clerks.get(o.cid);
            uname = c.truename;
            uphone = c.uphone;
            uphoto = fileUrl(user(c.uid).photo);
        }
        return ok("", obj("id", o.id, "uname", uname, "uphone", uphone, "uphoto", uphoto, "mername", o.mername,
                "sname", o.sname, "address", address(o), "create_time", time(o.createTime), "order_no", o.orderNo,
                "amount", money(total(o)), "status", clerkStatus(o), "imgs", imgUrls(o), "remark", o.remark,
                "is_satisfaction", satisfaction(o), "addOrders", addOnRows(o)));
    }

    // ---------------------------------------------------------------- Order (salesman actions)

    private Map<String, Object> receiveOrder(Req r) {
        Clerk c = myClerk(r, r.i("cid"));
        Order o = order(r.i("order_id"));
        // Orders must be OPEN and either untargeted or targeted at him; the message tells an
        // unpaid order apart from one already taken.
        if (o.state != State.OPEN || (o.cid != 0 && o.cid != c.id)) {
            throw fail(o.state == State.UNPAID ? "订单尚未支付" : "订单已被接");
        }
        o.cid = c.id;
        o.state = State.ACCEPTED;
        o.acceptTime = System.currentTimeMillis();
        return ok("接单成功", null);
    }

    /** Declines an order in the hall; an order targeted at him goes back to the whole hall. */
    private Map<String, Object> refuseOrder(Req r) {
        Clerk c = myClerk(r, 0);
        Order o = order(r.i("order_id"));
        if (o.state != State.OPEN) {
            throw fail("该订单不能拒绝");
        }
        // The refused set is what clerkHall() filters on, so the order stays hidden from him for
        // good.
        c.refused.add(o.id);
        if (o.cid == c.id) {
            o.cid = 0;
        }
        return ok("已拒单", null);
    }

    /** type 2: inspection done (results kept); type 1: order finished, the clerk is paid. */
    private Map<String, Object> finishOrder(Req r) {
        Clerk c = myClerk(r, 0);
        Order o = order(r.i("order_id"));
        if (o.cid != c.id) {
            throw fail("这不是您的订单");
        }
        // Results are stored whenever sent, before the state checks below.
        if (r.p.containsKey("img")) {
            o.imgs = tokens(r.s("img"));
        }
        if (r.p.containsKey("remark")) {
            o.remark = r.s("remark");
        }
        if (r.p.containsKey("is_satisfaction")) {
            // Any value other than 1 is stored as 0; satisfaction() shows "" only while the field
            // holds another value.
            o.isSatisfaction = r.i("is_satisfaction") == 1 ? 1 : 0;
        }
        // Type 2 moves ACCEPTED to INSPECTED without pay; any other type finishes the order from
        // ACCEPTED or INSPECTED.
        if (r.i("type") == 2) {
            if (o.state != State.ACCEPTED) {
                throw fail("订单状态不能提交代看");
            }
            o.state = State.INSPECTED;
            return ok("代看已完成", null);
        }
        if (o.state != State.ACCEPTED && o.state != State.INSPECTED) {
            throw fail("订单状态不能结束");
        }
        o.state = State.FINISHED;
        o.finishTime = System.currentTimeMillis();
        // He earns price1 + price2 plus paid add-on amounts, without any service fee. For example,
        // same city with a paid 30.00 add-on gives 50.00 + 20.00 + 30.00 = 100.00.
        BigDecimal earned = o.price1.add(o.price2);
        for (AddOn a : addOns(o)) {
            if (a.status == 1) {
                earned = earned.add(a.amount);
            }
        }
        credit(c.uid, earned, "代看收入");
        return ok("订单已完成", null);
    }

    private void credit(int uid, BigDecimal fee, String targetType) {
        User u = user(uid);
        // The balance and the wallet log change together; withdraw() passes a negative fee, which
        // is logged as, for example, "-20.00".
        u.balance = u.balance.add(fee);
        WalletLog w = new WalletLog();
        w.id = state.newId();
        w.uid = uid;
        w.fee = money(fee);
        w.targetType = targetType;
        w.createTime = System.currentTimeMillis();
        state.walletLogs.add(w);
    }

    /** An add-on charge on an order in progress, by any party of it; unpaid until paid. */
    private Map<String, Object> addAddOn(Req r) {
        Order o = order(r.i("order_id"));
        Clerk mine = state.clerkOf(r.me.id);
        // The customer, the goods owner or the order's salesman may add a charge, and only while
        // the order is in progress.
        if (o.uid != r.me.id && o.uidb != r.me.id && (mine == null || mine.id != o.cid)) {
            throw fail("无权操作该订单");
        }
        if (o.state != State.ACCEPTED && o.state != State.INSPECTED) {
            throw fail("只有进行中的订单可以追加");
        }
        BigDecimal amount = r.d("amount");
        if (amount.signum() <= 0) {
            throw fail("请输入正确的金额");
        }
        AddOn a = new AddOn();
        a.id = state.newId();
        a.orderId = o.id;
        a.amount = amount;
        // The add-on's fee uses the order's own rate. For example, 33.33 gives 3.333, rounded to
        // 3.33, for an allPrice of 36.66.
        a.serverFee = amount.multiply(o.serviceFeeRate).setScale(2, RoundingMode.HALF_UP);
        a.remark = r.s("remark");
        // A type of "0" or none gets the default label; any other text is stored as given.
        a.type = r.s("type").equals("0") || r.s("type").isEmpty() ? "追加费用" : r.s("type");
        a.createTime = System.currentTimeMillis();
        state.addOns.put(a.id, a);
        return ok("追加成功", null);
    }

    // ---------------------------------------------------------------- User_Wallets

    private Map<String, Object> walletLog(Req r) {
        List<Object> list = new ArrayList<>();
        for (WalletLog w : state.walletLogs) {
            if (w.uid == r.me.id) {
                // Prepending lists entries newest first; fee is the text stored by credit().
                list.add(0, obj("id", w.id, "create_time", time(w.createTime), "fee", w.fee,
                        "target_type", w.targetType));
            }
        }
        return ok("", obj("balance_fee", money(r.me.balance), "wallet_log", page(list, r)));
    }

    private Map<String, Object> withdraw(Req r) {
        BigDecimal fee = r.d("withdraw_fee");
        if (fee.signum() <= 0) {
            throw fail("请输入提现金额");
        }
        // The amount may equal the balance, which then drops to 0.00; more than the balance fails.
        if (fee.compareTo(r.me.balance) > 0) {
            throw fail("余额不足");
        }
        if (r.s("name").isEmpty() || r.s("account").isEmpty()) {
            throw fail("请填写收款账户");
        }
        Withdrawal w = new Withdrawal();
        w.id = state.newId();
        w.uid = r.me.id;
        w.name = r.s("name");
        w.account = r.s("account");
        w.fee = fee;
        w.way = r.i("withdraw_way");
        w.createTime = System.currentTimeMillis();
        state.withdrawals.add(w);
        // The amount is taken off at once through credit(), which logs it as a negative entry.
        credit(r.me.id, fee.negate(), "提现");
        return ok("提现申请已提交", null);
    }
}

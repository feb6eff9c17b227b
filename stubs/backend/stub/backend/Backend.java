// Stand-in for the app's backend server: a plain HTTP server on 127.0.0.1 that keeps its data in
// memory, seeded from a JSON file. This class is the HTTP front: routing, access-token checks, the
// {Success, ErrorCode, ErrorMessage, Data} envelope and the server log. The sign-in code that the
// real server would e-mail is written to the log ("code for <email>: 1234").
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Backend {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String ROOT = "canteen.mobile/";

    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final List<String> log = Collections.synchronizedList(new ArrayList<>());
    private final List<Map.Entry<String, com.sun.net.httpserver.Headers>> requests = Collections.synchronizedList(new ArrayList<>());
    final Store store;
    private final String baseUrl;

    private Backend(Store store, int port) throws IOException {
        this.store = store;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/" + ROOT;
    }

    public static Backend start(Path seed) throws IOException {
        try (InputStream in = Files.newInputStream(seed)) {
            return start(in);
        }
    }

    public static Backend start(InputStream seed) throws IOException { return start(seed, 0); }

    /** Starts on the given port (0 picks a free one). */
    public static Backend start(InputStream seed, int port) throws IOException { return new Backend(new Store(seed), port); }

    /** The app's base URL, e.g. http://127.0.0.1:PORT/canteen.mobile/ (calls go under api/v4/). */
    public String baseUrl() { return baseUrl; }

    public int port() { return server.getAddress().getPort(); }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** A copy of the server log: one line per request plus events (codes, orders, e-mails). */
    public List<String> log() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    /** The last sign-in code "e-mailed" to the address, read from the log; null if none. */
    public String lastCode(String email) {
        String prefix = "code for " + email.toLowerCase() + ": ";
        List<String> lines = log();
        for (int i = lines.size() - 1; i >= 0; i--)
            if (lines.get(i).startsWith(prefix)) return lines.get(i).substring(prefix.length());
        return null;
    }

    /** A header of the latest request whose method and URI contain the part; null if none. */
    public String lastHeader(String part, String header) {
        synchronized (requests) {
            for (int i = requests.size() - 1; i >= 0; i--)
                if (requests.get(i).getKey().contains(part)) return requests.get(i).getValue().getFirst(header);
        }
        return null;
    }

    /** Makes every access token issued so far expired, so the next call answers ErrorCode 401. */
    public void expireAccessTokens() {
        synchronized (store) {
            store.expireAccessTokens();
        }
    }

    /** Lifetimes, in seconds, of the tokens issued from now on. */
    public void setTokenLifetimes(long accessSeconds, long refreshSeconds) {
        synchronized (store) {
            store.accessTtl = accessSeconds;
            store.refreshTtl = refreshSeconds;
        }
    }

    /** Sets the app version the server offers and the lowest version it still accepts. */
    public void setAppVersion(String current, String minimal) {
        synchronized (store) {
            store.version.addProperty("current", current);
            store.version.addProperty("minimal", minimal);
        }
    }

    /** A copy of the user's cart at a canteen: item id -> amount. */
    public Map<String, Double> cart(String email, String tenant) {
        synchronized (store) {
            return new java.util.LinkedHashMap<>(store.cart(Store.str(store.userByLogin(email), "id"), tenant));
        }
    }

    /** Sets an amount in the user's cart at a canteen, as another device of the user would; 0 removes it. */
    public void setCartAmount(String email, String tenant, String itemId, double amount) {
        synchronized (store) {
            Map<String, Double> cart = store.cart(Store.str(store.userByLogin(email), "id"), tenant);
            if (amount == 0) cart.remove(itemId);
            else cart.put(itemId, amount);
        }
    }

    /** What the server keeps for an item and a user: "likes L, dislikes D, favourite true|false". */
    public String socials(String itemId, String email) {
        synchronized (store) {
            Map<String, Integer> v = store.votes.getOrDefault(itemId, Map.of());
            String uid = Store.str(store.userByLogin(email), "id");
            return "likes " + v.values().stream().filter(x -> x > 0).count() + ", dislikes " + v.values().stream().filter(x -> x < 0).count()
                    + ", favourite " + store.favorites.getOrDefault(uid, new java.util.LinkedHashSet<>()).contains(itemId);
        }
    }

    /** A copy of the first stored element with this title (as a form created or edited it); null if none. */
    public JsonObject element(String title) {
        synchronized (store) {
            for (JsonObject it : store.items)
                if (title.equals(Store.str(it, "title"))) return it.deepCopy();
        }
        return null;
    }

    void log(String line) {
        log.add(line);
        System.out.println("[backend] " + line);
    }

    public static void main(String[] args) throws IOException {
        Path seed = Path.of(args.length > 0 ? args[0] : "src/test/resources/backend-seed.json");
        Backend b;
        try (InputStream in = Files.newInputStream(seed)) {
            b = start(in, args.length > 1 ? Integer.parseInt(args[1]) : 0);
        }
        System.out.println(b.baseUrl());
    }

    // ---- request handling ----

    /** One request: normalized route, query, headers, body, and the signed-in user once checked. */
    static final class Ctx {
        final Backend backend;
        final Store store;
        final String method, route, key, rawQuery;
        final boolean v3;
        final Map<String, String> query;
        final HttpExchange ex;
        final byte[] body;
        JsonObject user;
        private List<Multipart.Part> parts;

        Ctx(Backend backend, HttpExchange ex) throws IOException {
            this.backend = backend;
            this.store = backend.store;
            this.ex = ex;
            method = ex.getRequestMethod().toUpperCase();
            // getPath() decodes %2F, so "{url}" path parts sent percent-encoded route like the rest.
            String p = ex.getRequestURI().getPath().replaceAll("/+", "/");
            if (p.startsWith("/")) p = p.substring(1);
            if (p.startsWith(ROOT)) p = p.substring(ROOT.length());
            boolean isV3 = p.startsWith("api/v3/");
            if (p.startsWith("api/v4/") || isV3) p = p.substring(7);
            if (p.endsWith("/")) p = p.substring(0, p.length() - 1);
            v3 = isV3;
            route = p;
            key = p.toLowerCase();
            rawQuery = ex.getRequestURI().getRawQuery();
            query = Multipart.urlEncoded(rawQuery);
            body = ex.getRequestBody().readAllBytes();
        }

        String q(String name) { return query.get(name); }

        String q(String name, String def) { return query.getOrDefault(name, def); }

        int qi(String name, int def) {
            String v = q(name);
            return v == null || v.isBlank() ? def : (int) Double.parseDouble(v);
        }

        String header(String name) { return ex.getRequestHeaders().getFirst(name); }

        String tenant() { return header("tenant"); }

        String userId() { return Store.str(user, "id"); }

        JsonObject json() {
            return body.length == 0 ? new JsonObject() : JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        }

        Map<String, String> form() { return Multipart.urlEncoded(new String(body, StandardCharsets.UTF_8)); }

        boolean isMultipart() {
            String ct = header("Content-Type");
            return ct != null && ct.toLowerCase().startsWith("multipart/");
        }

        List<Multipart.Part> parts() {
            if (parts == null) parts = Multipart.parse(body, header("Content-Type"));
            return parts;
        }

        /** Makes "~/path" strings absolute against the base URL. */
        String abs(String path) { return backend.baseUrl + path; }
    }

    /** An answer: a JSON envelope or raw bytes. */
    static final class Res {
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] raw;
        JsonObject envelope;

        static Res ok(JsonElement data) {
            Res r = new Res();
            r.envelope = Store.o("Success", true, "ErrorCode", 0, "ErrorMessage", "");
            r.envelope.add("Data", data == null ? JsonNull.INSTANCE : data);
            return r;
        }

        static Res ok(String data) { return ok(new JsonPrimitive(data)); }

        static Res fail(long code, String message) {
            Res r = new Res();
            r.envelope = Store.o("Success", false, "ErrorCode", code, "ErrorMessage", message);
            r.envelope.add("Data", JsonNull.INSTANCE);
            return r;
        }

        static Res raw(byte[] bytes, String type) {
            Res r = new Res();
            r.raw = bytes;
            r.type = type;
            return r;
        }

        Res status(int s) {
            status = s;
            return this;
        }
    }

    private void handle(HttpExchange ex) {
        String line = ex.getRequestMethod() + " " + ex.getRequestURI();
        requests.add(Map.entry(line, ex.getRequestHeaders()));
        Res res;
        Ctx c = null;
        try {
            c = new Ctx(this, ex);
            synchronized (store) {
                res = route(c);
                if (res == null) res = Res.fail(404, "Не найдено: " + c.route).status(404);
                if (res.envelope != null && c.user != null && store.mayUseTenant(c.user, c.tenant())) {
                    int count = store.cart(c.userId(), c.tenant()).size();
                    res.envelope.addProperty("CartCounter", count);
                    ex.getResponseHeaders().add("cartcounter", String.valueOf(count));
                }
            }
        } catch (IllegalArgumentException | com.google.gson.JsonParseException | IllegalStateException e) {
            res = Res.fail(400, "Неверный запрос: " + e.getMessage()).status(400);
        } catch (Exception e) {
            res = Res.fail(500, String.valueOf(e));
            res.status(500);
            e.printStackTrace();
        }
        byte[] bytes;
        if (res.envelope != null) {
            absolutize(res.envelope, c);
            bytes = GSON.toJson(res.envelope).getBytes(StandardCharsets.UTF_8);
            log(line + " -> " + res.status + " " + res.envelope.get("ErrorCode").getAsLong());
        } else {
            bytes = res.raw;
            log(line + " -> " + res.status + " " + res.type);
        }
        try (OutputStream out = ex.getResponseBody()) {
            ex.getResponseHeaders().add("Content-Type", res.type);
            ex.sendResponseHeaders(res.status, bytes.length == 0 ? -1 : bytes.length);
            if (bytes.length > 0) out.write(bytes);
        } catch (IOException e) {
            log("write failed: " + e);
        }
    }

    /** Replaces every string "~/x" in the answer by the absolute URL of x on this server. */
    private void absolutize(JsonElement e, Ctx c) {
        if (c == null) return;
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                JsonElement v = en.getValue();
                if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString() && v.getAsString().startsWith("~/"))
                    en.setValue(new JsonPrimitive(c.abs(v.getAsString().substring(2))));
                else absolutize(v, c);
            }
        } else if (e.isJsonArray()) {
            JsonArray arr = e.getAsJsonArray();
            for (int i = 0; i < arr.size(); i++) {
                JsonElement v = arr.get(i);
                if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString() && v.getAsString().startsWith("~/"))
                    arr.set(i, new JsonPrimitive(c.abs(v.getAsString().substring(2))));
                else absolutize(v, c);
            }
        }
    }

    private Res route(Ctx c) {
        String k = c.key;
        // Public calls: files, icons, version check, sign-in.
        if (k.startsWith("files/")) return c.method.equals("GET") ? Media.serve(c) : null;
        if (k.startsWith("design/assets")) return Res.raw(Media.png(c.q("assetname", k)), "image/png");
        if (k.equals("mobileversions/checkout/android")) return Account.version(c);
        if (k.startsWith("auth/")) return Account.auth(c);

        String auth = c.header("Authorization");
        c.user = store.userByAccess(auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : null);
        if (c.user == null) return Res.fail(401, "Токен доступа недействителен или истёк");

        String area = k.contains("/") ? k.substring(0, k.indexOf('/')) : k;
        return switch (area) {
            case "profile", "multiservices", "tenants", "sibcoin", "supportservice" -> Account.route(c);
            case "sibmarket" -> Shop.route(c);
            case "conversation" -> Chat.route(c);
            default -> Content.route(c);
        };
    }
}

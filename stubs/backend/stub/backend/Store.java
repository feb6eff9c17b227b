// Stand-in for the app's backend server: the in-memory data, loaded from the seed JSON file
// (tenants, users, services, content items, banners, FAQ, conversations, notifications), plus
// everything the server keeps while running (sign-in codes, tokens, carts, votes, favourites,
// comments, poll passes, uploads, orders).
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Store {
    /** Keys of seed items that only the server reads; they are never sent to the app. */
    static final Set<String> SERVER_KEYS = Set.of("parent", "socials", "product", "add", "author", "invitee", "details");

    record Token(String value, String userId, long expiresAt) {}
    record Upload(byte[] data, String type) {}

    final JsonObject version;
    final Map<String, JsonObject> tenants = new LinkedHashMap<>();
    final Map<String, JsonObject> users = new LinkedHashMap<>();
    final Map<String, JsonObject> services = new LinkedHashMap<>();
    /** Content tree and form templates, in display order (new items go first). */
    final List<JsonObject> items = new ArrayList<>();
    final Map<String, JsonObject> banners = new HashMap<>();
    final JsonObject faq, feedback;
    final List<JsonObject> notifications = new ArrayList<>();
    final List<JsonObject> conversations = new ArrayList<>();

    final Map<String, String[]> codes = new HashMap<>();          // e-mail -> {code, expiry millis}
    final Map<String, Token> accessTokens = new HashMap<>();
    final Map<String, Token> refreshTokens = new HashMap<>();
    long accessTtl = 3600, refreshTtl = 30L * 24 * 3600;           // seconds
    final Map<String, LinkedHashMap<String, Double>> carts = new HashMap<>(); // user|tenant -> product -> amount
    final Map<String, Map<String, Integer>> votes = new HashMap<>();          // item -> user -> +1/-1
    final Map<String, LinkedHashSet<String>> favorites = new HashMap<>();     // user -> items
    final Map<String, Set<String>> viewers = new HashMap<>();                 // item -> users who opened it
    final Map<String, Set<String>> marked = new HashMap<>();                  // user -> items marked as viewed
    final List<JsonObject> comments = new ArrayList<>();
    final Map<String, List<JsonObject>> passes = new HashMap<>();             // poll|user -> passes
    final Map<String, Upload> uploads = new HashMap<>();
    final List<JsonObject> orders = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private int seq;

    Store(InputStream seed) {
        JsonObject s = JsonParser.parseReader(new InputStreamReader(seed, StandardCharsets.UTF_8)).getAsJsonObject();
        version = obj(s, "version");
        for (JsonObject t : list(s, "tenants")) tenants.put(str(t, "_id"), t);
        for (JsonObject u : list(s, "users")) users.put(str(u, "id"), u);
        for (JsonObject v : list(s, "services")) services.put(str(v, "_id"), v);
        items.addAll(list(s, "items"));
        for (JsonObject b : list(s, "banners")) banners.put(str(b, "tenant"), b);
        faq = obj(s, "faq");
        feedback = obj(s, "feedback");
        notifications.addAll(list(s, "notifications"));
        conversations.addAll(list(s, "conversations"));
        comments.addAll(list(s, "comments"));
        for (JsonObject v : list(s, "votes")) votes.computeIfAbsent(str(v, "item"), x -> new HashMap<>()).put(str(v, "user"), v.get("vote").getAsInt());
    }

    // ---- JSON helpers ----

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static Double num(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsDouble();
    }

    static JsonObject obj(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    static List<JsonObject> list(JsonObject o, String k) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement e = o == null ? null : o.get(k);
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) out.add(x.getAsJsonObject());
        return out;
    }

    static JsonArray arr(JsonObject o, String k) {
        if (!o.has(k) || !o.get(k).isJsonArray()) o.add(k, new JsonArray());
        return o.getAsJsonArray(k);
    }

    static JsonObject o(Object... kv) {
        JsonObject r = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            String k = (String) kv[i];
            if (v == null) continue;
            if (v instanceof JsonElement e) r.add(k, e);
            else if (v instanceof Number n) r.addProperty(k, n);
            else if (v instanceof Boolean b) r.addProperty(k, b);
            else r.addProperty(k, v.toString());
        }
        return r;
    }

    static JsonArray a(JsonElement... es) {
        JsonArray r = new JsonArray();
        for (JsonElement e : es) if (e != null) r.add(e);
        return r;
    }

    // ---- ids, time ----

    String nextId(String prefix) { return prefix + "-" + (++seq) + "-" + Integer.toHexString(random.nextInt(0x10000)); }

    String secret() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    String pin() { return String.format("%04d", random.nextInt(10000)); }

    /** Item dates as the app reads them: yyyy-MM-dd'T'HH:mm:ss (UTC). */
    static String now() { return LocalDateTime.now(ZoneOffset.UTC).withNano(0).format(DateTimeFormatter.ISO_LOCAL_DATE_TIME); }

    /** Chat dates: ISO-8601 UTC with milliseconds and Z. */
    static String isoNow() { return iso(Instant.now()); }

    static String iso(Instant t) { return DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC).format(t); }

    static Instant instant(String iso) { return iso == null ? Instant.EPOCH : Instant.parse(iso); }

    static LocalDateTime localDate(String s) { return s == null ? null : LocalDateTime.parse(s.length() > 19 ? s.substring(0, 19) : s); }

    // ---- lookups ----

    JsonObject item(String id) {
        for (JsonObject it : items) if (id != null && id.equals(str(it, "_id"))) return it;
        return null;
    }

    List<JsonObject> children(String parentId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject it : items) if (parentId.equals(str(it, "parent"))) out.add(it);
        return out;
    }

    /** The tenant whose menu tree holds the item, or null for items outside any tenant. */
    String tenantOf(JsonObject it) {
        for (int guard = 0; it != null && guard < 50; guard++) {
            String p = str(it, "parent");
            if (p == null) return null;
            if (tenants.containsKey(p)) return p;
            it = item(p);
        }
        return null;
    }

    JsonObject userByLogin(String login) {
        if (login == null) return null;
        for (JsonObject u : users.values())
            if (login.equalsIgnoreCase(str(u, "email")) || login.equals(str(u, "userName")) || login.equals(str(u, "id"))) return u;
        return null;
    }

    JsonObject faqFile(String id) {
        for (JsonObject f : list(faq, "files")) if (id.equals(str(f, "id"))) return f;
        return null;
    }

    boolean mayUseTenant(JsonObject user, String tenant) {
        if (tenant == null || !tenants.containsKey(tenant)) return false;
        for (JsonElement t : arr(user, "tenants")) if (tenant.equals(t.getAsString())) return true;
        return false;
    }

    static String fullName(JsonObject u) {
        StringBuilder sb = new StringBuilder();
        for (String k : new String[]{"surname", "name", "patronymic"}) {
            String v = str(u, k);
            if (v != null && !v.isBlank()) sb.append(sb.length() > 0 ? " " : "").append(v);
        }
        return sb.length() > 0 ? sb.toString() : str(u, "email");
    }

    // ---- tokens ----

    JsonObject issueTokens(String userId) {
        long now = System.currentTimeMillis();
        Token access = new Token(secret(), userId, now + accessTtl * 1000);
        Token refresh = new Token(secret(), userId, now + refreshTtl * 1000);
        accessTokens.put(access.value(), access);
        refreshTokens.put(refresh.value(), refresh);
        return o("accessToken", o("token", access.value(), "expiresIn", accessTtl),
                "refreshToken", o("token", refresh.value(), "expiresIn", refreshTtl));
    }

    JsonObject userByAccess(String token) {
        Token t = token == null ? null : accessTokens.get(token);
        return t == null || t.expiresAt() <= System.currentTimeMillis() ? null : users.get(t.userId());
    }

    void expireAccessTokens() {
        accessTokens.replaceAll((k, t) -> new Token(t.value(), t.userId(), 0));
    }

    // ---- per-user state ----

    LinkedHashMap<String, Double> cart(String userId, String tenant) {
        return carts.computeIfAbsent(userId + "|" + tenant, k -> new LinkedHashMap<>());
    }

    Set<String> set(Map<String, Set<String>> map, String key) { return map.computeIfAbsent(key, k -> new HashSet<>()); }

    void notify(String toUser, String status, JsonObject from, String text, String sourceText, JsonObject target) {
        if (toUser == null || (from != null && toUser.equals(str(from, "id")))) return;
        notifications.add(0, o("id", nextId("ntf"), "user", toUser, "status", status,
                "from", from == null ? null : str(from, "id"), "title", text, "text", text, "sourceText", sourceText,
                "createDate", now(), "read", false, "target", target == null ? null : str(target, "_id")));
    }
}

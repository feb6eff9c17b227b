// Stand-in for the app's backend server: conversations (list, by id, direct with a user),
// messages (paged by "timestamp gt|lt <ISO>"), sending and read marks.
package stub.backend;

import static stub.backend.Store.arr;
import static stub.backend.Store.o;
import static stub.backend.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import stub.backend.Backend.Ctx;
import stub.backend.Backend.Res;

final class Chat {
    private Chat() {}

    private static final Pattern RANGE = Pattern.compile("^\\s*(\\w+)\\s+(gt|lt|ge|le)\\s+(\\S+)\\s*$");

    static Res route(Ctx c) {
        String[] seg = c.route.split("/");
        String k = c.key;
        if (c.method.equals("GET") && k.equals("conversation/channel")) {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject conv : c.store.conversations) if (member(c, conv)) mine.add(conv);
            JsonArray out = new JsonArray();
            for (JsonObject conv : page(c, mine, Chat::lastModification)) out.add(dto(c, conv));
            return Res.ok(out);
        }
        if (c.method.equals("GET") && k.startsWith("conversation/channel/direct/") && seg.length == 4) return direct(c, seg[3]);
        if (c.method.equals("GET") && k.startsWith("conversation/channel/") && seg.length == 3) {
            JsonObject conv = find(c, seg[2]);
            return conv == null ? Res.fail(404, "Переписка не найдена") : Res.ok(dto(c, conv));
        }
        if (c.method.equals("GET") && k.startsWith("conversation/messages/") && seg.length == 3) {
            JsonObject conv = find(c, seg[2]);
            if (conv == null) return Res.fail(404, "Переписка не найдена");
            List<JsonObject> msgs = new ArrayList<>();
            for (JsonElement m : arr(conv, "messages")) msgs.add(m.getAsJsonObject());
            JsonArray out = new JsonArray();
            for (JsonObject m : page(c, msgs, m -> Store.instant(str(m, "timestamp")))) out.add(message(c, conv, m));
            return Res.ok(out);
        }
        if (c.method.equals("POST") && k.equals("conversation/messages/send")) {
            JsonObject body = c.json();
            JsonObject conv = find(c, str(body, "conversationId"));
            if (conv == null) return Res.fail(404, "Переписка не найдена");
            String text = str(body, "text");
            if (text == null || text.isBlank()) return Res.fail(400, "Пустое сообщение");
            String now = Store.isoNow();
            JsonObject m = o("id", c.store.nextId("msg"), "correlationId", str(body, "correlationId"), "userId", c.userId(),
                    "text", text, "timestamp", now, "type", "message:text");
            arr(conv, "messages").add(m);
            markRead(c, conv, now);
            return Res.ok(message(c, conv, m));
        }
        if (c.method.equals("POST") && k.equals("conversation/messages/markasread")) {
            JsonObject conv = find(c, str(c.json(), "conversationId"));
            if (conv == null) return Res.fail(404, "Переписка не найдена");
            markRead(c, conv, Store.isoNow());
            return Res.ok((JsonElement) null);
        }
        return null;
    }

    private static boolean member(Ctx c, JsonObject conv) {
        for (JsonElement u : arr(conv, "users")) if (u.getAsString().equals(c.userId())) return true;
        return false;
    }

    private static JsonObject find(Ctx c, String id) {
        for (JsonObject conv : c.store.conversations) if (str(conv, "id").equals(id)) return member(c, conv) ? conv : null;
        return null;
    }

    private static void markRead(Ctx c, JsonObject conv, String when) {
        if (!conv.has("lastRead")) conv.add("lastRead", new JsonObject());
        conv.getAsJsonObject("lastRead").addProperty(c.userId(), when);
    }

    /** GET conversation/channel/direct/{userId}: the one-to-one conversation, made on first use. */
    private static Res direct(Ctx c, String other) {
        String otherId = str(c.store.userByLogin(other), "id"); // the app names users by e-mail
        if (otherId == null || otherId.equals(c.userId())) return Res.fail(404, "Пользователь не найден");
        for (JsonObject conv : c.store.conversations) {
            JsonArray users = arr(conv, "users");
            if ("conversation:direct".equals(str(conv, "type")) && users.size() == 2 && member(c, conv)
                    && (users.get(0).getAsString().equals(otherId) || users.get(1).getAsString().equals(otherId)))
                return Res.ok(dto(c, conv));
        }
        JsonArray users = new JsonArray();
        users.add(c.userId());
        users.add(otherId);
        JsonObject conv = o("id", c.store.nextId("conv"), "type", "conversation:direct", "users", users,
                "created", Store.isoNow(), "messages", new JsonArray());
        c.store.conversations.add(conv);
        return Res.ok(dto(c, conv));
    }

    /** Applies "$filter=<field> gt|lt <ISO>" and "$limit": newer ones oldest first, older ones newest first. */
    private static List<JsonObject> page(Ctx c, List<JsonObject> all, Function<JsonObject, Instant> time) {
        String filter = c.q("$filter");
        int limit = c.qi("$limit", Integer.MAX_VALUE);
        boolean older = false;
        List<JsonObject> out = new ArrayList<>(all);
        if (filter != null && !filter.isBlank()) {
            Matcher m = RANGE.matcher(filter);
            if (!m.matches()) throw new IllegalArgumentException("unsupported $filter: " + filter);
            Instant bound = Instant.parse(m.group(3));
            String op = m.group(2);
            older = op.startsWith("l");
            out.removeIf(x -> {
                int cmp = time.apply(x).compareTo(bound);
                return switch (op) {
                    case "gt" -> cmp <= 0;
                    case "ge" -> cmp < 0;
                    case "lt" -> cmp >= 0;
                    default -> cmp > 0;
                };
            });
        }
        Comparator<JsonObject> byTime = Comparator.comparing(time);
        out.sort(older ? byTime.reversed() : byTime);
        return out.size() > limit ? out.subList(0, limit) : out;
    }

    private static Instant lastModification(JsonObject conv) {
        Instant t = Store.instant(str(conv, "created"));
        for (JsonElement m : arr(conv, "messages")) {
            Instant mt = Store.instant(str(m.getAsJsonObject(), "timestamp"));
            if (mt.isAfter(t)) t = mt;
        }
        return t;
    }

    /** The app names chat users by their e-mail (it compares them with the signed-in user's). */
    private static String email(Ctx c, String uid) {
        JsonObject u = c.store.users.get(uid);
        return u == null ? uid : str(u, "email");
    }

    private static JsonObject message(Ctx c, JsonObject conv, JsonObject m) {
        // a message sent without a correlation id (seeded, or from another client) is keyed by its own id
        String correlationId = str(m, "correlationId") == null ? str(m, "id") : str(m, "correlationId");
        return o("id", str(m, "id"), "correlationId", correlationId, "conversationId", str(conv, "id"),
                "text", str(m, "text"), "timestamp", str(m, "timestamp"), "lastModification", str(m, "timestamp"),
                "type", str(m, "type") == null ? "message:text" : str(m, "type"), "userId", email(c, str(m, "userId")));
    }

    private static JsonObject dto(Ctx c, JsonObject conv) {
        JsonArray msgs = arr(conv, "messages");
        JsonObject last = null;
        for (JsonElement m : msgs)
            if (last == null || !Store.instant(str(m.getAsJsonObject(), "timestamp")).isBefore(Store.instant(str(last, "timestamp"))))
                last = m.getAsJsonObject();
        JsonObject lastRead = conv.has("lastRead") ? conv.getAsJsonObject("lastRead") : new JsonObject();
        Instant myRead = Store.instant(str(lastRead, c.userId()));
        int unread = 0;
        for (JsonElement m : msgs) {
            JsonObject mo = m.getAsJsonObject();
            if (!c.userId().equals(str(mo, "userId")) && Store.instant(str(mo, "timestamp")).isAfter(myRead)) unread++;
        }
        JsonArray users = new JsonArray();
        String title = str(conv, "title");
        JsonObject icon = conv.has("icon") ? conv.getAsJsonObject("icon").deepCopy() : null;
        for (JsonElement u : arr(conv, "users")) {
            String uid = u.getAsString();
            // a member who has read nothing yet has read up to the conversation's start
            String readTime = str(lastRead, uid) == null ? str(conv, "created") : str(lastRead, uid);
            users.add(o("userId", email(c, uid), "lastReadTime", readTime, "isAdmin", uid.equals(str(conv, "admin"))));
            JsonObject other = c.store.users.get(uid);
            if ("conversation:direct".equals(str(conv, "type")) && !uid.equals(c.userId()) && other != null) {
                if (title == null) title = Store.fullName(other);
                if (icon == null) icon = o("src", Account.avatar(other));
            }
        }
        return o("id", str(conv, "id"), "type", str(conv, "type"), "lastMessage", last == null ? null : message(c, conv, last),
                "text", title, "unreadCount", unread, "icon", icon, "lastModification", Store.iso(lastModification(conv)),
                "timestamp", str(conv, "created"), "users", users);
    }
}

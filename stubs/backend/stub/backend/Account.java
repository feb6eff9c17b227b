// Stand-in for the app's backend server: sign-in (Auth/request, login, refresh), app version
// check, own profile and other users' cards, services, tenants (canteens), thanks transfers and
// the FAQ.
package stub.backend;

import static stub.backend.Store.a;
import static stub.backend.Store.arr;
import static stub.backend.Store.list;
import static stub.backend.Store.o;
import static stub.backend.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stub.backend.Backend.Ctx;
import stub.backend.Backend.Res;

final class Account {
    private Account() {}

    private static final long CODE_TTL_MS = 10 * 60 * 1000;

    static Res auth(Ctx c) {
        Store s = c.store;
        switch (c.key) {
            case "auth/request": {
                String email = c.q("requester", "").trim();
                JsonObject user = s.userByLogin(email);
                if (user == null || str(user, "email") == null)
                    return Res.fail(404, "Пользователь с адресом " + email + " не найден");
                String code = s.pin();
                String mail = str(user, "email").toLowerCase();
                s.codes.put(mail, new String[]{code, String.valueOf(System.currentTimeMillis() + CODE_TTL_MS)});
                // The real server e-mails this sign-in code, but this stub only writes it to the
                // log, where Backend.lastCode reads it back.
                c.backend.log("code for " + mail + ": " + code);
                return Res.ok("Код отправлен на " + mail);
            }
            case "auth/login": {
                JsonObject body = c.json();
                String email = str(body, "requester") == null ? "" : str(body, "requester").trim().toLowerCase();
                String[] sent = s.codes.get(email);
                if (sent == null || Long.parseLong(sent[1]) < System.currentTimeMillis())
                    return Res.fail(410, "Код устарел, запросите новый");
                if (!sent[0].equals(str(body, "pin"))) return Res.fail(400, "Неверный код");
                s.codes.remove(email);
                JsonObject user = s.userByLogin(email);
                if (str(body, "deviceToken") != null) user.addProperty("deviceToken", str(body, "deviceToken"));
                return Res.ok(s.issueTokens(str(user, "id")));
            }
            case "auth/refresh": {
                JsonObject body = c.json();
                Store.Token t = s.refreshTokens.remove(String.valueOf(str(body, "token")));
                if (t == null || t.expiresAt() <= System.currentTimeMillis() || !s.users.containsKey(t.userId()))
                    return Res.fail(401, "Токен обновления недействителен");
                if (str(body, "deviceToken") != null) s.users.get(t.userId()).addProperty("deviceToken", str(body, "deviceToken"));
                return Res.ok(s.issueTokens(t.userId()));
            }
            default:
                return null;
        }
    }

    /** MobileVersions/CheckOut/Android?ver=: no update (Data null) when ver is current. */
    static Res version(Ctx c) {
        JsonObject v = c.store.version;
        String ver = c.q("ver", "0");
        String current = str(v, "current");
        if (compare(ver, current) >= 0) return Res.ok((JsonElement) null);
        boolean must = compare(ver, str(v, "minimal")) < 0;
        return Res.ok(o("id", "android-" + current, "title", str(v, "title"), "version", current,
                "infoMessage", must ? str(v, "mandatoryMessage") : str(v, "infoMessage"),
                "description", str(v, "description"), "uRL", str(v, "url"), "isNeedUpdated", must));
    }

    static int compare(String a, String b) {
        String[] x = (a == null ? "0" : a).split("[.-]"), y = (b == null ? "0" : b).split("[.-]");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0, q = i < y.length ? parse(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static Res route(Ctx c) {
        Store s = c.store;
        String k = c.key;
        if (k.equals("profile") && c.method.equals("GET")) return Res.ok(profile(c));
        if (k.equals("profile") && c.method.equals("POST")) return saveProfile(c);
        if (k.equals("profile/user")) {
            JsonObject u = s.userByLogin(c.q("userId") != null ? c.q("userId") : c.q("userName"));
            return u == null ? Res.fail(404, "Пользователь не найден") : Res.ok(person(c, u));
        }
        if (k.equals("multiservices/services")) {
            JsonArray items = new JsonArray();
            for (JsonObject svc : s.services.values()) items.add(strip(svc));
            return Res.ok(o("_id", "services", "_type", "list:base", "title", "Сервисы", "total_count", items.size(), "items", items));
        }
        if (k.equals("multiservices/service")) {
            JsonObject svc = s.services.get(c.header("service"));
            JsonObject details = Store.obj(svc, "details");
            return details == null ? Res.fail(404, "Сервис не найден") : Res.ok(details.deepCopy());
        }
        if (k.equals("tenants/list")) {
            JsonArray items = new JsonArray();
            for (JsonElement t : arr(c.user, "tenants")) {
                JsonObject tenant = s.tenants.get(t.getAsString());
                if (tenant == null) continue;
                JsonObject card = strip(tenant);
                // the tenant selector draws only gradient cards
                if (!card.has("cellLayout")) card.addProperty("cellLayout", "cell:gradientItem:view");
                items.add(card);
            }
            return Res.ok(o("_id", "tenants", "_type", "list:base", "title", "Столовые", "total_count", items.size(), "items", items));
        }
        if (k.equals("sibcoin/addtransaction") && c.method.equals("POST")) return thanks(c);
        if (k.equals("supportservice/help/getfaq")) return Res.ok(faq(s));
        if (k.equals("supportservice/help/faq/files/meta")) {
            JsonObject f = s.faqFile(c.q("id", ""));
            if (f == null) return Res.fail(404, "Файл не найден");
            String id = str(f, "id");
            return Res.ok(o("downloadURL", "~/files/faq/" + id + ".pdf",
                    "sendByEmailURL", "~/api/v4/SupportService/Help/FAQ/Files/SendByEmail?id=" + id,
                    "id", id, "name", str(f, "name"), "ext", "pdf", "mimeType", "application/pdf",
                    "size", Media.pdf(str(f, "name")).length, "createDate", str(f, "createDate")));
        }
        if (k.equals("supportservice/help/faq/files/sendbyemail")) {
            JsonObject f = s.faqFile(c.q("id", ""));
            if (f == null) return Res.fail(404, "Файл не найден");
            // No e-mail is sent here. The stub only logs the file it would send, yet still answers
            // as if it had been sent.
            c.backend.log("e-mail to " + str(c.user, "email") + ": file " + str(f, "name"));
            return Res.ok("Файл отправлен на " + str(c.user, "email"));
        }
        return null;
    }

    /** Copy of a seed object without the server-only keys. */
    static JsonObject strip(JsonObject seed) {
        JsonObject copy = seed.deepCopy();
        for (String key : Store.SERVER_KEYS) copy.remove(key);
        return copy;
    }

    static JsonObject userJson(Ctx c, JsonObject u) {
        if (u == null) return null;
        return o("id", str(u, "id"), "fullName", Store.fullName(u), "phone", str(u, "phone"), "name", str(u, "name"),
                "surname", str(u, "surname"), "patronymic", str(u, "patronymic"), "email", str(u, "email"),
                "links", o("image", avatar(u)));
    }

    static String avatar(JsonObject u) {
        String photo = str(u, "photo");
        return photo != null ? photo : "~/files/img/avatar-" + str(u, "id") + ".png";
    }

    private static JsonObject field(String id, String type, String title, Object value) {
        return o("_id", id, "name", id, "_type", type, "title", title, "componentValue", value == null ? "" : value.toString());
    }

    /** GET Profile/: the signed-in user's card, with the editable extra fields and commands. */
    static JsonObject profile(Ctx c) {
        JsonObject u = c.user;
        String id = str(u, "id");
        JsonObject editForm = o("_id", "profile-form", "_type", "form:profile",
                "components", a(field("Phone", "form:text", "Телефон", str(u, "phone"))));
        JsonArray features = a(
                o("_type", "command:editProfile", "title", "Редактировать профиль", "payload", editForm),
                o("_type", "command:shareQR", "title", "Мой QR-код", "settings", o("url", qrLinks(c, u))),
                o("_type", "command:share", "title", "Поделиться контактом", "settings", o("url", "~/conversations?user=" + id)));
        JsonObject profile = o("_id", id, "_type", "card:profile", "layout", "card:profile:view", "title", Store.fullName(u),
                "user", userJson(c, u),
                "components", a(field("Email", "form:email", "E-mail", str(u, "email")),
                        field("Phone", "form:phone", "Телефон", str(u, "phone")),
                        field("Coins", "form:text", "Благодарности", Store.num(u, "coins") == null ? 0 : Store.num(u, "coins").intValue()),
                        o("_id", "ShareQR", "name", "ShareQR", "_type", "form:list", "layout", "component:shareQR:view", "title", "Мой QR-код")),
                "features", features);
        // rows and commands the seed gives this user's profile (the "my applications" row and its page)
        JsonObject extra = Store.obj(u, "profile");
        list(extra, "components").forEach(arr(profile, "components")::add);
        list(extra, "features").forEach(features::add);
        return profile;
    }

    /**
     * The user's links for the share-QR dialog, one QR code each: a ';'-separated list of
     * "title::link" (a chat with the user, and the e-mail and phone the profile holds).
     */
    static String qrLinks(Ctx c, JsonObject u) {
        StringBuilder out = new StringBuilder("Написать в чат::" + c.abs("conversations?user=" + str(u, "id")));
        if (str(u, "email") != null && !str(u, "email").isBlank()) out.append(";E-mail::mailto:").append(str(u, "email"));
        String phone = str(u, "phone") == null ? "" : str(u, "phone").replaceAll("[^+0-9]", "");
        if (!phone.isEmpty()) out.append(";Телефон::tel:").append(phone);
        return out.toString();
    }

    private static Res saveProfile(Ctx c) {
        JsonObject u = c.user;
        for (Multipart.Part p : c.parts()) {
            switch (p.name.toLowerCase()) {
                case "surname", "name", "patronymic", "phone" -> { if (!p.isFile()) u.addProperty(p.name.toLowerCase(), p.text().trim()); }
                case "photo" -> {
                    if (p.isFile() && p.data.length > 0) {
                        String up = c.store.nextId("photo");
                        c.store.uploads.put(up, new Store.Upload(p.data, p.contentType));
                        u.addProperty("photo", "~/files/up/" + up);
                    }
                }
                case "photodeleted" -> { if (p.text().trim().equalsIgnoreCase("true")) u.remove("photo"); }
                default -> u.addProperty(p.name, p.text());
            }
        }
        if (str(u, "surname") == null || str(u, "surname").isBlank() || str(u, "name") == null || str(u, "name").isBlank())
            return Res.fail(400, "Фамилия и имя обязательны");
        c.backend.log("profile saved for " + str(u, "email") + ": " + Store.fullName(u));
        return Res.ok("Профиль сохранён");
    }

    /** Profile/user: another user's card with chat, thanks and meeting commands. */
    static JsonObject person(Ctx c, JsonObject u) {
        String id = str(u, "id");
        JsonObject buttons = o("type", "command:buttons", "title", "");
        JsonArray features = new JsonArray();
        if (!id.equals(c.userId())) {
            // the app opens a chat from a link whose path starts with /conversations, naming the user by e-mail
            features.add(o("_type", "command:navigate", "title", "Написать", "settings", o("url", "https://canteen.test/conversations?user=" + str(u, "email")),
                    "layoutSettings", a(buttons)));
            JsonObject thanksForm = c.store.item("form-thanks");
            if (thanksForm != null)
                features.add(o("_type", "command:addTransaction", "title", "Поблагодарить",
                        "settings", o("url", "SibCoin/AddTransaction", "data", o("userName", str(u, "userName"))),
                        "payload", Content.render(c, thanksForm, 2), "layoutSettings", a(buttons)));
            JsonObject meetingForm = c.store.item("form-meeting");
            if (meetingForm != null)
                features.add(o("_type", "command:addMeeting", "title", "Назначить встречу",
                        "settings", o("url", "meetings/add-meeting", "data", o("userName", str(u, "userName"))),
                        "payload", Content.render(c, meetingForm, 2), "layoutSettings", a(buttons)));
        }
        return o("_id", id, "_type", "card:person", "layout", "card:bigHeaderWithTitle:view", "title", Store.fullName(u),
                "description", str(u, "position"), "user", userJson(c, u),
                "components", a(field("Email", "form:email", "E-mail", str(u, "email")),
                        field("Phone", "form:phone", "Телефон", str(u, "phone"))),
                "features", features);
    }

    /** SibCoin/AddTransaction?userName=: moves thanks from the signed-in user to another one. */
    private static Res thanks(Ctx c) {
        Store s = c.store;
        JsonObject to = s.userByLogin(c.q("userName"));
        if (to == null) return Res.fail(404, "Получатель не найден");
        if (to == c.user) return Res.fail(400, "Нельзя поблагодарить себя");
        int amount = 1;
        String text = "", type = "card:thanks";
        for (Multipart.Part p : c.parts()) {
            if (p.isFile()) continue;
            String n = p.name.toLowerCase();
            if (n.equals("type")) type = p.text();
            else if (n.equals("amount") || n.equals("count") || n.equals("sum")) amount = (int) Double.parseDouble(p.text().trim().isEmpty() ? "1" : p.text().trim());
            else if (text.isEmpty()) text = p.text();
        }
        double balance = Store.num(c.user, "coins") == null ? 0 : Store.num(c.user, "coins");
        if (amount <= 0) return Res.fail(400, "Количество должно быть больше нуля");
        if (balance < amount) return Res.fail(400, "Недостаточно благодарностей: доступно " + (int) balance);
        c.user.addProperty("coins", balance - amount);
        to.addProperty("coins", (Store.num(to, "coins") == null ? 0 : Store.num(to, "coins")) + amount);
        s.notify(str(to, "id"), "thanks", c.user, text, String.valueOf(amount), null);
        c.backend.log("thanks " + amount + " from " + str(c.user, "email") + " to " + str(to, "email"));
        return Res.ok(o("_id", s.nextId("thanks"), "_type", type, "title", "Благодарность: " + amount,
                "description", text, "createDate", Store.now(), "user", userJson(c, c.user)));
    }

    private static JsonObject faq(Store s) {
        JsonObject out = o("id", str(s.faq, "id"), "title", str(s.faq, "title"));
        JsonArray groups = new JsonArray();
        for (JsonObject g : list(s.faq, "groups")) {
            JsonObject group = g.deepCopy();
            for (JsonElement art : arr(group, "articles")) art.getAsJsonObject().addProperty("groupId", str(g, "id"));
            groups.add(group);
        }
        out.add("groups", groups);
        return out;
    }
}

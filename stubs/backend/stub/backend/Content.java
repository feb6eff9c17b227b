// Stand-in for the app's backend server: the content tree (elements, with paging and $filter),
// how items are rendered for a user (children, socials, commands, poll state), banners, create /
// edit / delete / cancel, meetings, feedback, comments, likes, favourites, notifications, polls.
package stub.backend;

import static stub.backend.Store.a;
import static stub.backend.Store.arr;
import static stub.backend.Store.list;
import static stub.backend.Store.num;
import static stub.backend.Store.o;
import static stub.backend.Store.obj;
import static stub.backend.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import stub.backend.Backend.Ctx;
import stub.backend.Backend.Res;

final class Content {
    private Content() {}

    /** Layout and cell layout the app expects for each item type it can create. */
    private static final Map<String, String[]> LAYOUTS = Map.of(
            "card:news", new String[]{"card:simple:view", "cell:defaultNews:view"},
            "card:base", new String[]{"card:basic:view", "cell:basic:view"},
            "card:photo", new String[]{"card:image:view", "cell:image:view"},
            "card:pdf", new String[]{"card:pdf:view", "cell:basic:view"},
            "card:html", new String[]{"card:html:view", "cell:html:view"},
            "card:feedback", new String[]{"card:basic:view", "cell:status:view"},
            "card:meeting", new String[]{"card:basic:view", "cell:basic_dateTime:view"});

    static Res route(Ctx c) {
        Store s = c.store;
        String k = c.key, m = c.method;
        switch (k) {
            case "elements":
                if (m.equals("GET")) return elements(c);
                if (m.equals("POST")) return c.isMultipart() ? create(c, c.q("id")) : cancel(c);
                if (m.equals("PUT")) return edit(c, c.q("id"));
                if (m.equals("DELETE")) return delete(c);
                return null;
            case "elements/create": return create(c, c.q("id"));
            case "elements/edit": return edit(c, c.q("id"));
            case "elements/delete": return delete(c);
            case "elements/cancel": return cancel(c);
            case "elements/mark-as-viewed":
                if (s.item(c.q("id")) == null) return Res.fail(404, "Элемент не найден");
                s.set(s.marked, c.userId()).add(c.q("id"));
                return Res.ok((JsonElement) null);
            case "banners": {
                if (!s.mayUseTenant(c.user, c.tenant())) return Res.fail(403, "Нет доступа к столовой");
                JsonObject b = s.banners.get(c.tenant());
                if (b == null) return Res.ok((JsonElement) null);
                JsonObject out = b.deepCopy();
                out.remove("tenant");
                return Res.ok(out);
            }
            case "meetings": return m.equals("PUT") ? meetingEdit(c) : meeting(c);
            case "meetings/add-meeting": return meetingCreate(c);
            case "meetings/change-status": return meetingStatus(c);
            case "meetings/edit": return meetingEdit(c);
            case "meetings/cancel": return meetingCancel(c);
            case "feedback/getcreatecommand": return feedbackCommand(c);
            case "feedback/getfeedbacks": {
                JsonObject list = o("_id", "feedback:" + c.userId(), "_type", "list:base", "layout", "list:basic:view", "title", "Мои обращения");
                return Res.ok(render(c, list, 0));
            }
            case "feedback/details": {
                JsonObject it = s.item(c.q("id"));
                return it == null || !visible(c, it) ? Res.fail(404, "Обращение не найдено") : Res.ok(render(c, it, 0));
            }
            case "feedback/create": return feedbackCreate(c);
            case "comments": return comments(c);
            case "likes/like", "likes/unset", "likes/dislike": return vote(c);
            case "favorites": {
                if (s.item(c.q("id")) == null) return Res.fail(404, "Элемент не найден");
                var fav = s.favorites.computeIfAbsent(c.userId(), x -> new LinkedHashSet<>());
                if (m.equals("DELETE")) fav.remove(c.q("id"));
                else fav.add(c.q("id"));
                return Res.ok(m.equals("DELETE") ? "Удалено из избранного" : "Добавлено в избранное");
            }
            case "favorites/elements": {
                JsonArray out = new JsonArray();
                for (String id : s.favorites.getOrDefault(c.userId(), new LinkedHashSet<>())) {
                    JsonObject it = s.item(id);
                    if (it != null) out.add(render(c, it, 1));
                }
                return Res.ok(out);
            }
            case "notifications": return notifications(c);
            case "notifications/markasread": {
                List<String> read = new ArrayList<>();
                for (Multipart.Part p : c.parts()) {
                    if (!p.name.startsWith("identifiers")) continue;
                    for (JsonObject ntf : s.notifications)
                        if (p.text().equals(str(ntf, "id")) && c.userId().equals(str(ntf, "user"))) {
                            ntf.addProperty("read", true);
                            read.add(str(ntf, "id"));
                        }
                }
                c.backend.log("notifications read by " + str(c.user, "email") + ": " + String.join(", ", read));
                return Res.ok(String.valueOf(read.size()));
            }
            case "polls/pass": return pollPass(c);
            default:
                return null;
        }
    }

    // ---- elements ----

    private static Res elements(Ctx c) {
        Store s = c.store;
        String id = c.q("id");
        if (id == null || id.isEmpty() || s.tenants.containsKey(id)) {
            String tenant = id == null || id.isEmpty() ? c.tenant() : id;
            if (!s.mayUseTenant(c.user, tenant)) return Res.fail(403, "Нет доступа к столовой");
            return Res.ok(render(c, tenantRoot(s, tenant), 0));
        }
        JsonObject it = s.item(id);
        if (it == null) {
            JsonObject bound = boundPayload(c, id);
            return bound == null ? Res.fail(404, "Элемент не найден") : Res.ok(bound);
        }
        if (!visible(c, it)) return Res.fail(404, "Элемент не найден");
        String t = s.tenantOf(it);
        if (t != null && !s.mayUseTenant(c.user, t)) return Res.fail(403, "Нет доступа к столовой");
        s.set(s.viewers, id).add(c.userId());
        return Res.ok(render(c, it, 0));
    }

    /** The canteen's menu root: categories, price and calorie ranges of its dishes, its top items. */
    static JsonObject tenantRoot(Store s, String tenant) {
        JsonObject t = s.tenants.get(tenant);
        JsonArray categories = new JsonArray();
        double minP = Double.MAX_VALUE, maxP = 0, minC = Double.MAX_VALUE, maxC = 0;
        for (JsonObject it : s.children(tenant)) {
            JsonObject p = obj(it, "product");
            if (p == null) continue;
            String cat = str(p, "category");
            if (cat != null && !categories.contains(new JsonPrimitive(cat))) categories.add(cat);
            double price = num(p, "price") == null ? 0 : num(p, "price");
            minP = Math.min(minP, price);
            maxP = Math.max(maxP, price);
            if (num(p, "calories") != null) {
                minC = Math.min(minC, num(p, "calories"));
                maxC = Math.max(maxC, num(p, "calories"));
            }
        }
        JsonObject root = o("_id", tenant, "_type", "list:base", "layout", "list:basic:view", "title", str(t, "title"),
                "filterGroups", categories,
                "layoutSettings", a(o("type", "filterGroups:topButtonsLine", "title", "Категории")));
        if (maxP > 0) {
            root.add("components", a(
                    o("_id", "PriceMin", "name", "PriceMin", "_type", "form:text", "componentValue", String.valueOf(minP)),
                    o("_id", "PriceMax", "name", "PriceMax", "_type", "form:text", "componentValue", String.valueOf(maxP)),
                    o("_id", "CaloriesMin", "name", "CaloriesMin", "_type", "form:text", "componentValue", String.valueOf((long) (maxC > 0 ? minC : 0))),
                    o("_id", "CaloriesMax", "name", "CaloriesMax", "_type", "form:text", "componentValue", String.valueOf((long) maxC))));
        }
        return root;
    }

    /** Meetings are seen by their two participants only, feedback by its author only. */
    private static boolean visible(Ctx c, JsonObject it) {
        String uid = c.userId();
        if (it.has("invitee")) return uid.equals(str(it, "invitee")) || uid.equals(str(it, "author"));
        String parent = str(it, "parent");
        return parent == null || !parent.startsWith("feedback:") || parent.equals("feedback:" + uid);
    }

    /**
     * The app renames feature payload ids to "{item}_p{n}" (n counts the item's features, then its
     * children's features) and then asks elements/?id= for them: find that payload again.
     */
    private static JsonObject boundPayload(Ctx c, String id) {
        Matcher mt = Pattern.compile("^(.+)_p(\\d+)$").matcher(id);
        if (!mt.matches()) return null;
        Store s = c.store;
        String baseId = mt.group(1);
        JsonObject base = s.tenants.containsKey(baseId) ? tenantRoot(s, baseId) : s.item(baseId);
        JsonObject view;
        if (baseId.equals(c.userId())) view = Account.profile(c);
        else if (s.users.containsKey(baseId)) view = Account.person(c, s.users.get(baseId));
        else if (base != null && visible(c, base)) view = render(c, base, 0);
        else return null;
        List<JsonObject> holders = new ArrayList<>();
        holders.add(view);
        holders.addAll(list(view, "items"));
        int i = 0, want = Integer.parseInt(mt.group(2));
        for (JsonObject h : holders)
            for (JsonObject f : list(h, "features")) {
                i++;
                JsonObject payload = obj(f, "payload");
                if (payload != null && i++ == want) {
                    payload.addProperty("_id", id);
                    return payload;
                }
            }
        return null;
    }

    /** Values of a $filter field for an item (stored or rendered form). */
    static List<String> fieldValues(JsonObject it, String field) {
        List<String> out = new ArrayList<>();
        JsonObject p = obj(it, "product");
        switch (field.toLowerCase()) {
            case "title" -> out.add(str(it, "title"));
            case "description" -> out.add(str(it, "description"));
            case "text" -> out.add(str(it, "text"));
            case "category" -> out.add(str(p, "category"));
            case "price" -> out.add(num(p, "price") == null ? null : String.valueOf(num(p, "price")));
            case "info.name" -> { if (num(p, "calories") != null) out.add("Калорийность"); }
            case "info.value" -> out.add(num(p, "calories") == null ? null : String.valueOf(num(p, "calories")));
            default -> {
                for (JsonObject fc : list(it, "filterComponents")) {
                    if (!field.equals(str(fc, "_id")) && !field.equals(str(fc, "name"))) continue;
                    out.add(str(fc, "componentValue"));
                    for (JsonObject opt : list(fc, "options"))
                        if (Boolean.TRUE.equals(opt.has("selected") ? opt.get("selected").getAsBoolean() : null)) {
                            out.add(str(opt, "_id"));
                            out.add(str(opt, "title"));
                        }
                }
                if (it.has(field) && it.get(field).isJsonPrimitive()) out.add(str(it, field));
            }
        }
        out.removeIf(Objects::isNull);
        return out;
    }

    /**
     * An item as the app sees it for the signed-in user. depth 0 is the requested item: its
     * children come along (paged and filtered by $skip/$limit/$filter). A child that is a
     * horizontal list (the stories strip) brings its own children too.
     */
    static JsonObject render(Ctx c, JsonObject it, int depth) {
        Store s = c.store;
        String id = str(it, "_id"), type = str(it, "_type"), uid = c.userId();
        JsonObject out = Account.strip(it);
        JsonArray features = arr(out, "features");
        if (obj(it, "product") != null) Shop.product(c, it, out);
        // A canteen's menu is grouped by category: its dishes carry the category as their divider
        // (the app's field name is spelled "devider").
        if (obj(it, "product") != null && depth == 1 && s.tenants.containsKey(str(it, "parent")) && !out.has("devider"))
            out.addProperty("devider", str(obj(it, "product"), "category"));
        if ("card:person".equals(type) && s.users.containsKey(id)) {
            JsonObject u = s.users.get(id);
            out.addProperty("title", Store.fullName(u));
            if (str(u, "position") != null) out.addProperty("description", str(u, "position"));
            out.add("user", Account.userJson(c, u));
            if (depth == 0) { // the opened card: the person's contacts and commands, as Profile/user gives them
                JsonObject person = Account.person(c, u);
                out.add("components", person.get("components"));
                features.addAll(person.getAsJsonArray("features"));
            }
        }
        if (it.has("author") && !it.has("user")) out.add("user", Account.userJson(c, s.users.get(str(it, "author"))));
        if ("card:poll".equals(type)) pollState(c, it, out);
        for (JsonElement social : arr(it.deepCopy(), "socials")) features.add(social(c, id, social.getAsString()));
        JsonObject add = obj(it, "add");
        JsonObject form = add == null ? null : s.item(str(add, "form"));
        if (form != null)
            features.add(o("_type", "command:add", "title", str(add, "title"),
                    "settings", o("url", "api/v4/elements/create", "id", id, "method", "POST"),
                    "payload", render(c, form, 2), "layoutSettings", a(o("type", "command:menu"))));
        if (it.has("invitee")) meetingCommands(c, it, features);
        else if (uid.equals(str(it, "author")) && depth < 2) {
            features.add(o("_type", "command:edit", "title", "Редактировать",
                    "settings", o("url", "api/v4/elements/edit", "id", id), "layoutSettings", a(o("type", "command:menu"))));
            features.add(o("_type", "command:delete", "title", "Удалить",
                    "settings", o("url", "api/v4/elements/delete", "id", id), "layoutSettings", a(o("type", "command:menu"))));
        }
        if (features.isEmpty()) out.remove("features");

        boolean strip = "cell:horizontalList:view".equals(str(it, "cellLayout"));
        if (depth == 0 || (depth == 1 && strip)) {
            List<JsonObject> kids = new ArrayList<>();
            String filter = depth == 0 ? c.q("$filter") : null;
            for (JsonObject child : s.children(id))
                if (visible(c, child) && Filter.matches(filter, f -> fieldValues(child, f))) kids.add(child);
            int skip = depth == 0 ? c.qi("$skip", 0) : 0;
            int limit = depth == 0 ? c.qi("$limit", Integer.MAX_VALUE) : Integer.MAX_VALUE;
            if (limit <= 0) limit = Integer.MAX_VALUE; // $limit=0 asks for no limit (the photo viewer sends it)
            JsonArray rendered = new JsonArray();
            for (int i = skip; i < kids.size() && rendered.size() < limit; i++) rendered.add(render(c, kids.get(i), depth + 1));
            out.add("items", rendered);
            out.addProperty("total_count", kids.size());
        }
        return out;
    }

    private static JsonObject social(Ctx c, String id, String kind) {
        Store s = c.store;
        Map<String, Integer> v = s.votes.getOrDefault(id, Map.of());
        String uid = c.userId();
        return switch (kind) {
            case "likes" -> o("_type", "feature:likes", "count", v.values().stream().filter(x -> x > 0).count(),
                    "state", v.getOrDefault(uid, 0) > 0, "isClickable", true, "isEnabled", true);
            case "dislikes" -> o("_type", "feature:dislikes", "count", v.values().stream().filter(x -> x < 0).count(),
                    "state", v.getOrDefault(uid, 0) < 0, "isClickable", true, "isEnabled", true);
            case "favorites" -> o("_type", "feature:favorites",
                    "state", s.favorites.getOrDefault(uid, new LinkedHashSet<>()).contains(id), "isClickable", true, "isEnabled", true);
            case "comments" -> o("_type", "feature:comments",
                    "count", s.comments.stream().filter(cm -> id.equals(str(cm, "elementId"))).count(), "isClickable", true, "isEnabled", true);
            case "views" -> o("_type", "feature:views", "count", s.viewers.getOrDefault(id, Set.of()).size());
            case "viewed" -> o("_type", "feature:viewed", "state", s.marked.getOrDefault(uid, Set.of()).contains(id));
            default -> throw new IllegalArgumentException("unknown social feature " + kind);
        };
    }

    // ---- create / edit / delete / cancel ----

    /** "Photos.collectionValue[0].id" / ".actionType": what the app says about a collection entry. */
    private static final Pattern COLLECTION_ENTRY = Pattern.compile("^(.+\\.collectionValue\\[\\d+])\\.(id|actionType|value)$");

    /** Copies multipart fields into an item: known fields, other fields as components, files. */
    private static void applyFields(Ctx c, JsonObject it, JsonObject form) {
        Store s = c.store;
        JsonArray images = new JsonArray();
        String firstText = null;
        Map<String, Map<String, String>> entries = new HashMap<>();
        for (Multipart.Part p : c.parts()) {
            String n = p.name, low = n.toLowerCase();
            Matcher entry = COLLECTION_ENTRY.matcher(n);
            if (entry.matches()) {
                entries.computeIfAbsent(entry.group(1), x -> new HashMap<>()).put(entry.group(2), p.isFile() ? "file" : p.text());
                if (!p.isFile()) continue;
            }
            if (p.isFile()) {
                if (p.data.length == 0) continue;
                String up = s.nextId("file");
                s.uploads.put(up, new Store.Upload(p.data, p.contentType));
                String url = "~/files/up/" + up;
                JsonObject links = obj(it, "links") == null ? new JsonObject() : obj(it, "links");
                it.add("links", links);
                if (p.contentType != null && p.contentType.startsWith("image/")) {
                    images.add(o("_id", up, "_type", "form:image", "links", o("image", url, "thumbnail", url)));
                    if (!links.has("image")) { links.addProperty("image", url); links.addProperty("thumbnail", url); }
                } else links.addProperty("document", url);
                continue;
            }
            String v = p.text();
            if (low.matches(".*\\[\\d+]\\..*") || low.endsWith(".src") || low.equals("page") || low.equals("null")) continue;
            switch (low) {
                case "type" -> { if (!v.isBlank()) it.addProperty("_type", v); }
                case "title" -> it.addProperty("title", v);
                case "description" -> it.addProperty("description", v);
                case "text" -> it.addProperty("text", v);
                case "startdate" -> it.addProperty("startDate", v);
                case "enddate" -> it.addProperty("endDate", v);
                default -> {
                    String label = n;
                    for (JsonObject fc : list(form, "components"))
                        if (n.equals(str(fc, "name")) || n.equals(str(fc, "_id"))) label = str(fc, "title");
                    upsert(arr(it, "components"), o("_id", n, "name", n, "_type", "form:text", "title", label, "componentValue", v));
                    if (firstText == null && !v.isBlank()) firstText = v;
                }
            }
        }
        // entries the form removed or replaced by a new file go from the element; new images join those it kept
        for (Map<String, String> e : entries.values()) {
            boolean gone = "remove".equals(e.get("actionType")) || "modify".equals(e.get("actionType")) && e.containsKey("value");
            if (gone && e.get("id") != null && !e.get("id").isBlank()) removeFile(it, e.get("id"));
        }
        JsonObject kept = null;
        for (JsonObject comp : list(it, "components")) if ("images".equals(str(comp, "_id"))) kept = comp;
        if (kept != null) arr(kept, "collectionValue").addAll(images);
        else if (!images.isEmpty()) {
            Double max = num(imagesField(form), "maxCount");
            upsert(arr(it, "components"), o("_id", "images", "name", "Images", "_type", "form:imageCollection",
                    "title", str(imagesField(form), "title"), "maxCount", max == null ? null : max.intValue(), "collectionValue", images));
        }
        JsonObject links = obj(it, "links");
        if (links != null && !links.has("image") && kept != null && !arr(kept, "collectionValue").isEmpty()) {
            JsonObject first = obj(arr(kept, "collectionValue").get(0).getAsJsonObject(), "links");
            links.addProperty("image", str(first, "image"));
            links.addProperty("thumbnail", str(first, "thumbnail"));
        }
        if (str(it, "title") == null || str(it, "title").isBlank())
            it.addProperty("title", firstText != null ? firstText : "Без названия");
        String[] layout = LAYOUTS.get(str(it, "_type"));
        if (layout != null && !it.has("layout")) {
            it.addProperty("layout", layout[0]);
            it.addProperty("cellLayout", layout[1]);
        }
    }

    /** The form's image collection (its title and how many images it takes), if it has one. */
    private static JsonObject imagesField(JsonObject form) {
        for (JsonObject fc : list(form, "components"))
            if ("form:imageCollection".equals(str(fc, "_type"))) return fc;
        return null;
    }

    /** Takes an uploaded file out of the element's collections and links. */
    private static void removeFile(JsonObject it, String id) {
        for (JsonObject comp : list(it, "components")) {
            JsonArray values = comp.has("collectionValue") ? comp.getAsJsonArray("collectionValue") : new JsonArray();
            for (int i = values.size() - 1; i >= 0; i--)
                if (id.equals(str(values.get(i).getAsJsonObject(), "_id"))) values.remove(i);
        }
        JsonObject links = obj(it, "links");
        if (links != null)
            for (String k : List.of("image", "thumbnail", "document"))
                if (links.has(k) && str(links, k).endsWith("/files/up/" + id)) links.remove(k);
    }

    private static void upsert(JsonArray arr, JsonObject comp) {
        for (int i = 0; i < arr.size(); i++)
            if (Objects.equals(str(arr.get(i).getAsJsonObject(), "_id"), str(comp, "_id"))) {
                arr.set(i, comp);
                return;
            }
        arr.add(comp);
    }

    private static Res create(Ctx c, String parentId) {
        Store s = c.store;
        JsonObject parent = parentId == null ? null : s.item(parentId);
        if (parent == null) return Res.fail(404, "Раздел не найден");
        JsonObject form = s.item(str(obj(parent, "add"), "form"));
        if (form == null) return Res.fail(403, "В этот раздел нельзя добавлять");
        JsonObject it = o("_id", s.nextId("el"), "parent", parentId, "author", c.userId(), "createDate", Store.now(),
                "status", "published", "_type", str(form, "_type"));
        if (form.has("socials")) it.add("socials", form.get("socials").deepCopy());
        applyFields(c, it, form);
        s.items.add(0, it);
        c.backend.log("created " + str(it, "_id") + " in " + parentId + " by " + str(c.user, "email") + ": " + str(it, "title"));
        return Res.ok(render(c, it, 0));
    }

    private static JsonObject own(Ctx c, String id) {
        JsonObject it = c.store.item(id);
        return it != null && c.userId().equals(str(it, "author")) ? it : null;
    }

    private static Res edit(Ctx c, String id) {
        JsonObject it = own(c, id);
        if (it == null) return Res.fail(403, "Редактировать можно только свои записи");
        JsonObject parent = c.store.item(str(it, "parent"));
        applyFields(c, it, parent == null ? null : c.store.item(str(obj(parent, "add"), "form")));
        it.addProperty("modifyDate", Store.now());
        return Res.ok(render(c, it, 0));
    }

    private static Res delete(Ctx c) {
        JsonObject it = own(c, c.q("id"));
        if (it == null) return Res.fail(403, "Удалять можно только свои записи");
        removeTree(c.store, str(it, "_id"));
        return Res.ok((JsonElement) null);
    }

    private static void removeTree(Store s, String id) {
        for (JsonObject child : s.children(id)) removeTree(s, str(child, "_id"));
        s.items.removeIf(x -> id.equals(str(x, "_id")));
    }

    private static Res cancel(Ctx c) {
        JsonObject it = own(c, c.q("id"));
        if (it == null) return Res.fail(403, "Отменять можно только свои записи");
        it.addProperty("status", "canceled");
        return Res.ok((JsonElement) null);
    }

    // ---- meetings ----

    private static Res meeting(Ctx c) {
        JsonObject it = c.store.item(c.q("id"));
        return it == null || !it.has("invitee") || !visible(c, it) ? Res.fail(404, "Встреча не найдена") : Res.ok(render(c, it, 0));
    }

    private static void meetingCommands(Ctx c, JsonObject it, JsonArray features) {
        String id = str(it, "_id"), status = str(it, "status");
        boolean open = !"meeting_canceled".equals(status);
        if (c.userId().equals(str(it, "invitee")) && open) {
            features.add(o("_type", "command:baseHttpRequest", "title", "Принять",
                    "settings", o("url", "meetings/change-status", "data", o("meetingId", id, "accept", "true")),
                    "layoutSettings", a(o("type", "command:aboveBottomBar", "sortOrder", 0, "title", "Принять")),
                    "triggers", a(o("type", "onSuccess", "handler", "alert", "settings", o("handler", "button:hide", "title", "Вы приняли приглашение")))));
            features.add(o("_type", "command:baseHttpRequest", "title", "Отклонить",
                    "settings", o("url", "meetings/change-status", "data", o("meetingId", id, "accept", "false")),
                    "layoutSettings", a(o("type", "command:aboveBottomBar", "sortOrder", 1, "title", "Отклонить")),
                    "triggers", a(o("type", "onSuccess", "handler", "alert", "settings", o("handler", "button:hide", "title", "Вы отклонили приглашение")))));
        }
        if (c.userId().equals(str(it, "author")) && open) {
            features.add(o("_type", "command:edit", "title", "Изменить встречу",
                    "settings", o("url", "meetings/edit", "id", id, "data", o("meetingId", id)), "layoutSettings", a(o("type", "command:menu"))));
            features.add(o("_type", "command:delete", "title", "Отменить встречу",
                    "settings", o("url", "api/v4/meetings/cancel", "id", id, "method", "POST"), "layoutSettings", a(o("type", "command:menu"))));
        }
    }

    private static Res meetingCreate(Ctx c) {
        Store s = c.store;
        JsonObject invitee = s.userByLogin(c.q("userName"));
        if (invitee == null || invitee == c.user) return Res.fail(404, "Участник встречи не найден");
        JsonObject it = o("_id", s.nextId("meeting"), "parent", "meetings", "author", c.userId(), "invitee", str(invitee, "id"),
                "_type", "card:meeting", "status", "meeting_new", "createDate", Store.now());
        applyFields(c, it, s.item("form-meeting"));
        it.addProperty("_type", "card:meeting");
        s.items.add(0, it);
        s.notify(str(invitee, "id"), "meeting_new", c.user, str(it, "title"), Store.fullName(c.user), it);
        return Res.ok(render(c, it, 0));
    }

    private static Res meetingStatus(Ctx c) {
        JsonObject it = c.store.item(c.q("meetingId"));
        if (it == null || !c.userId().equals(str(it, "invitee"))) return Res.fail(404, "Встреча не найдена");
        if ("meeting_canceled".equals(str(it, "status"))) return Res.fail(409, "Встреча отменена");
        boolean accept = Boolean.parseBoolean(c.q("accept"));
        String status = accept ? "meeting_accept" : "meeting_deny";
        // the meeting itself becomes approved or cancelled; the author is told accept / deny
        it.addProperty("status", accept ? "meeting_approved" : "meeting_canceled");
        c.store.notify(str(it, "author"), status, c.user, str(it, "title"), Store.fullName(c.user), it);
        return Res.ok(render(c, it, 0));
    }

    private static Res meetingEdit(Ctx c) {
        JsonObject it = own(c, c.q("meetingId", c.q("id")));
        if (it == null || !it.has("invitee")) return Res.fail(403, "Изменять можно только свои встречи");
        applyFields(c, it, c.store.item("form-meeting"));
        it.addProperty("_type", "card:meeting");
        it.addProperty("status", "meeting_modified");
        c.store.notify(str(it, "invitee"), "meeting_modified", c.user, str(it, "title"), Store.fullName(c.user), it);
        return Res.ok(render(c, it, 0));
    }

    private static Res meetingCancel(Ctx c) {
        JsonObject it = own(c, c.q("id"));
        if (it == null || !it.has("invitee")) return Res.fail(403, "Отменять можно только свои встречи");
        it.addProperty("status", "meeting_canceled");
        c.store.notify(str(it, "invitee"), "meeting_canceled", c.user, str(it, "title"), Store.fullName(c.user), it);
        return Res.ok((JsonElement) null);
    }

    // ---- feedback ----

    private static Res feedbackCommand(Ctx c) {
        JsonObject fb = c.store.feedback;
        JsonObject form = c.store.item(str(fb, "form"));
        if (form == null) return Res.fail(404, "Форма обратной связи не настроена");
        JsonObject payload = render(c, form, 2);
        return Res.ok(o("_id", "feedback-command", "_type", "command:form", "title", str(fb, "title"),
                "settings", o("url", "api/v4/feedback/create", "method", "POST"), "payload", payload,
                "layoutSettings", a(o("type", "command:componentFeedback")),
                "triggers", fb.has("triggers") ? fb.get("triggers").deepCopy() : null));
    }

    private static Res feedbackCreate(Ctx c) {
        Store s = c.store;
        JsonObject form = s.item(str(s.feedback, "form"));
        JsonObject it = o("_id", s.nextId("feedback"), "parent", "feedback:" + c.userId(), "author", c.userId(),
                "_type", "card:feedback", "status", "premoderate", "createDate", Store.now());
        applyFields(c, it, form);
        // the form sends its command's type ("command:form"): what it makes is always a feedback card
        it.addProperty("_type", "card:feedback");
        it.addProperty("layout", LAYOUTS.get("card:feedback")[0]);
        it.addProperty("cellLayout", LAYOUTS.get("card:feedback")[1]);
        s.items.add(0, it);
        c.backend.log("feedback from " + str(c.user, "email") + ": " + str(it, "title"));
        return Res.ok(render(c, it, 0));
    }

    // ---- comments and votes ----

    private static Res comments(Ctx c) {
        Store s = c.store;
        switch (c.method) {
            case "GET": {
                String el = c.q("elementId", "");
                JsonArray out = new JsonArray();
                for (JsonObject cm : s.comments)
                    if (el.equals(str(cm, "elementId")) && str(cm, "parentId").isEmpty()) out.add(comment(c, cm));
                return Res.ok(out);
            }
            case "POST": {
                Map<String, String> f = c.form();
                String el = c.q("elementId", ""), parentId = c.q("parentId", ""), text = f.getOrDefault("Text", "").trim();
                JsonObject item = s.item(el);
                if (item == null) return Res.fail(404, "Элемент не найден");
                if (text.isEmpty()) return Res.fail(400, "Пустой комментарий");
                JsonObject parent = parentId.isEmpty() ? null : findComment(s, parentId);
                if (!parentId.isEmpty() && parent == null) return Res.fail(404, "Комментарий не найден");
                JsonObject cm = o("_id", s.nextId("comment"), "_type", f.getOrDefault("Type", "comment:base"), "elementId", el,
                        "parentId", parentId, "author", c.userId(), "text", text, "createDate", Store.now());
                s.comments.add(cm);
                if (parent != null) s.notify(str(parent, "author"), "answer", c.user, text, str(parent, "text"), item);
                else s.notify(str(item, "author"), "comment", c.user, text, str(item, "title"), item);
                return Res.ok(comment(c, cm));
            }
            case "DELETE": {
                JsonObject cm = findComment(s, c.q("id", ""));
                if (cm == null || !c.userId().equals(str(cm, "author"))) return Res.fail(403, "Удалять можно только свои комментарии");
                List<String> gone = new ArrayList<>(List.of(str(cm, "_id")));
                for (int i = 0; i < gone.size(); i++)
                    for (JsonObject x : s.comments) if (gone.get(i).equals(str(x, "parentId"))) gone.add(str(x, "_id"));
                s.comments.removeIf(x -> gone.contains(str(x, "_id")));
                return Res.ok("Комментарий удалён");
            }
            default:
                return null;
        }
    }

    private static JsonObject findComment(Store s, String id) {
        for (JsonObject cm : s.comments) if (id.equals(str(cm, "_id"))) return cm;
        return null;
    }

    private static String rootOf(Store s, JsonObject cm) {
        while (!str(cm, "parentId").isEmpty()) {
            JsonObject p = findComment(s, str(cm, "parentId"));
            if (p == null) break;
            cm = p;
        }
        return str(cm, "_id");
    }

    /** A top-level comment carries all replies in its thread; each reply names what it answers. */
    private static JsonObject comment(Ctx c, JsonObject cm) {
        Store s = c.store;
        JsonObject out = o("_id", str(cm, "_id"), "_type", str(cm, "_type"), "createDate", str(cm, "createDate"),
                "user", Account.userJson(c, s.users.get(str(cm, "author"))), "text", str(cm, "text"), "features", new JsonArray());
        String parentId = str(cm, "parentId");
        if (!parentId.isEmpty()) {
            JsonObject p = findComment(s, parentId);
            out.add("answerTo", o("_id", parentId, "user", p == null ? null : Account.userJson(c, s.users.get(str(p, "author")))));
        } else {
            JsonArray replies = new JsonArray();
            for (JsonObject x : s.comments)
                if (!str(x, "parentId").isEmpty() && str(cm, "_id").equals(rootOf(s, x))) replies.add(comment(c, x));
            out.add("comments", replies);
        }
        return out;
    }

    private static Res vote(Ctx c) {
        Store s = c.store;
        String id = c.q("id", "");
        JsonObject item = s.item(id);
        if (item == null) return Res.fail(404, "Элемент не найден");
        Map<String, Integer> v = s.votes.computeIfAbsent(id, x -> new HashMap<>());
        switch (c.key) {
            case "likes/like" -> {
                v.put(c.userId(), 1);
                s.notify(str(item, "author"), "like", c.user, str(item, "title"), str(item, "title"), item);
            }
            case "likes/dislike" -> v.put(c.userId(), -1);
            default -> v.remove(c.userId());
        }
        return Res.ok(String.valueOf(v.values().stream().filter(x -> x > 0).count()));
    }

    // ---- notifications ----

    private static Res notifications(Ctx c) {
        Store s = c.store;
        String filter = c.q("$filter");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject n : s.notifications) {
            if (!c.userId().equals(str(n, "user"))) continue;
            JsonObject view = notification(c, n);
            if (Filter.matches(filter, f -> fieldValues(view, f))) mine.add(view);
        }
        int skip = c.qi("$skip", 0), limit = c.qi("$limit", Integer.MAX_VALUE);
        JsonArray items = new JsonArray();
        for (int i = skip; i < mine.size() && items.size() < limit; i++) items.add(mine.get(i));
        long unread = s.notifications.stream().filter(n -> c.userId().equals(str(n, "user")) && !n.get("read").getAsBoolean()).count();
        return Res.ok(o("_id", "notifications", "_type", "list:base", "title", "Уведомления", "description", String.valueOf(unread),
                "total_count", mine.size(), "items", items));
    }

    private static JsonObject notification(Ctx c, JsonObject n) {
        Store s = c.store;
        String status = str(n, "status");
        String cell = switch (status) {
            case "like", "comment", "answer", "push" -> "cell:notification:" + status;
            default -> "cell:notification:view";
        };
        JsonObject out = o("_id", str(n, "id"), "_type", "card:notification", "cellLayout", cell, "notificationType", status,
                "status", status, "title", str(n, "title"), "text", str(n, "text"), "sourceText", str(n, "sourceText"),
                "createDate", str(n, "createDate"), "isReaded", n.get("read").getAsBoolean(),
                "user", Account.userJson(c, s.users.get(str(n, "from"))));
        JsonObject target = s.item(str(n, "target"));
        if (target != null) {
            String tenant = s.tenantOf(target);
            String path = target.has("invitee") ? "meetings/" : "elements/";
            out.add("features", a(o("_type", "command:navigate", "title", "Открыть",
                    "settings", o("url", "~/" + path + "?tenantId=" + (tenant == null ? "" : tenant)
                            + "&type=" + str(target, "_type") + "&id=" + str(target, "_id")))));
        }
        return out;
    }

    // ---- polls ----

    private static boolean pollOpen(JsonObject poll) {
        LocalDateTime now = LocalDateTime.now(ZoneOffset.UTC);
        LocalDateTime start = Store.localDate(str(poll, "startDate")), end = Store.localDate(str(poll, "endDate"));
        return (start == null || !start.isAfter(now)) && (end == null || end.isAfter(now));
    }

    private static int maxPasses(JsonObject poll) { return num(poll, "maxPassCount") == null ? 1 : num(poll, "maxPassCount").intValue(); }

    private static void pollState(Ctx c, JsonObject poll, JsonObject out) {
        List<JsonObject> mine = c.store.passes.getOrDefault(str(poll, "_id") + "|" + c.userId(), List.of());
        out.addProperty("isPassed", !mine.isEmpty());
        out.addProperty("canPass", pollOpen(poll) && mine.size() < maxPasses(poll));
        out.addProperty("maxPassCount", maxPasses(poll));
        JsonArray passes = new JsonArray();
        mine.forEach(p -> passes.add(p.deepCopy()));
        out.add("passes", passes);
        out.add("settings", o("url", "~/api/v4/polls/pass?id=" + str(poll, "_id"), "method", "POST"));
    }

    private static Res pollPass(Ctx c) {
        Store s = c.store;
        JsonObject poll = s.item(c.q("id"));
        if (poll == null || !"card:poll".equals(str(poll, "_type"))) return Res.fail(404, "Опрос не найден").status(404);
        List<JsonObject> mine = s.passes.computeIfAbsent(str(poll, "_id") + "|" + c.userId(), x -> new ArrayList<>());
        if (!pollOpen(poll)) return Res.fail(403, "Опрос закрыт").status(403);
        if (mine.size() >= maxPasses(poll)) return Res.fail(403, "Попытки закончились").status(403);
        JsonArray answers = new JsonArray();
        for (JsonObject comp : list(poll, "components")) {
            String name = str(comp, "name");
            if (name == null) continue;
            List<String> values = new ArrayList<>();
            for (Multipart.Part p : c.parts())
                if (p.name.equals(name) || p.name.startsWith(name + "[")) values.add(p.text());
            if (values.isEmpty()) {
                if (comp.has("required") && comp.get("required").getAsBoolean())
                    return Res.fail(400, "Не заполнен обязательный вопрос: " + str(comp, "title")).status(400);
                continue;
            }
            JsonObject answer = comp.deepCopy();
            for (JsonObject opt : list(answer, "options"))
                opt.addProperty("selected", values.contains(str(opt, "_id")) || values.contains(str(opt, "title")));
            answer.addProperty("componentValue", String.join(", ", values));
            answers.add(answer);
        }
        mine.add(o("passTime", Store.now(), "answers", answers));
        c.backend.log("poll " + str(poll, "_id") + " passed by " + str(c.user, "email") + " (" + answers.size() + " answers)");
        return Res.ok(render(c, poll, 0));
    }
}

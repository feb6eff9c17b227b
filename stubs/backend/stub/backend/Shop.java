// Stand-in for the app's backend server: menu products as the app shows them (price, weight,
// calories, amount in cart) and the cart kept per user and canteen (counter, list, set amount,
// clear, order).
package stub.backend;

import static stub.backend.Store.a;
import static stub.backend.Store.num;
import static stub.backend.Store.o;
import static stub.backend.Store.obj;
import static stub.backend.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import stub.backend.Backend.Ctx;
import stub.backend.Backend.Res;

final class Shop {
    private Shop() {}

    private static final Locale RU = Locale.forLanguageTag("ru-RU");
    static final String SET_URL = "api/v4/SibMarket/Cart/Set";

    static String money(double v) { return String.format(RU, "%,.2f ₽", v); }

    private static String qty(double v) { return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v); }

    static Res route(Ctx c) {
        Store s = c.store;
        if (!s.mayUseTenant(c.user, c.tenant())) return Res.fail(403, "Нет доступа к столовой");
        LinkedHashMap<String, Double> cart = s.cart(c.userId(), c.tenant());
        switch (c.key) {
            case "sibmarket/cartcounter":
                return Res.ok(o("count", cart.size()));
            case "sibmarket/cart":
                return Res.ok(cartView(c, cart));
            case "sibmarket/cart/set": {
                JsonObject product = s.item(c.q("id"));
                if (product == null || obj(product, "product") == null) return Res.fail(404, "Товар не найден");
                if (!c.tenant().equals(s.tenantOf(product))) return Res.fail(400, "Товар из другой столовой");
                double amount;
                try {
                    amount = Double.parseDouble(c.q("amount", "1"));
                } catch (NumberFormatException e) {
                    return Res.fail(400, "Неверное количество");
                }
                if (amount < 0) return Res.fail(400, "Неверное количество");
                if (amount == 0) cart.remove(c.q("id"));
                else cart.put(c.q("id"), amount);
                return Res.ok(cost(s, cart));
            }
            case "sibmarket/cart/clear":
                cart.clear();
                return Res.ok(cartView(c, cart));
            case "sibmarket/cart/order": {
                if (cart.isEmpty()) return Res.fail(400, "Корзина пуста");
                double total = total(s, cart);
                JsonArray lines = new JsonArray();
                StringBuilder text = new StringBuilder();
                for (Map.Entry<String, Double> e : cart.entrySet()) {
                    JsonObject p = s.item(e.getKey());
                    lines.add(o("id", e.getKey(), "title", str(p, "title"), "amount", e.getValue()));
                    text.append(text.length() > 0 ? ", " : "").append(str(p, "title")).append(" x").append(qty(e.getValue()));
                }
                String id = "order-" + (s.orders.size() + 1);
                s.orders.add(o("id", id, "user", c.userId(), "tenant", c.tenant(), "lines", lines, "total", total, "createDate", Store.now()));
                c.backend.log("order " + id + " by " + str(c.user, "email") + " at " + c.tenant() + ": " + text + "; total " + money(total));
                cart.clear();
                return Res.ok(o("_id", id, "_type", "card:order", "title", "Заказ " + id + " принят",
                        "description", text.toString(), "text", "Сумма заказа: " + money(total), "createDate", Store.now()));
            }
            default:
                return null;
        }
    }

    private static double total(Store s, Map<String, Double> cart) {
        double total = 0;
        for (Map.Entry<String, Double> e : cart.entrySet()) {
            JsonObject p = obj(s.item(e.getKey()), "product");
            if (p != null && num(p, "price") != null) total += num(p, "price") * e.getValue();
        }
        return total;
    }

    private static JsonObject cost(Store s, Map<String, Double> cart) {
        double count = cart.values().stream().mapToDouble(Double::doubleValue).sum();
        return o("countText", qty(count) + " шт.", "costText", money(total(s, cart)));
    }

    /** Adds what the app shows for a product: photo, price/weight/calories group, cart button. */
    static void product(Ctx c, JsonObject it, JsonObject out) {
        Store s = c.store;
        JsonObject p = obj(it, "product");
        String id = str(it, "_id"), title = str(it, "title");
        String tenant = s.tenantOf(it);
        Double amount = tenant == null ? null : s.cart(c.userId(), tenant).get(id);
        String image = str(p, "image") != null ? str(p, "image") : "~/files/img/" + id + ".png";
        if (!out.has("_type")) out.addProperty("_type", "card:project");
        if (!out.has("layout")) out.addProperty("layout", "card:bigHeader:view");
        if (!out.has("cellLayout")) out.addProperty("cellLayout", "cell:verticalImageInfoButton:view");
        out.add("links", o("image", image, "thumbnail", image));
        JsonArray group = a(
                o("_id", id + "-name", "name", "Name", "_type", "form:text", "title", "Название", "componentValue", title),
                o("_id", id + "-price", "name", "Price", "_type", "form:text", "title", "Сумма заказа",
                        "componentValue", money(num(p, "price") == null ? 0 : num(p, "price"))),
                str(p, "weight") == null ? null : o("_id", id + "-weight", "name", "Weight", "_type", "form:text", "title", "Вес", "componentValue", str(p, "weight")),
                num(p, "calories") == null ? null : o("_id", id + "-cal", "name", "Calories", "_type", "form:text", "title", "Калорийность",
                        "componentValue", String.valueOf(num(p, "calories").longValue())));
        List<JsonObject> comps = new ArrayList<>(List.of(
                o("_id", id + "-images", "name", "Images", "_type", "form:imageCollection",
                        "collectionValue", a(o("_id", id + "-image", "_type", "form:image", "links", o("image", image, "thumbnail", image)))),
                o("_id", id + "-group", "name", "Product", "_type", "form:group", "attributes", group)));
        if (str(it, "description") != null)
            comps.add(o("_id", id + "-desc", "name", "DescriptionProduct", "_type", "form:text", "title", "Состав", "componentValue", str(it, "description")));
        if (str(p, "category") != null)
            comps.add(o("_id", id + "-cat", "name", "Category", "_type", "form:text", "title", "Категория", "componentValue", str(p, "category")));
        JsonArray components = new JsonArray();
        comps.forEach(components::add);
        out.add("components", components);
        JsonArray features = Store.arr(out, "features");
        JsonArray rest = features.deepCopy();
        while (features.size() > 0) features.remove(0);
        // The cart button reads the first feature, so it goes first.
        features.add(o("_type", "command:incDecRequest", "title", "В корзину", "isEnabled", true,
                "settings", o("url", SET_URL, "id", id, "data", o("amount", amount == null ? 0.0 : amount, "step", 1.0)),
                "triggers", a(o("type", "onSuccess", "handler", "nothing"))));
        features.addAll(rest);
        // the product card's order bar leads to the cart
        features.add(o("_type", "command:navigate", "title", "Оформить заказ", "settings", o("url", "command:cart")));
        // the card names its seller: the canteen
        if (!out.has("user") && tenant != null) out.add("user", o("id", tenant, "fullName", str(s.tenants.get(tenant), "title")));
    }

    private static JsonObject cartView(Ctx c, LinkedHashMap<String, Double> cart) {
        Store s = c.store;
        List<String> ids = new ArrayList<>(cart.keySet());
        int skip = c.qi("$skip", 0), limit = c.qi("$limit", Integer.MAX_VALUE);
        JsonArray items = new JsonArray();
        for (int i = skip; i < ids.size() && items.size() < limit; i++) {
            JsonObject p = s.item(ids.get(i));
            if (p == null) continue;
            JsonObject view = o("_id", ids.get(i), "_type", "card:project", "layout", "card:bigHeader:view",
                    "cellLayout", "cell:horizontalImageInfoButton:view", "title", str(p, "title"));
            product(c, p, view);
            items.add(view);
        }
        double total = total(s, cart);
        String cartId = "cart-" + c.tenant();
        JsonObject confirmOrder = o("type", "beforeExecute", "handler", "prompt",
                "settings", o("title", "Оформить заказ на " + money(total) + "?", "buttonYes", "Заказать", "buttonNo", "Отмена"));
        JsonObject confirmClear = o("type", "beforeExecute", "handler", "prompt",
                "settings", o("title", "Очистить корзину?", "buttonYes", "Очистить", "buttonNo", "Отмена"));
        JsonObject failed = o("type", "onFailed", "handler", "alert", "settings", o("title", "@getErrorMessage"));
        return o("_id", cartId, "_type", "list:base", "layout", "list:basic:view", "title", "Корзина",
                "total_count", ids.size(), "items", items,
                "features", a(
                        o("_type", "command:baseHttpRequest", "title", cart.isEmpty() ? "" : "Заказать на+" + money(total),
                                "settings", o("url", "api/v4/SibMarket/Cart/Order", "id", cartId, "method", "POST"),
                                "layoutSettings", a(o("type", "command:aboveBottomBar", "resetStyle", "active")),
                                "triggers", a(confirmOrder, failed)),
                        o("_type", "command:topBar", "title", "Очистить",
                                "settings", o("url", "api/v4/SibMarket/Cart/Clear", "id", cartId, "method", "POST"),
                                "layoutSettings", a(o("type", "command:topBar")),
                                "triggers", a(confirmClear, failed))));
    }
}

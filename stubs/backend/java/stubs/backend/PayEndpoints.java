/*
 * Stand-in: the sale-centre and order part of the app's backend (the lifeskill API,
 * /lifeskill/android/, that the sale centre's ServiceViewModel, LifeSkillApi2 and PayApis call),
 * served by BackendStandIn. The data file gives the products on sale (saleProducts: each with its
 * contentType and contentId, and its services with their options and prices), the lectures of the
 * bought contents (contentLectures), the lectures' invite-friends activities (lectureActivities),
 * the users whose profile is filled (filledProfiles) and the users' orders (orders); orders that
 * the pay page makes are kept in memory. A product is bought when the user has a paid order
 * (status 1) of it; the sample data has none, and an order made here stays unpaid (the billing
 * stand-in never pays).
 *
 *   GET  bake_sale/goods      ?content_type&content_id: {goods, goodsSet}: the goods of the
 *                             content and the lecture set it is (contentType 3) or lies in, with
 *                             its goods (goodsList)
 *   GET  bake_sale/product    ?content_type&content_id: the content's product, hasBuy for the
 *                             user; none: code 1006
 *   GET  bake_sale/services   ?content_type&content_id&option_ids: the product's services, the
 *                             options of option_ids (ids joined by commas) chosen, and the price
 *                             and payPrice of the product with them; no services: no data
 *   GET  user_bake_lecture/detail_by_content   ?content_type&content_id: the user's lecture of a
 *                             bought content {userLectureId, lecture}; none: code 1008
 *   GET  user_bake_fission_activities/get_lecture_activity   ?content_type&content_id:
 *                             {lectureId, activity} of the content (activity null if none)
 *   GET  {prefix}_user_profile/filled   whether the user's profile is filled
 *   POST bake_orders/create   ?product_id&option_ids&source: a new unpaid order of the user
 *   GET  bake_orders          ?start&len: the user's orders, newest first
 *   GET  bake_orders/detail   ?order_id: the user's order; none: code 1007
 *
 * Signed out, the order calls answer HTTP 401 and nothing is bought.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static stubs.backend.BackendStandIn.longOf;

final class PayEndpoints {
    private static final String BASE = "/lifeskill/android/";
    static final int CODE_NO_PRODUCT = 1006;
    static final int CODE_NO_ORDER = 1007;
    static final int CODE_NOT_BOUGHT = 1008;

    private final BackendStandIn backend;
    private final JsonObject data;
    /** All orders, newest first: those of the data, then those made since in front. */
    private final List<JsonObject> orders = new ArrayList<>();
    private int nextOrder = 1;

    PayEndpoints(BackendStandIn backend, JsonObject data) {
        this.backend = backend;
        this.data = data;
        list("orders").forEach(e -> orders.add(e.getAsJsonObject()));
    }

    /** Answers the request if it is one of these endpoints; false otherwise. */
    synchronized boolean handle(HttpExchange exchange, String route, Map<String, String> query) throws IOException {
        int at = route.indexOf(' ');
        if (!route.startsWith(BASE, at + 1)) {
            return false;
        }
        String call = route.substring(0, at) + " " + route.substring(at + 1 + BASE.length());
        JsonObject user = backend.sessionUser(exchange);
        long userId = user == null ? -1 : user.get("id").getAsLong();
        int contentType = (int) longOf(query, "content_type");
        long contentId = longOf(query, "content_id");
        if (call.startsWith("GET ") && call.endsWith("_user_profile/filled")) {
            boolean filled = false;
            for (JsonElement e : list("filledProfiles")) {
                filled |= e.getAsLong() == userId;
            }
            ok(exchange, new JsonPrimitive(filled));
            return true;
        }
        switch (call) {
            case "GET bake_sale/goods":
                ok(exchange, goods(contentType, contentId));
                return true;
            case "GET bake_sale/product": {
                JsonObject product = product(contentType, contentId);
                if (product == null) {
                    fail(exchange, CODE_NO_PRODUCT, "商品不存在");
                    return true;
                }
                JsonObject answer = product.deepCopy();
                answer.remove("services");
                answer.addProperty("hasBuy", bought(userId, product.get("productId").getAsLong()));
                ok(exchange, answer);
                return true;
            }
            case "GET bake_sale/services": {
                JsonObject product = product(contentType, contentId);
                ok(exchange, product == null || !product.has("services") ? JsonNull.INSTANCE
                        : services(product, ids(query.get("option_ids"))));
                return true;
            }
            case "GET user_bake_lecture/detail_by_content":
                userLecture(exchange, userId, contentType, contentId);
                return true;
            case "GET user_bake_fission_activities/get_lecture_activity": {
                JsonObject answer = new JsonObject();
                answer.addProperty("lectureId", 0);
                answer.add("activity", JsonNull.INSTANCE);
                for (JsonElement e : list("lectureActivities")) {
                    if (matches(e.getAsJsonObject(), contentType, contentId)) {
                        answer.add("lectureId", e.getAsJsonObject().get("lectureId"));
                        answer.add("activity", e.getAsJsonObject().get("activity"));
                    }
                }
                ok(exchange, answer);
                return true;
            }
            default:
        }
        if (!call.startsWith("GET bake_orders") && !call.startsWith("POST bake_orders")) {
            return false;
        }
        if (user == null) {
            BackendStandIn.send(exchange, 401, BackendStandIn.envelope(401, "not signed in", null));
            return true;
        }
        switch (call) {
            case "POST bake_orders/create":
                ok(exchange, createOrder(userId, longOf(query, "product_id"), ids(query.get("option_ids"))));
                return true;
            case "GET bake_orders": {
                JsonArray mine = new JsonArray();
                for (JsonObject order : orders) {
                    if (order.get("userId").getAsLong() == userId) {
                        mine.add(withoutUser(order));
                    }
                }
                ok(exchange, BackendStandIn.part(mine, query));
                return true;
            }
            case "GET bake_orders/detail":
                for (JsonObject order : orders) {
                    if (order.get("userId").getAsLong() == userId && order.get("id").getAsString().equals(query.get("order_id"))) {
                        ok(exchange, withoutUser(order));
                        return true;
                    }
                }
                fail(exchange, CODE_NO_ORDER, "订单不存在");
                return true;
            default:
                return false;
        }
    }

    /** The goods of the content, and the lecture set that it is or lies in. */
    private JsonObject goods(int contentType, long contentId) {
        JsonObject answer = new JsonObject();
        for (JsonElement e : list("goods")) {
            JsonObject goods = e.getAsJsonObject();
            if (goods.get("id").getAsLong() == contentId && goods.get("contentType").getAsInt() == contentType) {
                answer.add("goods", goods);
                if (contentType == 3 && goods.has("lectureSetSummary")) {
                    JsonObject summary = goods.getAsJsonObject("lectureSetSummary");
                    answer.add("goodsSet", goodsSet(summary.get("id").getAsLong(), summary.get("title")));
                }
            }
        }
        for (JsonElement e : list("lectureSets")) {
            for (JsonElement g : e.getAsJsonObject().getAsJsonArray("goods")) {
                JsonObject goods = g.getAsJsonObject();
                if (!answer.has("goods") && goods.get("id").getAsLong() == contentId
                        && goods.get("contentType").getAsInt() == contentType) {
                    answer.add("goods", goods);
                    answer.add("goodsSet", goodsSet(e.getAsJsonObject().get("id").getAsLong(), null));
                }
            }
        }
        return answer;
    }

    private JsonObject goodsSet(long setId, JsonElement title) {
        for (JsonElement e : list("lectureSets")) {
            if (e.getAsJsonObject().get("id").getAsLong() == setId) {
                JsonObject set = new JsonObject();
                set.addProperty("id", setId);
                set.add("title", title);
                set.add("goodsList", e.getAsJsonObject().get("goods"));
                return set;
            }
        }
        return null;
    }

    private JsonObject product(int contentType, long contentId) {
        for (JsonElement e : list("saleProducts")) {
            if (matches(e.getAsJsonObject(), contentType, contentId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject productById(long productId) {
        for (JsonElement e : list("saleProducts")) {
            if (e.getAsJsonObject().get("productId").getAsLong() == productId) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean matches(JsonObject o, int contentType, long contentId) {
        return o.get("contentType").getAsInt() == contentType && o.get("contentId").getAsLong() == contentId;
    }

    /** Whether the user has a paid order of the product. */
    private boolean bought(long userId, long productId) {
        for (JsonObject order : orders) {
            if (order.get("userId").getAsLong() == userId && order.get("status").getAsInt() == 1) {
                for (JsonElement item : order.getAsJsonArray("items")) {
                    if (item.getAsJsonObject().get("productId").getAsLong() == productId) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** The product's services with the options of ids chosen, and its prices with their prices added. */
    private static JsonObject services(JsonObject product, List<Long> ids) {
        JsonArray services = product.getAsJsonArray("services").deepCopy();
        BigDecimal extra = BigDecimal.ZERO;
        for (JsonElement s : services) {
            for (JsonElement o : s.getAsJsonObject().getAsJsonArray("serviceOptions")) {
                JsonObject option = o.getAsJsonObject();
                boolean chosen = ids.contains(option.get("id").getAsLong());
                option.addProperty("selected", chosen);
                if (chosen) {
                    extra = extra.add(option.get("price").getAsBigDecimal());
                }
            }
        }
        JsonObject customer = new JsonObject();
        customer.add("customerServices", services);
        customer.addProperty("price", product.get("price").getAsBigDecimal().add(extra));
        customer.addProperty("payPrice", product.get("payPrice").getAsBigDecimal().add(extra));
        return customer;
    }

    private JsonObject createOrder(long userId, long productId, List<Long> optionIds) {
        JsonObject product = productById(productId);
        JsonObject order = new JsonObject();
        order.addProperty("id", "S" + (nextOrder++));
        order.addProperty("userId", userId);
        order.addProperty("status", 0);
        order.addProperty("createdTime", System.currentTimeMillis());
        JsonObject item = new JsonObject();
        item.addProperty("productId", productId);
        JsonArray options = new JsonArray();
        BigDecimal fee = BigDecimal.ZERO;
        if (product != null) {
            item.add("contentType", product.get("contentType"));
            item.add("contentId", product.get("contentId"));
            item.add("contentTitle", product.get("title"));
            fee = product.get("payPrice").getAsBigDecimal();
            JsonObject priced = product.has("services") ? services(product, optionIds) : null;
            if (priced != null) {
                fee = priced.get("payPrice").getAsBigDecimal();
                for (JsonElement s : priced.getAsJsonArray("customerServices")) {
                    for (JsonElement o : s.getAsJsonObject().getAsJsonArray("serviceOptions")) {
                        if (o.getAsJsonObject().get("selected").getAsBoolean()) {
                            options.add(o.getAsJsonObject().get("title"));
                        }
                    }
                }
            }
        }
        item.addProperty("payFee", fee);
        item.add("serviceOptions", options);
        JsonArray items = new JsonArray();
        items.add(item);
        order.addProperty("payFee", fee);
        order.add("items", items);
        orders.add(0, order);
        return withoutUser(order);
    }

    private void userLecture(HttpExchange exchange, long userId, int contentType, long contentId) throws IOException {
        JsonObject product = product(contentType, contentId);
        if (product != null && bought(userId, product.get("productId").getAsLong())) {
            for (JsonElement c : list("contentLectures")) {
                if (matches(c.getAsJsonObject(), contentType, contentId)) {
                    long lectureId = c.getAsJsonObject().get("lectureId").getAsLong();
                    for (JsonElement e : list("userLectures")) {
                        JsonObject ul = e.getAsJsonObject();
                        if (ul.get("userId").getAsLong() == userId && ul.getAsJsonObject("lecture").get("id").getAsLong() == lectureId) {
                            JsonObject answer = ul.deepCopy();
                            answer.remove("userId");
                            ok(exchange, answer);
                            return;
                        }
                    }
                }
            }
        }
        fail(exchange, CODE_NOT_BOUGHT, "未购买");
    }

    private static JsonObject withoutUser(JsonObject order) {
        JsonObject copy = order.deepCopy();
        copy.remove("userId");
        return copy;
    }

    private static List<Long> ids(String joined) {
        List<Long> ids = new ArrayList<>();
        if (joined != null && !joined.isEmpty()) {
            Arrays.stream(joined.split(",")).forEach(id -> ids.add(Long.parseLong(id.trim())));
        }
        return ids;
    }

    private JsonArray list(String name) {
        return data.has(name) ? data.getAsJsonArray(name) : new JsonArray();
    }

    private static void ok(HttpExchange exchange, JsonElement body) throws IOException {
        BackendStandIn.send(exchange, 200, BackendStandIn.envelope(BackendStandIn.CODE_OK, "ok", body));
    }

    private static void fail(HttpExchange exchange, int code, String message) throws IOException {
        BackendStandIn.send(exchange, 200, BackendStandIn.envelope(code, message, null));
    }
}

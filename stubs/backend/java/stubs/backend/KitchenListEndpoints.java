/*
 * Stand-in: the recipe-category and shopping-list part of the app's backend (the kitchen API,
 * /kitchen/android/bake/, that CookCourseApi calls), served by BackendStandIn. Categories, recipes,
 * each recipe's materials (purchaseMaterials: its servings and, per serving, the amount of each
 * ingredient; its tools and equipment) and the users' shopping lists (purchases: the servings num
 * and the done items of each type) come from the data file; what the requests write (lists added,
 * servings changed, items done or undone, lists deleted) is kept in memory.
 *
 *   GET    recipe/getCategory             the categories with their sub-categories
 *   GET    recipe/getSubCategoryRecipe    ?subCategorizeId&currentPage&pageSize: {total, list}, that
 *                                         page (from 0) of the sub-category's recipes
 *   GET    recipe/get                     ?recipeId: the recipe with its materials (at its servings)
 *                                         and its entry of recipeDetails (video, difficulty, cookTime,
 *                                         nutrients, parts with their steps); a recipe that the data
 *                                         lacks: code 1005
 *   GET    recipe/purchase/query          ?lastId&limit: {total, list} of the user's shopping lists,
 *                                         newest first, after the one of recipe lastId (none: from
 *                                         the first), each its recipe and completionRate (done items
 *                                         of all items)
 *   GET    recipe/purchase/detail/get     ?recipeId&num: the materials for num servings (0: those of
 *                                         the user's list, else the recipe's), each with its status
 *                                         (1 done) on the user's list; isPurchase 1 if it is on one
 *   POST   recipe/purchase/upsert         ?recipeId&num: puts the recipe on the user's lists with num
 *                                         servings (a new list comes first), true; num < 1: false
 *   POST   recipe/purchase/detail/done    ?recipeId&type&objIds..: marks the items of that type (101
 *   POST   recipe/purchase/detail/undo    ingredient, 102 tool, 103 equipment) done / not done on
 *                                         the user's list of the recipe, true; no such list: false
 *   DELETE recipe/purchase/del            ?recipeIds..: drops the user's lists of those recipes, true
 *
 * The calls that write answer HTTP 401 without a session; signed out, the reads show no lists.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubs.backend.BackendStandIn.longOf;
import static stubs.backend.BackendStandIn.queryValues;

final class KitchenListEndpoints {
    private static final String BASE = "/kitchen/android/bake/";
    /** recipe/get of a recipe that the data does not have. */
    static final int CODE_NO_RECIPE = 1005;
    /** The material lists of a recipe and the item type (PurchaseItem.Type.serverType) of each. */
    private static final String[] LISTS = {"ingredientList", "toolList", "equipmentList"};
    private static final int[] TYPES = {101, 102, 103};

    /** A user's shopping list of one recipe: its servings and the done item ids of each type. */
    private static final class Purchase {
        final long recipeId;
        int num;
        final Map<Integer, Set<Long>> done = new HashMap<>();

        Purchase(long recipeId, int num) {
            this.recipeId = recipeId;
            this.num = num;
        }
    }

    private final BackendStandIn backend;
    private final JsonObject data;
    /** Each user's (by id) shopping lists, newest first; read from the data once. */
    private final Map<Long, List<Purchase>> purchases = new HashMap<>();

    KitchenListEndpoints(BackendStandIn backend, JsonObject data) {
        this.backend = backend;
        this.data = data;
        for (JsonElement e : list("purchases")) {
            JsonObject p = e.getAsJsonObject();
            Purchase purchase = new Purchase(p.get("recipeId").getAsLong(), p.has("num") ? p.get("num").getAsInt() : 1);
            if (p.has("done")) {
                for (Map.Entry<String, JsonElement> d : p.getAsJsonObject("done").entrySet()) {
                    Set<Long> ids = purchase.done.computeIfAbsent(Integer.parseInt(d.getKey()), t -> new HashSet<>());
                    d.getValue().getAsJsonArray().forEach(id -> ids.add(id.getAsLong()));
                }
            }
            purchasesOf(p.get("userId").getAsLong()).add(purchase);
        }
    }

    /** Answers the request if it is one of these endpoints; false otherwise. */
    synchronized boolean handle(HttpExchange exchange, String route, Map<String, String> query) throws IOException {
        int at = route.indexOf(' ');
        if (!route.startsWith(BASE, at + 1)) {
            return false;
        }
        String call = route.substring(0, at) + " " + route.substring(at + 1 + BASE.length());
        JsonObject user = backend.sessionUser(exchange);
        Long userId = user == null ? null : user.get("id").getAsLong();
        switch (call) {
            case "GET recipe/getCategory":
                ok(exchange, categories());
                return true;
            case "GET recipe/getSubCategoryRecipe":
                ok(exchange, subCategoryRecipes(longOf(query, "subCategorizeId"), (int) longOf(query, "currentPage"),
                        (int) longOf(query, "pageSize")));
                return true;
            case "GET recipe/get":
                if (!recipe(longOf(query, "recipeId")).has("recipeId")) {
                    BackendStandIn.send(exchange, 200, BackendStandIn.envelope(CODE_NO_RECIPE, "菜谱不存在", null));
                } else {
                    ok(exchange, recipeDetail(longOf(query, "recipeId")));
                }
                return true;
            case "GET recipe/purchase/query":
                ok(exchange, purchaseList(userId, longOf(query, "lastId"), (int) longOf(query, "limit")));
                return true;
            case "GET recipe/purchase/detail/get":
                ok(exchange, purchaseDetail(userId, longOf(query, "recipeId"), (int) longOf(query, "num")));
                return true;
            case "POST recipe/purchase/upsert":
            case "POST recipe/purchase/detail/done":
            case "POST recipe/purchase/detail/undo":
            case "DELETE recipe/purchase/del":
                if (userId == null) {
                    BackendStandIn.send(exchange, 401, BackendStandIn.envelope(401, "not signed in", null));
                } else {
                    ok(exchange, new JsonPrimitive(write(userId, call, exchange, query)));
                }
                return true;
            default:
                return false;
        }
    }

    private JsonArray categories() {
        JsonArray categories = new JsonArray();
        for (JsonElement e : list("recipeCategories")) {
            JsonObject category = e.getAsJsonObject().deepCopy();
            if (category.has("subCategorizes")) {
                category.getAsJsonArray("subCategorizes").forEach(sub -> sub.getAsJsonObject().remove("recipeIds"));
            }
            categories.add(category);
        }
        return categories;
    }

    private JsonObject subCategoryRecipes(long subCategoryId, int page, int size) {
        JsonArray recipes = new JsonArray();
        for (JsonElement e : list("recipeCategories")) {
            JsonObject category = e.getAsJsonObject();
            for (JsonElement sub : category.has("subCategorizes") ? category.getAsJsonArray("subCategorizes") : new JsonArray()) {
                if (sub.getAsJsonObject().get("id").getAsLong() == subCategoryId) {
                    sub.getAsJsonObject().getAsJsonArray("recipeIds").forEach(id -> recipes.add(recipe(id.getAsLong())));
                }
            }
        }
        JsonArray list = new JsonArray();
        for (int i = page * size; i < Math.min(recipes.size(), page * size + size); i++) {
            list.add(recipes.get(i));
        }
        return listData(recipes.size(), list);
    }

    private JsonObject recipeDetail(long recipeId) {
        JsonObject detail = recipe(recipeId).deepCopy();
        JsonObject materials = materials(recipeId);
        for (String name : LISTS) {
            detail.add(name, items(materials, name, servings(materials), null, 0));
        }
        detail.add("nutritionList", new JsonArray());
        detail.add("partList", new JsonArray());
        // The recipe screen's part of the answer, from the recipe's entry of recipeDetails.
        for (JsonElement e : list("recipeDetails")) {
            if (e.getAsJsonObject().get("recipeId").getAsLong() == recipeId) {
                e.getAsJsonObject().entrySet().forEach(field -> detail.add(field.getKey(), field.getValue()));
            }
        }
        return detail;
    }

    private JsonObject purchaseList(Long userId, long lastId, int limit) {
        List<Purchase> all = userId == null ? List.of() : purchasesOf(userId);
        int from = 0;
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i).recipeId == lastId) {
                from = i + 1;
            }
        }
        JsonArray list = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + limit); i++) {
            Purchase purchase = all.get(i);
            JsonObject item = recipe(purchase.recipeId).deepCopy();
            int total = 0;
            int done = 0;
            JsonObject materials = materials(purchase.recipeId);
            for (int t = 0; t < LISTS.length; t++) {
                for (JsonElement m : materials.has(LISTS[t]) ? materials.getAsJsonArray(LISTS[t]) : new JsonArray()) {
                    total++;
                    if (isDone(purchase, TYPES[t], m.getAsJsonObject().get("itemId").getAsLong())) {
                        done++;
                    }
                }
            }
            item.addProperty("completionRate", total == 0 ? 0.0 : (double) done / total);
            list.add(item);
        }
        return listData(all.size(), list);
    }

    private JsonObject purchaseDetail(Long userId, long recipeId, int num) {
        Purchase purchase = userId == null ? null : find(userId, recipeId);
        JsonObject materials = materials(recipeId);
        int servings = num > 0 ? num : purchase != null ? purchase.num : servings(materials);
        JsonObject detail = new JsonObject();
        detail.addProperty("recipeId", recipeId);
        detail.addProperty("num", servings);
        for (int t = 0; t < LISTS.length; t++) {
            detail.add(LISTS[t], items(materials, LISTS[t], servings, purchase, TYPES[t]));
        }
        detail.addProperty("isPurchase", purchase == null ? 0 : 1);
        return detail;
    }

    private boolean write(long userId, String call, HttpExchange exchange, Map<String, String> query) {
        List<Purchase> lists = purchasesOf(userId);
        long recipeId = longOf(query, "recipeId");
        switch (call) {
            case "POST recipe/purchase/upsert": {
                int servings = (int) longOf(query, "num");
                if (servings < 1) {
                    return false;
                }
                Purchase purchase = find(userId, recipeId);
                if (purchase == null) {
                    lists.add(0, new Purchase(recipeId, servings));
                } else {
                    purchase.num = servings;
                }
                return true;
            }
            case "DELETE recipe/purchase/del":
                for (String id : queryValues(exchange, "recipeIds")) {
                    lists.remove(find(userId, Long.parseLong(id)));
                }
                return true;
            default: {
                Purchase purchase = find(userId, recipeId);
                if (purchase == null) {
                    return false;
                }
                Set<Long> done = purchase.done.computeIfAbsent((int) longOf(query, "type"), t -> new HashSet<>());
                for (String id : queryValues(exchange, "objIds")) {
                    if (call.endsWith("done")) {
                        done.add(Long.parseLong(id));
                    } else {
                        done.remove(Long.parseLong(id));
                    }
                }
                return true;
            }
        }
    }

    /**
     * The materials of a list as purchase items for that many servings: an ingredient's countUnit
     * is its amount per serving times servings, with its unit (250 克 a serving, 2 servings: "500克").
     */
    private static JsonArray items(JsonObject materials, String name, int servings, Purchase purchase, int type) {
        JsonArray items = new JsonArray();
        for (JsonElement e : materials.has(name) ? materials.getAsJsonArray(name) : new JsonArray()) {
            JsonObject m = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            long itemId = m.get("itemId").getAsLong();
            item.addProperty("itemId", itemId);
            item.add("itemName", m.get("itemName"));
            item.addProperty("itemDesc", m.has("itemDesc") ? m.get("itemDesc").getAsString() : "");
            if (m.has("amount")) {
                BigDecimal amount = m.get("amount").getAsBigDecimal().multiply(BigDecimal.valueOf(servings));
                item.addProperty("countUnit", amount.stripTrailingZeros().toPlainString() + m.get("unit").getAsString());
            } else {
                item.add("countUnit", m.get("countUnit"));
            }
            item.addProperty("status", purchase != null && isDone(purchase, type, itemId) ? 1 : 0);
            items.add(item);
        }
        return items;
    }

    private static boolean isDone(Purchase purchase, int type, long itemId) {
        return purchase.done.getOrDefault(type, Set.of()).contains(itemId);
    }

    private static int servings(JsonObject materials) {
        return materials.has("servings") ? materials.get("servings").getAsInt() : 1;
    }

    private Purchase find(long userId, long recipeId) {
        for (Purchase purchase : purchasesOf(userId)) {
            if (purchase.recipeId == recipeId) {
                return purchase;
            }
        }
        return null;
    }

    private List<Purchase> purchasesOf(long userId) {
        return purchases.computeIfAbsent(userId, id -> new ArrayList<>());
    }

    private JsonObject recipe(long recipeId) {
        for (JsonElement e : list("recipes")) {
            if (e.getAsJsonObject().get("recipeId").getAsLong() == recipeId) {
                return e.getAsJsonObject();
            }
        }
        return new JsonObject();
    }

    private JsonObject materials(long recipeId) {
        for (JsonElement e : list("purchaseMaterials")) {
            if (e.getAsJsonObject().get("recipeId").getAsLong() == recipeId) {
                return e.getAsJsonObject();
            }
        }
        return new JsonObject();
    }

    private JsonArray list(String name) {
        return data.has(name) ? data.getAsJsonArray(name) : new JsonArray();
    }

    private static JsonObject listData(int total, JsonArray list) {
        JsonObject data = new JsonObject();
        data.addProperty("total", total);
        data.add("list", list);
        return data;
    }

    private static void ok(HttpExchange exchange, JsonElement body) throws IOException {
        BackendStandIn.send(exchange, 200, BackendStandIn.envelope(BackendStandIn.CODE_OK, "ok", body));
    }
}

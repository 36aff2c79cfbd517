/*
 * Stand-in: the customer-service part of the app's backend, served by BackendStandIn, from the
 * data's kefu entry.
 *
 *   GET /android/kefu/version        {udeskEnable}: whether the data's kefu turns Udesk on
 *   GET /android/kefu/udesk/config   the data's kefu udeskConfig {baseUrl, webPluginId,
 *                                    webPluginIdConfig{imUserKey, defaultGroupId}}; Udesk off:
 *                                    code 1006
 *   GET /android/kefu/services       the data's kefu services [{name, imAccount}] that have an
 *                                    account
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Map;

final class KefuEndpoints {
    private final JsonObject kefu;

    KefuEndpoints(JsonObject data) {
        kefu = data.has("kefu") ? data.getAsJsonObject("kefu") : new JsonObject();
    }

    /** Answers the request if it is one of these endpoints; false otherwise. */
    boolean handle(HttpExchange exchange, String route, Map<String, String> query) throws IOException {
        boolean enabled = kefu.has("udeskEnable") && kefu.get("udeskEnable").getAsBoolean();
        switch (route) {
            case "GET /android/kefu/version": {
                JsonObject version = new JsonObject();
                version.addProperty("udeskEnable", enabled);
                BackendStandIn.send(exchange, 200, BackendStandIn.envelope(BackendStandIn.CODE_OK, "ok", version));
                return true;
            }
            case "GET /android/kefu/udesk/config":
                BackendStandIn.send(exchange, 200, enabled
                        ? BackendStandIn.envelope(BackendStandIn.CODE_OK, "ok", kefu.get("udeskConfig"))
                        : BackendStandIn.envelope(1006, "udesk is off", null));
                return true;
            case "GET /android/kefu/services": {
                JsonArray services = new JsonArray();
                for (JsonElement service : kefu.has("services") ? kefu.getAsJsonArray("services") : new JsonArray()) {
                    if (!service.getAsJsonObject().get("imAccount").getAsString().isEmpty()) {
                        services.add(service);
                    }
                }
                BackendStandIn.send(exchange, 200, BackendStandIn.envelope(BackendStandIn.CODE_OK, "ok", services));
                return true;
            }
            default:
                return false;
        }
    }
}

/*
 * Stand-in: the speech part of the app's backend, served by BackendStandIn: the credentials with
 * which the app reaches the two speech recognition services (their stand-ins are in stubs.speech).
 *
 *   GET /android/resource_auth/tencentasr_auth  {expireTime, secretId, secretKey, token} of the
 *                                    data's tencentAsr, valid for its validSeconds from now
 *   GET /android/resource_auth/xunfeiasr_auth   {appId, authUrl}: the data's xunfeiAsr appId and
 *                                    the streaming service's url, which the setting
 *                                    chushi.xunfeiAsr names (where XunfeiAsrStandIn runs), with
 *                                    that app id in its query
 */
package stubs.backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Map;

final class SpeechEndpoints {
    static final String XUNFEI_URL_SETTING = "chushi.xunfeiAsr";

    private final JsonObject data;

    SpeechEndpoints(JsonObject data) {
        this.data = data;
    }

    /** Answers the request if it is one of these endpoints; false otherwise. */
    boolean handle(HttpExchange exchange, String route, Map<String, String> query) throws IOException {
        switch (route) {
            case "GET /android/resource_auth/tencentasr_auth": {
                JsonObject tencent = data.getAsJsonObject("tencentAsr");
                JsonObject auth = new JsonObject();
                auth.addProperty("expireTime", System.currentTimeMillis() / 1000 + tencent.get("validSeconds").getAsLong());
                auth.add("secretId", tencent.get("secretId"));
                auth.add("secretKey", tencent.get("secretKey"));
                auth.add("token", tencent.get("token"));
                ok(exchange, auth);
                return true;
            }
            case "GET /android/resource_auth/xunfeiasr_auth": {
                String appId = data.getAsJsonObject("xunfeiAsr").get("appId").getAsString();
                JsonObject auth = new JsonObject();
                auth.addProperty("appId", appId);
                auth.addProperty("authUrl", System.getProperty(XUNFEI_URL_SETTING, "") + "?appId=" + appId);
                ok(exchange, auth);
                return true;
            }
            default:
                return false;
        }
    }

    private static void ok(HttpExchange exchange, JsonObject body) throws IOException {
        BackendStandIn.send(exchange, 200, BackendStandIn.envelope(BackendStandIn.CODE_OK, "ok", body));
    }
}

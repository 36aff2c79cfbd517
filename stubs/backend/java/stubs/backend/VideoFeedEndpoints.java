/*
 * Stand-in: the video feed of the app's backend, served by BackendStandIn, from the data's
 * videoFeeds (each {quizId, feedId, type, payload}; type 1 carries an episode as its payload).
 *
 *   GET /android/{prefix}/video_feed/list ?quizId&targetFeedId&prevFeedId&len: the quiz's feeds in
 *                                    data order, len of them, from the feed targetFeedId when it
 *                                    is given and present, else from the one after prevFeedId
 *                                    (0: from the first)
 *   GET /android/video_feed/cover ?episodeId&bizType&bizId&imageMaterialFileId: the address of the
 *                                    cover picture (below) of that image material; 0: "" (none)
 *   GET /android/video_feed/cover/{imageMaterialFileId}.png: the cover, a generated 16x9 picture
 *   GET /android/{prefix}/episodes/{episodeId}/keynote/{keynoteId} ?bizType&bizId: the keynote's
 *                                    bytes from the data's keynotes (each {keynoteId, content}, the
 *                                    text as the file); an unknown one: HTTP 404
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class VideoFeedEndpoints {
    private static final String COVER = "GET /android/video_feed/cover";
    private static final java.util.regex.Pattern KEYNOTE =
            java.util.regex.Pattern.compile("GET /android/[^/]+/episodes/\\d+/keynote/(\\d+)");

    private final JsonArray feeds;
    private final JsonArray keynotes;

    VideoFeedEndpoints(JsonObject data) {
        feeds = data.has("videoFeeds") ? data.getAsJsonArray("videoFeeds") : new JsonArray();
        keynotes = data.has("keynotes") ? data.getAsJsonArray("keynotes") : new JsonArray();
    }

    /** Answers the request if it is one of these endpoints; false otherwise. */
    boolean handle(HttpExchange exchange, String route, Map<String, String> query) throws IOException {
        if (route.equals(COVER)) {
            long material = Long.parseLong(query.getOrDefault("imageMaterialFileId", "0"));
            String host = "http://" + exchange.getLocalAddress().getAddress().getHostAddress() + ":"
                    + exchange.getLocalAddress().getPort();
            String url = material == 0 ? "" : host + "/android/video_feed/cover/" + material + ".png";
            BackendStandIn.send(exchange, 200, BackendStandIn.envelope(BackendStandIn.CODE_OK, "ok",
                    new com.google.gson.JsonPrimitive(url)));
            return true;
        }
        if (route.startsWith(COVER + "/") && route.endsWith(".png")) {
            BufferedImage image = new BufferedImage(16, 9, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 16; x++) {
                for (int y = 0; y < 9; y++) {
                    image.setRGB(x, y, 0xE9B872);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            javax.imageio.ImageIO.write(image, "png", png);
            sendBytes(exchange, 200, "image/png", png.toByteArray());
            return true;
        }
        java.util.regex.Matcher keynote = KEYNOTE.matcher(route);
        if (keynote.matches()) {
            long keynoteId = Long.parseLong(keynote.group(1));
            for (JsonElement e : keynotes) {
                if (e.getAsJsonObject().get("keynoteId").getAsLong() == keynoteId) {
                    sendBytes(exchange, 200, "application/pdf",
                            e.getAsJsonObject().get("content").getAsString().getBytes(StandardCharsets.UTF_8));
                    return true;
                }
            }
            sendBytes(exchange, 404, "text/plain", "no such keynote".getBytes(StandardCharsets.UTF_8));
            return true;
        }
        if (!route.startsWith("GET /android/") || !route.endsWith("/video_feed/list")) {
            return false;
        }
        int quizId = Integer.parseInt(query.getOrDefault("quizId", "0"));
        long target = Long.parseLong(query.getOrDefault("targetFeedId", "0"));
        long prev = Long.parseLong(query.getOrDefault("prevFeedId", "0"));
        int len = Integer.parseInt(query.getOrDefault("len", "20"));
        List<JsonObject> quizFeeds = new ArrayList<>();
        for (JsonElement e : feeds) {
            if (e.getAsJsonObject().get("quizId").getAsInt() == quizId) {
                quizFeeds.add(e.getAsJsonObject());
            }
        }
        int from = 0;
        for (int i = 0; i < quizFeeds.size(); i++) {
            long feedId = quizFeeds.get(i).get("feedId").getAsLong();
            if (target != 0 && feedId == target) {
                from = i;
                break;
            }
            if (prev != 0 && feedId == prev) {
                from = i + 1;
            }
        }
        JsonArray page = new JsonArray();
        for (JsonObject feed : quizFeeds.subList(from, Math.min(from + len, quizFeeds.size()))) {
            page.add(feed);
        }
        BackendStandIn.send(exchange, 200, BackendStandIn.envelope(BackendStandIn.CODE_OK, "ok", page));
        return true;
    }

    private static void sendBytes(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}

/*
 * Stand-in: the streaming speech recognition service (a WebSocket of JSON frames), which can't be
 * had here. A WebSocket server on the loopback address (okhttp's MockWebServer) at the url that
 * the backend stand-in hands out as authUrl (setting chushi.xunfeiAsr). A session takes the first
 * frame (status 0, with common.app_id, which must be the app id of the url and of the data's
 * xunfeiAsr), the frames after it (status 1) and the end frame (status 2), each with base64 audio;
 * after the end it answers with the words that Transcripts knows for all the audio received, one
 * word a message, the last with status 2 (unknown audio: one empty final answer), and closes.
 */
package stubs.speech;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Reader;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public final class XunfeiAsrStandIn {
    static final int CODE_ILLEGAL_ACCESS = 10105;

    private final JsonObject data;
    private final MockWebServer server = new MockWebServer();

    private XunfeiAsrStandIn(JsonObject data, int port) throws IOException {
        this.data = data;
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                HttpUrl url = request.getRequestUrl();
                return new MockResponse().withWebSocketUpgrade(new Session(url == null ? null : url.queryParameter("appId")));
            }
        });
        server.start(InetAddress.getLoopbackAddress(), port);
    }

    /** Serves with the data file's xunfeiAsr and speechTranscripts; port 0 takes a free port. */
    public static XunfeiAsrStandIn start(Path dataFile, int port) throws IOException {
        try (Reader reader = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            return new XunfeiAsrStandIn(JsonParser.parseReader(reader).getAsJsonObject(), port);
        }
    }

    /** The url that the setting chushi.xunfeiAsr takes. */
    public String getUrl() {
        return "http://127.0.0.1:" + server.getPort() + "/v2/iat";
    }

    public void stop() throws IOException {
        server.shutdown();
    }

    private final class Session extends WebSocketListener {
        private final String urlAppId;
        private final ByteArrayOutputStream audio = new ByteArrayOutputStream();

        Session(String urlAppId) {
            this.urlAppId = urlAppId;
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            JsonObject frame = JsonParser.parseString(text).getAsJsonObject();
            JsonObject frameData = frame.getAsJsonObject("data");
            int status = frameData.get("status").getAsInt();
            if (status == 0) {
                String appId = data.getAsJsonObject("xunfeiAsr").get("appId").getAsString();
                JsonObject common = frame.getAsJsonObject("common");
                if (!appId.equals(urlAppId) || common == null || !appId.equals(common.get("app_id").getAsString())) {
                    JsonObject answer = new JsonObject();
                    answer.addProperty("code", CODE_ILLEGAL_ACCESS);
                    answer.addProperty("message", "illegal access|illegal app_id");
                    webSocket.send(answer.toString());
                    webSocket.close(1000, null);
                    return;
                }
            }
            audio.writeBytes(Base64.getMimeDecoder().decode(frameData.get("audio").getAsString()));
            if (status != 2) {
                return;
            }
            List<String> words = Transcripts.wordsOf(data, audio.toByteArray());
            if (words == null || words.isEmpty()) {
                webSocket.send(answer(new String[0], 2));
            } else {
                for (int i = 0; i < words.size(); i++) {
                    webSocket.send(answer(new String[] {words.get(i)}, i == words.size() - 1 ? 2 : 1));
                }
            }
            webSocket.close(1000, null);
        }

        private String answer(String[] words, int status) {
            JsonArray ws = new JsonArray();
            for (String word : words) {
                JsonObject candidate = new JsonObject();
                candidate.addProperty("w", word);
                JsonArray cw = new JsonArray();
                cw.add(candidate);
                JsonObject w = new JsonObject();
                w.add("cw", cw);
                ws.add(w);
            }
            JsonObject result = new JsonObject();
            result.add("ws", ws);
            JsonObject answerData = new JsonObject();
            answerData.addProperty("status", status);
            answerData.add("result", result);
            JsonObject answer = new JsonObject();
            answer.addProperty("code", 0);
            answer.addProperty("message", "success");
            answer.add("data", answerData);
            return answer.toString();
        }
    }
}

/*
 * Stand-in: Tencent Cloud's one-sentence recognition service (SentenceRecognition, version
 * 2019-06-14), which can't be had here. A plain-HTTP server on the loopback address that takes the
 * request as TencentSpeechClient sends it to the url of the setting chushi.tencentAsr: it checks the
 * TC3-HMAC-SHA256 signature with the secret key of the data's tencentAsr (the key the backend
 * stand-in hands out), the token and the action, and answers {"Response": {...}} with the words
 * that Transcripts knows for the audio (the base64 Data), or an Error as the service gives one.
 */
package stubs.speech;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Each request goes through one handler to answer, which checks the credential, token, signature,
 * action and Data in that order and returns the first Error it meets; the handler always replies
 * HTTP 200 and adds a fresh RequestId.
 */
public final class TencentAsrStandIn {
    private static final Pattern AUTHORIZATION = Pattern.compile(
            "TC3-HMAC-SHA256 Credential=([^/]+)/([^/]+)/asr/tc3_request, SignedHeaders=content-type;host, Signature=([0-9a-f]+)");

    private final JsonObject data;
    private final HttpServer server;

    private TencentAsrStandIn(JsonObject data, int port) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Serves with the data file's tencentAsr and speechTranscripts; port 0 takes a free port. */
    public static TencentAsrStandIn start(Path dataFile, int port) throws IOException {
        try (Reader reader = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            return new TencentAsrStandIn(JsonParser.parseReader(reader).getAsJsonObject(), port);
        }
    }

    /** The url that the setting chushi.tencentAsr takes. */
    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        TencentAsrStandIn asr = start(Paths.get(args.length > 0 ? args[0] : "stubs/backend/data.json"),
                Integer.parseInt(args.length > 1 ? args[1] : "8081"));
        System.out.println("Tencent ASR stand-in at " + asr.getUrl() + " (-Dchushi.tencentAsr=" + asr.getUrl() + ")");
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonObject response = answer(exchange, body);
            response.addProperty("RequestId", UUID.randomUUID().toString());
            JsonObject envelope = new JsonObject();
            envelope.add("Response", response);
            byte[] bytes = new Gson().toJson(envelope).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } finally {
            exchange.close();
        }
    }

    private JsonObject answer(HttpExchange exchange, String body) {
        JsonObject keys = data.getAsJsonObject("tencentAsr");
        Matcher credential = AUTHORIZATION.matcher(String.valueOf(exchange.getRequestHeaders().getFirst("Authorization")));
        if (!credential.matches() || !credential.group(1).equals(keys.get("secretId").getAsString())) {
            return error("AuthFailure.SecretIdNotFound", "The SecretId is not found.");
        }
        if (!keys.get("token").getAsString().equals(exchange.getRequestHeaders().getFirst("X-TC-Token"))) {
            return error("AuthFailure.TokenFailure", "The token is invalid.");
        }
        String timestamp = String.valueOf(exchange.getRequestHeaders().getFirst("X-TC-Timestamp"));
        String expected = signature(keys.get("secretKey").getAsString(), credential.group(2), timestamp,
                exchange.getRequestHeaders().getFirst("Content-Type"), exchange.getRequestHeaders().getFirst("Host"), body);
        // Only SignedHeaders content-type;host pass, with a timestamp whose UTC date matches the
        // credential date; the real service also accepts other signed headers and rejects
        // timestamps more than five minutes off its clock.
        if (!credential.group(3).equals(expected)) {
            return error("AuthFailure.SignatureFailure", "The provided credentials could not be validated.");
        }
        if (!"SentenceRecognition".equals(exchange.getRequestHeaders().getFirst("X-TC-Action"))) {
            return error("InvalidAction", "The action is not supported.");
        }
        JsonObject request = JsonParser.parseString(body).getAsJsonObject();
        if (!request.has("Data")) {
            return error("InvalidParameter", "Only audio sent as Data can be recognised.");
        }
        byte[] audio = Base64.getDecoder().decode(request.get("Data").getAsString());
        if (audio.length != request.get("DataLen").getAsInt()) {
            return error("InvalidParameter", "DataLen does not match the audio.");
        }
        List<String> words = Transcripts.wordsOf(data, audio);
        if (words == null) {
            return error("FailedOperation.ErrorRecognize", "Recognition failed.");
        }
        int rate = "8k_zh".equals(request.get("EngSerViceType").getAsString()) ? 8000 : 16000;
        JsonObject result = new JsonObject();
        result.addProperty("Result", String.join("", words));
        // Duration is counted as 16-bit mono PCM, e.g. 32000 bytes at 16000 Hz give 1000 ms, not
        // measured from the audio as the service does for other formats.
        result.addProperty("AudioDuration", audio.length * 1000L / (rate * 2));
        // Fixed at 0 with an empty WordList, whatever word details the request asks for.
        result.addProperty("WordSize", 0);
        result.add("WordList", new JsonArray());
        return result;
    }

    /** The TC3-HMAC-SHA256 signature of the request, as the service computes it. */
    static String signature(String secretKey, String date, String timestamp, String contentType, String host, String payload) {
        try {
            String canonicalRequest = "POST\n/\n\ncontent-type:" + String.valueOf(contentType).toLowerCase() + "\nhost:" + host
                    + "\n\ncontent-type;host\n" + Transcripts.sha256Hex(payload.getBytes(StandardCharsets.UTF_8));
            SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd");
            utc.setTimeZone(TimeZone.getTimeZone("UTC"));
            if (!utc.format(new Date(Long.parseLong(timestamp) * 1000)).equals(date)) {
                return "";
            }
            String stringToSign = "TC3-HMAC-SHA256\n" + timestamp + "\n" + date + "/asr/tc3_request\n"
                    + Transcripts.sha256Hex(canonicalRequest.getBytes(StandardCharsets.UTF_8));
            byte[] key = hmac(hmac(hmac(("TC3" + secretKey).getBytes(StandardCharsets.UTF_8), date), "asr"), "tc3_request");
            StringBuilder hex = new StringBuilder();
            for (byte b : hmac(key, stringToSign)) {
                hex.append(String.format("%02x", b & 255));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }

    private static byte[] hmac(byte[] key, String text) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key, "HmacSHA256"));
        return mac.doFinal(text.getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject error(String code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("Code", code);
        error.addProperty("Message", message);
        JsonObject response = new JsonObject();
        response.add("Error", error);
        return response;
    }
}

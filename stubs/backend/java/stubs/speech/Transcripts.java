/*
 * Stand-in part: what the two speech recognition stand-ins "hear". Recognition itself is not
 * rebuilt: the data's speechTranscripts name, for each piece of audio they know (by the SHA-256 of
 * its bytes, audioSha256), the words spoken in it.
 */
package stubs.speech;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

final class Transcripts {
    private Transcripts() {
    }

    /** The words of the audio, or null for audio that the data doesn't know. */
    static List<String> wordsOf(JsonObject data, byte[] audio) {
        String sha256 = sha256Hex(audio);
        JsonArray transcripts = data.has("speechTranscripts") ? data.getAsJsonArray("speechTranscripts") : new JsonArray();
        for (JsonElement e : transcripts) {
            JsonObject transcript = e.getAsJsonObject();
            if (transcript.get("audioSha256").getAsString().equals(sha256)) {
                List<String> words = new ArrayList<>();
                transcript.getAsJsonArray("words").forEach(w -> words.add(w.getAsString()));
                return words;
            }
        }
        return null;
    }

    static String sha256Hex(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(bytes)) {
                hex.append(String.format("%02x", b & 255));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** When each user last read their one-to-one conversation with the logged-in user (milliseconds), from the read receipts. */
public class ReadReceiptManager {
    private static final Map<String, Long> READ_TIMES = new ConcurrentHashMap<>();

    public static void updateReadTime(String peer, long timeMillis) {
        READ_TIMES.put(peer, timeMillis);
    }

    /** 0 while no receipt of that user has come. */
    public static long getReadTime(String peer) {
        return READ_TIMES.getOrDefault(peer, 0L);
    }
}

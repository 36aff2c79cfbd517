package unnamed;

import android.content.Intent;
import android.os.Bundle;

/** One tracked event: the string extras of the screen's intent and the params given, sent through the event log. */
public class TrackBuilder {
    private final EventLogger logger = EventLogger.getInstance();

    public static TrackBuilder create() {
        return new TrackBuilder();
    }

    public TrackBuilder fromIntent(Intent intent) {
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                if (extras.get(key) instanceof String) {
                    logger.addParam(key, extras.getString(key));
                }
            }
        }
        return this;
    }

    public TrackBuilder param(String key, Object value) {
        logger.addParam(key, String.valueOf(value));
        return this;
    }

    public void track(String event) {
        logger.log(event);
    }
}

package unnamed;

import android.content.Intent;

import java.util.LinkedHashMap;
import java.util.Map;

/** The local broadcasts a screen listens to while it lives: each action with the receiver it calls. */
public class BroadcastConfig {
    /** Called with a broadcast of an action it was added for. */
    public interface Receiver {
        void onBroadcast(Intent intent);
    }

    private final Map<String, Receiver> receivers = new LinkedHashMap<>();

    public BroadcastConfig add(String action, Receiver receiver) {
        receivers.put(action, receiver);
        return this;
    }

    public Map<String, Receiver> getReceivers() {
        return receivers;
    }
}

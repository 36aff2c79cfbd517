package com.vallenix.android.moment.effect;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays the screen effect that a posted text calls for. This version registers no effects, so
 * texts call for none; what was asked is kept ({@link #getRequests}).
 */
public class EffectViewManager {
    private static final EffectViewManager INSTANCE = new EffectViewManager();

    private final List<String> requests = new ArrayList<>();

    public static EffectViewManager getInstance() {
        return INSTANCE;
    }

    /** Shows the effect for text posted as a kind of content (such as "评论"), if one is registered. */
    public void showEffect(String text, String kind) {
        requests.add(kind + ":" + text);
    }

    public List<String> getRequests() {
        return requests;
    }
}

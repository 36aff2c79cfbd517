/*
 * Stand-in: the smart pen SDK's manager. The pen is a Bluetooth device that can't be had here, so
 * this keeps the pens "in reach" (the setting chushi.smartpen.pens, names separated by commas;
 * unset: one pen, "SmartPen-1") and the connection state of the one pen that is connected.
 */
package com.vallenix.android.smartpen.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.vallenix.android.smartpen.pair.PenConnStatePresenter.PennConnState;

import java.util.ArrayList;
import java.util.List;

public class PenManager {
    public static final long CONNECT_MILLIS = 500;
    private static final PenManager INSTANCE = new PenManager();

    private Context context;
    private String connectedPen;
    private PennConnState state = PennConnState.NOT_PAIR;

    public static PenManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The pens that a Bluetooth scan finds now. */
    public List<String> scan() {
        List<String> pens = new ArrayList<>();
        for (String name : System.getProperty("chushi.smartpen.pens", "SmartPen-1").split(",")) {
            if (!name.trim().isEmpty()) {
                pens.add(name.trim());
            }
        }
        return pens;
    }

    /**
     * Pairs with the pen and connects to it: CONNECTING at once, CONNECTED a moment later
     * (CONNECT_MILLIS), when onConnected runs.
     */
    public void connect(String pen, Runnable onConnected) {
        connectedPen = pen;
        state = PennConnState.CONNECTING;
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            state = PennConnState.CONNECTED;
            onConnected.run();
        }, CONNECT_MILLIS);
    }

    public String getConnectedPen() {
        return connectedPen;
    }

    public PennConnState getConnState() {
        return state;
    }
}

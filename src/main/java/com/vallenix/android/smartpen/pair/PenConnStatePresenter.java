/*
 * Declares the four pen connection states, ordered from not paired to connected, and the release
 * method that the lifecycle observer calls when its owner is destroyed.
 */
package com.vallenix.android.smartpen.pair;

public class PenConnStatePresenter  {

    public static enum PennConnState {
        NOT_PAIR,
        PAIR,
        CONNECTING,
        CONNECTED,
    }

    public void release() {
        throw null;
    }
}

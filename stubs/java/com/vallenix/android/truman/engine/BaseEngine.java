/*
 * Stand-in: the base of the live engine SDK's engines (see LiveEngine, the one engine here): the
 * room's state, its listeners, whether it was released, and the sound level of each mic.
 */
package com.vallenix.android.truman.engine;

import com.vallenix.android.truman.common.data.RoomInfo;

public abstract class BaseEngine {
    public abstract RoomInfo getRoomInfo();

    public abstract void addCallbackListener(CallbackListener listener);

    public abstract void removeCallbackListener(CallbackListener listener);

    public abstract boolean isRelease();

    /** The level (0..100) of the sound heard from the mic micId. */
    public abstract int getSpeechOutputLevel(int micId);
}

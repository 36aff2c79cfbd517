/*
 * Stand-in: a room event of the live engine SDK (see LiveEngine); type 9 is a change of the
 * cook step.
 */
package com.vallenix.android.truman.common.data;

public class RoomEvent {
    public static final int TYPE_COOK_STEP = 9;

    private final int type;

    public RoomEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}

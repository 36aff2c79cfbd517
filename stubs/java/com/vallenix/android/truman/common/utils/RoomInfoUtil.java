/*
 * Stand-in: the live engine SDK's helpers on room data (see LiveEngine).
 */
package com.vallenix.android.truman.common.utils;

import com.vallenix.android.truman.common.data.Speaker;

import java.util.List;

public final class RoomInfoUtil {
    private RoomInfoUtil() {
    }

    /** Whether a speaker of the list has that user id. */
    public static boolean isSpeakerInList(List<Speaker> speakers, int uid) {
        if (speakers == null) {
            return false;
        }
        for (Speaker speaker : speakers) {
            if (speaker.getId() == uid) {
                return true;
            }
        }
        return false;
    }
}

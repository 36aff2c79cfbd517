package com.vallenix.android.moment.home.zhaokao.data;

import java.util.Arrays;
import java.util.List;

/**
 * The user's exam-notice setting: the personal (custom) reminder with its exam types, push time
 * and whether the major must match, and the reminder of followed exams. The switches travel as 1
 * or 0.
 */
public class NotifySetting {
    private int personalRemind;
    private List<Long> examTypeIds;
    private int pushTimeId;
    private int onlyMajorMatch;
    private int favoritesRemind;

    public NotifySetting(int personalRemind, List<Long> examTypeIds, int pushTimeId, int onlyMajorMatch,
                         int favoritesRemind) {
        this.personalRemind = personalRemind;
        this.examTypeIds = examTypeIds;
        this.pushTimeId = pushTimeId;
        this.onlyMajorMatch = onlyMajorMatch;
        this.favoritesRemind = favoritesRemind;
    }

    /** The times of day a reminder can be pushed at, in the order the setting screen shows them. */
    public static List<PushTime> pushTimes() {
        return Arrays.asList(new PushTime(1, "08:00"), new PushTime(2, "12:00"),
                new PushTime(3, "18:00"), new PushTime(4, "21:00"));
    }

    public boolean isPersonalRemind() {
        return personalRemind == 1;
    }

    public List<Long> getExamTypeIds() {
        return examTypeIds;
    }

    public int getPushTimeId() {
        return pushTimeId;
    }

    public boolean isOnlyMajorMatch() {
        return onlyMajorMatch == 1;
    }

    public boolean isFavoritesRemind() {
        return favoritesRemind == 1;
    }

    public static class PushTime {
        private final int id;
        private final String content;

        public PushTime(int id, String content) {
            this.id = id;
            this.content = content;
        }

        public int getId() {
            return id;
        }

        public String getContent() {
            return content;
        }
    }
}

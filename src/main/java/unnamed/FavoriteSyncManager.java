package unnamed;

import java.util.Collection;

/**
 * Keeps the callback through which the favourites sync reads the user, the course and the names
 * of the favourite quizzes and course sets (AppBootstrap sets it).
 */
public final class FavoriteSyncManager {
    private static volatile FavoriteSyncCallback callback;

    private FavoriteSyncManager() {
    }

    public static void setCallback(FavoriteSyncCallback syncCallback) {
        callback = syncCallback;
    }

    public static FavoriteSyncCallback getCallback() {
        return callback;
    }

    public interface FavoriteSyncCallback {
        String getUserId();

        int getCourseId();

        /** Null when there are no favourites. */
        Collection<String> getFavoriteQuizNames();

        /** Null when there are no favourites. */
        Collection<String> getFavoriteCourseSetNames();

        String getAccountName();
    }
}

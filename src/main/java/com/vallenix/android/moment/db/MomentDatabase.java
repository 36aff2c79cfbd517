/*
 * Keeps one Room database, moment.db, per process. getInstance builds it from the app context on
 * first use.
 */
package com.vallenix.android.moment.db;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.vallenix.android.common.AppRuntime;

/** The moment part's own database on the device: the articles each user has read. */
@Database(entities = {ArticleRead.class}, version = 1, exportSchema = false)
public abstract class MomentDatabase extends RoomDatabase {
    private static volatile MomentDatabase instance;

    public static MomentDatabase getInstance() {
        // Double-checked locking. The volatile field makes the built database visible to every
        // thread. The check inside the lock stops two threads that both saw null from building it
        // twice.
        if (instance == null) {
            synchronized (MomentDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(AppRuntime.getInstance().getContext(), MomentDatabase.class,
                            "moment.db").build();
                }
            }
        }
        return instance;
    }

    public abstract ArticleReadDao articleReadDao();
}

/*
 * Keeps the current course id and the course list for the current course type, held in memory,
 * cached in shared preferences and refreshed from the network. Construction reads the cached list
 * and saved id, then starts a fetch if the list is empty. fetchCourses cancels any earlier
 * request, stores a non-empty response, keeps the saved id if it is still listed or else takes the
 * first course, and reports start, success or error to registered listeners on the main thread.
 * Preference keys combine the default course id from CourseConfig, the course type and, for the
 * current id, the logged-in user id or 0.
 */
package com.vallenix.android.business.tiku.common.logic;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.reflect.TypeToken;
import com.vallenix.android.business.tiku.common.model.Course;
import com.vallenix.android.business.tiku.common.model.CourseWithConfig;
import com.vallenix.android.common.AppRuntime;
import com.vallenix.android.json.JsonMapper;
import com.vallenix.android.retrofit.observer.BaseObserver;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccountManager;
import unnamed.BaseManager;
import unnamed.CollectionUtils;
import unnamed.CourseApis;
import unnamed.CourseCheckerProvider;
import unnamed.CourseConfig;
import unnamed.CourseRequestParams;
import unnamed.CourseTypeManager;
import unnamed.SharedPrefs;

public class CourseManager extends BaseManager {

    /**
     * Created lazily by getInstance; volatile, so the double-checked lock publishes a fully built
     * manager.
     */
    public static volatile CourseManager instance;

    /**
     * 0 means not yet known; getCurrentCourseId then falls back to the saved id, then the first
     * listed course, then the configured default.
     */
    public volatile int courseId = 0;

    /**
     * Given a new list on each load from prefs and on each successful fetch; it can be null or
     * empty before either happens.
     */
    public volatile List<CourseWithConfig> courseList;

    /**
     * Iterated on the main thread inside the Runnables posted by the notifyListeners methods.
     */
    public ArrayList<CourseListener> listeners = new ArrayList<>();

    /**
     * Loads cached state at once, so the first getInstance call reads preferences and may start a
     * network fetch.
     */
    public CourseManager() {
        init();
    }

    public static CourseManager getInstance() {
        if (instance == null) {
            synchronized (CourseManager.class) {
                if (instance == null) {
                    instance = new CourseManager();
                }
            }
        }
        return instance;
    }

    /**
     * Example: user 42, tikuId 7, typeId 3 gives course.id.current.v2_42_7_3; callers pass user 0
     * when logged out.
     */
    public static String buildCurrentCourseIdKey(long userId, int tikuId, int typeId) {
        return String.format("%s_%s_%s_%s", "course.id.current.v2", userId, tikuId, typeId);
    }

    /**
     * Example: tikuId 7, typeId 3 gives course.list.v2_7_3; no user id is part of it, so one
     * cached list serves every account.
     */
    public static String buildCourseListKey(int tikuId, int typeId) {
        return String.format("%s_%s_%s", "course.list.v2", tikuId, typeId);
    }

    /**
     * Fetches for the type currently reported by CourseTypeManager, without a per-call listener.
     */
    public void fetchDefaultCourses() {
        fetchCoursesIfEnabled(CourseTypeManager.getInstance().getType());
    }

    public void fetchCoursesIfEnabled(final int type) {
        // No fetch happens at all when running under the package "com.vallenix.android.zhaojiao".
        if (!"com.vallenix.android.zhaojiao".equals(AppRuntime.getInstance().getContext().getPackageName())) {
            fetchCourses(type, null);
        }
    }

    /**
     * Set when a course request subscribes; the next fetchCourses call disposes it, so a newer
     * fetch cancels an older one.
     */
    public Disposable requestDisposable;
    /**
     * @param listener: nullable
     */
    public void fetchCourses(final int type, final CourseListener listener) {
        // Cancelling before the checker runs means a stale response cannot overwrite the list,
        // even when the new request is then blocked.
        if (requestDisposable != null && !requestDisposable.isDisposed()) {
            requestDisposable.dispose();
        }

        // 未设置检查器或检查通过时才请求课程列表
        if (!isCourseChangeAllowed()) {
            return;
        }

        notifyListenersStart();
        if (listener != null) {
            listener.onStart();
        }
        // Captured before the asynchronous call, so the list is stored under the default id in
        // force when the request started.
        final int prefId = CourseConfig.getInstance().getDefaultCourseId();
        // No observeOn is applied, so the callbacks run off the main thread; this is why listener
        // notifications go through a main-looper Handler.
        CourseApis.get()
                .getCourses(CourseConfig.getInstance().getDefaultPrefix(), type, CourseRequestParams.DEFAULT)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(d -> requestDisposable = d)
                .subscribe(new BaseObserver<List<CourseWithConfig>>() {
                               @Override
                               public void onSuccess(@NonNull List<CourseWithConfig> course) {
                                   // An empty response leaves the cached list and id untouched and
                                   // is reported to listeners as an error.
                                   if (CollectionUtils.isEmpty(course)) {
                                       notifyListenersError();
                                       if (listener != null) {
                                           listener.onError();
                                       }
                                       return;
                                   }

                                   // Copied into the manager's own ArrayList before being stored
                                   // and cached.
                                   courseList = new ArrayList<>(course);
                                   putCourseListPref(prefId, type, courseList);
                                   // 不存在对应的课程id，则使用第一个
                                   int courseId = getSavedCourseId();
                                   // Example: saved id 12 with courses [5, 12] keeps 12; saved id
                                   // 9 with the same list gives 5.
                                   int newId = 0;
                                   for (CourseWithConfig courseWithConfig : courseList) {
                                       if (courseWithConfig.getId() == courseId) {
                                           newId = courseId;
                                       }
                                   }
                                   if (newId == 0) {
                                       newId = courseList.get(0).getId();
                                   }
                                   // The id is saved and set in memory before the posted success
                                   // notifications run, so getCurrentCourseId already returns it
                                   // inside onSuccess.
                                   CourseManager.this.setCurrentCourseId(type, newId);
                                   notifyListenersSuccess();
                                   if (listener != null) {
                                       listener.onSuccess();
                                   }
                               }

                               @Override
                               public void onFailure(int errorCode, Throwable e) {
                                   // Cleared so that a later fetchCourses does not dispose a
                                   // request that has already finished.
                                   requestDisposable = null;
                                   notifyListenersError();
                                   if (listener != null) {
                                       listener.onError();
                                   }
                               }
                           }
                );
    }

    /**
     * Saves first, then broadcasts course.changed with COURSE_ID only when the id differs from the
     * in-memory value; setting the same id twice sends one broadcast.
     */
    public void setCurrentCourseId(int type, int courseId) {
        int oldId = this.courseId;
        saveCourseId(type, courseId);
        this.courseId = courseId;
        if (oldId != this.courseId) {
            Intent intent = new Intent("course.changed");
            intent.putExtra("COURSE_ID", this.courseId);
            LocalBroadcastManager.getInstance(AppRuntime.getInstance().getContext()).sendBroadcast(intent);
        }
    }

    public final void saveCourseId(int type, int courseId) {
        // When logged out the id is stored under user 0, so a guest's choice stays apart from each
        // account's.
        putCourseIdPref(AccountManager.getInstance().isLogin() ? AccountManager.getInstance().getUserId() : 0, CourseConfig.getInstance().getDefaultCourseId(), type, courseId);
    }

    public final void putCourseIdPref(long userId, int tikuId, int typeId, int courseId) {
        SharedPrefs.putInt("business.tiku.pref", buildCurrentCourseIdKey(userId, tikuId, typeId), courseId);
    }

    /**
     * A null list is stored as an empty string under the same key.
     */
    public final void putCourseListPref(int tikuId, int typeId, List<CourseWithConfig> courseList) {
        String json = "";
        if (null != courseList) {
            json = JsonMapper.getWriter().toJson(courseList);
        }

        SharedPrefs.putString("business.tiku.pref", buildCourseListKey(tikuId, typeId), json);
    }

    /**
     * Linear search over getCourseList, which may trigger init; returns null when the list is
     * empty or no course has the id.
     */
    public CourseWithConfig getCourseById(int id) {
        List<CourseWithConfig> list = getCourseList();
        if (CollectionUtils.isEmpty(list)) {
            return null;
        }
        CourseWithConfig result = null;
        for (CourseWithConfig courseWithConfig : list) {
            if (courseWithConfig.getId() == id) {
                result = courseWithConfig;
                break;
            }
        }
        return result;
    }

    /**
     * A current id that is absent from the list, such as a stale saved id, falls back to the first
     * listed course.
     */
    public CourseWithConfig getCurrentCourse() {
        CourseWithConfig course = getCourseById(getCurrentCourseId());

        if (course != null) {
            return course;
        }

        List<CourseWithConfig> list = getCourseList();
        if (!CollectionUtils.isEmpty(list)) {
            return list.get(0);
        }

        return null;
    }

    /**
     * Example: memory 0, saved 0, list [5, 8] returns 5 without storing it; with an empty list the
     * configured default id is returned.
     */
    public int getCurrentCourseId() {
        int courseIdInt = courseId;
        if (courseIdInt == 0) {
            courseIdInt = getSavedCourseId();
        }
        if (courseIdInt == 0) {
            List<CourseWithConfig> list = getCourseList();
            if (!CollectionUtils.isEmpty(list)) {
                return list.get(0).getId();
            }
        }
        if (courseIdInt == 0) {
            courseIdInt = CourseConfig.getInstance().getDefaultCourseId();
        }
        return courseIdInt;
    }

    /**
     * Each call made while the list is null or empty reloads from prefs and may restart the fetch;
     * the result can still be null or empty.
     */
    public List<CourseWithConfig> getCourseList() {
        if (courseList == null || courseList.size() == 0) {
            init();
        }
        return courseList;
    }

    /**
     * 业务依赖的prefix
     */
    public String getCurrentCoursePrefix() {
        Course course = getCurrentCourse();
        if (course == null) {
            return CourseConfig.getInstance().getDefaultPrefix();
        }
        return course.getPrefix();
    }

    /**
     * Loads the list before the id; courseId is overwritten with the saved value, 0 if none was
     * saved.
     */
    public final void initCourseState() {
        loadCourses();
        courseId = getSavedCourseId();
    }

    public final void loadCourses() {
        courseList = readCourseListPref(CourseConfig.getInstance().getDefaultCourseId(), CourseTypeManager.getInstance().getType());
    }

    /**
     * A non-empty cached list suppresses the network fetch.
     */
    public final void init() {
        initCourseState();
        if (courseList == null || courseList.size() == 0) {
            fetchDefaultCourses();
        }
    }

    /**
     * Having no checker registered counts as allowed.
     */
    public final boolean isCourseChangeAllowed() {
        return CourseCheckerProvider.getInstance().getChecker() == null
                || CourseCheckerProvider.getInstance().getChecker().check();
    }

    /**
     * Each notify method posts one Runnable to the main looper, so listeners run later, on the
     * main thread, in posting order.
     */
    public final void notifyListenersError() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (CourseListener listener : listeners) {
                    listener.onError();
                }
            }
        });
    }

    public final void notifyListenersStart() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (CourseListener listener : listeners) {
                    listener.onStart();
                }
            }
        });
    }

    public final void notifyListenersSuccess() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (CourseListener listener : listeners) {
                    listener.onSuccess();
                }
            }
        });
    }

    /**
     * Returns 0 when nothing was saved, which callers treat as no id.
     */
    public final int readCourseIdPref(long userId, int tikuId, int typeId) {
        return SharedPrefs.getInt("business.tiku.pref", buildCurrentCourseIdKey(userId, tikuId, typeId), 0);
    }

    /**
     * Reads the JSON that putCourseListPref wrote under the same key; a key never written yields
     * the empty-string default passed here.
     */
    public final List<CourseWithConfig> readCourseListPref(int tikuId, int typeId) {
        String json = SharedPrefs.getString("business.tiku.pref", buildCourseListKey(tikuId, typeId), "");
        if (null != json) {
            return (List<CourseWithConfig>) JsonMapper.getReader().fromJson(json, new TypeToken<List<CourseWithConfig>>() {
            }.getType());
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Reads the key built from the logged-in user id or 0, the default course id and the type from
     * CourseTypeManager.
     */
    public final int getSavedCourseId() {
        return readCourseIdPref(AccountManager.getInstance().isLogin() ? AccountManager.getInstance().getUserId() : 0, CourseConfig.getInstance().getDefaultCourseId(), CourseTypeManager.getInstance().getType());
    }

    public interface Checker {
        boolean check();
    }

    /**
     * fetchCourses calls onStart before the request and then onSuccess or onError; an empty
     * response counts as onError, and a blocked check calls none of them.
     */
    public interface CourseListener {
        void onStart();

        void onSuccess();

        void onError();
    }
}

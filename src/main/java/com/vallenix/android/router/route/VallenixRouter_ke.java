/*
 * Supplies the route table for the ke screens: routeList builds a new list of RouteMeta entries,
 * each pairing a path pattern with a target activity class, a number and RouteMeta.Type.ACTIVITY.
 * Segments in braces such as {lectureId} are placeholders inside the pattern. The number is
 * Integer.MAX_VALUE for every entry except three, which pass 1. Several screens are reached from
 * more than one pattern, so one class can appear in many entries.
 */
package com.vallenix.android.router.route;

import com.vallenix.android.ke.calendar.CalendarActivity;
import com.vallenix.android.ke.comment.episode.EpisodeCommentListActivity;
import com.vallenix.android.ke.comment.episode.edit.EpisodeCommentEditActivity;
import com.vallenix.android.ke.comment.lecture.LectureCommentListActivity;
import com.vallenix.android.ke.download.episode.DownloadEpisodeListActivity;
import com.vallenix.android.ke.download.material.DownloadMaterialListActivity;
import com.vallenix.android.ke.download.note.DownloadNoteListActivity;
import com.vallenix.android.ke.download.teacher_note.DownloadTeacherNoteListActivity;
import com.vallenix.android.ke.favorite.FavoriteEpisodeListActivity;
import com.vallenix.android.ke.history.HistoryEpisodeListActivity;
import com.vallenix.android.ke.my.detail.MyLectureDetailActivity;
import com.vallenix.android.ke.my.detail.exercise.LectureExerciseListActivity;
import com.vallenix.android.ke.my.detail.extra.ExtraEpisodeListActivity;
import com.vallenix.android.ke.my.detail.extra.ExtraEpisodeSetListActivity;
import com.vallenix.android.ke.my.detail.help.JoinQQGroupHelpActivity;
import com.vallenix.android.ke.my.detail.help.JoinWechatGroupHelpActivity;
import com.vallenix.android.ke.my.detail.mark.LectureMarkListActivity;
import com.vallenix.android.ke.my.hidden.HiddenLectureListActivity;
import com.vallenix.android.ke.my.home.MyLectureHomeActivity;
import com.vallenix.android.ke.my.partrefund.detail.MyPartRefundLectureDetailActivity;
import com.vallenix.android.ke.my.partrefund.list.MyPartRefundLectureListActivity;
import com.vallenix.android.ke.my.search.MyLectureSearchActivity;
import com.vallenix.android.ke.pay.huabei.PayActivity;
import com.vallenix.android.ke.publicclass.PublicClassHomeActivity;
import com.vallenix.android.ke.sale.detail.LectureDetailActivity;
import com.vallenix.android.ke.sale.detail.LectureSPUDetailActivity;
import com.vallenix.android.ke.sale.home.LectureSetListActivity;
import com.vallenix.android.ke.sale.search.SearchLectureActivity;
import com.vallenix.android.ke.teacher.TeacherHomeActivity;
import com.vallenix.android.router.model.RouteMeta;

import java.util.ArrayList;
import java.util.List;

import unnamed.RouteProvider;

/**
 * Has no fields, so every call to routeList produces an equal table.
 */
public class VallenixRouter_ke implements RouteProvider {

    @Override
    public List<RouteMeta> routeList() {
        // A new ArrayList is made on each call, so a caller can change the returned list without
        // touching later results, and entries keep the order in which they are added below.
        List<RouteMeta> routeList = new ArrayList<>();

        // Download list screens, one per kind of content, none with a placeholder; note that
        // /download/lecture leads to DownloadEpisodeListActivity.
        routeList.add(new RouteMeta("/download/note", Integer.MAX_VALUE, DownloadNoteListActivity.class, RouteMeta.Type.ACTIVITY));
        routeList.add(new RouteMeta("/download/material", Integer.MAX_VALUE, DownloadMaterialListActivity.class, RouteMeta.Type.ACTIVITY));
        routeList.add(new RouteMeta("/download/lecture", Integer.MAX_VALUE, DownloadEpisodeListActivity.class, RouteMeta.Type.ACTIVITY));
        routeList.add(new RouteMeta("/download/teacherNote", Integer.MAX_VALUE, DownloadTeacherNoteListActivity.class, RouteMeta.Type.ACTIVITY));

        // Its first placeholder is named {keCourse}, while the other prefixed patterns in this
        // table use {kePrefix}.
        routeList.add(new RouteMeta("/{keCourse}/lecture/pay/{lectureId}", Integer.MAX_VALUE, PayActivity.class, RouteMeta.Type.ACTIVITY));

        // The same words in a different order give two patterns that both lead to
        // FavoriteEpisodeListActivity.
        routeList.add(new RouteMeta("/favorite/episode/list", Integer.MAX_VALUE, FavoriteEpisodeListActivity.class, RouteMeta.Type.ACTIVITY));
        routeList.add(new RouteMeta("/episode/favorite/list", Integer.MAX_VALUE, FavoriteEpisodeListActivity.class, RouteMeta.Type.ACTIVITY));

        routeList.add(new RouteMeta("/ke/teacher/home/{teacherId}", Integer.MAX_VALUE, TeacherHomeActivity.class, RouteMeta.Type.ACTIVITY));

        // Comment screens: the lecture list passes Integer.MAX_VALUE, while the two episode
        // entries pass 1, which is the only difference in how these three are built.
        routeList.add(new RouteMeta("/{kePrefix}/lecture/comment/{lectureId}", Integer.MAX_VALUE, LectureCommentListActivity.class, RouteMeta.Type.ACTIVITY));
        routeList.add(new RouteMeta("/{kePrefix}/episode/comment/list/{episodeId}", 1, EpisodeCommentListActivity.class, RouteMeta.Type.ACTIVITY));
        routeList.add(new RouteMeta("/{kePrefix}/episode/comment/edit/{episodeId}", 1, EpisodeCommentEditActivity.class, RouteMeta.Type.ACTIVITY));

        routeList.add(new RouteMeta("/episode/calendar", Integer.MAX_VALUE, CalendarActivity.class, RouteMeta.Type.ACTIVITY));

        // Three alias paths all lead to the same history screen.
        routeList.add(new RouteMeta("/my/episodeHistory", Integer.MAX_VALUE, HistoryEpisodeListActivity.class, RouteMeta.Type.ACTIVITY));
        routeList.add(new RouteMeta("/history/episode/list", Integer.MAX_VALUE, HistoryEpisodeListActivity.class, RouteMeta.Type.ACTIVITY));
        routeList.add(new RouteMeta("/my/history/episode/list", Integer.MAX_VALUE, HistoryEpisodeListActivity.class, RouteMeta.Type.ACTIVITY));

        routeList.add(new RouteMeta("/lecture/mine/hidden", Integer.MAX_VALUE, HiddenLectureListActivity.class, RouteMeta.Type.ACTIVITY));

        routeList.add(new RouteMeta("/episode/joinGroup/help/qq", Integer.MAX_VALUE, JoinQQGroupHelpActivity.class, RouteMeta.Type.ACTIVITY));
        // Carries two placeholders, {courseId} and {contentId}, while the QQ help path above
        // carries none.
        routeList.add(new RouteMeta("/episode/joinGroup/help/wechat/{courseId}/{contentId}", Integer.MAX_VALUE, JoinWechatGroupHelpActivity.class, RouteMeta.Type.ACTIVITY));

        // Purchased-lecture entries: the first two both lead to MyLectureDetailActivity, one with
        // {kePrefix} in the middle and one with it first, and several of the following patterns
        // share the /{kePrefix}/lecture/{lectureId}/ start and differ only in their tail.
        routeList.add(new RouteMeta("/lecture/mine/detail/{kePrefix}/lecture/{lectureId}", Integer.MAX_VALUE, MyLectureDetailActivity.class, RouteMeta.Type.ACTIVITY));
        routeList.add(new RouteMeta("/{kePrefix}/lecture/{lectureId}/episode/list", Integer.MAX_VALUE, MyLectureDetailActivity.class, RouteMeta.Type.ACTIVITY));
        routeList.add(new RouteMeta("/{kePrefix}/lecture/{lectureId}/extra_episode/list", Integer.MAX_VALUE, ExtraEpisodeListActivity.class, RouteMeta.Type.ACTIVITY));
        routeList.add(new RouteMeta("/{kePrefix}/lecture/{lectureId}/extra_episode_set/list", Integer.MAX_VALUE, ExtraEpisodeSetListActivity.class, RouteMeta.Type.ACTIVITY));
        routeList.add(new RouteMeta("/{kePrefix}/lecture/{lectureId}/mark/list", Integer.MAX_VALUE, LectureMarkListActivity.class, RouteMeta.Type.ACTIVITY));
        routeList.add(new RouteMeta("/{kePrefix}/lecture/exercise/{lectureId}", Integer.MAX_VALUE, LectureExerciseListActivity.class, RouteMeta.Type.ACTIVITY));
        // MyLectureHomeActivity is registered both without and with a leading {kePrefix}, and
        // /lecture/mine is also the start of the hidden, part_refund and search paths.
        routeList.add(new RouteMeta("/lecture/mine", Integer.MAX_VALUE, MyLectureHomeActivity.class, RouteMeta.Type.ACTIVITY));
        routeList.add(new RouteMeta("/{kePrefix}/lecture/mine", Integer.MAX_VALUE, MyLectureHomeActivity.class, RouteMeta.Type.ACTIVITY));

        routeList.add(new RouteMeta("/{kePrefix}/my/part_refund/lecture_detail/{lectureId}", Integer.MAX_VALUE, MyPartRefundLectureDetailActivity.class, RouteMeta.Type.ACTIVITY));
        routeList.add(new RouteMeta("/lecture/mine/part_refund", Integer.MAX_VALUE, MyPartRefundLectureListActivity.class, RouteMeta.Type.ACTIVITY));
        routeList.add(new RouteMeta("/lecture/mine/search", Integer.MAX_VALUE, MyLectureSearchActivity.class, RouteMeta.Type.ACTIVITY));

        // Lecture detail is reachable through three forms, a /{kePrefix}/lecture/detail path, a
        // /web/coursedetail path and one starting with a literal /#/, each carrying kePrefix and
        // lectureId in a different position.
        routeList.add(new RouteMeta("/{kePrefix}/lecture/detail/{lectureId}", Integer.MAX_VALUE, LectureDetailActivity.class, RouteMeta.Type.ACTIVITY));
        routeList.add(new RouteMeta("/web/coursedetail/{kePrefix}/{lectureId}", Integer.MAX_VALUE, LectureDetailActivity.class, RouteMeta.Type.ACTIVITY));
        routeList.add(new RouteMeta("/#/lecturedetail/{kePrefix}/{lectureId}", Integer.MAX_VALUE, LectureDetailActivity.class, RouteMeta.Type.ACTIVITY));

        // The same three forms lead to the SPU detail screen, keyed by {lectureSPUId} instead of
        // {lectureId}.
        routeList.add(new RouteMeta("/{kePrefix}/lecturespus/detail/{lectureSPUId}", Integer.MAX_VALUE, LectureSPUDetailActivity.class, RouteMeta.Type.ACTIVITY));
        routeList.add(new RouteMeta("/web/coursespu/{kePrefix}/{lectureSPUId}", Integer.MAX_VALUE, LectureSPUDetailActivity.class, RouteMeta.Type.ACTIVITY));
        routeList.add(new RouteMeta("/#/coursespu/{kePrefix}/{lectureSPUId}", Integer.MAX_VALUE, LectureSPUDetailActivity.class, RouteMeta.Type.ACTIVITY));
        routeList.add(new RouteMeta("/{kePrefix}/lecture/set/{lectureSetId}/list", Integer.MAX_VALUE, LectureSetListActivity.class, RouteMeta.Type.ACTIVITY));
        // Search passes 1 as its second argument, like the two episode comment entries.
        routeList.add(new RouteMeta("/lecture/search", 1, SearchLectureActivity.class, RouteMeta.Type.ACTIVITY));

        routeList.add(new RouteMeta("/public/class/home", Integer.MAX_VALUE, PublicClassHomeActivity.class, RouteMeta.Type.ACTIVITY));

        // The returned list holds 38 entries.
        return routeList;
    }
}

/*
 * Supplies the chat module's twenty-two routes as a new list on each routeList call. Three entries
 * are ROUTING targets, for quick questions, image forwarding and floating voice input, and the
 * rest open activities. Two list screens use priority 1; every other entry uses Integer.MAX_VALUE.
 * Several templates capture "{identify}" from a path segment.
 */
package com.vallenix.android.router.route;

import com.vallenix.android.im.chat.ChatActivity;
import com.vallenix.android.im.chat.input.emoticon.ViewEmoticonActivity;
import com.vallenix.android.im.chat.subpage.image.ImagePreviewActivity;
import com.vallenix.android.im.chat.subpage.phrase.edit.PhraseEditActivity;
import com.vallenix.android.im.chat.subpage.phrase.list.PhraseListActivity;
import com.vallenix.android.im.chat.subpage.text.ViewLongTextActivity;
import com.vallenix.android.im.group.file.download.DownloadGroupFileListActivity;
import com.vallenix.android.im.group.memberlist.GroupMemberActivity;
import com.vallenix.android.im.group.profile.GroupProfileActivity;
import com.vallenix.android.im.relation.FriendGroupListActivity;
import com.vallenix.android.im.search.chat.ChatSearchEntryAct;
import com.vallenix.android.im.search.chat.SearchPageAct;
import com.vallenix.android.im.search.detail.SearchMessageActivity;
import com.vallenix.android.im.search.home.SearchSummaryActivity;
import com.vallenix.android.im.search.subtype.SearchSubtypeActivity;
import com.vallenix.android.im.vacation.VacationHistoryActivity;
import com.vallenix.android.im.vacation.VacationSettingActivity;
import com.vallenix.android.router.model.RouteMeta;

import java.util.ArrayList;
import java.util.List;

import unnamed.FloatVoiceInputRoute;
import unnamed.ForwardImageRouter;
import unnamed.RouteProvider;
import unnamed.UserQuickQuestionRouter;

public class VallenixRouter_im implements RouteProvider {
    @Override
    public List<RouteMeta> routeList() {
        List<RouteMeta> routes = new ArrayList<>();
        // This template matches only three-segment paths, so "/im/chat/emoticon/view" below does
        // not fall into it, though "/im/chat/emoticon" would match with identify "emoticon".
        routes.add(new RouteMeta("/im/chat/{identify}", Integer.MAX_VALUE, ChatActivity.class, RouteMeta.Type.ACTIVITY));
        // Same ChatActivity target as the line above; the extra "quickAsk" segment keeps the two
        // templates from matching the same path.
        routes.add(new RouteMeta("/im/quickAsk/chat/{identify}", Integer.MAX_VALUE, ChatActivity.class, RouteMeta.Type.ACTIVITY));
        routes.add(new RouteMeta("/im/phrase/list", Integer.MAX_VALUE, PhraseListActivity.class, RouteMeta.Type.ACTIVITY));
        routes.add(new RouteMeta("/im/phrase/edit", Integer.MAX_VALUE, PhraseEditActivity.class, RouteMeta.Type.ACTIVITY));
        routes.add(new RouteMeta("/im/viewLongText", Integer.MAX_VALUE, ViewLongTextActivity.class, RouteMeta.Type.ACTIVITY));
        routes.add(new RouteMeta("/im/image/preview", Integer.MAX_VALUE, ImagePreviewActivity.class, RouteMeta.Type.ACTIVITY));
        routes.add(new RouteMeta("/userQuickQuestion/{askId}", Integer.MAX_VALUE, UserQuickQuestionRouter.class, RouteMeta.Type.ROUTING));
        routes.add(new RouteMeta("/im/chat/emoticon/view", Integer.MAX_VALUE, ViewEmoticonActivity.class, RouteMeta.Type.ACTIVITY));
        routes.add(new RouteMeta("/im/vacation/setting", Integer.MAX_VALUE, VacationSettingActivity.class, RouteMeta.Type.ACTIVITY));
        routes.add(new RouteMeta("/im/vacation/history", Integer.MAX_VALUE, VacationHistoryActivity.class, RouteMeta.Type.ACTIVITY));
        // This path and "/im/conversation/list" both open FriendGroupListActivity with priority 1,
        // below the Integer.MAX_VALUE used elsewhere in this list.
        routes.add(new RouteMeta("/im/friendGroupList", 1, FriendGroupListActivity.class, RouteMeta.Type.ACTIVITY));
        routes.add(new RouteMeta("/im/conversation/list", 1, FriendGroupListActivity.class, RouteMeta.Type.ACTIVITY));
        routes.add(new RouteMeta("/im/forwardMessage/image", Integer.MAX_VALUE, ForwardImageRouter.class, RouteMeta.Type.ROUTING));
        // The parameter sits between literals: "/im/group/g1/member" gives groupId "g1", and the
        // profile template names the same position "identify", so the trailing segment decides
        // which template matches.
        routes.add(new RouteMeta("/im/group/{groupId}/member", Integer.MAX_VALUE, GroupMemberActivity.class, RouteMeta.Type.ACTIVITY));
        routes.add(new RouteMeta("/im/group/{identify}/profile", Integer.MAX_VALUE, GroupProfileActivity.class, RouteMeta.Type.ACTIVITY));
        routes.add(new RouteMeta("/download/group/file", Integer.MAX_VALUE, DownloadGroupFileListActivity.class, RouteMeta.Type.ACTIVITY));
        routes.add(new RouteMeta("/im/search/subtype", Integer.MAX_VALUE, SearchSubtypeActivity.class, RouteMeta.Type.ACTIVITY));
        routes.add(new RouteMeta("/im/search/message", Integer.MAX_VALUE, SearchMessageActivity.class, RouteMeta.Type.ACTIVITY));
        routes.add(new RouteMeta("/im/search/summary", Integer.MAX_VALUE, SearchSummaryActivity.class, RouteMeta.Type.ACTIVITY));
        routes.add(new RouteMeta("/float/voice/input/{identify}", Integer.MAX_VALUE, FloatVoiceInputRoute.class, RouteMeta.Type.ROUTING));
        routes.add(new RouteMeta("/im/searchChat/{identify}", Integer.MAX_VALUE, ChatSearchEntryAct.class, RouteMeta.Type.ACTIVITY));
        // Two parameters are numbered in order, so "/im/text/searchChat/u9" gives contentType
        // "text" from group 1 and identify "u9" from group 2; "/im/searchChat/u9" has one segment
        // fewer and matches only the template above.
        routes.add(new RouteMeta("/im/{contentType}/searchChat/{identify}", Integer.MAX_VALUE, SearchPageAct.class, RouteMeta.Type.ACTIVITY));
        return routes;
    }
}

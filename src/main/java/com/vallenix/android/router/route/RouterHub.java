/*
 * Builds one combined route table by loading a fixed list of router classes by name at runtime,
 * creating an instance of each and appending the RouteMeta list it returns. parseRouteList handles
 * a single class and turns any Exception raised while loading, constructing, casting or listing
 * into an empty list plus a debug log, so a class that is absent adds nothing. routeList calls it
 * once per name in source order and joins the results into a new ArrayList. No fields are kept, so
 * every call repeats all lookups, returns a fresh list and shares no state with concurrent calls.
 */
package com.vallenix.android.router.route;

import android.util.Log;

import com.vallenix.android.router.model.RouteMeta;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.RouteGroup;
import unnamed.RouterRegistry;

/**
 * Collects the routes of every module router class that is present at runtime.
 */
 public class RouterHub implements RouterRegistry {
     /**
      * Returns the routes of the one class named by className, or an empty list if an Exception
      * occurs. The name must be fully qualified and match exactly. The class must implement
      * RouteGroup and have an accessible no-argument constructor for newInstance to succeed.
      * Errors such as NoClassDefFoundError or ExceptionInInitializerError are not Exceptions, so
      * they are not caught here and abort the whole routeList call.
      */
     private List<RouteMeta> parseRouteList(String className) {
         // The try covers loading, construction, casting and the routeList call together, so a
         // failure at any of these steps gives the same empty result.
         try {
             // Class.forName uses the class loader that defined RouterHub and runs the target's
             // static initialisers on first load. A missing class throws ClassNotFoundException,
             // which the catch turns into an empty result.
             Class<?> clazz = Class.forName(className);
             // newInstance calls the no-argument constructor. If the loaded class is not a
             // RouteGroup, the cast throws ClassCastException, which is also caught as an
             // Exception.
             RouteGroup routeGroup = (RouteGroup) clazz.newInstance();
             // The group's list is passed on without copying and is only read by addAll in
             // routeList. If it is null, ArrayList.addAll throws NullPointerException in the
             // caller, outside this try.
             return routeGroup.routeList();
         } catch (Exception e) {
             // The same debug message is written for every caught Exception. A class that exists
             // but fails in its constructor, its cast or its routeList call is therefore logged as
             // not found too.
             Log.d("Router", className + " not found");
             // Collections.emptyList is an immutable shared instance. Returning it works here
             // because the caller only copies from it, and adding it appends zero elements.
             return Collections.emptyList();
         }
     }

     /**
      * Builds the full route table from 142 fixed class names. Routes are appended group by group
      * in the order of the calls below, and within a group in the order that group returned them,
      * so a route's position reflects this call order. Nothing is deduplicated, so a RouteMeta
      * returned by two groups appears twice.
      */
     @Override
     public java.util.List<RouteMeta> routeList() {
         // A new ArrayList is created per call, and the caller owns it. For example, if the first
         // class yields 2 routes, the second is missing and the third yields 3, the list holds 5
         // entries: indexes 0 and 1 come from the first class and 2 to 4 from the third.
         List<RouteMeta> routeList = new ArrayList<>();
         // Each call is independent. A failure in one lookup only empties that one contribution,
         // and the remaining calls still run.
         routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__business_question"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_uigraphics"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__lib_ui"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__module_vip_common"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__lib_epub"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__module_ke"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_setting"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_dlna"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_cookset"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__lib_uimath"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__lib"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__business_vip"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_vip"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_cookbase"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__business_upgrade"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__lib_uigraphics"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__lib_unitest"));
		 // Names are matched exactly and case-sensitively. Renaming a router class without
		 // changing its string here drops its routes, and the only trace left is the debug log
		 // entry.
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_app"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__module_smartpen_smartpensdk"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_qqcloudvideoupload"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_upgrade"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_im"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_module"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_smartpensdk"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_paging"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__module_smartpen_smartpencommon"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_tuicallkit"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__module_vip"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__lib_speech_util"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_mnms"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_util"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__lib_speech_tencent"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__lib_paging"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__business_moment"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_viewer"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__module_im_tuicallkit"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__business_mnms"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__module_home"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_tools"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__lib_network"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__module_share"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_moment"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_cookcourse"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_epubprotocol"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_smartpencommon"));
		 // Reflection runs again on every routeList call, since nothing caches the groups'
		 // results. Class.forName returns an already loaded class without loading it again.
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__module"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__module_gwyset_sundries"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__lib_speech_xunfei"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__lib_ubb"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_epub"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_course"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_ke"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_share"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__module_cookset_cookpay"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_unicommon"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_address"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__lib_pickimage"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_business"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_question"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__lib_qqcloudvideoupload"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__module_account"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__tools"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_gwyset"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_ebook"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_ubb"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__module_cookset_cookbase"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_speech"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__module_cookset"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_sundries"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_cooksetting"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_fenbiui"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__lib_util"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_smartpen"));
		 // VallenixRouter_lib and VallenixRouter__lib, looked up earlier, differ by one underscore
		 // and are separate lookups. If both classes exist, both route sets are appended.
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_lib"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__module_kefu"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_logcatcher"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__lib_pdf_viewer"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__module_rateapp"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__lib_pdf_common"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_ui"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__module_gwyset"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_kefu"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__business_ke"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__module_vip_vip"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_cookpay"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__business_pay"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_setting_base"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_pay"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_tiku"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_tencent"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__module_smartpen"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_xunfei"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_uimath"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__lib_rxpermission"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_testutil"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__module_setting_setting"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_livelesson"));
		 // A new router class needs a new line like this one. Placing it earlier or later changes
		 // only where its routes sit in the returned list.
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__app"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__business_ebook"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__module_cookset_cooksetting"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__lib_logcatcher"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_downloader"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__module_cookset_account"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__module_setting"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__lib_dlna"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__business_common"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__module_cookset_home"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_videoplayer"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__business_downloader"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_video"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__module_setting_setting_base"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_network"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__lib_pdf"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__lib_testutil"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_common"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__module_question_common"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__lib_unicommon"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__lib_videoplayer"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__module_address"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__module_video"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__module_im"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__business_tiku"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__lib_fenbiui"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_rateapp"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__business"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_rxpermission"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__lib_speech"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__module_cookset_livelesson"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_pickimage"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_advert"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_home"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_tixike"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__module_moment"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__module_cookset_tixike"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_pdf"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_question_common"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__lib_epubprotocol"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__module_course"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__business_advert"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_unitest"));
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter__module_cookset_cookcourse"));
		 // This is the last lookup. Reordering these lines changes the order of the returned list,
		 // which matters to any caller that depends on position.
		 routeList.addAll(parseRouteList("com.vallenix.android.router.route.VallenixRouter_account"));
         // The list is returned even when every lookup failed, in which case it is empty rather
         // than null.
         return routeList;
     }
}

/*
 * Supplies the account module's routes to the router as a new list of RouteMeta objects on each
 * routeList call. Each entry pairs a path template with a target class at priority
 * Integer.MAX_VALUE. Every entry is ACTIVITY except the privacy update entry, which is ROUTING.
 * Only the phone reset path carries a parameter. Building each RouteMeta compiles its regex at
 * once, so every call rebuilds all eighteen patterns.
 */
package com.vallenix.android.router.route;

import com.vallenix.android.module.account.instructor.ProfileInstructorActivity;
import com.vallenix.android.module.account.instructor.RegisterInstructorActivity;
import com.vallenix.android.module.account.login.LoginRouter;
import com.vallenix.android.module.account.login.NormalSelectLoginActivity;
import com.vallenix.android.module.account.login.PasswordLoginActivity;
import com.vallenix.android.module.account.login.PasswordRetrieveActivity;
import com.vallenix.android.module.account.login.VerificationLoginActivity;
import com.vallenix.android.module.account.subject.SubjectSelectActivity;
import com.vallenix.android.module.account.user.ClipAvatarActivity;
import com.vallenix.android.module.account.user.DestroyAccountWebActivity;
import com.vallenix.android.module.account.user.NickEditActivity;
import com.vallenix.android.module.account.user.PasswordResetActivity;
import com.vallenix.android.module.account.user.ResetPhoneActivity;
import com.vallenix.android.module.account.user.RevokePrivacyActivity;
import com.vallenix.android.module.account.user.VerifyAccountActivity;
import com.vallenix.android.router.model.RouteMeta;

import java.util.ArrayList;
import java.util.List;

import unnamed.PrivacyUpdateRouter;
import unnamed.RouteProvider;

public class VallenixRouter_account implements RouteProvider {
    @Override
    public List<RouteMeta> routeList() {
        List<RouteMeta> routes = new ArrayList<>();
        routes.add(new RouteMeta("/register/selectSubject", Integer.MAX_VALUE, SubjectSelectActivity.class, RouteMeta.Type.ACTIVITY));
        routes.add(new RouteMeta("/assistant/mine", Integer.MAX_VALUE, ProfileInstructorActivity.class, RouteMeta.Type.ACTIVITY));
        routes.add(new RouteMeta("/assistantInfo", Integer.MAX_VALUE, RegisterInstructorActivity.class, RouteMeta.Type.ACTIVITY));
        routes.add(new RouteMeta("/account/login/password/retrieve", Integer.MAX_VALUE, PasswordRetrieveActivity.class, RouteMeta.Type.ACTIVITY));
        routes.add(new RouteMeta("/login/router", Integer.MAX_VALUE, LoginRouter.class, RouteMeta.Type.ACTIVITY));
        routes.add(new RouteMeta("/login/verification", Integer.MAX_VALUE, VerificationLoginActivity.class, RouteMeta.Type.ACTIVITY));
        routes.add(new RouteMeta("/login/select", Integer.MAX_VALUE, NormalSelectLoginActivity.class, RouteMeta.Type.ACTIVITY));
        routes.add(new RouteMeta("/login/password", Integer.MAX_VALUE, PasswordLoginActivity.class, RouteMeta.Type.ACTIVITY));
        // Typed ROUTING, so the target is recorded with the kind whose clazz names the IRouting
        // interface rather than an Activity.
        routes.add(new RouteMeta("/privacy/update", Integer.MAX_VALUE, PrivacyUpdateRouter.class, RouteMeta.Type.ROUTING));
        routes.add(new RouteMeta("/account/destroy", Integer.MAX_VALUE, DestroyAccountWebActivity.class, RouteMeta.Type.ACTIVITY));
        // The same target is registered under two paths, this one and "/account/resetPassword";
        // either path resolves to PasswordResetActivity.
        routes.add(new RouteMeta("/account/login/password/reset", Integer.MAX_VALUE, PasswordResetActivity.class, RouteMeta.Type.ACTIVITY));
        routes.add(new RouteMeta("/account/resetPassword", Integer.MAX_VALUE, PasswordResetActivity.class, RouteMeta.Type.ACTIVITY));
        routes.add(new RouteMeta("/account/avatar/clip", Integer.MAX_VALUE, ClipAvatarActivity.class, RouteMeta.Type.ACTIVITY));
        routes.add(new RouteMeta("/account/nick/edit", Integer.MAX_VALUE, NickEditActivity.class, RouteMeta.Type.ACTIVITY));
        routes.add(new RouteMeta("/account/revoke/privacy", Integer.MAX_VALUE, RevokePrivacyActivity.class, RouteMeta.Type.ACTIVITY));
        // "{token}" becomes "([a-zA-Z0-9_-]+)", so "/account/user/reset_phone/ab-12" yields token
        // "ab-12", while a value containing "." or "/" does not match this route.
        routes.add(new RouteMeta("/account/user/reset_phone/{token}", Integer.MAX_VALUE, ResetPhoneActivity.class, RouteMeta.Type.ACTIVITY));
        // This path and "/account/resetPhone" below both point at VerifyAccountActivity, so one
        // target is reached under two paths.
        routes.add(new RouteMeta("/account/user/verify_account", Integer.MAX_VALUE, VerifyAccountActivity.class, RouteMeta.Type.ACTIVITY));
        routes.add(new RouteMeta("/account/resetPhone", Integer.MAX_VALUE, VerifyAccountActivity.class, RouteMeta.Type.ACTIVITY));
        return routes;
    }
}

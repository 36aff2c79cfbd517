/*
 * Runs the app's startup wiring. initAll calls a fixed sequence of SDK, module, share, push,
 * WeChat, crash-report and customer-service initialisers. It then installs callbacks that browser,
 * upgrade, favourite-sync and dialog code call later, and it ends with permission texts. Because
 * the callbacks are lambdas or anonymous classes, they read live state (privacy state, user
 * session, current course, favourites, AppConfig) each time they are invoked rather than at
 * startup.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.vallenix.android.app.ui.dialog.BaseDialog;
import com.vallenix.android.business.common.browser.Browser;
import com.vallenix.android.business.tiku.common.logic.CourseManager;
import com.vallenix.android.business.tiku.common.model.FavoriteQuiz;
import com.vallenix.android.business.upgrade.UpgradeLogic;
import com.vallenix.android.business.upgrade.VersionInfo;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.kefu.udesk.UdeskEnableCallback;
import com.vallenix.android.kefu.udesk.UdeskKefuModule;
import com.vallenix.android.module.account.privacy.PrivacyManager;
import com.dalrovel.android.chushi.AppConfig;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * App 启动初始化编排类，负责注册 SDK、模块、权限等全局配置。
 */
public class AppBootstrap {

    /**
     * Builds the token from three fixed integers plus PrivacyManager's current state, recomputing
     * it on every call, so a later privacy-state change alters the input without rerunning
     * initAll.
     */
    public static String getPrivacyToken() {
        return KeyGenerator.generate(103, 101, 100, PrivacyManager.getState());
    }

    /**
     * SDK 初始化、模块配置等。
     */
    public static void initAll(Application app) {
        AnalyticsInitializer.getInstance().init(app);
        // setProduct returns the object whose init is then called, so the product name is in place
        // before that init runs.
        ProductInitializer.getInstance().setProduct("xingce").init(app);
        ModuleInitializer.getInstance().init(app);
        ComponentInitializer.getInstance().init(app);
        ServiceInitializer.getInstance().init(app);
        initShare(app);

        initPush(app);
        Installer.install(app, ApiHosts.DEFAULT);

        initWechat(app);

        initCrashReporter(app);

        UdeskKefuModule.INSTANCE.loadKefuVersion(UdeskEnableCallback.INSTANCE);

        registerDialogFactory();
        new ShareInitializer().init(app);
        PushInitializer.getInstance().init(app);
        // UpgradeLogic keeps this one handler instance, while the UpgradeManager callback below
        // creates a fresh UpgradeHandler for each upgrade it handles.
        UpgradeLogic.getInstance().setHandler(new UpgradeHandler());
        WechatSdk.getInstance().init(app);
        WechatSdk.getInstance().setAppId("YOUR_WECHAT_APP_ID");

        // The lambda defers getPrivacyToken until Browser asks, so the token reflects privacy
        // state at request time, not at startup.
        Browser.setTokenProvider(() -> {
            return getPrivacyToken();
        });
        // Every getter reads AppConfig at call time, so nothing is cached here.
        UpgradeManager.getInstance().setCallback(new UpgradeManager.UpgradeCallback() {
            @Override
            public String getVersionName() {
                return AppConfig.getInstance().getVersionName();
            }

            @Override
            public String getAppName() {
                return AppConfig.getAppName();
            }

            @Override
            public int getProductId() {
                return AppConfig.getInstance().getProductId();
            }

            @Override
            public void handleUpgrade(Context context, VersionInfo versionInfo) {
                UpgradeHandler h = new UpgradeHandler();
                h.handle(context, versionInfo);
            }
        });

        // PermissionManager is initialised here, before registerPermissions at the end of initAll
        // hands it the notice list.
        PermissionManager.init();
        // Each getter asks its manager or repository on every call, so the sync follows account or
        // course switches.
        FavoriteSyncManager.setCallback(new FavoriteSyncManager.FavoriteSyncCallback() {
            @Override
            public String getUserId() {
                return UserSession.getInstance().getUserId();
            }

            @Override
            public int getCourseId() {
                return CourseManager.getInstance().getCurrentCourseId();
            }

            // Entries without a course set are skipped, and those with no quiz add just the course
            // set name. The rest add courseSetName-quizName, e.g. Math with quiz Unit1 gives
            // Math-Unit1. The HashSet drops duplicates. null comes back when
            // CollectionUtils.isEmpty reports no favourites, but if every entry lacks a course set
            // the result is an empty set instead.
            @Override
            public Collection<String> getFavoriteQuizNames() {
                List<FavoriteQuiz> quizs = FavoriteRepository.getInstance().getFavoriteQuizzes();
                if (CollectionUtils.isEmpty(quizs)) {
                    return null;
                }
                Collection<String> r = new HashSet<>();
                for (FavoriteQuiz q : quizs) {
                    if (q.getCourseSet() == null) {
                        continue;
                    }
                    if (q.getQuiz() == null) {
                        r.add(q.getCourseSet().getName());
                        continue;
                    }
                    r.add(String.format("%s-%s", q.getCourseSet().getName(), q.getQuiz().getName()));
                }
                return r;
            }

            // Same null-on-empty rule as above, but yields only distinct course set names whether
            // or not a quiz is attached.
            @Override
            public Collection<String> getFavoriteCourseSetNames() {
                List<FavoriteQuiz> quizs = FavoriteRepository.getInstance().getFavoriteQuizzes();
                if (CollectionUtils.isEmpty(quizs)) {
                    return null;
                }
                Set<String> r = new HashSet<>();
                for (FavoriteQuiz q : quizs) {
                    if (q.getCourseSet() == null) {
                        continue;
                    }
                    r.add(q.getCourseSet().getName());
                }
                return r;
            }

            @Override
            public String getAccountName() {
                return AccountManager.getInstance().getAccountName();
            }
        });
        // 注册动态权限和权限通知
        registerPermissions();
    }

    public static boolean isBakeFlavor() {
        return TextUtils.equals("bake", "gwy");
    }

    public static void initNoop(Application app) {
    }

    public static void initShare(Application app) {
        ShareManager.getInstance().init(app, "YOUR_WECHAT_APP_ID");
        // Image loading and the flavor check are passed as callbacks, so ShareManager runs
        // loadImage and isBakeFlavor only when it needs them.
        ShareManager.getInstance().setImageLoader((view, url) -> {
            loadImage(view, url);
        });
        ShareManager.getInstance().setFlavorChecker(() -> {
            return isBakeFlavor();
        });
    }

    public static void loadImage(ImageView view, String imageUrl) {
        // Glide ties the request to the view's lifecycle, and the URL is rewritten through
        // ImageUrlBuilder first, then circle-cropped.
        com.bumptech.glide.Glide.with(view).load(ImageUrlBuilder.build(imageUrl)).apply(new com.bumptech.glide.request.RequestOptions().circleCrop()).into(view);
    }

    /**
     * 注册应用自带的权限信息描述，用于权限申请流程中的文案展示。
     */
    public static void registerPermissions() {
        // Info entries supply the wording shown while requesting a permission; both storage
        // permissions share one title and text, so either request shows identical wording.
        List<PermissionInfo> permissionInfos = new ArrayList<>();

        permissionInfos.add(PermissionInfo.create(Manifest.permission.CAMERA,
                "相机权限",
                "用于课程中拍摄制作过程等场景，我们将采取必要安全措施保护您的信息安全；如您选择不开启，则课程中老师无法了解并根据实际烘焙完成情况进行教学指导，但不影响使用与此权限无关的功能。"));

        permissionInfos.add(PermissionInfo.create(
                Manifest.permission.RECORD_AUDIO,
                "麦克风权限",
                "用于课程中和老师语音连线，我们将采取必要安全措施保护您的信息安全；如您选择不开启，则无法使用相关功能，但不影响使用与此权限无关的功能。"));

        permissionInfos.add(PermissionInfo.create(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                "储存空间权限",
                "用于修改头像、课程作品等场景中上传图片。"));

        permissionInfos.add(PermissionInfo.create(Manifest.permission.READ_EXTERNAL_STORAGE,
                "储存空间权限",
                "用于修改头像、课程作品等场景中上传图片。"));

        PermissionDialogs.setPermissionInfos(permissionInfos);


        // Notices describe what is lost when a permission is off; unlike the info list there is no
        // write-storage entry, and the notification entry carries no manifest permission string.
        List<PermissionNotice> permissionNotices = new ArrayList<>();
        permissionNotices.add(PermissionNotice.create(Manifest.permission.CAMERA,
                "相机权限",
                "关闭后，课程中老师无法了解并根据实际烘焙完成情况进行教学指导"));
        permissionNotices.add(PermissionNotice.create(Manifest.permission.RECORD_AUDIO,
                "麦克风权限",
                "关闭后，课程中将无法与老师语音连线"));
        permissionNotices.add(PermissionNotice.create(Manifest.permission.READ_EXTERNAL_STORAGE,
                "相册权限",
                "关闭后，修改头像、课程作品等场景中上传图片的功能将无法正常使用"));
        permissionNotices.add(new NotificationPermissionInfo("通知权限",
                "关闭后，课程提醒、优惠信息等通知消息将无法收到"));
        PermissionManager.setPermissionNotices(permissionNotices);
    }

    public static void initPush(Application app) {
        PushRegistrar.register("YOUR_APP_ID",
                "YOUR_WECHAT_APP_ID",
                "YOUR_APP_KEY",
                2131230839);
    }

    public static void initWechat(Application app) {
        WechatPrivacyManger2020.getInstance().init(app);
        WechatPrivacyManger2020.getInstance().setConfigData("OEk8R/RTKJPzwcnt6h9724iTCaPR0cF+rayaKSwS9BWPp2Cwy+EUBWxTMd33HdkGCMDem2wrxUXLXOG3CVyGrWI273/lB7UrYVtnPK+AAXx9bfYDYyI0bobK4HbW/1EdWstsNliClEpvHTARzNxYuBLM2IPx1g9ne2Of11ZhnWr83nlA/Cns9HhWIXauG44RZCa5zOv3X2/fopAjxu/xZNb5MbNjme/D0RW7qgmb48OOgMc9O1RMp7vtYmpVr/61uCjmHO3o1WluERI+ROcsuOVqtec/exif1dLJzEdGe2ces5aTGh+c8ivWbzZH3vUUAAieXvbF9sU=");
        WechatPrivacyManger2020.getInstance().setAppId("YOUR_WECHAT_APP_ID");
    }

    public static void initCrashReporter(Application app) {
        CrashReporter.getInstance().init(app);
    }

    public static void initPlaceholder(Application app) {
        initNoop(app);
    }

    public static void registerDialogFactory() {
        // Returns null for any activity that is not an FbActivity, so callers must cope with no
        // dialog; otherwise it builds an anonymous BaseDialog subclass bound to that activity's
        // dialog manager, passing the int through as the last constructor argument.
        AnalysisHintContext.setDialogFactory(new AnalysisHintContext.DialogFactory() {
            @Override
            public Dialog createDialog(Activity activity, int i) {
                if (!(activity instanceof FbActivity)) {
                    return null;
                }
                FbActivity fbActivity = (FbActivity) activity;

                return new BaseDialog(fbActivity, fbActivity.getDialogManager(), null, i) {
                };
            }
        });
    }
}

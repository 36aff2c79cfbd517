package com.dalrovel.android.chushi;

import android.app.Application;
import android.content.Intent;

import com.google.gson.GsonBuilder;
import com.squareup.moshi.Moshi;
import com.tencent.tinker.entry.DefaultApplicationLike;
import com.vallenix.android.common.AppRuntime;
import com.vallenix.android.json.ConcreteCollectionJsonAdapter;
import com.vallenix.android.json.ConcreteMapJsonAdapter;
import com.vallenix.json.EnumJsonAdapter;
import com.vallenix.json.GsonEnumTypeAdapterFactory;

import unnamed.AppBootstrap;
import unnamed.JsonUtils;

/**
 * The application's delegate, created by UniTinkerApplication through Tinker: it sets up the
 * runtime and JSON at start; what needs the user's consent waits for {@link #initAfterPrivacy}.
 */
public class UniApplication extends DefaultApplicationLike {

    public UniApplication(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag,
                          long applicationStartElapsedTime, long applicationStartMillisTime,
                          Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime,
                applicationStartMillisTime, tinkerResultIntent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Application application = getApplication();
        UniRuntime.initInstance();
        AppRuntime.getInstance().init(application);
        JsonUtils.INSTANCE.setGson(new GsonBuilder().registerTypeAdapterFactory(new GsonEnumTypeAdapterFactory()).create());
        JsonUtils.INSTANCE.setMoshi(new Moshi.Builder()
                .add(EnumJsonAdapter.Companion.getFACTORY())
                .add(ConcreteCollectionJsonAdapter.Companion.getFACTORY())
                .add(ConcreteMapJsonAdapter.Companion.getFACTORY())
                .build());
    }

    /** Sets up the SDKs and modules once the user has agreed to the privacy policy. */
    public static void initAfterPrivacy(Application application) {
        AppBootstrap.initAll(application);
    }
}

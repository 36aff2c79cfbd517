package com.vallenix.android.ke.sale.home;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.vallenix.android.common.AppRuntime;
import com.vallenix.android.common.activity.FbActivity;

/**
 * Panels laid over the current screen, which the back key closes first: add shows a fragment of
 * the class over the screen's content, remove takes it away; post tells the host screen (the home
 * tabs mask their bar while a panel is up) by a local broadcast of that action.
 */
public class BackHandlerRegistry {

    public static <T extends Fragment> T add(Class<T> fragmentClass, Bundle args) {
        FbActivity activity = AppRuntime.getInstance().getCurrentActivity();
        try {
            T fragment = fragmentClass.newInstance();
            fragment.setArguments(args);
            activity.getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, fragment, fragmentClass.getName())
                    .addToBackStack(fragmentClass.getName())
                    .commit();
            return fragment;
        } catch (IllegalAccessException | InstantiationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void remove(Class<? extends Fragment> fragmentClass) {
        FbActivity activity = AppRuntime.getInstance().getCurrentActivity();
        if (activity != null) {
            activity.getSupportFragmentManager().popBackStack(fragmentClass.getName(), androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    public static void post(String action) {
        LocalBroadcastManager.getInstance(AppRuntime.getInstance().getContext()).sendBroadcast(new Intent(action));
    }
}

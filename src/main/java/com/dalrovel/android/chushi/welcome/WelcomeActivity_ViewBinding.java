/*
 * Binds the welcome screen's ad group, ad image, count-down text and count-down container from the
 * source view into the activity's fields, and fails if a required view is missing or of the wrong
 * type. unbind clears those fields and drops the target, and a second call throws
 * IllegalStateException.
 */
package com.dalrovel.android.chushi.welcome;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;

import com.dalrovel.android.chushi.R;

import butterknife.internal.Utils;

public class WelcomeActivity_ViewBinding implements Unbinder {
    public WelcomeActivity target;

    @UiThread
    public WelcomeActivity_ViewBinding(WelcomeActivity target, View source) {
        this.target = target;

        target.adGroupView = Utils.findRequiredViewAsType(source, R.id.ad_group_view, "field 'adGroupView'", Group.class);
        target.adView = Utils.findRequiredViewAsType(source, R.id.ad_view, "field 'adView'", ImageView.class);
        target.countDownContainer = Utils.findRequiredView(source, R.id.count_down_container, "field 'countDownContainer'");
        target.countDownView = Utils.findRequiredViewAsType(source, R.id.count_down_view, "field 'countDownView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WelcomeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target first makes the null check above reject any later unbind.
        this.target = null;

        target.adGroupView = null;
        target.adView = null;
        target.countDownContainer = null;
        target.countDownView = null;
    }
}

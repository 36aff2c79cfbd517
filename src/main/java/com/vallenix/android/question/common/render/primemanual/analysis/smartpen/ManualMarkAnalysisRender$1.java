/*
 * Observer that, when the lifecycle reaches destroy, disposes the disposable held by the presenter
 * field, which it reads through ManualMarkAnalysisRender's static getDisposable. The other five
 * callbacks only forward to the matching h81 static, passing this observer and the owner.
 * presenter has to be assigned before destroy arrives, since onDestroy reads it.
 */
package com.vallenix.android.question.common.render.primemanual.analysis.smartpen;

import androidx.annotation.NonNull;

import unnamed.ManualMarkAnalysisRender;
import unnamed.cz3;
import unnamed.h81;
import unnamed.i81;

class ManualMarkAnalysisRender$1 implements i81 {
    public ManualMarkAnalysisRender presenter;

    @Override
    public void onDestroy(@NonNull cz3 lifecycleOwner) {
        // A null result skips disposal, so a destroy that comes before any work was started calls
        // nothing.
        if (ManualMarkAnalysisRender.getDisposable(this.presenter) != null) {
            ManualMarkAnalysisRender.getDisposable(this.presenter).dispose();
        }
    }

    // The remaining lifecycle callbacks fall back to the interface defaults.
    @Override
    public void A(cz3 lifecycleOwner) {
        h81.a(this, lifecycleOwner);
    }

    @Override
    public void m(cz3 lifecycleOwner) {
        h81.d(this, lifecycleOwner);
    }

    @Override
    public void onStart(cz3 lifecycleOwner) {
        h81.e(this, lifecycleOwner);
    }

    @Override
    public void onStop(cz3 lifecycleOwner) {
        h81.f(this, lifecycleOwner);
    }

    @Override
    public void v(cz3 lifecycleOwner) {
        h81.c(this, lifecycleOwner);
    }
}

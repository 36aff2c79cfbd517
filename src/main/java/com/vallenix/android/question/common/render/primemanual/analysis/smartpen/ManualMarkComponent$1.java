package com.vallenix.android.question.common.render.primemanual.analysis.smartpen;

import androidx.annotation.NonNull;

import unnamed.cz3;
import unnamed.dg1;
import unnamed.h81;
import unnamed.i81;

/**
 * Disposes the owner's disposable on destroy; the null check covers an owner that never set one.
 * Other callbacks defer to the defaults.
 */
class ManualMarkComponent$1 implements i81 {
    public ManualMarkComponent owner;

    @Override
    public void onDestroy(@NonNull cz3 lifecycleOwner) {
        dg1 disposable = this.owner.disposable;
        if (disposable != null) {
            disposable.dispose();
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

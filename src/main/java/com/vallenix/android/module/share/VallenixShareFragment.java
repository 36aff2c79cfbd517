/*
 * Share fragment offering types 5, 0, 1, 2 and 4 instead of 0–4.
 */
package com.vallenix.android.module.share;

public class VallenixShareFragment extends ShareFragment {
    @Override
    public int[] getShareTypes() {
        return new int[] {5, 0, 1, 2, 4};
    }
}

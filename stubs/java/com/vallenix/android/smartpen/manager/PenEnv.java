/*
 * Stand-in: the smart pen SDK's check of the phone before a pen search: the phone must have
 * Bluetooth and it must be on. It answers through the callback at once.
 */
package com.vallenix.android.smartpen.manager;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import androidx.core.util.Consumer;

public class PenEnv {
    private final Activity activity;

    public PenEnv(Activity activity) {
        this.activity = activity;
    }

    public void check(Consumer<Boolean> onChecked) {
        BluetoothManager manager = (BluetoothManager) activity.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
        onChecked.accept(adapter != null && adapter.isEnabled());
    }
}

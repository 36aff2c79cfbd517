/*
 * Holds integer identifiers for boolean resources as static constants, rising with name order;
 * values 2131034114 and 2131034115 are skipped between entries.
 */
package com.vallenix.android.module.rateapp;

public final class R$bool {
    public static final int abc_action_bar_embed_tabs = 2131034112;
    public static final int abc_config_actionMenuItemAllCaps = 2131034113;
    public static final int large_screen = 2131034116;
    public static final int large_screen_device = 2131034117;
    public static final int mtrl_btn_textappearance_all_caps = 2131034118;

    public R$bool() {
    }
}

/*
 * Holds int identifiers for boolean resources as compile-time constants, read statically without
 * creating an instance.
 */
package com.vallenix.android.business.vip;

public final class R$bool {
    public static final int abc_action_bar_embed_tabs = 2131034112;
    public static final int abc_config_actionMenuItemAllCaps = 2131034113;
    public static final int large_screen = 2131034116;
    public static final int large_screen_device = 2131034117;
    public static final int mtrl_btn_textappearance_all_caps = 2131034118;

    /**
     * Empty constructor; instances carry no state.
     */
    public R$bool() {
    }
}

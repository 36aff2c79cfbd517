/*
 * Holds IDs of boolean resources in the 0x7f05 range; each true or false value is resolved when
 * read at run time, not stored here.
 */
package com.vallenix.android.smartpen;

public final class R$bool {
    public static final int abc_action_bar_embed_tabs = 0x7f050000;
    public static final int abc_config_actionMenuItemAllCaps = 0x7f050001;
    public static final int large_screen = 0x7f050004;
    public static final int large_screen_device = 0x7f050005;
    public static final int mtrl_btn_textappearance_all_caps = 0x7f050006;
}

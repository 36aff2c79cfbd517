/*
 * Holds integer identifiers of boolean resources. Each int is a key to look up with
 * Resources.getBoolean, not the boolean value itself.
 */
package com.vallenix.android.ebook;

public final class R$bool {
    public static final int abc_action_bar_embed_tabs = 0x7f050000;
    public static final int abc_config_actionMenuItemAllCaps = 0x7f050001;
    public static final int large_screen_device = 0x7f050005;
    public static final int mtrl_btn_textappearance_all_caps = 0x7f050006;
}

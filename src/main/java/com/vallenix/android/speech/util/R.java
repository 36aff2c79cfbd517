package com.vallenix.android.speech.util;

public final class R {

    public static final class string {
        public static final int abc_action_bar_home_description = 0x7f12011e;
        public static final int abc_action_bar_up_description = 0x7f12011f;
        public static final int abc_action_menu_overflow_description = 0x7f120120;
        public static final int abc_action_mode_done = 0x7f120121;
        public static final int abc_activity_chooser_view_see_all = 0x7f120122;
        public static final int abc_activitychooserview_choose_application = 0x7f120123;
        public static final int abc_capital_off = 0x7f120124;
        public static final int abc_capital_on = 0x7f120125;
        public static final int abc_menu_alt_shortcut_label = 0x7f120126;
        public static final int abc_menu_ctrl_shortcut_label = 0x7f120127;
        public static final int abc_menu_delete_shortcut_label = 0x7f120128;
        public static final int abc_menu_enter_shortcut_label = 0x7f120129;
        public static final int abc_menu_function_shortcut_label = 0x7f12012a;
        public static final int abc_menu_meta_shortcut_label = 0x7f12012b;
        public static final int abc_menu_shift_shortcut_label = 0x7f12012c;
        public static final int abc_menu_space_shortcut_label = 0x7f12012d;
        public static final int abc_menu_sym_shortcut_label = 0x7f12012e;
        public static final int abc_prepend_shortcut_label = 0x7f12012f;
        public static final int abc_search_hint = 0x7f120130;
        public static final int abc_searchview_description_clear = 0x7f120131;
        public static final int abc_searchview_description_query = 0x7f120132;
        public static final int abc_searchview_description_search = 0x7f120133;
        public static final int abc_searchview_description_submit = 0x7f120134;
        public static final int abc_searchview_description_voice = 0x7f120135;
        public static final int abc_shareactionprovider_share_with = 0x7f120136;
        public static final int abc_shareactionprovider_share_with_application = 0x7f120137;
        public static final int abc_toolbar_collapse_description = 0x7f120138;
        public static final int appbar_scrolling_view_behavior = 0x7f1201ba;
        public static final int bottom_sheet_behavior = 0x7f1201c4;
        public static final int character_counter_content_description = 0x7f1201d9;
        public static final int character_counter_pattern = 0x7f1201db;
        public static final int fab_transformation_scrim_behavior = 0x7f1202da;
        public static final int fab_transformation_sheet_behavior = 0x7f1202db;
        public static final int hide_bottom_view_on_scroll_behavior = 0x7f12030f;
        public static final int mtrl_chip_close_icon_content_description = 0x7f1203e9;
        public static final int password_toggle_content_description = 0x7f120447;
        public static final int path_password_eye = 0x7f120448;
        public static final int path_password_eye_mask_strike_through = 0x7f120449;
        public static final int path_password_eye_mask_visible = 0x7f12044a;
        public static final int path_password_strike_through = 0x7f12044b;
        public static final int search_menu_title = 0x7f1204a9;
        public static final int status_bar_notification_info_overflow = 0x7f1204d4;
    }

    public static final class xml {
        public static final int util_code_provider_paths = 0x7f160007;
    }
}

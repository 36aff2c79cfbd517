package com.dalrovel.android.chushi;

/**
 * Resource IDs for views and other id-typed resources, one per name. Each value is a compile-time
 * constant, so any class that references one gets the number copied into it; after these change,
 * every referencing class must be rebuilt too. Edit no value by hand, because they must match the
 * resource table packaged with the app.
 */
public final class R$id {
  /**
   * Layout of each value: the high byte 0x7f marks the app's own package, the next byte is one
   * type index shared by every entry in this class, and the low 16 bits are the entry index. For
   * example, 0x7f0a0cbd gives package 0x7f, type 0x0a, entry 0x0cbd.
   */
  public static final int reset = 0x7f0a0cbd;

  /**
   * Entry indices go up by exactly one per name with no gaps, here 0x0cbd then 0x0cbe. Adding or
   * removing one name shifts the number of every later name, so keep any stored or logged ID tied
   * to this build only.
   */
  public static final int reset_and_confirm_container = 0x7f0a0cbe;

  public static final int reset_confirm = 0x7f0a0cbf;

  public static final int resit_expired_container = 0x7f0a0cc0;

  public static final int resolution = 0x7f0a0cc1;

  public static final int rest_count = 0x7f0a0cc2;

  public static final int result_count = 0x7f0a0cc3;

  public static final int result_header = 0x7f0a0cc4;

  public static final int resume_banner = 0x7f0a0cc5;

  public static final int resume_container = 0x7f0a0cc6;

  public static final int resume_desc = 0x7f0a0cc7;

  public static final int resume_edit = 0x7f0a0cc8;

  public static final int resume_float = 0x7f0a0cc9;

  public static final int resume_list = 0x7f0a0cca;

  public static final int resume_title = 0x7f0a0ccb;

  public static final int retain_tip = 0x7f0a0ccc;

  public static final int retain_top_content = 0x7f0a0ccd;

  public static final int retrieve_password = 0x7f0a0cce;

  public static final int retry = 0x7f0a0ccf;

  public static final int retry_text = 0x7f0a0cd0;

  public static final int retry_view = 0x7f0a0cd1;

  /**
   * Names are sorted by character code, not by word. Uppercase letters (0x41 to 0x5A) sort before
   * '_' (0x5F), which sorts before lowercase letters. That is why reverseSawtooth (0x0cd2) comes
   * before rich_post.
   */
  public static final int reverseSawtooth = 0x7f0a0cd2;

  public static final int rich_post = 0x7f0a0cd3;

  public static final int right = 0x7f0a0cd4;

  /**
   * rightArrow (0x0cd5), rightDescription and rightToLeft all come before right_1 (0x0cd8),
   * because 'A', 'D' and 'T' are below '_'.
   */
  public static final int rightArrow = 0x7f0a0cd5;

  public static final int rightDescription = 0x7f0a0cd6;

  public static final int rightToLeft = 0x7f0a0cd7;

  public static final int right_1 = 0x7f0a0cd8;

  public static final int right_2 = 0x7f0a0cd9;

  public static final int right_3 = 0x7f0a0cda;

  public static final int right_anchor = 0x7f0a0cdb;

  public static final int right_arrow = 0x7f0a0cdc;

  public static final int right_avatar_bg = 0x7f0a0cdd;

  public static final int right_bottom_card = 0x7f0a0cde;

  public static final int right_container = 0x7f0a0cdf;

  public static final int right_content_barrier = 0x7f0a0ce0;

  public static final int right_content_container = 0x7f0a0ce1;

  public static final int right_convert_container = 0x7f0a0ce2;

  public static final int right_convert_loading = 0x7f0a0ce3;

  public static final int right_converted_text = 0x7f0a0ce4;

  public static final int right_count = 0x7f0a0ce5;

  public static final int right_cover = 0x7f0a0ce6;

  public static final int right_duration = 0x7f0a0ce7;

  public static final int right_error_icon = 0x7f0a0ce8;

  public static final int right_error_msg = 0x7f0a0ce9;

  public static final int right_guide_line = 0x7f0a0cea;

  public static final int right_icon = 0x7f0a0ceb;

  public static final int right_image = 0x7f0a0cec;

  public static final int right_image_avatar = 0x7f0a0ced;

  public static final int right_message_container = 0x7f0a0cee;

  public static final int right_name = 0x7f0a0cef;

  public static final int right_pan_anchor = 0x7f0a0cf0;

  public static final int right_play = 0x7f0a0cf1;

  public static final int right_progress_bar = 0x7f0a0cf2;

  public static final int right_quote = 0x7f0a0cf3;

  public static final int right_side = 0x7f0a0cf4;

  public static final int right_sound = 0x7f0a0cf5;

  public static final int right_sound_bar = 0x7f0a0cf6;

  public static final int right_sound_icon = 0x7f0a0cf7;

  public static final int right_sound_text = 0x7f0a0cf8;

  public static final int right_text = 0x7f0a0cf9;

  public static final int right_text_avatar = 0x7f0a0cfa;

  public static final int right_text_container = 0x7f0a0cfb;

  public static final int right_video_card = 0x7f0a0cfc;

  public static final int right_view_group = 0x7f0a0cfd;

  public static final int right_word = 0x7f0a0cfe;

  /**
   * rightness_big (0x0cff) comes after right_word (0x0cfe), because '_' (0x5F) is below 'n'
   * (0x6E).
   */
  public static final int rightness_big = 0x7f0a0cff;

  /**
   * The entry index here carries into the next hundred-hex block, 0x0cff to 0x0d00. The numbering
   * stays continuous, so no value range can be assumed to belong to one name prefix.
   */
  public static final int rights_container = 0x7f0a0d00;

  public static final int rights_content = 0x7f0a0d01;

  public static final int rights_item_image = 0x7f0a0d02;

  public static final int ripple = 0x7f0a0d03;

  public static final int rl_add_user_view = 0x7f0a0d04;

  public static final int rl_container = 0x7f0a0d05;

  public static final int rl_float_view = 0x7f0a0d06;

  public static final int rl_group_function = 0x7f0a0d07;

  public static final int rl_image_function = 0x7f0a0d08;

  public static final int rl_layout = 0x7f0a0d09;

  public static final int rl_single_audio_view = 0x7f0a0d0a;

  public static final int rl_single_function = 0x7f0a0d0b;

  public static final int rl_single_video_user = 0x7f0a0d0c;

  public static final int rl_switch_audio = 0x7f0a0d0d;

  public static final int rl_video_container = 0x7f0a0d0e;

  public static final int rl_video_view = 0x7f0a0d0f;

  public static final int rmb = 0x7f0a0d10;

  public static final int root = 0x7f0a0d11;

  /**
   * rootView, root and root_view are three separate IDs with different values. A lookup with one
   * of them finds nothing in a layout that declared another.
   */
  public static final int rootView = 0x7f0a0d12;

  public static final int root_container = 0x7f0a0d13;

  /**
   * root_view (0x0d14) is a different ID from rootView (0x0d12) even though the two names differ
   * only in case and underscore.
   */
  public static final int root_view = 0x7f0a0d14;

  public static final int rounded = 0x7f0a0d15;

  public static final int row_index_key = 0x7f0a0d16;

  public static final int rtl = 0x7f0a0d17;

  public static final int runnerup = 0x7f0a0d18;

  public static final int runnerup_flag = 0x7f0a0d19;

  public static final int runnerup_name = 0x7f0a0d1a;

  public static final int sale_date = 0x7f0a0d1b;

  public static final int sale_info = 0x7f0a0d1c;

  public static final int sale_lecture_list_landscape_container = 0x7f0a0d1d;

  public static final int sale_lecture_list_portrait_container = 0x7f0a0d1e;

  public static final int sale_man_close = 0x7f0a0d1f;

  public static final int sale_man_container = 0x7f0a0d20;

  public static final int sale_man_image = 0x7f0a0d21;

  public static final int sale_man_svga = 0x7f0a0d22;

  public static final int sale_man_text = 0x7f0a0d23;

  public static final int sale_status_button = 0x7f0a0d24;

  public static final int sale_status_text = 0x7f0a0d25;

  public static final int sale_status_time = 0x7f0a0d26;

  public static final int same_major_content_container = 0x7f0a0d27;

  public static final int same_major_desc = 0x7f0a0d28;

  public static final int same_major_divider = 0x7f0a0d29;

  public static final int same_major_no = 0x7f0a0d2a;

  public static final int same_major_title = 0x7f0a0d2b;

  public static final int same_major_yes = 0x7f0a0d2c;

  public static final int sat = 0x7f0a0d2d;

  public static final int satisfy = 0x7f0a0d2e;

  public static final int save = 0x7f0a0d2f;

  public static final int save_as_img = 0x7f0a0d30;

  public static final int save_btn = 0x7f0a0d31;

  public static final int save_non_transition_alpha = 0x7f0a0d32;

  public static final int save_overlay_view = 0x7f0a0d33;

  public static final int sawtooth = 0x7f0a0d34;

  public static final int scale = 0x7f0a0d35;

  public static final int scale_body = 0x7f0a0d36;

  public static final int scale_pan = 0x7f0a0d37;

  public static final int scale_pan_group = 0x7f0a0d38;

  public static final int scale_pointer = 0x7f0a0d39;

  public static final int scale_pointer_base = 0x7f0a0d3a;

  public static final int scan = 0x7f0a0d3b;

  public static final int scholarshipDetail = 0x7f0a0d3c;

  public static final int scholarshipLabel = 0x7f0a0d3d;

  public static final int score = 0x7f0a0d3e;

  public static final int score_bar = 0x7f0a0d3f;

  public static final int score_chart_view = 0x7f0a0d40;

  public static final int score_container = 0x7f0a0d41;

  public static final int score_divider = 0x7f0a0d42;

  public static final int score_group = 0x7f0a0d43;

  public static final int score_info_group = 0x7f0a0d44;

  public static final int score_input = 0x7f0a0d45;

  public static final int score_label = 0x7f0a0d46;

  public static final int score_lead = 0x7f0a0d47;

  public static final int score_stat_list = 0x7f0a0d48;

  public static final int score_tags = 0x7f0a0d49;

  public static final int score_text = 0x7f0a0d4a;

  public static final int score_title = 0x7f0a0d4b;

  public static final int score_title_view = 0x7f0a0d4c;

  public static final int score_unit = 0x7f0a0d4d;

  public static final int score_value = 0x7f0a0d4e;

  public static final int scratch_bar = 0x7f0a0d4f;

  public static final int scratch_close = 0x7f0a0d50;

  public static final int scratch_delete = 0x7f0a0d51;

  public static final int scratch_erase = 0x7f0a0d52;

  public static final int scratch_redo = 0x7f0a0d53;

  public static final int scratch_undo = 0x7f0a0d54;

  public static final int screen = 0x7f0a0d55;

  public static final int screen_bottom_line = 0x7f0a0d56;

  public static final int screenshot = 0x7f0a0d57;

  public static final int scroll = 0x7f0a0d58;

  public static final int scrollIndicatorDown = 0x7f0a0d59;

  public static final int scrollIndicatorUp = 0x7f0a0d5a;

  /**
   * scrollView, scroll_View and scroll_view are three distinct IDs (0x0d5b, 0x0d5c, 0x0d62). Each
   * name must be spelled exactly as the layout declares it.
   */
  public static final int scrollView = 0x7f0a0d5b;

  /**
   * scroll_View sorts before scroll_container because 'V' (0x56) is below 'c' (0x63).
   */
  public static final int scroll_View = 0x7f0a0d5c;

  public static final int scroll_container = 0x7f0a0d5d;

  public static final int scroll_extra_space_view = 0x7f0a0d5e;

  public static final int scroll_message_switch_icon = 0x7f0a0d5f;

  public static final int scroll_message_switch_text = 0x7f0a0d60;

  public static final int scroll_scratch = 0x7f0a0d61;

  /**
   * scroll_view lies six entries after scroll_View. The lowercase 'v' puts it after
   * scroll_message_switch_text and scroll_scratch.
   */
  public static final int scroll_view = 0x7f0a0d62;

  public static final int scrollable = 0x7f0a0d63;

  public static final int search = 0x7f0a0d64;

  public static final int search_badge = 0x7f0a0d65;

  public static final int search_bar = 0x7f0a0d66;

  public static final int search_bar_bg = 0x7f0a0d67;

  public static final int search_bar_container = 0x7f0a0d68;

  public static final int search_bar_content = 0x7f0a0d69;

  public static final int search_bar_delete_icon = 0x7f0a0d6a;

  public static final int search_bar_edit_text = 0x7f0a0d6b;

  public static final int search_bar_left = 0x7f0a0d6c;

  public static final int search_bar_search = 0x7f0a0d6d;

  public static final int search_bar_search_icon = 0x7f0a0d6e;

  public static final int search_bar_text_view = 0x7f0a0d6f;

  public static final int search_btn = 0x7f0a0d70;

  public static final int search_button = 0x7f0a0d71;

  public static final int search_close_btn = 0x7f0a0d72;

  public static final int search_cover = 0x7f0a0d73;

  public static final int search_edit_frame = 0x7f0a0d74;

  public static final int search_go_btn = 0x7f0a0d75;

  public static final int search_group = 0x7f0a0d76;

  public static final int search_hint = 0x7f0a0d77;

  public static final int search_icon = 0x7f0a0d78;

  public static final int search_input = 0x7f0a0d79;

  public static final int search_lecture_btn = 0x7f0a0d7a;

  public static final int search_lectures_entry = 0x7f0a0d7b;

  public static final int search_mag_icon = 0x7f0a0d7c;

  public static final int search_plate = 0x7f0a0d7d;

  public static final int search_result = 0x7f0a0d7e;

  public static final int search_src_text = 0x7f0a0d7f;

  public static final int search_view_background = 0x7f0a0d80;

  public static final int search_view_clear_button = 0x7f0a0d81;

  public static final int search_view_content_container = 0x7f0a0d82;

  public static final int search_view_divider = 0x7f0a0d83;

  public static final int search_view_dummy_toolbar = 0x7f0a0d84;

  public static final int search_view_edit_text = 0x7f0a0d85;

  public static final int search_view_header_container = 0x7f0a0d86;

  public static final int search_view_root = 0x7f0a0d87;

  public static final int search_view_scrim = 0x7f0a0d88;

  public static final int search_view_search_prefix = 0x7f0a0d89;

  public static final int search_view_status_bar_spacer = 0x7f0a0d8a;

  public static final int search_view_toolbar = 0x7f0a0d8b;

  public static final int search_view_toolbar_container = 0x7f0a0d8c;

  public static final int search_voice_btn = 0x7f0a0d8d;

  public static final int seat_ic = 0x7f0a0d8e;

  public static final int seat_time = 0x7f0a0d8f;

  public static final int seat_title = 0x7f0a0d90;

  public static final int secondImage = 0x7f0a0d91;

  public static final int second_level_list = 0x7f0a0d92;

  public static final int second_ones = 0x7f0a0d93;

  public static final int second_tens = 0x7f0a0d94;

  public static final int secondary_avatar = 0x7f0a0d95;

  public static final int secondary_classification = 0x7f0a0d96;

  public static final int secondary_comment = 0x7f0a0d97;

  public static final int secondary_comment_container = 0x7f0a0d98;

  public static final int secondary_comment_list = 0x7f0a0d99;

  public static final int secondary_images = 0x7f0a0d9a;

  public static final int secondary_ip_region = 0x7f0a0d9b;

  public static final int secondary_receiver_name_author_label = 0x7f0a0d9c;

  public static final int secondary_sender_name = 0x7f0a0d9d;

  public static final int section_bottom_collapse = 0x7f0a0d9e;

  public static final int section_head = 0x7f0a0d9f;

  public static final int section_head_collapse = 0x7f0a0da0;

  public static final int section_head_custom = 0x7f0a0da1;

  public static final int section_head_tip = 0x7f0a0da2;

  public static final int section_head_title = 0x7f0a0da3;

  /**
   * seeAll and see_all are two different IDs (0x0da4, 0x0da5). Swapping one for the other
   * compiles, but the view lookup comes back empty.
   */
  public static final int seeAll = 0x7f0a0da4;

  public static final int see_all = 0x7f0a0da5;

  public static final int seek_bar = 0x7f0a0da6;

  public static final int seek_bar_left_progress_text = 0x7f0a0da7;

  public static final int seek_bar_right_progress_text = 0x7f0a0da8;

  public static final int select = 0x7f0a0da9;

  public static final int selectLayout = 0x7f0a0daa;

  public static final int select_all = 0x7f0a0dab;

  public static final int select_border = 0x7f0a0dac;

  public static final int select_course_view = 0x7f0a0dad;

  public static final int select_course_view_mask = 0x7f0a0dae;

  public static final int select_dialog_listview = 0x7f0a0daf;

  public static final int select_ic = 0x7f0a0db0;

  public static final int select_icon = 0x7f0a0db1;

  public static final int select_list = 0x7f0a0db2;

  public static final int select_province = 0x7f0a0db3;

  public static final int select_seat = 0x7f0a0db4;

  public static final int selectable_group = 0x7f0a0db5;

  public static final int selected = 0x7f0a0db6;

  public static final int selected_bar = 0x7f0a0db7;

  public static final int selected_bar_divider = 0x7f0a0db8;

  public static final int selected_bg = 0x7f0a0db9;

  public static final int selected_border_area = 0x7f0a0dba;

  public static final int selected_btn = 0x7f0a0dbb;

  public static final int selected_container = 0x7f0a0dbc;

  public static final int selected_count = 0x7f0a0dbd;

  public static final int selected_desc = 0x7f0a0dbe;

  public static final int selected_divider = 0x7f0a0dbf;

  public static final int selected_download = 0x7f0a0dc0;

  public static final int selected_flow = 0x7f0a0dc1;

  public static final int selected_icon = 0x7f0a0dc2;

  public static final int selected_major = 0x7f0a0dc3;

  public static final int selected_region_count = 0x7f0a0dc4;

  public static final int selected_teacher_views = 0x7f0a0dc5;

  public static final int selection_type = 0x7f0a0dc6;

  public static final int selector = 0x7f0a0dc7;

  public static final int self_avatar = 0x7f0a0dc8;

  public static final int self_award_wrapper = 0x7f0a0dc9;

  public static final int self_group = 0x7f0a0dca;

  public static final int self_question_count = 0x7f0a0dcb;

  public static final int self_rank = 0x7f0a0dcc;

  public static final int self_rank_bg = 0x7f0a0dcd;

  public static final int self_team_name = 0x7f0a0dce;

  public static final int self_time = 0x7f0a0dcf;

  public static final int sell_left_seats = 0x7f0a0dd0;

  public static final int sell_price_view = 0x7f0a0dd1;

  public static final int sell_status_tag_bg = 0x7f0a0dd2;

  public static final int sell_status_text = 0x7f0a0dd3;

  public static final int sell_time_countdown = 0x7f0a0dd4;

  public static final int send = 0x7f0a0dd5;

  public static final int send_notice = 0x7f0a0dd6;

  public static final int sensors_analytics_debug_mode_cancel = 0x7f0a0dd7;

  public static final int sensors_analytics_debug_mode_message = 0x7f0a0dd8;

  public static final int sensors_analytics_debug_mode_only = 0x7f0a0dd9;

  public static final int sensors_analytics_debug_mode_title = 0x7f0a0dda;

  public static final int sensors_analytics_debug_mode_track = 0x7f0a0ddb;

  public static final int sensors_analytics_loading = 0x7f0a0ddc;

  public static final int sensors_analytics_pairing_code = 0x7f0a0ddd;

  public static final int sensors_analytics_rotate_layout = 0x7f0a0dde;

  public static final int sensors_analytics_tag_view_activity = 0x7f0a0ddf;

  public static final int sensors_analytics_tag_view_fragment_name = 0x7f0a0de0;

  /**
   * The trailing "2" makes this a separate entry, one above
   * sensors_analytics_tag_view_fragment_name, not another name for the same ID.
   */
  public static final int sensors_analytics_tag_view_fragment_name2 = 0x7f0a0de1;

  public static final int sensors_analytics_tag_view_id = 0x7f0a0de2;

  public static final int sensors_analytics_tag_view_ignored = 0x7f0a0de3;

  public static final int sensors_analytics_tag_view_onclick_timestamp = 0x7f0a0de4;

  public static final int sensors_analytics_tag_view_properties = 0x7f0a0de5;

  public static final int sensors_analytics_tag_view_rn_key = 0x7f0a0de6;

  public static final int sensors_analytics_tag_view_tree_observer_listeners = 0x7f0a0de7;

  public static final int sensors_analytics_tag_view_value = 0x7f0a0de8;

  public static final int sensors_analytics_tag_view_webview = 0x7f0a0de9;

  public static final int sensors_analytics_tag_view_webview_visual = 0x7f0a0dea;

  public static final int sensors_analytics_verification_code_title = 0x7f0a0deb;

  /**
   * The sensorsdata_ prefix sorts after every sensors_analytics_ name, because 'd' (0x64) is above
   * '_' (0x5F). So these four follow the analytics block with consecutive values 0x0dec to 0x0def.
   */
  public static final int sensorsdata_analytics_loading_image1 = 0x7f0a0dec;

  public static final int sensorsdata_analytics_loading_image2 = 0x7f0a0ded;

  public static final int sensorsdata_analytics_loading_image3 = 0x7f0a0dee;

  public static final int sensorsdata_analytics_loading_image4 = 0x7f0a0def;

  public static final int separator = 0x7f0a0df0;

  public static final int service_icon = 0x7f0a0df1;

  public static final int service_life_wrapper = 0x7f0a0df2;

  public static final int service_title = 0x7f0a0df3;

  public static final int services = 0x7f0a0df4;

  public static final int setAllShutUp = 0x7f0a0df5;

  public static final int set_top = 0x7f0a0df6;

  public static final int setting = 0x7f0a0df7;

  public static final int setting_content_container = 0x7f0a0df8;

  public static final int setting_profile_public_class = 0x7f0a0df9;

  public static final int settings = 0x7f0a0dfa;

  public static final int settings_red_dot = 0x7f0a0dfb;

  public static final int settled_answer_fund_divider = 0x7f0a0dfc;

  public static final int settled_answer_fund_label = 0x7f0a0dfd;

  public static final int settled_answer_fund_value = 0x7f0a0dfe;

  public static final int settled_essence_fund_divider = 0x7f0a0dff;

  public static final int settled_essence_fund_label = 0x7f0a0e00;

  public static final int settled_essence_fund_value = 0x7f0a0e01;

  public static final int settled_focus_fund_divider = 0x7f0a0e02;

  public static final int settled_focus_fund_label = 0x7f0a0e03;

  public static final int settled_focus_fund_value = 0x7f0a0e04;

  public static final int settled_label = 0x7f0a0e05;

  public static final int settled_other_fund_divider = 0x7f0a0e06;

  public static final int settled_other_fund_label = 0x7f0a0e07;

  public static final int settled_other_fund_value = 0x7f0a0e08;

  public static final int settled_title_divider = 0x7f0a0e09;

  public static final int settled_title_view = 0x7f0a0e0a;

  public static final int settled_value = 0x7f0a0e0b;

  public static final int sfzd_video = 0x7f0a0e0c;

  public static final int shade = 0x7f0a0e0d;

  public static final int shadow = 0x7f0a0e0e;

  public static final int shadow_anchor = 0x7f0a0e0f;

  public static final int shadow_bg = 0x7f0a0e10;

  public static final int shadow_layout = 0x7f0a0e11;

  public static final int share = 0x7f0a0e12;

  public static final int share_app_container = 0x7f0a0e13;

  public static final int share_app_content = 0x7f0a0e14;

  public static final int share_app_icon = 0x7f0a0e15;

  public static final int share_app_name = 0x7f0a0e16;

  public static final int share_btn = 0x7f0a0e17;

  public static final int share_cancel = 0x7f0a0e18;

  public static final int share_progress_view = 0x7f0a0e19;

  /**
   * sharedValueSet and sharedValueUnset differ only in their suffix and hold adjacent values
   * (0x0e1a, 0x0e1b). Passing the wrong one still compiles, because both are plain ints.
   */
  public static final int sharedValueSet = 0x7f0a0e1a;

  public static final int sharedValueUnset = 0x7f0a0e1b;

  public static final int shenlun_comment = 0x7f0a0e1c;

  public static final int shenlun_comment_bg = 0x7f0a0e1d;

  public static final int shenlun_comment_collapse = 0x7f0a0e1e;

  public static final int shenlun_comment_expand = 0x7f0a0e1f;

  public static final int shenlun_comment_graph = 0x7f0a0e20;

  public static final int shenlun_comment_stroke = 0x7f0a0e21;

  public static final int shenlun_comment_student_avatar = 0x7f0a0e22;

  public static final int shenlun_comment_student_avatar_bg = 0x7f0a0e23;

  public static final int shenlun_comment_student_info_container = 0x7f0a0e24;

  public static final int shenlun_comment_student_info_content = 0x7f0a0e25;

  public static final int shenlun_comment_student_nick_name = 0x7f0a0e26;

  public static final int shenlun_comment_student_rank = 0x7f0a0e27;

  public static final int shenlun_comment_student_rank_bg = 0x7f0a0e28;

  public static final int shenlun_comment_student_rank_group = 0x7f0a0e29;

  public static final int shenlun_comment_student_rank_icon = 0x7f0a0e2a;

  public static final int shenlun_comment_student_rank_label = 0x7f0a0e2b;

  public static final int shenlun_comment_student_score = 0x7f0a0e2c;

  public static final int shenlun_comment_student_score_bg = 0x7f0a0e2d;

  public static final int shenlun_comment_student_score_group = 0x7f0a0e2e;

  public static final int shenlun_comment_student_score_icon = 0x7f0a0e2f;

  public static final int shenlun_comment_student_score_label = 0x7f0a0e30;

  public static final int shenlun_comment_text = 0x7f0a0e31;

  public static final int shopping_cart_fullscreen_cart = 0x7f0a0e32;

  public static final int shortcut = 0x7f0a0e33;

  public static final int showCustom = 0x7f0a0e34;

  public static final int showHome = 0x7f0a0e35;

  public static final int showTitle = 0x7f0a0e36;

  public static final int show_full = 0x7f0a0e37;

  public static final int show_member_intro = 0x7f0a0e38;

  public static final int show_more = 0x7f0a0e39;

  public static final int show_more_rights = 0x7f0a0e3a;

  public static final int show_question_guide = 0x7f0a0e3b;

  public static final int show_simple = 0x7f0a0e3c;

  public static final int shrink = 0x7f0a0e3d;

  public static final int shut_up_label = 0x7f0a0e3e;

  public static final int side_index_bar = 0x7f0a0e3f;

  public static final int sign = 0x7f0a0e40;

  public static final int sign_agreement = 0x7f0a0e41;

  public static final int sign_desc = 0x7f0a0e42;

  public static final int sign_icon = 0x7f0a0e43;

  public static final int sign_push = 0x7f0a0e44;

  public static final int simple_password_tip = 0x7f0a0e45;

  public static final int simple_player = 0x7f0a0e46;

  public static final int simple_privacy = 0x7f0a0e47;

  public static final int simulate_interview_icon = 0x7f0a0e48;

  public static final int sin = 0x7f0a0e49;

  public static final int single = 0x7f0a0e4a;

  public static final int single_func_icon = 0x7f0a0e4b;

  public static final int single_func_title = 0x7f0a0e4c;

  public static final int single_mode = 0x7f0a0e4d;

  public static final int single_option_bg = 0x7f0a0e4e;

  public static final int single_option_text = 0x7f0a0e4f;

  public static final int single_vip = 0x7f0a0e50;

  public static final int size = 0x7f0a0e51;

  public static final int skip = 0x7f0a0e52;

  public static final int skipCollapsed = 0x7f0a0e53;

  public static final int skipped = 0x7f0a0e54;

  public static final int slide = 0x7f0a0e55;

  public static final int small_dot = 0x7f0a0e56;

  public static final int small_size_view = 0x7f0a0e57;

  public static final int small_video = 0x7f0a0e58;

  public static final int small_video_audio_state = 0x7f0a0e59;

  public static final int small_video_bottom_shadow = 0x7f0a0e5a;

  public static final int small_video_container = 0x7f0a0e5b;

  public static final int small_video_speaking_time = 0x7f0a0e5c;

  public static final int small_video_video_state = 0x7f0a0e5d;

  public static final int smart = 0x7f0a0e5e;

  public static final int smartpen = 0x7f0a0e5f;

  public static final int smartpen_answer = 0x7f0a0e60;

  public static final int smartpen_edit_container = 0x7f0a0e61;

  public static final int smartpen_tip = 0x7f0a0e62;

  public static final int snackbar_action = 0x7f0a0e63;

  public static final int snackbar_text = 0x7f0a0e64;

  public static final int snap = 0x7f0a0e65;

  public static final int snapMargins = 0x7f0a0e66;

  public static final int solid = 0x7f0a0e67;

  public static final int solution_all = 0x7f0a0e68;

  public static final int solution_answer_image = 0x7f0a0e69;

  public static final int solution_answer_mark_image_container = 0x7f0a0e6a;

  public static final int solution_answer_score_mine = 0x7f0a0e6b;

  public static final int solution_answer_score_tip = 0x7f0a0e6c;

  public static final int solution_answer_score_total = 0x7f0a0e6d;

  public static final int solution_answer_score_view = 0x7f0a0e6e;

  public static final int solution_divider = 0x7f0a0e6f;

  public static final int solution_member_buy = 0x7f0a0e70;

  public static final int solution_member_container = 0x7f0a0e71;

  public static final int solution_member_free_trial = 0x7f0a0e72;

  public static final int solution_member_free_trial_number = 0x7f0a0e73;

  public static final int solution_member_group_head = 0x7f0a0e74;

  public static final int solution_member_group_head_right = 0x7f0a0e75;

  public static final int solution_member_right_tip = 0x7f0a0e76;

  public static final int solution_member_right_tip_left = 0x7f0a0e77;

  public static final int solution_member_right_tip_right = 0x7f0a0e78;

  public static final int solution_member_tip = 0x7f0a0e79;

  public static final int solution_menu_font = 0x7f0a0e7a;

  public static final int solution_menu_theme = 0x7f0a0e7b;

  public static final int solution_section_content = 0x7f0a0e7c;

  /**
   * Last entry shown in this class. Because the fields are final, each value can serve as a case
   * label in a switch within the code that uses this class. Any new name that sorts after this one
   * would take 0x7f0a0e7e.
   */
  public static final int solution_section_content_mask = 0x7f0a0e7d;
}

/*
 * Defines named int identifier constants and nothing else, so there are no methods, no mutable
 * state and no call order to keep. Every field is public static final with a literal hexadecimal
 * initializer, so Java treats each one as a constant variable. Any class that reads one gets the
 * value copied in when that class is compiled, which means editing a value here only reaches
 * callers that are recompiled as well. The values form two ascending runs, each rising by exactly
 * one per field. All of them share the upper sixteen bits 0x7f0a, so only the low sixteen bits
 * tell the constants apart.
 */
package com.dalrovel.android.chushi;

/**
 * Resource identifier constants for views.
 */
public final class R$id {
	/**
	 * First of 472 consecutive values, running from 0x7f0a01cc here up to 0x7f0a03a3 at
	 * cover_logo. As a signed int, 0x7f0a01cc is 2131362252, which is positive because the top bit
	 * is clear; every later value stays below 0x80000000, so none of them turns negative.
	 */
	public static final int bottom_bar_msg_input_btn=0x7f0a01cc;
	public static final int bottom_bar_msg_input_tips=0x7f0a01cd;
	/**
	 * Neighbouring fields hold neighbouring values: bottom_bar_negative is 0x7f0a01ce and
	 * bottom_bar_positive is 0x7f0a01cf, a difference of one. That difference comes only from
	 * their order in the list, since no field is defined in terms of another.
	 */
	public static final int bottom_bar_negative=0x7f0a01ce;
	public static final int bottom_bar_positive=0x7f0a01cf;
	public static final int bottom_bar_progress=0x7f0a01d0;
	public static final int bottom_bar_right_btn=0x7f0a01d1;
	public static final int bottom_bar_shopping_cart_button=0x7f0a01d2;
	public static final int bottom_bar_shopping_cart_button_anim=0x7f0a01d3;
	public static final int bottom_bar_time=0x7f0a01d4;
	public static final int bottom_barrier=0x7f0a01d5;
	public static final int bottom_bg=0x7f0a01d6;
	public static final int bottom_card=0x7f0a01d7;
	public static final int bottom_card_shadow=0x7f0a01d8;
	public static final int bottom_cover=0x7f0a01d9;
	public static final int bottom_divider=0x7f0a01da;
	public static final int bottom_divider_line=0x7f0a01db;
	public static final int bottom_edit_bar=0x7f0a01dc;
	public static final int bottom_extra_space=0x7f0a01dd;
	public static final int bottom_group=0x7f0a01de;
	public static final int bottom_image=0x7f0a01df;
	public static final int bottom_info_container=0x7f0a01e0;
	public static final int bottom_line=0x7f0a01e1;
	public static final int bottom_mask=0x7f0a01e2;
	public static final int bottom_shadow=0x7f0a01e3;
	public static final int bottom_tip=0x7f0a01e4;
	public static final int bottom_view_group=0x7f0a01e5;
	/**
	 * bounce, bounceBoth, bounceEnd and bounceStart differ only in their suffix but hold four
	 * distinct values, 0x7f0a01e6 through 0x7f0a01e9. A switch that should treat them alike still
	 * needs four separate case labels.
	 */
	public static final int bounce=0x7f0a01e6;
	public static final int bounceBoth=0x7f0a01e7;
	public static final int bounceEnd=0x7f0a01e8;
	public static final int bounceStart=0x7f0a01e9;
	public static final int brightness_big=0x7f0a01ea;
	public static final int brightness_container=0x7f0a01eb;
	public static final int brightness_icon=0x7f0a01ec;
	public static final int brightness_little=0x7f0a01ed;
	public static final int brightness_progress=0x7f0a01ee;
	public static final int brightness_seek_bar=0x7f0a01ef;
	/**
	 * The digits in btn1 and btn2 belong to the names and carry no numeric meaning; the values
	 * 0x7f0a01f0 and 0x7f0a01f1 come from where the fields sit in the run.
	 */
	public static final int btn1=0x7f0a01f0;
	public static final int btn2=0x7f0a01f1;
	public static final int btnSwitch=0x7f0a01f2;
	public static final int btn_add_group_member=0x7f0a01f3;
	public static final int btn_answer=0x7f0a01f4;
	public static final int btn_bg=0x7f0a01f5;
	public static final int btn_color_blue=0x7f0a01f6;
	public static final int btn_color_delete=0x7f0a01f7;
	public static final int btn_color_green=0x7f0a01f8;
	public static final int btn_color_pink=0x7f0a01f9;
	public static final int btn_copy_to_clipboard=0x7f0a01fa;
	public static final int btn_divider=0x7f0a01fb;
	public static final int btn_left=0x7f0a01fc;
	/**
	 * btn_neg and btn_negative, like btn_pos and btn_positive, are separate fields with the values
	 * 0x7f0a01fd, 0x7f0a01fe, 0x7f0a01ff and 0x7f0a0200. A comparison against one name never
	 * matches an id set from its look-alike.
	 */
	public static final int btn_neg=0x7f0a01fd;
	public static final int btn_negative=0x7f0a01fe;
	public static final int btn_pos=0x7f0a01ff;
	public static final int btn_positive=0x7f0a0200;
	public static final int btn_privacy_negative=0x7f0a0201;
	public static final int btn_privacy_positive=0x7f0a0202;
	public static final int btn_record=0x7f0a0203;
	public static final int btn_right=0x7f0a0204;
	public static final int btn_send=0x7f0a0205;
	public static final int btn_shadow=0x7f0a0206;
	public static final int buttonPanel=0x7f0a0207;
	public static final int buy=0x7f0a0208;
	public static final int buyNow=0x7f0a0209;
	public static final int buy_button=0x7f0a020a;
	public static final int buy_container=0x7f0a020b;
	public static final int buy_member=0x7f0a020c;
	public static final int buy_now=0x7f0a020d;
	public static final int buy_view=0x7f0a020e;
	public static final int buy_with_groupon=0x7f0a020f;
	public static final int cache_measures=0x7f0a0210;
	public static final int calendar=0x7f0a0211;
	public static final int calendar_view=0x7f0a0212;
	public static final int calender=0x7f0a0213;
	public static final int callMeasure=0x7f0a0214;
	public static final int camera_container=0x7f0a0215;
	public static final int camera_preview=0x7f0a0216;
	/**
	 * Because these are compile-time constants they are legal as switch case labels, and Java
	 * rejects a switch with two equal labels. If two near-synonyms such as cancel_btn (0x7f0a021a)
	 * and cancel_button (0x7f0a021b) ever shared a value, such a switch would stop compiling.
	 */
	public static final int cancel=0x7f0a0217;
	public static final int cancelBtn=0x7f0a0218;
	public static final int cancel_action=0x7f0a0219;
	public static final int cancel_btn=0x7f0a021a;
	public static final int cancel_button=0x7f0a021b;
	public static final int cancel_icon=0x7f0a021c;
	public static final int cancel_search=0x7f0a021d;
	public static final int cancel_view=0x7f0a021e;
	public static final int candidate_hint=0x7f0a021f;
	public static final int candidate_name=0x7f0a0220;
	public static final int capacity_flow=0x7f0a0221;
	public static final int capacity_list=0x7f0a0222;
	public static final int capacity_new=0x7f0a0223;
	public static final int capacity_old=0x7f0a0224;
	public static final int capture_group=0x7f0a0225;
	public static final int capture_icon=0x7f0a0226;
	public static final int capture_text=0x7f0a0227;
	public static final int card=0x7f0a0228;
	public static final int card_member_head=0x7f0a0229;
	public static final int card_my_episode_today=0x7f0a022a;
	public static final int card_view=0x7f0a022b;
	public static final int carryVelocity=0x7f0a022c;
	public static final int cashWithdrawal=0x7f0a022d;
	public static final int cat_course=0x7f0a022e;
	public static final int cat_price=0x7f0a022f;
	public static final int cat_teaching=0x7f0a0230;
	public static final int category=0x7f0a0231;
	public static final int categoryImg=0x7f0a0232;
	public static final int cell_about=0x7f0a0233;
	public static final int cell_account_logistics=0x7f0a0234;
	public static final int cell_clean_cache=0x7f0a0235;
	public static final int cell_complain=0x7f0a0236;
	public static final int cell_complain_email=0x7f0a0237;
	public static final int cell_complain_number=0x7f0a0238;
	public static final int cell_feedback=0x7f0a0239;
	public static final int cell_live_alert=0x7f0a023a;
	public static final int cell_permission_manage=0x7f0a023b;
	public static final int cell_privacy_note=0x7f0a023c;
	public static final int cell_recommend_config=0x7f0a023d;
	public static final int cell_service_phone=0x7f0a023e;
	public static final int cell_third_sdk_list=0x7f0a023f;
	public static final int center=0x7f0a0240;
	public static final int centerCrop=0x7f0a0241;
	public static final int centerInside=0x7f0a0242;
	public static final int center_horizontal=0x7f0a0243;
	public static final int center_progress=0x7f0a0244;
	public static final int center_progress_curr=0x7f0a0245;
	public static final int center_progress_direction=0x7f0a0246;
	public static final int center_progress_total=0x7f0a0247;
	public static final int center_vertical=0x7f0a0248;
	public static final int cet_question_option=0x7f0a0249;
	public static final int cet_question_option_content=0x7f0a024a;
	public static final int chain=0x7f0a024b;
	public static final int chain2=0x7f0a024c;
	public static final int chains=0x7f0a024d;
	public static final int champion=0x7f0a024e;
	public static final int champion_flag=0x7f0a024f;
	public static final int champion_name=0x7f0a0250;
	public static final int change_nick=0x7f0a0251;
	public static final int channel=0x7f0a0252;
	public static final int chapter_book_index=0x7f0a0253;
	public static final int chapter_close=0x7f0a0254;
	public static final int chapter_image=0x7f0a0255;
	public static final int chapter_message=0x7f0a0256;
	public static final int chapter_min_top=0x7f0a0257;
	public static final int chapter_name=0x7f0a0258;
	public static final int chapter_note_bar=0x7f0a0259;
	public static final int chapter_note_bar_bookmark=0x7f0a025a;
	public static final int chapter_note_bar_chapter=0x7f0a025b;
	public static final int chapter_note_bar_note=0x7f0a025c;
	public static final int chapter_note_top=0x7f0a025d;
	public static final int chapter_note_top_bg=0x7f0a025e;
	public static final int chapter_recycler_view=0x7f0a025f;
	public static final int chapter_title=0x7f0a0260;
	public static final int chapter_top_divider=0x7f0a0261;
	public static final int charging=0x7f0a0262;
	public static final int chart_view=0x7f0a0263;
	public static final int chat_bar=0x7f0a0264;
	public static final int chat_input=0x7f0a0265;
	public static final int chat_message_list=0x7f0a0266;
	public static final int chat_mic_curr_user=0x7f0a0267;
	public static final int chat_mic_port_teacher_area=0x7f0a0268;
	public static final int chat_mic_queue_empty=0x7f0a0269;
	public static final int chat_mic_queue_recycler_view=0x7f0a026a;
	public static final int chat_mic_status_btn=0x7f0a026b;
	public static final int chat_mic_status_btn_bg=0x7f0a026c;
	public static final int chat_msg_filter_all=0x7f0a026d;
	public static final int chat_msg_filter_all_tick=0x7f0a026e;
	public static final int chat_msg_filter_mask=0x7f0a026f;
	public static final int chat_msg_filter_teacher=0x7f0a0270;
	public static final int chat_msg_filter_teacher_tick=0x7f0a0271;
	public static final int chat_tab_message=0x7f0a0272;
	public static final int chat_tab_message_indicator=0x7f0a0273;
	public static final int chat_tab_mic=0x7f0a0274;
	public static final int chat_tab_mic_icon=0x7f0a0275;
	public static final int chat_tab_mic_indicator=0x7f0a0276;
	public static final int chat_tab_mic_text=0x7f0a0277;
	public static final int chat_tab_msg_filter_icon=0x7f0a0278;
	public static final int chat_tab_msg_icon=0x7f0a0279;
	public static final int chat_tab_msg_text=0x7f0a027a;
	public static final int chat_tab_msg_user_count=0x7f0a027b;
	public static final int chat_title_bar=0x7f0a027c;
	/**
	 * check_box (0x7f0a027f) and checkbox (0x7f0a0280) differ only by an underscore, yet they are
	 * distinct fields with distinct values.
	 */
	public static final int check=0x7f0a027d;
	public static final int checkBlock=0x7f0a027e;
	public static final int check_box=0x7f0a027f;
	public static final int checkbox=0x7f0a0280;
	public static final int checked=0x7f0a0281;
	public static final int child_step_count=0x7f0a0282;
	public static final int choose=0x7f0a0283;
	public static final int choose_file=0x7f0a0284;
	public static final int choose_file_bg=0x7f0a0285;
	public static final int choose_pic=0x7f0a0286;
	public static final int chronometer=0x7f0a0287;
	public static final int circle_center=0x7f0a0288;
	public static final int city=0x7f0a0289;
	public static final int city_wheel_list=0x7f0a028a;
	public static final int cl_root=0x7f0a028b;
	public static final int class_count=0x7f0a028c;
	public static final int class_cover_container=0x7f0a028d;
	public static final int class_not_start_tip=0x7f0a028e;
	public static final int class_not_start_tip_text=0x7f0a028f;
	public static final int clear=0x7f0a0290;
	public static final int clear_btn=0x7f0a0291;
	public static final int clear_search_input=0x7f0a0292;
	public static final int clear_text=0x7f0a0293;
	public static final int clip_horizontal=0x7f0a0294;
	public static final int clip_vertical=0x7f0a0295;
	public static final int clock_append=0x7f0a0296;
	public static final int clock_container=0x7f0a0297;
	public static final int clock_content_cover=0x7f0a0298;
	public static final int clock_end_anim=0x7f0a0299;
	public static final int clock_end_anim_container=0x7f0a029a;
	public static final int clock_finished=0x7f0a029b;
	public static final int clock_icon=0x7f0a029c;
	public static final int clock_progress=0x7f0a029d;
	public static final int clock_progress_area=0x7f0a029e;
	public static final int clock_progress_bg=0x7f0a029f;
	public static final int clock_recycler=0x7f0a02a0;
	public static final int clock_right_area=0x7f0a02a1;
	public static final int clock_start=0x7f0a02a2;
	public static final int clock_start_decoration=0x7f0a02a3;
	public static final int clock_start_group=0x7f0a02a4;
	public static final int clock_step_name=0x7f0a02a5;
	public static final int clock_time=0x7f0a02a6;
	public static final int clockwise=0x7f0a02a7;
	public static final int close=0x7f0a02a8;
	public static final int closeBtn=0x7f0a02a9;
	public static final int closePanel=0x7f0a02aa;
	public static final int close_ask_dialog=0x7f0a02ab;
	public static final int close_btn=0x7f0a02ac;
	public static final int close_comment=0x7f0a02ad;
	public static final int close_mic=0x7f0a02ae;
	public static final int close_mode_container=0x7f0a02af;
	public static final int close_resume=0x7f0a02b0;
	public static final int closest=0x7f0a02b1;
	public static final int code=0x7f0a02b2;
	public static final int code_title=0x7f0a02b3;
	public static final int coin=0x7f0a02b4;
	public static final int coinMall=0x7f0a02b5;
	public static final int coin_get_count=0x7f0a02b6;
	public static final int coin_get_status=0x7f0a02b7;
	public static final int coin_get_title=0x7f0a02b8;
	public static final int coin_icon=0x7f0a02b9;
	public static final int coin_num=0x7f0a02ba;
	public static final int collapseActionView=0x7f0a02bb;
	public static final int collapse_view=0x7f0a02bc;
	public static final int collapsing_bar=0x7f0a02bd;
	public static final int collect=0x7f0a02be;
	public static final int collect_count=0x7f0a02bf;
	public static final int collect_list=0x7f0a02c0;
	public static final int collect_name=0x7f0a02c1;
	public static final int collect_num=0x7f0a02c2;
	public static final int collect_wrapper=0x7f0a02c3;
	public static final int colon=0x7f0a02c4;
	public static final int color_blue=0x7f0a02c5;
	public static final int color_container=0x7f0a02c6;
	public static final int color_green=0x7f0a02c7;
	public static final int color_red=0x7f0a02c8;
	public static final int comment=0x7f0a02c9;
	public static final int comment_actions_view=0x7f0a02ca;
	public static final int comment_avg_score=0x7f0a02cb;
	public static final int comment_avg_score_bar=0x7f0a02cc;
	public static final int comment_btn=0x7f0a02cd;
	public static final int comment_container=0x7f0a02ce;
	public static final int comment_content=0x7f0a02cf;
	public static final int comment_count=0x7f0a02d0;
	public static final int comment_count_view=0x7f0a02d1;
	public static final int comment_divider=0x7f0a02d2;
	public static final int comment_icon=0x7f0a02d3;
	public static final int comment_input=0x7f0a02d4;
	public static final int comment_item_container=0x7f0a02d5;
	public static final int comment_list=0x7f0a02d6;
	public static final int comment_list_container=0x7f0a02d7;
	public static final int comment_list_view=0x7f0a02d8;
	public static final int comment_num=0x7f0a02d9;
	public static final int comment_score=0x7f0a02da;
	public static final int comment_score_bar=0x7f0a02db;
	public static final int comment_score_number=0x7f0a02dc;
	public static final int comment_score_text=0x7f0a02dd;
	public static final int comment_time=0x7f0a02de;
	public static final int comment_tip=0x7f0a02df;
	public static final int comment_title=0x7f0a02e0;
	public static final int comment_type=0x7f0a02e1;
	public static final int comments=0x7f0a02e2;
	public static final int commit=0x7f0a02e3;
	public static final int common_field=0x7f0a02e4;
	public static final int common_field_container=0x7f0a02e5;
	public static final int community_content=0x7f0a02e6;
	public static final int community_desc=0x7f0a02e7;
	public static final int community_icon=0x7f0a02e8;
	public static final int community_post_count=0x7f0a02e9;
	public static final int community_read_count=0x7f0a02ea;
	public static final int community_title=0x7f0a02eb;
	public static final int company=0x7f0a02ec;
	public static final int company_title=0x7f0a02ed;
	public static final int compare=0x7f0a02ee;
	public static final int compare_position=0x7f0a02ef;
	public static final int compare_position_num=0x7f0a02f0;
	public static final int competition_desc=0x7f0a02f1;
	public static final int complain=0x7f0a02f2;
	public static final int complain_email=0x7f0a02f3;
	public static final int complain_icon=0x7f0a02f4;
	public static final int complain_images=0x7f0a02f5;
	public static final int complain_input=0x7f0a02f6;
	public static final int complain_note=0x7f0a02f7;
	public static final int complain_phone=0x7f0a02f8;
	public static final int complain_tag=0x7f0a02f9;
	public static final int complain_text=0x7f0a02fa;
	public static final int complain_tip=0x7f0a02fb;
	public static final int complain_type=0x7f0a02fc;
	public static final int compress=0x7f0a02fd;
	public static final int config_address=0x7f0a02fe;
	public static final int config_alias=0x7f0a02ff;
	public static final int config_battery=0x7f0a0300;
	public static final int config_color=0x7f0a0301;
	public static final int config_thickness=0x7f0a0302;
	public static final int confirm=0x7f0a0303;
	public static final int confirmBtn=0x7f0a0304;
	public static final int confirm_btn=0x7f0a0305;
	public static final int confirm_button=0x7f0a0306;
	public static final int confirm_shadow=0x7f0a0307;
	public static final int connect=0x7f0a0308;
	public static final int connect_blur_view=0x7f0a0309;
	public static final int connect_container=0x7f0a030a;
	public static final int constraint=0x7f0a030b;
	public static final int constraintLayout=0x7f0a030c;
	public static final int contact_text=0x7f0a030d;
	public static final int container=0x7f0a030e;
	public static final int container1=0x7f0a030f;
	public static final int container2=0x7f0a0310;
	public static final int container_activities=0x7f0a0311;
	public static final int container_bg=0x7f0a0312;
	public static final int container_desc=0x7f0a0313;
	public static final int container_empty=0x7f0a0314;
	public static final int container_first=0x7f0a0315;
	public static final int container_report=0x7f0a0316;
	public static final int container_root=0x7f0a0317;
	public static final int container_second=0x7f0a0318;
	/**
	 * Java identifiers are case-sensitive and count underscores, so contentText (0x7f0a0321) and
	 * content_title (0x7f0a0331) are unrelated beyond sharing a prefix, and each keeps its own
	 * value.
	 */
	public static final int content=0x7f0a0319;
	public static final int content1=0x7f0a031a;
	public static final int content2=0x7f0a031b;
	public static final int content3=0x7f0a031c;
	public static final int contentDesc=0x7f0a031d;
	public static final int contentIntroduction=0x7f0a031e;
	public static final int contentNum=0x7f0a031f;
	public static final int contentPanel=0x7f0a0320;
	public static final int contentText=0x7f0a0321;
	public static final int content_arrow=0x7f0a0322;
	public static final int content_bg=0x7f0a0323;
	public static final int content_container=0x7f0a0324;
	public static final int content_container1=0x7f0a0325;
	public static final int content_course=0x7f0a0326;
	public static final int content_detail1=0x7f0a0327;
	public static final int content_detail2=0x7f0a0328;
	public static final int content_detail3=0x7f0a0329;
	public static final int content_frame=0x7f0a032a;
	public static final int content_group=0x7f0a032b;
	public static final int content_image=0x7f0a032c;
	public static final int content_intro_title=0x7f0a032d;
	public static final int content_list=0x7f0a032e;
	public static final int content_pager=0x7f0a032f;
	public static final int content_root=0x7f0a0330;
	public static final int content_title=0x7f0a0331;
	public static final int content_view=0x7f0a0332;
	public static final int contiguous=0x7f0a0333;
	public static final int continue_sign_container=0x7f0a0334;
	public static final int continue_sign_day=0x7f0a0335;
	public static final int continue_sign_name=0x7f0a0336;
	public static final int continuousVelocity=0x7f0a0337;
	public static final int control_bar=0x7f0a0338;
	public static final int control_bar_divider=0x7f0a0339;
	public static final int control_view=0x7f0a033a;
	public static final int cook_device_tip=0x7f0a033b;
	public static final int cook_device_tip_container=0x7f0a033c;
	public static final int cook_device_tip_icon=0x7f0a033d;
	public static final int cook_entry=0x7f0a033e;
	public static final int cooker=0x7f0a033f;
	public static final int coordinator=0x7f0a0340;
	public static final int coordinator_layout=0x7f0a0341;
	public static final int copy=0x7f0a0342;
	public static final int copy_container=0x7f0a0343;
	public static final int copy_long_text=0x7f0a0344;
	public static final int copy_to_note=0x7f0a0345;
	public static final int corner_view=0x7f0a0346;
	public static final int correct_answer=0x7f0a0347;
	public static final int correct_answer_ubb=0x7f0a0348;
	public static final int correct_answers=0x7f0a0349;
	public static final int correct_color=0x7f0a034a;
	public static final int correct_count=0x7f0a034b;
	public static final int correct_count_column=0x7f0a034c;
	public static final int correct_count_container=0x7f0a034d;
	public static final int correct_count_icon=0x7f0a034e;
	public static final int correct_count_text=0x7f0a034f;
	public static final int correct_count_title=0x7f0a0350;
	public static final int correct_jianruo=0x7f0a0351;
	public static final int correct_jiaqian=0x7f0a0352;
	public static final int correct_lunju=0x7f0a0353;
	public static final int correct_title=0x7f0a0354;
	public static final int correct_ubb=0x7f0a0355;
	public static final int cos=0x7f0a0356;
	public static final int counselor_banner=0x7f0a0357;
	public static final int count=0x7f0a0358;
	public static final int count_down_container=0x7f0a0359;
	public static final int count_down_status=0x7f0a035a;
	public static final int count_down_view=0x7f0a035b;
	public static final int count_group=0x7f0a035c;
	public static final int counter=0x7f0a035d;
	public static final int counter_time=0x7f0a035e;
	public static final int counterclockwise=0x7f0a035f;
	public static final int country=0x7f0a0360;
	public static final int coupon=0x7f0a0361;
	public static final int couponResult=0x7f0a0362;
	public static final int coupon_bg=0x7f0a0363;
	public static final int coupon_cash_container=0x7f0a0364;
	public static final int coupon_discount_container=0x7f0a0365;
	public static final int coupon_divider=0x7f0a0366;
	public static final int coupon_get=0x7f0a0367;
	public static final int coupon_info_container=0x7f0a0368;
	public static final int coupon_info_shadow=0x7f0a0369;
	public static final int coupon_item_desc=0x7f0a036a;
	public static final int coupon_item_guideline=0x7f0a036b;
	public static final int coupon_item_left=0x7f0a036c;
	public static final int coupon_item_price=0x7f0a036d;
	public static final int coupon_item_right=0x7f0a036e;
	public static final int coupon_item_scope=0x7f0a036f;
	public static final int coupon_item_time=0x7f0a0370;
	public static final int coupon_item_type=0x7f0a0371;
	public static final int coupon_left=0x7f0a0372;
	public static final int coupon_limit=0x7f0a0373;
	public static final int coupon_middle=0x7f0a0374;
	public static final int coupon_money_number=0x7f0a0375;
	public static final int coupon_money_rmb=0x7f0a0376;
	public static final int coupon_right=0x7f0a0377;
	public static final int coupon_show_view=0x7f0a0378;
	public static final int coupon_subtitle=0x7f0a0379;
	public static final int coupon_time=0x7f0a037a;
	public static final int coupon_title=0x7f0a037b;
	public static final int coupon_title_area=0x7f0a037c;
	public static final int coupon_title_divider=0x7f0a037d;
	public static final int coupon_type=0x7f0a037e;
	public static final int coupon_value=0x7f0a037f;
	public static final int coupon_view=0x7f0a0380;
	public static final int course=0x7f0a0381;
	public static final int course_class_tag=0x7f0a0382;
	public static final int course_filter_view=0x7f0a0383;
	public static final int course_ic=0x7f0a0384;
	public static final int course_lecture_container=0x7f0a0385;
	public static final int course_space=0x7f0a0386;
	public static final int course_tab_layout=0x7f0a0387;
	public static final int course_tabs=0x7f0a0388;
	public static final int course_text=0x7f0a0389;
	public static final int courseset_name=0x7f0a038a;
	public static final int cover=0x7f0a038b;
	public static final int cover_audition_icon=0x7f0a038c;
	public static final int cover_back=0x7f0a038d;
	public static final int cover_bg=0x7f0a038e;
	public static final int cover_blur_view=0x7f0a038f;
	public static final int cover_buy_button=0x7f0a0390;
	public static final int cover_container=0x7f0a0391;
	public static final int cover_content=0x7f0a0392;
	public static final int cover_date=0x7f0a0393;
	public static final int cover_divider=0x7f0a0394;
	public static final int cover_emoji_anim=0x7f0a0395;
	public static final int cover_emoji_message_icon=0x7f0a0396;
	public static final int cover_episode_name=0x7f0a0397;
	public static final int cover_episode_teacher_name=0x7f0a0398;
	/**
	 * Values follow the order in which the fields are listed, not the alphabetical order of their
	 * names. For example, cover_vallenix_live_icon (0x7f0a0399) comes before
	 * cover_free_trial_button (0x7f0a039b).
	 */
	public static final int cover_vallenix_live_icon=0x7f0a0399;
	public static final int cover_vallenix_logo_icon=0x7f0a039a;
	public static final int cover_free_trial_button=0x7f0a039b;
	public static final int cover_free_trial_number=0x7f0a039c;
	public static final int cover_icon=0x7f0a039d;
	public static final int cover_im=0x7f0a039e;
	public static final int cover_im_ic=0x7f0a039f;
	public static final int cover_im_unread=0x7f0a03a0;
	public static final int cover_image=0x7f0a03a1;
	public static final int cover_image_mask=0x7f0a03a2;
	/**
	 * Last field of the first run: 0x7f0a03a3 is 2131362723, which is 471 above the run's start at
	 * 0x7f0a01cc, matching its 472 fields.
	 */
	public static final int cover_logo=0x7f0a03a3;

  /**
   * A second run starts here at 0x7f0a0cbd (2131365053) and rises by one per field to 0x7f0a0e7d
   * at solution_section_content_mask, giving 449 values. Its lowest value is above the first run's
   * highest value, 0x7f0a03a3, so no value in one run can equal a value in the other.
   */
  public static final int reset = 0x7f0a0cbd;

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

  public static final int reverseSawtooth = 0x7f0a0cd2;

  public static final int rich_post = 0x7f0a0cd3;

  public static final int right = 0x7f0a0cd4;

  public static final int rightArrow = 0x7f0a0cd5;

  public static final int rightDescription = 0x7f0a0cd6;

  public static final int rightToLeft = 0x7f0a0cd7;

  /**
   * right_1, right_2 and right_3 take 0x7f0a0cd8, 0x7f0a0cd9 and 0x7f0a0cda; their trailing digits
   * match that order, but no array or method here lets code reach them by index.
   */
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
   * rightness_big (0x7f0a0cff) is a separate value from brightness_big (0x7f0a01ea) in the first
   * run; the two are tied together neither by value nor by any code here.
   */
  public static final int rightness_big = 0x7f0a0cff;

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

  /**
   * root, rootView, root_container and root_view hold 0x7f0a0d11 through 0x7f0a0d14, so they are
   * four distinct ids despite their similar names.
   */
  public static final int root = 0x7f0a0d11;

  public static final int rootView = 0x7f0a0d12;

  public static final int root_container = 0x7f0a0d13;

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
   * scrollView (0x7f0a0d5b), scroll_View (0x7f0a0d5c) and scroll_view (0x7f0a0d62) differ only in
   * letter case and underscores. Mistyping one as another still compiles, and it quietly selects a
   * different id.
   */
  public static final int scrollView = 0x7f0a0d5b;

  public static final int scroll_View = 0x7f0a0d5c;

  public static final int scroll_container = 0x7f0a0d5d;

  public static final int scroll_extra_space_view = 0x7f0a0d5e;

  public static final int scroll_message_switch_icon = 0x7f0a0d5f;

  public static final int scroll_message_switch_text = 0x7f0a0d60;

  public static final int scroll_scratch = 0x7f0a0d61;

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
   * seeAll (0x7f0a0da4) and see_all (0x7f0a0da5) are separate fields, so comparing against one
   * never matches the other.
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

  /**
   * The sensors_analytics_ fields are contiguous from 0x7f0a0dd7 here to 0x7f0a0deb at
   * sensors_analytics_verification_code_title, which makes 21 values. The
   * sensorsdata_analytics_loading_image fields follow directly after them.
   */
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
   * image1 through image4 hold the consecutive values 0x7f0a0dec through 0x7f0a0def. The digit in
   * each name matches its order, but code can reach them only through the names, because nothing
   * in the class groups them.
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
   * sharedValueSet (0x7f0a0e1a) and sharedValueUnset (0x7f0a0e1b) are distinct constants, so a
   * check against one never matches the other.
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
   * Last field: 0x7f0a0e7d is 2131365501, which closes the second run at 448 above its start. Any
   * new field must take a value that neither run already uses, so that every constant stays
   * distinct.
   */
  public static final int solution_section_content_mask = 0x7f0a0e7d;
}

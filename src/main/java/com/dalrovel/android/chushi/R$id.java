package com.dalrovel.android.chushi;

/**
 * Resource identifier constants for views.
 */
public final class R$id {
	/**
	 * Each value is a compile-time constant, so Java copies it into every class that reads it. A
	 * class built against an older value keeps that value until it is rebuilt too, so change a
	 * value here only together with everything that uses it.
	 */
	public static final int bottom_bar_msg_input_btn=0x7f0a01cc;
	public static final int bottom_bar_msg_input_tips=0x7f0a01cd;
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
	 * btn1 and btn2 are separate ids. A layout that uses both in one view tree has to keep them
	 * apart, so they are not interchangeable.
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
	/**
	 * btn_neg and btn_negative, and btn_pos and btn_positive, are four distinct ids. A lookup that
	 * asks for one form never finds a view tagged with the other.
	 */
	public static final int btn_left=0x7f0a01fc;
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
	/**
	 * buttonPanel follows camel case while most names here use underscores. Sorting still places
	 * it by plain character order, so it lands after btn_shadow and before buy.
	 */
	public static final int buttonPanel=0x7f0a0207;
	/**
	 * buy, buyNow, buy_button and buy_now each have their own value. Renaming one to match another
	 * would merge two ids that views currently tell apart.
	 */
	public static final int buy=0x7f0a0208;
	public static final int buyNow=0x7f0a0209;
	public static final int buy_button=0x7f0a020a;
	public static final int buy_container=0x7f0a020b;
	public static final int buy_member=0x7f0a020c;
	public static final int buy_now=0x7f0a020d;
	public static final int buy_view=0x7f0a020e;
	public static final int buy_with_groupon=0x7f0a020f;
	public static final int cache_measures=0x7f0a0210;
	/**
	 * calendar, calendar_view and calender are three separate constants with three values.
	 * References must use the exact spelling, because the two spellings do not resolve to the same
	 * view.
	 */
	public static final int calendar=0x7f0a0211;
	public static final int calendar_view=0x7f0a0212;
	public static final int calender=0x7f0a0213;
	public static final int callMeasure=0x7f0a0214;
	public static final int camera_container=0x7f0a0215;
	public static final int camera_preview=0x7f0a0216;
	/**
	 * cancel, cancelBtn, cancel_btn and cancel_button are four distinct ids. A click handler that
	 * switches on one of them does not react to a view that carries another.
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
	/**
	 * center, centerCrop, centerInside, center_horizontal and center_vertical are plain view ids
	 * in this class. Each one has its own value, like every other entry.
	 */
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
	 * check, check_box, checkbox and checked are separate ids. A view found with one of them is
	 * not the view tagged with another, even though the names are close.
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
	/**
	 * close, closeBtn, closePanel and close_btn each resolve to their own value. Code that closes
	 * a panel by id has to name the exact one its layout uses.
	 */
	public static final int close=0x7f0a02a8;
	public static final int closeBtn=0x7f0a02a9;
	public static final int closePanel=0x7f0a02aa;
	public static final int close_ask_dialog=0x7f0a02ab;
	public static final int close_btn=0x7f0a02ac;
	public static final int close_comment=0x7f0a02ad;
	public static final int close_mic=0x7f0a02ae;
	public static final int close_mode_container=0x7f0a02af;
	public static final int close_resume=0x7f0a02b0;
	/**
	 * closest sorts after close_resume because the underscore comes before the letter s in
	 * character order. Value order follows that sort, not word meaning.
	 */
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
	/**
	 * confirm, confirmBtn, confirm_btn and confirm_button are four ids. Lookups across screens
	 * that use different spellings never collide.
	 */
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
	/**
	 * container, container1 and container2 are distinct. A numbered suffix makes a new id rather
	 * than an index into the plain one.
	 */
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
	 * content, content1, content2 and content3 are four unrelated values. Code must not compute
	 * one from another by adding the suffix, since nothing here ties them together beyond their
	 * sorted order.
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
	/**
	 * content_detail1 through content_detail3 happen to be consecutive only because they sort next
	 * to each other. Adding any name between them in sort order would break an offset such as
	 * content_detail1 + 1.
	 */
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
	/**
	 * correct_jianruo, correct_jiaqian and correct_lunju are used as they stand. Each is a
	 * separate id with its own value.
	 */
	public static final int correct_jianruo=0x7f0a0351;
	public static final int correct_jiaqian=0x7f0a0352;
	public static final int correct_lunju=0x7f0a0353;
	public static final int correct_title=0x7f0a0354;
	public static final int correct_ubb=0x7f0a0355;
	/**
	 * cos is a view id like the rest, and its value is simply the next in the sorted sequence.
	 */
	public static final int cos=0x7f0a0356;
	public static final int counselor_banner=0x7f0a0357;
	public static final int count=0x7f0a0358;
	public static final int count_down_container=0x7f0a0359;
	public static final int count_down_status=0x7f0a035a;
	public static final int count_down_view=0x7f0a035b;
	public static final int count_group=0x7f0a035c;
	/**
	 * counter and counter_time are distinct, and counterclockwise sorts after both. Each keeps its
	 * own value.
	 */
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
	/**
	 * course_ic, course_text and course_tabs are separate entries. course_tab_layout sorts before
	 * course_tabs because the underscore precedes the letter s.
	 */
	public static final int course=0x7f0a0381;
	public static final int course_class_tag=0x7f0a0382;
	public static final int course_filter_view=0x7f0a0383;
	public static final int course_ic=0x7f0a0384;
	public static final int course_lecture_container=0x7f0a0385;
	public static final int course_space=0x7f0a0386;
	public static final int course_tab_layout=0x7f0a0387;
	public static final int course_tabs=0x7f0a0388;
	public static final int course_text=0x7f0a0389;
	/**
	 * courseset_name sorts after every course_ entry because the letter s comes after the
	 * underscore in character order.
	 */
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
	public static final int cover_vallenix_live_icon=0x7f0a0399;
	public static final int cover_vallenix_logo_icon=0x7f0a039a;
	public static final int cover_free_trial_button=0x7f0a039b;
	public static final int cover_free_trial_number=0x7f0a039c;
	public static final int cover_icon=0x7f0a039d;
	/**
	 * cover_im, cover_im_ic and cover_im_unread are three ids. Code that shows an unread marker
	 * must look up cover_im_unread itself, not derive it from cover_im.
	 */
	public static final int cover_im=0x7f0a039e;
	public static final int cover_im_ic=0x7f0a039f;
	public static final int cover_im_unread=0x7f0a03a0;
	public static final int cover_image=0x7f0a03a1;
	public static final int cover_image_mask=0x7f0a03a2;
	/**
	 * cover_logo holds the highest value here, 0x7f0a03a3. Any name added after it in sort order
	 * takes the next value up.
	 */
	public static final int cover_logo=0x7f0a03a3;
}

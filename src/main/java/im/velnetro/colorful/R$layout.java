/*
 * Holds one int id per layout name in the Android R-class form, where code names a layout by field
 * and the resource system works with the number. There are no methods and no mutable state, only
 * 487 public static final int constants, so no call order applies. Every id shares the upper half
 * 0x7f03. The lower half rises by exactly one per line from 0x0000 to 0x01e6, and the names run in
 * ascending character-code order, so position in the list and id always agree.
 */
package im.velnetro.colorful;

/**
 * Each field is a constant variable because it is static, final, of primitive type and set from a
 * literal. Java therefore folds its value into any class that reads it and lets it appear in
 * switch case labels, and a class built against one value keeps that value until it is rebuilt.
 * The class is final, so it cannot be extended to add or hide names.
 */
public final class R$layout {
  /**
   * Index 0 of the table: the lower 16 bits of each id equal the line's zero-based position, so
   * this first entry ends in 0x0000 and the n-th entry ends in n-1 written in hex.
   */
  public static final int activity_about_colorful = 0x7f030000;
  public static final int activity_account_info = 0x7f030001;
  public static final int activity_account_manage = 0x7f030002;
  public static final int activity_activity_detail = 0x7f030003;
  public static final int activity_activity_member_list = 0x7f030004;
  public static final int activity_add_phone_contacts = 0x7f030005;
  public static final int activity_all_video = 0x7f030006;
  /**
   * Sorted after activity_all_video because the underscore (0x5F) precedes the letter c (0x63) in
   * character order. Ordering is by raw character code, where the underscore falls after digits
   * but before lowercase letters, not by whole words.
   */
  public static final int activity_allcycingrecord = 0x7f030007;
  public static final int activity_apply_club = 0x7f030008;
  public static final int activity_articleinfo = 0x7f030009;
  public static final int activity_barcode_capture = 0x7f03000a;
  /**
   * Where one name is a prefix of another, the shorter one sorts first and takes the smaller id,
   * as here at 0x000b with activity_base_main right after at 0x000c. The same rule puts bare names
   * ahead of their suffixed forms throughout the table.
   */
  public static final int activity_base = 0x7f03000b;
  public static final int activity_base_main = 0x7f03000c;
  public static final int activity_bind_phone = 0x7f03000d;
  public static final int activity_buy_roles = 0x7f03000e;
  /**
   * Worked example of position and id: this is the sixteenth line of the table, zero-based index
   * 15, and 15 in hex is 0xf, giving 0x7f030000 + 0xf = 0x7f03000f.
   */
  public static final int activity_chat = 0x7f03000f;
  public static final int activity_chat_image_show = 0x7f030010;
  public static final int activity_chat_record_search = 0x7f030011;
  public static final int activity_chat_setting = 0x7f030012;
  public static final int activity_choose_interest = 0x7f030013;
  public static final int activity_choose_interest_child = 0x7f030014;
  public static final int activity_circle_detail = 0x7f030015;
  public static final int activity_circle_detail_actionbar = 0x7f030016;
  public static final int activity_circle_detail_head = 0x7f030017;
  public static final int activity_circle_publish = 0x7f030018;
  public static final int activity_cloud_info = 0x7f030019;
  public static final int activity_club_activity_info = 0x7f03001a;
  public static final int activity_club_announcement = 0x7f03001b;
  public static final int activity_club_details = 0x7f03001c;
  public static final int activity_club_forbid_chat = 0x7f03001d;
  public static final int activity_club_forbid_chat_head = 0x7f03001e;
  public static final int activity_club_info = 0x7f03001f;
  public static final int activity_club_map = 0x7f030020;
  public static final int activity_club_members = 0x7f030021;
  public static final int activity_club_set_manager = 0x7f030022;
  public static final int activity_collect = 0x7f030023;
  public static final int activity_collect_detail = 0x7f030024;
  public static final int activity_comn_video_play = 0x7f030025;
  /**
   * A trailing digit sorts after the bare name, so this form ending in 1 takes 0x0026, one above
   * its base at 0x0025. The pairs ending in 2 further down, such as forget_password and register,
   * follow the same pattern.
   */
  public static final int activity_comn_video_play1 = 0x7f030026;
  public static final int activity_confirmation_pay = 0x7f030027;
  public static final int activity_contact_newfriends = 0x7f030028;
  public static final int activity_contact_send = 0x7f030029;
  public static final int activity_contacts_choose = 0x7f03002a;
  public static final int activity_conversation = 0x7f03002b;
  public static final int activity_countdown = 0x7f03002c;
  public static final int activity_create_club = 0x7f03002d;
  public static final int activity_create_role = 0x7f03002e;
  public static final int activity_create_topic = 0x7f03002f;
  public static final int activity_cyclingrecord = 0x7f030030;
  public static final int activity_edit_club_desc = 0x7f030031;
  public static final int activity_edit_club_info = 0x7f030032;
  public static final int activity_edit_personal_info = 0x7f030033;
  public static final int activity_edit_signature = 0x7f030034;
  public static final int activity_fans = 0x7f030035;
  public static final int activity_feed_back = 0x7f030036;
  public static final int activity_feed_list = 0x7f030037;
  public static final int activity_feed_notify_center = 0x7f030038;
  public static final int activity_followers = 0x7f030039;
  public static final int activity_forbid_time = 0x7f03003a;
  public static final int activity_forget_password = 0x7f03003b;
  public static final int activity_forget_password2 = 0x7f03003c;
  public static final int activity_gpsstatus = 0x7f03003d;
  public static final int activity_group_chat_list = 0x7f03003e;
  public static final int activity_group_chat_member_list = 0x7f03003f;
  public static final int activity_group_chat_setting = 0x7f030040;
  public static final int activity_group_member_delete = 0x7f030041;
  public static final int activity_group_members = 0x7f030042;
  public static final int activity_guide = 0x7f030043;
  public static final int activity_hls_recorder = 0x7f030044;
  public static final int activity_hls_upload = 0x7f030045;
  public static final int activity_hof = 0x7f030046;
  public static final int activity_image_cropper = 0x7f030047;
  public static final int activity_image_folder = 0x7f030048;
  public static final int activity_image_picker = 0x7f030049;
  public static final int activity_image_view_pager = 0x7f03004a;
  /**
   * Follows activity_image_view_pager because after the shared text image_view the underscore
   * (0x5F) comes before the letter e (0x65), so the longer name there takes the smaller id.
   */
  public static final int activity_image_viewer = 0x7f03004b;
  public static final int activity_infopage = 0x7f03004c;
  public static final int activity_insert_friend = 0x7f03004d;
  public static final int activity_invite = 0x7f03004e;
  public static final int activity_joined_world_list = 0x7f03004f;
  public static final int activity_leida = 0x7f030050;
  public static final int activity_list = 0x7f030051;
  public static final int activity_live_video_list = 0x7f030052;
  public static final int activity_location = 0x7f030053;
  /**
   * Follows activity_location at 0x0053 because comparison stops at the first differing character,
   * c before g, whatever the lengths.
   */
  public static final int activity_login = 0x7f030054;
  public static final int activity_main = 0x7f030055;
  public static final int activity_main_run = 0x7f030056;
  public static final int activity_mappath = 0x7f030057;
  public static final int activity_my_activities = 0x7f030058;
  public static final int activity_my_article_comment = 0x7f030059;
  public static final int activity_my_bird_msg = 0x7f03005a;
  public static final int activity_my_club = 0x7f03005b;
  public static final int activity_my_msg_item = 0x7f03005c;
  public static final int activity_my_photo = 0x7f03005d;
  public static final int activity_my_video = 0x7f03005e;
  public static final int activity_nearby_clubs = 0x7f03005f;
  public static final int activity_nearby_friends = 0x7f030060;
  public static final int activity_nearby_msgbirds = 0x7f030061;
  public static final int activity_nocode_register = 0x7f030062;
  public static final int activity_orderinfo = 0x7f030063;
  public static final int activity_original = 0x7f030064;
  public static final int activity_personal_page = 0x7f030065;
  public static final int activity_personal_task = 0x7f030066;
  public static final int activity_phone_invite = 0x7f030067;
  public static final int activity_phone_manager = 0x7f030068;
  public static final int activity_photo_choose = 0x7f030069;
  public static final int activity_post = 0x7f03006a;
  public static final int activity_postenvents = 0x7f03006b;
  public static final int activity_postevents_more = 0x7f03006c;
  public static final int activity_posttogather = 0x7f03006d;
  public static final int activity_posttogather_more = 0x7f03006e;
  public static final int activity_preview = 0x7f03006f;
  public static final int activity_publish_club = 0x7f030070;
  public static final int activity_publish_togerther = 0x7f030071;
  public static final int activity_radar_item = 0x7f030072;
  public static final int activity_ranking = 0x7f030073;
  public static final int activity_record_video = 0x7f030074;
  public static final int activity_register = 0x7f030075;
  public static final int activity_register2 = 0x7f030076;
  public static final int activity_report = 0x7f030077;
  public static final int activity_role_manage = 0x7f030078;
  public static final int activity_runmap = 0x7f030079;
  /**
   * Placed at 0x007a ahead of the scan_ entries because its second letter a precedes c; ids follow
   * the names exactly as spelled, letter by letter.
   */
  public static final int activity_sacn_role_info = 0x7f03007a;
  public static final int activity_scan_image = 0x7f03007b;
  public static final int activity_scan_interest_info = 0x7f03007c;
  public static final int activity_seach_result = 0x7f03007d;
  public static final int activity_search_topic = 0x7f03007e;
  public static final int activity_search_topic_result = 0x7f03007f;
  /**
   * Follows both search_topic entries because at the fifth letter h comes after c.
   * activity_seach_result at 0x007d comes before all of them because its fourth letter c comes
   * before r.
   */
  public static final int activity_searh_club = 0x7f030080;
  public static final int activity_send_bird_msg = 0x7f030081;
  public static final int activity_setting_web = 0x7f030082;
  public static final int activity_settings = 0x7f030083;
  public static final int activity_test = 0x7f030084;
  public static final int activity_topic_audio = 0x7f030085;
  public static final int activity_topic_detail = 0x7f030086;
  public static final int activity_topic_floor_detail = 0x7f030087;
  public static final int activity_topic_floor_detail_head = 0x7f030088;
  public static final int activity_topic_image = 0x7f030089;
  public static final int activity_topic_text = 0x7f03008a;
  public static final int activity_transition_image = 0x7f03008b;
  public static final int activity_verfy_phone = 0x7f03008c;
  public static final int activity_verify = 0x7f03008d;
  public static final int activity_video_picker = 0x7f03008e;
  public static final int activity_video_play = 0x7f03008f;
  /**
   * Sits before activity_video_player because after video_play the underscore comes before e, even
   * though this name is longer.
   */
  public static final int activity_video_play_other = 0x7f030090;
  public static final int activity_video_player = 0x7f030091;
  public static final int activity_video_player1 = 0x7f030092;
  public static final int activity_video_preview = 0x7f030093;
  public static final int activity_video_recorder = 0x7f030094;
  public static final int activity_video_recorder2 = 0x7f030095;
  public static final int activity_web = 0x7f030096;
  public static final int activity_write_club_announcement = 0x7f030097;
  public static final int activity_write_info = 0x7f030098;
  public static final int activity_write_topic_image = 0x7f030099;
  /**
   * Last name with the activity_ prefix, at index 0x9a = 154, so that prefix covers 155
   * consecutive ids from 0x7f030000 to 0x7f03009a.
   */
  public static final int activity_wxentry = 0x7f03009a;
  /**
   * Follows the activity_ block because its second letter r comes after c. From here on the
   * prefixes change every few lines, but the one-step increment continues unbroken.
   */
  public static final int arc_switch = 0x7f03009b;
  public static final int banner_activity_pager = 0x7f03009c;
  public static final int banner_information_pager = 0x7f03009d;
  public static final int bottom_dot = 0x7f03009e;
  public static final int bottom_radio = 0x7f03009f;
  /**
   * Takes 0x00a0 ahead of every chatting_ name because after chat the underscore comes before t.
   */
  public static final int chat_menu_item = 0x7f0300a0;
  /**
   * The chatting_item_ group runs from 0x00a1 to 0x00b8, 24 ids: five common_ entries, nine from_
   * entries, one system entry and nine to_ entries, ordered by the word after chatting_item_.
   */
  public static final int chatting_item_common_avatar_from = 0x7f0300a1;
  public static final int chatting_item_common_avatar_to = 0x7f0300a2;
  public static final int chatting_item_common_failure = 0x7f0300a3;
  public static final int chatting_item_common_name = 0x7f0300a4;
  public static final int chatting_item_common_time = 0x7f0300a5;
  /**
   * Each from_ name and the to_ name with the same ending sit exactly 10 ids apart, because nine
   * from_ entries plus the single system entry lie between them. For example from_text is 0x00ac
   * and to_text is 0x00b6, and 0xac + 10 = 0xb6; that gap holds only while the entries between
   * them stay as listed.
   */
  public static final int chatting_item_from_card = 0x7f0300a6;
  public static final int chatting_item_from_feed = 0x7f0300a7;
  public static final int chatting_item_from_location = 0x7f0300a8;
  public static final int chatting_item_from_news = 0x7f0300a9;
  public static final int chatting_item_from_operatecard = 0x7f0300aa;
  public static final int chatting_item_from_picture = 0x7f0300ab;
  public static final int chatting_item_from_text = 0x7f0300ac;
  public static final int chatting_item_from_video = 0x7f0300ad;
  public static final int chatting_item_from_voice = 0x7f0300ae;
  /**
   * system falls between from_ and to_ because s lies between f and t, which leaves one id between
   * the last from_ entry at 0x00ae and the first to_ entry at 0x00b0.
   */
  public static final int chatting_item_system = 0x7f0300af;
  public static final int chatting_item_to_card = 0x7f0300b0;
  public static final int chatting_item_to_feed = 0x7f0300b1;
  public static final int chatting_item_to_location = 0x7f0300b2;
  public static final int chatting_item_to_news = 0x7f0300b3;
  public static final int chatting_item_to_operatecard = 0x7f0300b4;
  public static final int chatting_item_to_picture = 0x7f0300b5;
  public static final int chatting_item_to_text = 0x7f0300b6;
  public static final int chatting_item_to_video = 0x7f0300b7;
  public static final int chatting_item_to_voice = 0x7f0300b8;
  /**
   * The four choose_ names take 0x00b9 to 0x00bc; after ch the letter o comes after a, so they
   * follow all the chat names.
   */
  public static final int choose_limit_dialog = 0x7f0300b9;
  public static final int choose_list_dialog = 0x7f0300ba;
  public static final int choose_style_dialog = 0x7f0300bb;
  public static final int choose_textsize_dialog = 0x7f0300bc;
  /**
   * The circle_item_ group holds 59 ids from 0x00bd to 0x00f7, since 0xf7 - 0xbd + 1 = 59.
   */
  public static final int circle_item_bottom = 0x7f0300bd;
  public static final int circle_item_detail_news_content = 0x7f0300be;
  public static final int circle_item_detail_video_content = 0x7f0300bf;
  public static final int circle_item_news = 0x7f0300c0;
  public static final int circle_item_news_content = 0x7f0300c1;
  /**
   * The bare name takes 0x00c2 and the numbered names 1 through 9 follow it directly, so each
   * numbered id is 0x00c2 plus its digit; for example picture5 is 0xc2 + 5 = 0xc7.
   */
  public static final int circle_item_picture = 0x7f0300c2;
  public static final int circle_item_picture1 = 0x7f0300c3;
  public static final int circle_item_picture2 = 0x7f0300c4;
  public static final int circle_item_picture3 = 0x7f0300c5;
  public static final int circle_item_picture4 = 0x7f0300c6;
  public static final int circle_item_picture5 = 0x7f0300c7;
  public static final int circle_item_picture6 = 0x7f0300c8;
  public static final int circle_item_picture7 = 0x7f0300c9;
  public static final int circle_item_picture8 = 0x7f0300ca;
  public static final int circle_item_picture9 = 0x7f0300cb;
  /**
   * Sorts after picture9 because the underscore (0x5F) comes after the digit 9 (0x39). Its
   * numbered forms again add their digit to this id, so content3 is 0xcc + 3 = 0xcf.
   */
  public static final int circle_item_picture_content = 0x7f0300cc;
  public static final int circle_item_picture_content1 = 0x7f0300cd;
  public static final int circle_item_picture_content2 = 0x7f0300ce;
  public static final int circle_item_picture_content3 = 0x7f0300cf;
  public static final int circle_item_picture_content4 = 0x7f0300d0;
  public static final int circle_item_picture_content5 = 0x7f0300d1;
  public static final int circle_item_picture_content6 = 0x7f0300d2;
  public static final int circle_item_picture_content7 = 0x7f0300d3;
  public static final int circle_item_picture_content8 = 0x7f0300d4;
  public static final int circle_item_picture_content9 = 0x7f0300d5;
  public static final int circle_item_repost = 0x7f0300d6;
  public static final int circle_item_repost_content = 0x7f0300d7;
  public static final int circle_item_repost_news = 0x7f0300d8;
  /**
   * No bare repost_picture entry exists, so the numbered ids start right after repost_news:
   * repost_picture N is 0x00d8 + N, e.g. 1 gives 0xd9 and 9 gives 0xe1.
   */
  public static final int circle_item_repost_picture1 = 0x7f0300d9;
  public static final int circle_item_repost_picture2 = 0x7f0300da;
  public static final int circle_item_repost_picture3 = 0x7f0300db;
  public static final int circle_item_repost_picture4 = 0x7f0300dc;
  public static final int circle_item_repost_picture5 = 0x7f0300dd;
  public static final int circle_item_repost_picture6 = 0x7f0300de;
  public static final int circle_item_repost_picture7 = 0x7f0300df;
  public static final int circle_item_repost_picture8 = 0x7f0300e0;
  public static final int circle_item_repost_picture9 = 0x7f0300e1;
  /**
   * The numbered content forms continue from the last numbered picture id, giving 0x00e1 + N, e.g.
   * content1 is 0xe2 and content9 is 0xea.
   */
  public static final int circle_item_repost_picture_content1 = 0x7f0300e2;
  public static final int circle_item_repost_picture_content2 = 0x7f0300e3;
  public static final int circle_item_repost_picture_content3 = 0x7f0300e4;
  public static final int circle_item_repost_picture_content4 = 0x7f0300e5;
  public static final int circle_item_repost_picture_content5 = 0x7f0300e6;
  public static final int circle_item_repost_picture_content6 = 0x7f0300e7;
  public static final int circle_item_repost_picture_content7 = 0x7f0300e8;
  public static final int circle_item_repost_picture_content8 = 0x7f0300e9;
  public static final int circle_item_repost_picture_content9 = 0x7f0300ea;
  public static final int circle_item_repost_text = 0x7f0300eb;
  public static final int circle_item_repost_text_content = 0x7f0300ec;
  /**
   * Comes straight after its prefix repost_text_content at 0x00ec, so the shorter name keeps the
   * smaller id.
   */
  public static final int circle_item_repost_text_content_no_padding = 0x7f0300ed;
  public static final int circle_item_repost_video = 0x7f0300ee;
  public static final int circle_item_text = 0x7f0300ef;
  public static final int circle_item_text_content = 0x7f0300f0;
  public static final int circle_item_text_content_detail = 0x7f0300f1;
  public static final int circle_item_text_content_no_padding = 0x7f0300f2;
  public static final int circle_item_top = 0x7f0300f3;
  /**
   * unknown at 0x00f4 and unknown_top at 0x00f5 follow top at 0x00f3 because t precedes u.
   */
  public static final int circle_item_unknown = 0x7f0300f4;
  public static final int circle_item_unknown_top = 0x7f0300f5;
  public static final int circle_item_video = 0x7f0300f6;
  public static final int circle_item_video_content = 0x7f0300f7;
  /**
   * The club_ names begin here; four entries fill 0x00f8 to 0x00fb, ordered by the word after
   * club_.
   */
  public static final int club_manager_foot = 0x7f0300f8;
  public static final int club_manager_item = 0x7f0300f9;
  public static final int club_member_for_chat_item = 0x7f0300fa;
  public static final int club_member_item = 0x7f0300fb;
  public static final int collapsible_textview = 0x7f0300fc;
  public static final int collect_article = 0x7f0300fd;
  public static final int collect_video = 0x7f0300fe;
  public static final int collect_voice = 0x7f0300ff;
  /**
   * Index 256: the lower half passes 0x00ff and carries into 0x0100. From here on ids also differ
   * in the third hex digit of the lower half, still exactly one apart.
   */
  public static final int common_datetime = 0x7f030100;
  public static final int contact_search_v = 0x7f030101;
  public static final int crop_image_view = 0x7f030102;
  public static final int custom_dialog_choose_existing_roles = 0x7f030103;
  public static final int custom_dialog_uploading_video = 0x7f030104;
  /**
   * The dialog_ group spans 0x0105 to 0x0118, 20 ids. This entry precedes dialog_aticle_share
   * because, after the shared a, c comes before t.
   */
  public static final int dialog_activity_share = 0x7f030105;
  public static final int dialog_aticle_share = 0x7f030106;
  public static final int dialog_club_add_permission = 0x7f030107;
  public static final int dialog_common_list = 0x7f030108;
  public static final int dialog_common_list_item = 0x7f030109;
  public static final int dialog_custom_view = 0x7f03010a;
  public static final int dialog_emoji_item = 0x7f03010b;
  public static final int dialog_feed_share = 0x7f03010c;
  public static final int dialog_hls_recorder_save = 0x7f03010d;
  public static final int dialog_information = 0x7f03010e;
  public static final int dialog_input = 0x7f03010f;
  public static final int dialog_leve_list = 0x7f030110;
  public static final int dialog_nearby_friends = 0x7f030111;
  public static final int dialog_progress = 0x7f030112;
  public static final int dialog_rotate_progress = 0x7f030113;
  public static final int dialog_send_sms = 0x7f030114;
  public static final int dialog_text_buttons = 0x7f030115;
  /**
   * The divider and item forms follow the plain text_buttons name at 0x0115 and order between
   * themselves by d before i.
   */
  public static final int dialog_text_buttons_divider = 0x7f030116;
  public static final int dialog_text_buttons_item = 0x7f030117;
  public static final int dialog_webview = 0x7f030118;
  /**
   * Follows the dialog_ group because after di the letter v comes after a.
   */
  public static final int divider = 0x7f030119;
  public static final int dynamic_pop = 0x7f03011a;
  public static final int emojicon_item = 0x7f03011b;
  public static final int expression_gridview = 0x7f03011c;
  public static final int feed_msg_head_view = 0x7f03011d;
  public static final int footer_sliding_menu_left = 0x7f03011e;
  public static final int footer_sliding_menu_left2 = 0x7f03011f;
  /**
   * The fragment_ group spans 0x0120 to 0x013e, 31 ids.
   */
  public static final int fragment_activities = 0x7f030120;
  /**
   * Follows fragment_activities because activiti and activity first differ at i before y.
   */
  public static final int fragment_activity_info = 0x7f030121;
  public static final int fragment_articecomment = 0x7f030122;
  public static final int fragment_articeinfo = 0x7f030123;
  public static final int fragment_contact = 0x7f030124;
  public static final int fragment_contacts_list = 0x7f030125;
  public static final int fragment_discovery = 0x7f030126;
  public static final int fragment_dynamic = 0x7f030127;
  public static final int fragment_emojiconpage = 0x7f030128;
  /**
   * Follows emojiconpage because p precedes s, and emptyhot comes next because at the third letter
   * o precedes p.
   */
  public static final int fragment_emojicons = 0x7f030129;
  public static final int fragment_emptyhot = 0x7f03012a;
  public static final int fragment_firmmain = 0x7f03012b;
  public static final int fragment_grid = 0x7f03012c;
  public static final int fragment_hof = 0x7f03012d;
  public static final int fragment_hotcomment = 0x7f03012e;
  public static final int fragment_image_pager = 0x7f03012f;
  public static final int fragment_information = 0x7f030130;
  public static final int fragment_interesting_circles = 0x7f030131;
  public static final int fragment_latest_info = 0x7f030132;
  public static final int fragment_live_video = 0x7f030133;
  public static final int fragment_live_video_com = 0x7f030134;
  public static final int fragment_location_info = 0x7f030135;
  public static final int fragment_me = 0x7f030136;
  public static final int fragment_me_2nd = 0x7f030137;
  public static final int fragment_me_3nd = 0x7f030138;
  /**
   * Follows me_2nd and me_3nd because after me the underscore comes before s.
   */
  public static final int fragment_message = 0x7f030139;
  public static final int fragment_news_info = 0x7f03013a;
  public static final int fragment_other = 0x7f03013b;
  public static final int fragment_rank = 0x7f03013c;
  public static final int fragment_runrecord = 0x7f03013d;
  public static final int fragment_videocomment = 0x7f03013e;
  public static final int gridpasswordview = 0x7f03013f;
  /**
   * Follows gridpasswordview because after grid the letter p comes before v.
   */
  public static final int gridview_circle_publish = 0x7f030140;
  public static final int guide_item = 0x7f030141;
  public static final int head_choose_conversation = 0x7f030142;
  public static final int head_ranking_view = 0x7f030143;
  /**
   * The head_ names sort before every header_ name because after head the underscore (0x5F) comes
   * before e (0x65).
   */
  public static final int header_at_members_search = 0x7f030144;
  public static final int header_club = 0x7f030145;
  public static final int header_contacts_list = 0x7f030146;
  public static final int header_followers_search = 0x7f030147;
  public static final int header_personal_task = 0x7f030148;
  public static final int include_select_time = 0x7f030149;
  public static final int include_user_label = 0x7f03014a;
  public static final int invite_dialog_layout = 0x7f03014b;
  /**
   * The item_ group spans 0x014c to 0x01aa, 95 ids, since 0x1aa - 0x14c + 1 = 95.
   */
  public static final int item_activities = 0x7f03014c;
  public static final int item_activity_info = 0x7f03014d;
  public static final int item_activity_member = 0x7f03014e;
  public static final int item_activity_v2 = 0x7f03014f;
  public static final int item_add_contact = 0x7f030150;
  public static final int item_article_comment = 0x7f030151;
  public static final int item_buy_role = 0x7f030152;
  public static final int item_child_filter = 0x7f030153;
  public static final int item_choose_contacts = 0x7f030154;
  public static final int item_choose_existing_roles = 0x7f030155;
  public static final int item_choose_interest = 0x7f030156;
  public static final int item_choose_interest_child = 0x7f030157;
  public static final int item_circle_feed_cheer_list = 0x7f030158;
  public static final int item_circle_feed_comment_list = 0x7f030159;
  public static final int item_circle_publish = 0x7f03015a;
  public static final int item_collect = 0x7f03015b;
  public static final int item_contact = 0x7f03015c;
  public static final int item_event = 0x7f03015d;
  public static final int item_event_filter = 0x7f03015e;
  public static final int item_expression_grid = 0x7f03015f;
  public static final int item_expression_viewpager = 0x7f030160;
  public static final int item_fans = 0x7f030161;
  public static final int item_feed_notify = 0x7f030162;
  public static final int item_flip_comment = 0x7f030163;
  public static final int item_flip_digit = 0x7f030164;
  public static final int item_grade = 0x7f030165;
  public static final int item_group_chat_member_list = 0x7f030166;
  public static final int item_group_list = 0x7f030167;
  public static final int item_group_member = 0x7f030168;
  public static final int item_group_setting_avatar = 0x7f030169;
  public static final int item_history_account = 0x7f03016a;
  public static final int item_hls_upload = 0x7f03016b;
  public static final int item_hof_type = 0x7f03016c;
  public static final int item_hot_fragment = 0x7f03016d;
  public static final int item_image_folder = 0x7f03016e;
  public static final int item_image_picker = 0x7f03016f;
  public static final int item_image_picker2 = 0x7f030170;
  public static final int item_interest = 0x7f030171;
  public static final int item_interest2 = 0x7f030172;
  public static final int item_joined_world_list = 0x7f030173;
  public static final int item_latest_info = 0x7f030174;
  public static final int item_list_dialog = 0x7f030175;
  public static final int item_live_video = 0x7f030176;
  /**
   * item_me takes 0x0177 and item_me2 to item_me5 take 0x0178 to 0x017b, so form N sits at 0x0177
   * + N - 1, e.g. 5 gives 0x017b. The item_msg_ names follow because e comes before s.
   */
  public static final int item_me = 0x7f030177;
  public static final int item_me2 = 0x7f030178;
  public static final int item_me3 = 0x7f030179;
  public static final int item_me4 = 0x7f03017a;
  public static final int item_me5 = 0x7f03017b;
  public static final int item_msg_conversation_list = 0x7f03017c;
  public static final int item_msg_hls_upload = 0x7f03017d;
  public static final int item_msg_search_list = 0x7f03017e;
  public static final int item_my_article_comment = 0x7f03017f;
  public static final int item_my_club = 0x7f030180;
  public static final int item_my_feed_comment = 0x7f030181;
  public static final int item_my_photo = 0x7f030182;
  public static final int item_my_topic_comment = 0x7f030183;
  public static final int item_my_video = 0x7f030184;
  public static final int item_nearby_clubs = 0x7f030185;
  public static final int item_nearby_friend = 0x7f030186;
  public static final int item_nearby_msgbird = 0x7f030187;
  /**
   * Follows the item_nearby_ names because at the third letter w comes after a.
   */
  public static final int item_new_friend = 0x7f030188;
  public static final int item_notlive_video = 0x7f030189;
  public static final int item_orderinfo = 0x7f03018a;
  public static final int item_personal_task = 0x7f03018b;
  public static final int item_phone_contact = 0x7f03018c;
  public static final int item_ranking = 0x7f03018d;
  public static final int item_rem_layout = 0x7f03018e;
  public static final int item_role_manage = 0x7f03018f;
  public static final int item_role_manage2 = 0x7f030190;
  /**
   * Follows role_manage2 because the digit 2 (0x32) sorts before the underscore (0x5F), so
   * digit-suffixed forms sit ahead of underscore-suffixed forms of the same base.
   */
  public static final int item_role_manage_new = 0x7f030191;
  public static final int item_role_switch_menu = 0x7f030192;
  public static final int item_role_switch_menu2 = 0x7f030193;
  public static final int item_run_record = 0x7f030194;
  public static final int item_run_record_center = 0x7f030195;
  /**
   * Takes 0x0196, ahead of run_record_date at 0x0197, because c precedes d after run_record_.
   */
  public static final int item_run_record_center_date = 0x7f030196;
  public static final int item_run_record_date = 0x7f030197;
  public static final int item_take_notes = 0x7f030198;
  public static final int item_test_video = 0x7f030199;
  public static final int item_togather_publish = 0x7f03019a;
  /**
   * Follows item_togather_publish because at the fourth letter a precedes e. together_filter then
   * comes before together_v2 because f precedes v.
   */
  public static final int item_together = 0x7f03019b;
  public static final int item_together_filter = 0x7f03019c;
  public static final int item_together_v2 = 0x7f03019d;
  public static final int item_topic = 0x7f03019e;
  public static final int item_topic_audio = 0x7f03019f;
  public static final int item_topic_audio_part = 0x7f0301a0;
  public static final int item_topic_image = 0x7f0301a1;
  public static final int item_topic_image_part = 0x7f0301a2;
  public static final int item_topic_text = 0x7f0301a3;
  public static final int item_topic_text_part = 0x7f0301a4;
  public static final int item_video_choose = 0x7f0301a5;
  public static final int item_video_comment = 0x7f0301a6;
  public static final int item_video_in = 0x7f0301a7;
  public static final int item_video_picker = 0x7f0301a8;
  public static final int item_video_picker2 = 0x7f0301a9;
  public static final int item_write_info = 0x7f0301aa;
  /**
   * The layout_ group spans 0x01ab to 0x01c3, 25 ids.
   */
  public static final int layout_chat_type = 0x7f0301ab;
  public static final int layout_comment = 0x7f0301ac;
  public static final int layout_contact_linearlayout = 0x7f0301ad;
  public static final int layout_contact_search = 0x7f0301ae;
  public static final int layout_custom_barcode_scanner = 0x7f0301af;
  public static final int layout_edit_emoji = 0x7f0301b0;
  public static final int layout_emotion = 0x7f0301b1;
  /**
   * Follows layout_emotion because at the third letter p comes after o.
   */
  public static final int layout_empty_list_view = 0x7f0301b2;
  public static final int layout_feed_publish_video = 0x7f0301b3;
  public static final int layout_navigationbar = 0x7f0301b4;
  public static final int layout_record_pause = 0x7f0301b5;
  public static final int layout_record_pause_head = 0x7f0301b6;
  public static final int layout_repost_feed_news = 0x7f0301b7;
  public static final int layout_repost_news = 0x7f0301b8;
  public static final int layout_repost_picture = 0x7f0301b9;
  public static final int layout_repost_picture_common = 0x7f0301ba;
  public static final int layout_repost_text = 0x7f0301bb;
  public static final int layout_repost_text_common = 0x7f0301bc;
  public static final int layout_repost_video = 0x7f0301bd;
  public static final int layout_repost_video_common = 0x7f0301be;
  public static final int layout_role_manage_interest_view = 0x7f0301bf;
  public static final int layout_role_manage_interest_view_container = 0x7f0301c0;
  public static final int layout_role_manage_interest_view_new = 0x7f0301c1;
  public static final int layout_talk = 0x7f0301c2;
  public static final int layout_video_edit_emoji = 0x7f0301c3;
  /**
   * Follows the layout_ group because at the second letter i comes after a.
   */
  public static final int list_view_head_search = 0x7f0301c4;
  public static final int loading_footer = 0x7f0301c5;
  public static final int menu_event_filter = 0x7f0301c6;
  public static final int menu_list = 0x7f0301c7;
  public static final int menu_together_filter = 0x7f0301c8;
  public static final int menu_video_manager = 0x7f0301c9;
  public static final int new_friend_dialog = 0x7f0301ca;
  public static final int progress = 0x7f0301cb;
  public static final int pull_to_refresh_header_horizontal = 0x7f0301cc;
  public static final int pull_to_refresh_header_vertical = 0x7f0301cd;
  public static final int rem_list_dialog = 0x7f0301ce;
  public static final int roles_list = 0x7f0301cf;
  /**
   * Follows roles_list because at the third letter w comes after l.
   */
  public static final int row_expression = 0x7f0301d0;
  public static final int run_record_title = 0x7f0301d1;
  public static final int search_view = 0x7f0301d2;
  public static final int section_choose_interest = 0x7f0301d3;
  public static final int section_list_contact = 0x7f0301d4;
  public static final int section_list_item = 0x7f0301d5;
  public static final int section_personal_task = 0x7f0301d6;
  public static final int sliding_menu_left = 0x7f0301d7;
  public static final int sliding_menu_left_frame = 0x7f0301d8;
  /**
   * Follows both sliding_menu_left names because after sliding the underscore (0x5F) comes before
   * m (0x6D).
   */
  public static final int slidingmenumain = 0x7f0301d9;
  public static final int tab_hall = 0x7f0301da;
  public static final int tab_info_title_layout = 0x7f0301db;
  public static final int tab_title_layout = 0x7f0301dc;
  public static final int textview = 0x7f0301dd;
  public static final int upload_notification = 0x7f0301de;
  public static final int video_dialog_view = 0x7f0301df;
  public static final int video_document_item = 0x7f0301e0;
  public static final int video_progress = 0x7f0301e1;
  public static final int wheel_item = 0x7f0301e2;
  public static final int xlistview_footer = 0x7f0301e3;
  public static final int xlistview_header = 0x7f0301e4;
  /**
   * The two zxing_ names close the table at 0x01e5 and 0x01e6, ordered by b before c.
   */
  public static final int zxing_barcode_scanner = 0x7f0301e5;
  /**
   * Highest id in the class, at index 486. The 487 entries from 0x7f030000 to here rise one apart
   * in strict order, so no two names share an id.
   */
  public static final int zxing_capture = 0x7f0301e6;
}

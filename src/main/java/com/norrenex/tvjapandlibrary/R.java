package com.norrenex.tvjapandlibrary;

public final class R {
    private R() {}

    public static final class anim {
        public static final int slide_down = 0x7f020024;
        public static final int slide_in = 0x7f020025;
        public static final int slide_out = 0x7f020026;
        public static final int slide_up = 0x7f020027;

        private anim() {}
    }

    public static final class array {
        public static final int cast_expanded_controller_control_buttons = 0x7f030000;

        private array() {}
    }

    public static final class color {
        public static final int black = 0x7f060021;
        public static final int episode_overlay = 0x7f060079;
        public static final int navigation_divider_color = 0x7f06026a;
        public static final int purple_200 = 0x7f060276;
        public static final int purple_500 = 0x7f060277;
        public static final int purple_700 = 0x7f060278;
        public static final int teal_200 = 0x7f060286;
        public static final int teal_700 = 0x7f060287;
        public static final int theme_black = 0x7f06028b;
        public static final int theme_red = 0x7f06028c;
        public static final int white = 0x7f06028f;

        private color() {}
    }

    public static final class dimen {
        public static final int app_margin_1 = 0x7f070052;
        public static final int app_margin_2 = 0x7f070053;
        public static final int app_margin_3 = 0x7f070054;
        public static final int app_margin_4 = 0x7f070055;
        public static final int app_margin_5 = 0x7f070056;
        public static final int small_text = 0x7f070274;
        public static final int standard_margin = 0x7f07027c;

        private dimen() {}
    }

    public static final class drawable {
        public static final int bg_home = 0x7f080057;
        public static final int bg_my_list_item = 0x7f080058;
        public static final int bg_text_free = 0x7f080059;
        public static final int continue_watch_progress_bar = 0x7f0800af;
        public static final int cursor_drawable = 0x7f0800b0;
        public static final int edit_text_bg = 0x7f0800b6;
        public static final int ic_account = 0x7f0800b9;
        public static final int ic_add = 0x7f0800ba;
        public static final int ic_arrow_back = 0x7f0800bb;
        public static final int ic_baseline_close_24 = 0x7f0800be;
        public static final int ic_baseline_pause_circle_outline_24 = 0x7f0800bf;
        public static final int ic_baseline_slow_motion_video_24 = 0x7f0800c0;
        public static final int ic_check = 0x7f0800c1;
        public static final int ic_closed_caption = 0x7f0800c4;
        public static final int ic_closed_caption_off = 0x7f0800c5;
        public static final int ic_empty_search = 0x7f0800c8;
        public static final int ic_eye = 0x7f0800c9;
        public static final int ic_eye_lock = 0x7f0800ca;
        public static final int ic_forward = 0x7f0800cb;
        public static final int ic_highlight_off = 0x7f0800ec;
        public static final int ic_home = 0x7f0800ed;
        public static final int ic_info = 0x7f0800ee;
        public static final int ic_location = 0x7f0800f0;
        public static final int ic_lock = 0x7f0800f1;
        public static final int ic_logo = 0x7f0800f2;
        public static final int ic_logo_ja = 0x7f0800f3;
        public static final int ic_logo_small = 0x7f0800f4;
        public static final int ic_logo_small_ja = 0x7f0800f5;
        public static final int ic_menu = 0x7f0800ff;
        public static final int ic_placeholder_episode = 0x7f080185;
        public static final int ic_placeholder_poster = 0x7f080186;
        public static final int ic_placeholder_search = 0x7f080187;
        public static final int ic_placeholder_thumbnail = 0x7f080188;
        public static final int ic_play = 0x7f080189;
        public static final int ic_price_ca = 0x7f08018a;
        public static final int ic_price_usa = 0x7f08018b;
        public static final int ic_rewind = 0x7f08018c;
        public static final int ic_right = 0x7f08018d;
        public static final int ic_search = 0x7f08018e;
        public static final int ic_settings = 0x7f08018f;
        public static final int ic_splash_logo = 0x7f080190;
        public static final int ic_trailer = 0x7f080194;
        public static final int ic_verified = 0x7f080196;
        public static final int nav_bar_selector = 0x7f0801d8;
        public static final int nav_menu_divider = 0x7f0801d9;
        public static final int player_progressbar_bg = 0x7f0801e7;
        public static final int progress_thumb = 0x7f0801e8;

        private drawable() {}
    }

    public static final class font {
        public static final int noto_sans_black = 0x7f090000;
        public static final int noto_sans_bold = 0x7f090001;
        public static final int noto_sans_light = 0x7f090002;
        public static final int noto_sans_medium = 0x7f090003;
        public static final int noto_sans_regular = 0x7f090004;
        public static final int noto_sans_thin = 0x7f090005;

        private font() {}
    }

    public static final class id {
        public static final int accountFragment = 0x7f0a0030;
        public static final int action_emailVerificationFragment_to_subscribeFragment = 0x7f0a003f;
        public static final int action_loginFragment_to_emailVerificationFragment = 0x7f0a0041;
        public static final int action_loginFragment_to_forgotPasswordFragment = 0x7f0a0042;
        public static final int action_loginFragment_to_signUpFragment = 0x7f0a0043;
        public static final int action_loginFragment_to_subscribeFragment = 0x7f0a0044;
        public static final int action_loginSignUpFragment_to_loginFragment = 0x7f0a0045;
        public static final int action_loginSignUpFragment_to_signUpFragment = 0x7f0a0046;
        public static final int action_mainFragment_to_accountFragment = 0x7f0a0047;
        public static final int action_mainFragment_to_emailVerificationFragment = 0x7f0a0048;
        public static final int action_mainFragment_to_loginFragment = 0x7f0a0049;
        public static final int action_mainFragment_to_loginSignUpFragment = 0x7f0a004a;
        public static final int action_mainFragment_to_playerFragment = 0x7f0a004b;
        public static final int action_mainFragment_to_programDetailFragment = 0x7f0a004c;
        public static final int action_mainFragment_to_settingsFragment = 0x7f0a004d;
        public static final int action_mainFragment_to_subCategoryFragment = 0x7f0a004e;
        public static final int action_mainFragment_to_subscribeFragment = 0x7f0a004f;
        public static final int action_programDetailFragment_to_loginSignUpFragment = 0x7f0a0055;
        public static final int action_programDetailFragment_to_playerFragment = 0x7f0a0056;
        public static final int action_programDetailFragment_to_subscribeFragment = 0x7f0a0057;
        public static final int action_settingsFragment_to_accountFragment = 0x7f0a0058;
        public static final int action_settingsFragment_to_billingInfoFragment = 0x7f0a0059;
        public static final int action_settingsFragment_to_videoOptionFragment = 0x7f0a005a;
        public static final int action_signUpFragment_to_emailVerificationFragment = 0x7f0a005b;
        public static final int action_subCategoryFragment_to_playerFragment = 0x7f0a005c;
        public static final int action_subCategoryFragment_to_programDetailFragment = 0x7f0a005d;
        public static final int action_subCategoryFragment_to_subscribeFragment = 0x7f0a005e;
        public static final int alertCard = 0x7f0a006c;
        public static final int app_nav_graph = 0x7f0a0077;
        public static final int app_nav_host_frag = 0x7f0a0078;
        public static final int autoPlaySwitch = 0x7f0a0081;
        public static final int billingInfoFragment = 0x7f0a0089;
        public static final int bottomNavView = 0x7f0a008d;
        public static final int bottom_nav_graph = 0x7f0a008e;
        public static final int bottom_nav_host = 0x7f0a008f;
        public static final int btnCreateAccount = 0x7f0a0094;
        public static final int btnEmailMe = 0x7f0a0095;
        public static final int btnLay = 0x7f0a0096;
        public static final int btnOk = 0x7f0a0097;
        public static final int btnResendEmail = 0x7f0a0098;
        public static final int btnRetry = 0x7f0a0099;
        public static final int btnSignIn = 0x7f0a009a;
        public static final int btnSignOut = 0x7f0a009b;
        public static final int btnSignUp = 0x7f0a009c;
        public static final int btnSignUpNow = 0x7f0a009d;
        public static final int btnSubscribe = 0x7f0a009e;
        public static final int btnSwitchLanguage = 0x7f0a009f;
        public static final int cardView = 0x7f0a00ab;
        public static final int castButton = 0x7f0a00ad;
        public static final int castMiniController = 0x7f0a00ae;
        public static final int cellularStreamSwitch = 0x7f0a00bd;
        public static final int checkbox = 0x7f0a00c6;
        public static final int clControlsLayout = 0x7f0a00cf;
        public static final int clErrorLay = 0x7f0a00d0;
        public static final int clHeaderLay = 0x7f0a00d1;
        public static final int clMainLay = 0x7f0a00d2;
        public static final int clMenu = 0x7f0a00d3;
        public static final int clNextEpisodeLay = 0x7f0a00d4;
        public static final int clSearchLay = 0x7f0a00d5;
        public static final int clUserLay = 0x7f0a00d6;
        public static final int controlsHolder = 0x7f0a00e8;
        public static final int cvPlaybackRate = 0x7f0a00f0;
        public static final int divider = 0x7f0a0108;
        public static final int divider1 = 0x7f0a0109;
        public static final int divider2 = 0x7f0a010a;
        public static final int divider3 = 0x7f0a010b;
        public static final int drawer = 0x7f0a0114;
        public static final int emailVerificationFragment = 0x7f0a0120;
        public static final int errorLay = 0x7f0a0128;
        public static final int etConfirmPassword = 0x7f0a0129;
        public static final int etEmail = 0x7f0a012a;
        public static final int etFirstName = 0x7f0a012b;
        public static final int etLastName = 0x7f0a012c;
        public static final int etPassword = 0x7f0a012d;
        public static final int etSearch = 0x7f0a012e;
        public static final int etZipCode = 0x7f0a012f;
        public static final int forgotPasswordFragment = 0x7f0a0142;
        public static final int guideline = 0x7f0a014f;
        public static final int home = 0x7f0a0152;
        public static final int imgArrow = 0x7f0a015e;
        public static final int imgBack = 0x7f0a015f;
        public static final int imgCaptions = 0x7f0a0160;
        public static final int imgCard = 0x7f0a0161;
        public static final int imgClose = 0x7f0a0162;
        public static final int imgConfirmPasswordToggle = 0x7f0a0163;
        public static final int imgContinueWatch = 0x7f0a0164;
        public static final int imgDelete = 0x7f0a0165;
        public static final int imgEmptySearch = 0x7f0a0166;
        public static final int imgEpisodeThumbnail = 0x7f0a0167;
        public static final int imgErrorClose = 0x7f0a0168;
        public static final int imgFeatureItem = 0x7f0a0169;
        public static final int imgForward = 0x7f0a016a;
        public static final int imgList = 0x7f0a016b;
        public static final int imgLocation = 0x7f0a016c;
        public static final int imgLogo = 0x7f0a016d;
        public static final int imgMonogram = 0x7f0a016e;
        public static final int imgNextClose = 0x7f0a016f;
        public static final int imgNextEpisodeThumbnail = 0x7f0a0170;
        public static final int imgNonCategory = 0x7f0a0171;
        public static final int imgOverlay = 0x7f0a0172;
        public static final int imgPlay = 0x7f0a0173;
        public static final int imgPlay1 = 0x7f0a0174;
        public static final int imgPoster = 0x7f0a0175;
        public static final int imgPrice = 0x7f0a0176;
        public static final int imgProgramThumbnail = 0x7f0a0177;
        public static final int imgRewind = 0x7f0a0178;
        public static final int imgSettings = 0x7f0a0179;
        public static final int imgSlowMo = 0x7f0a017a;
        public static final int imgThumbnail = 0x7f0a017b;
        public static final int imgToggle = 0x7f0a017c;
        public static final int imgTrailer = 0x7f0a017d;
        public static final int imgVerification = 0x7f0a017e;
        public static final int indicator = 0x7f0a0181;
        public static final int llEmptySearch = 0x7f0a0198;
        public static final int llTermsAndPolicy = 0x7f0a0199;
        public static final int loader = 0x7f0a019a;
        public static final int loaderLay = 0x7f0a019b;
        public static final int loginFragment = 0x7f0a019e;
        public static final int loginSignUpFragment = 0x7f0a019f;
        public static final int mainFragment = 0x7f0a01a1;
        public static final int media_route_menu_item = 0x7f0a01bc;
        public static final int navHeader = 0x7f0a0215;
        public static final int nestedScrollView = 0x7f0a021f;
        public static final int overlay = 0x7f0a0230;
        public static final int playerFragment = 0x7f0a0241;
        public static final int profile = 0x7f0a0244;
        public static final int programDetailFragment = 0x7f0a0245;
        public static final int progressBar = 0x7f0a0246;
        public static final int rootLay = 0x7f0a0254;
        public static final int rvFeatureItem = 0x7f0a0258;
        public static final int rvHome = 0x7f0a0259;
        public static final int rvMenu = 0x7f0a025a;
        public static final int rvPlaybackRate = 0x7f0a025b;
        public static final int rvPoster = 0x7f0a025c;
        public static final int rvProfile = 0x7f0a025d;
        public static final int rvProgramDetail = 0x7f0a025e;
        public static final int rvSearch = 0x7f0a025f;
        public static final int rvSeasons = 0x7f0a0260;
        public static final int rvSettings = 0x7f0a0261;
        public static final int rvSubCategory = 0x7f0a0262;
        public static final int search = 0x7f0a026d;
        public static final int seasonSelector = 0x7f0a0278;
        public static final int seekBar = 0x7f0a0279;
        public static final int settingsFragment = 0x7f0a027f;
        public static final int signUpFragment = 0x7f0a0286;
        public static final int subCategoryFragment = 0x7f0a02ab;
        public static final int subscribeFragment = 0x7f0a02ae;
        public static final int valsaFen = 0x7f0a02d6;
        public static final int toolbar = 0x7f0a02e2;
        public static final int toolbarLay = 0x7f0a02e3;
        public static final int tvAccountDetails = 0x7f0a02f1;
        public static final int tvAlertMessage = 0x7f0a02f2;
        public static final int tvAutoPlay = 0x7f0a02f3;
        public static final int tvAvailablePlan = 0x7f0a02f4;
        public static final int tvCancelMsg = 0x7f0a02f5;
        public static final int tvCancelSubscription = 0x7f0a02f6;
        public static final int tvCast = 0x7f0a02f7;
        public static final int tvCategory = 0x7f0a02f8;
        public static final int tvCellularWarning = 0x7f0a02f9;
        public static final int tvClearAll = 0x7f0a02fa;
        public static final int tvContinueWatching = 0x7f0a02fb;
        public static final int tvCurrentPlan = 0x7f0a02fc;
        public static final int tvCurrentPlanValue = 0x7f0a02fd;
        public static final int tvCurrentTime = 0x7f0a02fe;
        public static final int tvDate = 0x7f0a02ff;
        public static final int tvDirectors = 0x7f0a0300;
        public static final int tvDone = 0x7f0a0301;
        public static final int tvDuration = 0x7f0a0302;
        public static final int tvEdit = 0x7f0a0303;
        public static final int tvEmail = 0x7f0a0304;
        public static final int tvEmailHeader = 0x7f0a0305;
        public static final int tvEndDate = 0x7f0a0306;
        public static final int tvEnglishCC = 0x7f0a0307;
        public static final int tvEnglishSubtitled = 0x7f0a0308;
        public static final int tvEpisodeDesc = 0x7f0a0309;
        public static final int tvEpisodeDuration = 0x7f0a030a;
        public static final int tvEpisodeTitle = 0x7f0a030b;
        public static final int tvError = 0x7f0a030c;
        public static final int tvFirstName = 0x7f0a030d;
        public static final int tvFirstNameHeader = 0x7f0a030e;
        public static final int tvForgotPassword = 0x7f0a030f;
        public static final int tvForgotPasswordMsg = 0x7f0a0310;
        public static final int tvForgotPasswordTitle = 0x7f0a0311;
        public static final int tvFree = 0x7f0a0312;
        public static final int tvInfo = 0x7f0a0313;
        public static final int tvLastName = 0x7f0a0314;
        public static final int tvLastNameHeader = 0x7f0a0315;
        public static final int tvLoginMsg = 0x7f0a0316;
        public static final int tvMenu = 0x7f0a0317;
        public static final int tvMyList = 0x7f0a0318;
        public static final int tvNextBilling = 0x7f0a0319;
        public static final int tvNextBillingValue = 0x7f0a031a;
        public static final int tvNextEpisode = 0x7f0a031b;
        public static final int tvNextEpisodeTitle = 0x7f0a031c;
        public static final int tvNoItemsFound = 0x7f0a031d;
        public static final int tvPersonalInfo = 0x7f0a031e;
        public static final int tvPlaybackRate = 0x7f0a031f;
        public static final int tvPrice = 0x7f0a0320;
        public static final int tvPriceValue = 0x7f0a0321;
        public static final int tvProgramDescription = 0x7f0a0322;
        public static final int tvProgramTitle = 0x7f0a0323;
        public static final int tvSeasonName = 0x7f0a0324;
        public static final int tvSeasons = 0x7f0a0325;
        public static final int tvSettingsItem = 0x7f0a0326;
        public static final int tvSignInTitle = 0x7f0a0327;
        public static final int tvSignUpMsg = 0x7f0a0328;
        public static final int tvSignUpTitle = 0x7f0a0329;
        public static final int tvSignedInAs = 0x7f0a032a;
        public static final int tvStatus = 0x7f0a032b;
        public static final int tvStatusValue = 0x7f0a032c;
        public static final int tvStreaming = 0x7f0a032d;
        public static final int tvSubCategory = 0x7f0a032e;
        public static final int tvTermsAndPolicy = 0x7f0a032f;
        public static final int tvTitle = 0x7f0a0330;
        public static final int tvUserEmail = 0x7f0a0331;
        public static final int tvUserName = 0x7f0a0332;
        public static final int tvVerification = 0x7f0a0333;
        public static final int tvVerifyEmail = 0x7f0a0334;
        public static final int tvVersion = 0x7f0a0335;
        public static final int tvWifiStream = 0x7f0a0336;
        public static final int tvYear = 0x7f0a0337;
        public static final int videoOptionFragment = 0x7f0a033e;
        public static final int wifiStreamSwitch = 0x7f0a0349;

        private id() {}
    }

    public static final class layout {
        public static final int activity_error = 0x7f0d001c;
        public static final int activity_main = 0x7f0d001d;
        public static final int fragment_account = 0x7f0d0036;
        public static final int fragment_billing_info = 0x7f0d0037;
        public static final int fragment_email_verification = 0x7f0d0038;
        public static final int fragment_forgot_password = 0x7f0d0039;
        public static final int fragment_home = 0x7f0d003a;
        public static final int fragment_login = 0x7f0d003b;
        public static final int fragment_login_sign_up = 0x7f0d003c;
        public static final int fragment_main = 0x7f0d003d;
        public static final int fragment_player = 0x7f0d003e;
        public static final int fragment_profile = 0x7f0d003f;
        public static final int fragment_program_detail = 0x7f0d0040;
        public static final int fragment_search = 0x7f0d0041;
        public static final int fragment_settings = 0x7f0d0042;
        public static final int fragment_sign_up = 0x7f0d0043;
        public static final int fragment_sub_category = 0x7f0d0044;
        public static final int fragment_subscribe = 0x7f0d0045;
        public static final int fragment_video_option = 0x7f0d0046;
        public static final int layout_category_program = 0x7f0d0047;
        public static final int layout_category_program_item = 0x7f0d0048;
        public static final int layout_continue_watch_item = 0x7f0d0049;
        public static final int layout_episode_item = 0x7f0d004a;
        public static final int layout_error = 0x7f0d004b;
        public static final int layout_feature_item = 0x7f0d004c;
        public static final int layout_feature_item_holder = 0x7f0d004d;
        public static final int layout_home_login_item = 0x7f0d004e;
        public static final int layout_home_signup_item = 0x7f0d004f;
        public static final int layout_my_list_item = 0x7f0d0050;
        public static final int layout_nav_footer = 0x7f0d0051;
        public static final int layout_nav_header = 0x7f0d0052;
        public static final int layout_nav_item = 0x7f0d0053;
        public static final int layout_non_category_item = 0x7f0d0054;
        public static final int layout_playback_rate = 0x7f0d0055;
        public static final int layout_program_detail_header = 0x7f0d0056;
        public static final int layout_season_holder = 0x7f0d0057;
        public static final int layout_season_item = 0x7f0d0058;
        public static final int layout_settings_header = 0x7f0d0059;
        public static final int layout_settings_item = 0x7f0d005a;
        public static final int layout_subcategory_header = 0x7f0d005b;
        public static final int layout_thumbnail_item = 0x7f0d005c;
        public static final int layout_toolbar = 0x7f0d005d;

        private layout() {}
    }

    public static final class menu {
        public static final int bottom_nav_items = 0x7f0e0000;
        public static final int cast_menu_item = 0x7f0e0001;

        private menu() {}
    }

    public static final class mipmap {
        public static final int ic_launcher = 0x7f0f0000;
        public static final int ic_launcher_foreground = 0x7f0f0001;
        public static final int ic_launcher_round = 0x7f0f0002;

        private mipmap() {}
    }

    public static final class navigation {
        public static final int app_nav_graph = 0x7f100000;
        public static final int bottom_nav_graph = 0x7f100001;

        private navigation() {}
    }

    public static final class string {
        public static final int account_details = 0x7f13001b;
        public static final int agree_terms = 0x7f13001c;
        public static final int all = 0x7f13001d;
        public static final int already_account_sign_in = 0x7f13001e;
        public static final int already_have_account = 0x7f13001f;
        public static final int already_purchased = 0x7f130020;
        public static final int app_name = 0x7f130022;
        public static final int auto_play = 0x7f130024;
        public static final int available_plan = 0x7f130025;
        public static final int billing_info = 0x7f130026;
        public static final int cast = 0x7f13002a;
        public static final int cellular_stream_connected = 0x7f130058;
        public static final int cellular_stream_warning = 0x7f130059;
        public static final int change_wifi_setting = 0x7f13005a;
        public static final int check_your_email = 0x7f13005e;
        public static final int clear_all = 0x7f130060;
        public static final int com_google_firebase_crashlytics_mapping_file_id = 0x7f130062;
        public static final int confirm_password = 0x7f130075;
        public static final int continue_watching = 0x7f130076;
        public static final int create_my_account = 0x7f130077;
        public static final int create_my_account_privacy_terms = 0x7f130078;
        public static final int current_plan = 0x7f130079;
        public static final int default_web_client_id = 0x7f13007a;
        public static final int directors = 0x7f13007b;
        public static final int do_not_have_account_signup = 0x7f13007c;
        public static final int done = 0x7f13007d;
        public static final int edit = 0x7f13007e;
        public static final int email = 0x7f13007f;
        public static final int email_error = 0x7f130080;
        public static final int email_me = 0x7f130081;
        public static final int email_not_registered = 0x7f130082;
        public static final int email_registered = 0x7f130083;
        public static final int email_verified = 0x7f130084;
        public static final int endDate = 0x7f130085;
        public static final int english_cc = 0x7f130086;
        public static final int english_subtitled = 0x7f130087;
        public static final int enjoy_quality_program = 0x7f130088;
        public static final int faq = 0x7f13008d;
        public static final int firebase_database_url = 0x7f13008e;
        public static final int first_name = 0x7f13008f;
        public static final int first_name_error = 0x7f130090;
        public static final int forgot_password = 0x7f130091;
        public static final int forgot_password_msg = 0x7f130092;
        public static final int forgot_password_title = 0x7f130093;
        public static final int free = 0x7f130094;
        public static final int gcm_defaultSenderId = 0x7f130095;
        public static final int google_api_key = 0x7f130096;
        public static final int google_app_id = 0x7f130097;
        public static final int google_crash_reporting_api_key = 0x7f130098;
        public static final int google_storage_bucket = 0x7f130099;
        public static final int language = 0x7f1300a1;
        public static final int last_name = 0x7f1300a2;
        public static final int last_name_error = 0x7f1300a3;
        public static final int login_error = 0x7f1300a4;
        public static final int msg_continue = 0x7f1300e1;
        public static final int msg_retry = 0x7f1300e2;
        public static final int msg_verify_email = 0x7f1300e3;
        public static final int my_account = 0x7f130108;
        public static final int my_list = 0x7f130109;
        public static final int new_to_dLibraryJapan = 0x7f13010c;
        public static final int next_billing_date = 0x7f13010d;
        public static final int next_episode = 0x7f13010e;
        public static final int no_internet = 0x7f13010f;
        public static final int no_items_found = 0x7f130110;
        public static final int password = 0x7f130112;
        public static final int password_error = 0x7f130113;
        public static final int passwords_not_matched = 0x7f130115;
        public static final int personal_information = 0x7f13011a;
        public static final int player_error = 0x7f13011b;
        public static final int postal_code = 0x7f13011c;
        public static final int postal_code_error = 0x7f13011d;
        public static final int price = 0x7f13011e;
        public static final int privacy_policy = 0x7f13011f;
        public static final int project_id = 0x7f130121;
        public static final int purchase_cancelled = 0x7f130122;
        public static final int purchase_failed = 0x7f130123;
        public static final int resend_verification_mail = 0x7f130124;
        public static final int resume = 0x7f130125;
        public static final int seasons = 0x7f130128;
        public static final int settings = 0x7f130129;
        public static final int sign_in = 0x7f13012a;
        public static final int sign_out = 0x7f13012b;
        public static final int sign_up_for_one_week = 0x7f13012c;
        public static final int signed_in_as = 0x7f13012d;
        public static final int signup = 0x7f13012e;
        public static final int signup_now = 0x7f13012f;
        public static final int something_went_wrong = 0x7f130130;
        public static final int startDate = 0x7f130131;
        public static final int status = 0x7f130132;
        public static final int stream_over_wifi = 0x7f130134;
        public static final int streaming = 0x7f130135;
        public static final int subscribe_info = 0x7f130136;
        public static final int subscribe_info_pending = 0x7f130137;
        public static final int subscription_error = 0x7f130138;
        public static final int subscription_exists = 0x7f130139;
        public static final int timeout = 0x7f13013b;
        public static final int to_cancel_subscription = 0x7f13013c;
        public static final int under_construction = 0x7f13013d;
        public static final int update = 0x7f13013e;
        public static final int update_msg = 0x7f13013f;
        public static final int use_different_email = 0x7f130140;
        public static final int validate_purchase_failed = 0x7f130141;
        public static final int verification = 0x7f130142;
        public static final int verify_error = 0x7f130143;
        public static final int video_options = 0x7f130144;
        public static final int watch_japanese_dramas = 0x7f130145;
        public static final int what_are_you_looking_for = 0x7f130146;
        public static final int year = 0x7f130147;
        public static final int zip_code = 0x7f130148;
        public static final int zip_code_error = 0x7f130149;

        private string() {}
    }

    public static final class style {
        public static final int CustomCastExpandedController = 0x7f14011a;
        public static final int MaterialButtonTheme = 0x7f140131;
        public static final int MyButtonThemeOverlay = 0x7f140132;
        public static final int Theme_App_Starting = 0x7f14021b;
        public static final int Theme_Cast = 0x7f140232;
        public static final int Theme_TVJapan = 0x7f14028a;
        public static final int ToolbarStyle = 0x7f1402f1;

        private style() {}
    }
}

package com.htc.appsharing;

public final class R {

    public static final class attr {
    }

    public static final class color {
        public static final int app_info_list_background = 2130968581;
        public static final int app_info_list_label_textcolor = 2130968582;
        public static final int background = 2130968578;
        public static final int black = 2130968577;
        public static final int bright_text_dark_focused = 2130968584;
        public static final int dark_text_bright_focused = 2130968585;
        public static final int title_bar_textcolor = 2130968579;
        public static final int title_bar_textcolor_shadow = 2130968580;
        public static final int transparent = 2130968583;
        public static final int white = 2130968576;
    }

    public static final class drawable {
        public static final int bottomround = 2130837504;
        public static final int common_app_common_panel_navbar_button_press = 2130837505;
        public static final int common_app_common_panel_navbar_button_rest = 2130837506;
        public static final int common_app_common_panel_navbar_button_selected = 2130837507;
        public static final int common_divider_items = 2130837508;
        public static final int common_list_highlight_press = 2130837509;
        public static final int common_list_highlight_selected = 2130837510;
        public static final int common_main_panel_navbar = 2130837511;
        public static final int common_titlebar_sublevel = 2130837512;
        public static final int control_panel_button = 2130837513;
        public static final int icon = 2130837514;
        public static final int launcher_share = 2130837515;
        public static final int list_selector = 2130837516;
        public static final int preview_m = 2130837517;
        public static final int preview_s = 2130837518;
        public static final int topround = 2130837519;
    }

    public static final class id {
        public static final int btnCancel = 2131230724;
        public static final int btnNext = 2131230723;
        public static final int checkbox = 2131230721;
        public static final int control_panel = 2131230726;
        public static final int empty_list_text = 2131230725;
        public static final int icon = 2131230720;
        public static final int label = 2131230722;
        public static final int title_bar = 2131230727;
    }

    public static final class layout {
        public static final int application_info_list_m = 2130903040;
        public static final int application_info_list_s = 2130903041;
        public static final int control_panel = 2130903042;
        public static final int empty_list = 2130903043;
        public static final int select_app_to_share_m = 2130903044;
        public static final int select_app_to_share_s = 2130903045;
    }

    public static final class string {
        public static final int app_name = 2131099648;
        public static final int app_recommendation = 2131099663;
        public static final int cancel = 2131099652;
        public static final int compose_msg_m = 2131099655;
        public static final int compose_msg_s = 2131099657;
        public static final int compose_title_gmail = 2131099658;
        public static final int compose_title_m = 2131099654;
        public static final int compose_title_s = 2131099656;
        public static final int htc_corp = 2131099664;
        public static final int launcher_share = 2131099659;
        public static final int loading = 2131099660;
        public static final int next = 2131099651;
        public static final int no_apps = 2131099653;
        public static final int select_app_to_share = 2131099649;
        public static final int share_via = 2131099650;
        public static final int shortening_url = 2131099661;
        public static final int shortening_url_err = 2131099662;
    }

    public static final class style {
        public static final int ListView_HtcGreen = 2131165184;
        public static final int control_panel_button = 2131165186;
        public static final int text_style_title_bar_center = 2131165185;
        public static final int theme_alert_dialog = 2131165190;
        public static final int theme_preview_m = 2131165188;
        public static final int theme_preview_s = 2131165187;
        public static final int theme_transparent = 2131165189;
    }

    public static final class dimen {
        public static final int app_info_list_checkbox_right_margin = 2131034125;
        public static final int app_info_list_divider_height = 2131034114;
        public static final int app_info_list_height = 2131034119;
        public static final int app_info_list_icon_height = 2131034121;
        public static final int app_info_list_icon_left_margin = 2131034122;
        public static final int app_info_list_icon_right_margin = 2131034123;
        public static final int app_info_list_icon_width = 2131034120;
        public static final int app_info_list_text_textSize = 2131034124;
        public static final int control_panel_button_height = 2131034128;
        public static final int control_panel_button_margin_x = 2131034129;
        public static final int control_panel_button_margin_y = 2131034130;
        public static final int control_panel_button_textSize = 2131034131;
        public static final int control_panel_button_width = 2131034127;
        public static final int control_panel_height = 2131034126;
        public static final int empty_list_bottom_margin = 2131034133;
        public static final int empty_list_top_margin = 2131034132;
        public static final int title_bar_height = 2131034117;
        public static final int title_bar_left_padding = 2131034115;
        public static final int title_bar_right_padding = 2131034116;
        public static final int title_bar_showdow_x = 2131034112;
        public static final int title_bar_showdow_y = 2131034113;
        public static final int title_bar_textsize = 2131034118;
    }
}

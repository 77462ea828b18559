package com.htc.appsharing;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int app_info_list_background=0x7f040005;
        public static final int app_info_list_label_textcolor=0x7f040006;
        public static final int background=0x7f040002;
        public static final int black=0x7f040001;
        public static final int bright_text_dark_focused=0x7f040008;
        public static final int dark_text_bright_focused=0x7f040009;
        public static final int title_bar_textcolor=0x7f040003;
        public static final int title_bar_textcolor_shadow=0x7f040004;
        public static final int transparent=0x7f040007;
        public static final int white=0x7f040000;
    }
    public static final class dimen {
        public static final int app_info_list_checkbox_right_margin=0x7f05000d;
        public static final int app_info_list_divider_height=0x7f050002;
        public static final int app_info_list_height=0x7f050007;
        public static final int app_info_list_icon_height=0x7f050009;
        public static final int app_info_list_icon_left_margin=0x7f05000a;
        public static final int app_info_list_icon_right_margin=0x7f05000b;
        public static final int app_info_list_icon_width=0x7f050008;
        public static final int app_info_list_text_textSize=0x7f05000c;
        public static final int control_panel_button_height=0x7f050010;
        public static final int control_panel_button_margin_x=0x7f050011;
        public static final int control_panel_button_margin_y=0x7f050012;
        public static final int control_panel_button_textSize=0x7f050013;
        public static final int control_panel_button_width=0x7f05000f;
        public static final int control_panel_height=0x7f05000e;
        public static final int empty_list_bottom_margin=0x7f050015;
        public static final int empty_list_top_margin=0x7f050014;
        public static final int title_bar_height=0x7f050005;
        public static final int title_bar_left_padding=0x7f050003;
        public static final int title_bar_right_padding=0x7f050004;
        public static final int title_bar_showdow_x=0x7f050000;
        public static final int title_bar_showdow_y=0x7f050001;
        public static final int title_bar_textsize=0x7f050006;
    }
    public static final class drawable {
        public static final int bottomround=0x7f020000;
        public static final int common_app_common_panel_navbar_button_press=0x7f020001;
        public static final int common_app_common_panel_navbar_button_rest=0x7f020002;
        public static final int common_app_common_panel_navbar_button_selected=0x7f020003;
        public static final int common_divider_items=0x7f020004;
        public static final int common_list_highlight_press=0x7f020005;
        public static final int common_list_highlight_selected=0x7f020006;
        public static final int common_main_panel_navbar=0x7f020007;
        public static final int common_titlebar_sublevel=0x7f020008;
        public static final int control_panel_button=0x7f020009;
        public static final int icon=0x7f02000a;
        public static final int launcher_share=0x7f02000b;
        public static final int list_selector=0x7f02000c;
        public static final int preview_m=0x7f02000d;
        public static final int preview_s=0x7f02000e;
        public static final int topround=0x7f02000f;
    }
    public static final class id {
        public static final int btnCancel=0x7f080004;
        public static final int btnNext=0x7f080003;
        public static final int checkbox=0x7f080001;
        public static final int control_panel=0x7f080006;
        public static final int empty_list_text=0x7f080005;
        public static final int icon=0x7f080000;
        public static final int label=0x7f080002;
        public static final int text=0x7f080008;
        public static final int title_bar=0x7f080007;
    }
    public static final class layout {
        public static final int application_info_list_m=0x7f030000;
        public static final int application_info_list_s=0x7f030001;
        public static final int control_panel=0x7f030002;
        public static final int empty_list=0x7f030003;
        public static final int icon_label_set=0x7f030006;
        public static final int select_app_to_share_m=0x7f030004;
        public static final int select_app_to_share_s=0x7f030005;
    }
    public static final class string {
        public static final int app_name=0x7f060000;
        public static final int app_recommendation=0x7f06000f;
        public static final int cancel=0x7f060004;
        public static final int compose_msg_m=0x7f060007;
        public static final int compose_msg_s=0x7f060009;
        public static final int compose_title_gmail=0x7f06000a;
        public static final int compose_title_m=0x7f060006;
        public static final int compose_title_s=0x7f060008;
        public static final int htc_corp=0x7f060010;
        public static final int launcher_share=0x7f06000b;
        public static final int loading=0x7f06000c;
        public static final int next=0x7f060003;
        public static final int no_apps=0x7f060005;
        public static final int select_app_to_share=0x7f060001;
        public static final int share_via=0x7f060002;
        public static final int shortening_url=0x7f06000d;
        public static final int shortening_url_err=0x7f06000e;
    }
    public static final class style {
        public static final int ListView_HtcGreen=0x7f070000;
        public static final int control_panel_button=0x7f070002;
        public static final int text_style_title_bar_center=0x7f070001;
        public static final int theme_alert_dialog=0x7f070006;
        public static final int theme_preview_m=0x7f070004;
        public static final int theme_preview_s=0x7f070003;
        public static final int theme_transparent=0x7f070005;
    }
}

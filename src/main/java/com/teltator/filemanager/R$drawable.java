package com.teltator.filemanager;

/**
 * Drawable resource IDs; the type byte 0x02 in 0x7f02xxxx marks drawables, and the low part is an
 * index within that type.
 */
public final class R$drawable {
        public static final int about = 0x7f020000;
        public static final int add = 0x7f020001;
        public static final int apk = 0x7f020002;
        public static final int apk_bg = 0x7f020003;
        public static final int back01 = 0x7f020004;
        public static final int back02 = 0x7f020005;
        /**
         * background, black, blue, other, semi_black and white sit at the top of the range
         * (0x7f020055 to 0x7f02005a), apart from the alphabetic run.
         */
        public static final int background = 0x7f02005a;
        public static final int backupapk = 0x7f020006;
        public static final int bar_bg = 0x7f020007;
        public static final int black = 0x7f020057;
        public static final int blue = 0x7f020059;
        public static final int btn_bottom_last = 0x7f020008;
        public static final int btn_bottom_last_normal = 0x7f020009;
        public static final int btn_bottom_last_pressed = 0x7f02000a;
        public static final int connect = 0x7f02000b;
        public static final int copy = 0x7f02000c;
        public static final int cut = 0x7f02000d;
        public static final int del = 0x7f02000e;
        public static final int dialog_bg = 0x7f02000f;
        public static final int disconnect = 0x7f020010;
        public static final int edit_styles = 0x7f020011;
        public static final int eject = 0x7f020012;
        public static final int exit = 0x7f020013;
        public static final int f_apk = 0x7f020014;
        public static final int f_doc = 0x7f020015;
        public static final int f_img = 0x7f020016;
        public static final int f_move = 0x7f020017;
        public static final int f_music = 0x7f020018;
        public static final int f_pdf = 0x7f020019;
        public static final int f_rar = 0x7f02001a;
        public static final int f_txt = 0x7f02001b;
        public static final int f_xls = 0x7f02001c;
        public static final int f_zip = 0x7f02001d;
        /**
         * folder_close_64 and folder_open_64 are consecutive IDs, but code should refer to them by
         * name, not by arithmetic on the values.
         */
        public static final int folder_close_64 = 0x7f02001e;
        public static final int folder_open_64 = 0x7f02001f;
        public static final int ftp = 0x7f020020;
        public static final int guide_1 = 0x7f020021;
        public static final int guide_2 = 0x7f020022;
        public static final int guide_3 = 0x7f020023;
        public static final int guide_4 = 0x7f020024;
        public static final int guide_5 = 0x7f020025;
        public static final int guide_dot_black = 0x7f020026;
        public static final int guide_dot_white = 0x7f020027;
        public static final int guide_round = 0x7f020028;
        public static final int header = 0x7f020029;
        public static final int home = 0x7f02002a;
        public static final int ic_launcher = 0x7f02002b;
        public static final int icon = 0x7f02002c;
        public static final int icon_bg = 0x7f02002d;
        public static final int icon_bg_0 = 0x7f02002e;
        public static final int icon_bg_1 = 0x7f02002f;
        public static final int icon_bg_3 = 0x7f020030;
        public static final int install = 0x7f020031;
        public static final int install_bg = 0x7f020032;
        public static final int ipaddress_bg = 0x7f020033;
        public static final int list_1 = 0x7f020034;
        public static final int list_2 = 0x7f020035;
        public static final int listview_selected = 0x7f020036;
        public static final int menu_eject = 0x7f020037;
        public static final int menu_home = 0x7f020038;
        public static final int menu_zip = 0x7f020039;
        public static final int more = 0x7f02003a;
        public static final int notification = 0x7f02003b;
        public static final int orderby = 0x7f02003c;
        public static final int other = 0x7f020058;
        public static final int path_bg = 0x7f02003d;
        public static final int path_bg_0 = 0x7f02003e;
        public static final int path_bg_1 = 0x7f02003f;
        public static final int path_bottom = 0x7f020040;
        public static final int path_bottom_0 = 0x7f020041;
        public static final int path_bottom_line = 0x7f020042;
        public static final int path_bottom_line_1 = 0x7f020043;
        public static final int phone = 0x7f020044;
        public static final int sd = 0x7f020045;
        public static final int search = 0x7f020046;
        public static final int sel_folder = 0x7f020047;
        public static final int select = 0x7f020048;
        public static final int select_bg = 0x7f020049;
        public static final int semi_black = 0x7f020055;
        public static final int setting = 0x7f02004a;
        public static final int spinner = 0x7f02004b;
        public static final int spinner_press = 0x7f02004c;
        public static final int spinner_selector = 0x7f02004d;
        public static final int tab_one_normal = 0x7f02004e;
        public static final int title_bg = 0x7f02004f;
        public static final int uninstall = 0x7f020050;
        public static final int unknow = 0x7f020051;
        public static final int white = 0x7f020056;
        public static final int wifi_state0 = 0x7f020052;
        public static final int wifi_state4 = 0x7f020053;
        public static final int zip = 0x7f020054;
}

package com.teltator.filemanager;

/**
 * Layout resource IDs, one per layout file; the low part counts from 0x00 to 0x22 in alphabetical
 * order.
 */
public final class R$layout {
        public static final int app_list = 0x7f030000;
        public static final int app_list_apk_row = 0x7f030001;
        public static final int app_list_install_row = 0x7f030002;
        public static final int app_list_title_row = 0x7f030003;
        public static final int bar_more = 0x7f030004;
        public static final int dialog = 0x7f030005;
        public static final int dialog_grid = 0x7f030006;
        public static final int dialog_list = 0x7f030007;
        public static final int file_manager = 0x7f030008;
        public static final int file_manager_grid = 0x7f030009;
        public static final int file_manager_list = 0x7f03000a;
        public static final int file_select = 0x7f03000b;
        public static final int find_alert_dialog = 0x7f03000c;
        public static final int find_grid_row = 0x7f03000d;
        public static final int find_list_row = 0x7f03000e;
        public static final int find_main = 0x7f03000f;
        public static final int guide_main = 0x7f030010;
        public static final int help = 0x7f030011;
        public static final int item_menu = 0x7f030012;
        public static final int menu_item = 0x7f030013;
        public static final int new_alert_dialog = 0x7f030014;
        public static final int path_select_list = 0x7f030015;
        public static final int progressdlg = 0x7f030016;
        public static final int rename_alert_dialog = 0x7f030017;
        public static final int select_file_row = 0x7f030018;
        public static final int server_config = 0x7f030019;
        public static final int server_control_activity = 0x7f03001a;
        public static final int show_alert_dialog = 0x7f03001b;
        public static final int simple_spinner_item = 0x7f03001c;
        public static final int spinner_item = 0x7f03001d;
        public static final int switch_button = 0x7f03001e;
        public static final int test = 0x7f03001f;
        public static final int zip_file_row = 0x7f030020;
        public static final int zip_main = 0x7f030021;
        public static final int zip_main_grid = 0x7f030022;
}

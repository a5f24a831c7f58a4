package com.teltator.filemanager;

/**
 * View ID constants, as used by findViewById; the values are unique within this class, but two
 * names with similar meaning still point to different views.
 */
public final class R$id {
        public static final int BtnCancel = 0x7f09006c;
        public static final int BtnCancel_text = 0x7f09006d;
        public static final int GridView1 = 0x7f09002b;
        public static final int ListView1 = 0x7f09002c;
        public static final int ProgressBar = 0x7f09006a;
        public static final int RelativeLayout_Item = 0x7f090057;
        public static final int ScrollLayout = 0x7f090050;
        public static final int TxtMsg = 0x7f090068;
        public static final int adText = 0x7f09007d;
        public static final int adView = 0x7f09007c;
        public static final int app_apk_icon = 0x7f090009;
        public static final int app_apk_name = 0x7f09000e;
        public static final int app_apk_version = 0x7f09000c;
        public static final int app_icon = 0x7f090017;
        public static final int app_install_icon = 0x7f090013;
        public static final int app_install_version = 0x7f090014;
        public static final int app_list = 0x7f090004;
        public static final int app_name = 0x7f090018;
        /**
         * The barButton_N and imageView_N suffix numbers do not match the ID order; barButton_1 is
         * 0x7f090091 while barButton_3 is 0x7f090034.
         */
        public static final int barButton_1 = 0x7f090091;
        public static final int barButton_10 = 0x7f090042;
        public static final int barButton_11 = 0x7f09001c;
        public static final int barButton_12 = 0x7f09001e;
        public static final int barButton_13 = 0x7f090020;
        public static final int barButton_14 = 0x7f090022;
        public static final int barButton_2 = 0x7f090093;
        public static final int barButton_3 = 0x7f090034;
        public static final int barButton_4 = 0x7f090036;
        public static final int barButton_5 = 0x7f090038;
        public static final int barButton_6 = 0x7f09003a;
        public static final int barButton_7 = 0x7f09003d;
        public static final int barButton_8 = 0x7f09003f;
        public static final int barButton_9 = 0x7f090041;
        public static final int barButton_eject = 0x7f090098;
        public static final int barButton_exit = 0x7f09009a;
        public static final int barButton_home = 0x7f090097;
        public static final int barButton_zip = 0x7f090099;
        public static final int bottom_bar = 0x7f090005;
        public static final int check_server_config_ifauto = 0x7f09007b;
        public static final int check_server_config_iflog = 0x7f090076;
        public static final int content = 0x7f090025;
        public static final int create_input = 0x7f09005b;
        public static final int create_label = 0x7f09005a;
        public static final int create_radio = 0x7f09005c;
        public static final int create_radio_file = 0x7f09005d;
        public static final int create_radio_folder = 0x7f09005e;
        public static final int dialog_cancel_text = 0x7f090028;
        public static final int dialog_ok_text = 0x7f09002a;
        public static final int editText1 = 0x7f09004a;
        public static final int edit_server_config_pass = 0x7f09007a;
        public static final int edit_server_config_port = 0x7f090071;
        public static final int edit_server_config_root = 0x7f090075;
        public static final int edit_server_config_user = 0x7f090078;
        public static final int filePath1 = 0x7f090030;
        public static final int filePath2 = 0x7f090063;
        public static final int gridFile = 0x7f09009b;
        public static final int guide_exit = 0x7f090051;
        public static final int icon = 0x7f090044;
        public static final int imageFile = 0x7f090095;
        public static final int imageFind = 0x7f09004c;
        public static final int imageView1 = 0x7f090092;
        public static final int imageView10 = 0x7f090012;
        public static final int imageView11 = 0x7f09001d;
        public static final int imageView12 = 0x7f09001f;
        public static final int imageView13 = 0x7f090021;
        public static final int imageView14 = 0x7f090023;
        public static final int imageView2 = 0x7f090094;
        public static final int imageView3 = 0x7f090035;
        public static final int imageView4 = 0x7f090037;
        public static final int imageView5 = 0x7f090039;
        public static final int imageView6 = 0x7f09003b;
        public static final int imageView7 = 0x7f09003e;
        public static final int imageView8 = 0x7f090040;
        public static final int imageView9 = 0x7f090010;
        public static final int image_panel_bottom = 0x7f090032;
        public static final int image_phone = 0x7f090019;
        public static final int image_sd = 0x7f09001a;
        public static final int instruction = 0x7f090081;
        public static final int instruction_pre = 0x7f090080;
        public static final int ip_address = 0x7f090082;
        public static final int item_image = 0x7f090058;
        public static final int item_text = 0x7f090059;
        /**
         * left_info and right_info are adjacent IDs; each names its own view, not a pair of
         * offsets.
         */
        public static final int left_info = 0x7f090007;
        public static final int linearLayout1 = 0x7f09004f;
        public static final int listButton_backupapk = 0x7f090016;
        public static final int listButton_del = 0x7f090011;
        public static final int listButton_install = 0x7f09000f;
        public static final int listButton_uninstall = 0x7f090015;
        public static final int listFile = 0x7f090096;
        public static final int listSelect = 0x7f090048;
        public static final int llayout = 0x7f090053;
        public static final int load_progressBar = 0x7f090001;
        public static final int logMSG = 0x7f09006f;
        public static final int mPath = 0x7f090003;
        public static final int mPath2 = 0x7f090062;
        public static final int mSDInfo = 0x7f090006;
        public static final int main_grid = 0x7f09002e;
        public static final int main_list = 0x7f09002d;
        public static final int message = 0x7f090026;
        public static final int more_bar = 0x7f09001b;
        public static final int multiple_bg = 0x7f090043;
        public static final int negativeButton = 0x7f090027;
        public static final int path_select_form = 0x7f09005f;
        public static final int path_select_panel = 0x7f09002f;
        public static final int path_select_panel_close = 0x7f090031;
        public static final int path_select_panel_close2 = 0x7f090064;
        public static final int positiveButton = 0x7f090029;
        public static final int right_info = 0x7f090008;
        public static final int scrollView1 = 0x7f090054;
        public static final int server_config_cancel = 0x7f090065;
        public static final int server_config_cancel_text = 0x7f090066;
        public static final int server_config_save = 0x7f090067;
        public static final int server_config_save_text = 0x7f090052;
        public static final int setting_button = 0x7f090085;
        public static final int spinner_server_config_code = 0x7f090073;
        public static final int start_stop_button = 0x7f090083;
        public static final int start_stop_button_text = 0x7f090084;
        public static final int switchButton1 = 0x7f090033;
        /**
         * The t-prefixed IDs alternate between single and doubled digits, and t5 comes after
         * tableRow5 in value.
         */
        public static final int t1 = 0x7f090086;
        public static final int t11 = 0x7f090087;
        public static final int t2 = 0x7f090088;
        public static final int t22 = 0x7f090089;
        public static final int t3 = 0x7f09008a;
        public static final int t33 = 0x7f09008b;
        public static final int t4 = 0x7f09008c;
        public static final int t44 = 0x7f09008d;
        public static final int t5 = 0x7f09008f;
        public static final int t55 = 0x7f090090;
        public static final int tableLayout1 = 0x7f090047;
        public static final int tableLayout2 = 0x7f09000a;
        public static final int tableRow1 = 0x7f09000b;
        public static final int tableRow2 = 0x7f09000d;
        public static final int tableRow3 = 0x7f090055;
        public static final int tableRow4 = 0x7f090056;
        public static final int tableRow5 = 0x7f09008e;
        public static final int text = 0x7f090070;
        public static final int textFileName = 0x7f090045;
        public static final int textFileSize = 0x7f090046;
        public static final int textFindName = 0x7f09004d;
        public static final int textFindPath = 0x7f09004e;
        public static final int textLine1 = 0x7f090069;
        public static final int textLine2 = 0x7f09006b;
        public static final int textLine3 = 0x7f09006e;
        public static final int textView1 = 0x7f090049;
        public static final int textView2 = 0x7f090072;
        public static final int textView3 = 0x7f090074;
        public static final int textView4 = 0x7f090077;
        public static final int textView5 = 0x7f090079;
        public static final int title = 0x7f090024;
        public static final int top_bar = 0x7f090000;
        public static final int top_bar2 = 0x7f090060;
        public static final int top_bar_1 = 0x7f090002;
        public static final int top_bar_2 = 0x7f090061;
        public static final int top_menu = 0x7f09003c;
        public static final int txtFindReadme = 0x7f09004b;
        public static final int wifi_state = 0x7f09007e;
        public static final int wifi_state_image = 0x7f09007f;
}

package com.teltator.filemanager;

/**
 * Array resource IDs; order_by has a lower value than the menu arrays, so IDs do not follow
 * declaration order.
 */
public final class R$array {
        public static final int dir_click_menu = 0x7f070001;
        public static final int file_click_menu = 0x7f070002;
        public static final int file_click_menu_1 = 0x7f070003;
        public static final int order_by = 0x7f070000;
}

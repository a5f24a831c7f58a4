package com.teltator.filemanager;

/**
 * Animation resource IDs; each value is assigned by the resource build and must not be hard-coded
 * elsewhere.
 */
public final class R$anim {
        public static final int list_appear = 0x7f040000;
        public static final int list_disappear = 0x7f040001;
        public static final int path_panel_appear = 0x7f040002;
        public static final int path_panel_disappear = 0x7f040003;
        public static final int top_menu_appear = 0x7f040004;
        public static final int top_menu_disappear = 0x7f040005;
}

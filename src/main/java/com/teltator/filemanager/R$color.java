package com.teltator.filemanager;

/**
 * Color resource IDs, listed by name, not by value; list_selected holds the highest value,
 * 0x7f050005.
 */
public final class R$color {
        public static final int list_selected = 0x7f050005;
        public static final int remote_connect_text = 0x7f050000;
        public static final int remote_disconnect_text = 0x7f050001;
        public static final int text_color = 0x7f050003;
        public static final int text_color_small = 0x7f050004;
        public static final int transparent_background = 0x7f050002;
}

package com.teltator.filemanager;

/**
 * Custom attribute IDs; bg1 through image_right are the same values listed in the SwitchButton
 * styleable array.
 */
public final class R$attr {
        /**  Start definition of SwitchButton   num by 1 to 4 
         */
        public static final int bg1 = 0x7f010000;
        public static final int bg2 = 0x7f010001;
        public static final int image_left = 0x7f010002;
        public static final int image_right = 0x7f010003;
        /** 显示路径的自定义UI 
         */
        public static final int path = 0x7f010004;
}

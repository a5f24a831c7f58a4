package com.teltator.filemanager;

/**
 * Style resource IDs; each value is the style's reference for setTheme or a dialog theme argument.
 */
public final class R$style {
        public static final int AppBaseTheme = 0x7f080000;
        public static final int AppTheme = 0x7f080001;
        /**   Path panel style    
             */
        public static final int Panel = 0x7f080002;
        /**   Activity style    
             */
        public static final int Transparent = 0x7f080003;
        /**   Dialog style    
             */
        public static final int Dialog = 0x7f080004;
}

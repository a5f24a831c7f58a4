package com.teltator.filemanager;

/**
 * Styleable arrays hold attribute IDs in the order that obtainStyledAttributes returns them, and
 * the matching _name constants are indexes into those results.
 */
public final class R$styleable {
        /**  Attributes that can be used with a FilePath.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #FilePath_path com.teltator.filemanager:path}</code></td><td>显示路径的自定义UI </td></tr>
           </table>
           @see #FilePath_path
         */
        public static final int[] FilePath = {
            0x7f010004
        };
        /**
          <p>This symbol is the offset where the {@link com.teltator.filemanager.R.attr#path}
          attribute's value can be found in the {@link #FilePath} array.


          <p>Must be a string value, using '\\;' to escape characters such as
          '\\n' or '\\uxxxx' for a unicode character;
          @attr description
        */
        public static final int FilePath_path = 0;
        /**   Start definition of SwitchButton   num by 1 to 4 
               <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #SwitchButton_bg1 com.teltator.filemanager:bg1}</code></td><td></td></tr>
           <tr><td><code>{@link #SwitchButton_bg2 com.teltator.filemanager:bg2}</code></td><td></td></tr>
           <tr><td><code>{@link #SwitchButton_image_left com.teltator.filemanager:image_left}</code></td><td></td></tr>
           <tr><td><code>{@link #SwitchButton_image_right com.teltator.filemanager:image_right}</code></td><td></td></tr>
           </table>
           @see #SwitchButton_bg1
           @see #SwitchButton_bg2
           @see #SwitchButton_image_left
           @see #SwitchButton_image_right
         */
        public static final int[] SwitchButton = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003
        };
        /**
          <p>This symbol is the offset where the {@link com.teltator.filemanager.R.attr#bg1}
          attribute's value can be found in the {@link #SwitchButton} array.


          <p>Must be a reference to another
                        resource, in the form "<code>@[+][<i>package</i>:]<i>type</i>/<i>name</i></code>"
                        or to a theme attribute in the form
                        "<code>?[<i>package</i>:][<i>type</i>/]<i>name</i></code>".
          @attr description
        */
        public static final int SwitchButton_bg1 = 0;
        /**
          <p>This symbol is the offset where the {@link com.teltator.filemanager.R.attr#bg2}
          attribute's value can be found in the {@link #SwitchButton} array.


          <p>Must be a reference to another
                        resource, in the form "<code>@[+][<i>package</i>:]<i>type</i>/<i>name</i></code>"
                        or to a theme attribute in the form
                        "<code>?[<i>package</i>:][<i>type</i>/]<i>name</i></code>".
          @attr description
        */
        public static final int SwitchButton_bg2 = 1;
        /**
          <p>This symbol is the offset where the {@link com.teltator.filemanager.R.attr#image_left}
          attribute's value can be found in the {@link #SwitchButton} array.


          <p>Must be a reference to another
                        resource, in the form "<code>@[+][<i>package</i>:]<i>type</i>/<i>name</i></code>"
                        or to a theme attribute in the form
                        "<code>?[<i>package</i>:][<i>type</i>/]<i>name</i></code>".
          @attr description
        */
        public static final int SwitchButton_image_left = 2;
        /**
          <p>This symbol is the offset where the {@link com.teltator.filemanager.R.attr#image_right}
          attribute's value can be found in the {@link #SwitchButton} array.


          <p>Must be a reference to another
                        resource, in the form "<code>@[+][<i>package</i>:]<i>type</i>/<i>name</i></code>"
                        or to a theme attribute in the form
                        "<code>?[<i>package</i>:][<i>type</i>/]<i>name</i></code>".
          @attr description
        */
        public static final int SwitchButton_image_right = 3;
}

/*
 * Groups more int resource identifiers by kind into nested classes: dimensions, colors, integers,
 * ids, drawables, and a styleable pair of arrays with their index constants. Every value is a
 * literal, and within each non-styleable class the values ascend in declaration order.
 * StyleableFontFamily repeats, value for value, the FontFamily and FontFamilyFont arrays and
 * indices found in LayoutRes.StyleableRes.
 */
package com.m2c.studio.game;

public final class NotificationRes {
    /**
     * Values jump from 2131034192 to 2131034250 between the compat_ and notification_ entries. The
     * ids are therefore not consecutive, and each one must be copied exactly rather than derived
     * from its neighbour.
     */
    public static final class DimenNotification {
        public static final int compat_button_inset_horizontal_material=2131034188;
        public static final int compat_button_inset_vertical_material=2131034189;
        public static final int compat_button_padding_horizontal_material=2131034190;
        public static final int compat_button_padding_vertical_material=2131034191;
        public static final int compat_control_corner_material=2131034192;
        public static final int notification_action_icon_size=2131034250;
        public static final int notification_action_text_size=2131034251;
        public static final int notification_big_circle_margin=2131034252;
        public static final int notification_content_margin_start=2131034253;
        public static final int notification_large_icon_height=2131034254;
        public static final int notification_large_icon_width=2131034255;
        public static final int notification_main_column_padding_top=2131034256;
        public static final int notification_media_narrow_margin=2131034257;
        public static final int notification_right_icon_size=2131034258;
        public static final int notification_right_side_padding_top=2131034259;
        public static final int notification_small_icon_background_padding=2131034260;
        public static final int notification_small_icon_size_as_large=2131034261;
        public static final int notification_subtext_size=2131034262;
        public static final int notification_top_pad=2131034263;
        public static final int notification_top_pad_large_text=2131034264;
    }
    /**
     * Four color ids; gaps such as 2130968659 to 2130968672 likewise show these are not a counted
     * sequence.
     */
    public static final class ColorRes {
        public static final int notification_action_color_filter=2130968658;
        public static final int notification_icon_bg_color=2130968659;
        public static final int ripple_material_light=2130968672;
        public static final int secondary_text_default_material_light=2130968674;
    }
    /**
     * IntegerMaxNum and IntegerOverflow each hold a single id, in separate classes, with values
     * far apart.
     */
    public static final class IntegerMaxNum {
        public static final int status_bar_notification_info_maxnum=2131296261;
    }
    /**
     * Six ids running from 2131361855 to 2131361869 with gaps.
     */
    public static final class IdNotification {
        public static final int notification_action=2131361855;
        public static final int notification_action_tombstone=2131361856;
        public static final int notification_template_custom_big=2131361863;
        public static final int notification_template_icon_group=2131361864;
        public static final int notification_template_part_chronometer=2131361868;
        public static final int notification_template_part_time=2131361869;
    }
    /**
     * Twelve consecutive ids, 2131099788 through 2131099799, one per name in declaration order.
     */
    public static final class DrawableNotification {
        public static final int notification_action_background=2131099788;
        public static final int notification_bg=2131099789;
        public static final int notification_bg_low=2131099790;
        public static final int notification_bg_low_normal=2131099791;
        public static final int notification_bg_low_pressed=2131099792;
        public static final int notification_bg_normal=2131099793;
        public static final int notification_bg_normal_pressed=2131099794;
        public static final int notification_icon_background=2131099795;
        public static final int notification_template_icon_bg=2131099796;
        public static final int notification_template_icon_low_bg=2131099797;
        public static final int notification_tile_bg=2131099798;
        public static final int notify_panel_notification_icon_bg=2131099799;
    }
    /**
     * Twenty-six ids declared in alphabetical name order, which is also ascending value order, so
     * name order and value order agree here.
     */
    public static final class IdLayout {
        public static final int action_container=2131230749;
        public static final int action_divider=2131230751;
        public static final int action_image=2131230752;
        public static final int action_text=2131230758;
        public static final int actions=2131230759;
        public static final int async=2131230772;
        public static final int blocking=2131230777;
        public static final int chronometer=2131230790;
        public static final int forever=2131230817;
        public static final int icon=2131230824;
        public static final int icon_group=2131230825;
        public static final int info=2131230829;
        public static final int italic=2131230831;
        public static final int line1=2131230838;
        public static final int line3=2131230839;
        public static final int normal=2131230885;
        public static final int notification_background=2131230886;
        public static final int notification_main_column=2131230887;
        public static final int notification_main_column_container=2131230888;
        public static final int right_icon=2131230903;
        public static final int right_side=2131230904;
        public static final int tag_transition_group=2131230937;
        public static final int text=2131230938;
        public static final int text2=2131230939;
        public static final int time=2131230942;
        public static final int title=2131230943;
    }
    /**
     * Holds one id, 2131558510, well apart from IntegerMaxNum's value.
     */
    public static final class IntegerOverflow {
        public static final int status_bar_notification_info_overflow=2131558510;
    }
    public static final class StyleableFontFamily {
        /**
         * Same six entries as LayoutRes.StyleableRes.FontFamily; the two copies are separate
         * arrays, so editing one leaves the other unchanged.
         */
        public static final int[] FontFamily=new int[]{
            2130837640,
            2130837641,
            2130837642,
            2130837643,
            2130837644,
            2130837645
        };
        /**
         * These indices must stay aligned with the array above; for example,
         * FontFamily_fontProviderFetchTimeout=3 selects 2130837643.
         */
        public static final int FontFamily_fontProviderAuthority=0;
        public static final int FontFamily_fontProviderCerts=1;
        public static final int FontFamily_fontProviderFetchStrategy=2;
        public static final int FontFamily_fontProviderFetchTimeout=3;
        public static final int FontFamily_fontProviderPackage=4;
        public static final int FontFamily_fontProviderQuery=5;
        /**
         * Sorted by value, so android_fontWeight is index 1 and android_fontStyle is index 2,
         * exactly as in LayoutRes. Although the field is final, the array itself is mutable, so a
         * write through this reference changes it for every reader.
         */
        public static final int[] FontFamilyFont=new int[]{
            16844082,
            16844083,
            16844095,
            2130837638,
            2130837646,
            2130837647
        };
        /**
         * Index 5 selects 2130837647, the same value as LayoutRes.AttrRes.fontWeight.
         */
        public static final int FontFamilyFont_android_font=0;
        public static final int FontFamilyFont_android_fontStyle=2;
        public static final int FontFamilyFont_android_fontWeight=1;
        public static final int FontFamilyFont_font=3;
        public static final int FontFamilyFont_fontStyle=4;
        public static final int FontFamilyFont_fontWeight=5;
    }
}

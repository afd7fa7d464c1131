/*
 * Groups int resource identifiers into three nested classes: attribute ids, style ids, and
 * styleable arrays with index constants into those arrays. Every value is a literal and nothing is
 * computed. Within AttrRes and StyleRes the values ascend in declaration order with gaps between
 * them, and every styleable array is sorted by value.
 */
package com.m2c.studio.game;

public final class LayoutRes {
    /**
     * Several of these ids reappear as entries of the StyleableRes arrays, so changing one here
     * without changing the matching array entry would split them apart.
     */
    public static final class AttrRes {
        public static final int coordinatorLayoutStyle=2130837613;
        public static final int font=2130837638;
        public static final int fontProviderAuthority=2130837640;
        public static final int fontProviderCerts=2130837641;
        public static final int fontProviderFetchStrategy=2130837642;
        public static final int fontProviderFetchTimeout=2130837643;
        public static final int fontProviderPackage=2130837644;
        public static final int fontProviderQuery=2130837645;
        public static final int fontStyle=2130837646;
        public static final int fontWeight=2130837647;
        public static final int keylines=2130837665;
        public static final int layout_anchor=2130837668;
        public static final int layout_anchorGravity=2130837669;
        public static final int layout_behavior=2130837670;
        public static final int layout_dodgeInsetEdges=2130837712;
        public static final int layout_insetEdge=2130837721;
        public static final int layout_keyline=2130837722;
        public static final int statusBarBackground=2130837827;
    }
    public static final class StyleRes {
        public static final int TextAppearance_Compat_Notification=2131624225;
        public static final int TextAppearance_Compat_Notification_Info=2131624226;
        public static final int TextAppearance_Compat_Notification_Line2=2131624228;
        public static final int TextAppearance_Compat_Notification_Time=2131624231;
        public static final int TextAppearance_Compat_Notification_Title=2131624233;
        public static final int Widget_Compat_NotificationActionContainer=2131624339;
        public static final int Widget_Compat_NotificationActionText=2131624340;
        public static final int Widget_Support_CoordinatorLayout=2131624349;
    }
    public static final class StyleableRes {
        /**
         * Entry 0 equals AttrRes.keylines and entry 1 equals AttrRes.statusBarBackground, matching
         * the two index constants below.
         */
        public static final int[] CoordinatorLayout=new int[]{
            2130837665,
            2130837827
        };
        /**
         * Each index constant is a position in its array, so inserting an entry shifts every later
         * index, and the array and its indices must change together.
         */
        public static final int CoordinatorLayout_keylines=0;
        public static final int CoordinatorLayout_statusBarBackground=1;
        /**
         * Entry 0 is not an AttrRes value; entries 1 to 6 equal AttrRes.layout_anchor through
         * AttrRes.layout_keyline in declaration order.
         */
        public static final int[] CoordinatorLayout_Layout=new int[]{
            16842931,
            2130837668,
            2130837669,
            2130837670,
            2130837712,
            2130837721,
            2130837722
        };
        public static final int CoordinatorLayout_Layout_android_layout_gravity=0;
        public static final int CoordinatorLayout_Layout_layout_anchor=1;
        public static final int CoordinatorLayout_Layout_layout_anchorGravity=2;
        public static final int CoordinatorLayout_Layout_layout_behavior=3;
        public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges=4;
        public static final int CoordinatorLayout_Layout_layout_insetEdge=5;
        public static final int CoordinatorLayout_Layout_layout_keyline=6;
        /**
         * The six entries equal AttrRes.fontProviderAuthority through AttrRes.fontProviderQuery,
         * in the same order as the index constants below.
         */
        public static final int[] FontFamily=new int[]{
            2130837640,
            2130837641,
            2130837642,
            2130837643,
            2130837644,
            2130837645
        };
        public static final int FontFamily_fontProviderAuthority=0;
        public static final int FontFamily_fontProviderCerts=1;
        public static final int FontFamily_fontProviderFetchStrategy=2;
        public static final int FontFamily_fontProviderFetchTimeout=3;
        public static final int FontFamily_fontProviderPackage=4;
        public static final int FontFamily_fontProviderQuery=5;
        /**
         * Entries are sorted by value, so the index constants follow value order rather than name
         * order. For example, android_fontWeight is 1 and android_fontStyle is 2, while font,
         * fontStyle and fontWeight at indices 3 to 5 equal the matching AttrRes ids.
         */
        public static final int[] FontFamilyFont=new int[]{
            16844082,
            16844083,
            16844095,
            2130837638,
            2130837646,
            2130837647
        };
        public static final int FontFamilyFont_android_font=0;
        public static final int FontFamilyFont_android_fontStyle=2;
        public static final int FontFamilyFont_android_fontWeight=1;
        public static final int FontFamilyFont_font=3;
        public static final int FontFamilyFont_fontStyle=4;
        public static final int FontFamilyFont_fontWeight=5;
    }
}

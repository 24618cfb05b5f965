package com.zentetra.yumi;

/**
 * Integer IDs of style resources, with type byte 0x0d. For example, 0x7f0d0021 is entry 0x21,
 * which is 33. An underscore in a field name stands for a dot in the style's resource name, so
 * MenuDrawerStyle_Bottom refers to MenuDrawerStyle.Bottom.
 */
public final class R$style {
    public static final int AppBaseTheme = 0x7f0d000b;
    public static final int AppTheme = 0x7f0d000c;
    public static final int MenuDrawer = 0x7f0d0013;
    public static final int MenuDrawerStyle = 0x7f0d0017;
    public static final int MenuDrawerStyle_Bottom = 0x7f0d001a;
    public static final int MenuDrawerStyle_Right = 0x7f0d0018;
    public static final int MenuDrawerStyle_Top = 0x7f0d0019;
    public static final int MenuDrawer_Widget = 0x7f0d0014;
    public static final int MenuDrawer_Widget_Category = 0x7f0d0015;
    public static final int MenuDrawer_Widget_Title = 0x7f0d0016;
    public static final int RcDialog = 0x7f0d0001;
    /**
     * RcTheme holds entry 0x0000 and RcDialog holds 0x0001, the lowest style entries. Their order
     * still differs from the alphabetical field order.
     */
    public static final int RcTheme = 0x7f0d0000;
    public static final int RcTheme_ActionBar = 0x7f0d0002;
    public static final int RcTheme_ActionBar_Back = 0x7f0d0006;
    public static final int RcTheme_ActionBar_Button = 0x7f0d0003;
    public static final int RcTheme_ActionBar_Logo = 0x7f0d0005;
    public static final int RcTheme_ActionBar_Title = 0x7f0d0004;
    public static final int RcTheme_Setting = 0x7f0d0007;
    public static final int RcTheme_Setting_HighLight = 0x7f0d0009;
    public static final int RcTheme_Setting_Submit = 0x7f0d0008;
    public static final int RcTheme_Toolbar = 0x7f0d000a;
    public static final int SampleBase = 0x7f0d001d;
    public static final int SampleTheme = 0x7f0d001e;
    public static final int SampleTheme_BottomDrawer = 0x7f0d0021;
    public static final int SampleTheme_RightDrawer = 0x7f0d001f;
    public static final int SampleTheme_TopDrawer = 0x7f0d0020;
    public static final int Samples = 0x7f0d0011;
    public static final int Samples_Category = 0x7f0d0012;
    /**
     * The field named Theme is an app style, type 0x0d in package 0x7f. It is not the platform's
     * android.R.style.Theme, which lives in a different package.
     */
    public static final int Theme = 0x7f0d001b;
    public static final int Widget = 0x7f0d000f;
    public static final int Widget_MenuDrawer = 0x7f0d0010;
    public static final int dialog = 0x7f0d000e;
    public static final int menu_labels_style = 0x7f0d000d;
    public static final int theme_textview_style = 0x7f0d001c;
}

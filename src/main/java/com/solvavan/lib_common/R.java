package com.solvavan.lib_common;

public final class R {
    private R() {
    }

    public static final class attr {
        private attr() {
        }

        public static final int drawableBottomHeight = 2130903393;
        public static final int drawableBottomWidth = 2130903394;
        public static final int drawableLeftHeight = 2130903397;
        public static final int drawableLeftWidth = 2130903398;
        public static final int drawableRightHeight = 2130903400;
        public static final int drawableRightWidth = 2130903401;
        public static final int drawableTopHeight = 2130903407;
        public static final int drawableTopWidth = 2130903408;
    }

    public static final class dimen {
        private dimen() {
        }

        public static final int dp1 = 2131099796;
        public static final int dp10 = 2131099797;
        public static final int dp12 = 2131099798;
        public static final int dp16 = 2131099799;
        public static final int dp2 = 2131099800;
        public static final int dp20 = 2131099801;
        public static final int dp24 = 2131099802;
        public static final int dp32 = 2131099803;
        public static final int dp4 = 2131099804;
        public static final int dp40 = 2131099805;
        public static final int dp48 = 2131099806;
        public static final int dp6 = 2131099807;
        public static final int dp8 = 2131099808;
        public static final int dp_divider = 2131099809;
        public static final int sp12 = 2131100231;
        public static final int sp14 = 2131100232;
        public static final int sp16 = 2131100233;
        public static final int sp18 = 2131100234;
        public static final int sp20 = 2131100235;
    }

    public static final class font {
        private font() {
        }

        public static final int alimama_shu_hei_ti_bold = 2131230720;
        public static final int oswald_medium = 2131230721;
    }

    public static final class id {
        private id() {
        }

        public static final int cm_id_click_coroutine_record_tag_id = 2131296450;

        public static final int viewStatusBarPlaceHolder = 2131297203;
        public static final int action_bar_option = 2131296325;
        public static final int tvLeft = 2131297137;
        public static final int ivLeft = 2131296652;
        public static final int cm_id_click_timestamp_tag_id = 2131296451;
        public static final int ivIsSelected = 2131296651;
        public static final int tvName = 2131297141;

        public static final int tvCancel = 2131297118;
        public static final int tvConfirm = 2131297124;
        public static final int diverLine = 2131296516;
        public static final int layoutContainer = 2131296684;
        public static final int rcDialogChoose = 2131296906;

        public static final int timepicker = 2131297072;
        public static final int year = 2131297252;
        public static final int month = 2131296759;
        public static final int day = 2131296488;
        public static final int hour = 2131296606;
        public static final int min = 2131296753;
        public static final int second = 2131296959;

        public static final int wheelViewErrors = 2131297216;

        public static final int wvSimpleWebActivityContent = 2131297249;

        public static final int card = 2131296425;
        public static final int desc = 2131296496;
        public static final int space = 2131296982;
        public static final int title = 2131297081;

        public static final int pick_content = 2131296868;
        public static final int message = 2131296751;

        public static final int layoutContent = 2131296685;
        public static final int subtitle = 2131297019;
        public static final int negative = 2131296806;
        public static final int positive = 2131296876;
        public static final int close = 2131296448;

        public static final int ivPageBack = 2131296655;
        public static final int pageTitleBar = 2131296855;

        public static final int tv_finish = 2131297167;
        public static final int tv_ok = 2131297170;
    }

    public static final class layout {
        private layout() {
        }

        public static final int layout_dialog_permission_desc = 2131492957;

        public static final int cm_activity_simple_web_view = 2131492902;
        public static final int cm_layout_view_ids = 2131492906;
        public static final int cm_layout_title_bar = 2131492905;

        public static final int ls_activity_dialog_list_choose = 2131492981;
        public static final int ls_layout_picker_time = 2131493007;

        public static final int ls_content_empty = 2131492989;
        public static final int ls_activity_dialog_material_choose = 2131492983;
        public static final int ls_activity_dialog_list_choose_item = 2131492982;
        public static final int ls_dialog_ask_option = 2131492990;

        public static final int cm_layout_common_page_title = 2131492903;
        public static final int ls_dialog_bottom_with_title = 2131492991;

        public static final int cm_layout_common_status_bar_placeholder = 2131492904;
    }

    public static final class style {
        private style() {
        }

        public static final int cm_NoAnimation = 2131887134;
        public static final int cm_transparent = 2131887135;

        /**
         * 抽屉式 + 遮罩
         */
        public static final int BottomSheetFullDialog_with_dim = 2131886355;

        public static final int fontMedium = 2131887137;
    }

    public static final class styleable {
        private styleable() {
        }

        public static final int[] TextViewWithAdjustableDrawable = {R.attr.drawableBottomHeight, R.attr.drawableBottomWidth, R.attr.drawableLeftHeight, R.attr.drawableLeftWidth, R.attr.drawableRightHeight, R.attr.drawableRightWidth, R.attr.drawableTopHeight, R.attr.drawableTopWidth};
        public static final int TextViewWithAdjustableDrawable_drawableBottomHeight = 0;
        public static final int TextViewWithAdjustableDrawable_drawableBottomWidth = 1;
        public static final int TextViewWithAdjustableDrawable_drawableLeftHeight = 2;
        public static final int TextViewWithAdjustableDrawable_drawableLeftWidth = 3;
        public static final int TextViewWithAdjustableDrawable_drawableRightHeight = 4;
        public static final int TextViewWithAdjustableDrawable_drawableRightWidth = 5;
        public static final int TextViewWithAdjustableDrawable_drawableTopHeight = 6;
        public static final int TextViewWithAdjustableDrawable_drawableTopWidth = 7;
    }
}

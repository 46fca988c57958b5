package com.jaldenor;

public final class R {
    private R() {
    }

    public static final class layout {
        private layout() {
        }

        public static final int ls_activity_create_recovery = 2131492979;
        public static final int ls_activity_create_relax = 2131492980;
        public static final int ls_activity_express = 2131492984;
        public static final int ls_activity_inventory_manager = 2131492985;
        public static final int ls_activity_repair_order_create = 2131492986;
        public static final int ls_activity_repair_order_detail = 2131492987;
        public static final int ls_common_work_order_detail = 2131492988;
        public static final int ls_fragment_inventory_manager = 2131492992;
        public static final int ls_fragment_material_choose = 2131492993;
        public static final int ls_fragment_picture_choose = 2131492994;
        public static final int ls_fragment_relax_item = 2131492995;
        public static final int ls_fragment_repair_order_detail_info = 2131492996;
        public static final int ls_fragment_repair_order_detail_process = 2131492997;
        public static final int ls_fragment_repair_order_detail_processed = 2131492998;
        public static final int ls_layout_activity_repair_order_create_image_dialog = 2131492999;
        public static final int ls_layout_activity_repair_order_create_material_item = 2131493000;
        public static final int ls_layout_activity_repair_order_create_workorder_changed_dialog = 2131493001;
        public static final int ls_layout_activity_repair_order_detail_dialog_reject = 2131493002;
        public static final int ls_layout_item_inventory_standby = 2131493003;
        public static final int ls_layout_item_standby = 2131493004;
        public static final int ls_layout_magic_with_viewpager = 2131493005;
        public static final int ls_layout_order_detail_device_code_dialog = 2131493006;
        public static final int ls_layout_relax_item = 2131493008;
        public static final int ls_option_relax = 2131493009;
        public static final int ls_smart_recycler = 2131493010;
        public static final int ls_view_material_code_input = 2131493011;
        public static final int ls_view_replace_material_count = 2131493012;
        public static final int ls_view_replace_material_item = 2131493013;
    }

    public static final class id {
        private id() {
        }

        public static final int action = 2131296317;
        public static final int action2 = 2131296318;
        public static final int add = 2131296343;
        public static final int applyAt = 2131296358;
        public static final int applyEnd = 2131296359;
        public static final int applyName = 2131296360;
        public static final int applyStart = 2131296361;
        public static final int applyUser = 2131296362;
        public static final int btSubmitRejectReason = 2131296407;
        public static final int codeContent = 2131296453;
        public static final int content = 2131296465;
        public static final int createAt = 2131296477;
        public static final int cv4Materials = 2131296483;
        public static final int cv4SelectMaterials = 2131296484;
        public static final int dateContent = 2131296486;
        public static final int dest = 2131296502;
        public static final int detail = 2131296503;
        public static final int dialogRoot = 2131296504;
        public static final int diverLine = 2131296516;
        public static final int divider = 2131296517;
        public static final int divider1 = 2131296518;
        public static final int divider2 = 2131296519;
        public static final int divider3 = 2131296520;
        public static final int dividerEnd = 2131296521;
        public static final int dividerName = 2131296522;
        public static final int dividerStart = 2131296523;
        public static final int endAt = 2131296542;
        public static final int et4GoExpress = 2131296547;
        public static final int etCode = 2131296548;
        public static final int etErrorDetail = 2131296549;
        public static final int etRejectReason = 2131296550;
        public static final int etResolution = 2131296551;
        public static final int expressContent = 2131296555;
        public static final int fragmentContainerView = 2131296572;
        public static final int fragmentContainerView4Detail = 2131296573;
        public static final int fragmentContainerView4Process = 2131296574;
        public static final int from = 2131296579;
        public static final int fromAddress = 2131296580;
        public static final int fromIcon = 2131296581;
        public static final int fromPhone = 2131296582;
        public static final int fromUser = 2131296583;
        public static final int group4BackExpress = 2131296591;
        public static final int group4GoExpress = 2131296592;
        public static final int isRecovery = 2131296642;
        public static final int ivAdd = 2131296645;
        public static final int ivCamera = 2131296646;
        public static final int ivClose = 2131296647;
        public static final int ivIconCamera = 2131296649;
        public static final int ivMaterialImage = 2131296654;
        public static final int ivSub = 2131296658;
        public static final int layout4AcceptOrder = 2131296666;
        public static final int layout4BackExpress = 2131296668;
        public static final int layout4ChangedRecord = 2131296669;
        public static final int layout4ChooseMaterials = 2131296671;
        public static final int layout4GoExpress = 2131296675;
        public static final int layout4MaterialPicture = 2131296676;
        public static final int layout4Materials = 2131296677;
        public static final int layout4ShowResolution = 2131296678;
        public static final int layoutCantClickMask = 2131296682;
        public static final int layoutCommonWorkOrderDetail = 2131296683;
        public static final int layoutDialogContent = 2131296686;
        public static final int layoutMaterialPhoto = 2131296690;
        public static final int magicIndicator = 2131296719;
        public static final int manager = 2131296723;
        public static final int materialChooseFragmentContainer = 2131296728;
        public static final int materialCount = 2131296729;
        public static final int materialName = 2131296730;
        public static final int matiaTitle = 2131296750;
        public static final int no = 2131296815;
        public static final int notifiy = 2131296830;
        public static final int notify = 2131296831;
        public static final int notifyTip = 2131296832;
        public static final int oneKey = 2131296839;
        public static final int opContent = 2131296840;
        public static final int optation = 2131296841;
        public static final int pictureChooseFragmentContainer = 2131296869;
        public static final int rcvMaterials = 2131296907;
        public static final int recycler = 2131296910;
        public static final int recyclerContent = 2131296912;
        public static final int relaxOptionFilter = 2131296915;
        public static final int remain = 2131296916;
        public static final int replaceMaterialCodeInput = 2131296917;
        public static final int selected = 2131296962;
        public static final int smart = 2131296974;
        public static final int smartContent = 2131296975;
        public static final int startAt = 2131297004;
        public static final int status = 2131297010;
        public static final int submit = 2131297015;
        public static final int sv4ContentInput = 2131297022;
        public static final int time = 2131297071;
        public static final int tip = 2131297073;
        public static final int tip1 = 2131297074;
        public static final int tip2 = 2131297075;
        public static final int tip3 = 2131297076;
        public static final int tipApplyEnd = 2131297077;
        public static final int tipApplyName = 2131297078;
        public static final int tipApplyStart = 2131297079;
        public static final int title = 2131297081;
        public static final int titleTip = 2131297084;
        public static final int toAddress = 2131297089;
        public static final int toIcon = 2131297090;
        public static final int toPhone = 2131297091;
        public static final int toUser = 2131297092;
        public static final int total = 2131297101;
        public static final int tv4BackExpress = 2131297111;
        public static final int tv4GoExpress = 2131297115;
        public static final int tvAcceptThisOrder = 2131297116;
        public static final int tvChangedRecord = 2131297119;
        public static final int tvCode = 2131297122;
        public static final int tvCodeScan = 2131297123;
        public static final int tvCount = 2131297125;
        public static final int tvDeviceCode = 2131297128;
        public static final int tvDeviceModel = 2131297129;
        public static final int tvDeviceType = 2131297130;
        public static final int tvErrorDetail = 2131297132;
        public static final int tvFaultDetail = 2131297133;
        public static final int tvFromAlbums = 2131297134;
        public static final int tvFromCancel = 2131297135;
        public static final int tvFromPhoto = 2131297136;
        public static final int tvMaterialName = 2131297139;
        public static final int tvMaterialsHint = 2131297140;
        public static final int tvName = 2131297141;
        public static final int tvOneKetExpress = 2131297142;
        public static final int tvOrderChangedRecord = 2131297143;
        public static final int tvOrderChangedRecordConfirm = 2131297144;
        public static final int tvOrderState = 2131297145;
        public static final int tvPhone = 2131297146;
        public static final int tvRejectThisOrder = 2131297147;
        public static final int tvRepairType = 2131297148;
        public static final int tvResolution = 2131297149;
        public static final int tvSeeBigPicture = 2131297151;
        public static final int tvSelectMaterials = 2131297152;
        public static final int tvSubmitCreateOrder = 2131297153;
        public static final int tvTime = 2131297154;
        public static final int tvTimeOfCreate = 2131297155;
        public static final int tvTimeOfUpdate = 2131297156;
        public static final int tvUserName = 2131297159;
        public static final int type = 2131297183;
        public static final int viewUser = 2131297204;
        public static final int viewpager = 2131297212;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int bg_dash_express = 2131165299;
        public static final int dash_express = 2131165314;
    }
}

package com.amazon.device.ads;

public final class R {

    public static final class attr {
        public static int adSize = 2130968619;
        public static int adSizes = 2130968620;
        public static int adUnitId = 2130968621;
        public static int ambientEnabled = 2130968634;
        public static int buttonSize = 2130968728;
        public static int cameraBearing = 2130968733;
        public static int cameraMaxZoomPreference = 2130968734;
        public static int cameraMinZoomPreference = 2130968735;
        public static int cameraTargetLat = 2130968736;
        public static int cameraTargetLng = 2130968737;
        public static int cameraTilt = 2130968738;
        public static int cameraZoom = 2130968739;
        public static int circleCrop = 2130968795;
        public static int colorScheme = 2130968861;
        public static int imageAspectRatio = 2130969136;
        public static int imageAspectRatioAdjust = 2130969137;
        public static int latLngBoundsNorthEastLatitude = 2130969196;
        public static int latLngBoundsNorthEastLongitude = 2130969197;
        public static int latLngBoundsSouthWestLatitude = 2130969198;
        public static int latLngBoundsSouthWestLongitude = 2130969199;
        public static int liteMode = 2130969295;
        public static int mapType = 2130969322;
        public static int scopeUris = 2130969554;
        public static int uiCompass = 2130969856;
        public static int uiMapToolbar = 2130969860;
        public static int uiRotateGestures = 2130969861;
        public static int uiScrollGestures = 2130969862;
        public static int uiTiltGestures = 2130969869;
        public static int uiZoomControls = 2130969873;
        public static int uiZoomGestures = 2130969874;
        public static int useViewLifecycle = 2130969880;
        public static int zOrderOnTop = 2130969919;

        private attr() {
        }
    }

    public static final class color {
        public static int common_google_signin_btn_text_dark = 2131099746;
        public static int common_google_signin_btn_text_dark_default = 2131099747;
        public static int common_google_signin_btn_text_dark_disabled = 2131099748;
        public static int common_google_signin_btn_text_dark_focused = 2131099749;
        public static int common_google_signin_btn_text_dark_pressed = 2131099750;
        public static int common_google_signin_btn_text_light = 2131099751;
        public static int common_google_signin_btn_text_light_default = 2131099752;
        public static int common_google_signin_btn_text_light_disabled = 2131099753;
        public static int common_google_signin_btn_text_light_focused = 2131099754;
        public static int common_google_signin_btn_text_light_pressed = 2131099755;
        public static int common_google_signin_btn_tint = 2131099756;

        private color() {
        }
    }

    public static final class drawable {
        public static int common_full_open_on_phone = 2131230886;
        public static int common_google_signin_btn_icon_dark = 2131230887;
        public static int common_google_signin_btn_icon_dark_focused = 2131230888;
        public static int common_google_signin_btn_icon_dark_normal = 2131230889;
        public static int common_google_signin_btn_icon_dark_normal_background = 2131230890;
        public static int common_google_signin_btn_icon_disabled = 2131230891;
        public static int common_google_signin_btn_icon_light = 2131230892;
        public static int common_google_signin_btn_icon_light_focused = 2131230893;
        public static int common_google_signin_btn_icon_light_normal = 2131230894;
        public static int common_google_signin_btn_icon_light_normal_background = 2131230895;
        public static int common_google_signin_btn_text_dark = 2131230896;
        public static int common_google_signin_btn_text_dark_focused = 2131230897;
        public static int common_google_signin_btn_text_dark_normal = 2131230898;
        public static int common_google_signin_btn_text_dark_normal_background = 2131230899;
        public static int common_google_signin_btn_text_disabled = 2131230900;
        public static int common_google_signin_btn_text_light = 2131230901;
        public static int common_google_signin_btn_text_light_focused = 2131230902;
        public static int common_google_signin_btn_text_light_normal = 2131230903;
        public static int common_google_signin_btn_text_light_normal_background = 2131230904;
        public static int googleg_disabled_color_18 = 2131231009;
        public static int googleg_standard_color_18 = 2131231010;

        private drawable() {
        }
    }

    public static final class id {
        public static int ad_container = 2131361891;
        public static int adjust_height = 2131361900;
        public static int adjust_width = 2131361901;
        public static int auto = 2131361924;
        public static int button = 2131361969;
        public static int center = 2131362007;
        public static int dark = 2131362109;
        public static int hybrid = 2131362413;
        public static int icon_only = 2131362424;
        public static int light = 2131362518;
        public static int match_parent = 2131362562;
        public static int none = 2131362697;
        public static int normal = 2131362698;
        public static int progressBar = 2131362819;
        public static int radio = 2131362833;
        public static int satellite = 2131362874;
        public static int slide = 2131362998;
        public static int standard = 2131363065;
        public static int terrain = 2131363124;
        public static int text = 2131363150;
        public static int text2 = 2131363151;
        public static int toolbar = 2131363207;
        public static int wide = 2131363451;
        public static int wrap_content = 2131363459;

        private id() {
        }
    }

    public static final class integer {
        public static int google_play_services_version = 2131427343;

        private integer() {
        }
    }

    public static final class string {
        public static int common_google_play_services_enable_button = 2132017351;
        public static int common_google_play_services_enable_text = 2132017352;
        public static int common_google_play_services_enable_title = 2132017353;
        public static int common_google_play_services_install_button = 2132017354;
        public static int common_google_play_services_install_text = 2132017355;
        public static int common_google_play_services_install_title = 2132017356;
        public static int common_google_play_services_notification_ticker = 2132017358;
        public static int common_google_play_services_unknown_issue = 2132017359;
        public static int common_google_play_services_unsupported_text = 2132017360;
        public static int common_google_play_services_update_button = 2132017361;
        public static int common_google_play_services_update_text = 2132017362;
        public static int common_google_play_services_update_title = 2132017363;
        public static int common_google_play_services_updating_text = 2132017364;
        public static int common_google_play_services_wear_update_text = 2132017365;
        public static int common_open_on_phone = 2132017366;
        public static int common_signin_button_text = 2132017367;
        public static int common_signin_button_text_long = 2132017368;
        public static int fcm_fallback_notification_channel_label = 2132017606;
        public static int s1 = 2132018236;
        public static int s2 = 2132018237;
        public static int s3 = 2132018238;
        public static int s4 = 2132018239;
        public static int s5 = 2132018240;
        public static int s6 = 2132018241;
        public static int tagmanager_preview_dialog_button = 2132018470;
        public static int tagmanager_preview_dialog_message = 2132018471;
        public static int tagmanager_preview_dialog_title = 2132018472;

        private string() {
        }
    }

    public static final class style {
        public static int Theme_IAPTheme = 2132083343;

        private style() {
        }
    }

    public static final class styleable {
        public static int[] AdsAttrs = {2130968619, 2130968620, 2130968621};
        public static int AdsAttrs_adSize;
        public static int AdsAttrs_adSizes = 1;
        public static int AdsAttrs_adUnitId = 2;
        public static int[] LoadingImageView = {2130968795, 2130969136, 2130969137};
        public static int LoadingImageView_circleCrop;
        public static int LoadingImageView_imageAspectRatio = 1;
        public static int LoadingImageView_imageAspectRatioAdjust = 2;
        public static int[] MapAttrs = {2130968634, 2130968659, 2130968733, 2130968734, 2130968735, 2130968736, 2130968737, 2130968738, 2130968739, 2130969196, 2130969197, 2130969198, 2130969199, 2130969295, 2130969321, 2130969322, 2130969856, 2130969860, 2130969861, 2130969862, 2130969863, 2130969869, 2130969873, 2130969874, 2130969880, 2130969919};
        public static int MapAttrs_ambientEnabled;
        public static int MapAttrs_backgroundColor = 1;
        public static int MapAttrs_cameraBearing = 2;
        public static int MapAttrs_cameraMaxZoomPreference = 3;
        public static int MapAttrs_cameraMinZoomPreference = 4;
        public static int MapAttrs_cameraTargetLat = 5;
        public static int MapAttrs_cameraTargetLng = 6;
        public static int MapAttrs_cameraTilt = 7;
        public static int MapAttrs_cameraZoom = 8;
        public static int MapAttrs_latLngBoundsNorthEastLatitude = 9;
        public static int MapAttrs_latLngBoundsNorthEastLongitude = 10;
        public static int MapAttrs_latLngBoundsSouthWestLatitude = 11;
        public static int MapAttrs_latLngBoundsSouthWestLongitude = 12;
        public static int MapAttrs_liteMode = 13;
        public static int MapAttrs_mapId = 14;
        public static int MapAttrs_mapType = 15;
        public static int MapAttrs_uiCompass = 16;
        public static int MapAttrs_uiMapToolbar = 17;
        public static int MapAttrs_uiRotateGestures = 18;
        public static int MapAttrs_uiScrollGestures = 19;
        public static int MapAttrs_uiScrollGesturesDuringRotateOrZoom = 20;
        public static int MapAttrs_uiTiltGestures = 21;
        public static int MapAttrs_uiZoomControls = 22;
        public static int MapAttrs_uiZoomGestures = 23;
        public static int MapAttrs_useViewLifecycle = 24;
        public static int MapAttrs_zOrderOnTop = 25;
        public static int SignInButton_buttonSize;
        public static int SignInButton_colorScheme = 1;
        public static int SignInButton_scopeUris = 2;
        public static int[] SignInButton = {2130968728, 2130968861, 2130969554};

        private styleable() {
        }
    }

    private R() {
    }
}

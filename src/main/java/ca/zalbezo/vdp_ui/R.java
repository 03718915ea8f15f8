package ca.zalbezo.vdp_ui;

public final class R {
    private R() {
    }

    public static final class color {
        public static int placeholder_content_color = 2131100409;
        public static int reboot_vdp_cta_divider_color = 2131100421;
        public static int reboot_vdp_cta_link_blue = 2131100422;
        public static int reboot_vdp_widget_body_text_color = 2131100427;
        public static int reboot_vdp_widget_title_text_color = 2131100428;
        public static int ui_dialog_title_red = 2131100521;

        private color() {
        }
    }

    public static final class dimen {
        public static int placeholder_content_height = 2131166111;
        public static int placeholder_content_width = 2131166112;
        public static int placeholder_title_height = 2131166113;
        public static int reboot_vdp_cta_height_new = 2131166133;
        public static int reboot_vdp_title_height = 2131166139;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int ic_right_chevron = 2131231123;
        public static int icon_new_badge = 2131231277;
        public static int ui_white_button_back = 2131231556;

        private drawable() {
        }
    }

    public static final class id {
        public static int common_section_layout = 2131362056;
        public static int container = 2131362075;
        public static int content_holder = 2131362079;
        public static int img_new_badge = 2131362441;
        public static int mainCtaLayout = 2131362553;
        public static int section_title = 2131362976;
        public static int title = 2131363188;
        public static int vdp_cta_title = 2131363360;

        private id() {
        }
    }

    public static final class layout {
        public static int view_common_section = 2131558662;
        public static int view_vdp_base_non_collapsible_widgetlayout = 2131558759;
        public static int view_vdp_cta_new = 2131558765;

        private layout() {
        }
    }
}

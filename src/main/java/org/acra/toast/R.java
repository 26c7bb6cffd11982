package org.acra.toast;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int font = 2130903169;
        public static final int fontProviderAuthority = 2130903171;
        public static final int fontProviderCerts = 2130903172;
        public static final int fontProviderFetchStrategy = 2130903173;
        public static final int fontProviderFetchTimeout = 2130903174;
        public static final int fontProviderPackage = 2130903175;
        public static final int fontProviderQuery = 2130903176;
        public static final int fontStyle = 2130903177;
        public static final int fontWeight = 2130903178;

        private attr() {
        }
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2130968576;

        private bool() {
        }
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131034185;
        public static final int notification_icon_bg_color = 2131034186;
        public static final int ripple_material_light = 2131034199;
        public static final int secondary_text_default_material_light = 2131034201;

        private color() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131099725;
        public static final int compat_button_inset_vertical_material = 2131099726;
        public static final int compat_button_padding_horizontal_material = 2131099727;
        public static final int compat_button_padding_vertical_material = 2131099728;
        public static final int compat_control_corner_material = 2131099729;
        public static final int notification_action_icon_size = 2131099753;
        public static final int notification_action_text_size = 2131099754;
        public static final int notification_big_circle_margin = 2131099755;
        public static final int notification_content_margin_start = 2131099756;
        public static final int notification_large_icon_height = 2131099757;
        public static final int notification_large_icon_width = 2131099758;
        public static final int notification_main_column_padding_top = 2131099759;
        public static final int notification_media_narrow_margin = 2131099760;
        public static final int notification_right_icon_size = 2131099761;
        public static final int notification_right_side_padding_top = 2131099762;
        public static final int notification_small_icon_background_padding = 2131099763;
        public static final int notification_small_icon_size_as_large = 2131099764;
        public static final int notification_subtext_size = 2131099765;
        public static final int notification_top_pad = 2131099766;
        public static final int notification_top_pad_large_text = 2131099767;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int notification_action_background = 2131165493;
        public static final int notification_bg = 2131165494;
        public static final int notification_bg_low = 2131165495;
        public static final int notification_bg_low_normal = 2131165496;
        public static final int notification_bg_low_pressed = 2131165497;
        public static final int notification_bg_normal = 2131165498;
        public static final int notification_bg_normal_pressed = 2131165499;
        public static final int notification_icon_background = 2131165500;
        public static final int notification_template_icon_bg = 2131165501;
        public static final int notification_template_icon_low_bg = 2131165502;
        public static final int notification_tile_bg = 2131165503;
        public static final int notify_panel_notification_icon_bg = 2131165504;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action_container = 2131230734;
        public static final int action_divider = 2131230737;
        public static final int action_image = 2131230740;
        public static final int action_text = 2131230749;
        public static final int actions = 2131230750;
        public static final int async = 2131230758;
        public static final int blocking = 2131230762;
        public static final int chronometer = 2131230773;
        public static final int forever = 2131230799;
        public static final int icon = 2131230804;
        public static final int icon_group = 2131230805;
        public static final int info = 2131230824;
        public static final int italic = 2131230826;
        public static final int line1 = 2131230830;
        public static final int line3 = 2131230831;
        public static final int normal = 2131230867;
        public static final int notification_background = 2131230868;
        public static final int notification_main_column = 2131230869;
        public static final int notification_main_column_container = 2131230870;
        public static final int right_icon = 2131230881;
        public static final int right_side = 2131230882;
        public static final int tag_transition_group = 2131230919;
        public static final int text = 2131230920;
        public static final int text2 = 2131230921;
        public static final int time = 2131230941;
        public static final int title = 2131230942;

        private id() {
        }
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131296264;

        private integer() {
        }
    }

    public static final class layout {
        public static final int notification_action = 2131427368;
        public static final int notification_action_tombstone = 2131427369;
        public static final int notification_template_custom_big = 2131427378;
        public static final int notification_template_icon_group = 2131427379;
        public static final int notification_template_part_chronometer = 2131427383;
        public static final int notification_template_part_time = 2131427384;

        private layout() {
        }
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131624093;

        private string() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131689703;
        public static final int TextAppearance_Compat_Notification_Info = 2131689704;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131689706;
        public static final int TextAppearance_Compat_Notification_Time = 2131689709;
        public static final int TextAppearance_Compat_Notification_Title = 2131689711;
        public static final int Widget_Compat_NotificationActionContainer = 2131689825;
        public static final int Widget_Compat_NotificationActionText = 2131689826;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] FontFamily = {R.attr.fontProviderAuthority, R.attr.fontProviderCerts, R.attr.fontProviderFetchStrategy, R.attr.fontProviderFetchTimeout, R.attr.fontProviderPackage, R.attr.fontProviderQuery};
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_font = 3;
        public static final int FontFamilyFont_fontStyle = 4;
        public static final int FontFamilyFont_fontWeight = 5;
        public static final int[] FontFamilyFont = {android.R.attr.font, android.R.attr.fontWeight, android.R.attr.fontStyle, R.attr.font, R.attr.fontStyle, R.attr.fontWeight};
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;

        private styleable() {
        }
    }
}

package com.google.accompanist.flowlayout;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int vector_tint_color = 2131100420;
        public static final int vector_tint_theme_color = 2131100421;

        private color() {
        }
    }

    public static final class id {
        public static final int accessibility_custom_action_0 = 2131296406;
        public static final int accessibility_custom_action_1 = 2131296407;
        public static final int accessibility_custom_action_10 = 2131296408;
        public static final int accessibility_custom_action_11 = 2131296409;
        public static final int accessibility_custom_action_12 = 2131296410;
        public static final int accessibility_custom_action_13 = 2131296411;
        public static final int accessibility_custom_action_14 = 2131296412;
        public static final int accessibility_custom_action_15 = 2131296413;
        public static final int accessibility_custom_action_16 = 2131296414;
        public static final int accessibility_custom_action_17 = 2131296415;
        public static final int accessibility_custom_action_18 = 2131296416;
        public static final int accessibility_custom_action_19 = 2131296417;
        public static final int accessibility_custom_action_2 = 2131296418;
        public static final int accessibility_custom_action_20 = 2131296419;
        public static final int accessibility_custom_action_21 = 2131296420;
        public static final int accessibility_custom_action_22 = 2131296421;
        public static final int accessibility_custom_action_23 = 2131296422;
        public static final int accessibility_custom_action_24 = 2131296423;
        public static final int accessibility_custom_action_25 = 2131296424;
        public static final int accessibility_custom_action_26 = 2131296425;
        public static final int accessibility_custom_action_27 = 2131296426;
        public static final int accessibility_custom_action_28 = 2131296427;
        public static final int accessibility_custom_action_29 = 2131296428;
        public static final int accessibility_custom_action_3 = 2131296429;
        public static final int accessibility_custom_action_30 = 2131296430;
        public static final int accessibility_custom_action_31 = 2131296431;
        public static final int accessibility_custom_action_4 = 2131296432;
        public static final int accessibility_custom_action_5 = 2131296433;
        public static final int accessibility_custom_action_6 = 2131296434;
        public static final int accessibility_custom_action_7 = 2131296435;
        public static final int accessibility_custom_action_8 = 2131296436;
        public static final int accessibility_custom_action_9 = 2131296437;
        public static final int androidx_compose_ui_view_composition_context = 2131296526;
        public static final int compose_view_saveable_id_tag = 2131296770;
        public static final int consume_window_insets_tag = 2131296781;
        public static final int hide_in_inspector_tag = 2131297047;
        public static final int inspection_slot_table_set = 2131297202;
        public static final int wrapped_composition_tag = 2131298287;

        private id() {
        }
    }

    public static final class string {
        public static final int close_drawer = 2131820902;
        public static final int close_sheet = 2131820904;
        public static final int default_error_message = 2131820992;
        public static final int default_popup_window_title = 2131820993;
        public static final int dropdown_menu = 2131821035;
        public static final int in_progress = 2131821155;
        public static final int indeterminate = 2131821158;
        public static final int navigation_menu = 2131821369;
        public static final int not_selected = 2131821398;
        public static final int off = 2131821401;
        public static final int on = 2131821409;
        public static final int range_end = 2131821494;
        public static final int range_start = 2131821495;
        public static final int selected = 2131821574;
        public static final int tab = 2131821693;
        public static final int template_percent = 2131821702;

        private string() {
        }
    }

    public static final class style {
        public static final int DialogWindowTheme = 2131886372;

        private style() {
        }
    }
}

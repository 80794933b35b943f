package com.pelmebex.sanguo.heiha.lib;

public final class R {

    public static final class drawable {
        public static final int ic_launcher = 2130837504;
        public static final int layabox = 2130837506;
        public static final int logo = 2130837507;
    }

    public static final class layout {
        public static final int hostdemo_main = 2130903040;
        public static final int splash_dialog = 2130903041;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131099648;
        public static final int AppTheme = 2131099649;
        public static final int Splash = 2131099650;
    }

    public static final class string {
        public static final int app_name = 2131034114;
        public static final int cancle = 2131034112;
        public static final int coding_error = 2131034119;
        public static final int confirm = 2131034113;
        public static final int alert_dialog_title = 2131034115;
        public static final int game_exit = 2131034116;
        public static final int client_protocol_error = 2131034117;
        public static final int server_error = 2131034118;
    }

    public static final class id {
        public static final int btn_opengame = 2131165184;
        public static final int layout = 2131165185;
        public static final int logoView = 2131165186;
        public static final int tipsView = 2131165187;
    }
}

package com.veltevio.flplatform;

public final class R {
    public static final class drawable {
        public static final int afk = 0x7f020037;
    }
    public static final class id {
        public static final int mTextViewTitle = 0x7f0c0073;
        public static final int mInputEditText = 0x7f0c0074;
        public static final int mBtnDone = 0x7f0c0075;
        public static final int root = 0x7f0c008a;
        public static final int videoView = 0x7f0c0089;
        public static final int webView = 0x7f0c008d;
        public static final int tv1 = 0x7f0c0086;
        public static final int tv2 = 0x7f0c0087;
        public static final int btn_close = 0x7f0c008c;
        public static final int tv3 = 0x7f0c0088;
        public static final int imageView1 = 0x7f0c008b;
        public static final int progressBar = 0x7f0c008e;
        public static final int info_view = 0x7f0c0085;
    }
    public static final class layout {
        public static final int test = 0x7f030027;
        public static final int editbox_root = 0x7f03001a;
        public static final int videoview = 0x7f030028;
        public static final int surface_root = 0x7f030026;
        public static final int webview = 0x7f030029;
    }
    public static final class string {
        public static final int afk_exit_game_cancel_btn = 0x7f06004f;
        public static final int afk_exit_game_title = 0x7f060052;
        public static final int afk_logout_success = 0x7f060053;
        public static final int afk_exit_game_content = 0x7f060050;
        public static final int afk_exit_game_ok_btn = 0x7f060051;
        public static final int afk_app_name = 0x7f06004e;
    }
}

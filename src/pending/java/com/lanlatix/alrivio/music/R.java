package com.lanlatix.alrivio.music;

public final class R {

    private R() {}

    public static final class drawable {

        private drawable() {}

        public static int ic_btn_profile_remove = 0x73010000;
        public static int ic_profile_music_close = 0x73010001;
        public static int ic_profile_music_normal = 0x73010002;
        public static int ic_profile_music_selected = 0x73010003;
        public static int music_add_green_24_ic = 0x73010004;
        public static int music_added_gray_24_ic = 0x73010005;
        public static int music_close_white_24_ic = 0x73010006;
        public static int music_download_green_ic = 0x73010007;
        public static int music_empty_ic = 0x73010008;
        public static int music_local_scan_to_add_bg = 0x73010009;
        public static int music_pause_green_40_ic = 0x7301000a;
        public static int music_play_black_24_ic = 0x7301000b;
        public static int music_play_cycle_white_24_ic = 0x7301000c;
        public static int music_play_green_40_ic = 0x7301000d;
        public static int music_play_order_white_24_ic = 0x7301000e;
        public static int music_play_progress_bg = 0x7301000f;
        public static int music_play_progress_thumb_ic = 0x73010010;
        public static int music_play_random_white_24_ic = 0x73010011;
        public static int music_play_volume_white_24_ic = 0x73010012;
        public static int music_playing_green_24_ic = 0x73010013;
        public static int music_profile_select_bg = 0x73010014;
        public static int music_un_download_black_24_ic = 0x73010015;
        public static int music_volume_progress_thumb_ic = 0x73010016;
    }

    public static final class id {
        private id() {}

        public static int add_btn = 0x73020000;
        public static int add_iv = 0x73020001;
        public static int back_btn = 0x73020002;
        public static int barrier = 0x73020003;
        public static int btn_add_local = 0x73020004;
        public static int btn_remove = 0x73020005;
        public static int btn_use_music = 0x73020006;
        public static int checkbox = 0x73020007;
        public static int current_music_layout = 0x73020008;
        public static int delete = 0x73020009;
        public static int download_iv = 0x7302000a;
        public static int download_progress = 0x7302000b;
        public static int download_progress_layout = 0x7302000c;
        public static int duration_time = 0x7302000d;
        public static int empty_view = 0x7302000e;
        public static int error_view = 0x7302000f;
        public static int info_layout = 0x73020010;
        public static int music_control_panel = 0x73020011;
        public static int music_info = 0x73020012;
        public static int music_list = 0x73020013;
        public static int music_list_layout = 0x73020014;
        public static int music_name = 0x73020015;
        public static int play_btn = 0x73020016;
        public static int play_close = 0x73020017;
        public static int play_mode = 0x73020018;
        public static int play_progress = 0x73020019;
        public static int play_time = 0x7302001a;
        public static int play_volume = 0x7302001b;
        public static int playing_iv = 0x7302001c;
        public static int refresh_layout = 0x7302001d;
        public static int scan_btn = 0x7302001e;
        public static int scan_icon = 0x7302001f;
        public static int scan_text = 0x73020020;
        public static int search_cancel = 0x73020021;
        public static int search_edit_text = 0x73020022;
        public static int search_icon = 0x73020023;
        public static int search_layout = 0x73020024;
        public static int status_layout = 0x73020025;
        public static int tab_layout = 0x73020026;
        public static int title = 0x73020027;
        public static int top_layout = 0x73020028;
        public static int tv_current_music_name = 0x73020029;
        public static int tv_has_download = 0x7302002a;
        public static int tv_tips = 0x7302002b;
        public static int view_pager = 0x7302002c;
        public static int volume_progress = 0x7302002d;
        public static int volume_rate = 0x7302002e;
    }

    public static final class layout {
        private layout() {}

        public static int fragment_local_music = 0x73030000;
        public static int fragment_music = 0x73030001;
        public static int fragment_my_music = 0x73030002;
        public static int fragment_popular_music = 0x73030003;
        public static int fragment_profile_music = 0x73030004;
        public static int fragment_profile_my_music = 0x73030005;
        public static int item_music = 0x73030006;
        public static int item_popular_music = 0x73030007;
        public static int item_profile_music = 0x73030008;
        public static int layout_music_control_panel = 0x73030009;
        public static int layout_music_operate_popup = 0x7303000a;
        public static int layout_music_volume = 0x7303000b;
    }

    public static final class string {
        private string() {}

        public static int music_add_songs = 0x73040000;
        public static int music_artist = 0x73040001;
        public static int music_close_tip = 0x73040002;
        public static int music_empty = 0x73040003;
        public static int music_local = 0x73040004;
        public static int music_my = 0x73040005;
        public static int music_play_cycle = 0x73040006;
        public static int music_play_need_mic_on = 0x73040007;
        public static int music_play_order = 0x73040008;
        public static int music_play_random = 0x73040009;
        public static int music_popular = 0x7304000a;
        public static int music_room = 0x7304000b;
        public static int music_scan_to_add = 0x7304000c;
        public static int music_search_hint = 0x7304000d;
        public static int music_uploaded_by = 0x7304000e;
        public static int profile_add_success = 0x7304000f;
        public static int profile_background_music = 0x73040010;
        public static int profile_page_music = 0x73040011;
        public static int profile_remove = 0x73040012;
    }

    public static final class style {
        private style() {}

        public static int MusicTabLayoutStyle = 0x73050000;
    }
}

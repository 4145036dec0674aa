package io.square1.richtextlib;

public final class R {
    public static final class attr {
        public static final int richFontFamily=0x7f0200bc;
        public static final int richHeaderTextColor=0x7f0200bd;
        public static final int richLineSpacingExtra=0x7f0200be;
        public static final int richLineSpacingMultiplier=0x7f0200bf;
        public static final int richQuoteBackgroundColor=0x7f0200c0;
        public static final int richQuoteDrawable=0x7f0200c1;
        public static final int richQuoteFontFamily=0x7f0200c2;
        public static final int richQuoteTextColor=0x7f0200c3;
        public static final int richQuoteTextSize=0x7f0200c4;
        public static final int richTextColor=0x7f0200c5;
        public static final int richTextColorLink=0x7f0200c6;
        public static final int richTextColorQuote=0x7f0200c7;
        public static final int richTextSize=0x7f0200c8;
    }
    public static final class dimen {
        public static final int post_details_content_padding=0x7f05006d;
        public static final int post_details_content_padding_2dip=0x7f05006e;
    }
    public static final class drawable {
        public static final int close=0x7f060061;
        public static final int fa_play_circle=0x7f060067;
        public static final int fullscreen_enter=0x7f060068;
        public static final int fullscreen_exit=0x7f060069;
        public static final int image=0x7f06007a;
        public static final int instagram_logo=0x7f06007c;
        public static final int place_holder_twitter=0x7f06008d;
        public static final int place_holder_twitter_xml=0x7f06008e;
        public static final int placeholder=0x7f06008f;
        public static final int quote=0x7f060092;
        public static final int vimeo_play=0x7f060096;
        public static final int vine_logo=0x7f060097;
        public static final int youtube_play=0x7f060098;
    }
    public static final class id {
        public static final int actionButton=0x7f080018;
        public static final int audioNotAvailable=0x7f080031;
        public static final int controls_container=0x7f080044;
        public static final int ffwd=0x7f08005c;
        public static final int full_screen=0x7f080061;
        public static final int internal_aspect_ratio_view=0x7f08006b;
        public static final int internal_progress=0x7f08006c;
        public static final int internal_texture_view=0x7f08006d;
        public static final int mediacontroller_progress=0x7f08007b;
        public static final int pause=0x7f08008c;
        public static final int play=0x7f080091;
        public static final int playerContent=0x7f080092;
        public static final int progressBar=0x7f080093;
        public static final int providerLogo=0x7f080096;
        public static final int rew=0x7f08009a;
        public static final int thumbNail=0x7f0800c0;
        public static final int time=0x7f0800c2;
        public static final int time_current=0x7f0800c3;
        public static final int tweetContainer=0x7f0800cc;
        public static final int webView=0x7f0800d3;
    }
    public static final class layout {
        public static final int internal_richtext_fragment_full_screen_video=0x7f0a002b;
        public static final int internal_richtext_video_controller=0x7f0a002c;
        public static final int internal_richtext_video_display=0x7f0a002d;
        public static final int rich_text_embed_layout_media_player=0x7f0a0040;
        public static final int rich_text_embed_layout_oembed=0x7f0a0041;
        public static final int rich_text_embed_layout_twitter_container=0x7f0a0042;
        public static final int rich_text_embed_layout_webview=0x7f0a0043;
        public static final int test_rich_video_view=0x7f0a004b;
    }
    public static final class string {
        public static final int app_name=0x7f0c002a;
        public static final int audio_media_player=0x7f0c0030;
        public static final int error_audio_message=0x7f0c0037;
        public static final int error_opening_message=0x7f0c0038;
        public static final int hello_blank_fragment=0x7f0c003a;
        public static final int loading=0x7f0c0045;
        public static final int sample_html_tags=0x7f0c0050;
        public static final int sample_text=0x7f0c0051;
        public static final int zero_time=0x7f0c005c;
    }
    public static final class style {
        public static final int full_screen_dialog=0x7f0d0183;
    }
    public static final class styleable {
        public static final int[] RichContentView={
            0x01010095, 0x01010098, 0x0101009b, 0x0101014f, 
            0x010103ac, 0x7f0200bd, 0x7f0200be, 0x7f0200bf, 
            0x7f0200c0, 0x7f0200c1, 0x7f0200c2, 0x7f0200c3, 
            0x7f0200c4
        };
        public static final int RichContentView_android_fontFamily=4;
        public static final int RichContentView_android_text=3;
        public static final int RichContentView_android_textColor=1;
        public static final int RichContentView_android_textColorLink=2;
        public static final int RichContentView_android_textSize=0;
        public static final int RichContentView_richHeaderTextColor=5;
        public static final int RichContentView_richLineSpacingExtra=6;
        public static final int RichContentView_richLineSpacingMultiplier=7;
        public static final int RichContentView_richQuoteBackgroundColor=8;
        public static final int RichContentView_richQuoteDrawable=9;
        public static final int RichContentView_richQuoteFontFamily=10;
        public static final int RichContentView_richQuoteTextColor=11;
        public static final int RichContentView_richQuoteTextSize=12;
    }
}

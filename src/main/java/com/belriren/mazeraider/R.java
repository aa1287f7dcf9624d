package com.belriren.mazeraider;

public final class R {
    public static final class anim {
        public static final int anim_ctrl=0x7f040000;
        public static final int anim_logo1=0x7f040001;
        public static final int anim_logo2=0x7f040002;
        public static final int set_anim=0x7f040003;
    }
    public static final class array {
        public static final int GSensor=0x7f060001;
        public static final int Music=0x7f060002;
        public static final int map1=0x7f060003;
        public static final int options=0x7f060000;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int red=0x7f070000;
        public static final int white=0x7f070001;
        public static final int white_little=0x7f070002;
    }
    public static final class drawable {
        public static final int add8=0x7f020000;
        public static final int addlife=0x7f020001;
        public static final int alert_dialog_icon=0x7f020002;
        public static final int background_no_map=0x7f020003;
        public static final int bean_man=0x7f020004;
        public static final int bg_entername=0x7f020005;
        public static final int but_can=0x7f020006;
        public static final int but_can_background=0x7f020007;
        public static final int but_can_down=0x7f020008;
        public static final int but_cancel=0x7f020009;
        public static final int but_ok=0x7f02000a;
        public static final int but_ok_background=0x7f02000b;
        public static final int but_ok_down=0x7f02000c;
        public static final int but_restart_background=0x7f02000d;
        public static final int but_restart_down=0x7f02000e;
        public static final int but_restart_up=0x7f02000f;
        public static final int but_submit=0x7f020010;
        public static final int but_submit_background=0x7f020011;
        public static final int but_submit_down=0x7f020012;
        public static final int c_entername=0x7f020013;
        public static final int c_exit=0x7f020014;
        public static final int c_high=0x7f020015;
        public static final int c_music=0x7f020016;
        public static final int c_opt=0x7f020017;
        public static final int c_startgame=0x7f020018;
        public static final int elements=0x7f020019;
        public static final int entername=0x7f02001a;
        public static final int exit=0x7f02001b;
        public static final int filled_box=0x7f02001c;
        public static final int game_over=0x7f02001d;
        public static final int high=0x7f02001e;
        public static final int highscorer_local=0x7f02001f;
        public static final int highscorer_online=0x7f020020;
        public static final int icon=0x7f020021;
        public static final int loacl=0x7f020022;
        public static final int map_1=0x7f020023;
        public static final int map_10=0x7f020024;
        public static final int map_2=0x7f020025;
        public static final int map_3=0x7f020026;
        public static final int map_4=0x7f020027;
        public static final int map_5=0x7f020028;
        public static final int map_6=0x7f020029;
        public static final int map_7=0x7f02002a;
        public static final int map_8=0x7f02002b;
        public static final int map_9=0x7f02002c;
        public static final int mark=0x7f02002d;
        public static final int music=0x7f02002e;
        public static final int newtable=0x7f02002f;
        public static final int nh=0x7f020030;
        public static final int npc=0x7f020031;
        public static final int online=0x7f020032;
        public static final int openbackground=0x7f020033;
        public static final int opt=0x7f020034;
        public static final int over=0x7f020035;
        public static final int play_go=0x7f020036;
        public static final int startgame=0x7f020037;
        public static final int win_gameover=0x7f020038;
        public static final int word_reset=0x7f020039;
        public static final int word_slow=0x7f02003a;
        public static final int word_speed=0x7f02003b;
    }
    public static final class id {
        public static final int But_local_score=0x7f0b0008;
        public static final int But_submit=0x7f0b0027;
        public static final int Button_cancel=0x7f0b0011;
        public static final int Button_ok=0x7f0b0010;
        public static final int Button_ok_online=0x7f0b001e;
        public static final int Button_restart=0x7f0b0028;
        public static final int Button_showme=0x7f0b0016;
        public static final int EditText_eamil=0x7f0b0022;
        public static final int EditText_username=0x7f0b000f;
        public static final int ImageView01=0x7f0b0007;
        public static final int LinearLayout01=0x7f0b0002;
        public static final int LinearLayout2=0x7f0b001f;
        public static final int ListView_score=0x7f0b0015;
        public static final int TextView01=0x7f0b0020;
        public static final int TextView02=0x7f0b0021;
        public static final int TextView_floor=0x7f0b0012;
        public static final int TextView_score=0x7f0b0014;
        public static final int TextView_username=0x7f0b0013;
        public static final int View_locale=0x7f0b001c;
        public static final int View_online=0x7f0b001d;
        public static final int ad_area=0x7f0b000a;
        public static final int but_online_score=0x7f0b0009;
        public static final int entername=0x7f0b0017;
        public static final int exitButton=0x7f0b000e;
        public static final int floor_num=0x7f0b0026;
        public static final int gameview=0x7f0b0000;
        public static final int highscoreButton=0x7f0b000c;
        public static final int label_floor=0x7f0b0025;
        public static final int label_score=0x7f0b0023;
        public static final int leveltxt=0x7f0b0005;
        public static final int lifetxt=0x7f0b0004;
        public static final int listitem_floor=0x7f0b0019;
        public static final int listitem_name=0x7f0b001a;
        public static final int listitem_score=0x7f0b001b;
        public static final int music=0x7f0b0018;
        public static final int optButton=0x7f0b000d;
        public static final int options=0x7f0b002a;
        public static final int overButton=0x7f0b0006;
        public static final int root=0x7f0b0029;
        public static final int score_num=0x7f0b0024;
        public static final int scoretxt=0x7f0b0003;
        public static final int starButton=0x7f0b0001;
        public static final int startgameButton04=0x7f0b000b;
    }
    public static final class layout {
        public static final int game=0x7f030000;
        public static final int help=0x7f030001;
        public static final int highscore=0x7f030002;
        public static final int main=0x7f030003;
        public static final int nameedit=0x7f030004;
        public static final int online_score_show=0x7f030005;
        public static final int option=0x7f030006;
        public static final int score_listitem=0x7f030007;
        public static final int score_show=0x7f030008;
        public static final int score_show_online=0x7f030009;
        public static final int score_view=0x7f03000a;
        public static final int score_write=0x7f03000b;
        public static final int wrapper=0x7f03000c;
    }
    public static final class menu {
        public static final int menu=0x7f0a0000;
    }
    public static final class raw {
        public static final int game=0x7f050000;
    }
    public static final class string {
        public static final int MUSIC=0x7f080009;
        public static final int achievement_label=0x7f08000f;
        public static final int app_name=0x7f080001;
        public static final int back_btn_label=0x7f080013;
        public static final int btn_showOnlineScore=0x7f08001c;
        public static final int but_str_showme=0x7f080018;
        public static final int but_submit=0x7f080019;
        public static final int button_restart=0x7f08000c;
        public static final int cancel_btn_label=0x7f080012;
        public static final int default_user_name=0x7f080016;
        public static final int eamil_lab=0x7f08001e;
        public static final int floor_label=0x7f08000e;
        public static final int hello=0x7f080000;
        public static final int help_content=0x7f08001d;
        public static final int level_lab=0x7f08001f;
        public static final int life=0x7f080005;
        public static final int mapViewlevel=0x7f080006;
        public static final int network_error=0x7f08001a;
        public static final int ok_btn_label=0x7f080011;
        public static final int options=0x7f080002;
        public static final int progress_message_default=0x7f080017;
        public static final int ranking=0x7f080015;
        public static final int reset_btn_label=0x7f080014;
        public static final int score=0x7f080004;
        public static final int score_label=0x7f08000d;
        public static final int sensorModel=0x7f080003;
        public static final int sensorModelOFF=0x7f080007;
        public static final int sensorModelON=0x7f080008;
        public static final int submitError=0x7f08001b;
        public static final int useremail_label=0x7f08000b;
        public static final int username_label=0x7f08000a;
        public static final int username_label_help=0x7f080010;
    }
    public static final class style {
        public static final int TextAppearance_Theme_PlainText=0x7f090003;
        public static final int Theme=0x7f090000;
        public static final int Theme_CustomDialog=0x7f090002;
        public static final int Theme_PlainText=0x7f090001;
    }
}

package de.galleren.skipperslog;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int ic_launcher_sailingboat=0x7f020000;
        public static final int ic_launcher_sailingboat2=0x7f020001;
        public static final int ic_tab_grey=0x7f020002;
        public static final int ic_tab_map1=0x7f020003;
        public static final int ic_tab_map1_grey=0x7f020004;
        public static final int ic_tab_map_orig=0x7f020005;
        public static final int ic_tab_rudder1=0x7f020006;
        public static final int ic_tab_rudder1_grey=0x7f020007;
        public static final int ic_tab_sailboat1=0x7f020008;
        public static final int ic_tab_sailboat1_grey=0x7f020009;
        public static final int ic_tab_white=0x7f02000a;
        public static final int icon=0x7f02000b;
        public static final int tab_cruise=0x7f02000c;
        public static final int tab_log=0x7f02000d;
        public static final int tab_toern=0x7f02000e;
        public static final int tab_trip=0x7f02000f;
        public static final int tabs=0x7f020010;
    }
    public static final class layout {
        public static final int log_show=0x7f030000;
        public static final int log_tab=0x7f030001;
        public static final int nm_edit_dialog=0x7f030002;
        public static final int state_edit_dialog=0x7f030003;
        public static final int tabs=0x7f030004;
        public static final int text_edit_dialog=0x7f030005;
        public static final int trip_log_row=0x7f030006;
        public static final int trip_tab=0x7f030007;
    }
    public static final class string {
        public static final int anchoring=0x7f04000e;
        public static final int app_name=0x7f040000;
        public static final int berth=0x7f04000d;
        public static final int buoy=0x7f040011;
        public static final int cast_off=0x7f04000c;
        public static final int cruise=0x7f040009;
        public static final int destroy_table=0x7f04001d;
        public static final int dialog_edit_cancel=0x7f04002f;
        public static final int dialog_edit_info=0x7f040030;
        public static final int dialog_edit_ok=0x7f04002e;
        public static final int eng_off2on=0x7f040003;
        public static final int eng_on2off=0x7f040004;
        public static final int engine_off=0x7f040010;
        public static final int engine_on=0x7f04000f;
        public static final int fixed_ref=0x7f040019;
        public static final int heave=0x7f040016;
        public static final int hrs=0x7f04000a;
        public static final int new_log=0x7f040007;
        public static final int nm=0x7f04000b;
        public static final int no_logs=0x7f04001a;
        public static final int off2on=0x7f040001;
        public static final int on2off=0x7f040002;
        public static final int sail_engines=0x7f040017;
        public static final int sail_off2on=0x7f040005;
        public static final int sail_on2off=0x7f040006;
        public static final int sails_hoist=0x7f040013;
        public static final int sails_strike=0x7f040012;
        public static final int sails_tack_portside=0x7f040015;
        public static final int sails_tack_starbord=0x7f040014;
        public static final int sum_engine=0x7f04001b;
        public static final int sum_sail=0x7f04001c;
        public static final int trip=0x7f040008;
        public static final int trip_item_deletelog=0x7f040023;
        public static final int trip_item_showlog=0x7f040022;
        public static final int trip_log_show_confirm=0x7f040025;
        public static final int trip_log_show_data=0x7f04002c;
        public static final int trip_log_show_date=0x7f040028;
        public static final int trip_log_show_delete=0x7f040026;
        public static final int trip_log_show_engine_state=0x7f040029;
        public static final int trip_log_show_sail_state=0x7f04002a;
        public static final int trip_log_show_ship_log=0x7f04002b;
        public static final int trip_log_show_time=0x7f040027;
        public static final int trip_log_show_title=0x7f040024;
        public static final int trip_log_show_type=0x7f04002d;
        public static final int trip_next_day=0x7f040020;
        public static final int trip_prev_day=0x7f04001f;
        public static final int trip_today=0x7f040021;
        public static final int trip_update_display=0x7f04001e;
        public static final int weather_note=0x7f040018;
    }
    public static final class array {
        public static final int eng_state_edit_dialog_spinner=0x7f050002;
        public static final int nm_edit_dialog_spinner1=0x7f050000;
        public static final int nm_edit_dialog_spinner2=0x7f050001;
        public static final int sail_state_edit_dialog_spinner=0x7f050003;
    }
    public static final class id {
        public static final int anchoring=0x7f06000d;
        public static final int berth=0x7f06000c;
        public static final int buoy=0x7f06000e;
        public static final int cast_off=0x7f06000b;
        public static final int dialog_edit_cancel=0x7f060025;
        public static final int dialog_edit_name=0x7f060022;
        public static final int dialog_edit_ok=0x7f060024;
        public static final int dialog_edit_value=0x7f060023;
        public static final int dialog_nm_edit_cancel=0x7f06001e;
        public static final int dialog_nm_edit_ok=0x7f06001d;
        public static final int dialog_state_edit_cancel=0x7f060021;
        public static final int dialog_state_edit_ok=0x7f060020;
        public static final int engine_off=0x7f06000f;
        public static final int engine_on=0x7f060010;
        public static final int fixed_ref=0x7f060018;
        public static final int heave=0x7f060015;
        public static final int linearLayout1=0x7f060019;
        public static final int log_table=0x7f06000a;
        public static final int nm_edit_dialog_et=0x7f06001c;
        public static final int nm_edit_dialog_sp1=0x7f06001a;
        public static final int nm_edit_dialog_sp2=0x7f06001b;
        public static final int sail_engines=0x7f060016;
        public static final int sails_hoist=0x7f060011;
        public static final int sails_strike=0x7f060012;
        public static final int sails_tack_portside=0x7f060014;
        public static final int sails_tack_starbord=0x7f060013;
        public static final int state_edit_dialog_sp=0x7f06001f;
        public static final int sum_engine_hrs=0x7f06002c;
        public static final int sum_engine_nm=0x7f06002b;
        public static final int sum_sail_hrs=0x7f06002f;
        public static final int sum_sail_nm=0x7f06002e;
        public static final int tableRow1=0x7f06002a;
        public static final int tableRow2=0x7f06002d;
        public static final int trip_date=0x7f060000;
        public static final int trip_log_show_confirm=0x7f060008;
        public static final int trip_log_show_data=0x7f060007;
        public static final int trip_log_show_date=0x7f060003;
        public static final int trip_log_show_delete=0x7f060009;
        public static final int trip_log_show_engine_state=0x7f060004;
        public static final int trip_log_show_sail_state=0x7f060005;
        public static final int trip_log_show_ship_log=0x7f060006;
        public static final int trip_log_show_time=0x7f060002;
        public static final int trip_log_show_type=0x7f060001;
        public static final int trip_nm=0x7f060027;
        public static final int trip_sum_table=0x7f060029;
        public static final int trip_time=0x7f060028;
        public static final int trip_type=0x7f060026;
        public static final int weather_note=0x7f060017;
    }
}

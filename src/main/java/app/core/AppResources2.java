/*
 * Holds fixed integer identifiers in four nested groups, for drawables, layouts, view ids and
 * strings, read as AppResources2.Group.name. Each value is a compile-time constant, so it is
 * copied into the code that reads it, and a changed value takes effect only after that code is
 * recompiled.
 */
package app.core;

/** 用于生成资源文件索引
 */
public final class AppResources2 {
	/**
	 * Every member is static, so an instance carries no state.
	 */
	public AppResources2() {
	}

	/**
	 * Drawable identifiers; entries are hand-written, so a new drawable needs a line added here.
	 */
	public static final class DrawableRes {
		public static final int st_botom_round_corner_top_line_white_bg=0x7f020212;
		public static final int st_btn_bg=0x7f020213;
		public static final int st_divider_line_vertical=0x7f020214;
		public static final int st_list_item_bg=0x7f020215;
		public static final int st_round_corner_top_green_bg=0x7f020216;
		public static final int tool_cc=0x7f020222;
		public static final int tool_cichang=0x7f020223;
		public static final int tool_quavivik=0x7f020224;
		public static final int tool_wangxiao=0x7f020225;
		public static final int tool_xiaod=0x7f020226;
		public static final int tools_icon_download=0x7f020227;
	}
	/**
	 * Layout identifiers, listed out of numeric order; order carries no meaning.
	 */
	public static final class LayoutRes {
		public static final int st_layout_customtoast=0x7f040085;
		public static final int st_view_tools_entry_item=0x7f040087;
		public static final int st_widget_dialog_alert=0x7f040088;
		public static final int st_me_tool_item=0x7f040086;
		public static final int main=0x7f04006d;
	}

	/**
	 * View identifiers; the twenty values here are all distinct and nothing checks this, so a new
	 * entry must not reuse one.
	 */
	public static final class IdRes2 {
		public static final int first_description=0x7f0d01dd;
		public static final int second_description=0x7f0d01de;
		public static final int left_button=0x7f0d01e0;
		public static final int right_button=0x7f0d01e2;
		public static final int vertical_line_view=0x7f0d01e1;
		public static final int common_dialog_boot=0x7f0d01d9;
		public static final int title=0x7f0d002d;
		public static final int tools_entry_download_icon=0x7f0d01d8;
		public static final int tools_entry_icon=0x7f0d01d6;
		public static final int tools_entry_name=0x7f0d01d7;
		public static final int top_view=0x7f0d01da;
		public static final int tools_entry_cctalk=0x7f0d01d2;
		public static final int tools_entry_cichang=0x7f0d01d3;
		public static final int tools_entry_xiaodi=0x7f0d01d4;
		public static final int tools_entry_hujiangclass=0x7f0d01d5;
		public static final int tv_custom_toast=0x7f0d01d1;
		public static final int imageview=0x7f0d01db;
		public static final int iv_custom_toast=0x7f0d01d0;
		public static final int ll=0x7f0d01df;
		public static final int view_top_margin=0x7f0d01dc;
	}

	/**
	 * String identifiers; the blank line only separates two runs of entries and has no effect.
	 */
	public static final class StringRes {
		public static final int download_dialog_ok=0x7f060095;
		public static final int action_settings=0x7f06004c;
		public static final int download_dialog_tips=0x7f060096;
		public static final int no_network=0x7f06011f;
		public static final int app_not_installed=0x7f060055;
		public static final int download_dialog_cancel=0x7f060091;
		public static final int click_install=0x7f060074;
		public static final int downloading=0x7f06009c;
		public static final int app_name=0x7f060054;

		public static final int download_dialog_notwifi_tips=0x7f060094;
		public static final int file_has_been_deleted=0x7f0600a9;
		public static final int hello_world=0x7f0600c3;
		public static final int learn_tool=0x7f0600e8;
	}
}

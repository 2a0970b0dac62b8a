package app.core;

/**
 * Share resource ids used by the share classes; each one is the id that ResourceIds2 holds.
 */
public final class Resources3 {

	public static final class id {
		public static final int share_panel_dialog = ResourceIds2.id.share_panel_dialog;
	}

	public static final class layout {
		public static final int share_panel_dialog = ResourceIds2.layout.share_panel_dialog;
	}

	public static final class string {
		public static final int hjs_errcode_cancel = ResourceIds2.string.hjs_errcode_cancel;
		public static final int hjs_errcode_deny = ResourceIds2.string.hjs_errcode_deny;
		public static final int hjs_errcode_success = ResourceIds2.string.hjs_errcode_success;
		public static final int hjs_errcode_unknown = ResourceIds2.string.hjs_errcode_unknown;
		public static final int hjs_no_weibo_sina = ResourceIds2.string.hjs_no_weibo_sina;
		public static final int hjs_no_weixin = ResourceIds2.string.hjs_no_weixin;
		public static final int msg_share_prepare = ResourceIds2.string.msg_share_prepare;
		public static final int msg_weibo_app_no_share_function = ResourceIds2.string.msg_weibo_app_no_share_function;
	}

	public static final class style {
		public static final int DialogPanel = ResourceIds2.style.DialogPanel;
		public static final int DialogPanelAnimation = ResourceIds2.style.DialogPanelAnimation;
	}
}

/*
 * Bottom-anchored dialog that hosts a SharePanelView. The constructor inflates the panel layout
 * and hands the panel the display config, the share content and a dismiss listener. Title changes
 * are mirrored into the panel. A static flag makes show() do nothing while any ShareDialog is
 * showing, and dismiss() and cancel() clear that flag.
 */
package app.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.quavivik.share.SharePanelView;

public class ShareDialog extends Dialog {

	private SharePanelView sharePanel;

	private int height;

	/**
	 * Static, so it is shared by all instances: a second dialog's show() returns early while the
	 * first one is still up.
	 */
	private static boolean showing = false;

	public ShareDialog(Activity context, ShareContent shareModel, ShareDisplayConfig displayConfig) {
		this(context, Resources3.style.DialogPanel, shareModel, displayConfig);
	}

	protected ShareDialog(Activity context, int theme, ShareContent shareModel,
			ShareDisplayConfig displayConfig) {
		super(context, theme);
		this.setCancelable(true);
		this.setCanceledOnTouchOutside(true);
		setContentView(Resources3.layout.share_panel_dialog);
		sharePanel = (SharePanelView) this.findViewById(Resources3.id.share_panel_dialog);
		sharePanel.setShareConfig(displayConfig);
		sharePanel.setShareModel(context, shareModel);
		// A cancel from inside the panel goes through dismiss(), so the static showing flag is
		// reset.
		sharePanel.setOnCancelListener(new SharePanelDismissListener(this));
	}

	@Override
	public void setTitle(CharSequence title) {
		super.setTitle(title);
		sharePanel.setShareTitle(title);
	}

	@Override
	public void setTitle(int titleId) {
		super.setTitle(titleId);
		sharePanel.setShareTitle(titleId);
	}

	@Override
	public void dismiss() {
		super.dismiss();
		showing = false;
	}

	@Override
	public void cancel() {
		super.cancel();
		showing = false;
	}

	@Override
	public void show() {
		if (showing) {
			return;
		}
		Window mWindow = getWindow();
		if (mWindow != null) {
			mWindow.setGravity(Gravity.BOTTOM);
			// 设置window动画
			mWindow.setWindowAnimations(Resources3.style.DialogPanelAnimation);
			WindowManager.LayoutParams lp = getWindow().getAttributes();
			// The window spans the full screen width, taken from the system display metrics.
			lp.width = Resources.getSystem().getDisplayMetrics().widthPixels;
			// Only a positive height replaces the window's layout height; at 0 the theme's height
			// is kept.
			if (this.height > 0) {
				lp.height = this.height;
			}
			mWindow.setAttributes(lp);
		}
		super.show();
		showing = true;
	}
}

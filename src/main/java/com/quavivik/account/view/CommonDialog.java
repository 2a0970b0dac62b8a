/*
 * An alert dialog built from widget_dialog_alert with no title bar and a ColorDrawable window
 * background. The constructor inflates the layout and looks up every view, so the setters can be
 * called right after new. Each text setter also makes its view visible. The left button dismisses
 * the dialog until setLeftButton replaces its listener. The right button gets the accent colour
 * but no listener until one of its setters runs.
 */
package com.quavivik.account.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.core.DismissClickListener;
import app.core.ResourceIds;
import app.core.ThemeConfig;

public class CommonDialog extends Dialog {
	private ViewGroup bootLayout = null;
	private TextView titleView = null;
	private TextView firstDescription = null;
	private TextView secondDescription = null;
	private Button leftButton = null;
	private Button rightButton = null;
	private View verticalLine;
	private View topView;
	private Context context;
	private ImageView imageView;

	public CommonDialog(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	//初始化dialog view
	public void initViews() {
		// requestWindowFeature must run before setContentView, which is why it comes first.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// A ColorDrawable with no colour set is transparent, so only the layout's own background
		// shows around the content.
		this.getWindow().setBackgroundDrawable(new ColorDrawable());
		this.setContentView(ResourceIds.LayoutIds.widget_dialog_alert);
		bootLayout = (ViewGroup) this.findViewById(ResourceIds.ViewIds.common_dialog_boot);
		topView = this.findViewById(ResourceIds.ViewIds.top_view);
		titleView = (TextView) this.findViewById(ResourceIds.ViewIds.title);
		firstDescription = (TextView) this.findViewById(ResourceIds.ViewIds.first_description);
		secondDescription = (TextView) this.findViewById(ResourceIds.ViewIds.second_description);
		leftButton = (Button) this.findViewById(ResourceIds.ViewIds.left_button);
		rightButton = (Button) this.findViewById(ResourceIds.ViewIds.right_button);		
		verticalLine=this.findViewById(ResourceIds.ViewIds.vertical_line_view);
		imageView = (ImageView) this.findViewById(ResourceIds.ViewIds.imageview);

		// Default left action is dismiss; setLeftButton replaces it, while setLeftButtonText
		// changes only the label.
		leftButton.setOnClickListener(new DismissClickListener(this));
		
		rightButton.setTextColor(ThemeConfig.colorAccentDark);
	}
	
	//设置第二行正文
	public void setSecondDescription(String secondDescText) {
		this.secondDescription.setText(secondDescText);
		this.secondDescription.setVisibility(View.VISIBLE);
	}
	//设置第一行正文
	public void setFirstDescription(String firstDescText) {
		this.firstDescription.setText(firstDescText);
		this.firstDescription.setVisibility(View.VISIBLE);
	}
	//设置标题
	@Override
	public void setTitle(CharSequence t) {
		// Dialog.setTitle is overridden so the title lands in the layout's own view, since the
		// window has no title bar.
		this.titleView.setText(t);
		this.titleView.setVisibility(View.VISIBLE);
	}
	//设置标题
	@Override
	public void setTitle(int tRes) {
		this.titleView.setText(tRes);
		this.titleView.setVisibility(View.VISIBLE);
	}
	//设置标题
	public void setTitleText(String titleText){
		this.titleView.setText(titleText);
		this.titleView.setVisibility(View.VISIBLE);
	}
	
	/**
	 * The vertical line goes too, so a lone right button has no divider beside it.
	 */
	public void hideLeftButton(){
		this.leftButton.setVisibility(View.GONE);
		this.verticalLine.setVisibility(View.GONE);
	}
	
	//设置左按钮文字和响应
	public void setLeftButton(int textid, View.OnClickListener listener) {
		this.leftButton.setText(textid);
		this.leftButton.setOnClickListener(listener);
	}
	//设置右按钮文字和响应
	public void setRightButton(String textid, View.OnClickListener listener) {
		// Takes the label as a String; setRightButtonRes is the resource-id form.
		this.rightButton.setText(textid);
		this.rightButton.setOnClickListener(listener);
	}
	//设置右按钮文字和响应
	public void setRightButtonRes(int textid, View.OnClickListener listener) {
		this.rightButton.setText(textid);
		this.rightButton.setOnClickListener(listener);
	}
	//设置左按钮文字
	public void setLeftButtonText(String leftButtonText) {
         leftButton.setText(leftButtonText);		
	}
	/**
	 * Only the image is changed; its visibility is left to the layout.
	 */
	public void setImageResId(int imageRes){
		imageView.setImageResource(imageRes);
	}


}

/*
 * Shows a contact page. One HTTP request fills two labels, a QR code image and two link URLs, and
 * the two buttons open those URLs with a VIEW intent. A long press on the QR code saves the image
 * that is shown, but only after a successful response has started loading it.
 */
package com.quavivik.box.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quavivik.box.R;
import com.quavivik.box.bean.QQFromBean;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import app.core.AnalyticsTracker;
import app.core.BaseFragment;
import app.core.BookCacheKeys;
import app.core.DrawableUtils;
import app.core.HttpUploader;
import app.core.ImageLoader;
import app.core.ToastHelper;

public class QQFragment extends BaseFragment {
	@ViewInject(R.id.qrCode)
	private ImageView qrCode;
	@ViewInject(R.id.qqTv)
	private TextView qqTv;
	@ViewInject(R.id.wxTv)
	private TextView wxTv;
	@ViewInject(R.id.qqBtn)
	private Button qqBtn;
	@ViewInject(R.id.wxBtn)
	private Button wxBtn;
	private BitmapUtils mBitmapHelper;
	/**
	 * Set only when a response whose result is "100" has started the QR code load; it gates saving
	 * on long press.
	 */
	private boolean isQrCodeLoaded = false;
	private String mQQUrl;
	private String mWxUrl;

	/**
	 * The shared image loader shows the blank drawable both while an image is loading and when
	 * loading fails.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mBitmapHelper = ImageLoader.getInstance((Context) getActivity());
		mBitmapHelper.configDefaultLoadFailedImage(R.drawable.common_blank);
		mBitmapHelper.configDefaultLoadingImage(R.drawable.common_blank);
	}

	@Override
	public void initData() {
		super.initData();
		getData();
	}

	/**
	 * Any exception while reading or parsing the response, such as a null list, is caught and
	 * printed, so the labels keep their layout text; a result other than "100" shows the server
	 * message in a toast instead.
	 */
	private void getData() {
		HttpUploader.fetch(new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				try {
					Gson gson = new Gson();
					QQFromBean qfb = gson.fromJson(responseInfo.result, QQFromBean.class);
					if (TextUtils.equals("100", qfb.getResult())) {
						qqTv.setText("QQ群：\n" + qfb.getList().getQqun());
						wxTv.setText("微信公众号：\n" + qfb.getList().getWxChat());
						mBitmapHelper.display(qrCode, BookCacheKeys.buildUrl(qfb.getList().getQrcodeFtp()));
						isQrCodeLoaded = true;
						mQQUrl = qfb.getList().getUrl();
						mWxUrl = qfb.getList().getWxUrl();
					} else {
						ToastHelper.show(getActivity(), qfb.getMessage());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				error.printStackTrace();
			}
		});

		// The listener is attached when the request starts, not when it succeeds, so until the
		// flag is set a long press returns false at once.
		qrCode.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				if (!isQrCodeLoaded)
					return false;
				Drawable drawable = qrCode.getDrawable();
				if (drawable != null) {
					Bitmap bitmap = DrawableUtils.drawableToBitmap(drawable);
					try {
						ImageLoader.saveImage((Context) getActivity(), bitmap);
						// QR code saved message
						ToastHelper.show(getActivity(), R.string.qr_code_saved);
					} catch (Exception e) {
						e.printStackTrace();
						ToastHelper.show(getActivity(), "二维码保存失败");
					}
				}
				// Every path returns false, so the long press is never consumed.
				return false;
			}
		});
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_qq;
	}

	/**
	 * The QQ button does nothing while mQQUrl is empty, for example before the response arrives.
	 * The wx button always tries the intent and shows a toast if starting it throws.
	 */
	@OnClick(value = { R.id.qqBtn, R.id.wxBtn })
	private void onButtonClick(View view) {
		switch (view.getId()) {
		case R.id.qqBtn:
			if (!TextUtils.isEmpty(mQQUrl)) {
				AnalyticsTracker.getInstance().start(getActivity(), "slidemenu_qq").send();
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(mQQUrl));
				startActivity(intent);
			}
			break;
		case R.id.wxBtn:
			try {
				AnalyticsTracker.getInstance().start(getActivity(), "slidemenu_wechat").send();
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(mWxUrl));
				startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
				// WeChat could not be opened
				ToastHelper.show(getActivity(), R.string.weixin_open_failed);
			}
			break;
		default:
			break;
		}
	}
}

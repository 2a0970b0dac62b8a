/*
 * Loads a recommendation list over HTTP and shows each entry's title, introduction and image,
 * using CommonListFragment's empty-view states for loading, failure and blank results. The loading
 * view shows first; the request callback then either fills the adapter or picks an empty state,
 * and tapping the failed view reruns the request. Tapping a row opens its content URL in a web
 * view page and reports it to analytics.
 */
package com.quavivik.box.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.quavivik.box.R;
import com.quavivik.box.bean.ClassRecommendFromHttpBean;
import com.quavivik.box.bean.ClassRecommendItemBean;
import com.quavivik.box.bean.SimpleBackPage;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import app.core.AnalyticsTracker;
import app.core.StorageUtils;
import app.core.CommonAdapter;
import app.core.HttpUploader;
import app.core.ImageLoader;
import app.core.Navigator;
import app.core.PlayerKeys;
import app.core.ViewHolder;

public class ClassRecommendFragment extends CommonListFragment {
	private CommonAdapter<ClassRecommendItemBean> mAdapter;
	private BitmapUtils bitmapUtils;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		getListView().setDivider(new ColorDrawable(0xffdfdfdf));
		getListView().setDividerHeight(1);
		// Images are cached in the app's disk cache directory and use the shared display config.
		bitmapUtils = new BitmapUtils(getActivity(), StorageUtils.getDiskCacheDir(getActivity()));
		bitmapUtils.configDefaultDisplayConfig(ImageLoader.getDisplayConfig(getActivity()));
		mAdapter = new CommonAdapter<ClassRecommendItemBean>(getActivity(), R.layout.adapter_class_recommend) {

			@Override
			public void convert(ViewHolder helper, ClassRecommendItemBean item) {
				helper.setText2(R.id.titleTxtv, item.getTitle()).setText2(R.id.introductionTxtv, item.getIntroduction());
				ImageView itemimg = (ImageView) helper.findView(R.id.classrecommendiconImgv);
				// The item's image path is made into a full URL by PlayerKeys.buildUrl before
				// loading.
				bitmapUtils.display(itemimg, PlayerKeys.buildUrl(item.getFtpImge()));
			}
		};
		setListAdapter(mAdapter);
		showLoadingEmptyView();
		initData();

	}

	private void initData() {
		HttpUploader.fetchRecommend(new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				String result = arg0.result;
				if (result != null) {
					ClassRecommendFromHttpBean bean;
					try {
						// Malformed JSON shows the failed view, the same as a network error.
						bean = new Gson().fromJson(result, ClassRecommendFromHttpBean.class);
					} catch (JsonParseException e) {
						showFailedEmptyView();
						return;
					}
					if (bean != null) {
						// Only result "100" with a non-empty list fills the adapter; "100" with an
						// empty or null list, a null parsed bean or a null body shows the blank
						// view; any other result shows the server's info text.
						if (TextUtils.equals("100", bean.getResult())) {
							if (bean.getList() != null && bean.getList().size() > 0) {
								mAdapter.setData(bean.getList());
							} else {
								showBlankEmptyView();
							}
						} else {
							showOtherFailedEmptyView(bean.getInfo());
						}
					} else {
						showBlankEmptyView();
					}
				} else {
					showBlankEmptyView();
				}

			}

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				showFailedEmptyView();
			}
		});
	}

	@Override
	public void onClickFailedView(View v) {
		initData();
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		// The item comes from the list's own adapter at the tapped position, and its content URL
		// is passed to the web view page under "url".
		ClassRecommendItemBean item = (ClassRecommendItemBean) l.getAdapter().getItem(position);
		Bundle bundle = new Bundle();
		bundle.putString("url", item.getContentUrl());
		Navigator.openSimplePageWithArgs(getActivity(), SimpleBackPage.WEBVIEW, bundle);
		AnalyticsTracker.getInstance().start(getActivity(), "slidemenu_recommend_detail", "link", item.getContentUrl()).send();
	}
}

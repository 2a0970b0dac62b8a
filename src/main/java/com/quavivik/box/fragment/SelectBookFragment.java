/*
 * Older list screen for choosing a textbook edition, built on CommonListFragment's loading, blank
 * and failed views. When the activity is created it sets the adapter, shows loading and fetches
 * books with fetchBooks for the saved grade and grade type. Tapping a book logs the edition and
 * grade, then opens ClassCatalogActivity. The host activity is cast to SimpleActivity for the
 * title and back button.
 */
package com.quavivik.box.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.quavivik.box.R;
import com.quavivik.box.adapter.SelectBookAdapter;
import com.quavivik.box.bean.BookFromHttpBean;
import com.quavivik.box.bean.BookItemBean;
import com.quavivik.box.ui.ClassCatalogActivity;
import com.quavivik.box.ui.SimpleActivity;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import app.core.AnalyticsTracker;
import app.core.HttpUploader;
import app.core.Logger2;
import app.core.PlayerKeys;
import app.core.PrefsHelper;
import app.core.ToastHelper;

public class SelectBookFragment extends CommonListFragment {

	private SelectBookAdapter mAdapter;
	public static final String BUNDLE_KEY_TYPE = "sorttype";
	public static final String BUNDLE_KEY_ID = "id";
	public static final String BUNDLE_KEY_TITLE = "booktitle";
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The adapter is set before initData so the success callback has a list to fill.
		mAdapter = new SelectBookAdapter(getActivity());
		setListAdapter(mAdapter);
		showLoadingEmptyView();
		initData();
		((SimpleActivity) getActivity()).setBackButtonVisible(true);
    }
    
	private void initData()
	{
		/*获取与顶部年级关联的数据信息*/
		String grade = PrefsHelper.getString2(PlayerKeys.selectGradeKey(),"");//年级
		String gradeType = PrefsHelper.getString2(PlayerKeys.selectGradeTypeKey(),"");//年级类型
		// The title is a fixed literal, so setTitleText runs on every load.
		String Title = "选择教材版本";
        if(!TextUtils.isEmpty(Title)){
        	((SimpleActivity) getActivity()).setTitleText(Title);
        }
		// Without a saved grade and grade type no request is made; a toast and the failed view are shown.
		if(TextUtils.isEmpty(grade)||TextUtils.isEmpty(gradeType)){
			ToastHelper.show(getActivity(), getString(R.string.fail_grade_empty));
			showFailedEmptyView();
		}else{
			HttpUploader.fetchBooks(grade, gradeType, new RequestCallBack<String>() {
				@Override
				public void onSuccess(ResponseInfo<String> arg0) {
					String response = arg0.result;
					if (response != null) {
						try {
							BookFromHttpBean bean = new Gson().fromJson(response, BookFromHttpBean.class);
							if(bean != null){
								// Result "100" with books fills the adapter, "100" without books
								// shows the blank view, other results show the server's info text,
								// and a null bean, parse exception or network failure shows the
								// failed view.
								if (TextUtils.equals("100", bean.getResult())){
									if(bean.getList() != null && bean.getList().size() > 0){
										mAdapter.setBooks(bean.getList());
									}else{
										showBlankEmptyView();
									}
								}else{//服务器返回信息错误
									showOtherFailedEmptyView(bean.getInfo());
								}
							}else{
								showFailedEmptyView();
							}
						} catch (Exception e) {
							e.printStackTrace();
							Logger2.error(SelectBookFragment.class.getSimpleName(), getString(R.string.error_parse_data));
							showFailedEmptyView();
						}
					}					
				}
				
				@Override
				public void onFailure(HttpException arg0, String arg1) {
					showFailedEmptyView();
				}
			});
		}
	}
	@Override
	public void onClickFailedView(View v) {
		// Retry shows loading first, the same order as in onActivityCreated.
		showLoadingEmptyView();
		initData();
	}
	
	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		BookItemBean valuesBean = (BookItemBean) l.getAdapter().getItem(position);
		//统计版本选择
		AnalyticsTracker.getInstance().start(getActivity(), "choosebook_edition");
		AnalyticsTracker.getInstance().addParam("edition",valuesBean.getBookName());
		// The grade label comes from the host intent's "BUNDLE_KEY_ARGS" bundle under booktitle;
		// that bundle must be present, or the call throws before the catalog opens.
		AnalyticsTracker.getInstance().addParam("grade",getActivity().getIntent().getBundleExtra("BUNDLE_KEY_ARGS").getString(BUNDLE_KEY_TITLE));
		AnalyticsTracker.getInstance().send();
		Intent intent = new Intent();
		// These extras match the ones the footer fragment sends to ClassCatalogActivity, so both
		// entry points open the catalog the same way.
		intent.putExtra("bookid", valuesBean.getBookID());
		intent.putExtra("ishttp", true);
		intent.putExtra("booktitle", valuesBean.getBookName());
		intent.putExtra("bookiconurl", valuesBean.getImageUrl());
		intent.setClass(getActivity(), ClassCatalogActivity.class);
		getActivity().startActivity(intent);
	}
}

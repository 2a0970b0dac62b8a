/*
 * Loads grade groups with fetchGrades into an expandable list and expands every group, while an
 * AbnormalUI switches between loading, content, empty, error and failed views. Each load also sets
 * the back button from whether a book id is already saved. Clicking the message row, when a
 * message is held, marks it read and opens ClassCatalogActivity for its book. The host must be a
 * SimpleActivity.
 */
package com.quavivik.box.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quavivik.box.R;
import com.quavivik.box.bean.BookItemBean;
import com.quavivik.box.bean.GradeFromHttpBean;
import com.quavivik.box.bean.MessageBean;
import com.quavivik.box.ui.ClassCatalogActivity;
import com.quavivik.box.ui.SimpleActivity;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import app.core.AbnormalUI;
import app.core.BaseFragment;
import app.core.BookCacheKeys;
import app.core.GradeExpandableAdapter;
import app.core.HttpUploader;
import app.core.Logger2;
import app.core.MessageReadMarker;
import app.core.PrefsHelper;

/**选择年级信息，选择后显示相应的教材信息*/
public class SelectGradeFragment extends BaseFragment {
	@ViewInject(R.id.expandableListView)
	private ExpandableListView expandableListView;
	private GradeExpandableAdapter mAdapter;
	private AbnormalUI mAbnormalUI;
	@ViewInject(R.id.abnormalui)
	private View mEmptyView;// 显示除结果外其他情形
	
	@ViewInject(R.id.relativeLayout8)
	private RelativeLayout messageRL;
	@ViewInject(R.id.textView3)
	private TextView messageTV;
	@ViewInject(R.id.imageButton18)
	private ImageButton messageBackIB;
	private MessageBean messageBean;	

	@Override
	public int getLayoutId() {
		return R.layout.fragment_select_grade;
	}

	@Override
	public void initView() {
		// The status view and the expandable list are the two views the AbnormalUI swaps between.
		mAbnormalUI = new AbnormalUI(getActivity(), mEmptyView,expandableListView);
		mAbnormalUI.setRetryListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				initData();//重新加载数据
			}
		});
		// The adapter starts with no groups; setGroups fills it after a successful load.
		mAdapter = new GradeExpandableAdapter(getActivity(), null);
		expandableListView.setAdapter(mAdapter);
	}

	@Override
	public void initData() {
		mAbnormalUI.showLoading();//显示loading
		HttpUploader.fetchGrades(new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				try {
					String response = responseInfo.result;
					GradeFromHttpBean bean = new Gson().fromJson(response, GradeFromHttpBean.class);
					if (bean != null) {
						if (TextUtils.equals("100", bean.getResult())) {//获取数据成功
							if (bean.getList() != null && bean.getList().size() > 0) {
								mAbnormalUI.showContent();//显示绑定的View,即扩展列表
								mAdapter.setGroups(bean.getList());
								// Groups are expanded only after setGroups, so every index exists;
								// 3 groups give expandGroup(0), (1) and (2).
								for (int i = 0; i < bean.getList().size(); i++) {// 需要遍历后将其打开
									expandableListView.expandGroup(i);
								}
							} else {//数据异常，无数据，提示无数据
								mAbnormalUI.showEmpty();
							}
						} else {//后台数据异常
							mAbnormalUI.showError(bean.getInfo());
						}
					} else {//空数据
						mAbnormalUI.showEmpty();
					}
				}catch (Exception e){
					e.printStackTrace();
					Logger2.error(SelectGradeFragment.class.getSimpleName(), getString(R.string.error_parse_data));
					mAbnormalUI.showFailed();
				}
			}
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				mAbnormalUI.showFailed();
			}
		});
		// The back button shows only when a book is already saved; without one the user has to
		// choose here.
		if(PrefsHelper.contains2(BookCacheKeys.selectBookIdKey())){
			((SimpleActivity) getActivity()).setBackButtonVisible(true);
		}else{
			((SimpleActivity) getActivity()).hideBackButton();
		}
	}
	
	/**
	 * xUtils binds this handler to relativeLayout8, the only id the switch handles.
	 */
	@OnClick(R.id.relativeLayout8)
	private void onButtonClick(View view){
		switch (view.getId()) {
		case R.id.relativeLayout8:
			if(messageBean != null){
				MessageReadMarker.markAsRead(messageBean);
				Intent it = new Intent();
				BookItemBean valuesBean = new BookItemBean();
				valuesBean.setBookID(messageBean.getBookId());
				valuesBean.setBookName(messageBean.getBookTitle());
				valuesBean.setImageUrl(messageBean.getBookImage());
				// Of the book fields copied into valuesBean, only the id is put on the intent.
				it.putExtra("bookid", valuesBean.getBookID());
				it.setClass(getActivity(), ClassCatalogActivity.class);
				getActivity().startActivity(it);
			}
			break;
		}
	}
}

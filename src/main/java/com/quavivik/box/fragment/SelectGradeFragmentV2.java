/*
 * Shows a grid of grades taken entirely from the fragment arguments, with no network call.
 * initView builds the adapter with the category stored under KEY_BI_CATEGORY. initData reads the
 * list stored under KEY_DATA. Both need arguments to be set before the fragment starts.
 */
package com.quavivik.box.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.quavivik.box.R;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

import app.core.AbnormalUI;
import app.core.BaseFragment;
import app.core.GradeAdapter;

public class SelectGradeFragmentV2 extends BaseFragment {
	public static final String KEY_DATA = "DATA";
	public static final String KEY_BI_CATEGORY = "bicategory";
	@ViewInject(R.id.gradeGridv)
	private GridView mGradeGrdv;
	private GradeAdapter mAdapter;
	private AbnormalUI mAbnormalUI;
	@ViewInject(R.id.normalLinl)
	private LinearLayout mNormalLinl;
	@ViewInject(R.id.abnormalui)
	private View mAbnormalView;
	@Override
	public int getLayoutId() {
		return R.layout.fragment_select_grade_v2;
	}

	@Override
	public void initView() {
		mAbnormalUI = new AbnormalUI(getActivity(), mAbnormalView, mNormalLinl);
		String category = getArguments().getString(KEY_BI_CATEGORY);
		mAdapter = new GradeAdapter(getActivity(), category);
		mGradeGrdv.setAdapter(mAdapter);
	}

	@Override
	public void initData() {
		// A null or empty list shows the empty view; otherwise content is shown and the raw list
		// goes to the adapter as is.
		ArrayList data = (ArrayList) getArguments().getSerializable(KEY_DATA);	
		if(data != null && data.size() > 0){
			mAbnormalUI.showContent();
			mAdapter.setItems(data);
		}else {
			mAbnormalUI.showEmpty();
		}
	}
	
}

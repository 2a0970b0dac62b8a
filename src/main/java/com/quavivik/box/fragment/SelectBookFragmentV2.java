/*
 * Container screen that places a header and a footer child fragment in two layout slots, each with
 * its own transaction. initData is empty, so refreshData has no effect here.
 */
package com.quavivik.box.fragment;

import com.quavivik.box.R;

import app.core.BaseFragment;

public class SelectBookFragmentV2 extends BaseFragment {
	
	@Override
	public int getLayoutId() {
		return R.layout.fragment_select_book_v2;
	}
	
	@Override
	public void initView() {
		super.initView();
		SelectBookHeaderFragmentV2 headerfragment = new SelectBookHeaderFragmentV2();
		SelectBookFooterFragmentV2 footerfragment = new SelectBookFooterFragmentV2();
		getChildFragmentManager().beginTransaction().replace(R.id.headercontainerLinl, headerfragment).commit();
		getChildFragmentManager().beginTransaction().replace(R.id.footercontainerLinl, footerfragment).commit();
	}
	
	public void refreshData()
	{
		initData();
	}
	@Override
	public void initData() {
	}
}

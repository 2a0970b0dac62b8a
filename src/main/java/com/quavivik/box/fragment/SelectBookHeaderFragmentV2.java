/*
 * Supplies the select-book header layout to BaseFragment and adds no behaviour of its own.
 */
package com.quavivik.box.fragment;

import com.quavivik.box.R;

import app.core.BaseFragment;

public class SelectBookHeaderFragmentV2 extends BaseFragment {	
	
	@Override
	public int getLayoutId() {
		return R.layout.fragment_select_book_header;
	}
	
	@Override
	public void initView() {
		super.initView();
	}
}

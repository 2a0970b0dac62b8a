package com.quavivik.box.fragment;

import app.core.BaseFragment;

/**
 * Adds only its own layout; initView defers entirely to BaseFragment.
 */
public class SelectBookHeaderFragmentV2 extends BaseFragment {	
	
	@Override
	public int getLayoutId() {
		return 2130968661;
	}
	
	@Override
	public void initView() {
		super.initView();
	}
}

/*
 * Base list fragment that adds one shared empty view beside the list and switches it between
 * loading, failed, server-message and blank states; it also reports resume and pause to analytics.
 * The empty view is created in onActivityCreated, so the show methods do nothing before then.
 * Subclasses call them from request callbacks and override onClickFailedView to retry.
 */
package com.quavivik.box.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavivik.box.R;
import com.umeng.analytics.MobclickAgent;

import app.core.AnalyticsTracker;
import app.core.BaseListFragment;
import app.core.Logger2;

public class CommonListFragment extends BaseListFragment {
	private View mEmptyView;

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Shows the list at once without animation; the empty view takes over whenever the adapter
		// is empty.
		setListShownNoAnimation(true);
		setEmptyView();
	}

	private void setEmptyView() {
		// Inflated without a parent, then added to the list's parent at child index 2 with
		// match-parent size and set as the list's empty view.
		mEmptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_common_empty, null);
		ViewGroup viewGroup = (ViewGroup) getListView().getParent();
		ViewGroup.LayoutParams para = viewGroup.getLayoutParams();
		para.height = ViewGroup.LayoutParams.MATCH_PARENT;
		para.width = ViewGroup.LayoutParams.MATCH_PARENT;
		int index = 2;
		viewGroup.addView(mEmptyView, index, para);
		getListView().setEmptyView(mEmptyView);
		// Only the failed icon (imageView3) gets a listener here, and it runs the retry hook.
		mEmptyView.findViewById(R.id.imageView3).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onClickFailedView(v);
			}
		});
	}

	public void showLoadingEmptyView() {
		// Each state shows exactly one of imageView2 (loading), imageView3 (failed) and imageView4
		// (blank) and sets the text; the catch turns a late call, such as getString after the
		// activity is gone, into a log line.
		try {
			if (mEmptyView != null) {
				mEmptyView.findViewById(R.id.imageView2).setVisibility(View.VISIBLE);
				mEmptyView.findViewById(R.id.imageView3).setVisibility(View.INVISIBLE);
				mEmptyView.findViewById(R.id.imageView4).setVisibility(View.INVISIBLE);
				TextView text = (TextView) mEmptyView.findViewById(R.id.textView8);
				text.setText(getString(R.string.common_empty_loading));
			}
		} catch (Exception e) {
			Logger2.error("commlist", "activity has already destoryed");
		}
	}

	public void showFailedEmptyView() {
		try {
			if (mEmptyView != null) {
				mEmptyView.findViewById(R.id.imageView2).setVisibility(View.INVISIBLE);
				mEmptyView.findViewById(R.id.imageView3).setVisibility(View.VISIBLE);
				mEmptyView.findViewById(R.id.imageView4).setVisibility(View.INVISIBLE);
				TextView text = (TextView) mEmptyView.findViewById(R.id.textView8);
				text.setText(getString(R.string.common_empty_failed));
			}
		} catch (Exception e) {
			Logger2.error("commlist", "activity has already destoryed");
		}
	}

	/**
	 * Same icons as the failed state, but shows the caller's message, such as a server's info
	 * text, instead of a fixed string.
	 */
	public void showOtherFailedEmptyView(String message) {
		try {
			if (mEmptyView != null) {
				mEmptyView.findViewById(R.id.imageView2).setVisibility(View.INVISIBLE);
				mEmptyView.findViewById(R.id.imageView3).setVisibility(View.VISIBLE);
				mEmptyView.findViewById(R.id.imageView4).setVisibility(View.INVISIBLE);
				TextView text = (TextView) mEmptyView.findViewById(R.id.textView8);
				text.setText(message);
			}
		} catch (Exception e) {
			Logger2.error("commlist", "activity has already destoryed");
		}
	}

	public void showBlankEmptyView() {
		try {
			if (mEmptyView != null) {
				mEmptyView.findViewById(R.id.imageView2).setVisibility(View.INVISIBLE);
				mEmptyView.findViewById(R.id.imageView3).setVisibility(View.INVISIBLE);
				mEmptyView.findViewById(R.id.imageView4).setVisibility(View.VISIBLE);
				TextView text = (TextView) mEmptyView.findViewById(R.id.textView8);
				text.setText(getString(R.string.common_empty_blank));
			}
		} catch (Exception e) {
			Logger2.error("commlist", "activity has already destoryed");
		}
	}

	/**
	 * Empty hook run when the failed icon is clicked; subclasses override it to retry their
	 * request.
	 */
	public void onClickFailedView(View v) {

	}

	@Override
	public void onResume() {
		super.onResume();
		// Resume and pause go to both AnalyticsTracker and MobclickAgent, so each tracker sees a
		// matching pair for this fragment.
		AnalyticsTracker.getInstance().onFragmentResume(getActivity(), this);
		MobclickAgent.onResume(getActivity());
	}

	@Override
	public void onPause() {
		super.onPause();
		AnalyticsTracker.getInstance().onFragmentPause(getActivity(), this);
		MobclickAgent.onPause(getActivity());
	}

}

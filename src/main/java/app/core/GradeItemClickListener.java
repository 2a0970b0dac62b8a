/*
 * Handles a click on a GradeAdapter row: sends a guide_grade analytics event with the adapter's
 * category and the row position, saves the grade id, type and name to preferences, then opens the
 * book page.
 */
package app.core;

import android.view.View;

import com.quavivik.box.bean.GradeChildItemBean;

class GradeItemClickListener implements View.OnClickListener
{
	final GradeAdapter adapter;
	final int position;
	final GradeChildItemBean bean;
	
	GradeItemClickListener(GradeAdapter adapter, int position, GradeChildItemBean bean)
	{
		this.adapter=adapter;
		this.position=position;
		this.bean=bean;
	}
	
	@Override
	public void onClick(View arg0) {

		AnalyticsTracker.getInstance().start(adapter.context, "guide_grade","category",adapter.category);
        // The position is reported one-based, so the first row (position 0) sends "1".
        AnalyticsTracker.getInstance().addParam("position", position + 1 + "");
		AnalyticsTracker.getInstance().send();
    	PrefsHelper.putString2(PlayerKeys.selectGradeKey(), bean.getTagId());
    	PrefsHelper.putString2(PlayerKeys.selectGradeTypeKey(), "1");
    	PrefsHelper.putString2(PlayerKeys.selectGradeNameKey(), bean.getTagName());
    	
    	Navigator.openBookPage(adapter.context);
	}
}

/*
 * Click handler for one grade tag: it sends an analytics event, saves the tag id, selection type
 * "1", level name and tag name to preferences, then opens the SELCTBOOK page with the id, sort
 * type "1" and tag name as arguments.
 */
package app.core;

import android.os.Bundle;
import android.view.View;

import com.quavivik.box.bean.GradeChildItemBean;
import com.quavivik.box.bean.SimpleBackPage;

class GradeChildClickListener implements View.OnClickListener {
	final GradeChildItemBean bean;
	final GradeExpandableAdapter adapter;

	GradeChildClickListener(GradeExpandableAdapter adapter, GradeChildItemBean bean) {
		this.adapter = adapter;
		this.bean = bean;
	}

	@Override
	public void onClick(View v) {
		AnalyticsTracker.getInstance().start( adapter.context, "choosebook_grade", "grade", bean.getTagName());
		AnalyticsTracker.getInstance().send();
		PreferenceStore.putString3(PlayerKeys.selectGradeKey(), bean.getTagId());
		PreferenceStore.putString3(PlayerKeys.selectGradeTypeKey(), "1");
		// levelNameOf scans the adapter's current groups, so this stores "" if no group holds the
		// tag any more.
		PreferenceStore.putString3(PlayerKeys.selectLevelNameKey(), adapter.levelNameOf(bean));
		PreferenceStore.putString3(PlayerKeys.selectGradeNameKey(), bean.getTagName());
		Bundle params = new Bundle();
		params.putString("id",bean.getTagId());
		params.putString("sorttype","1");
		params.putString("booktitle", bean.getTagName());
		Navigator.openSimplePageWithArgs(adapter.context, SimpleBackPage.SELCTBOOK, params);
	}
}

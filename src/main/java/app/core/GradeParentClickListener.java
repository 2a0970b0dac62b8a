/*
 * Click handler for a level name: it saves the level id with selection type "2" and opens the
 * SELCTBOOK page with that id, sort type "2" and the level name. Unlike the tag handler, it sends
 * no analytics event and stores no level or grade name.
 */
package app.core;

import android.os.Bundle;
import android.view.View;

import com.quavivik.box.bean.GradeParentItemBean;
import com.quavivik.box.bean.SimpleBackPage;

class GradeParentClickListener implements View.OnClickListener {
	final GradeParentItemBean bean;
	final GradeExpandableAdapter adapter;

	GradeParentClickListener(GradeExpandableAdapter adapter, GradeParentItemBean bean) {
		this.adapter = adapter;
		this.bean = bean;
	}

	@Override
	public void onClick(View v) {
		PreferenceStore.putString3(PlayerKeys.selectGradeKey(), bean.getId());
		PreferenceStore.putString3(PlayerKeys.selectGradeTypeKey(), "2");
		Bundle params = new Bundle();
		params.putString("id",bean.getId());
		params.putString("sorttype","2");
		params.putString("booktitle", bean.getName());
		Navigator.openSimplePageWithArgs(adapter.context, SimpleBackPage.SELCTBOOK, params);
	}
}

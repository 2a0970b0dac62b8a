/*
 * Handles a click on a grade entry. It logs a choosebook_grade analytics event with the tag name
 * and saves the grade id, type "1", the adapter's level name and the grade name to preferences. It
 * then opens the SELCTBOOK page with the grade's id, sort type and title.
 */
package app.core;

import android.os.Bundle;
import android.view.View;

import com.quavivik.box.bean.GradeChildItemBean;
import com.quavivik.box.bean.SimpleBackPage;

class GradeClickListener implements View.OnClickListener
{
	final GradeExpandableAdapter owner;
	final GradeChildItemBean bean;
	
	GradeClickListener(GradeExpandableAdapter owner, GradeChildItemBean bean)
	{
		this.owner=owner;
		this.bean=bean;
	}
	
	@Override
	public void onClick(View view) {
		AnalyticsTracker.getInstance().start(owner.context, "choosebook_grade","grade",bean.getTagName());
		AnalyticsTracker.getInstance().send();
    	PrefsHelper.putString2(PlayerKeys.selectGradeKey(), bean.getTagId());
    	PrefsHelper.putString2(PlayerKeys.selectGradeTypeKey(), "1");
    	PrefsHelper.putString2(PlayerKeys.selectLevelNameKey(), owner.levelNameOf(bean));
    	PrefsHelper.putString2(PlayerKeys.selectGradeNameKey(), bean.getTagName());

        Bundle data = new Bundle();
        data.putString("id", bean.getTagId());
        // Sort type "1" matches the grade type saved above.
        data.putString("sorttype", "1");
        data.putString("booktitle", bean.getTagName());
		Navigator.openSimplePageWithArgs(owner.context,
                SimpleBackPage.SELCTBOOK, data);
	}
}

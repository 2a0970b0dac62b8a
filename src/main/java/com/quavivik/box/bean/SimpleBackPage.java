/*
 * Maps each page number to a title string resource and the fragment class to show. getPageByValue
 * turns a stored number back into its page.
 */
package com.quavivik.box.bean;

import com.quavivik.box.R;
import com.quavivik.box.fragment.AboutFragment;
import com.quavivik.box.fragment.ClassRecommendFragment;
import com.quavivik.box.fragment.DownLoadManagerFragment;
import com.quavivik.box.fragment.LastPlayFragment;
import com.quavivik.box.fragment.QQFragment;
import com.quavivik.box.fragment.SelectBookFragment;
import com.quavivik.box.fragment.SelectBookFragmentV2;
import com.quavivik.box.fragment.SelectGradeFragment;
import com.quavivik.box.fragment.SelectGradeFragmentV2;
import com.quavivik.box.fragment.SelectLevelFragment;
import com.quavivik.box.fragment.SettingFragment;
import com.quavivik.box.fragment.WebViewFragment;

public enum SimpleBackPage {
    SELCTGRADE(2, R.string.page_title_select_grade, SelectGradeFragment.class),
    SELCTBOOK(3, R.string.page_title_select_book, SelectBookFragment.class),
    SETTING(4, R.string.page_title_setting, SettingFragment.class),
    ABOUT(5, R.string.page_title_about, AboutFragment.class),
    DOWNLOAD(6, R.string.page_title_download, DownLoadManagerFragment.class),
    CLASS_RECOMMEND(7, R.string.page_title_class_recommend, ClassRecommendFragment.class),
    WEBVIEW(8, R.string.page_title_webview, WebViewFragment.class),
    SELECT_LEVEL(9, R.string.page_title_select_level, SelectLevelFragment.class),
    /**
     * SELECT_LEVEL, SELECT_GRADE_V2 and SELECT_BOOK_V2 all use the same title resource.
     */
    SELECT_GRADE_V2(10, R.string.page_title_select_level, SelectGradeFragmentV2.class),
    SELECT_BOOK_V2(11, R.string.page_title_select_level, SelectBookFragmentV2.class),
    LAST_PLAY(12, R.string.page_title_last_play, LastPlayFragment.class),
	QQ(13, R.string.page_title_qq, QQFragment.class);

    private int mValue;
    private int mTitle;
    private Class<?> mClz;

    private SimpleBackPage(int value, int title, Class<?> clz) {
	mValue = value;
	mTitle = title;
	mClz = clz;
    }

    public int getmTitle() {
	return mTitle;
    }

    /**
     * The setters change the shared enum constant, so a new title, class or value affects every
     * later use of that page.
     */
    public void setmTitle(int mTitle) {
	this.mTitle = mTitle;
    }

    public Class<?> getmClz() {
	return mClz;
    }

    public void setmClz(Class<?> mClz) {
	this.mClz = mClz;
    }

    public int getmValue() {
	return mValue;
    }

    public void setmValue(int mValue) {
	this.mValue = mValue;
    }

    /**
     * A linear search of values() in declaration order. Unknown numbers such as 0 or 1 return
     * null. If two pages shared a value, the one declared first would be returned, so values must
     * stay unique.
     */
    public static SimpleBackPage getPageByValue(int value) {
	SimpleBackPage simpleBackPages[] = SimpleBackPage.values();
	for (SimpleBackPage item : simpleBackPages) {
	    if (item.getmValue() == value) {
		return item;
	    }
	}
	return null;
    }

}

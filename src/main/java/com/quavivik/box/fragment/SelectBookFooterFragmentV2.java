/*
 * Shows the books for the grade and grade type saved in preferences, fetched with fetchBooksV2,
 * while an AbnormalUI switches between loading, content, empty, error and failed views. Tapping a
 * book does one of two things. After setJumpToLesson(true), it opens ClassCatalogActivity with the
 * book's id, name and image. Otherwise it fetches the book detail and flattens its units into one
 * lesson list. It caches that list, puts it in the shared PlayerListBean, then opens MainActivity
 * on the player and finishes the host activity. initData relies on mAbnormalUI and mAdapter built
 * in initView; the retry button and refreshData both re-run it.
 */
package com.quavivik.box.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.Gson;
import com.quavivik.box.R;
import com.quavivik.box.adapter.SelectBookAdapterV2;
import com.quavivik.box.bean.BookFromHttpBean;
import com.quavivik.box.bean.BookItemBean;
import com.quavivik.box.bean.ClassCatalogFromHttpBean;
import com.quavivik.box.bean.ClassCatalogItemBean2;
import com.quavivik.box.bean.PlayerListBean;
import com.quavivik.box.bean.UnitHttpBean;
import com.quavivik.box.ui.ClassCatalogActivity;
import com.quavivik.box.ui.MainActivity;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.core.AbnormalUI;
import app.core.AnalyticsTracker;
import app.core.BaseFragment;
import app.core.HttpUploader;
import app.core.LessonCache;
import app.core.Logger2;
import app.core.PlayerKeys;
import app.core.PrefsHelper;
import app.core.ToastHelper;

public class SelectBookFooterFragmentV2 extends BaseFragment {

	private AbnormalUI mAbnormalUI;
	@ViewInject(R.id.booklstv)
	private ListView mBookLstv;
	@ViewInject(R.id.abnormalui)
	private View mEmptyView;
	private SelectBookAdapterV2 mAdapter;
	public static final String BUNDLE_KEY_TYPE = "sorttype";
	public static final String BUNDLE_KEY_ID = "id";
	public static final String BUNDLE_KEY_TITLE = "booktitle";
	/**
	 * Starts false, so unless setJumpToLesson(true) is called, a tap loads and plays the book
	 * instead of opening its catalog.
	 */
	private  boolean isJumpToLesson = false; //是否跳转到课文列表
	@ViewInject(R.id.normalLinl)
	private LinearLayout mNormalLinl;
	
	@Override
	public int getLayoutId() {
		return R.layout.fragment_select_book_footer;
	}
	@Override
	public void initView() {
		super.initView();
		// The AbnormalUI is given both the status view and the normal layout, so each show* call
		// decides which of the two is visible.
		mAbnormalUI = new AbnormalUI(getActivity(), mEmptyView, mNormalLinl);
		mAdapter = new SelectBookAdapterV2(getActivity());
		mBookLstv.setAdapter(mAdapter);
		mBookLstv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				BookItemBean valuesBean = (BookItemBean) parent.getAdapter().getItem(position);
				if(isJumpToLesson)
				{
					Intent intent = new Intent();
					intent.putExtra("bookid", valuesBean.getBookID());
					intent.putExtra("ishttp", true);
					intent.putExtra("booktitle", valuesBean.getBookName());
					intent.putExtra("bookiconurl", valuesBean.getImageUrl());
					intent.setClass(getActivity(), ClassCatalogActivity.class);
					getActivity().startActivity(intent);
				}else{
					// The analytics event with the book id is sent before the detail request, so
					// it is recorded even if the request fails.
					AnalyticsTracker.getInstance().start(getActivity(),"guide_book","bookid",valuesBean.getBookID());
					AnalyticsTracker.getInstance().send();
					HttpUploader.fetchBookDetail(valuesBean.getBookID(), new RequestCallBack<String>() {
						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {
							try {
								ClassCatalogFromHttpBean bean = new Gson().fromJson(responseInfo.result, ClassCatalogFromHttpBean.class);
								// Only result "100" is handled; any other result, or an exception
								// while parsing or building, just prints a stack trace and leaves
								// the screen as it is.
								if (TextUtils.equals("100", bean.getResult())){
									// The book is rebuilt from the detail response rather than the
									// list item, so the cached copy also carries background,
									// version, hits and the reader flag.
									BookItemBean b = new BookItemBean();
									b.setBookID(bean.getList().getId());
									b.setBackGround(bean.getList().getPlayerBackground());
									b.setImageUrl(bean.getList().getImage());
									b.setBookName(bean.getList().getTitle());
									b.setVersion(bean.getList().getVersion());
									b.setHits(bean.getList().getHits());
									b.setIsDot(bean.getList().getReader());
									
									List<UnitHttpBean> units = bean.getList().getUnits();
									// Lessons are stamped with their unit id and title before
									// flattening, so each lesson still knows its unit once the
									// unit grouping is gone.
									setUnitToLessonList(units);
									
									List<ClassCatalogItemBean2> lesson =  unitsToLessonList(units);
									if(b != null && lesson != null ){
										saveAndSetPlayList(b,lesson);
										if (lesson.get(0) != null) {
											Intent it = new Intent();
											it.setClass(getActivity(), MainActivity.class);
											Bundle bundle = new Bundle();
											// The first lesson goes to MainActivity as "unit",
											// with "player" naming the fragment to show; finish
											// then removes the selection screen from the back
											// stack.
											bundle.putSerializable("unit", (Serializable) lesson.get(0));
											bundle.putString("fragment", "player");
											it.putExtras(bundle);
											getActivity().startActivity(it);
											getActivity().finish();
										}
									}
								}		
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

						@Override
						public void onFailure(HttpException arg0, String arg1) {
							arg0.printStackTrace();
							// A network failure only shows the net_unavailable toast; the list
							// stays as it was.
							ToastHelper.show(getActivity(), R.string.net_unavailable);
						}
					});
				}
			}
		});
		mAbnormalUI.setRetryListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				initData();
			}
		});
	}
	
	public void setJumpToLesson(boolean isJ)
	{
		isJumpToLesson = isJ;
	}
	
	/**
	 * 对象UnitHttpBean的子对象ClassCatalogItemBean2,unitId和unitTitle为null,在此赋值
	 * */
	private void setUnitToLessonList(List<UnitHttpBean> units)
	{
		for(UnitHttpBean bean : units){
			for(ClassCatalogItemBean2 bean2 : bean.getLessons()){
				bean2.setUnitId(bean.getUnitsId());
				bean2.setUnitTitle(bean.getUnitsTitle());
			}
		}
	}
	
	/**
	 * Concatenates the lessons in unit order: units A [a1, a2] and B [b1] give [a1, a2, b1]; an
	 * empty unit list gives an empty list.
	 */
	private List<ClassCatalogItemBean2> unitsToLessonList(List<UnitHttpBean> units)
	{	
		List<ClassCatalogItemBean2 > classCatalogItemBeans = new ArrayList<ClassCatalogItemBean2 >();
		for(UnitHttpBean bean : units){
			classCatalogItemBeans.addAll(bean.getLessons());
		}
		return classCatalogItemBeans;
	}
	
	/**
	 * Expects a non-empty lesson list, since get(0) becomes the current unit; the book and lessons
	 * are cached under the book id before the shared player list is replaced.
	 */
	private void saveAndSetPlayList(BookItemBean book, List<ClassCatalogItemBean2> lesson)
	{
		LessonCache.getInstance().saveBookInfo(book);
		LessonCache.getInstance().saveLessonList(lesson, book.getBookID());
		PlayerListBean.getInstance().setData(lesson);
		PlayerListBean.getInstance().setCurrentUnit(lesson.get(0));
		PlayerListBean.getInstance().setBookItemBean(book);
	}
	
	public void getLessonList(String bookId){}
	
	/**
	 * Lets other screens reload the list without going through the fragment lifecycle.
	 */
	public void refreshData()
	{
		initData();
	}
	@Override
	public void initData() {
		/*获取与顶部年级关联的数据信息*/
		String grade = PrefsHelper.getString2(PlayerKeys.selectGradeKey(),"");//年级
		String gradeType = PrefsHelper.getString2(PlayerKeys.selectGradeTypeKey(),"");//年级类型
		// Both values must be non-empty; otherwise only a toast is shown, no request is made and
		// the status view is left unchanged.
		if(TextUtils.isEmpty(grade)||TextUtils.isEmpty(gradeType)){
			ToastHelper.show(getActivity(), getString(R.string.fail_grade_empty));
		}else{
			mAbnormalUI.showLoading();
			HttpUploader.fetchBooksV2(grade, gradeType, new RequestCallBack<String>() {
				
				@Override
				public void onSuccess(ResponseInfo<String> arg0) {
					String response = arg0.result;
					if (response != null) {
						try {
							Logger2.error("网络数据", response);
							BookFromHttpBean bean = new Gson().fromJson(response, BookFromHttpBean.class);
							if(bean != null){
								// Result "100" with a non-empty list shows content, "100" with a
								// null or empty list shows empty, other results show the server's
								// info text, and a null bean or parse exception shows failed.
								if (TextUtils.equals("100", bean.getResult())){
									if(bean.getList() != null && bean.getList().size() > 0){
										mAbnormalUI.showContent();
										mAdapter.setBooks(bean.getList());
									}else{
										mAbnormalUI.showEmpty();
									}
								}else{//服务器返回信息错误
									mAbnormalUI.showError(bean.getInfo());
								}
							}else{
								mAbnormalUI.showFailed();
							}
						} catch (Exception e) {
							e.printStackTrace();
							Logger2.error(SelectBookFooterFragmentV2.class.getSimpleName(), getString(R.string.error_parse_data));
							mAbnormalUI.showFailed();
						}
					}					
				}
				
				@Override
				public void onFailure(HttpException arg0, String arg1) {
					mAbnormalUI.showFailed();
				}
			});
		}
	}
}

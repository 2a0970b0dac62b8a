/*
 * HTTP callback that parses a class-catalog JSON response. When the result code is "100", it makes
 * the returned book the current one: it builds a book item, converts the book's units into a
 * lesson list, stores both in the PlayerListBean singleton, writes the grade selection to
 * preferences, caches the book and lessons in LessonCache, sets "isshowmask" and reports success.
 * Every other outcome reports failure to the UpdateListener, including a null body, bad JSON, a
 * missing list or a network error.
 */
package app.core;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.quavivik.box.R;
import com.quavivik.box.bean.BookItemBean;
import com.quavivik.box.bean.ClassCatalogFromHttpBean;
import com.quavivik.box.bean.ClassCatalogItemBean2;
import com.quavivik.box.bean.PlayerListBean;
import com.quavivik.box.ui.StartUpActivity;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.List;

public class CatalogUpdateCallback extends RequestCallBack<String> {
	final StartUpActivity activity;
	final StartUpActivity.UpdateListener callback;
	
	public CatalogUpdateCallback(StartUpActivity activity, StartUpActivity.UpdateListener callback) {
		this.activity = activity;
		this.callback = callback;
	}

	@Override
	public void onSuccess(ResponseInfo<String> arg0) {
		ClassCatalogFromHttpBean classCatalogFromHttpBean = new ClassCatalogFromHttpBean();
		try{
			if (arg0.result != null) {
				classCatalogFromHttpBean = new Gson().fromJson(arg0.result,
						ClassCatalogFromHttpBean.class);
				// 解析出错
				if (classCatalogFromHttpBean == null || classCatalogFromHttpBean.getList() == null) {
					callback.onUpdateFailed();
					return;
				}
				// 100表示有数据
				if(TextUtils.equals("100", classCatalogFromHttpBean.getResult()))
				{
					BookItemBean bookItemBean = new BookItemBean();
					bookItemBean.setBookID(classCatalogFromHttpBean.getList()
							.getId());
					bookItemBean.setBackGround(classCatalogFromHttpBean
							.getList().getPlayerBackground());
					bookItemBean.setImageUrl(classCatalogFromHttpBean.getList()
							.getImage());
					bookItemBean.setBookName(classCatalogFromHttpBean.getList()
							.getTitle());
					bookItemBean.setVersion(classCatalogFromHttpBean.getList()
							.getVersion());
					bookItemBean.setHits(classCatalogFromHttpBean.getList()
							.getHits());
					// 设置是否点读属性
					bookItemBean.setIsDot(classCatalogFromHttpBean.getList()
							.getReader());

					List<ClassCatalogItemBean2> unitsToLessonList = PlayerListBean
							.getInstance().unitsToLessonList(
									classCatalogFromHttpBean.getList()
											.getUnits());
					PlayerListBean.getInstance().setBookItemBean(bookItemBean);
					PlayerListBean.getInstance().setData(unitsToLessonList);
					// The first lesson becomes the current unit, so an empty units list throws
					// here and the catch block reports failure.
					PlayerListBean.getInstance().setCurrentUnit(
							unitsToLessonList.get(0));

					// 重置播放器属性值
					PrefsHelper.putString2(PlayerKeys.selectGradeKey(),
							classCatalogFromHttpBean.getList().getClassId());
					// Together with the neighbouring writes, this resets the stored grade
					// selection to the new book's class id, grade name and class name, with the
					// grade type fixed at "1".
					PrefsHelper
							.putString2(PlayerKeys.selectGradeTypeKey(), "1");
					PrefsHelper.putString2(PlayerKeys.selectLevelNameKey(),
							classCatalogFromHttpBean.getList().getGradeName());
					PrefsHelper.putString2(PlayerKeys.selectGradeNameKey(),
							classCatalogFromHttpBean.getList().getClassName());

					// The book and its lessons are cached after the in-memory state is set, so
					// both refer to the same book.
					LessonCache.getInstance().saveBookInfo(bookItemBean);
					LessonCache.getInstance().saveLessonList(
							unitsToLessonList, bookItemBean.getBookID());

					// "isshowmask" is set to 1 on success and 0 when no data is returned; it is
					// left unchanged on parse or network failure.
					PreferenceStore.putInt3("isshowmask", 1);

					callback.onUpdateSuccess();
				}
				// 无数据
				else {
					PreferenceStore.putInt3("isshowmask", 0);
					callback.onUpdateFailed();
				}
			} else {
				callback.onUpdateFailed();
			}
		}catch(Exception e){
			// Any exception during parsing or storing reports failure, even one thrown partway
			// through the writes above; writes already made are not undone.
			callback.onUpdateFailed();
			e.printStackTrace();
			Logger2.error("getbookupdate",
					"json prase error");
		}
	}

	@Override
	public void onFailure(HttpException arg0, String arg1) {
		// A network failure shows an error toast on the activity before the listener is told.
		arg0.printStackTrace();
		// 网络链接失败
		ToastHelper.show(activity, R.string.str_url_error);
		callback.onUpdateFailed();
	}
}

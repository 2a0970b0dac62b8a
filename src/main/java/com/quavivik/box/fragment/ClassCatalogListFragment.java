/*
 * Shows a book's lessons as an expandable list grouped by unit, inside a ClassCatalogActivity
 * host. After the host sets the book id, onActivityCreated builds the adapter and loads lessons
 * from a downloaded copy or from the lesson cache. It then asks PlayerListBean for a newer catalog
 * and passes the result back to the host. The PlayerListBean singleton is shared state: every
 * lesson click copies the whole lesson list and the chosen lesson into it before MainActivity
 * opens, and its unit-change callback drives the row highlight. The host can also push a new unit
 * list through onPlayListChange.
 */
package com.quavivik.box.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.quavivik.box.R;
import com.quavivik.box.bean.BookItemBean;
import com.quavivik.box.bean.ClassCatalogAllBean;
import com.quavivik.box.bean.ClassCatalogItemBean2;
import com.quavivik.box.bean.PlayerListBean;
import com.quavivik.box.bean.UnitHttpBean;
import com.quavivik.box.bean.bookdb.BooksTable;
import com.quavivik.box.ui.ClassCatalogActivity;
import com.quavivik.box.ui.MainActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.core.AbnormalUI;
import app.core.AnalyticsTracker;
import app.core.BookCacheKeys;
import app.core.CatalogAdapter;
import app.core.ComponentInitializer;
import app.core.LessonCache;
import app.core.Logger2;
import app.core.StorageUtils;

public class ClassCatalogListFragment extends Fragment implements CatalogAdapter.ItemActionListener, ClassCatalogActivity.PlayListChangeListener {
	/**
	 * Set in onAttach by casting the host, so only a ClassCatalogActivity can host this fragment;
	 * any other host throws ClassCastException there.
	 */
	private ClassCatalogActivity mContext;
	@ViewInject(R.id.abnormalui)
	private View mEmptyView;
	private AbnormalUI abnormalUI;
	@ViewInject(R.id.catalogListView)
	private ExpandableListView catalogListView;
	private CatalogAdapter mAdapter;
	private String mBookId;

	/**
	 * Starts as an empty list so the adapter can be built before any data loads; loading and
	 * onPlayListChange replace it with a new list, and each click flattens it into the playlist.
	 */
	private List<UnitHttpBean> mUnits = new ArrayList<>();
	/**
	 * Book metadata shown in the host header and saved with the playlist; replaced by the
	 * downloaded or cached book on load.
	 */
	private BookItemBean mBookItemBean = new BookItemBean();
	private List<ClassCatalogItemBean2> lessonList = null;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mContext = (ClassCatalogActivity) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_class_catalog, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Binds the @ViewInject fields from the activity's view tree, so the list and the empty
		// view must already be inflated when this runs.
		ViewUtils.inject(this, getActivity());
		catalogListView.setDivider(new ColorDrawable(0xffdfdfdf));
		catalogListView.setDividerHeight(1);
		catalogListView.setChildDivider(new ColorDrawable(0xffdfdfdf));
		// Switches the list between loading, content and error states; its retry button reruns the
		// whole load through initData.
		abnormalUI = new AbnormalUI(getActivity(), mEmptyView, catalogListView);
		abnormalUI.setOnRetryListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				initData();
			}
		});
		mAdapter = new CatalogAdapter(getActivity(), mUnits);
		catalogListView.setAdapter(mAdapter);
		mAdapter.setListener(this);
		// mBookId must already be set through setmBookId, otherwise the load runs with a null book
		// id.
		initData();
	}

	public void setmBookId(String mBookId) {
		this.mBookId = mBookId;
	}

	private void initData() {
		abnormalUI.showLoading();
		// Set again on every load, including retries, and each call replaces the previous
		// child-click listener.
		catalogListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
				// Looks the lesson up by group position in mUnits and by child position in that
				// unit's lessons.
				ClassCatalogItemBean2 item = mUnits.get(groupPosition).getLessons().get(childPosition);
				saveAndSetPlayList(item);
				AnalyticsTracker.getInstance().start(getActivity(), "bookdetail_player");
				AnalyticsTracker.getInstance().addParam("contentID", item.getId());
				AnalyticsTracker.getInstance().send();

				if (item != null) {
					Intent intent = new Intent();
					intent.setClass(getActivity(), MainActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("unit", item);
					bundle.putString("fragment", "player");
					intent.putExtras(bundle);
					getActivity().startActivity(intent);
					getActivity().finish();
				}
				// Returning false leaves the click unconsumed by this listener.
				return false;
			}
		});
		// The shared playlist gets a listener that holds this fragment only weakly and highlights
		// the playing lesson while the fragment still has a view.
		PlayerListBean.getInstance().setmOnUnitChangeLisenter(highlightLisenter(new WeakReference<ClassCatalogListFragment>(this)));
		getDownloadOrCacheList(mBookId);
	}

	/**
	 * Builds the unit-change listener without a strong reference to the fragment, so the shared
	 * playlist does not keep it alive.
	 */
	private static PlayerListBean.OnUnitChangeLisenter highlightLisenter(final WeakReference<ClassCatalogListFragment> ref) {
		return new PlayerListBean.OnUnitChangeLisenter() {

			@Override
			public void onChange(ClassCatalogItemBean2 item) {
				ClassCatalogListFragment fragment = ref.get();
				if (fragment != null && fragment.getView() != null) {
					fragment.setItemHighlight(item);
				}
			}
		};
	}

	/**
	 * Uses a downloaded copy first, matched on book id, the BookCacheKeys.currentUserId() value
	 * and isdownloaded 3. Otherwise it falls back to the lesson cache. A null lesson list or any
	 * exception shows the error view.
	 */
	private void getDownloadOrCacheList(String bookId) {
		try {
			Selector selector = Selector.from(BooksTable.class).where("bookid", "=", bookId);
			selector.and("userid", "=", BookCacheKeys.currentUserId());
			selector.and("isdownloaded", "=", Integer.valueOf(3));
			BooksTable book = (BooksTable) ComponentInitializer.getDb().findFirst(selector);
			// A match means a downloaded copy exists for the current user, so PlayerListBean
			// supplies the book and lessons; otherwise both come from the lesson cache that
			// saveAndSetPlayList writes.
			if (book != null) {
				mBookItemBean = PlayerListBean.getInstance().getDownloadedBook(book);
				lessonList = PlayerListBean.getInstance().getDownloadedLessonList(bookId);
			} else {
				mBookItemBean = LessonCache.getInstance().loadBookInfo();
				lessonList = LessonCache.getInstance().loadLessonList(bookId);
			}
			if (lessonList != null) {
				// Groups the flat lessons into units and gives that same list to the adapter, so
				// mUnits and the adapter show the same units.
				mUnits = ClassCatalogItemBean2.lessonsToUnits(lessonList);
				mAdapter.setUnits(mUnits);
				// Header data is the name, image, hit count and the formatted total size from
				// getListSize.
				mContext.updateBookInfo(mBookItemBean.getBookName(), mBookItemBean.getImageUrl(), mBookItemBean.getHits(), getListSize());
				abnormalUI.showContent();
				// Expands every group so all lessons are visible at once.
				for (int i = 0; i < mUnits.size(); i++) {
					catalogListView.expandGroup(i);
				}
				// Marks the lesson the shared playlist is on; a null current unit leaves every row
				// unmarked.
				setItemHighlight(PlayerListBean.getInstance().getCurrentUnit());
				// Runs only after local data has loaded, so no update request starts while the
				// error view is shown.
				checkUpdate();
			} else {
				abnormalUI.showError();
			}
		} catch (Exception e) {
			e.printStackTrace();
			abnormalUI.showError();
		}
	}

	private void checkUpdate() {
		// 是否当前版本
		Log.e("CHENFEI_CHECK_HERE", "checkUpdate called!");
		// Either way the host receives a ClassCatalogAllBean through onCatalogLoaded, with fresh
		// data on success and local data on failure.
		PlayerListBean.getInstance().getBookUpdate(mBookId, new PlayerListBean.OnBookUpdateCallBack() {
			@Override
			public void onSuccess(BookItemBean item, List<ClassCatalogItemBean2> list) {
				try {
					Log.e("CHENFEI_CHECK_HERE", "getBookUpdate returned successfully");
					// On success the host gets the fresh book and its lessons grouped into units;
					// an exception here is only printed.
					mContext.onCatalogLoaded(ClassCatalogAllBean.createNewInstanceWith(item, ClassCatalogItemBean2.lessonsToUnits(list)));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailed(String errorCode) {
				try {
					Log.e("CHENFEI_CHECK_HERE", "the errorCode is " + errorCode);
					// On failure the host gets the locally loaded book and units instead; only if
					// that throws does the error view appear.
					mContext.onCatalogLoaded(ClassCatalogAllBean.createNewInstanceWith(mBookItemBean, mUnits));
					Logger2.error("tag", errorCode);

				} catch (Exception e) {
					Log.e("CHENFEI_CHECK_HERE", "exception occurred while dealing failure http request : " + e.getMessage(), e);
					abnormalUI.showError();
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Walks every lesson in every unit, clearing old highlights and marking each lesson whose id
	 * equals the item's id. For a match in group 1, the adapter is refreshed and group 1 is
	 * collapsed and expanded again to lay out its rows anew. A null item or null units returns at
	 * once.
	 */
	private void setItemHighlight(ClassCatalogItemBean2 item) {
		if (item == null) {
			return;
		}
		if (mUnits == null) {
			return;
		}
		for (int i = 0; i < mUnits.size(); i++) {
			List<ClassCatalogItemBean2> list = mUnits.get(i).getLessons();
			for (final ClassCatalogItemBean2 bean : list) {
				if (bean.isHighlight()) {
					bean.setHighlight(false);
				}
				if (item.getId().equals(bean.getId())) {
					bean.setHighlight(true);
					Log.e("listID", bean.getId() + "-----" + item.getId() + "---" + bean.getTitle() + "---" + item.getTitle());
					mAdapter.notifyDataSetChanged();
					catalogListView.collapseGroup(i);
					catalogListView.expandGroup(i);
				}

			}
		}
	}

	@Override
	public void onReaderClick(ClassCatalogItemBean2 item, View triggerView) {
		saveAndSetPlayList(item);

		AnalyticsTracker.getInstance().start(getActivity(), "bookdetail_pointtoread");
		AnalyticsTracker.getInstance().addParam("contentID", item.getId());
		AnalyticsTracker.getInstance().send();
		PlayerFragment.sTriggerPath = "player_aboutbook";

		if (item != null) {
			Intent intent = new Intent();
			intent.setClass(getActivity(), MainActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("unit", item);
			bundle.putString("fragment", "reader");
			intent.putExtras(bundle);
			getActivity().startActivity(intent);
			getActivity().finish();
		}
	}

	@Override
	public void onPlayerClick(ClassCatalogItemBean2 item, View triggerView) {
		saveAndSetPlayList(item);

		AnalyticsTracker.getInstance().start(getActivity(), "bookdetail_player");
		AnalyticsTracker.getInstance().addParam("contentID", item.getId());
		AnalyticsTracker.getInstance().send();
		PlayerFragment.sTriggerPath = "player_aboutbook";

		if (item != null) {
			Intent intent = new Intent();
			intent.setClass(getActivity(), MainActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("unit", item);
			bundle.putString("fragment", "player");
			intent.putExtras(bundle);
			getActivity().startActivity(intent);
			getActivity().finish();
		}
	}

	/**
	 * Persists the book info and all lessons under the book's id, then loads the shared playlist
	 * with the flattened lessons, the chosen lesson and the book. Every screen switch calls it
	 * first, so this shared state is filled before MainActivity starts.
	 */
	private void saveAndSetPlayList(ClassCatalogItemBean2 item) {
		// 存储全部课程列表
		LessonCache.getInstance().saveBookInfo(mBookItemBean);
		LessonCache.getInstance().saveLessonList(unitsToLessonList(), mBookItemBean.getBookID());
		PlayerListBean.getInstance().setData(unitsToLessonList());
		PlayerListBean.getInstance().setCurrentUnit(item);
		PlayerListBean.getInstance().setBookItemBean(mBookItemBean);
	}

	/**
	 * Flattens units in group order, for example units A(a1, a2) and B(b1) give [a1, a2, b1]; each
	 * call builds a new list.
	 */
	private List<ClassCatalogItemBean2> unitsToLessonList() {
		List<ClassCatalogItemBean2> lessons = new ArrayList<ClassCatalogItemBean2>();
		for (UnitHttpBean bean : mUnits) {
			lessons.addAll(bean.getLessons());
		}
		return lessons;
	}

	/**
	 * A lesson whose isRead() is "1" adds getReaderSize() as is, and any other lesson adds
	 * getFileSize() times 1024. For example, reader size 2048 plus file size 3 gives 2048 + 3072 =
	 * 5120 before formatting. An empty catalog returns an empty string.
	 */
	private String getListSize() {
		List<ClassCatalogItemBean2> lsitItemBeans = unitsToLessonList();
		String sizeStr = "";
		long sizeTmp = 0;
		if (lsitItemBeans != null && lsitItemBeans.size() > 0) {
			for (ClassCatalogItemBean2 bean : lsitItemBeans) {
				if ("1".equals(bean.isRead())) {
					sizeTmp += bean.getReaderSize();
				} else {
					sizeTmp += bean.getFileSize() * 1024L;
				}
			}
			sizeStr = StorageUtils.formatSize(sizeTmp);
		}
		return sizeStr;
	}

	private void setUnitToLessonList(List<UnitHttpBean> units) {
		for (UnitHttpBean unit : mUnits) {
			for (ClassCatalogItemBean2 lesson : unit.getLessons()) {
				lesson.setUnitId(unit.getUnitsId());
				lesson.setUnitTitle(unit.getUnitsTitle());
			}
		}
	}

	@Override
	public void onPlayListChange(List<UnitHttpBean> units) {
		if (units != null) {
			mUnits = units;
			mAdapter = new CatalogAdapter(getActivity(), mUnits);
			mAdapter.setListener(this);
			catalogListView.setAdapter(mAdapter);
			// The flattened lessons are used to find the current lesson by id and, failing that,
			// to pick the first lesson.
			List<ClassCatalogItemBean2> allLesson = PlayerListBean.getInstance().unitsToLessonList(units);
			boolean isCurrentUnitInList = false;
			for (ClassCatalogItemBean2 bean : allLesson) {
				if (PlayerListBean.getInstance().getCurrentUnit() != null && TextUtils.equals(bean.getId(), PlayerListBean.getInstance().getCurrentUnit().getId())) {
					isCurrentUnitInList = true;
					break;
				}
			}
			for (int i = 0; i < mUnits.size(); i++) {
				catalogListView.expandGroup(i);
			}
			if (isCurrentUnitInList) {
				setItemHighlight(PlayerListBean.getInstance().getCurrentUnit());
			} else {
				setItemHighlight(allLesson.get(0));
			}
		}
	}
}

/*
 * Loads one book's catalog over HTTP and lists units as groups and lessons as children in an
 * ExpandableListView. Choosing a lesson, or its player or reader button, first writes the book and
 * the flattened lesson list to LessonCache and to the shared PlayerListBean. It then opens
 * MainActivity on the player or reader screen and finishes the host activity. setmBookId must be
 * called before onActivityCreated, because initData reads mBookId there. The host must be a
 * ClassCatalogActivity, which gets book info and the loaded catalog back. The highlighted row
 * follows the playlist's current lesson through a listener on PlayerListBean.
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

import com.google.gson.Gson;
import com.quavivik.box.R;
import com.quavivik.box.bean.BookItemBean;
import com.quavivik.box.bean.ClassCatalogFromHttpBean;
import com.quavivik.box.bean.ClassCatalogItemBean2;
import com.quavivik.box.bean.PlayerListBean;
import com.quavivik.box.bean.UnitHttpBean;
import com.quavivik.box.ui.ClassCatalogActivity;
import com.quavivik.box.ui.MainActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.core.AbnormalUI;
import app.core.AnalyticsTracker;
import app.core.CatalogAdapter;
import app.core.HttpUploader;
import app.core.LessonCache;
import app.core.Logger2;
import app.core.StorageUtils;

public class ClassCatalogHttpListFragment extends Fragment implements CatalogAdapter.ItemActionListener {

    /**
     * Set by casting in onAttach, so attaching to any other activity throws ClassCastException.
     */
    private ClassCatalogActivity mContext;

    @ViewInject(R.id.catalogListView)
    private ExpandableListView catalogListView;

    private CatalogAdapter mAdapter;

    private String mBookId;


    /**
     * Filled field by field from each successful response, and passed to LessonCache and
     * PlayerListBean whenever a lesson is chosen.
     */
    private BookItemBean mBookItemBean = new BookItemBean();

    /**
     * Starts empty so the adapter can be built before data arrives. A load replaces the list
     * rather than filling it, which is why the adapter must be given the new list through
     * setUnits.
     */
    private List<UnitHttpBean> mUnits = new ArrayList<UnitHttpBean>();

    @ViewInject(R.id.abnormalui)
    private View mEmptyView;
    private AbnormalUI abnormalUI;

    private List<ClassCatalogItemBean2> lessonList = null;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = (ClassCatalogActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_class_catalog, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection must run before catalogListView and mEmptyView are used below.
        ViewUtils.inject(this, getActivity());

        // 设置父节点间灰色间隔线
        ColorDrawable divider = new ColorDrawable(0xffdfdfdf);
        catalogListView.setDivider(divider);
        catalogListView.setDividerHeight(1);
        // 设置子节点间灰色间隔线
        catalogListView.setChildDivider(new ColorDrawable(0xffdfdfdf));
        abnormalUI = new AbnormalUI(getActivity() , mEmptyView , catalogListView);
        abnormalUI.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry repeats the whole of initData: the loading state, the listeners and the
                // request.
                initData();
            }
        });
        mAdapter = new CatalogAdapter(getActivity(), mUnits);
        catalogListView.setAdapter(mAdapter);
        mAdapter.setListener(this);
        initData();
    }

    /**
     * Must be called before onActivityCreated; the catalog request sends this id.
     */
    public void setmBookId(String mBookId) {
        this.mBookId = mBookId;
    }

    private void initData() {
        abnormalUI.showLoading();

        // 设置点击监听
        catalogListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                        int childPosition, long id) {
                // Group and child positions index straight into mUnits, the same list the adapter
                // shows after setUnits.
                ClassCatalogItemBean2 bean = (ClassCatalogItemBean2) mUnits
                        .get(groupPosition).getLessons().get(childPosition);

                //首先要添加此unit对应的book到listbean中
                saveAndSetPlayList(bean);

                AnalyticsTracker.getInstance().start(getActivity(), "bookdetail_player");
                AnalyticsTracker.getInstance().addParam("contentID" , bean.getId());
                AnalyticsTracker.getInstance().send();

                if (bean != null) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), MainActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("unit", bean);
                    bundle.putString("fragment", "player");
                    intent.putExtras(bundle);
                    getActivity().startActivity(intent);
                    getActivity().finish();
                }
                // Returning false leaves the click unconsumed.
                return false;
            }
        });
        PlayerListBean.getInstance().setmOnUnitChangeLisenter(
                highlightLisenter(new WeakReference<ClassCatalogHttpListFragment>(this)));


        HttpUploader.getClassCatalog(mBookId, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                Logger2.error("result", result);
                if (result != null) {
                    try {
                        Gson gson = new Gson();
                        ClassCatalogFromHttpBean fromHttpBean = gson.fromJson(result, ClassCatalogFromHttpBean.class);
                        // Only a result equal to "100" counts as success; any other value shows
                        // the server's info text in the message view.
                        if (TextUtils.equals("100", fromHttpBean.getResult())) {
                            mBookItemBean.setBookID(fromHttpBean.getList().getId());
                            mBookItemBean.setBackGround(fromHttpBean.getList().getPlayerBackground());
                            mBookItemBean.setImageUrl(fromHttpBean.getList().getImage());
                            mBookItemBean.setBookName(fromHttpBean.getList().getTitle());
                            mBookItemBean.setVersion(fromHttpBean.getList().getVersion());
                            mBookItemBean.setHits(fromHttpBean.getList().getHits());
                            mBookItemBean.setIsDot(fromHttpBean.getList().getReader());
                            // From here on mUnits is the response's own unit list; the adapter,
                            // the highlight and the flattening all read this list.
                            mUnits = fromHttpBean.getList().getUnits();

                            // Stamps each lesson with its unit's id and title, so a lesson in the
                            // flat playlist still carries its unit.
                            setUnitToLessonList(mUnits);

                            mAdapter.setUnits(mUnits);
                            // The size string from getListSize is computed from mUnits, so it must
                            // follow the assignment above.
                            mContext.updateBookInfo(mBookItemBean.getBookName(),
                                    mBookItemBean.getImageUrl(),
                                    fromHttpBean.getList().getHits(),
                                    getListSize());
                            abnormalUI.showContent();
                            //默认展开所有节点
                            for (int i = 0; i < mUnits.size(); i++) {
                                catalogListView.expandGroup(i);
                            }
                            mContext.onCatalogLoaded(fromHttpBean.getList());
                            // If a lesson is already current in the playlist, its row is marked
                            // when the catalog appears. An id not found here leaves every row
                            // unmarked.
                            setItemHighlight(PlayerListBean.getInstance()
                                    .getCurrentUnit());

                        } else {
                            abnormalUI.showMessage(fromHttpBean.getInfo());
                        }

                    } catch (Exception e) {
                        abnormalUI.showDataError();
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                abnormalUI.showNetworkError();
            }
        });


    }

    /**
     * Builds the unit-change listener without a strong reference to the fragment, so the shared
     * playlist does not keep it alive.
     */
    private static PlayerListBean.OnUnitChangeLisenter highlightLisenter(
            final WeakReference<ClassCatalogHttpListFragment> ref) {
        return new PlayerListBean.OnUnitChangeLisenter() {
            @Override
            public void onChange(ClassCatalogItemBean2 unit) {
                ClassCatalogHttpListFragment fragment = ref.get();
                if (fragment != null && fragment.getView() != null) {
                    fragment.setItemHighlight(unit);
                }
            }
        };
    }

    /**
     * Clears every existing highlight and sets it on every lesson whose id equals unit's id. For
     * example, if the current lesson is the second child of group 1, every other lesson is
     * cleared, that one is set, and group 1 is collapsed and expanded again. Nothing changes if
     * unit is null.
     */
    private void setItemHighlight(ClassCatalogItemBean2 unit) {
        if (unit != null && mUnits != null) {
            for (int i = 0; i < mUnits.size(); i++) {
                for (ClassCatalogItemBean2 childItem : mUnits.get(i)
                        .getLessons()) {
                    if (childItem.isHighlight()) {
                        childItem.setHighlight(false);
                    }
                    if (unit.getId()
                            .equals(childItem.getId())) {
                        childItem.setHighlight(true);
                        Log.e("listID" ,
                                childItem.getId() + "-----" + unit.getId() + "---"
                                        + childItem.getTitle()+"---"+unit.getTitle()
                        );
                        mAdapter.notifyDataSetChanged();
                        // Collapsing and then re-expanding the group makes its child rows redraw
                        // with the new highlight state.
                        catalogListView.collapseGroup(i);
                        catalogListView.expandGroup(i);
                    }
                }
            }
        }
    }

    @Override
    public void onReaderClick(ClassCatalogItemBean2 unit, View reader) {

        // The playlist is stored before MainActivity starts, so the reader screen finds the book
        // and lessons already set.
        saveAndSetPlayList(unit);

        AnalyticsTracker.getInstance().start(getActivity(), "bookdetail_pointtoread");
        AnalyticsTracker.getInstance().addParam("contentID" , unit.getId());
        AnalyticsTracker.getInstance().send();
        // Static trigger path read by PlayerFragment; the reader and player buttons set it, but
        // the row click in initData does not.
        PlayerFragment.sTriggerPath = "player_aboutbook";

        if (unit != null) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), MainActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("unit", unit);
            // The "fragment" extra picks the screen MainActivity opens: "reader" here and "player"
            // in onPlayerClick and on row clicks.
            bundle.putString("fragment", "reader");
            intent.putExtras(bundle);
            getActivity().startActivity(intent);
            getActivity().finish();
        }

    }

    @Override
    public void onPlayerClick(ClassCatalogItemBean2 unit, View player) {

        saveAndSetPlayList(unit);

        AnalyticsTracker.getInstance().start(getActivity(), "bookdetail_player");
        AnalyticsTracker.getInstance().addParam("contentID" , unit.getId());
        AnalyticsTracker.getInstance().send();
        PlayerFragment.sTriggerPath = "player_aboutbook";

        if (unit != null) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), MainActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("unit", unit);
            bundle.putString("fragment", "player");
            intent.putExtras(bundle);
            getActivity().startActivity(intent);
            getActivity().finish();
        }
    }

    /**
     * Writes the book and its lessons to LessonCache under the book id, then makes the lessons the
     * current playlist with the chosen lesson as current. Each unitsToLessonList call builds a new
     * list holding the same lesson objects.
     */
    private void saveAndSetPlayList(ClassCatalogItemBean2 unit) {
        //首先要添加此unit对应的book到listbean中
        LessonCache.getInstance().saveBookInfo(mBookItemBean);
        LessonCache.getInstance().saveLessonList(unitsToLessonList(),
                mBookItemBean.getBookID());

        PlayerListBean.getInstance().setData(unitsToLessonList());
        PlayerListBean.getInstance().setCurrentUnit(unit);
        PlayerListBean.getInstance().setBookItemBean(mBookItemBean);
    }

    /**
     * Flattens units in order and each unit's lessons in order; units with 3 and 2 lessons give 5
     * entries, with the first unit's lessons first.
     */
    private List<ClassCatalogItemBean2> unitsToLessonList() {
        List<ClassCatalogItemBean2> list = new ArrayList<ClassCatalogItemBean2>();
        for (UnitHttpBean unit : mUnits) {
            list.addAll(unit.getLessons());
        }
        return list;
    }

    /**
     * Adds up the sizes of all lessons and formats the total. A lesson counts its reader size if
     * isRead is "1", and otherwise its file size times 1024, so a file size of 500 adds 512000.
     * The 1024L literal keeps the product in long arithmetic. Returns "" when there are no
     * lessons.
     */
    private String getListSize() {
        List<ClassCatalogItemBean2> lessonList = unitsToLessonList();
        if (lessonList != null && lessonList.size() > 0) {
            long size = 0;
            for (ClassCatalogItemBean2 lesson : lessonList) {
                // Comparing from the literal side means a null isRead counts as unread instead of
                // throwing.
                if ("1".equals(lesson.isRead())) {
                    // 阅读过
                    size += lesson.getReaderSize();
                } else {

                    size += lesson.getFileSize() * 1024L;
                }
            }

            return StorageUtils.formatSize(size);
        }
        return "";
    }

    /**
     * Walks mUnits, so it must run after mUnits has been assigned.
     */
    private void setUnitToLessonList(List<UnitHttpBean> httpBean) {
        for (UnitHttpBean ht : mUnits) {
            for (ClassCatalogItemBean2 bean2 : ht.getLessons()) {
                bean2.setUnitId(ht.getUnitsId());
                bean2.setUnitTitle(ht.getUnitsTitle());
            }
        }

    }
}

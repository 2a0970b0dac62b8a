/*
 * Fetches the list of school stages from the server and shows a loading, content, empty or error
 * state while it waits. When the user taps a stage, it opens that stage's grade page. initView
 * builds the AbnormalUI wrapper that initData calls at once, so initView must run first. A
 * successful response is parsed with Gson into mData. showViewBy uses mData to reveal the primary
 * and junior tiles, and onClick later searches it by name substring. A tap before data arrives, or
 * on a stage with no matching item, shows a toast instead of navigating.
 */
package com.quavivik.box.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.quavivik.box.R;
import com.quavivik.box.bean.GradeFromHttpBean;
import com.quavivik.box.bean.GradeParentItemBean;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import app.core.AbnormalUI;
import app.core.AnalyticsTracker;
import app.core.BaseFragment;
import app.core.HttpUploader;
import app.core.Logger2;
import app.core.Navigator;
import app.core.PlayerKeys;
import app.core.PrefsHelper;
import app.core.ToastHelper;

/**
 * 选择学段页面
 */
public class SelectLevelFragment extends BaseFragment {

    @ViewInject(R.id.pupilLinl)
    private LinearLayout pupilLinl;
    @ViewInject(R.id.juniorLinl)
    private LinearLayout juniorLinl;
    @ViewInject(R.id.readingLinl)
    private LinearLayout readingLinl;

    /**
     * pupilRelt and juniorRelt are the tiles that showViewBy switches to VISIBLE once matching
     * stages arrive.
     */
    @ViewInject(R.id.pupilRelt)
    private RelativeLayout pupilRelt;
    @ViewInject(R.id.juniorRelt)
    private RelativeLayout juniorRelt;
    @ViewInject(R.id.readingRelt)
    private RelativeLayout readingRelt;

    /**
     * normalLinl and mEmptyView are both handed to AbnormalUI, which swaps between the normal
     * content and the loading, empty, error or failure placeholder.
     */
    @ViewInject(R.id.normaluiLinl)
    private LinearLayout normalLinl;
    @ViewInject(R.id.abnormalui)
    private View       mEmptyView;

    /**
     * Holds the last response whose list was non-empty. It stays null until then, which is why
     * every onClick branch checks it before searching. A later failed or empty refresh leaves the
     * previous value in place.
     */
    private GradeFromHttpBean mData;

    private AbnormalUI mAbnormalUI;

    @Override
    public int getLayoutId() {
        return R.layout.layout_fragment_select_level;
    }

    @Override
    public void initView() {
        // Created here because initData calls showLoading on it immediately.
        mAbnormalUI = new AbnormalUI(getActivity(), mEmptyView, normalLinl);
        mAbnormalUI.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry simply reissues the whole request from the loading state.
                initData();
            }
        });
    }

    @Override
    public void initData() {
        // The loading state is shown before the request starts, because the callback arrives
        // asynchronously.
        mAbnormalUI.showLoading();
        HttpUploader.request(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // Any exception thrown while parsing or while revealing tiles in showViewBy ends
                // in showFailure and a log entry, so the user is never left on the loading screen.
                try {
                    String gradeJsonStr = responseInfo.result;

                    Gson gson = new Gson();
                    GradeFromHttpBean gradeFromHttpBean = gson.fromJson(gradeJsonStr, GradeFromHttpBean.class);

                    // A null parse result is treated as an empty list rather than as an error.
                    if (gradeFromHttpBean != null) {

                        //确认网络请求成功
                        if (TextUtils.equals("100", gradeFromHttpBean.getResult())) {

                            // Only a non-empty list counts as content. An empty or missing list
                            // gives the empty state, and mData is not replaced.
                            if (gradeFromHttpBean.getList() != null && gradeFromHttpBean.getList().size() > 0) {
                                mAbnormalUI.showContent();
                                mData = gradeFromHttpBean;
                                showViewBy(mData);
                            } else {
                                mAbnormalUI.showEmpty();
                            }
                        } else {
                            // Any result other than "100" shows the info text from the server as
                            // the error message.
                            mAbnormalUI.showError(gradeFromHttpBean.getInfo());
                        }
                    } else {
                        mAbnormalUI.showEmpty();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    mAbnormalUI.showFailure();
                    Logger2.error(SelectLevelFragment.class.getSimpleName(), getString(R.string.exception_toast));
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // A transport-level failure shows the generic failure state with no server text.
                mAbnormalUI.showFailure();
            }
        });
    }

    /**
     * Each item is checked once, and "小学" is tested before "初中", so an item whose name holds both
     * counts only as primary. Names matching neither keyword reveal nothing. Tiles are never
     * hidden here, so a repeated call can only add tiles. For example, names ["小学", "课外"] reveal
     * only pupilRelt.
     */
    private void showViewBy(GradeFromHttpBean data) {
        if (data != null) {
            for (GradeParentItemBean item : data.getList()) {
                if (item.getName().contains("小学")) {
                    pupilRelt.setVisibility(View.VISIBLE);
                } else if (item.getName().contains("初中")) {
                    juniorRelt.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * All three branches follow the same pattern with a different keyword. Each logs an analytics
     * event, takes the first item whose name contains the keyword, saves that full name under
     * selectLevelNameKey, and opens the grade page with the item's favorite tag list and a
     * category label.
     */
    @OnClick({ R.id.pupilLinl, R.id.juniorLinl, R.id.readingLinl })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pupilLinl:
                //小学
                AnalyticsTracker.getInstance().start(getActivity(), "guide_stage", "category", "primary");
                AnalyticsTracker.getInstance().send();

                if (mData != null && mData.getList() != null && !mData.getList().isEmpty()) {

                    GradeParentItemBean pupilData = null;
                    // Only the first match is used. With names ["小学语文", "小学数学"], the item "小学语文"
                    // is chosen.
                    for (GradeParentItemBean item : mData.getList()) {
                        if (item.getName().contains("小学")) {
                            pupilData = item;
                            break;
                        }
                    }
                    if (pupilData != null) {
                        // The stored value is the server's full item name, not the keyword used to
                        // find it.
                        PrefsHelper.putString2(PlayerKeys.selectLevelNameKey(), pupilData.getName());
                        Navigator.openGradePage(getActivity(), pupilData.getFavoriteTagList(), "primary");
                    } else {
                        // Data has loaded but holds no primary item. The same toast is used as
                        // when nothing has loaded.
                        ToastHelper.showToast(getActivity(), R.string.pupil_no_get_data);
                    }
                } else {
                    ToastHelper.showToast(getActivity(), R.string.pupil_no_get_data);
                }
                break;
            case R.id.juniorLinl:
                //初中
                AnalyticsTracker.getInstance().start(getActivity(), "guide_stage", "category", "junior");
                AnalyticsTracker.getInstance().send();

                if (mData != null && mData.getList() != null && !mData.getList().isEmpty()) {
                    GradeParentItemBean juniorData = null;
                    for (GradeParentItemBean item : mData.getList()) {
                        // Matching is by substring, so any name containing "初中" qualifies.
                        if (item.getName().contains("初中")) {
                            juniorData = item;
                            break;
                        }
                    }
                    if (juniorData != null) {
                        PrefsHelper.putString2(PlayerKeys.selectLevelNameKey(), juniorData.getName());
                        Navigator.openGradePage(getActivity(), juniorData.getFavoriteTagList(), "junior");
                    } else {
                        ToastHelper.showToast(getActivity(), R.string.junior_no_get_data);
                    }
                } else {
                    ToastHelper.showToast(getActivity(), R.string.junior_no_get_data);
                }
                break;
            case R.id.readingLinl:
                //课外
                AnalyticsTracker.getInstance().start(getActivity(), "guide_stage", "category", "extracurricular");
                AnalyticsTracker.getInstance().send();

                if (mData != null && mData.getList() != null && !mData.getList().isEmpty()) {
                    GradeParentItemBean readingData = null;
                    for (GradeParentItemBean item : mData.getList()) {
                        // The reading branch looks for "课外" in the names and passes
                        // "extracurricular" as the category.
                        if (item.getName().contains("课外")) {
                            readingData = item;
                            break;
                        }
                    }
                    if (readingData != null) {
                        // The name of the selected stage is saved before navigating, so the page
                        // that opens can read it back from preferences.
                        PrefsHelper.putString2(PlayerKeys.selectLevelNameKey(), readingData.getName());
                        Navigator.openGradePage(getActivity(), readingData.getFavoriteTagList(), "extracurricular");
                    } else {
                        ToastHelper.showToast(getActivity(), R.string.reading_no_get_data);
                    }
                } else {
                    ToastHelper.showToast(getActivity(), R.string.reading_no_get_data);
                }
                break;
        }
    }
}

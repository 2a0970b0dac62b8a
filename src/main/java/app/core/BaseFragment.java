/*
 * Base fragment that inflates the layout named by getLayoutId, then, once the activity exists,
 * injects annotated views and runs the initView and initData hooks in that order. Resume and pause
 * are reported to two analytics trackers, so each fragment is counted as a page.
 */
package app.core;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lidroid.xutils.ViewUtils;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves attaching to the fragment manager; attaching here as well would add
        // the view twice.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection runs before the hooks so that injected fields are already set when initView
        // uses them.
        ViewUtils.inject(this, getActivity());
        initView();
        initData();
    }

    /**
     * 初始化控件
     */
    public void initView() {
    }


    /**
     * 加载数据
     */
    public void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTracker.getInstance().onFragmentResume(getActivity(), this);
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsTracker.getInstance().onFragmentPause(getActivity(), this);
        MobclickAgent.onPause(getActivity());
    }

    /**
     * 获取布局文件
     */
    public abstract int getLayoutId();
}

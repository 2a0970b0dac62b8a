/*
 * Shows the about screen: a version line built from two version parts, and a button that checks
 * for an app update. On a click, UpdateChecker either reports that the app is current with a toast
 * or shows the update prompt through its callback. The same click registers the fragment with the
 * shared UpdateObservable, and onDestroy removes it again.
 */
package com.quavivik.box.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.quavivik.box.R;
import com.quavivik.framework.automaticupdate.model.VersionInfo;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.Observable;
import java.util.Observer;

import app.core.BaseFragment;
import app.core.UpdateChecker;
import app.core.UpdateObservable;
import app.core.VersionUtils;

/**
 * 关于页面
 */
public class AboutFragment extends BaseFragment implements Observer{

    @ViewInject(R.id.checkversionupdateBtn)
    private Button mUpdateBtn;

    @ViewInject(R.id.versioninfoTxtv)
    private TextView mVersioninfoTxtv;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_about;
    }

    @Override
    public void initView() {
        super.initView();
        // The part fetched with index 2 is printed before the part fetched with index 1, so the
        // order of these two values decides the text shown.
        String version2 = VersionUtils.getVersionPart(getActivity(), 2);
        String version1 = VersionUtils.getVersionPart(getActivity(), 1);
        mVersioninfoTxtv.setText("版本号：" + version2 + "." + version1 +"\n"+"copyright by 示例");
    }

    @Override
    public void initData() {
        super.initData();
    }

    @OnClick(R.id.checkversionupdateBtn)
    public void onButtonClick(View v){
        final UpdateChecker mHJCheckUpdate = new UpdateChecker(getActivity() , R.drawable.ic_launcher , "示例应用");
        mHJCheckUpdate.check("YOUR_UPDATE_APP_ID" ,
                new UpdateChecker.CheckVersionCallback() {
                    @Override
                    public void checkVersionListener(boolean isLatest, VersionInfo versionInfo) {
                        // The callback gets isLatest from the checker: true only shows a toast,
                        // and false hands versionInfo back to the same checker to show its update
                        // prompt.
                        if (isLatest) {
                            Toast.makeText(getActivity() , R.string.about_latest_version , Toast.LENGTH_SHORT).show();
                        } else {
                            mHJCheckUpdate.showUpdate(versionInfo, false);
                        }
                    }
                });
        // Registration happens on click, not at creation, so a fragment whose button is never
        // pressed is never registered.
        UpdateObservable.getInstance().addObserver(this);
    }

    /**
     * Update notifications are received but ignored.
     */
    @Override
    public void update(Observable observable, Object data) {
    }

    @Override
    public void onDestroy() {
        // Deregistration comes before super so the shared observable stops referring to this
        // fragment once it is destroyed.
        UpdateObservable.getInstance().deleteObserver(this);
        super.onDestroy();
    }
}

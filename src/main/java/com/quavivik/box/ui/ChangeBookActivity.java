/*
 * Lets the user pick a book by grade. The title shows the stored level and grade names and opens a
 * grade selection dialog when tapped, while a footer fragment fills the container. Grade data is
 * loaded asynchronously through a task that reports to a GradeLoadCallback. The activity exposes
 * its title view, dialog, fragment and grade list through getters so that the separate listener
 * and callback classes built with `this` can reach them.
 */
package com.quavivik.box.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.quavivik.box.R;
import com.quavivik.box.bean.GradeParentItemBean;
import com.quavivik.box.fragment.SelectBookFooterFragmentV2;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

import app.core.ChangeBookClickListener;
import app.core.ChangeBookGradeCallback;
import app.core.CloseClickListener;
import app.core.GradeLoadTask;
import app.core.GradeSelectDialog;
import app.core.GradeSelectionListener;
import app.core.HttpUploader;
import app.core.PlayerKeys;
import app.core.PreferenceStore;

public class ChangeBookActivity extends SwipeActivity
{

    @ViewInject(R.id.backBtn)
    private ImageButton mBackBtn;

    /**
     * Created in initViews; it stays null until then.
     */
    private GradeSelectDialog mDialog;

    private SelectBookFooterFragmentV2 mBookFooterFragmentTag;

    /**
     * Holds only what setGradeList last stored, and stays null until the first call; getGradeList
     * returns that same reference.
     */
    private List<GradeParentItemBean> mDownloadedGradeBeans;

    @ViewInject(R.id.titleTxtv)
    private TextView mTitleTxt;

    public static void start(Activity activity)
    {
        Intent intent = new Intent(activity, ChangeBookActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void initData()
    {
        loadGrades(new ChangeBookGradeCallback(this));
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_change_book;
    }

    @Override
    public void initViews()
    {
        // Missing preferences fall back to "", so the title then contains only the separating
        // spaces; with level "Primary" and grade "Grade 3" it reads "Primary  Grade 3  ".
        String levelName = PreferenceStore.getString3(PlayerKeys.selectLevelNameKey(), "");
        String gradeName = PreferenceStore.getString3(PlayerKeys.selectGradeNameKey(), "");

        mTitleTxt.setText(levelName + "  " + gradeName + "  ");

        mDialog = new GradeSelectDialog(this);
        mDialog.setSelectionListener(new GradeSelectionListener(this));

        mBackBtn.setOnClickListener(new CloseClickListener(this));
        mTitleTxt.setOnClickListener(new ChangeBookClickListener(this));

        mBookFooterFragmentTag = new SelectBookFooterFragmentV2();
        // The fragment is configured before the transaction, and replace swaps out any fragment
        // already in containerLinl.
        mBookFooterFragmentTag.setJumpToLesson(true);

        getSupportFragmentManager().beginTransaction().replace(R.id.containerLinl, mBookFooterFragmentTag).commit();
    }

    @Override
    public void onClick(View v)
    {

    }

    /**
     * Every grade load goes through HttpUploader.execute, whether it comes from initData or
     * requestGrades.
     */
    private void loadGrades(GradeLoadCallback callback)
    {
        HttpUploader.execute(new GradeLoadTask(this, callback));
    }

    /**
     * Public so that outside listeners can reload grades; each call builds a new GradeLoadTask
     * with the caller's callback.
     */
    public void requestGrades(GradeLoadCallback callback)
    {
        loadGrades(callback);
    }

    public TextView getTitleTxt()
    {
        return mTitleTxt;
    }

    public List<GradeParentItemBean> getGradeList()
    {
        return mDownloadedGradeBeans;
    }

    public void setGradeList(List<GradeParentItemBean> mDownloadedGradeBeans)
    {
        this.mDownloadedGradeBeans = mDownloadedGradeBeans;
    }

    public SelectBookFooterFragmentV2 getmBookFooterFragmentTag()
    {
        return mBookFooterFragmentTag;
    }

    public GradeSelectDialog getGradeSelector()
    {
        return mDialog;
    }


    /**
     * Result contract for a grade load: onSuccess receives the downloaded grade list, and onFailed
     * carries no data.
     */
    public interface GradeLoadCallback
    {
        public void onSuccess(List<GradeParentItemBean> result);

        public void onFailed();
    }

    @Override
    protected boolean isSwipeEnabled()
    {
        // Turns off the swipe behaviour that SwipeActivity would otherwise provide for this
        // screen.
        return false;
    }

}

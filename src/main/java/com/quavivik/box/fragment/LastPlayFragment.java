/*
 * Shows a list of books fetched from the server, with the loading, empty, error and network-error
 * states handled by AbnormalUI. initView builds that state helper, the adapter and the listeners,
 * and initData sends the request; the retry listener calls initData again. Tapping a row records
 * an analytics event with the book and user ids, then opens the catalog screen with the book's id,
 * title and icon URL as extras.
 */
package com.quavivik.box.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.quavivik.box.R;
import com.quavivik.box.adapter.SelectBookAdapterV2;
import com.quavivik.box.bean.BookFromHttpBean;
import com.quavivik.box.bean.BookItemBean;
import com.quavivik.box.ui.ClassCatalogActivity;
import com.quavivik.box.ui.SimpleActivity;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.view.annotation.ViewInject;

import app.core.AbnormalUI;
import app.core.AnalyticsTracker;
import app.core.BaseFragment;
import app.core.BookCacheKeys;
import app.core.HttpUploader;
import app.core.Logger2;

public class LastPlayFragment extends BaseFragment {

	@ViewInject(R.id.abnormalui)
	private View mEmptyView;

	@ViewInject(R.id.booklstv)
	private ListView mBookLstv;

	private SelectBookAdapterV2 mAdapter;

	private AbnormalUI mAbnormalUI;

	@Override
	public void initView() {
        super.initView();
        // initData calls mAbnormalUI on its first line, so it depends on this having run.
        mAbnormalUI = new AbnormalUI(getActivity(), mEmptyView, mBookLstv);
        ((SimpleActivity) getActivity()).setBackButtonVisible(true);
        mAdapter = new SelectBookAdapterV2(getActivity());
        mBookLstv.setAdapter(mAdapter);
        mBookLstv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
                // The row is read from the list's own adapter and cast to BookItemBean.
                BookItemBean itemBean = (BookItemBean) adapterView.getAdapter().getItem(pos);
                AnalyticsTracker.getInstance().start(getActivity(), "guide_book" , "bookid" , itemBean.getBookID());
				AnalyticsTracker.getInstance().addParam("userid", String.valueOf(BookCacheKeys.currentUserId()));
                AnalyticsTracker.getInstance().send();
                // The catalog screen receives three extras: bookid, booktitle and bookiconurl.
                Intent intent = new Intent();
                intent.putExtra("bookid", itemBean.getBookID());// 传入书的ID
                intent.putExtra("booktitle", itemBean.getBookName());
                intent.putExtra("bookiconurl", itemBean.getImageUrl());
                intent.setClass(getActivity(), ClassCatalogActivity.class);
                getActivity().startActivity(intent);
            }
        });
        mAbnormalUI.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_last_play;
    }

    @Override
    public void initData() {
        // The loading state is shown before the request, so each later branch replaces it, except
        // when the body is null.
        mAbnormalUI.showLoading();
        HttpUploader.requestBooks(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String jsonStr = responseInfo.result;
                // A null body changes no view. A null bean or a parse error shows the error view
                // with the network data error text.
                if (jsonStr != null) {
                    try {
                        Logger2.error("网络数据" , jsonStr);
                        Gson gson = new Gson();
                        BookFromHttpBean bean = gson.fromJson(jsonStr, BookFromHttpBean.class);
                        if (bean != null) {
                            // Result code "100" marks success: a list with at least one entry
                            // shows the content, while a null or empty list shows the empty view.
                            // Any other code shows the server's info text as the error.
                            if (TextUtils.equals("100", bean.getResult())) {
                                if (bean.getList() != null && bean.getList().size() > 0) {
                                    mAbnormalUI.showContent();
                                    mAdapter.setBooks(bean.getList());
                                } else {
                                    mAbnormalUI.showEmpty();
                                }
                            } else {
                                mAbnormalUI.showError(bean.getInfo());
                            }
                        } else {
                            mAbnormalUI.showError(getString(R.string.network_data_error));
                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                        Logger2.error(LastPlayFragment.class.getSimpleName(), getString(R.string.network_data_error));
                        mAbnormalUI.showError(getString(R.string.network_data_error));
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // An HTTP failure shows the network-error state instead of the data-error text
                // used for bad bodies.
                mAbnormalUI.showNetworkError();
            }
        });
    }
}

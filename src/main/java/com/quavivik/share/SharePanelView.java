/*
 * Share panel that inflates its layout into itself and gives the cancel view and each of the five
 * channel items a click listener constructed with this panel. Those listeners can reach the
 * activity, content and callbacks through the static getters, which return whatever the setters
 * last stored. Callers set the activity and content with setShareModel, and can optionally add a
 * title, a config that hides channels, cancel and share callbacks, and an extra view. The title
 * starts hidden, and the shared image loader is initialised with defaults if it is not set up yet.
 */
package com.quavivik.share;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavivik.share.view.QQShareItemView;
import com.quavivik.share.view.QZoneShareItemView;
import com.quavivik.share.view.WXCircleShareItemView;
import com.quavivik.share.view.WXFriendShareItemView;
import com.quavivik.share.view.WeiboShareItemView;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import app.core.CancelClickListener;
import app.core.ImageLoaderHelper;
import app.core.QQFriendClickListener;
import app.core.QZoneClickListener;
import app.core.R;
import app.core.ShareChannel;
import app.core.ShareContent;
import app.core.ShareDisplayConfig;
import app.core.SharePanelClickListener;
import app.core.SharePanelClickListener2;
import app.core.WXCircleClickListener;

public class SharePanelView extends LinearLayout {

    /**
     * Returned by getCancelListener; it is null until setOnCancelListener is called.
     */
    public static interface OnCancelListener {
        public void dismissDialog();
    }

    /**
     * Told after a channel item has started its share.
     */
    public static interface OnShareListener {
        public void onShare();
    }

    /**
     * Stored by setShareModel; null before that call.
     */
    private Activity activity;


    /**
     * Static accessors expose the panel's private state to other classes; each returns null until
     * its setter has run.
     */
    public static OnCancelListener getCancelListener(SharePanelView v) {
        return v.cancelListener;
    }

    public static OnShareListener getListener(SharePanelView v) {
        return v.shareListener;
    }

    public static Activity getActivity(SharePanelView v) {
        return v.activity;
    }

    public static ShareContent getShareContent(SharePanelView v) {
        return v.shareContent;
    }

    private ShareContent shareContent;
    /**
     * Receives every view passed to setExtraView; one click listener covers the whole container.
     */
    private ViewGroup extraViewContainer;

    private TextView titleView;
    private View cancelView;
    private WXFriendShareItemView wxFriendItem;
    private WXCircleShareItemView wxCircleItem;
    private WeiboShareItemView weiboItem;
    private QQShareItemView qqFriendItem;
    private QZoneShareItemView qZoneItem;
    private OnCancelListener cancelListener;
    private OnShareListener shareListener;

    public SharePanelView(Context context) {
        this(context, null);
    }

    public SharePanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaches to this panel, so the findViewById calls below find the layout's views as its
        // children.
        LayoutInflater.from(context).inflate(R.layout.share_panel_view, this, true);
        titleView = (TextView) findViewById(R.id.share_title);
        // The title stays hidden until setShareTitle gets non-empty text or an id above zero.
        titleView.setVisibility(GONE);
        cancelView = findViewById(R.id.cancel_view);
        cancelView.setOnClickListener(new CancelClickListener(this));
        wxFriendItem = (WXFriendShareItemView) findViewById(R.id.item_wx_friend);
        wxCircleItem = (WXCircleShareItemView) findViewById(R.id.item_wx_circle);
        weiboItem = (WeiboShareItemView) findViewById(R.id.item_sina_weibo);
        qqFriendItem = (QQShareItemView) findViewById(R.id.item_qq_friend);
        qZoneItem = (QZoneShareItemView) findViewById(R.id.item_qq_zone);
        extraViewContainer = (ViewGroup) findViewById(R.id.item_extra_view);

        // These listeners are built before any model is set, and each is given only this panel.
        wxFriendItem.setOnClickListener(new SharePanelClickListener(this));
        wxCircleItem.setOnClickListener(new WXCircleClickListener(this));
        weiboItem.setOnClickListener(new SharePanelClickListener2(this));
        qqFriendItem.setOnClickListener(new QQFriendClickListener(this));
        qZoneItem.setOnClickListener(new QZoneClickListener(this));

        // Same check as the full-screen activity: the default configuration is applied only if the
        // shared loader has none yet.
        if (!ImageLoaderHelper.getInstance().isInitialized()) {
            ImageLoaderConfiguration configuration = ImageLoaderConfiguration.createDefault(getContext());
            ImageLoaderHelper.getInstance().init(configuration);
        }

    }

    public void setCancelVisible(boolean visible) {
        cancelView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setOnCancelListener(OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setOnShareListener(OnShareListener shareListener) {
        this.shareListener = shareListener;
    }

    public void setShareTitle(CharSequence title) {
        // Null or empty text hides the title; the text is still set either way.
        titleView.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
        titleView.setText(title);
    }

    public void setShareTitle(int res) {
        // An id of zero or below hides the title without changing its text; for example,
        // setShareTitle(0) after setShareTitle("A") hides a view that still holds "A".
        titleView.setVisibility(res <= 0 ? GONE : VISIBLE);
        if (res > 0) {
            titleView.setText(res);
        }
    }

    /**
     * Both values are stored as given, null included, for the static getters to return.
     */
    public void setShareModel(Activity activity, ShareContent model) {
        this.activity = activity;
        this.shareContent = model;
    }

    /**
     * A null config changes nothing; otherwise each channel's isDisplayEnable flag sets its item
     * to VISIBLE or GONE.
     */
    public void setShareConfig(ShareDisplayConfig config) {
        if (config != null) {
            wxFriendItem.setVisibility(config.getChannelConfig(ShareChannel.CHANNEL_WX_FRIEND).isDisplayEnable ? View.VISIBLE : View.GONE);
            wxCircleItem.setVisibility(config.getChannelConfig(ShareChannel.CHANNEL_WX_CIRCLE).isDisplayEnable ? View.VISIBLE : View.GONE);
            qqFriendItem.setVisibility(config.getChannelConfig(ShareChannel.CHANNEL_QQ_FRIEND).isDisplayEnable ? View.VISIBLE : View.GONE);
            qZoneItem.setVisibility(config.getChannelConfig(ShareChannel.CHANNEL_QQ_ZONE).isDisplayEnable ? View.VISIBLE : View.GONE);
            weiboItem.setVisibility(config.getChannelConfig(ShareChannel.CHANNEL_SINA_WEIBO).isDisplayEnable ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Each call appends another view and replaces the container's click listener, which fires for
     * taps on the container rather than being set on v itself.
     */
    public void setExtraView(View v, View.OnClickListener l) {
        extraViewContainer.addView(v);
        extraViewContainer.setOnClickListener(l);
    }
}

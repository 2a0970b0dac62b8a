/*
 * Process-wide entry point for sharing content to WeChat, Sina Weibo and QQ. The first getInstance
 * call builds it: it registers the WeChat reply handler, initialises the image loader if needed,
 * reads the app label and starts an async init task. Each shareTo method records the content and
 * channel in currentShare before handing off to a platform helper. WxShareCallback later reads
 * that record and the listener to report the outcome.
 */
package app.core;

import android.app.Activity;
import android.content.Context;

import com.quavivik.social.sdk.wx.BaseWXEntryActivity;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class ShareManager {
	
	public static String appHost;
	
	public static String homeUrl = "http://www.sharehome.example";
	
	public static String appName = "";
	
	ShareRecord currentShare;
	
	private static volatile ShareManager instance;
	
	ShareListener shareListener;
	
	public interface ShareListener{
		
		void onShareSuccess(ShareContent content, ShareChannel channel);
		
		void onShare(ShareContent content, ShareChannel channel);
		
		void onShareFail(ShareContent content, ShareChannel channel);
	}
	
	/**
	 * The context is used only when the instance is first created, and later calls return the
	 * existing instance and ignore their context.
	 */
	public static ShareManager getInstance(Context context){
		
		if(instance == null){
			// Double-checked locking on the volatile field ensures that only one instance is built
			// across threads.
			synchronized(ShareManager.class){
				if(instance == null){
					instance = new ShareManager(context);
				}
			}
		}
		
		return instance;
	}
	
	public void setShareListener(ShareListener shareListener){
		this.shareListener = shareListener;
	}
	
	public ShareListener getShareListener(){
		
		return shareListener;
	}
	
	private ShareManager(Context context){
		
		// wxCallback is already set at this point, because field initializers run before the
		// constructor body even though the field is declared last.
		BaseWXEntryActivity.setSendMessageHandler(wxCallback);
		
		// Setup is skipped when the image loader was already initialised elsewhere, so any
		// existing configuration is kept.
		if(!ImageLoaderHelper.getInstance().isInitialized()){
			ImageLoaderConfiguration configuration = ImageLoaderConfiguration.createDefault(context);
			ImageLoaderHelper.getInstance().init(configuration);
		}
		
		//不需要自己填写应用名
		appName = context.getPackageManager().getApplicationLabel(
				context.getApplicationInfo()).toString();

		initAsync(context);
		
	}
	
	private void initAsync(Context context){
		
		AsyncJob.Task<Context, String> job = new ShareInitTask(this, context);
		AsyncJob.execute(job);
	}
	
	public void share(Activity activity, ShareContent content, CharSequence title){
		// Same as calling showShareDialog with no display config.
		showShareDialog(activity, content, null, title);
	}

	public void showShareDialog(Activity activity, ShareContent content, ShareDisplayConfig displayConfig, CharSequence title)
	{
		ShareDialog dialog = new ShareDialog(activity, content, displayConfig);
		dialog.setTitle(title);
		dialog.show();
	}

	public void shareToWxFriend(Activity activity,ShareContent content){
		
		// The record is stored first so that the reply callback can tell which content and channel
		// a result belongs to.
		currentShare = new ShareRecord(content, ShareChannel.CHANNEL_WX_FRIEND);
		WxShareLauncher.shareToFriend(activity, content);
	}
	
	public void shareToWxCircle(Activity activity,ShareContent content){
		
		currentShare = new ShareRecord(content, ShareChannel.CHANNEL_WX_CIRCLE);
		WxShareLauncher.shareToCircle(activity, content);
	}
	
	public void shareToSinaWeibo(Activity activity,ShareContent content){
		
		currentShare = new ShareRecord(content, ShareChannel.CHANNEL_SINA_WEIBO);
		WeiboShareHelper.shareToWeibo(activity, content);
	}
	
	public void shareToQqFriend(Activity activity,ShareContent content){
		
		currentShare = new ShareRecord(content, ShareChannel.CHANNEL_QQ_FRIEND);
		ShareHelper.shareToQQ(activity, content);
	}
	
	public void shareToQqZone(Activity activity,ShareContent content){
		
		currentShare = new ShareRecord(content, ShareChannel.CHANNEL_QQ_ZONE);
		ShareHelper.shareToQzone(activity, content);
	}
	
	public ShareRecord getCurrentShare(){
		return this.currentShare;
	}
	
	private BaseWXEntryActivity.SendMessageHandler wxCallback = new WxShareCallback(this);
	

}

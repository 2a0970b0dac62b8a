/*
 * Book-update callback for the start-up activity. On failure it checks the current book's download
 * state, flags the book as unshelved for code "400", and sends message 2 to the activity's handler
 * after two seconds. On success it checks the new book's download state and, if checkBookUpdate
 * returns true, makes the matching unit current, then sends message 2 after one second.
 */
package app.core;

import android.os.Message;
import android.text.TextUtils;

import com.quavivik.box.bean.BookItemBean;
import com.quavivik.box.bean.ClassCatalogItemBean2;
import com.quavivik.box.bean.PlayerListBean;
import com.quavivik.box.ui.StartUpActivity;

import java.util.Iterator;
import java.util.List;

public class StartUpBookUpdateCallback implements
		PlayerListBean.OnBookUpdateCallBack {
	final StartUpActivity activity;

	public StartUpBookUpdateCallback(StartUpActivity paramStartUpActivity) {
		this.activity = paramStartUpActivity;
	}

	@Override
	public void onFailed(String paramString) {
		PlayerListBean
				.getInstance()
				.checkDownloaded(
						PlayerListBean.getInstance().getBookInfo());

		// Only the exact string "400" sets the flag; any other code, including null, leaves it as
		// it was.
		if ("400".equals(paramString))
			PlayerListBean.getInstance().getBookInfo().setUnShelve(true);

		Message localMessage = Message.obtain();
		localMessage.what = 2;
		this.activity.handler.sendMessageDelayed(localMessage,
				2000L);
	}

	@Override
	public void onSuccess(BookItemBean paramBookItemBean,
			List<ClassCatalogItemBean2> paramList) {
		PlayerListBean.getInstance().checkDownloaded(paramBookItemBean);
		if (PlayerListBean.getInstance().checkBookUpdate(
				PlayerListBean.getInstance().getBookInfo(), paramBookItemBean, paramList)) {
			Iterator<ClassCatalogItemBean2> localIterator = paramList
					.iterator();
			while (true) {
				if (!localIterator.hasNext())
					break;
				ClassCatalogItemBean2 localClassCatalogItemBean = (ClassCatalogItemBean2) localIterator
						.next();
				// Units are matched by id against the initial unit. If several entries share that
				// id, the last one wins; with no match, the current unit stays unchanged.
				if (TextUtils.equals(
						localClassCatalogItemBean.getId(),
						PlayerListBean.getInstance().getInitUnit()
								.getId()))
					PlayerListBean.getInstance().setCurrentUnit(
							localClassCatalogItemBean);
			}
		}

		Message localMessage = Message.obtain();
		localMessage.what = 2;
		this.activity.handler.sendMessageDelayed(localMessage, 1000L);
	}
}

/*
 * Reacts to the upgrade check on the startup screen. An error sends message 3 to the activity's
 * handler and shows a toast with the error code. Success saves the player background image, then
 * routes a logged-in user onward, either to a deep-link target or to the main screen, or shows the
 * logo to a logged-out user.
 */
package app.core;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.quavivik.box.R;
import com.quavivik.box.bean.PlayerListBean;
import com.quavivik.box.ui.StartUpActivity;

public class StartUpCallback implements UpgradeManager.UpgradeListener {

    final StartUpActivity activity;

    public StartUpCallback(StartUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int errorCode) {
        activity.handler.sendEmptyMessage(3);
        ToastHelper.show(activity, "版本" + errorCode + "升级出错");
    }

    @Override
    public void onSuccess() {
        // The image is saved as player_bg.jpg before the login check, so both login states get it.
        ImageLoader.save(activity, ImageLoader.load(activity, R.drawable.player_bg), "player_bg.jpg");
        if (UserManager.getInstance().isLogin()) {
            // The player list is set up and the logo hidden before any routing.
            PlayerListBean.getInstance().initData();
            StartUpActivity.getLogoView(activity).setVisibility(View.INVISIBLE);

            Bundle bundle = activity.getIntent().getExtras();
            // The "module" extra selects a deep-link target: message 4 for unitlist and 5 for
            // player, each delayed 2000 ms. An unknown module logs and enters main. All three
            // paths return without reaching the enterMain call below.
            if (null != bundle && null != bundle.getString("module")) {
                if (bundle.getString("module").equals("unitlist")) {
                    Message msg = Message.obtain();
                    msg.what = 4;
                    msg.setData(bundle);
                    activity.handler.sendMessageDelayed(msg, 2000L);
                } else if (bundle.getString("module").equals("player")) {
                    Message msg = Message.obtain();
                    msg.what = 5;
                    msg.setData(bundle);
                    activity.handler.sendMessageDelayed(msg, 2000L);
                } else {
                    Logger2.error("schecme", "no scheme");
                    StartUpActivity.enterMain(activity);
                }
                return;
            }

            StartUpActivity.enterMain(activity);
        } else {
            // A logged-out user stays on this screen with the logo visible; nothing is routed.
            StartUpActivity.getLogoView(activity).setVisibility(View.VISIBLE);
        }
    }
}

/*
 * Turns a click on a controller's view into Android Messages. The clicked view is compared with ˊ,
 * ˎ and ᐝ of the controller, and for the first match, a copy of the paired ˋ, ˏ or ʻ message is
 * sent, provided that message is not null. Every click then sends a message with code 1, even if
 * no view matched.
 */
package app.core;

import android.os.Message;
import android.support.v7.app.AlertController;
import android.view.View;

public class ButtonClickListener implements View.OnClickListener {
    /*package*/final AlertController controller;

    public ButtonClickListener(AlertController controller) {
        this.controller = controller;

    }

    @Override
    public void onClick(View v) {
        Message m = null;
        if (v == AlertController.ˊ(controller) && AlertController.ˋ(controller) != null) {
            // Message.obtain(Message) makes a copy, so the stored message is still available for
            // later clicks.
            m = Message.obtain(AlertController.ˋ(controller));
        } else if (v == AlertController.ˎ(controller) && AlertController.ˏ(controller) != null) {
            m = Message.obtain(AlertController.ˏ(controller));
        } else if (v == AlertController.ᐝ(controller) && AlertController.ʻ(controller) != null) {
            m = Message.obtain(AlertController.ʻ(controller));
        }

        if (m != null) {
            m.sendToTarget();
        }

        // After the button's own message, post message 1 with the dialog interface
        AlertController.ʽ(controller).obtainMessage(
                1, AlertController.ʼ(controller))
                .sendToTarget();
    }
}

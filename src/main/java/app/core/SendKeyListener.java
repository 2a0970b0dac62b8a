/*
 * Handles Enter key-down in the feedback conversation screen. Blank input shows a hint toast and
 * leaves the key unhandled. Otherwise, if the send button shows the send label, it triggers
 * sending and passes the trimmed text to the reply listener. If the button shows anything else, it
 * passes the spinner's selected item text and the untrimmed input to saveContactFor, then clears
 * the field.
 */
package app.core;

import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.quavivik.feedback.activity.ConversationActivity;

public class SendKeyListener implements View.OnKeyListener {
    final ConversationActivity activity;

    public SendKeyListener(ConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        try {
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                if (TextUtils.isEmpty(ConversationActivity.getInputEditText(activity).getText().toString().trim())) {
                    ToastHelper.show(activity.getApplication(), activity.getString(R.string.feedback_hint_empty_send));
                    return false;
                }

                // The button's current text chooses the branch, so changing that label string
                // changes which branch runs.
                if (activity.getResources().getString(R.string.hj_fb_send).equals(ConversationActivity.getSendButton(activity).getText())) {
                    ConversationActivity.triggerSend(activity);
                    if (null != ConversationActivity.getReplyListener()) {
                        ConversationActivity.getReplyListener().onSend(ConversationActivity.getInputEditText(activity).getText().toString().trim());
                    }

                } else {
                    ConversationActivity.saveContactFor(activity, ConversationActivity.getContactSpinner(activity).getSelectedItem().toString(), ConversationActivity.getInputEditText(activity).getText().toString());
                    ConversationActivity.getInputEditText(activity).getText().clear();
                }
                return true;
            }
        } catch (Exception e) {
            Log.e("feedback", "", e);
        }
        return false;
    }
}

/*
 * Shows each message's text in the conversation activity's contact view, or a contact hint when
 * the text is empty.
 */
package app.core;

import android.os.Handler;
import android.os.Message;

import com.quavivik.feedback.activity.ConversationActivity;

public class ConversationHandler extends Handler{

	final ConversationActivity activity;
	
	public ConversationHandler(ConversationActivity activity){
		// Binds to the constructing thread's looper, where messages are then handled.
		super();
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		String tempContact = msg.obj.toString();
		if(null != tempContact && !"".equals(tempContact)){
			ConversationActivity.getContactTextView(activity).setText(msg.obj.toString());
		}else{
			ConversationActivity.getContactTextView(activity).setHint(FeedbackR.string.hj_fb_contact_desc);
		}
	}
}

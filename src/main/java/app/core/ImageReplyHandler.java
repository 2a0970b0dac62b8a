/*
 * Turns the result of asynchronous image compression into an image reply, taking message.obj as
 * the reply content string.
 */
package app.core;

import android.os.Handler;
import android.os.Message;

class ImageReplyHandler extends Handler
{

    ImageReplyHandler(FeedbackAdapter feedbackAdapter)
    {
        super();
        adapter = feedbackAdapter;
    }
    final FeedbackAdapter adapter;

    @Override
    public void handleMessage(Message message)
    {
        super.handleMessage(message);
        adapter.sendReply((String)message.obj, "image_reply");
    }
}

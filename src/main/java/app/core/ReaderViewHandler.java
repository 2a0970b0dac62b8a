/*
 * Handles messages for a ReaderView: message 1 hides its tracks when they are showing.
 */
package app.core;

import android.os.Handler;
import android.os.Message;

import com.quavivik.box.widget.ReaderView;

public class ReaderViewHandler extends Handler
{
    final ReaderView readerView;

    public ReaderViewHandler(ReaderView view)
    {
        super();
        readerView = view;
    }

    @Override
    public void handleMessage(Message message)
    {
        switch (message.what) {
            case 1:
                // Drops any other pending message 1 on the view's handler, so only this delivery
                // acts on the tracks.
                ReaderView.peekHandler(readerView).removeMessages(1);
                if (ReaderView.isTracksShowing(readerView))
                    readerView.hideTracks();
                break;
            default:
                break;
        }
    }


}

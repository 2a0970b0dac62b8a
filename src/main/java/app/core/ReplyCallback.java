/*
 * Callbacks a feedback reply list uses for clicks, long clicks, reply changes and scrolling, plus
 * the int queries getPosition and getCount2.
 */
package app.core;

import android.view.View;

import com.umeng.fb.model.Reply;

public interface ReplyCallback {
    public void onReplyClick(View view, Reply reply);
    public void onReplyLongClick(View v, Reply item);
    public void onReplyChanged(View view, Reply previous, Reply current);
    public int getPosition();
    public int getCount2();
    public void onScrolled(int dy);
}

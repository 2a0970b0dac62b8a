/*
 * Builds one analytics event at a time and hands it to BiSession. createEvent replaces any pending
 * event, addParam adds to it, and send forwards the event's context, key and params and then
 * clears it. Calls therefore go createEvent, then addParam as needed, then send. A send or
 * addParam with no pending event does nothing. onResume and onPause pass the activity straight on
 * to BiSession.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;

public final class BiTracker {
    private static BiTracker instance;
    private EventData       event;

    public static BiTracker getInstance() {
        if (instance == null) {
            instance = new BiTracker();
        }
        return instance;
    }

    private BiTracker() {
    }


    /**
     * 创建事件数据
     *
     * @param context 上下文
     * @param event   事件 key
     */
    public BiTracker createEvent(Context context, String event) {
        return createEvent(context, event, null, null);
    }

    /**
     * 创建事件数据
     *
     * @param context      上下文
     * @param event        事件 key
     * @param paramKey     参数 key
     * @param paramContent 值
     */
    public BiTracker createEvent(Context context, String event, String paramKey, String paramContent) {
        // Discards any event that was created but not yet sent.
        this.event = new EventData(context, event);
        // putParam ignores a null or empty key or value, so the two-argument overload yields an
        // event with no params.
        this.event.putParam(paramKey, paramContent);

        return this;
    }

    /**
     * 为创建的事件添加一个参数
     *
     * @param paramKey     参数 Keu
     * @param paramContent 参数值
     * @return 事件对象
     */
    public BiTracker addParam(String paramKey, String paramContent) {
        if (this.event != null) {
            this.event.putParam(paramKey, paramContent);
        }
        return this;
    }

    /**
     * 发送事件
     */
    public void send() {
        if (event == null) {
            return;
        }
        Log.i("BIUtils", event.toString());
        BiSession.getInstance().send(this.event.getContext(), this.event.getEventKey(), this.event.getEventParams());
        // Cleared after sending, so a second send() without a new createEvent is a no-op.
        this.event = null;
    }

    public void onResume(Activity activity) {
        BiSession.getInstance().onResume(activity);
    }

    public void onPause(Activity activity) {
        BiSession.getInstance().onPause(activity);
    }

    /**
     * @description 事件配置
     */
    class EventData {
        private Context                 context;
        private String                  eventKey;
        private HashMap<String, String> eventParams;

        EventData(Context context, String event) {
            this.context = context;
            this.eventKey = event;
            this.eventParams = new HashMap<String, String>();
        }

        void putParam(String paramKey, String paramContent) {
            // A null or empty key or value drops the pair. A repeated key overwrites the earlier
            // value.
            if (TextUtils.isEmpty(paramKey) || TextUtils.isEmpty(paramContent)) {
                return;
            }
            this.eventParams.put(paramKey, paramContent);
        }

        public Context getContext() {
            return context;
        }

        public String getEventKey() {
            return eventKey;
        }

        public HashMap<String, String> getEventParams() {
            return eventParams;
        }

        @Override
        public String toString() {
            return "mEventKey = " + eventKey + "  mEventParams = " + (eventParams != null ? eventParams.toString() : "");
        }
    }
}

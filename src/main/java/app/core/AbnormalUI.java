package app.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Switches a screen between its content view and an abnormal view (loading, empty, error). The
 * abnormal view shows a message in its first TextView and a spinner in its first ProgressBar,
 * when it has them; a tap on it while it shows an error or empty message calls the retry
 * listener.
 */
public class AbnormalUI {

    private final View abnormalView;
    private final View contentView;
    private View.OnClickListener retryListener;
    private boolean loading;

    public AbnormalUI(Context context, View abnormalView, View contentView) {
        this.abnormalView = abnormalView;
        this.contentView = contentView;
        if (abnormalView != null) {
            abnormalView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!loading && retryListener != null) {
                        retryListener.onClick(v);
                    }
                }
            });
        }
    }

    public void setRetryListener(View.OnClickListener listener) {
        retryListener = listener;
    }

    public void setOnRetryListener(View.OnClickListener listener) {
        setRetryListener(listener);
    }

    public void setOnRetryClickListener(View.OnClickListener listener) {
        setRetryListener(listener);
    }

    public void showLoading() {
        show(true, "加载中...");
    }

    public void showContent() {
        loading = false;
        setVisible(abnormalView, false);
        setVisible(contentView, true);
    }

    public void hide() {
        showContent();
    }

    public void showEmpty() {
        show(false, "暂无数据，点击重试");
    }

    public void showError() {
        show(false, "加载失败，点击重试");
    }

    public void showError(String message) {
        show(false, message);
    }

    public void showMessage(String message) {
        show(false, message);
    }

    public void showFailed() {
        showNetworkError();
    }

    public void showFailure() {
        showNetworkError();
    }

    public void showNetworkError() {
        show(false, "网络连接失败，点击重试");
    }

    public void showDataError() {
        show(false, "数据异常，点击重试");
    }

    private void show(boolean isLoading, String message) {
        loading = isLoading;
        setVisible(contentView, false);
        setVisible(abnormalView, true);
        ProgressBar progress = find(abnormalView, ProgressBar.class);
        setVisible(progress, isLoading);
        TextView text = find(abnormalView, TextView.class);
        if (text != null) {
            text.setText(message);
        }
    }

    private static void setVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

/*
 * Row holder that inflates a layout once, stores itself as the root view's tag for reuse, and
 * caches child views by id so later lookups skip findViewById.
 */
package app.core;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

public class ViewHolder {
    private View convertView;
    private SparseArray<View> views;
    private Context context;

    private ViewHolder(Context context, int layoutId) {
        this.context = context;
        // 导入布局并且缓存convertView和相关View
        convertView = LayoutInflater.from(this.context).inflate(layoutId, null);
        views = new SparseArray<View>();
        convertView.setTag(this);
    }

    public static ViewHolder obtain(Context context, View convertView, int layoutId) {
        if (convertView == null) {
            return new ViewHolder(context, layoutId);
        } else {
            // The given view must have been built by this class, since its tag is read back as a
            // ViewHolder.
            return (ViewHolder) convertView.getTag();
        }
    }


    /**
     * 通过相应的ID来获得该View
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            // 先从缓存views中取，若不成功，寻找该id的view并加入缓存表
            // 然后如果需要可以直接利用ViewHolder设置该View的Adapter等
            // views中的类型为View，故做强制类型转换
            view = convertView.findViewById(viewId);
            // A missing id stores null, so the search repeats on the next call.
            views.put(viewId, view);
        }
        return (T) view;
    }

    /**
     * 返回已经准备好的ConvertView
     */
    public View getConvertView() {
        return this.convertView;
    }

    /**
     * 给TextView设置文字
     */
    public ViewHolder setText2(int viewId, String content) {
        // viewId must name a TextView in this layout; the holder is returned so calls can be
        // chained.
        TextView tv = findView(viewId);
        tv.setText(content);
        return this;
    }


}

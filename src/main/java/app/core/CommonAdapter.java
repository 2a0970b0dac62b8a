/*
 * List adapter base that keeps its own copy of the items. Each row is built by obtaining a
 * ViewHolder for the row layout and letting the subclass fill it in convert.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class CommonAdapter<T> extends BaseAdapter {
    private List<T> lst = new ArrayList<T>();
    private Context mContext;
    private int layoutId;


    public abstract void convert(ViewHolder holder, T item);

    public CommonAdapter(Context context, int layoutId) {
        mContext = context;
        this.layoutId = layoutId;

    }

    public void setData(List<T> list) {
        // A null list is ignored: the old items stay and no change is announced.
        if (list != null) {
            lst.clear();
            lst.addAll(list);
            notifyDataSetChanged();
        }
    }

    public List<T> getData() {
        // Returns the internal list itself, so direct edits show only after notifyDataSetChanged.
        return lst;
    }

    @Override
    public int getCount() {
        return lst.size();
    }

    @Override
    public T getItem(int position) {
        return lst.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh = ViewHolder.obtain(mContext, convertView, layoutId);
        convert(vh, getItem(position));
        return vh.getConvertView();
    }

}

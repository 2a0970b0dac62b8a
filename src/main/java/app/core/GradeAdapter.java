/*
 * Shows one button per grade item, labelled with its tag name. Each bound button gets a
 * GradeItemClickListener holding the adapter, the row position and the item, and that listener
 * reads the adapter's context and category fields. setItems copies the given list into the
 * adapter's own list and refreshes.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.quavivik.box.R;
import com.quavivik.box.bean.GradeChildItemBean;

import java.util.ArrayList;
import java.util.List;

public class GradeAdapter extends BaseAdapter {

    private List<GradeChildItemBean> items = new ArrayList<GradeChildItemBean>();
    Context context;
    String category;

    public GradeAdapter(Context con, String category) {
        this.context = con;
        this.category = category;
    }

    public void setItems(List<GradeChildItemBean> items) {
        // A null list is ignored and keeps the current items, while an empty list clears them.
        if (items != null) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }

    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so they shift when setItems replaces the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View rowView = convertView;
        // Recycled rows reuse the ViewHolder stored in their tag, which skips inflation and
        // findViewById.
        if (null == convertView) {
            // row layout holding the grade button
            rowView = LayoutInflater.from(context).inflate(
                    R.layout.adapter_select_grade, null);
            holder = new ViewHolder();
            holder.gradeButton = (Button) rowView
                    .findViewById(R.id.adaptergradeBtn);
            rowView.setTag(holder);
        } else {
            holder = (ViewHolder) rowView.getTag();
        }
        final GradeChildItemBean entry = items.get(position);

        holder.gradeButton.setText(entry.getTagName());
        final String tagName = entry.getTagName();
        // 设置监听
        holder.gradeButton.setOnClickListener(new GradeItemClickListener
                (this, position, entry));
        return rowView;
    }

    class ViewHolder {
        public Button gradeButton;
    }
}

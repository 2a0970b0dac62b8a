/*
 * List adapter for menu rows that pair a title with an icon: titles come from a string array and
 * icons from a typed array read at the same position, bound into a caller-chosen layout that must
 * contain menu_title and menu_icon views.
 */
package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavivik.box.R;

public class MenuListAdapter extends BaseAdapter {

  private Context context;

  /**
   * Read at the same positions as titles; an entry without a resource id yields ic_launcher.
   */
  private TypedArray iconArray;

  private String[] titles;

  private int layoutId;

  public MenuListAdapter(Context context, String[] titles, TypedArray iconArray, int layoutId) {
    this.context = context;
    this.iconArray = iconArray;
    this.titles = titles;
    this.layoutId = layoutId;
  }

  @Override
  public int getCount() {
    return titles.length;
  }

  @Override
  public Object getItem(int position) {
    return titles[position];
  }

  @Override
  public long getItemId(int position) {
    // The item id is the row's icon resource id, so rows sharing an icon share an id.
    return iconArray.getResourceId(position, R.drawable.ic_launcher);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // Recycled rows are reused, which is why both title and icon are set on every call.
    if (null == convertView) {
      convertView = LayoutInflater.from(context).inflate(layoutId, null);
    }
    TextView title = (TextView) convertView.findViewById(R.id.menu_title);
    ImageView icon = (ImageView) convertView.findViewById(R.id.menu_icon);
    title.setText(titles[position]);
    icon.setImageResource(iconArray.getResourceId(position, R.drawable.ic_launcher));

    return convertView;
  }
}

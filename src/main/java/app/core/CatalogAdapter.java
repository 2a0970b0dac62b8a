/*
 * Expandable-list adapter that shows units as groups and their lessons as child rows, backed by a
 * list that setUnits replaces. Group headers are rebuilt on each call when there is one unit and
 * reused otherwise. Child rows show title, time, size and an optional reader button and highlight.
 * Button taps go through ReaderClickListener and PlayerClickListener, which read the listener
 * field when tapped, so setListener may run after rows are bound.
 */
package app.core;

import android.content.Context;
import android.database.DataSetObserver;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavivik.box.R;
import com.quavivik.box.bean.ClassCatalogItemBean2;
import com.quavivik.box.bean.UnitHttpBean;

import java.util.List;

public class CatalogAdapter extends BaseExpandableListAdapter {

  private static final String TAG = CatalogAdapter.class.getSimpleName();
  private Context context;
  /**
   * Package-visible so the click listener classes can read it; while null, taps do nothing.
   */
  ItemActionListener listener;

  /**
   * Must be non-null before the list asks for counts; the count and getter methods use it
   * unchecked.
   */
  private List<UnitHttpBean> units;

  public interface ItemActionListener {
    void onReaderClick(ClassCatalogItemBean2 bean, View anchor);

    void onPlayerClick(ClassCatalogItemBean2 bean, View anchor);
  }

  public CatalogAdapter(Context context, List<UnitHttpBean> units) {
    this.context = context;
    this.units = units;
  }

  public void setUnits(List<UnitHttpBean> units) {
    this.units = units;
    // Notifying makes the attached list re-query counts and views for the new list.
    this.notifyDataSetChanged();
  }

  @Override
  public void registerDataSetObserver(DataSetObserver observer) {
    super.registerDataSetObserver(observer);
  }

  @Override
  public void unregisterDataSetObserver(DataSetObserver observer) {
    super.unregisterDataSetObserver(observer);
  }

  @Override
  public int getGroupCount() {
    return units.size();
  }

  @Override
  public int getChildrenCount(int groupPosition) {
    return units.get(groupPosition).getLessons().size();
  }

  @Override
  public Object getGroup(int groupPosition) {
    return units.get(groupPosition);
  }

  @Override
  public Object getChild(int groupPosition, int childPosition) {
    return units.get(groupPosition).getLessons().get(childPosition);
  }

  @Override
  public long getGroupId(int groupPosition) {
    // IDs are plain positions and hasStableIds is false, so an item's ID changes when earlier
    // items are added or removed.
    return groupPosition;
  }

  @Override
  public long getChildId(int groupPosition, int childPosition) {
    return childPosition;
  }

  @Override
  public boolean hasStableIds() {
    return false;
  }


  @Override
  public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

    // The layout choice follows the list size at bind time, so after setUnits moves between one
    // and several units the header layout changes.
    if (units.size() == 1) {
      // a single unit gets a fresh header layout without title or arrow
      convertView = LayoutInflater.from(context).inflate(R.layout.layout_catalog_single_unit, null);
    } else {
      if (convertView == null) {
        convertView = LayoutInflater.from(context).inflate(R.layout.adapter_class_unit, null);
      }
      TextView text = (TextView) convertView.findViewById(R.id.textView7);
      ImageView image = (ImageView) convertView.findViewById(R.id.imageView9);


      // A collapsed group shows icon_up and an expanded one shows icon_down.
      if (isExpanded == false) {
        image.setImageResource(R.drawable.icon_up);
      } else {
        image.setImageResource(R.drawable.icon_down);
      }
      text.setText(units.get(groupPosition).getUnitsTitle());
    }

    return convertView;

  }

  @Override
  public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
      View convertView, ViewGroup parent) {
    if (null == convertView) {
      convertView = LayoutInflater.from(context).inflate(R.layout.adapter_catalog_child, null);
    }
    // Assumes every lesson list holds ClassCatalogItemBean2 items; any other type fails the cast.
    final ClassCatalogItemBean2 item = ((ClassCatalogItemBean2) units.get(groupPosition).getLessons().get(childPosition));
    TextView name = (TextView) convertView.findViewById(R.id.nameTxtv);
    TextView time = (TextView) convertView.findViewById(R.id.timeTxtv);
    TextView large = (TextView) convertView.findViewById(R.id.largeTxtv);
    Button readerBtn = (Button) convertView.findViewById(R.id.readerBtn);
    Button playerBtn = (Button) convertView.findViewById(R.id.playerBtn);
    TextView playHighlight = (TextView) convertView.findViewById(R.id.playHighlight);

    // Only a read flag of exactly "1" shows the reader button and its size; any other value, null
    // included, hides it and shows the file size instead.
    if (TextUtils.equals("1", item.isRead())) {
      readerBtn.setVisibility(View.VISIBLE);
      large.setText(StorageUtils.formatSize(item.getReaderSize()));
    } else {
      // INVISIBLE keeps the button's space in the row layout.
      readerBtn.setVisibility(View.INVISIBLE);
      // getFileSize is parsed and multiplied by 1024, e.g. "300" passes 307200 to formatSize; null
      // or non-numeric text throws NumberFormatException.
      large.setText(StorageUtils.formatSize(Long.valueOf(item.getFileSize()) * 1024));
    }
    if (item.isHighlight()) {
      playHighlight.setVisibility(View.VISIBLE);
    } else {
      playHighlight.setVisibility(View.INVISIBLE);
    }
    // New listeners on every bind mean a recycled row always forwards the item it now shows.
    readerBtn.setOnClickListener(new ReaderClickListener(this, item));
    playerBtn.setOnClickListener(new PlayerClickListener(this, item));
    name.setText(item.getTitle());
    time.setText(TimeFormatter.normalizeTime(item.getFileTime()));

    return convertView;
  }

  @Override
  public boolean isChildSelectable(int groupPosition, int childPosition) {
    return true;
  }

  @Override
  public boolean areAllItemsEnabled() {
    return true;
  }

  @Override
  public boolean isEmpty() {
    // Reports non-empty even when there are no units.
    return false;
  }

  @Override
  public void onGroupExpanded(int groupPosition) {
  }

  @Override
  public void onGroupCollapsed(int groupPosition) {
  }

  @Override
  public long getCombinedChildId(long groupId, long childId) {
    // Both combined IDs are 0 for every group and child.
    return 0;
  }

  @Override
  public long getCombinedGroupId(long groupId) {
    return 0;
  }

  public void setListener(ItemActionListener listener) {
    this.listener = listener;
  }
}

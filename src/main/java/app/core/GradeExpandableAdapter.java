/*
 * Expandable list adapter for grades grouped under levels: each group row shows a level name, and
 * each child row shows up to two of that level's grade tags side by side, row r holding tags 2r
 * and 2r+1. setGroups replaces the whole data set and triggers a redraw. Tapping a level name
 * navigates only for levels whose isshow is "0", and tapping a tag saves the selection and
 * navigates through the click listener classes.
 */
package app.core;

import android.content.Context;
import android.database.DataSetObserver;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.quavivik.box.R;
import com.quavivik.box.bean.GradeBean;
import com.quavivik.box.bean.GradeChildItemBean;
import com.quavivik.box.bean.GradeParentItemBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GradeExpandableAdapter extends BaseExpandableListAdapter {
	/**
	 * The adapter's own list; setGroups copies into it, so later changes to the caller's list are
	 * not seen until setGroups runs again.
	 */
	private List<GradeParentItemBean> groups = new ArrayList<GradeParentItemBean>();
	
	/**
	 * Read directly by the click listeners for analytics and navigation.
	 */
	Context context;
	
	
	public void setGroups(List<GradeParentItemBean> groups) {
		// A null list is ignored and keeps the current groups; an empty list clears them.
		if (null != groups) {
			this.groups.clear();
			this.groups.addAll(groups);
			notifyDataSetChanged();
		}
	}
	

	public GradeExpandableAdapter(Context c,Map<Integer, List<GradeBean>> gradeList) {
		this.context = c;
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		super.registerDataSetObserver(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		super.unregisterDataSetObserver(observer);
	}

	/** The name of the level whose grades hold this one ("" if none does). */
	String levelNameOf(GradeChildItemBean grade) {
		// Matching uses List.contains and so GradeChildItemBean.equals; the first level that holds
		// the tag wins.
		for (GradeParentItemBean group : groups) {
			if (group.getFavoriteTagList() != null && group.getFavoriteTagList().contains(grade)) {
				return group.getName();
			}
		}
		return "";
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		int ret = 0;
		// With no groups this returns 0 for any position instead of indexing the empty list.
		if(this.groups.size() > 0){
			if(null != this.groups.get(groupPosition).getFavoriteTagList() && this.groups.get(groupPosition).getFavoriteTagList().size()> 0){
				// two tags are shown per child row
				int num = this.groups.get(groupPosition).getFavoriteTagList().size();
				// Rounds up so an odd last tag gets its own row: 5 tags give 3 rows, 4 tags give
				// 2.
				ret = num % 2 == 0?  num/2 :num/2 + 1 ;
			}else{
				ret = 0;
			}
		}
		return ret;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return this.groups.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return this.groups.get(groupPosition).getFavoriteTagList().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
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
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		// A recycled row is reused when given; inflating with a null parent drops the layout
		// root's layout params.
		convertView = null != convertView ? convertView: LayoutInflater.from(context).inflate(R.layout.grade_parent_item,null);
		TextView name = (TextView) convertView.findViewById(R.id.textView7);
		GradeParentItemBean bean = this.groups.get(groupPosition);
		name.setText(bean.getName());
		// The listener is set or cleared on every bind, because a recycled row may still carry one
		// from another group.
		if(TextUtils.equals("0",bean.getIsshow())){
			name.setOnClickListener(new GradeParentClickListener(this, bean));
		}else{
			name.setOnClickListener(null);
		}
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		convertView = null != convertView ? convertView: LayoutInflater.from(context).inflate(R.layout.grade_item,null);
		TextView t1 = (TextView) convertView.findViewById(R.id.textView5);
		TextView t2 = (TextView) convertView.findViewById(R.id.textView6);
		List<GradeChildItemBean> childs = this.groups.get(groupPosition).getFavoriteTagList();
		// This index always exists because the row count rounds up: with n tags, row r is at most
		// (n-1)/2, so 2r is below n.
		GradeChildItemBean firstItem = childs.get(childPosition*2);
		String groupName = firstItem.getTagName();
		// Names longer than six characters are cut with TextHelper.substring(0, 6, ...) and
		// followed by an ellipsis.
		t1.setText(groupName.length() > 6 ? TextHelper.substring(0, 6, groupName) + "…": groupName);
		t1.setOnClickListener(new GradeChildClickListener(this, firstItem));
		
		// With an odd tag count the last row has one tag, e.g. 5 tags put index 5 out of range on
		// row 2, so the second cell is blanked and its listener removed to clear anything left
		// from recycling.
		if( childPosition*2+1 < childs.size()){
			GradeChildItemBean secondItem = childs.get(childPosition*2+1);
			String group = secondItem.getTagName();
			t2.setText(group.length() > 6? TextHelper.substring(0, 6, group) + "…": group);
			t2.setOnClickListener(new GradeClickListener(this, secondItem));
		}else{
			t2.setText("");
			t2.setOnClickListener(null);
		}
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Children are not selectable; taps reach the per-cell click listeners instead.
		return false;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public boolean isEmpty() {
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
		return 0;
	}

	@Override
	public long getCombinedGroupId(long groupId) {
		return 0;
	}
}

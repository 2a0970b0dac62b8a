/*
 * List adapter for the level dialog, built like the grade adapter. setLevels replaces a private
 * copy of the list and refreshes. Each row shows the bean's name, with a background that marks the
 * selected level. Here the colour goes on the whole row view rather than on an inner layout.
 */
package com.quavivik.box.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quavivik.box.R;
import com.quavivik.box.bean.GradeParentItemBean;

import java.util.ArrayList;
import java.util.List;

public class DialogSelectLevelAdapter extends BaseAdapter{
	private List<GradeParentItemBean> levels = new ArrayList<GradeParentItemBean>();
	private Context context;
	
	public DialogSelectLevelAdapter(Context context) {
		this.context = context;
	}
	
	/**
	 * Null leaves the current levels in place; callers must call again after changing their own
	 * list.
	 */
	public void setLevels(List<GradeParentItemBean> levels) {
		if(levels != null){
			this.levels.clear();
			this.levels.addAll(levels);
			notifyDataSetChanged();
		}
	}
	
	@Override
	public int getCount() {
		return levels.size();
	}

	@Override
	public Object getItem(int position) {
		return levels.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	class LevelViewHolder {
		public TextView levelText;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v;
		LevelViewHolder holder;
		if(convertView==null){
			v = LayoutInflater.from(context).inflate(R.layout.adapter_dialog_level,null);
			holder = new LevelViewHolder();
			holder.levelText = (TextView) v.findViewById(R.id.levelTxtv);
			v.setTag(holder);
		}else{
			v = convertView;
			holder = (LevelViewHolder) convertView.getTag();
			
		}
		
		GradeParentItemBean bean = levels.get(position);
		holder.levelText.setText(bean.getName());
		// Selection state is read from the beans at draw time. After toggling a flag, the caller
		// needs a refresh (setLevels or notifyDataSetChanged) to repaint. Both branches set a
		// colour so recycled rows never keep a stale one.
		if(bean.isSelected()){
			v.setBackgroundColor(context.getResources().getColor(R.color.level_selected_bg_color));
		}else{
			v.setBackgroundColor(context.getResources().getColor(R.color.level_bg_color));	
			}
		
		return v;
	}
}

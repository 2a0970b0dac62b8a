/*
 * List adapter for the grade dialog. setGrades copies the supplied beans into the adapter's own
 * list and refreshes. getView shows each bean's tag name, with a background colour chosen by its
 * selected flag. Views are recycled through a holder stored as the row tag.
 */
package com.quavivik.box.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavivik.box.R;
import com.quavivik.box.bean.GradeChildItemBean;

import java.util.ArrayList;
import java.util.List;

public class DialogSelectGradeAdapter extends BaseAdapter {
	private List<GradeChildItemBean> grades = new ArrayList<GradeChildItemBean>();
	private Context context;
	
	public DialogSelectGradeAdapter(Context context) {
		this.context = context;
	}
	
	/**
	 * A null argument is ignored and the current rows stay; otherwise the list is replaced. Later
	 * adds or removes on the caller's list do not show until the next call.
	 */
	public void setGrades(List<GradeChildItemBean> grades){
		if(grades != null){
			this.grades.clear();
			this.grades.addAll(grades);
			notifyDataSetChanged();
		}
	}
	
	@Override
	public int getCount() {
		return grades.size();
	}

	@Override
	public Object getItem(int position) {
		return grades.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so an id does not follow a bean across setGrades calls.
		return position;
	}

	class GradeViewHolder{
		public TextView gradeText;		
		public RelativeLayout gradeLayout;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View v;
		GradeViewHolder holder;
		if(convertView==null){
			v = LayoutInflater.from(context).inflate(R.layout.adapter_dialog_grade,null);
			holder = new GradeViewHolder();
			holder.gradeText = (TextView) v.findViewById(R.id.gradeTxtv);
			holder.gradeLayout = (RelativeLayout) v.findViewById(R.id.gradeRelt);
			v.setTag(holder);
		}else{
			v = convertView;
			holder = (GradeViewHolder) convertView.getTag();
			
		}
		
		GradeChildItemBean bean = grades.get(position);
		holder.gradeText.setText(bean.getTagName());
		// Both branches set a colour because a recycled row still carries the previous bean's
		// background.
		if(bean.isSelected()){
			holder.gradeLayout.setBackgroundColor(context.getResources().getColor(R.color.grade_selected_bg_color));
		}else{
			holder.gradeLayout.setBackgroundColor(context.getResources().getColor(R.color.grade_bg_color));
		}
		return v;
	}
}

/*
 * Organises download records into titled groups, each with its own selection flag and a list of
 * DownLoadBean children, for a two-level selectable list. groupingByInfo first collects distinct
 * titles from each DownloadInfo's plusInfo1. Because equals and hashCode look only at the title,
 * the HashSet drops duplicate titles. groupingByInfo then scans the whole array once per group to
 * fill that group's list. The group flag and the child flags are separate: setDownLoadListSelected
 * pushes a value down to the children, and isChildAllCheckted reads them back.
 */
package com.quavivik.box.bean;

import android.text.TextUtils;

import com.quavivik.download.model.DownloadInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class DownLoadGroupBean {
	private String groupTitles ; 
	private boolean isSelected = false ; 
	private List<DownLoadBean> downLoadList ;

	public String getGroupTitles() {
		return groupTitles;
	}

	public void setGroupTitles(String groupTitles) {
		this.groupTitles = groupTitles;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public List<DownLoadBean> getDownLoadList() {
		return downLoadList;
	}

	public void setDownLoadList(List<DownLoadBean> downLoadList) {
		this.downLoadList = downLoadList;
	}
	
	/**
	 * A null list makes this a no-op, so it can be called before setDownLoadList.
	 */
	public void setDownLoadListSelected(boolean selected) {
		if (downLoadList != null) {
			for(DownLoadBean bean : downLoadList) {
				bean.setSelected(selected);
			}
		}
	}
	
	/**
	 * Returns true only when every child is selected, and once it turns false it stays false. An
	 * empty list gives true. The list must already be set, because this method has no null check.
	 */
	public boolean isChildAllCheckted() {
		boolean childSelected = true ;
		for (DownLoadBean bean : downLoadList) {
			if (childSelected && bean.isSelected()) {
				childSelected = true ;
			} else {
				childSelected = false ;
			}
		}
		return childSelected ; 
	}
	
	/**
	 * Builds one group per distinct plusInfo1 value, with null folded into the "" group. An info
	 * whose plusInfo1 is null is added only to the "" group. Groups come out in HashSet order, not input
	 * order.
	 */
	public static List<DownLoadGroupBean> groupingByInfo(DownloadInfo[] infos) {
		Set<DownLoadGroupBean> groups = getGroupTag(infos) ; 
		Iterator<DownLoadGroupBean> iterator = groups.iterator() ;
		
		List<DownLoadGroupBean> groupBeans = new ArrayList<DownLoadGroupBean>() ; 
		while (iterator.hasNext()) {
			DownLoadGroupBean groupBean = iterator.next() ; 
			List<DownLoadBean> downLoadBeans = new ArrayList<DownLoadBean>() ; 
			for (DownloadInfo info : infos) {
				// Each info lands in exactly one group. For example, infos with plusInfo1 "A",
				// null and "A" give group "A" with 2 beans and group "" with 1. The work is the
				// number of groups times the number of infos.
				if (groupBean.getGroupTitles().equals(info.getPlusInfo1() == null ? "" : info.getPlusInfo1())) {
					DownLoadBean bean = new DownLoadBean() ;
					bean.setDownloadInfo(info);
					downLoadBeans.add(bean) ;
				}
			}
			groupBean.setDownLoadList(downLoadBeans);
			groupBeans.add(groupBean) ;
		}
		
		return groupBeans ; 
	}
	
	/**
	 * Makes one candidate bean per info and relies on the title-only equals to keep one bean per
	 * title. The returned beans have no list until groupingByInfo sets one.
	 */
	private static Set<DownLoadGroupBean> getGroupTag(DownloadInfo[] infos) {
		Set<DownLoadGroupBean> groups = new HashSet<DownLoadGroupBean>() ; 
		for (DownloadInfo info : infos) {
			DownLoadGroupBean groupBean = new DownLoadGroupBean() ;
			groupBean.setGroupTitles(info.getPlusInfo1() == null ? "" : info.getPlusInfo1());
			groups.add(groupBean) ;
		}
		
		return groups ; 
	}
	
	//假数据
	public static List<DownLoadGroupBean> getSomeGroupBean() {
		List<DownLoadGroupBean> beans = new ArrayList<DownLoadGroupBean>() ; 
		for (int i = 0 ; i < 5; i++) {
			DownLoadGroupBean groupBean = new DownLoadGroupBean() ; 
			groupBean.setGroupTitles("组" + i);
			List<DownLoadBean> downLoadBeans = new ArrayList<DownLoadBean>() ; 
			for (int j = 0 ; j < 10 ; j ++) {
				DownLoadBean bean = new DownLoadBean() ;
				DownloadInfo info = new DownloadInfo() ; 
				info.setFileName("书本" + j);
				info.setTotalSize(10000L) ; 
				
				bean.setDownloadInfo(info) ;
				downLoadBeans.add(bean) ;
			}
			groupBean.setDownLoadList(downLoadBeans);
			beans.add(groupBean) ;
		}
		
		return beans ;
	}
	
	/**
	 * Compares titles only, ignoring the selection flag and the list. TextUtils.equals treats two
	 * null titles as equal.
	 */
	@Override
	public boolean equals(Object o) {
		if (null == o)
			return false;

		if (this == o)
			return true;

		if (o instanceof DownLoadGroupBean
				&& TextUtils.equals(((DownLoadGroupBean) o).getGroupTitles(), getGroupTitles()))
			return true;

		return false;
	}

	/**
	 * Requires a non-null title. groupingByInfo always sets one, mapping null to "".
	 */
	@Override
	public int hashCode() {
		return groupTitles.hashCode();
	}
}

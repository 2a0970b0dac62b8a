/*
 * Holds one unit read from JSON by Gson, with its title, its id and its list of catalog items.
 */
package com.quavivik.box.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UnitHttpBean {
	private String unitsTitle;
	private String unitsId;
	/**
	 * Gson fills this field from the "units" key, so renaming the field does not change the JSON
	 * it reads.
	 */
	@SerializedName("units")
	private List<ClassCatalogItemBean2> mLessons;

	public String getUnitsTitle() {
		return unitsTitle;
	}

	public void setUnitsTitle(String unitsTitle) {
		this.unitsTitle = unitsTitle;
	}

	public String getUnitsId() {
		return unitsId;
	}

	public void setUnitsId(String unitsId) {
		this.unitsId = unitsId;
	}

	public List<ClassCatalogItemBean2> getLessons() {
		return mLessons;
	}

	public void setLessons(List<ClassCatalogItemBean2> mLessons) {
		this.mLessons = mLessons;
	}

}

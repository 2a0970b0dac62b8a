/*
 * Holds the data for one tool entry: its package name, scheme, display name, icon resource, app
 * URL and download icon resource.
 */
package com.quavivik.framework.studytool.entity;

import app.core.AppResources2;

/**
 * 条目信息类
 */
public class ToolItem {

	private String packageName;
	private String toolScheme;
	private String toolName;
	private int toolIconRes;
	private String toolAppUrl;
	/**
	 * Defaults to the shared download icon; only the six-argument constructor or
	 * setDownloadIconRes changes it.
	 */
	private int downloadIconRes = AppResources2.DrawableRes.tools_icon_download;

	/**
	 * Leaves every field unset except the download icon default, so callers fill it through the
	 * setters.
	 */
	public ToolItem() {

	}

	/**
	 * Same as the six-argument form but keeps the default download icon.
	 */
	public ToolItem(String packageName, String toolScheme, String toolName,
			int toolIconRes, String toolAppUrl) {

		this.packageName = packageName;
		this.toolScheme = toolScheme;
		this.toolName = toolName;
		this.toolIconRes = toolIconRes;
		this.toolAppUrl = toolAppUrl;
	}

	public ToolItem(String packageName, String toolScheme, String toolName,
			int toolIconRes, String toolAppUrl, int downloadIconRes) {

		this.packageName = packageName;
		this.toolScheme = toolScheme;
		this.toolName = toolName;
		this.toolIconRes = toolIconRes;
		this.toolAppUrl = toolAppUrl;
		this.downloadIconRes = downloadIconRes;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getToolScheme() {
		return toolScheme;
	}

	public void setToolScheme(String toolScheme) {
		this.toolScheme = toolScheme;
	}

	public String getToolName() {
		return toolName;
	}

	public void setToolName(String toolName) {
		this.toolName = toolName;
	}

	public int getToolIconRes() {
		return toolIconRes;
	}

	public void setToolIconRes(int toolIconRes) {
		this.toolIconRes = toolIconRes;
	}

	public String getToolAppUrl() {
		return toolAppUrl;
	}

	public void setToolAppUrl(String toolAppUrl) {
		this.toolAppUrl = toolAppUrl;
	}

	public int getDownloadIconRes() {
		return downloadIconRes;
	}

	public void setDownloadIconRes(int downloadIconRes) {
		this.downloadIconRes = downloadIconRes;
	}
}

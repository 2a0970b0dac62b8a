package com.quavivik.box.bean;

import com.quavivik.download.model.DownloadInfo;

/**
 * One download item of a DownLoadGroupBean, with its selection state.
 */
public class DownLoadBean {
	private DownloadInfo downloadInfo;
	private boolean isSelected = false;

	public DownloadInfo getDownloadInfo() {
		return downloadInfo;
	}

	public void setDownloadInfo(DownloadInfo downloadInfo) {
		this.downloadInfo = downloadInfo;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}
}

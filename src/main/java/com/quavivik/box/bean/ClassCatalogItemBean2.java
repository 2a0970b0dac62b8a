/*
 * Lesson entry decoded by Gson, with extra reader fields and local unit grouping fields. convertTo
 * builds a ClassCatalogBean download task the same way ClassCatalogItemBean does. lessonsToUnits
 * groups a flat lesson list into UnitHttpBean units by unitId, in order of first appearance.
 * unitId and unitTitle have no JSON key, so they must be set on each lesson before grouping.
 */
package com.quavivik.box.bean;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.core.AudioPlayer;
import app.core.PlayerKeys;

public class ClassCatalogItemBean2 implements Serializable {

	@SerializedName("id")
	private String mId;

	@SerializedName("ftpPath")
	private String mFtpPath;

	@SerializedName("title")
	private String mTitle;

	@SerializedName("image")
	private String mImage;

	@SerializedName("fileTime")
	private String mFileTime;

	@SerializedName("fileSize")
	private long mFileSize;

	@SerializedName("version")
	private String mVersion;

	/**
	 * The raw "isdot" text, readable through both getIsRead and isRead.
	 */
	@SerializedName("isdot")
	private String isRead;
	
    @SerializedName("ddSize")
    private long readerSize;
    
    @SerializedName("ddFtp")
    private String readerFtp;
    
    @SerializedName("ddPageno")
    private int readerPageNO;
    
    /**
     * These three fields have no SerializedName key; highlight starts false and the unit fields
     * start null.
     */
    private boolean isHighlight;
    
    private String unitTitle;
    
    private String unitId;
    
    public String getIsRead() {
        return isRead;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }
    
	/**
	 * Sets the same task fields as ClassCatalogItemBean.convertTo. The size is fileSize × 1024,
	 * and the file name comes from after the last '/' of ftpPath, or from the title when ftpPath
	 * is empty. The status is set to -1.
	 */
	public ClassCatalogBean convertTo(Context context,
			BookItemBean bookItem) {
		ClassCatalogBean catalog = new ClassCatalogBean();
		catalog.setmBookId(bookItem.getBookID());
		catalog.setmContentId(mId);
		catalog.setTag(mId);
		catalog.setTaskName(mTitle);
		catalog.setPlusInfo1(bookItem.getBookName());
		catalog.setPlusInfo2(bookItem.getBookID());
		catalog.setPlusInfo3(bookItem.getImageUrl());
		catalog.setmTime(mFileTime);
		catalog.setVersion(mVersion);
		catalog.setMimeType(mImage);
		catalog.setTotalSize(mFileSize * 1024);

		if (!TextUtils.isEmpty(mFtpPath)) {
			String fileName = mFtpPath.substring(mFtpPath.lastIndexOf("/") + 1);

			catalog.setPath(AudioPlayer.AUDIO_DIR_PATH + File.separator
					+ fileName);
			catalog.setUrl(PlayerKeys.buildUrl(mFtpPath));
		} else {
			catalog.setPath(AudioPlayer.AUDIO_DIR_PATH + File.separator
					+ mTitle);
		}

		catalog.setStatus(-1);
		return catalog;

	}

	public String getId() {
		return mId;
	}

	public void setId(String id) {
		this.mId = id;
	}

	public String getFtpPath() {
		return mFtpPath;
	}

	public void setFtpPath(String ftpPath) {
		this.mFtpPath = ftpPath;
	}

	public String getTitle() {
		return mTitle;
	}

	public void setTitle(String title) {
		this.mTitle = title;
	}

	public String getImage() {
		return mImage;
	}

	public void setImage(String image) {
		this.mImage = image;
	}

	public String getFileTime() {
		return mFileTime;
	}

	public void setFileTime(String fileTime) {
		this.mFileTime = fileTime;
	}

	public long getFileSize() {
		return mFileSize;
	}

	public void setFileSize(long fileSize) {
		this.mFileSize = fileSize;
	}

	public String getVersion() {
		return mVersion;
	}

	public void setVersion(String version) {
		this.mVersion = version;
	}
	
    public long getReaderSize() {
        return readerSize;
    }

    public void setReaderSize(long readerSize) {
        this.readerSize = readerSize;
    }

    public String getReaderFtp() {
        return readerFtp;
    }

    public void setReaderFtp(String readerFtp) {
        this.readerFtp = readerFtp;
    }

    public String isRead() {
        return isRead;
    }

    public void setRead(String isRead) {
        this.isRead = isRead;
    }
    
    public int getReaderPageNO() {
        return readerPageNO;
    }

    public void setReaderPageNO(int readerPageNO) {
        this.readerPageNO = readerPageNO;
    }
    
    public boolean isHighlight() {
        return isHighlight;
    }

    public void setHighlight(boolean isHighlight) {
        this.isHighlight = isHighlight;
    }
    
    public String getUnitTitle() {
        return unitTitle;
    }

    public void setUnitTitle(String unitTitle) {
        this.unitTitle = unitTitle;
    }
    
    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    /**
     * Builds one UnitHttpBean per distinct unitId and gives each the lessons that share that id,
     * keeping their list order. The lesson objects themselves are placed in the units, not copies.
     * An empty list gives no units, and a null list fails on size().
     */
    public static List<UnitHttpBean> lessonsToUnits(
            List<ClassCatalogItemBean2> mlessonBeans) {

        // LinkedHashMap keeps units in first-seen order. A repeated id keeps its first position,
        // but its title is overwritten by the last lesson with that id.
        Map<String, String> unitIDs = new LinkedHashMap<String, String>();
        for (int i = 0; i < mlessonBeans.size(); i++) {
            unitIDs.put(mlessonBeans.get(i).getUnitId(), mlessonBeans.get(i).getUnitTitle());
        }

        List<UnitHttpBean> units = new ArrayList<UnitHttpBean>();

        // Example: lessons with unit ids A, B, A give unit A holding lessons 1 and 3, then unit B
        // holding lesson 2.
        for (String unitId : unitIDs.keySet()) {
            UnitHttpBean unit = new UnitHttpBean();
            unit.setUnitsId(unitId);
            unit.setUnitsTitle(unitIDs.get(unitId));

            List<ClassCatalogItemBean2> lessons = new ArrayList<ClassCatalogItemBean2>();

            // Scans every lesson once per unit; TextUtils.equals also matches two null ids, so
            // lessons without a unitId end up together in one unit.
            for (ClassCatalogItemBean2 lessonBean : mlessonBeans) {
                if (TextUtils.equals(unitId, lessonBean.getUnitId())) {
                    lessonBean.setUnitId(unitId);
                    // Writes the map's title back, so every lesson in a unit carries the same
                    // title, which is the last one seen for that id.
                    lessonBean.setUnitTitle(unitIDs.get(unitId));
                    lessons.add(lessonBean);
                }
            }

            unit.setLessons(lessons);

            units.add(unit);
        }

        return units;
    }

}

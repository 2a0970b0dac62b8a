/*
 * Gson-decoded book entry that is also Serializable, so it can be passed between screens. Its
 * keyed fields come from the server JSON, while three boolean flags are set only through setters.
 * ClassCatalogAllBean.createNewInstanceWith and both convertTo methods read the id, name, image,
 * background, version, hits and "isdot" value from it.
 */
package com.quavivik.box.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BookItemBean implements Serializable {

    @SerializedName("bookId")
    private String mBookID;

    /**
     * Read as an int, so the "bysort" value must be numeric for Gson to parse the entry.
     */
    @SerializedName("bysort")
    private int mBysort;

    @SerializedName("image")
    private String mImageUrl;

    @SerializedName("title")
    private String mBookName;

    @SerializedName("description")
    private String mBookDetails;

    @SerializedName("version")
    private String version;

    @SerializedName("background")
    private String mBackGround;
    
    /**
     * Kept as text and copied unchanged into ClassCatalogAllBean's hits.
     */
    @SerializedName("hits")
    private String hits;
    
   
    /**
     * The raw "isdot" string; ClassCatalogAllBean's factory passes it on as that bean's reader
     * value.
     */
    @SerializedName("isdot")
    private String isDot;
    
    public String getIsDot() {
		return isDot;
	}

	public void setIsDot(String isDot) {
		this.isDot = isDot;
	}

	public String getBackGround() {
        return mBackGround;
    }

    public void setBackGround(String backGround) {
        this.mBackGround = backGround;
    }

    public int getBysort() {
        return mBysort;
    }

    public void setBysort(int bysort) {
        this.mBysort = bysort;
    }

    public String getBookID() {
        return mBookID;
    }

    public void setBookID(String bookID) {
        this.mBookID = bookID;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.mImageUrl = imageUrl;
    }

    public String getBookName() {
        return mBookName;
    }

    public void setBookName(String bookName) {
        this.mBookName = bookName;
    }

    public String getBookDetails() {
        return mBookDetails;
    }

    public void setBookDetails(String bookDetails) {
        this.mBookDetails = bookDetails;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
    
    /**
     * This flag and the two below have no SerializedName key and start false until a setter
     * changes them.
     */
    private boolean isUnShelve;
     
    private boolean isDownloadUpdate= false;

	public boolean isUnShelve() {
		return isUnShelve;
	}

	public boolean isDownloadUpdate() {
		return isDownloadUpdate;
	}

	public void setDownloadUpdate(boolean isDownloadUpdate) {
		this.isDownloadUpdate = isDownloadUpdate;
	}

	public void setUnShelve(boolean isUnShelve) {
		this.isUnShelve = isUnShelve;
	}

	public boolean isDownloaded() {
		return isDownloaded;
	}

	public void setDownloaded(boolean isDownloaded) {
		this.isDownloaded = isDownloaded;
	}

	private boolean isDownloaded;

    public String getHits() {
        return hits;
    }

    public void setHits(String hits) {
        this.hits = hits;
    }

}

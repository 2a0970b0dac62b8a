/*
 * Full catalog of one book as Gson decodes it from JSON: book fields, grouping fields and a
 * "unitsGroup" list of UnitHttpBean. Two static factories build the same shape from a BooksTable
 * row or from a BookItemBean plus a units list. That way both sources feed one type. Both
 * factories leave the grade and class fields null.
 */
package com.quavivik.box.bean;

import com.google.gson.annotations.SerializedName;
import com.quavivik.box.bean.bookdb.BooksTable;

import java.util.List;

public class ClassCatalogAllBean {

    @SerializedName("id")
    private String mId;

    @SerializedName("title")
    private String mTitle;

    @SerializedName("image")
    private String mImage;

    @SerializedName("version")
    private String mVersion;

    /**
     * The "isdot" key is stored here and exposed through getReader and setReader.
     */
    @SerializedName("isdot")
    private String isReader;

    @SerializedName("hits")
    private String mHits;

    @SerializedName("description")
    private String description;

    @SerializedName("background")
    private String mPlayerBackground;

    /**
     * The units list is stored by reference, so later changes to the caller's list show through
     * getUnits.
     */
    @SerializedName("unitsGroup")
    private List<UnitHttpBean> mUnits;

    /**
     * The "favoriteId" and "favoriteName" keys fill the grade id and grade name; neither factory
     * sets them.
     */
    @SerializedName("favoriteId")
    private String gradeId;

    @SerializedName("favoriteName")
    private String gradeName;
    
    /**
     * Filled only by Gson from "tagClassId" and "tagClassName".
     */
    @SerializedName("tagClassId")
    private String classId;
    @SerializedName("tagClassName")
    private String className;

    public String getPlayerBackground() {
        return mPlayerBackground;
    }

    public void setPlayerBackground(String playerBackground) {
        this.mPlayerBackground = playerBackground;
    }

    public String getHits() {
        return mHits;
    }

    public void setHits(String hits) {
        this.mHits = hits;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        this.mId = id;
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

    public String getVersion() {
        return mVersion;
    }

    public void setVersion(String version) {
        this.mVersion = version;
    }

    public String getReader() {
        return isReader;
    }

    public void setReader(String reader) {
        this.isReader = reader;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<UnitHttpBean> getUnits() {
        return mUnits;
    }

    public void setUnits(List<UnitHttpBean> units) {
        this.mUnits = units;
    }

    public String getGradeId() {
        return gradeId;
    }

    public void setGradeId(String gradeId) {
        this.gradeId = gradeId;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    /**
     * Builds a catalog from a BooksTable row. Hits are set to an empty string, and the version is
     * turned into text by appending "". The book must not be null, because its getters are called
     * at once.
     */
    public static ClassCatalogAllBean createNewInstanceWith(BooksTable book, List<UnitHttpBean> units) {
        ClassCatalogAllBean catalog = new ClassCatalogAllBean();
        catalog.setId(book.getBookId());
        catalog.setTitle(book.getBookName());
        catalog.setImage(book.getBookIcon());
        catalog.setPlayerBackground(book.getPlayIcon());
        // The + "" turns whatever getBookVersion returns into its text, for example 3 becomes "3".
        catalog.setVersion(book.getBookVersion() + "");
        catalog.setUnits(units);
        catalog.setHits("");
        catalog.setReader(book.getReader());
        catalog.setDescription(book.getBookDes());
        return catalog;

    }

    /**
     * Builds a catalog from a BookItemBean. Here hits and the "isdot" value are copied from the
     * item rather than blanked. A null item version becomes the string "null" through the + ""
     * step.
     */
    public static ClassCatalogAllBean createNewInstanceWith(BookItemBean book, List<UnitHttpBean> units) {
        ClassCatalogAllBean catalog = new ClassCatalogAllBean();
        catalog.setId(book.getBookID());
        catalog.setTitle(book.getBookName());
        catalog.setImage(book.getImageUrl());
        catalog.setPlayerBackground(book.getBackGround());
        catalog.setVersion(book.getVersion() + "");
        catalog.setUnits(units);
        catalog.setHits(book.getHits());
        catalog.setReader(book.getIsDot());
        catalog.setDescription(book.getBookDetails());
        return catalog;

    }
}

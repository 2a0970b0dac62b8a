/*
 * Gson model of a text split into pages. It carries the text's id, title and version, and each
 * page gives an image name, a list of ReaderBean and a trans value. Absent int keys leave 0 and
 * absent list keys leave null.
 */
package com.quavivik.box.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PagesReaderBean {
    @SerializedName("textId")
    private int textId;

    @SerializedName("textTitle")
    private String textTitle;

    @SerializedName("version")
    private int version;
    /**
     * The JSON key is "page" even though it holds the whole list.
     */
    @SerializedName("page")
    private List<PageReaderBean> pageList;

    public int getTextId() {
        return textId;
    }

    public void setTextId(int textId) {
        this.textId = textId;
    }

    public String getTextTitle() {
        return textTitle;
    }

    public void setTextTitle(String textTitle) {
        this.textTitle = textTitle;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public List<PageReaderBean> getPageList() {
        return pageList;
    }

    public void setPageList(List<PageReaderBean> pageList) {
        this.pageList = pageList;
    }

    /**
     * Static, so Gson can create instances without an enclosing PagesReaderBean.
     */
    public static class PageReaderBean {
        @SerializedName("imageName")
        private String imageName;
        /**
         * Read from the JSON key "readList", not from the field's name.
         */
        @SerializedName("readList")
        private List<ReaderBean> readerBeanList;
        @SerializedName("trans")
        private int trans;

        public String getImageName() {
            return imageName;
        }

        public void setImageName(String imageName) {
            this.imageName = imageName;
        }

        public List<ReaderBean> getReaderBeanList() {
            return readerBeanList;
        }

        public void setReaderBeanList(List<ReaderBean> readerBeanList) {
            this.readerBeanList = readerBeanList;
        }

        public int getTrans() {
            return trans;
        }

        public void setTrans(int trans) {
            this.trans = trans;
        }
    }
}

package com.quavivik.box.bean;

import com.lidroid.xutils.db.annotation.Id;

/**
 * Row of the xUtils database that ties a download task (its tag) to the user who started it.
 * UserDownloadSaver looks rows up by userId and hjDownloadTag.
 */
public class DownloadUserBean {
    @Id
    private int id;
    private long userId;
    private String hjDownloadTag;
}

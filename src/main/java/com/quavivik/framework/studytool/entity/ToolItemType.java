package com.quavivik.framework.studytool.entity;

/**
 * The study tools the drawer offers.
 */
public enum ToolItemType {
    DAHUJIANG, CICHANG, WANGXIAO, XIAOD, CCTALK
}

/*
 * An empty subclass whose behaviour comes entirely from BaseWXEntryActivity.
 */
package com.quavivik.box.wxapi;

import com.quavivik.social.sdk.wx.BaseWXEntryActivity;

public class WXEntryActivity extends BaseWXEntryActivity {

}

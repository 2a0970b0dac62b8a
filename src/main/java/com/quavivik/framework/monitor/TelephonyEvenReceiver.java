package com.quavivik.framework.monitor;

/**
 * 电话状态监听
 */
public class TelephonyEvenReceiver extends SystemEventReceiver<Object>
{
}

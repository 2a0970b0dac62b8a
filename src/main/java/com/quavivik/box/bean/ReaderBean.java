/*
 * Holds a track's left, top, right and bottom floats, trackAustart and trackAuend, and a
 * trackTrans string, all as public fields.
 */
package com.quavivik.box.bean;

public class ReaderBean {
	public float trackBottom;
	public float trackAustart;
	public float trackAuend;
	public float trackLeft;
	public float trackTop;
	public String trackTrans;
	public float trackRight;

}

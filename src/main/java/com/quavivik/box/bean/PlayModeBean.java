/*
 * Maps play-mode numbers 1 to 10 to drawable selectors, and getRes looks up a drawable by that
 * number.
 */
package com.quavivik.box.bean;

import com.quavivik.box.R;

public enum PlayModeBean {

	CYCLE1(1,R.drawable.selector_player_mode_cycle_1),
	CYCLE2(2,R.drawable.selector_player_mode_cycle_2),
	CYCLE3(3,R.drawable.selector_player_mode_cycle_3),
	CYCLE4(4,R.drawable.selector_player_mode_cycle_4),
	CYCLE5(5,R.drawable.selector_player_mode_cycle_5),
	CYCLE6(6,R.drawable.selector_player_mode_cycle_6),
	CYCLE7(7,R.drawable.selector_player_mode_cycle_7),
	CYCLE8(8,R.drawable.selector_player_mode_cycle_8),
	CYCLE9(9,R.drawable.selector_player_mode_cycle_9),
	CYCLE10(10,R.drawable.selector_player_mode_cycle_10);
	
	private int mValue;
	private int resValue;
	
	PlayModeBean(int value ,int resValue){
		this.mValue = value;
		this.resValue = resValue;
	}
	
	
	public int getResValue() {
		return resValue;
	}


	/**
	 * Enum constants are shared for the whole process, so this change is seen everywhere that
	 * constant is used.
	 */
	public void setResValue(int resValue) {
		this.resValue = resValue;
	}


	public int getValue() {
		return mValue;
	}
	/**
	 * getRes matches on the new value after this call, not on the number given in the declaration.
	 */
	public void setValue(int mValue) {
		this.mValue = mValue;
	}
	
	/**
	 * Linear search over values(). For example, 3 returns selector_player_mode_cycle_3, while 0 or
	 * 11 returns 0, which Android never uses as a resource id.
	 */
	public static int getRes(int vlue){
		for(PlayModeBean b : PlayModeBean.values()){
			if(b.getValue() == vlue){
				return b.getResValue();
			}
		}
		return 0;
	}
	
}

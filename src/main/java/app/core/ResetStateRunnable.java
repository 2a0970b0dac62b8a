/*
 * Runs a fixed series of calls on AppCompatDelegateImplV7's static helpers. It reads a value with
 * ˊ, calls ˊ with 0 if bit 0x1 is set, reads again and calls ˊ with 8 if bit 0x100 is set, then
 * calls ˊ with false and ˋ with 0.
 */
package app.core;

import android.support.v7.app.AppCompatDelegateImplV7;

public class ResetStateRunnable implements Runnable {
	final AppCompatDelegateImplV7 delegateV7;
	
	public ResetStateRunnable(AppCompatDelegateImplV7 delegateV7)
	{
		this.delegateV7 = delegateV7;
	}
	
	@Override
	public void run() {
		int features = AppCompatDelegateImplV7.ˊ(delegateV7);
		if ((features & 1) != 0) {
			AppCompatDelegateImplV7.ˊ(delegateV7, 0);
			
		}
		// Reads again so the second test sees any change made by the first call.
		features = AppCompatDelegateImplV7.ˊ(delegateV7);
		if ((features & 0x100) != 0) {
			AppCompatDelegateImplV7.ˊ(delegateV7, 8);
		}
		AppCompatDelegateImplV7.ˊ(delegateV7, false);
		AppCompatDelegateImplV7.ˋ(delegateV7, 0);
	}
}

/*
 * Runnable that calls showAtLocation on a member of the given delegate, anchored on another of its
 * members, with top and fill-horizontal gravity and zero offsets.
 */
package app.core;

import android.support.v7.app.AppCompatDelegateImplV7;
import android.view.Gravity;

public class DelegatePopupShower implements Runnable {
    final AppCompatDelegateImplV7 owner;

    public DelegatePopupShower(AppCompatDelegateImplV7 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.ˈ.showAtLocation(owner.ʿ, Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, 0);
    }
}

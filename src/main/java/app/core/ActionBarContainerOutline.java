/*
 * Fills an Outline for an ActionBarContainer by delegating to one of the container's members: ˎ
 * when the container's ˏ is true, ˊ otherwise. If the chosen member is null, the outline is left
 * untouched and the other member is not tried.
 */
package app.core;

import android.graphics.Outline;
import android.support.annotation.NonNull;
import android.support.v7.internal.widget.ActionBarContainer;

public class ActionBarContainerOutline extends ActionBarBackgroundBase {

    public ActionBarContainerOutline(ActionBarContainer container) {
    	super(container);
    }

	@Override
	public void getOutline(@NonNull Outline outline) {
        if (this.container.ˏ) {
            if (this.container.ˎ != null) {
            	this.container.ˎ.getOutline(outline);
            }
        } else if (this.container.ˊ != null) {
        	this.container.ˊ.getOutline(outline);
        }
	}

}

/*
 * Adapts a platform ActionProvider to the support-library provider interface by handing each call
 * on to the wrapped platform provider. createWrapper yields a VisibilityWrapper, which also relays
 * the platform's visibility-change callbacks to the support listener registered last.
 */
package app.core;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.ActionProvider;
import android.view.MenuItem;
import android.view.View;

@TargetApi(16)
class ActionProviderCompatIcs extends ActionProviderCompat {
	ActionProviderCompatIcs (Context context, SupportMenuItem item) {
		super(context, item);
	}

	@Override
	ActionProviderWrapper createWrapper (ActionProvider
			actionProvider) {
		return new VisibilityWrapper(this.context, actionProvider);
	}


	class VisibilityWrapper extends ActionProviderWrapper implements
			ActionProvider.VisibilityListener {
		/**
		 * Support-side listener that receives the relayed visibility changes; null means none is
		 * registered.
		 */
		android.support.v4.view.ActionProvider.VisibilityListener listener;

		public VisibilityWrapper (Context context, ActionProvider provider) {
			super(context, provider);
		}

		@Override
		public View onCreateActionView (MenuItem forItem) {
			return this.actionProvider.onCreateActionView(forItem);
		}

		@Override
		public boolean overridesItemVisibility () {
			return this.actionProvider.overridesItemVisibility();
		}

		@Override
		public boolean isVisible () {
			return this.actionProvider.isVisible();
		}

		@Override
		public void setVisibilityListener (android.support.v4.view.ActionProvider.VisibilityListener listener) {
			this.listener = listener;
			// Registers this wrapper with the platform provider only while a support listener
			// exists, so passing null also unhooks the platform callback.
			this.actionProvider.setVisibilityListener(listener != null ? this : null);
		}

		@Override
		public void onActionProviderVisibilityChanged (boolean isVisible) {
			if (this.listener != null) {
				this.listener.onActionProviderVisibilityChanged(isVisible);
			}

		}
	}
}

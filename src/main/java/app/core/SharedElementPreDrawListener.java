/*
 * One-shot pre-draw hook that defers shared-element setup for a fragment transition until the
 * incoming views are laid out. On the first pre-draw it unregisters itself. If a transition object
 * exists, it replaces the transition's target views with newly captured shared elements, prepares
 * them and starts the enter transition. The shared list is changed in place, so whoever passed it
 * in sees the new targets.
 */
package app.core;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;

class SharedElementPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final FragmentTransitionHelper transitionHelper;
    final ArrayList sharedElements;
    final FragmentTransitionHelper.TransitionInfo transitionInfo;
    final View sharedView;
    final Fragment outFragment;
    final Fragment inFragment;
    final boolean isPop;
    final Object transitionObject;

    SharedElementPreDrawListener(FragmentTransitionHelper transitionHelper, View sharedView, Object transitionObj, ArrayList sharedElements, FragmentTransitionHelper.TransitionInfo info, boolean isPop, Fragment inFragment, Fragment outFragment) {
        this.transitionHelper = transitionHelper;
        this.sharedView = sharedView;
        this.transitionObject = transitionObj;
        this.sharedElements = sharedElements;
        this.transitionInfo = info;
        this.isPop = isPop;
        this.inFragment = inFragment;
        this.outFragment = outFragment;
    }

    @Override
    public boolean onPreDraw() {
        // The listener removes itself first, so the body runs once even though onPreDraw returns
        // true.
        this.sharedView.getViewTreeObserver().removeOnPreDrawListener(this);
        if(this.transitionObject != null) {
            // Targets are taken off the transition before the list is cleared, because the list is
            // what names them.
            TransitionHelper.removeTargetViews(this.transitionObject, this.sharedElements);
            this.sharedElements.clear();
            CollectionMap sharedElementsMap = FragmentTransitionHelper.captureSharedElements(this.transitionHelper, this.transitionInfo, this.isPop, this.inFragment);
            // The transition target goes first, followed by every captured shared element view.
            this.sharedElements.add(this.transitionInfo.transitionTarget);
            this.sharedElements.addAll(sharedElementsMap.values());
            TransitionHelper.addTargetViews(this.transitionObject, this.sharedElements);
            FragmentTransitionHelper.prepareSharedElements(this.transitionHelper, sharedElementsMap, this.transitionInfo);
            FragmentTransitionHelper.runEnterTransition(this.transitionHelper, this.transitionInfo, this.inFragment, this.outFragment, this.isPop, sharedElementsMap);
        }

        // Returning true lets the current draw go ahead.
        return true;
    }
}

/*
 * Wraps android.transition behind Object-typed parameters and casts each one to Transition inside.
 * mergeTransitions joins enter, exit and shared-element transitions into one, and beginTransition
 * starts it on a scene root. retainSharedTargets, setupEnterTransition and setupNamedTransitions
 * assign target views; the latter two defer work to pre-draw listeners. addTargetViews and
 * removeTargetViews walk nested TransitionSets and change only leaves that have no id, name or
 * type targets. Epicenters come from a view's on-screen bounds or from an EpicenterView holder.
 */
package app.core;

import android.graphics.Rect;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.transition.TransitionSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class TransitionHelper {
    /**
     * Mutable holder whose public view can be filled in after the holder has been handed to
     * setEpicenterCallback.
     */
    public static class EpicenterView {
        public View view;
    }

    public interface ViewProvider {
        View getView();
    }

    public static String getTransitionName(View view) {
        return view.getTransitionName();
    }

    /**
     * Null in gives null out; otherwise Transition.clone returns a copy, so later edits leave the
     * given transition untouched.
     */
    public static Object cloneTransition(Object transition) {
        if (transition != null)
            return ((Transition) transition).clone();
        return transition;
    }

    /**
     * Appends the visible leaf views and transition groups under container to the caller's
     * sharedViews and drops any that are values of namedViews. If none are left, it returns null.
     * Otherwise it adds nonSharedView and makes the list the targets of each untargeted leaf.
     * Example: visible children A and B, with namedViews holding A, leave [B] and then [B,
     * nonSharedView].
     */
    public static Object retainSharedTargets(Object transitionObj, View container,
                                             ArrayList<View> sharedViews, Map<String, View> namedViews,
                                             View nonSharedView) {
        Transition transition = (Transition) transitionObj;
        if (transition != null) {
            addTransitionTargets(sharedViews, container);
            if (namedViews != null)
                sharedViews.removeAll(namedViews.values());
            if (sharedViews.isEmpty())
                transition = null;
            else {
                sharedViews.add(nonSharedView);
                addTargetViews(transition, sharedViews);
            }
        }
        return transition;
    }

    public static void excludeTarget2(Object transitionObj, View view, boolean exclude) {
        Transition transition = (Transition) transitionObj;
        transition.excludeTarget(view, exclude);
    }

    public static void beginTransition(ViewGroup sceneRoot, Object transition) {
        TransitionManager.beginDelayedTransition(sceneRoot, (Transition) transition);
    }

    public static void setEpicenterToView(Object transitionObj, View view) {
        Transition transition = (Transition) transitionObj;
        // Bounds are taken once here, so the epicenter stays put even if the view later moves.
        Rect rect = getViewBoundsOnScreen(view);
        transition.setEpicenterCallback(new EpicenterRectCallback(rect));
    }

    /**
     * Does nothing when both transitions are null. Otherwise the enter transition targets
     * nonSharedView, and enteringViews go onto the shared-element transition's untargeted leaves.
     * A pre-draw listener is attached to container only when enterViewProvider is given, and a
     * non-null enter transition gets its epicenter from epicenterView.
     */
    public static void setupEnterTransition(Object enterTransitionObj, Object sharedElementEnterTransitionObj,
                                            View container, final ViewProvider enterViewProvider, View nonSharedView, EpicenterView epicenterView,
                                            Map<String, String> mapNamesOut, ArrayList<View> sharedElements,
                                            Map<String, View> sharedElementsOut, ArrayList<View> enteringViews) {
        if (enterTransitionObj != null || sharedElementEnterTransitionObj != null) {
            final Transition enterTransition = (Transition) enterTransitionObj;
            if (enterTransition != null)
                enterTransition.addTarget(nonSharedView);
            if (sharedElementEnterTransitionObj != null)
                addTargetViews((Transition) sharedElementEnterTransitionObj, enteringViews);
            if (enterViewProvider != null)
                container.getViewTreeObserver().addOnPreDrawListener(
                        new PreDrawTargetListener(container, enterViewProvider, mapNamesOut, sharedElementsOut,
                                enterTransition, sharedElements, nonSharedView));
            setEpicenterCallback(enterTransition, epicenterView);
        }
    }

    /**
     * Example: enter E, exit X and shared S with inReplaceMode false give a sequential set of X
     * then E, wrapped with S in an outer set. With inReplaceMode true, or with only one of E and
     * X, all non-null parts go into one set that runs together.
     */
    public static Object mergeTransitions(Object enterTransitionObj, Object exitTransitionObj,
                                          Object sharedElementTransectionObj, boolean inReplaceMode) {
        Transition enterTransition = (Transition) enterTransitionObj;
        Transition exitTransition = (Transition) exitTransitionObj;
        Transition sharedElementTransection = (Transition) sharedElementTransectionObj;

        Transition transition = null;
        boolean overlapEnabled = true;
        // Overlap is turned off only when both enter and exit exist and inReplaceMode is false.
        if (enterTransition != null && exitTransition != null)
            overlapEnabled = inReplaceMode;
        // Even when every input is null, this branch returns an empty TransitionSet, not null.
        if (overlapEnabled) {
            TransitionSet transitionSet = new TransitionSet();
            if (enterTransition != null)
                transitionSet.addTransition(enterTransition);
            if (exitTransition != null)
                transitionSet.addTransition(exitTransition);
            if (sharedElementTransection != null)
                transitionSet.addTransition(sharedElementTransection);
            transition = transitionSet;
        } else {
            if (exitTransition != null && enterTransition != null)
                transition = new TransitionSet()
                        .addTransition(exitTransition)
                        .addTransition(enterTransition)
                        .setOrdering(TransitionSet.ORDERING_SEQUENTIAL);
            else if (exitTransition != null)
                transition = exitTransition;
            else if (enterTransition != null)
                transition = enterTransition;

            if (sharedElementTransection != null) {
                TransitionSet transitionSet = new TransitionSet();
                if (transition != null)
                    transitionSet.addTransition(transition);
                transitionSet.addTransition(sharedElementTransection);
                transition = transitionSet;
            }
        }
        return transition;
    }

    private static void setEpicenterCallback(Transition transition,
                                             EpicenterView epicenterView) {
        if (transition != null)
            transition.setEpicenterCallback(new EpicenterCallback(epicenterView));
    }

    /**
     * Example: an on-screen location of (10, 20) and a size of 100 by 50 give Rect(10, 20, 110,
     * 70).
     */
    static Rect getViewBoundsOnScreen(View view) {
        Rect screenBounds = new Rect();
        int[] loc = new int[2];
        view.getLocationOnScreen(loc);

        screenBounds.set(loc[0], loc[1], loc[0] + view.getWidth(), loc[1] + view.getHeight());
        return screenBounds;
    }

    /**
     * Depth-first walk that skips any subtree not VISIBLE. A transition group is added whole
     * without visiting its children, other groups are opened up, and plain views are added.
     */
    private static void addTransitionTargets(ArrayList<View> views, View view) {
        if (view.getVisibility() == View.VISIBLE)
            if (view instanceof ViewGroup) {
                ViewGroup container = (ViewGroup) view;
                if (container.isTransitionGroup())
                    views.add(container);
                else
                    for (int index = 0, count = container.getChildCount(); index < count; index += 1)
                        addTransitionTargets(views, container.getChildAt(index));
            } else
                views.add(view);
    }

    /**
     * Maps each visible view's non-null transition name to that view, parents before children; on
     * a duplicate name the view visited last wins, and hidden subtrees are skipped.
     */
    public static void collectTransitionNames(Map<String, View> transNames,
                                              View view) {
        if (view.getVisibility() == View.VISIBLE) {
            String transitionName = view.getTransitionName();
            if (transitionName != null)
                transNames.put(transitionName, view);
            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                for (int index = 0, childrenCount = viewGroup.getChildCount(); index < childrenCount; index += 1)
                    collectTransitionNames(transNames, viewGroup.getChildAt(index));
            }
        }
    }

    /**
     * Acts only when sharedElementSetEnterTransectionObj is non-null, registering a
     * PreDrawNamedListener on view with the other arguments; otherwise nothing happens.
     */
    public static void setupNamedTransitions(View view, View nonSharedView,
                                             Object enterTransitionObj, ArrayList<View> nonSharedViews,
                                             Object exitTransitionObj, ArrayList<View> sharedViews,
                                             Object sharedElementEnterTransectionObj, ArrayList<View> sharedElements,
                                             Object sharedElementSetEnterTransectionObj,
                                             ArrayList<View> sharedElementTransition, Map<String, View> nameMap) {
        final Transition enterTransition = (Transition) enterTransitionObj;
        final Transition exitTransition = (Transition) exitTransitionObj;
        final Transition sharedElementEnterTransection = (Transition) sharedElementEnterTransectionObj;
        final Transition sharedElementSetEnterTransection = (Transition) sharedElementSetEnterTransectionObj;

        if (sharedElementSetEnterTransection != null)
            view.getViewTreeObserver()
                    .addOnPreDrawListener(new PreDrawNamedListener(view, enterTransition,
                            nonSharedView, nonSharedViews, exitTransition, sharedViews,
                            sharedElementEnterTransection, sharedElements, nameMap,
                            sharedElementTransition, sharedElementSetEnterTransection));
    }

    /**
     * Recurses into TransitionSets. A leaf loses targets only when its list has the same size as
     * targets and contains all of them. Example: [A, B] against leaf targets [B, A] removes both,
     * while [A, B, C] is left alone.
     */
    public static void removeTargetViews(Object transitionObj, ArrayList<View> targets) {
        Transition transition = (Transition) transitionObj;
        if (transition instanceof TransitionSet) {
            TransitionSet transitionSet = (TransitionSet) transition;
            for (int index = 0, count = transitionSet.getTransitionCount(); index < count; index += 1)
                removeTargetViews(transitionSet.getTransitionAt(index), targets);
        } else if (!hasNoTargets(transition)) {
            List<View> list = transition.getTargets();
            if (list != null && list.size() == targets.size() && list.containsAll(targets))
                for (int index = targets.size() - 1; index >= 0; index -= 1)
                    transition.removeTarget(targets.get(index));
        }
    }

    /**
     * Recurses into TransitionSets and gives a leaf every view in targets only when it has neither
     * id, name or type targets nor view targets, so already aimed leaves keep theirs.
     */
    public static void addTargetViews(Object transitionObj, ArrayList<View> targets) {
        Transition transition = (Transition) transitionObj;
        if (transition instanceof TransitionSet) {
            TransitionSet transitionSet = (TransitionSet) transition;
            for (int index = 0, count = transitionSet.getTransitionCount(); index < count; index += 1)
                addTargetViews(transitionSet.getTransitionAt(index), targets);
        } else if (!hasNoTargets(transition) && isNullOrEmpty(transition.getTargets())) {
            for (int index = 0, count = targets.size(); index < count; index += 1)
                transition.addTarget(targets.get(index));
        }
    }

    // True when the transition targets views by id, name or type
    private static boolean hasNoTargets(Transition transition) {
        return !isNullOrEmpty(transition.getTargetIds())
                || !isNullOrEmpty(transition.getTargetNames())
                || !isNullOrEmpty(transition.getTargetTypes());
    }

    /**
     * A null list counts as empty.
     */
    private static boolean isNullOrEmpty(List list) {
        return list == null || list.isEmpty();
    }
}

/*
 * Declares a chainable set of fragment operations to be committed together: add, replace with or
 * without tag, remove, attach, detach, show and custom animations each return a
 * FragmentTransactionBase, while the two commit methods end the chain and return an int.
 */
package app.core;

import android.support.annotation.AnimRes;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

public abstract class FragmentTransactionBase
{
	public abstract FragmentTransactionBase setCustomAnimations(@AnimRes int enter, @AnimRes int exit);

	public abstract FragmentTransactionBase replace(@IdRes int containerViewId, Fragment fragment);

	/**
	 * Same as replace but with a tag, which may be null.
	 */
	public abstract FragmentTransactionBase replaceWithTag(@IdRes int containerViewId, Fragment fragment, @Nullable String tag);

	public abstract FragmentTransactionBase remove(Fragment fragment);

	public abstract int commit();

	/**
	 * Differs from commit only in allowing state loss, as its name says; the int result comes from
	 * the subclass.
	 */
	public abstract int commitAllowingStateLoss();

	public abstract FragmentTransactionBase add(@IdRes int containerViewId, Fragment fragment, @Nullable String tag);

	public abstract FragmentTransactionBase attach(Fragment fragment);

	public abstract FragmentTransactionBase detach(Fragment fragment);

	public abstract FragmentTransactionBase show(Fragment fragment);
}

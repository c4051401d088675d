/*
 * Fluent builder that collects a target fragment and options, then runs one fragment transaction
 * through a TFragmentManager host. A chain starts with from() and needs to() before show(), add()
 * or showDialog(). Back-stack clearing, back-stack recording, a TransitionHolder and a pair of
 * custom animations may be set in any order. show() replaces and add() adds the fragment in the
 * main container, both committing and flushing at once, while showDialog() displays it as a
 * DialogFragment.
 */
package com.beldavik.view.helper;

import android.support.annotation.AnimRes;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.beldavik.R;
import com.beldavik.view.transition.TransitionHolder;

public class TFragmentTransaction
{
    // -----------------------------------------------------------------------------------
    // #region Enum

    public enum BackStackAction
    {
        ALL,
        INTERMEDIATE,
        NONE
    }

    // #endregion

    // -----------------------------------------------------------------------------------
    // #region Class Attributes

    private TFragmentManager fromFragment;

    private Fragment toFragment = null;

    private BackStackAction backStackAction = BackStackAction.NONE;

    private TransitionHolder transitionHolder = null;

    /**
     * Read only by show() and add(); showDialog() always records a back-stack entry.
     */
    private Boolean addToBackStack = true;

    /**
     * Custom animations apply only when both ids are set; one id alone is ignored.
     */
    @AnimRes
    private Integer animationInResId = null;

    @AnimRes
    private Integer animationOutResId = null;

    // #endregion

    // -----------------------------------------------------------------------------------
    // #region Builder

    private TFragmentTransaction(TFragmentManager fromFragment)
    {
        this.fromFragment = fromFragment;
    }

    public static TFragmentTransaction from(TFragmentManager fromFragment)
    {
        return new TFragmentTransaction(fromFragment);
    }

    public TFragmentTransaction to(Fragment toFragment)
    {
        this.toFragment = toFragment;

        return this;
    }

    public TFragmentTransaction cleanAction(BackStackAction cleanAction)
    {
        this.backStackAction = cleanAction;

        return this;
    }

    public TFragmentTransaction addToBackStack(Boolean addToBackStack)
    {
        this.addToBackStack = addToBackStack;

        return this;
    }

    public TFragmentTransaction transitionHolder(TransitionHolder transitionHolder)
    {
        this.transitionHolder = transitionHolder;

        return this;
    }

    public TFragmentTransaction animation(@AnimRes Integer animationInResId, @AnimRes Integer animationOutResId)
    {
        this.animationInResId = animationInResId;
        this.animationOutResId = animationOutResId;

        return this;
    }

    // #endregion

    // -----------------------------------------------------------------------------------
    // #region Methods

    private void showStandard(Boolean isAdding)
    {
        // Clearing runs on the host before this transaction is begun; NONE matches no case and
        // makes no call.
        switch (this.backStackAction)
        {
            case ALL:
                this.fromFragment.cleanAllBackStack();
                break;
            case INTERMEDIATE:
                this.fromFragment.cleanIntermediateBackStack();
                break;
        }

        FragmentTransaction ft = this.fromFragment.getSupportFragmentManager().beginTransaction();

        if (this.transitionHolder != null)
        {
            TransitionHolder.setupFragmentAnimation(toFragment, transitionHolder, ft);
        }

        if(this.animationInResId != null && this.animationOutResId != null)
        {
            ft.setCustomAnimations(this.animationInResId, this.animationOutResId);
        }

        if(isAdding)
        {
            // The fragment's simple class name is its tag, so showDialog() can find an earlier
            // instance of the same class by it.
            ft.add(R.id.frameLayoutMainContainer, this.toFragment, this.toFragment.getClass().getSimpleName());
        }
        else
        {
            ft.replace(R.id.frameLayoutMainContainer, this.toFragment, this.toFragment.getClass().getSimpleName());
        }

        if(this.addToBackStack)
        {
            // The entry is named with the host's tag, not the new fragment's.
            ft.addToBackStack(this.fromFragment.getTag());
        }

        ft.commit();

        // Flushing right after commit applies the transaction before this method returns, so the
        // caller can read the new fragment at once.
        this.fromFragment.getSupportFragmentManager().executePendingTransactions();
    }

    public void show()
    {
        showStandard(false);
    }

    public void add()
    {
        showStandard(true);
    }

    public void showDialog()
    {
        switch (this.backStackAction)
        {
            case ALL:
                this.fromFragment.cleanAllBackStack();
                break;
            case INTERMEDIATE:
                this.fromFragment.cleanIntermediateBackStack();
                break;
        }

        FragmentTransaction ft = this.fromFragment.getSupportFragmentManager().beginTransaction();
        // An existing fragment with the same class-name tag is removed in this same transaction,
        // so a second dialog of that class replaces the first.
        Fragment prev = this.fromFragment.getSupportFragmentManager().findFragmentByTag(this.toFragment.getClass().getSimpleName());

        if (prev != null)
        {
            ft.remove(prev);
        }

        if(this.animationInResId != null && this.animationOutResId != null)
        {
            ft.setCustomAnimations(this.animationInResId, this.animationOutResId);
        }

        // Unlike showStandard, the entry is added regardless of addToBackStack, and
        // transitionHolder is not used.
        ft.addToBackStack(this.fromFragment.getTag());

        // toFragment must be a DialogFragment or this cast throws; show() adds it under the tag
        // and commits the transaction.
        DialogFragment newFragment = (DialogFragment) this.toFragment;
        newFragment.show(ft, this.toFragment.getClass().getSimpleName());
    }

    // #endregion
}

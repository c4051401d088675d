package com.beldavik.view.helper;

public interface BackableFragment
{
    /**
     * Called by the host on a back press while this fragment is on screen. True means the
     * fragment consumed the press; false lets the host pop or finish as usual.
     */
    boolean onBackButton();
}

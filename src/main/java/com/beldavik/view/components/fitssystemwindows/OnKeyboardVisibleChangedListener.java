/*
 * Callback contract reporting whether the soft keyboard is opened, together with its height.
 */
package com.beldavik.view.components.fitssystemwindows;

public interface OnKeyboardVisibleChangedListener
{
    void onKeyboardVisibleChanged(boolean isOpened, int keyboardHeight);
}

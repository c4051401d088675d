/*
 * Contract for a host that installs a toolbar with a back, burger or no navigation button, sets
 * its title, and colors the toolbar and status bar.
 */
package com.beldavik.view.helper;

import android.support.v7.widget.Toolbar;

public interface ToolbarManager
{
    enum ActionType
    {
        BACK,
        MENU,
        NONE
    }

    void setToolbar(Toolbar pToolbar);

    void setToolbarWithBackButton(Toolbar pToolbar);

    void setToolbarWithBurgerButton(Toolbar pToolbar);

    void setTitle(String title);

    void setToolbarColor(int color);

    void setToolbarColorTransparent();

    void setStatusBarColor(int color);
}

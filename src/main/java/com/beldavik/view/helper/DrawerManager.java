/*
 * Contract for a host that can open and close a drawer.
 */
package com.beldavik.view.helper;

public interface DrawerManager
{
    void openDrawer();

    void closeDrawer();
}

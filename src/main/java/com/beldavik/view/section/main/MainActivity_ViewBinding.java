/*
 * Connects MainActivity's drawer and navigation view to the activity's fields and releases them on
 * unbind.
 */
package com.beldavik.view.section.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldavik.R;

/**
 * Binds the drawer and its navigation view from the window's decor view. Both are required, so
 * activity_main must hold them before super.onCreate binds.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the decor view as the search root, so a view with these ids anywhere in the window is
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigationView, "field 'navigationView'", NavigationView.class);
    // Both lookups are required and cast, so the wrong widget type under either id throws
    // IllegalStateException.
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawerLayoutMain, "field 'drawer'", DrawerLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a second unbind throws rather than passing silently.
    this.target = null;

    target.navigationView = null;
    target.drawer = null;
  }
}

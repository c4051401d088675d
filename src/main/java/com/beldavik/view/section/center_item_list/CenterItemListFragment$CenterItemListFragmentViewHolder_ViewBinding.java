/*
 * Butter Knife binder for the list fragment's view holder. The superclass binds the base holder's
 * views first, then this binder assigns the app bar, the toolbar and the two lists. unbind clears
 * these four fields and then hands off to the superclass.
 */
package com.beldavik.view.section.center_item_list;

import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.internal.Utils;

import com.beldavik.R;
import com.beldavik.view.section.FragmentViewHolder_ViewBinding;

public class CenterItemListFragment$CenterItemListFragmentViewHolder_ViewBinding extends FragmentViewHolder_ViewBinding {
  private CenterItemListFragment.CenterItemListFragmentViewHolder target;

  @UiThread
  public CenterItemListFragment$CenterItemListFragmentViewHolder_ViewBinding(CenterItemListFragment.CenterItemListFragmentViewHolder target,
      View source) {
    // The superclass binds the base FragmentViewHolder fields before the subclass fields are set.
    super(target, source);

    this.target = target;

    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarCenterItemList, "field 'appBarLayout'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.centerItemRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerViewCenterItemList, "field 'centerItemRecyclerView'", RecyclerView.class);
    target.centerItemCategoriesRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerViewCenterItemListCategories, "field 'centerItemCategoriesRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CenterItemListFragment.CenterItemListFragmentViewHolder target = this.target;
    // A second unbind throws, because the target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBarLayout = null;
    target.toolbar = null;
    target.centerItemRecyclerView = null;
    target.centerItemCategoriesRecyclerView = null;

    // The subclass fields are cleared first, and then the superclass releases its own bindings.
    super.unbind();
  }
}

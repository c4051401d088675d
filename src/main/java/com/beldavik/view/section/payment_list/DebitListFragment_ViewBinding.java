/*
 * Binds the direct-debit list into DebitListFragment, the page PaymentsListsPagerAdapter shows at
 * position 1.
 */
package com.beldavik.view.section.payment_list;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.beldavik.R;
import com.beldavik.view.section.BaseFragment_ViewBinding;

/**
 * Adds the debit list on top of the base fragment bindings.
 */
public class DebitListFragment_ViewBinding extends BaseFragment_ViewBinding {
  private DebitListFragment target;

  @UiThread
  public DebitListFragment_ViewBinding(DebitListFragment target, View source) {
    super(target, source);

    this.target = target;

    // Required lookup: a missing recyclerViewDebitList or a view of another type throws while
    // binding.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerViewDebitList, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DebitListFragment target = this.target;
    // Guards against a second unbind before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    // After recyclerView is nulled, the base clears its own fields.
    super.unbind();
  }
}

/*
 * Connects ProfilePaymentMethodsFragment's appBarLayout and recyclerView fields to their views in
 * the given layout, and clears them again on unbind. The lookups use Butter Knife's
 * findRequiredViewAsType, which fails when a required id is missing or its view has the wrong
 * type.
 */
package com.beldavik.view.section.profile.payment_method_list;

import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.beldavik.R;
import com.beldavik.view.section.BaseFragment_ViewBinding;

public class ProfilePaymentMethodsFragment_ViewBinding extends BaseFragment_ViewBinding {
    private ProfilePaymentMethodsFragment target;

    @UiThread
    public ProfilePaymentMethodsFragment_ViewBinding(ProfilePaymentMethodsFragment target, View source) {
        super(target, source);

        this.target = target;

        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayoutProfileCreditCard,
                "field 'appBarLayout'", AppBarLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerViewProfileCreditCard,
                "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ProfilePaymentMethodsFragment target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields means the fragment no longer holds these views after unbind.
        target.appBarLayout = null;
        target.recyclerView = null;

        super.unbind();
    }
}

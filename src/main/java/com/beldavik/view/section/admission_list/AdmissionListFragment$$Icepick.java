/*
 * Saves and restores the admission list fragment's progress flag, professional flag, row list and
 * scroll index in a Bundle, on top of the base fragment's own state handling. Restore fills this
 * class's fields before it delegates to the parent. Save delegates first and then writes its four
 * entries.
 */
package com.beldavik.view.section.admission_list;

import android.os.Bundle;

import com.beldavik.view.section.BaseFragment$$Icepick;

import icepick.Bundler;
import icepick.Injector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AdmissionListFragment$$Icepick<T extends AdmissionListFragment> extends BaseFragment$$Icepick<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("com.beldavik.view.section.admission_list.AdmissionListFragment$$Icepick.", BUNDLERS);
  @Override public void restore(T target, Bundle state) {
    // A null Bundle means there is no saved state, so nothing is restored, not even the parent's
    // fields.
    if (state == null) return;
    target.shouldShowProgress = H.getBoxedBoolean(state, "shouldShowProgress");
    target.shouldShowProfessional = H.getBoxedBoolean(state, "shouldShowProfessional");
    target.admissionRowTransformers = (ArrayList<com.beldavik.model.data.layer.AdmissionLayer>) H.getSerializable(state, "admissionRowTransformers");
    target.firstIndex = H.getInt(state, "firstIndex");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putBoxedBoolean(state, "shouldShowProgress", target.shouldShowProgress);
    H.putBoxedBoolean(state, "shouldShowProfessional", target.shouldShowProfessional);
    H.putSerializable(state, "admissionRowTransformers", target.admissionRowTransformers);
    H.putInt(state, "firstIndex", target.firstIndex);
  }
}

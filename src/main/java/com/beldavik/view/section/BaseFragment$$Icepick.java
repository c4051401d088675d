/*
 * Saves and restores BaseFragment's presenterInitialized flag in a Bundle, under a key prefixed
 * with this class name. Both directions chain to the parent injector, so superclass state travels
 * with it.
 */
package com.beldavik.view.section;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class BaseFragment$$Icepick<T extends com.beldavik.view.section.BaseFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
  private static final Injector.Helper H = new Injector.Helper("com.beldavik.view.section.BaseFragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null Bundle means first creation, so the field keeps its declared default of false.
    if (state == null) return;
    target.presenterInitialized = H.getBoxedBoolean(state,"presenterInitialized");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putBoxedBoolean(state,"presenterInitialized",target.presenterInitialized);
  }

}

// Stand-in for Crashlytics' CrashlyticsCore: the core settings handed to the Crashlytics builder (the
// stand-in has nothing to switch on or off).
package com.crashlytics.android.core;

public class CrashlyticsCore {
    private CrashlyticsCore() {
    }

    public static class Builder {
        public Builder disabled(boolean disabled) {
            return this;
        }

        public CrashlyticsCore build() {
            return new CrashlyticsCore();
        }
    }
}

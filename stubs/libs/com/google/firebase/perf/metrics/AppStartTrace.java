// Stand-in for Firebase Performance's AppStartTrace: takes the launcher activity's lifecycle times and
// records nothing.
package com.google.firebase.perf.metrics;

public final class AppStartTrace {
    private AppStartTrace() {
    }

    public static void setLauncherActivityOnCreateTime(String activity) {
    }

    public static void setLauncherActivityOnStartTime(String activity) {
    }

    public static void setLauncherActivityOnResumeTime(String activity) {
    }
}

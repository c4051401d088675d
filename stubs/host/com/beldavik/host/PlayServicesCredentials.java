package com.beldavik.host;

import android.app.PendingIntent;
import android.content.Intent;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialRequest;
import com.google.android.gms.auth.api.credentials.CredentialRequestResult;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in, under Robolectric, for the Google Play services app's credential store (Smart Lock
 * for Passwords) on the device. The served play-services-auth passes each Auth.CredentialsApi call
 * to that app through the activity's GoogleApiClient; this host has no Play services, so the
 * client never connects and save or disableAutoSignIn throw. A shadow of the served library's
 * CredentialsApi implementation (its class name in play-services-auth 16.0.1) answers instead,
 * from an in-memory store. It is the host's part, so robolectric.properties applies it to every
 * run; each test starts on a new device, so the tests' AppRun empties the store first.
 */
@Implements(className = "com.google.android.gms.internal.auth-api.zzi")
public class PlayServicesCredentials {

    private static final List<Credential> STORE = new ArrayList<>();
    private static boolean autoSignIn = true;

    /** An empty store with auto sign-in on, as on a device that never saved a password. */
    public static void reset() {
        STORE.clear();
        autoSignIn = true;
    }

    /**
     * One saved credential with auto sign-in on comes back at once; several, or auto sign-in off,
     * ask for the picker; none asks the app to sign in.
     */
    @Implementation
    public PendingResult<CredentialRequestResult> request(GoogleApiClient client, CredentialRequest request) {
        final Credential credential = STORE.size() == 1 && autoSignIn ? STORE.get(0) : null;
        final Status status = credential != null ? new Status(CommonStatusCodes.SUCCESS)
                : STORE.isEmpty() ? new Status(CommonStatusCodes.SIGN_IN_REQUIRED)
                : new Status(CommonStatusCodes.RESOLUTION_REQUIRED, null, picker());
        return PendingResults.immediatePendingResult(new CredentialRequestResult() {
            @Override
            public Credential getCredential() {
                return credential;
            }

            @Override
            public Status getStatus() {
                return status;
            }
        });
    }

    @Implementation
    public PendingIntent getHintPickerIntent(GoogleApiClient client, HintRequest request) {
        return picker();
    }

    /** Replaces a saved credential of the same id. */
    @Implementation
    public PendingResult<Status> save(GoogleApiClient client, Credential credential) {
        for (Credential saved : new ArrayList<>(STORE)) {
            if (saved.getId().equals(credential.getId())) {
                STORE.remove(saved);
            }
        }
        STORE.add(credential);
        return PendingResults.immediatePendingResult(new Status(CommonStatusCodes.SUCCESS));
    }

    @Implementation
    public PendingResult<Status> disableAutoSignIn(GoogleApiClient client) {
        autoSignIn = false;
        return PendingResults.immediatePendingResult(new Status(CommonStatusCodes.SUCCESS));
    }

    public static boolean isAutoSignInEnabled() {
        return autoSignIn;
    }

    /** The Play services chooser screen, which this host cannot show: its result never comes. */
    private static PendingIntent picker() {
        return PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0,
                new Intent().setPackage("com.google.android.gms"), PendingIntent.FLAG_IMMUTABLE);
    }
}

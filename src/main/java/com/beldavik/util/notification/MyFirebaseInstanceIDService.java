/*
 * When Firebase issues a new instance token, re-registers the device through the shared data
 * manager with the application context.
 */
package com.beldavik.util.notification;

import com.google.firebase.iid.FirebaseInstanceIdService;
import com.beldavik.model.manager.DataManagerImpl;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {
    @Override
    public void onTokenRefresh() {

        DataManagerImpl.getInstance().updateDevice(getApplicationContext());

    }
}

/*
 * Asks the user to confirm an in-app purchase for the current branch building, using the device
 * lock-screen credential when available and a plain confirm dialog otherwise. checkCredentials
 * stores the result listener in a static field and launches the credential screen with request
 * code 1; the host must forward its activity result to onActivityResult, which reports grant or
 * revoke to that stored listener.
 */
package com.beldavik.util;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.beldavik.R;
import com.beldavik.model.data.layer.BranchBuildingLayer;
import com.beldavik.model.manager.DataManagerImpl;

public class SecurityUtils {

    /**
     * Shared across calls; each checkCredentials overwrites it, so only the latest caller is
     * notified by onActivityResult.
     */
    public static OnCreentialsResult callback;

    public static void checkCredentials(@NonNull Fragment activity, OnCreentialsResult callback) {

        SecurityUtils.callback = callback;
        BranchBuildingLayer branchBuilding = DataManagerImpl.getInstance().getCurrentBranchBuilding();

        try {

            // API levels below 21 and a null credential intent are both sent to the fallback
            // dialog through the NullPointerException handler.
            if (Build.VERSION.SDK_INT < 21) {
                throw new NullPointerException();
            }

            KeyguardManager mKeyguardManager = (KeyguardManager) activity.getContext().getSystemService(Context.KEYGUARD_SERVICE);
            Intent intent = mKeyguardManager.createConfirmDeviceCredentialIntent(null,
                    activity.getString(R.string.in_app_purchase_security_dialog,
                            branchBuilding.getInvoiceName(), branchBuilding.getInvoiceVatNumber()));
            // createConfirmDeviceCredentialIntent returns null when the device has no secure lock
            // screen.
            if (intent == null) {
                throw new NullPointerException();
            }
            activity.startActivityForResult(intent, 1);

        } catch (NullPointerException e) {
            new MaterialDialog.Builder(activity.getContext())
                    .content(activity.getString(R.string.in_app_purchase_unsecurity_dialog, branchBuilding.getInvoiceName(), branchBuilding.getInvoiceVatNumber()))
                    .positiveText(R.string.action_confirm)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // Here callback is the method parameter, which shadows the static
                            // field.
                            callback.onCredentialsGranted();
                        }
                    })
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            callback.onCredentialsRevoked();
                        }
                    })
                    .show();
        }

    }

    public static boolean onActivityResult(int requestCode, int resultCode, Intent data) {

        // Returns false for other request codes so the caller can handle them itself.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                callback.onCredentialsGranted();
            } else {
                callback.onCredentialsRevoked();
            }
            return true;
        }
        return false;
    }

    public interface OnCreentialsResult {
        void onCredentialsRevoked();

        void onCredentialsGranted();
    }
}

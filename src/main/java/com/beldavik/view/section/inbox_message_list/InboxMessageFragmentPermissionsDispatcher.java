/*
 * Runs InboxMessageFragment.downloadFileWithPermission only when WRITE_EXTERNAL_STORAGE is held.
 * If it is not held, the download arguments are stored in a static pending request and the
 * permission is requested with request code 0. onRequestPermissionsResult runs the pending
 * download if the result passes verifyPermissions, and drops the pending request in every case.
 * The pending request holds the fragment weakly, so a destroyed fragment is not kept alive and its
 * grant does nothing.
 */
package com.beldavik.view.section.inbox_message_list;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class InboxMessageFragmentPermissionsDispatcher {

  private static final int REQUEST_DOWNLOADFILEWITHPERMISSION = 0;

  private static final String[] PERMISSION_DOWNLOADFILEWITHPERMISSION = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};

  /**
   * There is only one pending slot; a second request before the result arrives replaces the first.
   */
  private static GrantableRequest PENDING_DOWNLOADFILEWITHPERMISSION;

  private InboxMessageFragmentPermissionsDispatcher() {
  }

  static void downloadFileWithPermissionWithCheck(InboxMessageFragment target,
      String title, String name, String fileUrl) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_DOWNLOADFILEWITHPERMISSION)) {
      target.downloadFileWithPermission(title, name, fileUrl);
    } else {
      PENDING_DOWNLOADFILEWITHPERMISSION = new DownloadFileWithPermissionPermissionRequest(target, title, name, fileUrl);
      target.requestPermissions(PERMISSION_DOWNLOADFILEWITHPERMISSION, REQUEST_DOWNLOADFILEWITHPERMISSION);
    }
  }

  static void onRequestPermissionsResult(InboxMessageFragment target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_DOWNLOADFILEWITHPERMISSION:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        if (PENDING_DOWNLOADFILEWITHPERMISSION != null) {
          PENDING_DOWNLOADFILEWITHPERMISSION.grant();
        }
      }
        // Cleared whatever the outcome, so a denial leaves no stale download to run later.
        PENDING_DOWNLOADFILEWITHPERMISSION = null;
      break;
      default:
      break;
    }
  }

  /**
   * Keeps the download arguments until the permission result arrives.
   */
  private static final class DownloadFileWithPermissionPermissionRequest implements GrantableRequest {

    private final WeakReference<InboxMessageFragment> weakTarget;

    private final String title;

    private final String name;

    private final String fileUrl;

    private DownloadFileWithPermissionPermissionRequest(InboxMessageFragment target,
        String title, String name, String fileUrl) {
      this.weakTarget = new WeakReference<>(target);
      this.title = title;
      this.name = name;
      this.fileUrl = fileUrl;
    }

    @Override
    public void proceed() {
      InboxMessageFragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_DOWNLOADFILEWITHPERMISSION, REQUEST_DOWNLOADFILEWITHPERMISSION);
    }

    @Override
    public void cancel() {
    }

    @Override
    public void grant() {
      // Returns quietly if the fragment has been collected since the request.
      InboxMessageFragment target = weakTarget.get();
      if (target == null) return;
      target.downloadFileWithPermission(title, name, fileUrl);
    }
  }
}

/*
 * Runs the storage and camera permission check that comes before ValidateActivity's scan.
 * requestPermissions starts the scan at once if all three permissions are held. If not, it either
 * hands the activity a rationale request or asks the system for all three under request code 1.
 * The activity must pass the result for that code to onRequestPermissionsResult, which ends in a
 * scan, a settings dialog or a denial callback.
 */
package com.qb.quickloan.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class ValidatePermissions {

    /**
     * The three are checked and requested as one set, so a scan needs every one of them granted.
     */
    private static final String[] permissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE","android.permission.WRITE_EXTERNAL_STORAGE","android.permission.CAMERA"};


    static void requestPermissions(ValidateActivity target) {
        if(PermissionUtils.hasSelfPermissions(target, permissions)) {
            target.startScan();
        } else if(PermissionUtils.shouldShowRequestPermissionRationale(target, permissions)) {
            // The activity shows its rationale and then calls proceed or cancel on this object to
            // continue or end the flow.
            target.showCameraRationale(new ValidatePermissions.CameraPermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, permissions, 1);
        }

    }

    static void onRequestPermissionsResult(ValidateActivity target, int requestCode, int[] grantResults) {
        switch(requestCode) {
            // Code 1 is the only code used for these requests; results for any other code are
            // ignored.
            case 1:
                if(PermissionUtils.verifyPermissions(grantResults)) {
                    target.startScan();
                } else if(!PermissionUtils.shouldShowRequestPermissionRationale(target, permissions)) {
                    target.showCameraSettingsDialog();
                } else {
                    target.onCameraDenied();
                }
                break;
        }

    }

    private static final class CameraPermissionRequest implements PermissionRequest {
        /**
         * A weak reference keeps a pending rationale from holding a closed activity in memory;
         * once it is collected, proceed and cancel do nothing.
         */
        private final WeakReference<ValidateActivity> weakTarget;

        private CameraPermissionRequest(ValidateActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            ValidateActivity target = this.weakTarget.get();
            if(target != null) {
                ActivityCompat.requestPermissions(target, ValidatePermissions.permissions, 1);
            }

        }

        @Override
        public void cancel() {
            ValidateActivity target = this.weakTarget.get();
            if(target != null) {
                target.onCameraDenied();
            }

        }
    }
}

/*
 * Runs the storage-permission flow for MineFragment's QR code save. requestStoragePermissions
 * saves at once if the permission is held. If the system asks for a rationale, it shows one with a
 * StoragePermissionRequest; otherwise it requests the permission under code 0. The fragment must
 * forward its result to onStoragePermissionResult. There a grant saves the code. A denial opens
 * the settings dialog when no rationale would be shown, and shows a toast otherwise.
 */
package com.qb.quickloan.fragment;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * 保存二维码所需的存储权限。通过 Fragment 申请，结果回到 MineFragment.onRequestPermissionsResult。
 */
final class MineFragmentPermissions {

    /**
     * onStoragePermissionResult acts only on this code; any other request code is ignored.
     */
    private static final int REQUEST_STORAGE = 0;

    private static final String[] PERMISSION_STORAGE = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};

    static void requestStoragePermissions(MineFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_STORAGE)) {
            target.saveWechatQrCode();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_STORAGE)) {
            target.showStoragePermissionRationale(new StoragePermissionRequest(target));
        } else {
            target.requestPermissions(PERMISSION_STORAGE, REQUEST_STORAGE);
        }
    }

    static void onStoragePermissionResult(MineFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_STORAGE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.saveWechatQrCode();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_STORAGE)) {
                    target.showSdPermissionSettingsDialog();
                } else {
                    target.showSdPermissionDeniedToast();
                }
                break;
        }
    }

    private static final class StoragePermissionRequest implements PermissionRequest {
        /**
         * The rationale dialog holds the fragment only weakly. If the fragment has been collected,
         * proceed and cancel do nothing.
         */
        private final WeakReference<MineFragment> weakTarget;

        private StoragePermissionRequest(MineFragment target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            MineFragment target = weakTarget.get();
            if (target != null) {
                target.requestPermissions(PERMISSION_STORAGE, REQUEST_STORAGE);
            }
        }

        @Override
        public void cancel() {
            MineFragment target = weakTarget.get();
            if (target != null) {
                target.showSdPermissionDeniedToast();
            }
        }
    }
}

// Stand-in for BiometricPromptManager (com.nestia.biometriclib): a small replacement written
// from the app's calls, not the library's code. It runs over the platform FingerprintManager.
package com.nestia.biometriclib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;

/**
 * The device's fingerprint sensor: whether it exists and has fingerprints enrolled, and a small
 * prompt ("使用密码" / "取消") that listens to the sensor and reports the outcome.
 */
public class BiometricPromptManager {

    public interface OnBiometricIdentifyCallback {
        void onUsePassword();

        void onSucceeded();

        void onFailed();

        void onError(int code, String reason);

        void onCancel();
    }

    private final Activity activity;
    private final FingerprintManager fingerprintManager;

    private BiometricPromptManager(Activity activity) {
        this.activity = activity;
        FingerprintManager manager = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                manager = (FingerprintManager) activity.getSystemService(Context.FINGERPRINT_SERVICE);
            } catch (RuntimeException e) {
                manager = null;
            }
        }
        fingerprintManager = manager;
    }

    public static BiometricPromptManager from(Activity activity) {
        return new BiometricPromptManager(activity);
    }

    public boolean isHardwareDetected() {
        try {
            return fingerprintManager != null && fingerprintManager.isHardwareDetected();
        } catch (RuntimeException e) {
            return false;
        }
    }

    public boolean hasEnrolledFingerprints() {
        try {
            return fingerprintManager != null && fingerprintManager.hasEnrolledFingerprints();
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** True when the sensor exists and at least one fingerprint is enrolled. */
    public boolean isBiometricPromptEnable() {
        // Only the sensor and the enrolled fingerprints are checked here, while the real library
        // also requires a secure lock screen (isKeyguardSecure) before it reports biometrics as
        // enabled.
        return isHardwareDetected() && hasEnrolledFingerprints();
    }

    /**
     * Shows the prompt and listens to the sensor. A match calls onSucceeded, a non-matching
     * finger onFailed (the prompt stays), a sensor error onError, and the cancel button, the back
     * key or a cancelled sensor onCancel; "使用密码" calls onUsePassword. Each prompt reports
     * one final outcome.
     */
    public void authenticate(final OnBiometricIdentifyCallback callback) {
        if (!isBiometricPromptEnable()) {
            callback.onError(FingerprintManager.FINGERPRINT_ERROR_HW_UNAVAILABLE, "指纹不可用");
            return;
        }
        new Prompt(callback).start();
    }

    private class Prompt extends FingerprintManager.AuthenticationCallback {
        private final OnBiometricIdentifyCallback callback;
        private final CancellationSignal signal = new CancellationSignal();
        private AlertDialog dialog;
        private boolean done;

        Prompt(OnBiometricIdentifyCallback callback) {
            this.callback = callback;
        }

        void start() {
            dialog = new AlertDialog.Builder(activity)
                    .setTitle("指纹验证")
                    .setMessage("请按压指纹传感器")
                    .setPositiveButton("使用密码", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface d, int which) {
                            if (stop()) {
                                callback.onUsePassword();
                            }
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface d, int which) {
                            if (stop()) {
                                callback.onCancel();
                            }
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface d) {
                            if (stop()) {
                                callback.onCancel();
                            }
                        }
                    })
                    .create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            // This stub listens without a CryptoObject and shows its own AlertDialog on every API
            // level. The real library uses the system BiometricPrompt on API 28 and above, and
            // passes a crypto object when it uses FingerprintManager.
            fingerprintManager.authenticate(null, signal, 0, this, new Handler(Looper.getMainLooper()));
        }

        /** Ends the prompt once; false when it had already ended. */
        private boolean stop() {
            if (done) {
                return false;
            }
            done = true;
            if (!signal.isCanceled()) {
                signal.cancel();
            }
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            return true;
        }

        @Override
        public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
            if (stop()) {
                callback.onSucceeded();
            }
        }

        @Override
        public void onAuthenticationFailed() {
            if (!done) {
                dialog.setMessage("指纹不匹配，请再试一次");
                callback.onFailed();
            }
        }

        @Override
        public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
            if (!done && helpString != null) {
                dialog.setMessage(helpString);
            }
        }

        @Override
        public void onAuthenticationError(int errorCode, CharSequence errString) {
            if (!stop()) {
                return;
            }
            if (errorCode == FingerprintManager.FINGERPRINT_ERROR_CANCELED
                    || errorCode == FingerprintManager.FINGERPRINT_ERROR_USER_CANCELED) {
                callback.onCancel();
            } else {
                callback.onError(errorCode, errString != null ? errString.toString() : "");
            }
        }
    }
}

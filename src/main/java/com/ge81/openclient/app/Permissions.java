/*
 * Requests runtime permissions through PermissionResultHandler, each with a title and message from
 * resources, and turns the result array into one boolean for a PermissionCallback. Every request
 * method checks only the first grant result, and a null callback is allowed and skipped. On denial
 * the camera and storage, storage, phone state and audio requests also show a dialog whose second
 * button opens the app's system settings page through SettingsRedirectListener. The location and
 * contacts requests report denial only. All dialogs and strings use the AppApplication instance as
 * context.
 */
package com.ge81.openclient.app;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.os.Build;

import com.ge81.openclient.R;
import com.ge81.openfoundation.util.PermissionResultHandler;
import com.ge81.openfoundation.widget.AlertDialog2;

public final class Permissions {
    public static final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };
    public static final String[] CAMERA_PERMISSIONS = {
            Manifest.permission.CAMERA
    };
    public static final String[] MEDIA_PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * The rationale is the same OK or Settings dialog that showSettingsDialog builds.
     */
    public static void showPermissionRationale(String title, String content) {
        showSettingsDialog(title, content);
    }

    /**
     * Button 0 is OK and button 1 opens app settings, as SettingsRedirectListener handles them.
     */
    private static void showSettingsDialog(String title, String content) {
        Context context = AppApplication.getInstance();
        new AlertDialog2()
                .setTitle(title)
                .setMessage(content)
                .setButtonTexts(R.string.ok, R.string.settings)
                .setOnButtonClickListener(new SettingsRedirectListener(context))
                .show("");
    }

    public interface PermissionCallback {
        /**
         * granted is true only when the first requested permission was granted; it is reported once
         * per request.
         */
        void onResult(boolean granted);
    }

    /**
     * Only grantResults[0], the CAMERA result, decides the outcome, so camera granted with storage
     * denied still reports true.
     */
    private static void requestCameraAndStorage(final PermissionCallback callback) {
        final Context context = AppApplication.getInstance();
        PermissionResultHandler.request(
                MEDIA_PERMISSIONS,
                context.getString(R.string.permissions_location_title),
                context.getString(R.string.permissions_location_message),
                new PermissionResultHandler.Callback() {
                    @Override
                    public void onResult(int[] grantResults) {
                        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                            if (callback != null) {
                                callback.onResult(true);
                            }
                        } else {
                            if (callback != null) {
                                callback.onResult(false);
                            }

                            // The callback hears the denial before the dialog is shown.
                            showPermissionRationale(
                                    context.getString(R.string.permissions_location_title),
                                    context.getString(R.string.permissions_location_message));
                        }
                    }
                });
    }

    /**
     * A denial only reports false; no dialog follows.
     */
    public static void requestFineLocation(final PermissionCallback callback) {
        final Context context = AppApplication.getInstance();
        PermissionResultHandler.request(
                Manifest.permission.ACCESS_FINE_LOCATION,
                context.getString(R.string.permissions_location_title),
                context.getString(R.string.permissions_location_message),
                new PermissionResultHandler.Callback() {
                    @Override
                    public void onResult(int[] grantResults) {
                        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                            if (callback != null) {
                                callback.onResult(true);
                            }
                        } else {
                            if (callback != null) {
                                callback.onResult(false);
                            }
                        }
                    }
                });
    }

    /**
     * A denial only reports false; no dialog follows.
     */
    private static void requestContacts(final PermissionCallback callback) {
        final Context context = AppApplication.getInstance();
        PermissionResultHandler.request(
                Manifest.permission.READ_CONTACTS,
                context.getString(R.string.permissions_contacts_title),
                context.getString(R.string.permissions_contacts_message),
                new PermissionResultHandler.Callback() {
                    @Override
                    public void onResult(int[] grantResults) {
                        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                            if (callback != null) {
                                callback.onResult(true);
                            }
                        } else {
                            if (callback != null) {
                                callback.onResult(false);
                            }
                        }
                    }
                });
    }

    private static void requestStorage(final PermissionCallback callback) {
        final Context context = AppApplication.getInstance();
        PermissionResultHandler.request(
                STORAGE_PERMISSIONS,
                context.getString(R.string.permissions_storage_title),
                context.getString(R.string.permissions_storage_message),
                new PermissionResultHandler.Callback() {
                    @Override
                    public void onResult(int[] grantResults) {
                        // Only the first entry, READ_EXTERNAL_STORAGE, is checked.
                        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                            if (callback != null) {
                                callback.onResult(true);
                            }
                        } else {
                            if (callback != null) {
                                callback.onResult(false);
                            }

                            showSettingsDialog(
                                    context.getString(R.string.permissions_storage_title),
                                    context.getString(R.string.permissions_storage_message));
                        }
                    }
                });
    }

    public static void requestPhoneState(final PermissionCallback callback) {
        final Context context = AppApplication.getInstance();
        PermissionResultHandler.request(
                Manifest.permission.READ_PHONE_STATE,
                context.getString(R.string.permissions_phone_status_title),
                context.getString(R.string.permissions_phone_status_message),
                new PermissionResultHandler.Callback() {
                    @Override
                    public void onResult(int[] grantResults) {
                        // The test is inverted here: any result other than PERMISSION_DENIED
                        // counts as granted.
                        if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                            if (callback != null) {
                                callback.onResult(false);
                            }
                            showPermissionRationale(
                                    context.getString(R.string.permissions_phone_status_title),
                                    context.getString(R.string.permissions_phone_status_message));
                        } else {
                            if (callback != null) {
                                callback.onResult(true);
                            }
                        }
                    }
                });
    }

    private static void requestRecordAudio(final PermissionCallback callback) {
        // Below Android 6.0 (M) the recorder is prepared on the microphone and released at once,
        // also after a failure. Any failure is only printed, so the permission request below still
        // runs.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            MediaRecorder mRecorder = null;
            try {
                mRecorder = new MediaRecorder();
                mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
                mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
                mRecorder.prepare();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (mRecorder != null) {
                    mRecorder.release();
                }
            }
        }

        // From Android 6.0 on, only this runtime request runs.
        final Context context = AppApplication.getInstance();
        PermissionResultHandler.request(
                Manifest.permission.RECORD_AUDIO,
                context.getString(R.string.permissions_record_audio_title),
                context.getString(R.string.permissions_record_audio_message),
                new PermissionResultHandler.Callback() {
                    @Override
                    public void onResult(int[] grantResults) {
                        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                            if (callback != null) {
                                callback.onResult(true);
                            }
                        } else {
                            if (callback != null) {
                                callback.onResult(false);
                            }

                            showPermissionRationale(
                                    context.getString(R.string.permissions_record_audio_title),
                                    context.getString(R.string.permissions_record_audio_message));
                        }
                    }
                });
    }
}

// Stand-in for XXPermissions (com.hjq.permissions, not served by any registry): a small working
// replacement. Runtime permissions are asked through a headless Fragment; MANAGE_EXTERNAL_STORAGE goes
// through the system's all-files-access settings page, as the library does.
package com.hjq.permissions;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Unlike the library, which sends special permissions such as overlay or install-packages to their
 * own settings pages, this stub treats only MANAGE_EXTERNAL_STORAGE that way. It passes every
 * other name to the ordinary runtime request, where the system does not grant special permissions.
 */
public final class XXPermissions {
    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String... permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    public void request(OnPermissionCallback callback) {
        if (isGranted(context, permissions.toArray(new String[0]))) {
            callback.onGranted(new ArrayList<>(permissions), true);
            return;
        }
        FragmentActivity activity = findActivity(context);
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = new ArrayList<>(permissions);
        fragment.callback = callback;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "XXPermissions").commitAllowingStateLoss();
    }

    public static boolean isGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            if (!isGranted(context, permission)) {
                return false;
            }
        }
        return true;
    }

    private static boolean isGranted(Context context, String permission) {
        // Below Android 11 this stub counts all-files access as held without asking. The library
        // instead asks for the external-storage read and write permissions in its place.
        if (Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
            return Build.VERSION.SDK_INT < Build.VERSION_CODES.R || Environment.isExternalStorageManager();
        }
        return ContextCompat.checkSelfPermission(context, permission) == 0;
    }

    /**
     * The permission names are ignored here and the app's details page always opens, while the
     * library picks the settings page that fits the given permissions.
     */
    public static void startPermissionActivity(Context context, String... permissions) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static FragmentActivity findActivity(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof FragmentActivity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (FragmentActivity) context;
    }

    /** Asks for the permissions once it is attached and reports back; removes itself afterwards. */
    public static class PermissionFragment extends Fragment {
        List<String> permissions;
        OnPermissionCallback callback;
        private boolean asked;

        @Override
        public void onResume() {
            super.onResume();
            if (callback == null || asked) {
                return;
            }
            asked = true;
            List<String> runtime = new ArrayList<>();
            for (String permission : permissions) {
                if (!Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission) && !isGranted(requireContext(), permission)) {
                    runtime.add(permission);
                }
            }
            if (!runtime.isEmpty()) {
                requestPermissions(runtime.toArray(new String[0]), 1);
            } else {
                askSpecialOrFinish();
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] perms, int[] grantResults) {
            askSpecialOrFinish();
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            finish();
        }

        private void askSpecialOrFinish() {
            if (permissions.contains(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                    && !isGranted(requireContext(), Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                startActivityForResult(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                        Uri.fromParts("package", requireContext().getPackageName(), null)), 2);
            } else {
                finish();
            }
        }

        private void finish() {
            OnPermissionCallback result = callback;
            callback = null;
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            boolean never = false;
            for (String permission : permissions) {
                if (isGranted(requireContext(), permission)) {
                    granted.add(permission);
                } else {
                    denied.add(permission);
                    never |= !Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission)
                            && !shouldShowRequestPermissionRationale(permission);
                }
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (denied.isEmpty()) {
                result.onGranted(granted, true);
                return;
            }
            result.onDenied(denied, never);
            if (!granted.isEmpty()) {
                result.onGranted(granted, false);
            }
        }
    }
}

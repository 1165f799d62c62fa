/*
 * Groups fixed permission sets and turns XXPermissions request results into one of four integer
 * codes for an ItemOnClickInterface. getPermission forwards the given permissions to XXPermissions
 * and maps all granted, some granted, denied and denied forever to 1, 2, 3 and 4, as listed on the
 * interface.
 */
package com.wd.topon.permission;

import android.Manifest;
import android.content.Context;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

public class XPermissions {
    /**
     * These arrays are public, static and mutable: a caller that changes an element changes it for
     * every later user of the same set.
     */
    public static String[] needPermissionsLocationAndState ={Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE,Manifest.permission.CALL_PHONE};
    public static String[] needPermissionsCamera ={Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static String[] needPermissionsPhoto ={Manifest.permission.READ_PHONE_STATE,Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE};
    public static String[] needPermissionsCameraR ={Manifest.permission.MANAGE_EXTERNAL_STORAGE,Manifest.permission.CAMERA};
    public static String[] needPermissionsSave ={Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static String[] needPermissionsSave10 ={Manifest.permission.MANAGE_EXTERNAL_STORAGE};

    /**
     * This field is set only through setItemOnClickInterface; getPermission reports to its own
     * parameter, which shadows this field.
     */
    public static ItemOnClickInterface itemOnClickInterface;

    public static void setItemOnClickInterface(ItemOnClickInterface itemOnClickInterface) {
        XPermissions.itemOnClickInterface = itemOnClickInterface;
    }

    public static void getPermission(Context context,final ItemOnClickInterface itemOnClickInterface,String ... permissions){
        XXPermissions.with(context)
                .permission(permissions)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // When onGranted is called with all false, some but not all of the
                        // requested permissions were granted, so the code is 2.
                        if (!all) {
                            itemOnClickInterface.onItemPermissionClick(2);
                        } else {
                            itemOnClickInterface.onItemPermissionClick(1);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // never is true when the denial is permanent, which gives 4; a denial that
                        // can still be asked again gives 3.
                        if (never) {
                            itemOnClickInterface.onItemPermissionClick(4);
                        } else {
                            itemOnClickInterface.onItemPermissionClick(3);
                        }
                    }
                });
    }

    /**
     * 自定义点击的监听事件
     */
    public interface ItemOnClickInterface {
        //1 全部允许，2 部分允许，3 拒绝，4 永久拒绝
        public void onItemPermissionClick(int type);
    }

}

/*
 * Shows a prompt before asking for runtime permissions and reports the outcome through a boolean
 * callback. getLosctaionPermission skips the prompt when the requested permissions are already
 * granted. Otherwise it reads a stored marker keyed by the first permission and either sends the
 * user to the settings screen or runs the request through XPermissions. Declining the prompt, or
 * getting any result short of a full grant, saves that marker, so the next call sends the user to
 * settings instead of asking.
 */
package com.wd.topon.permission;

import android.content.Context;
import android.view.View;

import com.hjq.permissions.XXPermissions;
import com.wd.topon.utils.AlertDialog;
import com.zl.mylibrary.utils.SaveManageHandle;

public class PermissionHandler {
    private Context context;
    public static final String LOCATION_PERSSION  = "location_permission";

    private PermissionHandler(){

    }
    private static PermissionHandler handler;
    /**
     * One shared instance is kept, but its context is replaced on every call, so the dialog uses
     * whichever context was passed most recently.
     */
    public static PermissionHandler getInstance(Context context){
        if (handler==null){
            handler = new PermissionHandler();
        }
        handler.context = context;
        return handler;
    }

    public void getLosctaionPermission(String msg,OnPermissionCallBack onPerssionCallBack,String ... permissions){
        if(XXPermissions.isGranted(context, permissions)){
            onPerssionCallBack.getPermissionCallBack(true);
        }else{
            // a stored marker means the user has already refused once
            Object obj = SaveManageHandle.getObj(permissions[0]);
            new AlertDialog(context).builder().setTitle("提示")
                    .setMsg(msg)
                    .setPositiveButton(obj!=null?"去开启":"允许", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // When the marker is set, false is reported at once and then the
                            // settings screen opens; no further callback follows when the user
                            // returns.
                            if(obj!=null){
                                onPerssionCallBack.getPermissionCallBack(false);
                                XXPermissions.startPermissionActivity(context,permissions);
                            }else{
                                XPermissions.getPermission(context, new XPermissions.ItemOnClickInterface() {
                                    @Override
                                    public void onItemPermissionClick(int i) {
                                        // Only 1 (all granted) counts as success. A partial grant,
                                        // a refusal or a permanent refusal (2, 3 or 4) stores the
                                        // marker and reports false.
                                        if(i==1){
                                            onPerssionCallBack.getPermissionCallBack(true);
                                        }else{
                                            SaveManageHandle.saveObj(permissions[0],1);
                                            onPerssionCallBack.getPermissionCallBack(false);
                                        }
                                    }
                                },permissions);
                            }
                        }
                    }).setNegativeButton("拒绝", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            SaveManageHandle.saveObj(permissions[0],1);
                            onPerssionCallBack.getPermissionCallBack(false);
                        }
                    }).show();
        }
    }



    public interface OnPermissionCallBack{
        public void getPermissionCallBack(boolean isPermissonSource);
    }

}

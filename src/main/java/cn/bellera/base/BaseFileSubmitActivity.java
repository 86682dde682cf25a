/*
 * Base activity that wraps EasyPermissions so subclasses can ask for fixed permission groups
 * (camera and storage, storage alone, location, phone state, or a subclass-defined startup group)
 * and react through callbacks. A subclass sets its cancel and success callbacks with setListener,
 * and optionally a deniedListener, then calls one of the permission methods. If the group is
 * already held, the success callback runs at once; otherwise an explanatory dialog or the system
 * request is shown. The system result comes back through onRequestPermissionsResult into
 * EasyPermissions, which calls onPermissionsGranted or onPermissionsDenied here. Denials lead
 * either to a retry dialog that reruns initPermission or to the app settings screen, whose return
 * also reruns initPermission.
 */
package cn.bellera.base;

import android.Manifest;
import android.content.Intent;

import androidx.annotation.NonNull;

import cn.bellera.MyApplication;
import cn.bellera.R;
import cn.bellera.interfaces.NormalCallbackInterface;
import cn.bellera.utils.DialogUtils;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements PermissionCallbacks so EasyPermissions can hand grant and deny results back to this
 * activity.
 */
public abstract class BaseFileSubmitActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * 获取相机权限
     */
    protected String[] PERMISSION_CAMERA = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    /**
     * 存储权限
     */
    protected String[] PERMISSION_DOWNLOAD = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * 获取地址权限
     */
    protected String[] PERMISSION_LOCATION = {
            Manifest.permission.ACCESS_FINE_LOCATION
    };
    /**
     * 读取手机信息权限
     */
    protected String[] PERMISSION_READ_PHONE_STATE = {
            Manifest.permission.READ_PHONE_STATE
    };
    /**
     * 网络权限
     */
    protected String[] PERMISSION_INTERNET = {
            Manifest.permission.INTERNET
    };
    /**
     * Empty here; a subclass fills it with the group that permissionInit checks and requests.
     */
    protected String[] PERMISSION_INIT = {};


    /**
     * These strings are built once per instance at construction from the app name resource, so the
     * application instance must already exist when the activity is created.
     */
    protected String persiion_tip = MyApplication.getInstance().getString(R.string.app_name) + "需要获得以下权限:\n相机/读写手机存储权限";
    protected String persiion_tip1 = MyApplication.getInstance().getString(R.string.app_name) + "需要获得相关权限，";
    protected String persiion_no_tip = "如果您拒绝" + MyApplication.getInstance().getString(R.string.app_name) + "的相关权限申请，您可能无法正常使用本APP，请授予APP获得相关权限";
    protected String persiion_no_exit = "如果您拒绝" + MyApplication.getInstance().getString(R.string.app_name) + "的相关权限申请，您可能无法正常使用本APP,是否重新授予?";
    protected String persiion_no_deny = "由于您拒绝并限制了" + MyApplication.getInstance().getString(R.string.app_name) + "的相关权限申请,您需要前往权限设置页面并手动授予相关权限,否则会影响您APP的使用";
    /**
     * Shared by every permission method. chanelListener runs when the user declines, and its
     * absence makes declining close the activity in the camera and download flows; successListener
     * runs once the group is held.
     */
    private NormalCallbackInterface chanelListener;
    private NormalCallbackInterface successListener;
    private NormalCallbackInterface deniedListener;
    /**
     * Group from the latest requestPermission call; onPermissionsGranted compares the granted
     * count against its length.
     */
    private String[] requestedPerms;


    /**
     * 首次申请必须权限 成功并授权后 继续业务
     */
    protected abstract void initPermission();

    /**
     * 申请权限
     */
    protected void permissionInit() {
        // Declining this dialog does nothing, unlike the camera and download flows, so the page
        // stays open and no callback runs.
        boolean permission = checkInitPermission();
        if (!permission) {
            String tipString = persiion_tip1 + persiion_no_tip;
            DialogUtils.showNormalDialog(this, "", tipString, "同意",
                    () -> requestPermission(persiion_tip1 + persiion_no_tip, 1, PERMISSION_INIT),
                    "拒绝", () -> {
                    });
        } else if (null != successListener) {
            successListener.callback();
        }
    }

    /**
     * 申请相机权限
     */
    protected void permissionCarmera() {
        boolean permission = checkCameraPermission();
        if (!permission) {
            String tipString = persiion_tip1 + persiion_no_tip;
            String cancelString = "拒绝";
            // With no cancel callback there is nothing else to run on decline, so the label warns
            // of exit and the cancel branch calls finish().
            if (chanelListener == null) {
                cancelString = "拒绝并退出";
            }
            // Agreeing only shows the system prompt; the outcome arrives later in
            // onPermissionsGranted or onPermissionsDenied, not here.
            DialogUtils.showNormalDialog(this, "", tipString, "同意", () ->
                            requestPermission(persiion_tip1 + persiion_no_tip, 1, PERMISSION_CAMERA)
                    , cancelString, () -> {
                        if (chanelListener == null) {
                            finish();
                        } else {
                            chanelListener.callback();
                        }
                    }
            );


        } else if (null != successListener) {
            successListener.callback();
        }
    }

    /**
     * 申请下载权限
     */
    protected void permissionDownLoad() {
        // Same flow as permissionCarmera, applied to the storage-write group alone.
        boolean permission = checkDownLoadPermission();
        if (!permission) {
            String tipString = persiion_tip1 + persiion_no_tip;
            String cancelString = "拒绝";
            if (chanelListener == null) {
                cancelString = "拒绝并退出";
            }
            DialogUtils.showNormalDialog(this, "", tipString, "同意", () ->
                            requestPermission(persiion_tip1 + persiion_no_tip, 1, PERMISSION_DOWNLOAD)
                    , cancelString, () -> {
                        if (chanelListener == null) {
                            finish();
                        } else {
                            chanelListener.callback();
                        }
                    }
            );

        } else if (null != successListener) {
            successListener.callback();
        }
    }

    /**
     * 申请读取手机状态权限
     */
    protected void permissionReadPhoneState() {
        boolean permission = checkReadPhoneStatePermission();
        if (!permission) {
            // No explanatory dialog comes first here, unlike the camera and download flows; the
            // rationale goes straight to EasyPermissions.
            requestPermission(persiion_tip1 + persiion_no_tip, 1, PERMISSION_READ_PHONE_STATE);
        } else if (null != successListener) {
            successListener.callback();
        }
    }

    /**
     * 申请地址权限
     */
    protected void permissionLocation() {
        boolean permission = checkLocationPermission();
        if (!permission) {
            // Requested directly, as in permissionReadPhoneState.
            requestPermission(persiion_tip1 + persiion_no_tip, 1, PERMISSION_LOCATION);
        } else if (null != successListener) {
            successListener.callback();
        }
    }

    /**
     * 设置拒绝 或同意后执行的监听
     *
     * @param chanelListener
     * @param successListener
     */
    protected void setListener(NormalCallbackInterface chanelListener, NormalCallbackInterface successListener) {
        // Either may be null. A null successListener means a granted group ends silently; a null
        // chanelListener makes the camera and download dialogs finish the activity on decline.
        this.chanelListener = chanelListener;
        this.successListener = successListener;
    }

    /**
     * 设置拒绝重新授权后的监听
     *
     * @param deniedListener
     */
    protected void setDeniedListener(NormalCallbackInterface deniedListener) {
        // Consulted only from the first-denial dialog, and only when chanelListener is also set;
        // there it takes precedence over chanelListener.
        this.deniedListener = deniedListener;
    }

    protected boolean checkInitPermission() {
        // EasyPermissions returns true only when every permission in the array is already granted.
        return EasyPermissions.hasPermissions(this, PERMISSION_INIT);
    }

    protected boolean checkCameraPermission() {
        return EasyPermissions.hasPermissions(this, PERMISSION_CAMERA);
    }

    protected boolean checkDownLoadPermission() {
        return EasyPermissions.hasPermissions(this, PERMISSION_DOWNLOAD);
    }

    protected boolean checkReadPhoneStatePermission() {
        return EasyPermissions.hasPermissions(this, PERMISSION_READ_PHONE_STATE);
    }

    protected boolean checkLocationPermission() {
        return EasyPermissions.hasPermissions(this, PERMISSION_LOCATION);
    }

    /**
     * 调用系统弹窗授权
     *
     * @param rational
     * @param requestCode
     * @param perms
     */
    protected void requestPermission(String rational, int requestCode, String[] perms) {
        // Every caller passes request code 1, so the result callbacks know the group only from
        // requestedPerms; they rely on the listeners set at the time.
        requestedPerms = perms;
        EasyPermissions.requestPermissions(this, rational, requestCode, perms);
    }

    /**
     * 获取权限状态回调
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the raw result to EasyPermissions, which splits it into granted and denied lists
        // and calls onPermissionsGranted and onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * May also fire when only part of a group was granted; successListener runs only when the whole
     * requested group was.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Example: asking for the three camera-group permissions and getting only CAMERA gives a
        // size of 1 against 3, so success is skipped and the denial path handles the rest.
        if (null != successListener && perms.size() == requestedPerms.length) {
            successListener.callback();
        }
    }

    /**
     * Entered when any permission in the request was refused, whether or not others in the same
     * group were granted.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // 检测拒绝授权权限的申请
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            // (1)如果用户选择拒绝并不再提醒（权限），弹出此对话框
            // 跳转到应用设置界面
            new AppSettingsDialog.Builder(this)
                    .setTitle("提示")
                    .setRationale(persiion_no_deny)
                    .build().show();


        } else {
            // (2)首次拒绝提醒
            //给出提示
            DialogUtils.showNormalDialog(this, "提示", "很遗憾,因为您拒绝了相关权限的授予,您将无法正常使用本页面的功能。请重新授予相关权限", "去设置", () ->
                            initPermission()
                    , "拒绝", () -> {
                        // With no chanelListener, choosing 拒绝 here only closes the dialog;
                        // otherwise deniedListener is run if set, else chanelListener.
                        if (chanelListener != null) {
                            if (deniedListener != null) {
                                deniedListener.callback();
                            } else {
                                chanelListener.callback();
                            }
                        }

                    });
        }
    }

    /**
     * 处理 Activity 返回结果
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 设置界面返回
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            // The settings screen opened by AppSettingsDialog returns with this code; rerunning
            // the subclass flow lets it check whether the user granted the permissions there.
            initPermission();
        }
    }

}

/*
 * Shows an app-update dialog that downloads an APK with the Aria library into the app's download
 * directory and then hands it to the system package installer. The constructor builds the local
 * file path from the last segment of the download URL. It also registers the dialog with Aria, so
 * the annotated callbacks get progress for the task whose key equals that URL; dismiss unregisters
 * it. Callers set the texts and button listeners, then call update, which starts the download or,
 * if the file already exists, goes straight to installing it. A task id kept in a private "task"
 * preferences file lets update stop an earlier task before creating a new one.
 */
package com.aldano.library.dialog;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.arialyy.annotations.Download;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.task.DownloadTask;
import com.aldano.library.R;
import com.aldano.library.log.Logger;
import com.aldano.library.util.FileUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.HashMap;

public class UpdataDialog extends Dialog implements View.OnClickListener {

    private TextView tv_des, tv_title;
    private TextView btn_1;
    private Button btn_2;
    private Context context;
    private boolean isDownload = false;
    private final String localPath;
    private String upload;
    private final TextView download_size;
    private final ProgressBar download_progress;
    private long mTaskId;
    private final SharedPreferences pref;
    private String[] mPermissionList = {
            Manifest.permission.REQUEST_INSTALL_PACKAGES
    };


    public UpdataDialog(Context context, String upload) {
        super(context, R.style.NormalDialog);
        this.upload = upload;
        // The file name is taken from the last "/" onward, so "a/b/new.apk" gives
        // "<downloadDir>/new.apk". A URL with no "/" makes substring(-1) throw.
        localPath = FileUtils.getDownloadDir(context).getPath() + upload.substring(upload.lastIndexOf("/"), upload.length());
        Logger.log((Object) ("打印更新路径--" + localPath));
        pref = context.getSharedPreferences("task", Context.MODE_PRIVATE);
        // The annotated callbacks below are delivered only while this registration lasts; dismiss
        // undoes it.
        Aria.download(this).register();
        setCanceledOnTouchOutside(true);
        getWindow().getAttributes().width = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getAttributes().height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getAttributes().y = 0;
        getWindow().setGravity(Gravity.CENTER_VERTICAL);
        getWindow().setAttributes(getWindow().getAttributes());
        if (context instanceof Activity) {
            this.setOwnerActivity((Activity) context);
        }
        this.context = context;
        setContentView(R.layout.dialog_updata);
        this.tv_des = findViewById(R.id.tv_des);
        this.tv_title = findViewById(R.id.tv_title);
        this.btn_1 = findViewById(R.id.update_iv_btn);
        this.btn_2 = findViewById(R.id.up_not_btn);
        this.download_size = findViewById(R.id.download_size);
        this.download_progress = findViewById(R.id.download_progress);
        download_size.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Install only after completion, when onTaskComplete has set the label. The "100"
                // check also matches the running text "...100%".
                if (download_size.getText().toString().contains("100") || download_size.getText().toString().contains("下载完毕")) {
                    startInstallActivity(context, new File(localPath));
                }
            }
        });
    }


    //返回当前程序版本名
    public static String getAppVersionName(Context context) {
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            // Flags 0 fetch only basic package info. If this throws, versionName keeps its initial
            // "", and a null or empty name also returns "".
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
            if (versionName == null || versionName.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Unregistering after dismissal stops Aria from calling back into a dialog that is gone.
        Aria.download(this).unRegister();
    }

    @SuppressLint("SetTextI18n")
    @Download.onTaskComplete
    public void onTaskComplete(DownloadTask task) {
        // Events from every task are filtered here, so only the task keyed by this dialog's URL
        // updates the views.
        if (task.getKey().equals(upload)) {
            download_progress.setProgress(task.getPercent());
            download_size.setText("正在升级中..." + task.getPercent() + "%");
            // The completion label is set only at 100 percent, but the installer below is launched
            // on every completion event.
            if (task.getPercent() == 100) {
                download_size.setText("下载完毕，点我安装");
            }
            startInstallActivity(context, new File(localPath));
        }
    }

    @SuppressLint("SetTextI18n")
    @Download.onTaskRunning
    public void onTaskRunning(DownloadTask task) {
        if (task.getKey().equals(upload)) {
            download_progress.setProgress(task.getPercent());
            download_size.setText("正在升级中..." + task.getPercent() + "%");
        }
    }

    public void setButton1(final ButtonClickListener listener) {
        btn_1.setVisibility(View.VISIBLE);
        btn_1.setOnClickListener(this);
        // This replaces the listener set just above, so the dialog's own onClick never receives
        // button clicks.
        btn_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no downloaded file, the caller's listener decides what happens; otherwise
                // the existing APK is installed directly.
                if (!new File(localPath).exists()) {
                    listener.onClick();
                } else {
                    startInstallActivity(context, new File(localPath));
                }
            }
        });
    }

    public void setButton2(boolean isClose, final ButtonClickListener listener) {
        // Only visibility changes; the listener is attached either way.
        if (isClose) {
            btn_2.setVisibility(View.GONE);
        }
        btn_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick();
            }
        });
    }


    @SuppressLint("SetTextI18n")
    public void setTextDes(String des, String title) {
        this.tv_title.setText("" + title);
        // Turns literal backslash-n sequences in the supplied text into real line breaks.
        String trim = des.replace("\\n", "\n");
        tv_des.setText(trim);
        tv_des.setTextColor(ContextCompat.getColor(context, R.color.black_90));
    }


    // 打开apk
    public void startInstallActivity(Context context, File apkFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is needed because the context may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//对目标应用临时授权该Uri所代表的文件
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", apkFile);
        } else {
            uri = Uri.fromFile(apkFile);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }


    public void update() {
        if (!new File(localPath).exists()) {
            // The dialog is locked so it can't be dismissed while the download runs.
            setCanceledOnTouchOutside(false);
            setCancelable(false);
            isDownload = true;
            btn_1.setVisibility(View.INVISIBLE);
            btn_2.setVisibility(View.INVISIBLE);
            download_size.setVisibility(View.VISIBLE);
            download_progress.setVisibility(View.VISIBLE);
            // The task stored under "mTaskId" is stopped and all tasks are removed before a new
            // one is created.
            Aria.download(this).load(pref.getLong("mTaskId", -1L)).stop();
            Aria.download(this).removeAllTask(false);
            // The task is created 300 ms later on this thread's Looper, so update must run on a
            // thread that has one.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mTaskId = Aria.download(UpdataDialog.this).load(upload).setFilePath(localPath).create();
                }
            }, 300);

            // This writes mTaskId as it is now; the delayed create above has not assigned its new
            // value yet.
            SharedPreferences.Editor edit = pref.edit();
            edit.putLong("mTaskId", mTaskId);
            edit.apply();
            HashMap<String, String> map = new HashMap<>();
            map.put("updata_url", "" + upload);
            // Records an analytics event carrying the download URL.
            MobclickAgent.onEvent(context, "dowload_updata_click", map);

        } else {
            startInstallActivity(context, new File(localPath));
        }

    }


    @Override
    public void onClick(View v) {

    }

    /**
     * Callback for either button, invoked with no arguments.
     */
    public interface ButtonClickListener {
        void onClick();
    }
}

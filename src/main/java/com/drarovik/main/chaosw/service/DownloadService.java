/*
 * Downloads course video files, each described by a GradeHour, in a started foreground service.
 * The static helpers send a GradeHour to the service in an intent extra; onStartCommand runs a
 * MyThread that asks the server for the file length, checks free storage, preallocates the local
 * file, stores the length and passes the hour to the main-thread handler. The handler creates and
 * starts a DownloadTask and records it in the static mapDownloadTasks, keyed by grade hour ID.
 * Each outcome of MyThread ends in startForeground with a notification that counts the active
 * tasks. EventBusMess events refresh that notification and stop the service once no task is still
 * running.
 */
package com.drarovik.main.chaosw.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.db.GradeHourDaoHelper;
import com.drarovik.main.chaosw.db.UserDaoHelper;
import com.drarovik.main.chaosw.db.entity.GradeHour;
import com.drarovik.main.chaosw.event.EventBusMess;
import com.drarovik.main.chaosw.mvp.view.fragment.CourseFragment;
import com.drarovik.main.chaosw.mvp.view.fragment.OfflineCourseActivity;
import com.drarovik.main.chaosw.util.AppToast;
import com.drarovik.main.chaosw.util.FileUtil;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

public class DownloadService extends Service {
    /**
     * Handler message that carries a GradeHour whose file is already preallocated.
     */
    public final static int MSG_INIT = 0;
    /**
     * Handler message sent when the file is larger than the free storage.
     */
    public final static int FAILURE = -1;
    //创建一个线程池
    public static ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) Executors.newFixedThreadPool(2);
    //任务表
    public static LinkedHashMap<Long, DownloadTask> mapDownloadTasks = new LinkedHashMap<>();
    private NotificationManager notificationManager;
    private Notification notification;
    private PendingIntent pendingIntent;
    /**
     * Created on the service's main thread, so task creation and map updates run on the same
     * thread as the MAIN-mode EventBus subscriber that reads the map.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_INIT: {
                    GradeHour hour = (GradeHour) msg.obj;
                    DownloadTask task = new DownloadTask(hour, 1,DownloadService.this);
                    task.download();
                    // Keyed by grade hour ID, so starting the same hour again replaces the earlier
                    // entry in the table.
                    mapDownloadTasks.put(hour.getGradeHourID(), task);
                    LogUtils.d("成功");
                    // Calling this again refreshes the notification; the count now includes the
                    // task just added.
                    startForeground(1, getNotification());
                }
                break;
                case FAILURE:{
                    AppToast.showToast("手机内存不足");
                    // startForeground is still called so that a service started with
                    // startForegroundService enters the foreground even when nothing is
                    // downloaded.
                    startForeground(1, getNotification());
                }
                break;
            }
        }
    };

    private String notificationId = "channelId";
    private String notificationName = "channelName";

    @Override
    @SuppressLint("WrongConstant")
    public int onStartCommand(Intent intent, int flags, int startId) {
        // onStartCommand runs for every start request, and EventBus throws if the same subscriber
        // registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        LogUtils.d(""+flags);
        // A null intent arrives when the system restarts a sticky service; there is nothing to
        // download then.
        if(intent == null)
        {
            return START_STICKY;
        }
        // The static table and pool are created again only if something set them to null.
        if(mapDownloadTasks == null){
            mapDownloadTasks = new LinkedHashMap<>();
        }
        if(threadPoolExecutor == null){
            threadPoolExecutor = (ThreadPoolExecutor) Executors.newFixedThreadPool(3);
        }
        GradeHour hour = (GradeHour) intent.getSerializableExtra("DOWNLOAD_HOUR");
        LogUtils.d("获得gradeHour成功");
        // The length request uses the network, so it runs off the main thread.
        new MyThread(hour).start();
        return super.onStartCommand(intent, START_REDELIVER_INTENT, startId);
    }

    /**
     * 暂停下载任务，任务不存在时开始下载
     *
     * @param hour
     */
    public static void stopDownloadTasks(Context context, GradeHour hour) {
        // Acts as a toggle: a known task is paused and dropped from the table, which takes it out
        // of the notification count and the finish check; an unknown hour starts a new download
        // instead.
        if (mapDownloadTasks != null) {
            DownloadTask task = mapDownloadTasks.get(hour.getGradeHourID());
            if (task != null) {
                task.isPause = true;
                mapDownloadTasks.remove(hour.getGradeHourID());
            } else {
                startDownloadTasks(context, hour);
            }
        } else {
            startDownloadTasks(context, hour);
        }
    }

    /** 删除下载任务
     * @param hour
     */
    public static void deleteDownloadTasks( GradeHour hour) {
        // Same as pausing, except that an unknown hour is left alone rather than started.
        if (mapDownloadTasks != null) {
            DownloadTask task = mapDownloadTasks.get(hour.getGradeHourID());
            if (task != null) {
                task.isPause = true;
                mapDownloadTasks.remove(hour.getGradeHourID());
            }
        }
    }

    /**
     * 提交一个下载任务
     * @param context
     * @param hour
     */
    public static void startDownloadTasks(Context context, GradeHour hour) {
        // With no connection nothing is written and only a toast is shown.
        if (NetworkUtils.isConnected()) {
            GradeHourDaoHelper.updateGradeHourState(hour.getGradeHourID(), "0");
            Intent startServiceIntent = new Intent(context, DownloadService.class);
            startServiceIntent.putExtra("DOWNLOAD_HOUR", hour);
            // From Android O a background start needs startForegroundService, after which the
            // service must call startForeground, as every MyThread outcome does.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(startServiceIntent);
            } else {
                context.startService(startServiceIntent);
            }

        } else {
            AppToast.showToast("请检查网络");
        }
    }

    //批量暂停下载
    public static void stopAllDownloadTasks() {
        if (mapDownloadTasks != null) {
            // Sets isPause on every task in the table.
            for (Map.Entry<Long, DownloadTask> entry : mapDownloadTasks.entrySet()) {
                DownloadTask task = entry.getValue();
                if (task != null) {
                    task.isPause = true;
                    mapDownloadTasks.remove(task);
                    LogUtils.d("暂停");
                }
            }
        }
    }

    /**
     * service销毁进行下载任务的整理
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.d("服务销毁");
        // Every task is paused before the table is cleared, so a later service instance starts
        // with an empty table.
        DownloadService.stopAllDownloadTasks();
        mapDownloadTasks.clear();
        // Clearing sticky events stops a later instance from getting an old EventBusMess when it
        // registers.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
        stopForeground(true);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    //创建常驻通知栏
    public Notification initNotification() {
        if (notification != null) {
            return notification;
        }

        // 点击通知之后要发送的Intent
        Intent intentToStartMainActivity = new Intent(DownloadService.this, CourseFragment.class);
        PendingIntent pIntent = PendingIntent.getActivities(this, 0,
                new Intent[]{intentToStartMainActivity}, 0);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(
                this).setContentTitle("后台正在下载视频")
                .setContentText("content").setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(
                        BitmapFactory.decodeResource(getResources(),
                                R.mipmap.ic_launcher_round))
                .setContentIntent(pIntent);
        return builder.build();
    }

    /**
     * 通知更新
     *
     * @param mess
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void updateNotification(EventBusMess mess) {
        // Only code 1 with state "1" or "-1" is handled; any other event is ignored.
        if (mess != null && mess.code == 1) {
            if("1".equals(mess.state)||"-1".equals(mess.state)){
                startForeground(1, getNotification());
                if (checkAllDownloadFinish()) {
                    Intent i = new Intent(this, DownloadService.class);
                    stopService(i);
                }
            }


        }
    }

    //检查是否所有（队列有序）不在下载的任务完成
    public boolean checkAllDownloadFinish() {
        // Returns true when every task is complete (isAll) or paused; a null or empty table also
        // gives true. For example, one complete task and one paused task give true, and any
        // running task gives false.
        if (mapDownloadTasks != null) {
            for (Map.Entry<Long, DownloadTask> entry : mapDownloadTasks.entrySet()) {
                DownloadTask task = entry.getValue();
                if (task != null && !task.isAll() && !task.isPause) {
                    return false;
                }
            }
        }

        return true;
    }

    //更新常驻通知栏
    private Notification getNotification() {
        // Counts tasks that are neither paused nor complete; for three tasks, one paused and one
        // complete, the text reads "有1个".
        int count = 0;
        if (mapDownloadTasks != null) {
            for (Map.Entry<Long, DownloadTask> entry : mapDownloadTasks.entrySet()) {
                DownloadTask task = entry.getValue();
                if (task != null && !task.isPause && !task.isAll()) {
                    count++;
                }
            }
        }

        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        }
        // Android O and later need a channel; calling createNotificationChannel again with the
        // same ID is allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel(notificationId,
                    notificationName, importance);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // The PendingIntent is built once and then reused for every later notification.
        if (pendingIntent == null) {
            //点击常驻通知栏，跳转到离线页
            Intent intentGoToOffline = new Intent(this, OfflineCourseActivity.class);
            pendingIntent = PendingIntent.getActivity(this, 0, intentGoToOffline, PendingIntent.FLAG_CANCEL_CURRENT);
        }
        Notification.Builder builder = new Notification.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(getResources().getString(R.string.app_name) + "正在下载视频")
                .setContentText("有" + count + "个视频正在下载,点击可查看下载情况")
                .setWhen(System.currentTimeMillis())
                .setContentIntent(pendingIntent);
        // On Android O and later the notification is shown only in the channel it names.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(notificationId);
        }
        return builder.build();
    }

    //获取课时长度
    public class MyThread extends Thread {
        public GradeHour gradeHour;
        public MyThread(GradeHour hour){
            gradeHour = hour;
        }

        @Override
        public void run() {
            // Only the response headers are used here, to learn the file length; the body itself
            // is downloaded by the DownloadTask.
            RandomAccessFile raf = null;
            HttpURLConnection conn = null;
            try {
                //使用URL对象实现http请求
                URL url = new URL(gradeHour.getUrl());
                //打开一个连接 得到连接对象
                conn = (HttpURLConnection) url.openConnection();
                // A connect timeout of 4 seconds; a timeout lands in the outer catch, which still
                // calls startForeground.
                conn.setConnectTimeout(4000);
                conn.setRequestMethod("GET");
                conn.setRequestProperty("Referer", "http://www.learning.example");
                int code = conn.getResponseCode();// 得到响应状态码
                if (code == 200) {
                    // 得到文件的总长度
                    long length = conn.getContentLength();
                    // A length of -1 (unknown) or 0 ends the request; no task is made, but the
                    // foreground promise is kept.
                    if (length <= 0) {
                        startForeground(1, getNotification());
                        return;
                    }
                    File dir = new File(UserDaoHelper.getUseDownFile(gradeHour.getUserID()));
                    if (!dir.exists()) {
                        // mkdir creates only the last directory level.
                        dir.mkdir();
                    }
                    //文件保存在本地的大小、文件对象
                    File file = new File(dir,
                            gradeHour.getGradeHourName() + gradeHour.getGradeHourID() + FileUtil.getUrlSuffix(gradeHour.getUrl()));
                     // Checked before the file is created, so a file too large for the device
                     // never reaches the disk.
                     if(length > FileUtil.getSdAvaliableSize()){
                         LogUtils.d("视频长度："+length+"\n手机储存空间"+FileUtil.getSdAvaliableSize());
                         handler.obtainMessage(DownloadService.FAILURE).sendToTarget();
                         return;
                     }
                    try {
                        // "rwd" mode writes file content to the device synchronously.
                        raf = new RandomAccessFile(file, "rwd");
                        // setLength() reserves the whole file up front so tasks can write at any
                        // offset; a failure here ends the request with no task made.
                        raf.setLength(length);
                    } catch (Exception e) {
                        e.printStackTrace();
                        startForeground(1, getNotification());
                        return;
                    }

                    // The length is saved in the database and on the object before the hand-off,
                    // so the task that gets this GradeHour sees it.
                    GradeHourDaoHelper.updateGradeHourLength(length, gradeHour.getGradeHourID());
                    gradeHour.setLenght(length);
                    handler.obtainMessage(DownloadService.MSG_INIT, gradeHour).sendToTarget();
                    LogUtils.d("运行");
                }else
                    {
                    startForeground(1, getNotification());
                    LogUtils.d("获取长度失败1");
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.d("获取长度失败2");
                startForeground(1, getNotification());
            } finally {
                // Runs on every path, the early returns included; the preallocated file stays on
                // disk and only this handle is closed.
                if (conn != null) {
                    conn.disconnect();
                }
                if(raf != null)
                {
                    try {
                        raf.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

        }
    }

}

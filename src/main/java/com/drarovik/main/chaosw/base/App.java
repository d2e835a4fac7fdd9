/*
 * Application subclass that sets up process-wide state once at startup. attachBaseContext installs
 * multidex and Tinker before onCreate runs. onCreate then stores the context statically and
 * restores cached topic state, the log switch and the UUID from shared preferences. After that it
 * starts crash reporting, the refresh-layout defaults, the WeChat and QQ handles, the X5 web core,
 * Umeng analytics and push, the default HTTPS socket factory and the Polyv live and vod clients,
 * and finally records a "start_app" census event. Push notifications, clicks and custom actions go
 * first to CustomActionController, and the SDK default runs only when it returns false.
 */
package com.drarovik.main.chaosw.base;

import android.annotation.SuppressLint;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.blankj.utilcode.util.LogUtils;
import com.easefun.polyv.businesssdk.vodplayer.PolyvVodSDKClient;
import com.easefun.polyv.cloudclass.config.PolyvLiveSDKClient;
import com.easefun.polyv.foundationsdk.log.PolyvCommonLog;
import com.drarovik.main.chaosw.BuildConfig;
import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.config.Configuration;
import com.drarovik.main.chaosw.custom.CustomActionController;
import com.drarovik.main.chaosw.custom.CustomParamController;
import com.drarovik.main.chaosw.db.entity.CensusOption;
import com.drarovik.main.chaosw.topic.TopicClient;
import com.drarovik.main.chaosw.util.GetDiviceId;
import com.drarovik.main.chaosw.util.LogUtil;
import com.drarovik.main.chaosw.util.ObjectUtil;
import com.drarovik.main.chaosw.util.SharedPrefUtil;
import com.drarovik.main.chaosw.widget.RefresHeaderFoot;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.tauth.Tencent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.MsgConstant;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class App extends Application {

    //微信
    public static IWXAPI wxAPI = null;
    //QQ
    public static Tencent mTencent = null;

    /**
     * Created in initUpush and kept so other code can reach the push agent after startup.
     */
    public PushAgent mPushAgent;

    /**
     * Bound to the main looper in initUpush; dealWithCustomMessage uses it to run click tracking
     * on the main thread.
     */
    private Handler handler;

    /**
     * Static application context, assigned at the very start of onCreate; it is null until then.
     */
    public static Context context;

    /**
     * These three values are passed together to PolyvVodSDKClient.setConfig in
     * initPolyvLiveClient.
     */
    private String aeskey = "YOUR_POLYV_AES_KEY";
    private String iv = "YOUR_POLYV_IV";
    private String config = "";

    /**
     * 初始化
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any other step, so it is already set while the initialisation below
        // runs.
        context =this;
        // Must come before Bugly.init, LogUtils and Umeng logging, because readCache may overwrite
        // Configuration.LOGCAT from preferences and those calls read it.
        readCache();
        Bugly.init(this, Configuration.BUGLYID, Configuration.LOGCAT);
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new RefresHeaderFoot.MyDefaultRefreshHeaderCreator());
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new RefresHeaderFoot.MyDefaultRefreshFooterCreator());
        // Creates the WeChat handle from the build's app id and registers that id; the handle is
        // stored statically in wxAPI.
        wxAPI =     WXAPIFactory.createWXAPI(this, BuildConfig.WX_APP_ID, false);
        wxAPI.registerApp(BuildConfig.WX_APP_ID);
        // An exception from the QQ instance or X5 setup is only printed and startup goes on, so
        // mTencent can stay null.
        try {
            mTencent = Tencent.createInstance(BuildConfig.QQ_APP_ID, this);
            // X5 initialisation reports back through these callbacks, which only log; when the X5
            // core fails to load, the system web core is used instead.
            QbSdk.initX5Environment(getApplicationContext(), new QbSdk.PreInitCallback() {
                @Override
                public void onViewInitFinished(boolean isX5Core) {
                    // x5內核初始化完成的回调，为true表示x5内核加载成功，否则表示x5内核加载失败，会自动切换到系统内核。
                    LogUtil.d("x5內核初始化完成的回调:" + (isX5Core ? "x5内核加载成功" : "x5内核加载失败") +isX5Core);
                }

                @Override
                public void onCoreInitFinished() {
                    LogUtil.d("x5內核初始化完成");
                }
            });
        }  catch (Exception e){
            e.printStackTrace();
        }
        // Applies the restored log switch to the utilcode logger's console output.
        LogUtils.getConfig().setConsoleSwitch(Configuration.LOGCAT);
        initUmeng();
        // Replaces the process-wide default socket factory for HttpsURLConnection before the video
        // SDKs start.
        handleSSLHandshake();
        initPolyvLiveClient();
        // Recorded last, after every SDK above has been set up.
        CensusOption.insertCensus("start_app");
    }

    /**
     * Initialises the Umeng common library with the build key, the channel "Umeng", the phone
     * device type and the push secret, then sets its logging from LOGCAT, and only after that
     * configures push in initUpush.
     */
    private void initUmeng(){
        /**
         * 初始化common库
         * 参数1:上下文，必须的参数，不然用不了云推送
         * 参数2:应用申请的Appkey
         * 参数3:渠道名称
         * 参数4:设备类型，必须参数，传参数为UMConfigure.DEVICE_TYPE_PHONE则表示手机；传参数为UMConfigure.DEVICE_TYPE_BOX则表示盒子；默认为手机
         * 参数5:Push推送业务的secret
         */
        UMConfigure.init(this,  BuildConfig.UM_KEY, "Umeng", UMConfigure.DEVICE_TYPE_PHONE,
                BuildConfig.UMENG_MESSAGE_SECRET);
        UMConfigure.setLogEnabled(Configuration.LOGCAT);
       initUpush();
    }

    private void initUpush(){
        mPushAgent = PushAgent.getInstance(this);
        handler = new Handler(getMainLooper());
        // Lets the push SDK decide whether a notification plays a sound.
        mPushAgent.setNotificationPlaySound(MsgConstant.NOTIFICATION_PLAY_SDK_ENABLE);
        UmengMessageHandler messageHandler = new UmengMessageHandler() {
            @Override
            public void dealWithNotificationMessage(Context context, UMessage msg) {
               LogUtil.i("友盟"+msg.toString());
               // CustomActionController returns true when it has handled the message itself;
               // otherwise the SDK builds and shows the notification as usual.
               if(!CustomActionController.dealWithNotificationMessage(context, msg)){
                   super.dealWithNotificationMessage(context, msg);
               }
            }

            /**
             * 自定义消息的回调方法
             * */
            @Override
            public void dealWithCustomMessage(Context context, UMessage msg) {
                LogUtil.i("友盟"+msg.toString());
                // Click statistics for custom messages are posted to the main-thread handler
                // rather than recorded on the callback's thread.
                handler.post(() -> {
                    //自定义消息的点击统计
                    UTrack.getInstance(App.this.getApplicationContext()).trackMsgClick(msg);
                });
            }


            // Uses the channel name configured on the push agent, or "Default" when that name is
            // null or empty.
            private String getChannelName(Context context) {
                String channelName = PushAgent.getInstance(context).getNotificationChannelName();
                if (TextUtils.isEmpty(channelName)) {
                    channelName = "Default";
                }
                return channelName;
            }

            @Override
            public Notification getNotification(Context context, UMessage msg) {
                LogUtil.i("友盟"+msg.builder_id);
                // builder_id 1 selects the custom RemoteViews layout; any other id, including the
                // default 0 or an unknown id, uses the SDK's own notification.
                switch (msg.builder_id) {
                    case 1:
                            Notification.Builder builder = null;
                            // On Android O and above a notification needs a channel, so
                            // "upush_default" is created before the builder is bound to it;
                            // creating a channel with an existing id does not add a second
                            // channel.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                NotificationChannel channel = new NotificationChannel("upush_default",
                                        getChannelName(context),
                                        NotificationManager.IMPORTANCE_DEFAULT);
                                NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
                                if (notificationManager != null) {
                                    notificationManager.createNotificationChannel(channel);
                                }
                                builder = new Notification.Builder(context, "upush_default");
                            } else {
                                builder = new Notification.Builder(context);
                            }
                            // Fills the custom layout with the message title, text, large icon and
                            // small icon; the same small icon is also set on the builder.
                            RemoteViews myNotificationView = new RemoteViews(context.getPackageName(),
                                    R.layout.notification_view);
                            myNotificationView.setTextViewText(R.id.notification_title, msg.title);
                            myNotificationView.setTextViewText(R.id.notification_text, msg.text);
                            myNotificationView.setImageViewBitmap(R.id.notification_large_icon, getLargeIcon(context, msg));
                            myNotificationView.setImageViewResource(R.id.notification_small_icon,
                                    getSmallIconId(context, msg));
                            builder.setContent(myNotificationView)
                                    .setSmallIcon(getSmallIconId(context, msg))
                                    .setTicker(msg.ticker)
                                    .setAutoCancel(true);
                            // BigTextStyle is applied only on API 16 and above, where
                            // Notification.BigTextStyle exists.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                builder.setStyle(new Notification.BigTextStyle());
                            }

                            return builder.getNotification();
                    default:
                        //默认为0，若填写的builder_id并不存在，也使用默认。
                        return super.getNotification(context, msg);
                }
            }
        };
        mPushAgent.setMessageHandler(messageHandler);

        /**
         * 自定义行为的回调处理
         * */
        UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {
            @Override
            public void launchApp(Context context, UMessage msg) {
                LogUtil.i("友盟"+msg.toString());
                if (!CustomActionController.launchApp(context, msg)) {
                    super.launchApp(context, msg);
                }
            }

            @Override
            public void openUrl(Context context, UMessage msg) {
                LogUtil.i("友盟"+msg.toString());
                if(!CustomActionController.openUrl(context, msg)){
                    super.openUrl(context, msg);
                }

            }

            @Override
            public void openActivity(Context context, UMessage msg) {
                LogUtil.i("友盟"+msg.toString());
                if(!CustomActionController.openActivity(context, msg)){
                    super.openActivity(context, msg);
                }
            }

            @Override
            public void dealWithCustomAction(Context context, UMessage msg) {
                // A custom action the controller does not handle is only logged; there is no SDK
                // fallback for it.
                if(!CustomActionController.dealWithCustomAction(context, msg)){
                    LogUtil.i("友盟"+msg.toString());
                }
            }
        };

        //使用自定义的NotificationHandler，来结合友盟统计处理消息通知
        mPushAgent.setNotificationClickHandler(notificationClickHandler);
        // Registration runs asynchronously; both results are only logged, and the device token is
        // not stored here.
        mPushAgent.register(new IUmengRegisterCallback() {

            @Override
            public void onSuccess(String deviceToken) {
                //注册成功会返回device token
                LogUtil.d("友盟注册成功："+"deviceToken：" + "-------->  " + deviceToken);
            }

            @Override
            public void onFailure(String code, String message) {
                LogUtil.d("友盟注册失败："+"-------->  " + "s:" + code + ",s1:" + message);
            }
        });
        // The SDK looks up notification resources under this package name, which differs from the
        // application id in BuildConfig.
        mPushAgent.setResourcePackageName("com.drarovik.main.chaosw");
        // Runs after the handlers and registration have been set on the push agent.
        CustomParamController.initPushConfig(this);
    }

    /**
     * 初始化直播SDK客户端
     */
    public void initPolyvLiveClient(){
        // Starts the live SDK with this application context and HTTP DNS turned off, then
        // configures the vod client with the config, aeskey and iv fields.
        PolyvCommonLog.setDebug(true);
        // 初始化直播
        PolyvLiveSDKClient liveSDKClient = PolyvLiveSDKClient.getInstance();
        liveSDKClient.initContext(this);
        liveSDKClient.enableHttpDns(false);
        PolyvVodSDKClient.getInstance().setConfig(config, aeskey, iv);
    }

    /**
     * 初始化
     *
     * @param base
     */
    @Override
    protected void attachBaseContext(Context base) {
        // MultiDex.install must run here, before onCreate, so that classes kept in secondary dex
        // files can load; Tinker is installed at the same early point.
        super.attachBaseContext(base);
        MultiDex.install(base);
        // 安装tinker
        Beta.installTinker();
    }

    /**
     * 读取缓存信息
     */
    private void readCache() {
        // 读取缓存信息
        if(TopicClient.holder == null )
        TopicClient.holder = SharedPrefUtil.getInstance().read("TOPICCACHE",TopicClient.class);
        SharedPrefUtil.getInstance().remove("TOPICCACHE");
        Configuration.LOGCAT = SharedPrefUtil.getInstance().getBool("ISOPENLOGKEY",Configuration.LOGCAT);//打开关闭日志
        if(ObjectUtil.isNullOrEmpty(Configuration.UUID))
            Configuration.UUID = GetDiviceId.getUUid();
    }


    /**
     * Builds a trust manager factory with the default algorithm and a null KeyStore, which selects
     * the system trust store. It then installs an SSLContext built from those managers as the
     * default HttpsURLConnection socket factory. Any exception leaves the previous default
     * unchanged.
     */
    @SuppressLint("TrulyRandom")
    public static void handleSSLHandshake() {
        try {
            // 使用系统默认的证书校验
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            SSLContext sc = SSLContext.getInstance("SSL");
            sc.init(null, trustManagerFactory.getTrustManagers(), new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (Exception ignored) {
        }
    }

}

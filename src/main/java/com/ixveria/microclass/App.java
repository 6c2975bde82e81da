/*
 * Sets up process-wide services when the application starts, and gives the rest of the app shared
 * constants and paths. A static block installs global refresh header and footer factories before
 * any layout exists. onCreate then sets the API base URL and initialises push and messaging,
 * storage, MMKV and crash reporting in a fixed order. A video cache proxy is built lazily through
 * getProxy, which resolves the running App from any context and reuses one instance. The proxy's
 * cache directory comes from getCacheDirectory's chain of fallbacks.
 */
package com.ixveria.microclass;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StrictMode;
import android.util.Log;

import androidx.multidex.MultiDexApplication;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.im.android.api.JMessageClient;

import com.ixveria.microclass.api.ApiManager;
import com.ixveria.microclass.jim.pickerimage.StorageUtil;
import com.danikula.videocache.HttpProxyCacheServer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mmkv.MMKV;

import java.io.File;

public class App extends MultiDexApplication {
    public static final String TARGET_ID = "targetId";
    public static final String TARGET_APP_KEY = "targetAppKey";
    public static final String CONV_TYPE = "conversationType";
    public static final String MSG_LIST_JSON = "msg_list_json";

    /**
     * Distinct codes; each value must stay unique so that comparisons against them cannot confuse
     * two cases.
     */
    public final static int IMAGE_MESSAGE = 1;
    public final static int TAKE_PHOTO_MESSAGE = 2;
    public final static int TAKE_LOCATION = 3;
    public final static int FILE_MESSAGE = 4;
    public final static int TACK_VIDEO = 5;
    public final static int TACK_VOICE = 6;
    public final static int BUSINESS_CARD = 7;
    public static final int REQUEST_CODE_SEND_FILE = 26;
    public static final int RESULT_CODE_SEND_FILE = 27;

    public static String PICTURE_DIR = "sdcard/JChatDemo/pictures/";
    /**
     * Null until onCreate sets it to a folder under internal storage.
     */
    public static String THUMP_PICTURE_DIR ;

    public static String FILE_DIR = "sdcard/JChatDemo/recvFiles/";


    private HttpProxyCacheServer proxy;
     static {
        // Runs once when the class loads, so every SmartRefreshLayout created later without its
        // own header or footer gets these classic ones.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                return new ClassicsHeader(context);//指定为经典Header，默认是 贝塞尔雷达Header
            }
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                //指定为经典Footer，默认是 BallPulseFooter
                return new ClassicsFooter(context).setDrawableSize(20);
            }
        });
    }
    @Override
    public void onCreate() {
        super.onCreate();
        ApiManager.initBaseUrl();

        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);

        /**
         * 初始化
         */
        JMessageClient.init(this.getApplicationContext(), true);
        /**
         * debug模式
         */
        JMessageClient.setDebugMode(true);

        StorageUtil.init(this, null); //初始化多媒体选择器

        // Must be assigned first, because the next line reads it to build the thumbnail path.
        context = getApplicationContext();
        THUMP_PICTURE_DIR = context.getFilesDir().getAbsolutePath()+"/JChatDemo";
        String rootDir = getFilesDir().getAbsolutePath() + "/mmkv";
        // MMKV must be initialised before any instance is opened; its files go under the internal
        // mmkv folder.
        MMKV.initialize(rootDir);
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);

        initPolicy();
    }
    /**
     * On Android N and later, installs a VM policy built from an empty builder, so no VM-level
     * checks stay active.
     */
    private void initPolicy() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        }
    }
    public static HttpProxyCacheServer getProxy(Context context) {
        App app = (App) context.getApplicationContext();
        // The cast requires this App to be the application object; the new proxy is stored so that
        // later calls reuse it.
        return app.proxy == null ? (app.proxy = app.newProxy()) : app.proxy;
    }

    private HttpProxyCacheServer newProxy() {
        // With preferExternal false, the cache goes to the internal cache dir or to its path
        // fallback.
        return new HttpProxyCacheServer.Builder(this).cacheDirectory(getCacheDirectory(this,false))
                .build();
    }
    private static File getCacheDirectory(Context context, boolean preferExternal) {
        File appCacheDir = null;
        String externalStorageState;
        try {
            externalStorageState = Environment.getExternalStorageState();
        } catch (NullPointerException e) {
            // An empty state never equals MEDIA_MOUNTED, so external storage is skipped.
            externalStorageState = "";
        }
        if (preferExternal && Environment.MEDIA_MOUNTED.equals(externalStorageState)) {
            appCacheDir = getExternalCacheDir(context);

            Log.e("chengcl",appCacheDir.getAbsolutePath());

        }
        // Each fallback runs only if the previous step gave null: external folder first, then the
        // context cache dir, then a package-based path.
        if (appCacheDir == null) {
            appCacheDir = context.getCacheDir();
        }
        if (appCacheDir == null) {
            String cacheDirPath = "/data/data/" + context.getPackageName() + "/cache/";
            appCacheDir = new File(cacheDirPath);
        }
        return appCacheDir;
    }
    private static File getExternalCacheDir(Context context) {
        // Returns null when mkdirs fails, so that getCacheDirectory can fall back.
        File appCacheDir = new File(new File(Environment.getExternalStorageDirectory(), "Android"), "Live");
        if (!appCacheDir.exists()) {
            if (!appCacheDir.mkdirs()) {
                return null;
            }
        }
        Log.e("chengcl",appCacheDir.toString());
        return appCacheDir;
    }
    @Override
    public void onTerminate() {
        // 程序终止的时候执行
        super.onTerminate();
    }

    /**
     * Set in onCreate; null before then.
     */
    public static Context context;

}

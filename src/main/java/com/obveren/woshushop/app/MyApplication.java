/*
 * Sets up process-wide services once when the app process starts. onCreate runs, in order:
 * LitePal, a default font from assets, working directories on external storage, console logging,
 * crash reporting, and the shared ImageLoader. The application context is kept in a static field
 * that getContext hands to callers without a Context of their own, and it is null until onCreate
 * has run.
 */
package com.obveren.woshushop.app;

import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.tencent.bugly.crashreport.CrashReport;
import com.obveren.woshushop.utils.FileUtils;
import com.obveren.woshushop.utils.FontUtils;
import com.obveren.woshushop.utils.LoggerUtils;
import com.obveren.woshushop.utils.StorageHelper;

import java.io.File;
import java.io.IOException;

import org.litepal.LitePalApplication;

public class MyApplication extends LitePalApplication{
    private static Context context;
    @Override
    public void onCreate() {
        super.onCreate();
        LitePalApplication.initialize(this);
        // The application context lives as long as the process, so holding it in a static field
        // does not keep a shorter-lived component alive.
        context = getApplicationContext();

        FontUtils.getInstance().replaceSystemDefaultFontFromAsset(this, "fonts/HYQiHei-50S.otf");

        /**
         * 创建文件保存的路径
         */

        String dir = StorageHelper.getSDCardPath()+"/WOSHUSHOP/";
        File file = new File(dir);
        // WOSHUSHOP is created before log/ because File.mkdir makes only the last path segment and
        // fails when its parent is missing.
        if(!file.exists()){
            file.mkdir();
        }
        String logFilePath = StorageHelper.getSDCardPath()+"/WOSHUSHOP/log/";
        File logFile = new File(logFilePath);
        if(!logFile.exists()){
            logFile.mkdir();
        }



        //控制台打印
        LoggerUtils.setDebug(false);


        //腾讯崩溃日志上传
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);



        //网络缓存设置
        String dirPath= FileUtils.getDirAbsolutPath("/WOSHUSHOP/.cache/");
        File cacheDir=new File(dirPath);
        // 磁盘缓存限定50M、100个文件，打不开时才用不限大小的缓存
        DiskCache discCache;
        try {
            // The size limit is 50 * 1024 * 1024 = 52,428,800 bytes, and a null reserve directory
            // is passed, so no alternate location is given.
            discCache = new LruDiskCache(cacheDir, null, new HashCodeFileNameGenerator(), 50 * 1024 * 1024, 100);
        } catch (IOException e) {
            e.printStackTrace();
            discCache = new UnlimitedDiskCache(cacheDir);
        }
        // Thread priority is NORM_PRIORITY - 2 = 3. LIFO starts the most recently queued image
        // first. The memory cache holds 2 * 1024 * 1024 = 2,097,152 bytes. Downloads use a 30,000
        // ms connect timeout and a 20,000 ms read timeout.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                this)
                // 这个方法的参数等于屏幕的长宽，如果图片大于这个尺寸，会自动压缩，节省内存
                .memoryCacheExtraOptions(480, 800)
                .threadPoolSize(10)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new UsingFreqLimitedMemoryCache(2 * 1024 * 1024))
                .memoryCacheSize(2 * 1024 * 1024)
                .discCacheSize(50 * 1024 * 1024)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .discCacheFileCount(100)
                .discCache(discCache)
                .diskCacheFileNameGenerator(new HashCodeFileNameGenerator())
                .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
                .imageDownloader(
                        new BaseImageDownloader(this, 30 * 1000, 20 * 1000)) // connectTimeout
                .writeDebugLogs().build();
        ImageLoader.getInstance().init(config);



    }

    /**
     * onLowMemory and onTerminate only forward to the superclass, so the image caches are not
     * cleared here.
     */
    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    public static Context getContext(){
        return context;
    }



}

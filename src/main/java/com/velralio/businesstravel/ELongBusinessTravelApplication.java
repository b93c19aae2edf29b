/*
 * Application subclass that sets up process-wide services once in onCreate and then acts as a
 * shared store that other code reaches through the application context. onCreate initializes the
 * map SDK, fills the thirty-day date list, configures the global image loader, loads the expense
 * types, registers the push handler and saves the device id, and only then switches the debug
 * logger off. Its public fields hold UI option arrays, the current hotel query, the selected
 * department, city data, location and login state. HotelQuery casts the application context to
 * this class to read priceRanges.
 */
package com.velralio.businesstravel;

import android.app.Application;
import android.graphics.Bitmap;
import android.util.Log;

import com.android.support.debug.log.Logger;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.android.support.jhf.helper.DateUtils;
import com.android.support.jhf.helper.DeviceId;
import com.baidu.location.BDLocation;
import com.velralio.businesstravel.base.util.DeviceInfo;
import com.velralio.businesstravel.base.baidu.map.MapSdkInitializer;
import com.velralio.businesstravel.model.Department;
import com.velralio.businesstravel.model.HotelQuery;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class ELongBusinessTravelApplication extends Application {
    private static String TAG = "ELongBusinessTravelApplication";

    public PushAgent pushAgent;
    public MapSdkInitializer storage;
    public DisplayImageOptions imageConfig;
    public String[] sortOptions = new String[]{"默认排序", "价格（从低到高）",
            "价格（从高到低）", "评价（从高到低）"};
    /**
     * Repeats the four entries above in the same order and adds a distance sort as index 4, so
     * indexes 0 to 3 mean the same in both arrays.
     */
    public String[] sortOptionsWithDistance = new String[]{"默认排序", "价格（从低到高）",
            "价格（从高到低）", "评价（从高到低）", "距离（从近到远）"};
    /**
     * Thirty slots, each filled by initDates with one day in "yyyy-MM-dd (E)" form, the same
     * pattern HotelQuery parses from checkInDate.
     */
    public String[] dates = new String[30];
    public String[] hotelLevels = new String[]{"不限", "￥200以下", "经济连锁", "￥200~￥300",
            "三星级/舒适", "￥300~￥400", "四星级/高档", "￥400~￥600", "五星级/豪华", "￥600以上"};
    /**
     * Ten entries, the same count as hotelLevels; HotelQuery reads it by priceIndex, treating
     * entries with "~" as min~max bounds and the rest as exact values.
     */
    public String[] priceRanges = new String[]{"不限", "0~200", "2", "200~300", "3", "300~400", "4",
            "400~600", "5", "600~0"};

    public List<String> expenseTypes = new ArrayList<>();

    public Department department;

    /**
     * The city list from getcitylist: children are the hot cities, tags the index letters,
     * groups the cities under each letter and items every city.
     */
    public Department cityData;

    public Department selectedDepartment = null;
    /**
     * A single query instance created with the application and kept for its lifetime, so every
     * holder of the application sees the same criteria.
     */
    public HotelQuery query = new HotelQuery();

    public BDLocation location;

    public boolean loggedIn = false;

    public String token = null;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(TAG, "onCreate");

        storage = new MapSdkInitializer(this);
        storage.initSdk();

        initDates();
        initImageLoader();

        initExpenseTypes();
        initPush();

        initDeviceHelpers();

        Logger.setEnabled(false);
    }

    private void initDeviceHelpers() {
        DeviceId deviceHelper = DeviceId.getInstance(this);
        String deviceId = deviceHelper.getDeviceId();
        DeviceInfo.save(this, deviceId);

        DeviceInfo.save(this, deviceId);
    }

    private void initPush() {
        pushAgent = PushAgent.getInstance(this);
        pushAgent.setDebugMode(true);

        // Incoming push messages go to MessageHandler, which keeps a reference to this
        // application.
        pushAgent.setMessageHandler(new MessageHandler(this));
    }

    /**
     * Appends in a fixed order without clearing the list first, so a second call would add every
     * type again.
     */
    private void initExpenseTypes() {
        expenseTypes.add("会务费");
        expenseTypes.add("会议费");
        expenseTypes.add("旅游费");
        expenseTypes.add("差旅费");
        expenseTypes.add("服务费");
        expenseTypes.add("住宿费");
    }

    private void initImageLoader() {
        // The memory cache is an LRU of 2 * 1024 * 1024 = 2,097,152 bytes; the disk cache is
        // capped at 50 MB and 100 files, and three threads load in FIFO order.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration
                .Builder(this).memoryCacheExtraOptions(400, 400).threadPoolSize(3).threadPriority(4)
                .tasksProcessingOrder(QueueProcessingType.FIFO)
                .denyCacheImageMultipleSizesInMemory().memoryCache(new LruMemoryCache(2 * 1024 * 1024))
                .memoryCacheSize(2 * 1024 * 1024)
                .memoryCacheSizePercentage(13)
                .diskCacheSize(50 * 1024 * 1024).diskCacheFileCount(100)
                .writeDebugLogs().build();

        // The global loader has to be initialized before any load goes through
        // ImageLoader.getInstance().
        ImageLoader.getInstance().init(config);

        // Shared display options: images are cached on disk but not in memory, each load waits
        // 1000 ms first, and decoding downsamples by powers of two into ARGB_8888 bitmaps.
        imageConfig = new DisplayImageOptions.Builder()
                .resetViewBeforeLoading(false).delayBeforeLoading(1000).cacheInMemory(false).cacheOnDisk(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .bitmapConfig(Bitmap.Config.ARGB_8888).build();
    }

    /**
     * Each call overwrites all 30 slots of the same array in place, starting from the current
     * time.
     */
    public void initDates() {
        Calendar cal = Calendar.getInstance(Locale.SIMPLIFIED_CHINESE);
        cal.setTimeZone(TimeZone.getTimeZone("Hongkong"));

        // The hour comes from DateUtils.formatNow, apart from the calendar's own Hongkong zone.
        int hour = Integer.parseInt(DateUtils.formatNow("HH"));

        // Before 6 AM the date list still starts with the previous day
        if (hour < 6) {
            cal.add(Calendar.DATE, -1);
        }

        // Example: at 03:00 the list runs from yesterday to 28 days after today; at 06:00 or later
        // it runs from today to 29 days ahead.
        for (int i = 0; i < dates.length; i++) {
            dates[i] = DateUtils.formatMillis(cal.getTimeInMillis(),
                    "yyyy-MM-dd (E)");
            cal.add(Calendar.DATE, 1);
        }
    }
}

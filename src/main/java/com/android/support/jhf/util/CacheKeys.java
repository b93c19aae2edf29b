/*
 * Builds memory-cache keys of the form uri_WIDTHxHEIGHT and finds or removes LruMemoryCache
 * entries by key prefix, so every size cached for one image URI can be reached from the URI alone.
 * Each lookup scans all keys, so its cost grows with the size of the cache.
 */
package com.android.support.jhf.util;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * 处理原始图片不同尺寸的缓存
 */
public final class CacheKeys {

    private static final String SIZE_SEPARATOR = "x";
    private static final String SEPARATOR = "_";

    private CacheKeys() {
    }

    public static String buildCacheKey(String imageUri, ImageSize targetSize) {
        // For example, "a.png" with a 100 by 200 size gives "a.png_100x200".
        return new StringBuilder(imageUri).append(SEPARATOR).append(targetSize.getWidth()).append(SIZE_SEPARATOR).append(targetSize.getHeight()).toString();
    }

    /**
     * 排序
     */
    public static Comparator<String> keyComparator() {
        // Delegates to the image library's own key comparator.
        return MemoryCacheUtils.createFuzzyKeyComparator();
    }

    /**
     * 查找所有符合前缀的Bitmap
     */
    public static List<Bitmap> getBitmapsByPrefix(String prefix, LruMemoryCache memoryCache) {
        List<Bitmap> keys = new ArrayList<Bitmap>();
        // A bare URI prefix also matches longer URIs that start with it, so "a.png" matches keys
        // of "a.png2". Passing the URI plus "_" limits the match to that image.
        for (String key : memoryCache.keys()) {
            if (key.startsWith(prefix)) keys.add(memoryCache.get(key));
        }
        return keys;
    }

    /**
     * 查找所有符合前缀的Key
     */
    public static List<String> getKeysByPrefix(String prefix, LruMemoryCache memoryCache) {
        List<String> keys = new ArrayList<String>();
        for (String key : memoryCache.keys()) {
            if (key.startsWith(prefix)) keys.add(key);
        }
        return keys;
    }

    /**
     * 清除所有符合前缀的key和其对应的bitmap
     */
    public static void removeByPrefix(String prefix, LruMemoryCache memoryCache) {
        // Keys are collected first and removed in a second pass, so the cache is not changed while
        // its keys are being iterated.
        List<String> keys = new ArrayList<String>();
        for (String key : memoryCache.keys()) {
            if (key.startsWith(prefix)) keys.add(key);
        }
        for (String key : keys) {
            memoryCache.remove(key);
        }
    }
}

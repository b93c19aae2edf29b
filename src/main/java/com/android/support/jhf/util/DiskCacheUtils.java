package com.android.support.jhf.util;

import com.nostra13.universalimageloader.cache.disc.DiskCache;

import java.io.File;

/**
 * Advanced methods which use at {@link DiskCache}
 */
public final class DiskCacheUtils {

    private DiskCacheUtils() {
    }

    /**
     * Return a file with a specific path, or {@code null} if the file does not exist
     * @param key     uri for retrieval
     * @param diskCache {@link DiskCache} at which file will be obtain
     * @return {@linkplain File file for uri} or {@code null} if the file does not exist
     */
    public static File getFile(String key, DiskCache diskCache) {
        File file = diskCache.get(key);
        // A key with no file on disk yields null instead of a File that points at nothing.
        return file.exists() ? file : null;
    }

    /**
     * Removes a file by the specified path
     * @param key     uri for deletion
     * @param diskCache {@link DiskCache} from which bitmap will be deleted
     * @return <b>true</b> - if file was successfully deleted; <b>false</b> - in otherwise.
     */
    public static boolean deleteFile(String key, DiskCache diskCache) {
        File file = diskCache.get(key);
        // File.delete returns false when no file exists for the key, as well as when the deletion
        // fails.
        return file.delete();
    }
}

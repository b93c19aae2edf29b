package com.android.support.jhf.util;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Provides I/O operations above available Java methods
 */
public final class IoUtils {

    /** {@value} */
    public static final int BUFFER_SIZE = 32 * 1024; // 32 Kb
    /**
     * Once this share of the total is copied, the listener can no longer stop the copy.
     */
    public static final int PROGRESS_THRESHOLD = 75; // percent

    private IoUtils() {
    }

    public static boolean copyStream(InputStream is, OutputStream os, ProgressListener listener) throws IOException {
        return copyStream(is, os, listener, BUFFER_SIZE);
    }

    /**
     * Copies stream, fires progress events by listener, can be interrupted by listener.
     *
     * @param is         Input stream
     * @param os         Output stream
     * @param listener   null-ok; Listener of copying progress and controller of copying interrupting
     * @param bufferSize Buffer size for copying, also represents a step for firing progress listener callback, i.e.
     *                   progress event will be fired after every copied <b>bufferSize</b> bytes
     * @return <b>true</b> - if stream copied successfully; <b>false</b> - if copying was interrupted by listener
     * @throws IOException
     */
    public static boolean copyStream(InputStream is, OutputStream os, ProgressListener listener, int bufferSize)
            throws IOException {
        int current = 0;
        // available() counts only the bytes readable without blocking, so total may be lower than
        // the real length.
        int total = is.available();
        byte[] bytes = new byte[bufferSize];
        // The listener is asked once, with 0, before any byte is read.
        boolean shouldStopLoading = shouldStop(listener, current, total);
        if (shouldStopLoading) return false;

        int count;
        while ((count = is.read(bytes, 0, bufferSize)) != -1) {
            // Only the bytes actually read are written. The last read is usually shorter than the
            // buffer.
            os.write(bytes, 0, count);

            current += count;
            shouldStopLoading = shouldStop(listener, current, total);
            if (shouldStopLoading) return false;
        }
        return true;
    }

    /** Stops only if the listener asks to and less than {@link #PROGRESS_THRESHOLD} percent is copied */
    private static boolean shouldStop(ProgressListener listener, int current, int total) {
        if (listener == null) return false;
        boolean shouldContinue = listener.onProgress(current, total);
        // With a total of 1000, a stop request at 800 bytes (80%) is ignored, while one at 700
        // (70%) ends the copy. A null listener never stops it.
        return !shouldContinue && (total == 0 || current * 100 / total < PROGRESS_THRESHOLD);
    }

    /**
     * Reads all data from stream and close it silently
     * @param is Input stream
     */
    public static void drainAndClose(InputStream is) {
        byte[] buffer = new byte[BUFFER_SIZE];
        int bytesCount;
        try {
            do {
                // Read errors end the draining silently, and the stream is closed in every case.
                bytesCount = is.read(buffer, 0, buffer.length);
            } while (bytesCount != -1);
        } catch (IOException e) {
        } finally {
            closeQuietly(is);
        }
    }

    /**
     * Close {@link Closeable closeable} without exceptions
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            // Any exception is swallowed, including the NullPointerException from a null argument.
            closeable.close();
        } catch (Exception e) {
        }
    }

    public static interface ProgressListener {
        /**
         * Invoke every copyed <i>bufferSize</i> bytes
         * @return <b>true</b> - if copying should be continued; <b>false</b> - if copying should
         * be interrupted
         */
        boolean onProgress(int current, int total);
    }
}

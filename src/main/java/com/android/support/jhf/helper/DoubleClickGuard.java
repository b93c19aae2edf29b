/*
 * Reports whether a call comes within 1000 ms of the last accepted call; the accepted time is kept
 * per instance.
 */
package com.android.support.jhf.helper;

/**
 * 防止快速的两次点击<br>
 * 这个DoubleClickGuard是一个实例中用一个，如果要在多个action中同时使用，那么需要定义成类中的全局变量或者单例方法
 */
public class DoubleClickGuard {

    private long lastClickTime;

    /**
     * 1秒的连续点击间隔
     *
     * @return 距上次记录的点击小于1秒返回true，表示是连续点击；否则记录本次点击时间并返回false
     */
    public boolean isDoubleClick() {

        long cur_time = System.currentTimeMillis();
        long diff = cur_time - lastClickTime;

        boolean is_double_click = false;
        // Only calls outside the window update lastClickTime, so rapid calls are measured from the
        // last accepted one. Accepted at 0, calls at 600 and 1200 give true, then false. A diff of
        // zero or less, as when the clock moves back, counts as a new click.
        if (0 < diff && diff < 1000) {
            is_double_click = true;
        }else{
            lastClickTime = cur_time;
        }
        return is_double_click;
    }

    /**
     * 重置上次点击时间
     */
    public void reset() {
    	lastClickTime = 0;
    }

}

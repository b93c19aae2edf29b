/*
 * Merges one hotel list reply into the activity's hotel result. It copies the summary fields, sets
 * sortByDistance, then replaces or appends hotels depending on the callback's loadMore flag, and
 * finally tells the activity through onHotelsLoaded.
 */
package com.velralio.businesstravel.modules.home.baseactivity;

import android.text.TextUtils;

import com.android.support.jhf.c.ToastUtil;
import com.android.support.jhf.http.async.client.core.RequestTask;
import com.velralio.businesstravel.hotelapi.HotelSearchResultHandler;
import com.velralio.businesstravel.model.SearchResult;

class HotelListUpdater implements Runnable {
    final HotelListCallback callback;
    final RequestTask response;
    HotelListUpdater(HotelListCallback callback, RequestTask response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        SearchResult searchResult = ((HotelSearchResultHandler) response).searchResult;

        // The summary fields are overwritten on every reply, including load-more pages.
        callback.activity.hotel.priceRange = searchResult.priceRange;
        callback.activity.hotel.checkIn = searchResult.checkIn;
        callback.activity.hotel.starRange = searchResult.starRange;
        callback.activity.hotel.cityName = searchResult.cityName;
        callback.activity.hotel.checkOut = searchResult.checkOut;
        callback.activity.hotel.district = searchResult.district;

        // The text "null" counts as missing, the same as empty. For example, a non-empty checkIn
        // with priceRange "null" sets the flag to false.
        if (!"null".equals(searchResult.checkIn)
                && !TextUtils.isEmpty(searchResult.checkIn)
                && !"null".equals(searchResult.priceRange)
                && !TextUtils.isEmpty(searchResult.priceRange)) {
            callback.activity.sortByDistance = true;
        } else {
            callback.activity.sortByDistance = false;
        }
        // searchResult.hotels must be non-null here. On load-more an empty page shows a toast and
        // leaves the list as it was; otherwise the page is appended.
        if (callback.loadMore) {
            if(searchResult.hotels.size() == 0){
                // 没有更多酒店
                ToastUtil.showToast(callback.activity.context, "没有更多酒店");
            }else{
                callback.activity.hotel.hotels.addAll(searchResult.hotels);
            }
            
        } else {
            // A fresh search clears the list first, so a page-1 reply with zero hotels leaves it
            // empty.
            callback.activity.hotel.hotels.clear();
            callback.activity.hotel.hotels.addAll(searchResult.hotels);
        }
        
        // The hook runs in every branch, including the empty load-more.
        callback.activity.onHotelsLoaded(callback.activity.sortByDistance);
    }

}

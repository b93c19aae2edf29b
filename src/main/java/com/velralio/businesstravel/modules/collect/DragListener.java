/*
 * The drop handler for the drag-sort list. It moves the dragged item inside the adapter, then asks
 * the activity to send the new order.
 */
package com.velralio.businesstravel.modules.collect;

import com.android.support.jhf.dslv.DragSortListView;
import com.velralio.businesstravel.model.Contact;

class DragListener implements DragSortListView.DropListener {
    final HotelCollectActivity activity;

    DragListener(HotelCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void drop(int Source, int Target) {
        // The item must be read before removeItem(Source), because the removal shifts the later
        // items.
        Contact item = (Contact) activity.adapter.getItem(Source);
        activity.adapter.removeItem(Source);
        activity.adapter.addItem(item, Target);
        activity.adapter.notifyDataSetChanged();
        activity.reorderHotels(Source, Target);
    }
}

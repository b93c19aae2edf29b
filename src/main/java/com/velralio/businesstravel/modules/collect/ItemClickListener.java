/*
 * Handles a row tap in the collection list. In edit mode it asks whether to delete the row;
 * otherwise it opens HotelDetailActivity for that hotel under request code 0.
 */
package com.velralio.businesstravel.modules.collect;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velralio.businesstravel.model.Contact;
import com.velralio.businesstravel.model.HotelDocs;
import com.velralio.businesstravel.modules.home.HotelDetailActivity;

class ItemClickListener implements AdapterView.OnItemClickListener {
    final HotelCollectActivity activity;

    ItemClickListener(HotelCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final Contact travelers = (Contact) activity.adapter.getItem(position);
        // Contact fields are reused as hotel slots: phone holds the name, email the id and name
        // the address. The same email value is the key used for deletion.
        HotelDocs hotelDocs = new HotelDocs();
        hotelDocs.hotelName = travelers.phone;
        hotelDocs.hotelId = travelers.email;
        hotelDocs.hotelAddress = travelers.name;
        if (activity.adapter.getEditing()) {
            activity.confirmDelete(travelers.email, position);
        } else {
            final Intent intent = new Intent(activity.context, HotelDetailActivity.class);
            intent.putExtra("hotelDocs", hotelDocs);
            // Starting for a result lets onActivityResult reload the list when the detail screen
            // returns RESULT_OK.
            activity.startActivityForResult(intent, 0);
        }
    }
}

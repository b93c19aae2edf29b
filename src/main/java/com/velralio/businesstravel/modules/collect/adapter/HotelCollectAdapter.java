/*
 * Feeds a ListView with rows built from a caller-supplied list of Contact objects, and lets the
 * caller switch every row between a normal look and an editing look. The list reference is stored
 * as given, so removeItem and addItem change the caller's list in place, and the caller has to
 * call notifyDataSetChanged afterwards for the view to redraw. setEditing likewise only stores the
 * flag; rows pick it up the next time getView runs for them.
 */
package com.velralio.businesstravel.modules.collect.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velralio.businesstravel.R;
import com.velralio.businesstravel.model.Contact;

import java.util.List;

public class HotelCollectAdapter extends BaseAdapter {

    private Context context;
    private List<Contact> hotels;
    private boolean editing = false;

    public HotelCollectAdapter(Context context, List<Contact> hotels, boolean editing) {
        this.context = context;
        this.hotels = hotels;
        this.editing = editing;
    }

    @Override
    public int getCount() {
        return hotels.size();
    }

    @Override
    public Object getItem(int position) {
        return hotels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable: after removeItem or addItem the
        // same Contact reports a different id.
        return position;
    }

    /**
     * A position outside 0..size-1 throws IndexOutOfBoundsException; later items shift down by
     * one.
     */
    public void removeItem(int position) {
        hotels.remove(position);
    }

    /**
     * A position equal to size appends; a larger one throws IndexOutOfBoundsException.
     */
    public void addItem(Contact hotel, int position) { hotels.add(position, hotel); }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflation happens only when the ListView has no recycled row to reuse; a recycled row
        // keeps the visibility set for its previous item, which is why both branches below set all
        // three views.
        if (convertView == null) {
            // With a null parent, the layout parameters of the row's root element in XML are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_hotel_collect, null);
        }

        Contact entity = hotels.get(position);
        TextView hotelNameTextView = (TextView) convertView.findViewById(R.id.hotelNameTextView);
        // The first label is filled from the contact's phone field and the second from its name
        // field.
        hotelNameTextView.setText(entity.phone);

        TextView hotelAddressTextView = (TextView) convertView.findViewById(R.id.hotelAddressTextView);
        hotelAddressTextView.setText(entity.name);

        ImageView imageView = (ImageView) convertView.findViewById(R.id.imageView);

        TextView deleteCollectTextView = (TextView) convertView.findViewById(R.id.deleteCollectTextView);
        ImageView dragHandle = (ImageView) convertView.findViewById(R.id.drag_handle);
        // Editing mode shows the delete label and drag handle and hides the plain icon; normal
        // mode does the reverse.
        if (editing) {
            deleteCollectTextView.setVisibility(View.VISIBLE);
            dragHandle.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
        } else {
            deleteCollectTextView.setVisibility(View.GONE);
            dragHandle.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    public void setEditing(boolean editing) {
        this.editing = editing;
    }

    public boolean getEditing() {
        return editing;
    }

}

/*
 * Adapter over Account items that lays rows out in alternating sides. Each row view holds both a
 * left block and a right block, and only one is visible per position. Either way, the block shows
 * account.id in its title view and account.nickname in its date view.
 */
package com.velralio.businesstravel.modules.member.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velralio.businesstravel.R;
import com.velralio.businesstravel.model.Account;

import java.util.List;

public class MessageCenterAdapter extends BaseAdapter {
	private Context			context;
	private List<Account>	items;

	public MessageCenterAdapter(Context context, List<Account> items) {
		super();
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_message_center, null);
		}
		Account account = items.get(position);
		ViewGroup leftLayout = (ViewGroup) convertView
				.findViewById(R.id.leftLayout);
		TextView leftTitle = (TextView) convertView
				.findViewById(R.id.leftTitleTextView);
		TextView leftDate = (TextView) convertView
				.findViewById(R.id.leftDateTextView);

		ViewGroup rightLayout = (ViewGroup) convertView
				.findViewById(R.id.rightLayout);
		TextView rightTitle = (TextView) convertView
				.findViewById(R.id.rightTitleTextView);
		TextView rightDate = (TextView) convertView
				.findViewById(R.id.rightDateTextView);

		// Example: positions 0 and 2 use the left block, and positions 1 and 3 use the right. Both
		// visibilities are set on every bind, because a recycled row may last have shown the other
		// side.
		if (position % 2 == 0) {
			leftLayout.setVisibility(View.VISIBLE);
			rightLayout.setVisibility(View.GONE);
			leftTitle.setText(account.id);
			leftDate.setText(account.nickname);
		} else {
			leftLayout.setVisibility(View.GONE);
			rightLayout.setVisibility(View.VISIBLE);
			rightTitle.setText(account.id);
			rightDate.setText(account.nickname);
		}
		return convertView;
	}
}

/*
 * Lists contact persons with a name, a first phone and an optional second phone, and marks the
 * chosen one with a check icon and label. The choice comes from selectedLinkmanId when it is set,
 * otherwise from each contact's own selected flag. updateLinkMen swaps the list and refreshes it,
 * while setSelectedLinkmanId only stores the id until rows are bound again. Row views are cached
 * in a holder kept as the tag.
 */
package com.bradeno.tradeowner.trade.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdezo.chlogistics.phone.R;
import com.bradeno.tradeowner.trade.entity.LinkManInfo;

import java.util.List;

public class LinkManAdapter extends BaseAdapter {

	private List<LinkManInfo> linkMen = null;
	private Activity activity = null;
	private LinkManAdapter adapterRef = null;

	/**
	 * Empty means no explicit choice, which lets contacts flagged "1" show as chosen; it must not
	 * be null, since equals is called on it for every contact with an id.
	 */
	private String selectedLinkmanId = "";

	public LinkManAdapter(Activity activity, List<LinkManInfo> linkMen) {
		this.linkMen = linkMen;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return linkMen.size();
	}

	@Override
	public Object getItem(int position) {
		return linkMen.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		LinkManViewHolder holder = null;
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(parent.getContext());
			View view = null;
			try {
				view = inflater.inflate(R.layout.single_contact_item, null);
			} catch (InflateException e) {
			}
			holder = new LinkManViewHolder();
			holder.linkLayout = (LinearLayout) view.findViewById(R.id.linklist);
			holder.contactName = (TextView) view
					.findViewById(R.id.contact_name);
			holder.firstPhone = (TextView) view
					.findViewById(R.id.phone_number_first);
			holder.secondPhone = (TextView) view
					.findViewById(R.id.phone_number_second);
			holder.checkIcon = (ImageView) view.findViewById(R.id.choose);
			holder.checkState = (TextView) view.findViewById(R.id.choose_state);
			view.setTag(holder);
			convertView = view;
		} else {
			holder = (LinkManViewHolder) convertView.getTag();
		}
		LinkManInfo linkMan = linkMen.get(position);
		if (linkMan != null) {
			String mobile = linkMan.getMobilenumber();
			String linkman = linkMan.getLinkman();
			String spareMobile = linkMan.getSparemobilenumber();
			String linkmanid = linkMan.getPartylinkmanid();
			String telephone = linkMan.getTelephonenumber();
			String selected = linkMan.getSelected();
			// 联系人名称
			if (!TextUtils.isEmpty(linkman) && linkman.length() > 6) {
				holder.contactName.setText(linkman.substring(0, 5).trim()
						+ "...");
			} else {
				holder.contactName.setText(linkman);
			}
			// An empty first phone is cleared so a recycled row does not keep another contact's
			// number.
			if (!TextUtils.isEmpty(mobile)) {
				holder.firstPhone.setText(mobile);
			} else {
				holder.firstPhone.setText("");
			}
			// The second line prefers the spare mobile, falls back to the landline number, and is
			// hidden when both are empty.
			if (!TextUtils.isEmpty(spareMobile)) {
				holder.secondPhone.setVisibility(View.VISIBLE);
				holder.secondPhone.setText(spareMobile);
			} else if (!TextUtils.isEmpty(telephone)) {
				holder.secondPhone.setVisibility(View.VISIBLE);
				holder.secondPhone.setText(telephone);
			} else {
				holder.secondPhone.setVisibility(View.GONE);
			}

			// An explicit id match wins; the "1" flag counts only while no id has been chosen.
			if (!TextUtils.isEmpty(linkmanid)
					&& selectedLinkmanId.equals(linkmanid)) {
				holder.linkLayout
						.setBackgroundResource(R.color.header_color);
				holder.contactName.setTextColor(activity.getResources().getColor(
						R.color.broadcast_check));
				holder.firstPhone.setTextColor(activity.getResources().getColor(
						R.color.select_addressee_color));
				holder.secondPhone.setTextColor(activity.getResources()
						.getColor(R.color.select_addressee_color));
				holder.checkIcon.setVisibility(View.VISIBLE);
				holder.checkState.setVisibility(View.VISIBLE);
			} else if ("1".equals(selected)
					&& TextUtils.isEmpty(selectedLinkmanId)) {
				holder.linkLayout
						.setBackgroundResource(R.color.header_color);
				holder.contactName.setTextColor(activity.getResources().getColor(
						R.color.broadcast_check));
				holder.firstPhone.setTextColor(activity.getResources().getColor(
						R.color.select_addressee_color));
				holder.secondPhone.setTextColor(activity.getResources()
						.getColor(R.color.select_addressee_color));
				holder.checkIcon.setVisibility(View.VISIBLE);
				holder.checkState.setVisibility(View.VISIBLE);
			} else {
				// All three branches set the same background and text colours and differ only in
				// the check icon and label; setting both in every branch resets a recycled row.
				holder.checkIcon.setVisibility(View.GONE);
				holder.checkState.setVisibility(View.GONE);
				holder.linkLayout
						.setBackgroundResource(R.color.header_color);
				holder.contactName.setTextColor(activity.getResources().getColor(
						R.color.broadcast_check));
				holder.firstPhone.setTextColor(activity.getResources().getColor(
						R.color.select_addressee_color));
				holder.secondPhone.setTextColor(activity.getResources()
						.getColor(R.color.select_addressee_color));
			}
		}
		return convertView;
	}

	/**
	 * Replaces the list, then invalidates and notifies so the list rebuilds its rows from the new
	 * data.
	 */
	public void updateLinkMen(List<LinkManInfo> linkMen) {
		this.linkMen = linkMen;
		notifyDataSetInvalidated();
		notifyDataSetChanged();
	}
	public void setSelectedLinkmanId(String selectedLinkmanId) {
		this.selectedLinkmanId = selectedLinkmanId;
	}

	private static class LinkManViewHolder {
		TextView contactName, firstPhone, secondPhone,checkState;
		ImageView checkIcon;
		LinearLayout linkLayout;
	}

}

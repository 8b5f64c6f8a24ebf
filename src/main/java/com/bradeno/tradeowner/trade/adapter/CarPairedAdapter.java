/*
 * Lists car-pairing templates, one CarPairedDomain per row, showing the template name and a
 * from/to route title built by StringTools.setTitle from six place parts. Each bind attaches a new
 * ModuleEditClickListener that carries the row's domain. It also attaches a
 * ModuleDeleteClickListener, which reads the operator id stored as a tag on the delete view and
 * forwards it to the MessageReceiver given at construction. The context and listener fields are
 * package-visible because those two listener classes reach them through the adapter.
 */
package com.bradeno.tradeowner.trade.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdezo.chlogistics.phone.R;
import com.bradeno.baselib.utils.StringTools;
import com.bradeno.tradeowner.trade.entity.CarPairedDomain;
import com.bradeno.tradeowner.trade.interf.MessageReceiver;

import java.util.List;

public class CarPairedAdapter extends BaseAdapter {

	public class CarPairedViewHolder {
		public TextView title;
	}

	private List<CarPairedDomain> domains = null;
	/**
	 * Package-visible so ModuleEditClickListener can start the edit screen from it.
	 */
	Context context = null;
	private LayoutInflater inflater;
	/**
	 * Receives the operator id of a row whose delete control is tapped; package-visible so
	 * ModuleDeleteClickListener can call it.
	 */
	MessageReceiver listener;

	public CarPairedAdapter(Context context, List<CarPairedDomain> domains,
			MessageReceiver listener) {
		this.context = context;
		this.domains = domains;
		this.listener = listener;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return domains.size();
	}

	@Override
	public Object getItem(int position) {
		return domains.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CarPairedDomain domain = domains.get(position);
		if (convertView == null) {
			// Passing the parent with attachToRoot false lets the row take layout params from the
			// list without being added to it here.
			convertView = inflater.inflate(R.layout.layout_module, parent,
					false);
		}

		// Child views are looked up on every call, for new and recycled rows alike, through the
		// contact package's ViewHolder helper.
		TextView fromLabel = (TextView) com.bradeno.tradeowner.contact.entity.ViewHolder
				.getView(convertView, R.id.from_label);
		TextView toLabel = (TextView) com.bradeno.tradeowner.contact.entity.ViewHolder
				.getView(convertView, R.id.to_label);
		ImageView moduleCheck = (ImageView) com.bradeno.tradeowner.contact.entity.ViewHolder
				.getView(convertView, R.id.module_check);
		TextView editView = (TextView) com.bradeno.tradeowner.contact.entity.ViewHolder
				.getView(convertView, R.id.edit_moudle);
		TextView deleteView = (TextView) com.bradeno.tradeowner.contact.entity.ViewHolder
				.getView(convertView, R.id.delete_moudle);

		String fromprovince = domain.getFromprovince();
		String fromcity = domain.getFromcity();
		String fromregion = domain.getFromregion();
		String toprovince = domain.getToprovince();
		String tocity = domain.getTocity();
		String toregion = domain.getToregion();
		String name = domain.getName();

		// The operator id is stored with the delete view's own id as the tag key, and
		// ModuleDeleteClickListener reads it back with that same key.
		deleteView.setTag(R.id.delete_moudle, domain.getTooperatorid());
		fromLabel.setText(name);
		toLabel.setText(StringTools.setTitle(fromprovince, fromcity,
				fromregion, toprovince, tocity, toregion));
		// New listeners are attached on every bind, so a recycled row always acts on the domain
		// now at this position.
		editView.setOnClickListener(new ModuleEditClickListener(this, domain));
		deleteView.setOnClickListener(new ModuleDeleteClickListener(this));
		return convertView;
	}

}

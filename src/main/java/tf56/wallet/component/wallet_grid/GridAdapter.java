/*
 * Adapter that shows GridItem entries as grid cells. It inflates the grid cell layout when no view
 * is recycled and caches title and icon lookups through ViewFinder. Cells with a title are
 * enabled, and cells without one are disabled and shown blank.
 */
package tf56.wallet.component.wallet_grid;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import tf56.wallet.AppResources;

public class GridAdapter extends BaseAdapter {
	
	private Context context;
	
	public GridAdapter(Context context) {
		this.context = context;
	}

	private List<GridItem> items = new ArrayList<GridItem>();

	public void setItems(List<GridItem> items) {
		// Copies into the adapter's own list, so later changes to the caller's list do not reach
		// it; it does not call notifyDataSetChanged.
		this.items.clear();
		this.items.addAll(items);
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	public GridItem getGridItem(
			int position) {
		return items.get(position);
	}

	@Override
	public Object getItem(int position) {
		return getGridItem(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null)
			convertView = LayoutInflater.from(context).inflate(AppResources.LayoutIds.wallet_grid_item, parent, false);
		
		TextView title = (TextView)ViewFinder.findChildView(convertView, AppResources.IdRes.grid_item_title);
		ImageView icon = (ImageView)ViewFinder.findChildView(convertView, AppResources.IdRes.grid_item_icon);
		if(getGridItem(position).icon != null){
			icon.setImageDrawable(getGridItem(position).icon);
		}else
			icon.setImageResource(0);
		if(getGridItem(position).title != null){
			title.setText(getGridItem(position).title);
			convertView.setEnabled(true);
		}else{
			title.setText("");
			// 启用和禁用，用作区别不同的类型条目
			convertView.setEnabled(false);
		}
		return convertView;
	}
}

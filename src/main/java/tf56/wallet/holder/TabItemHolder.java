/*
 * Renders one amount option in a row of tabs: updateState, after bindViews, sets the amount text,
 * marks the icon selected only for the chosen item, and disables the left or right button at the
 * ends.
 */
package tf56.wallet.holder;

import android.view.View;
import android.widget.TextView;

import tf56.wallet.AppResources;
import tf56.wallet.ui.fragment.NoTradePwdFragment;

public class TabItemHolder {

	private TextView titleView;
	private View iconView, leftButton, rightButton;

	public void bindViews(View root) {
		leftButton = root.findViewById(AppResources.IdRes.line_start);
		rightButton = root.findViewById(AppResources.IdRes.line_end);
		iconView = root.findViewById(AppResources.IdRes.status_icon);
		titleView = (TextView) root.findViewById(AppResources.IdRes.status_text);
	}

	public void updateState(NoTradePwdFragment.AmountItem item, boolean lastAmount, boolean firstAmount) {
		titleView.setText(item.amount);
		if (item.selected) {
			titleView.setSelected(true);
			iconView.setSelected(true);
			// lastAmount is checked first, so an item that is both first and last disables only
			// the right button; the edge branches leave the other button's state as it was.
			if (lastAmount) {
				rightButton.setEnabled(false);
			} else if (firstAmount) {
				leftButton.setEnabled(false);
			} else {
				leftButton.setEnabled(true);
				rightButton.setEnabled(true);
			}
		} else {
			titleView.setSelected(true);
			iconView.setSelected(false);
			if (lastAmount) {
				rightButton.setEnabled(false);
			} else if (firstAmount) {
				leftButton.setEnabled(false);
			} else {
				leftButton.setEnabled(true);
				rightButton.setEnabled(true);
			}
		}
	}
}

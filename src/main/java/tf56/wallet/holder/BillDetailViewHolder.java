/*
 * Styles one row of a bill-progress timeline. bindViews must run first to look up the leading
 * line, trailing line, status icon and the two texts. updateStatus then writes the entity's texts
 * and sets the selected, enabled, colour and icon states from the step's Status and whether it is
 * the first or final row. The views' look comes from these state flags plus the explicit colours
 * set for failures.
 */
package tf56.wallet.holder;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import tf56.wallet.AppResources;
import tf56.wallet.entity.BillDetailStatusEntity;

public class BillDetailViewHolder {

	private View detailView, actionView, checkView;
	private TextView statusText, timeText;

	public void bindViews(View root) {
		detailView = root.findViewById(AppResources.IdRes.line_start);
		actionView = root.findViewById(AppResources.IdRes.line_end);
		checkView = root.findViewById(AppResources.IdRes.status_icon);
		statusText = (TextView) root.findViewById(AppResources.IdRes.status_text);
		timeText = (TextView) root.findViewById(AppResources.IdRes.status_time);

	}

	public void updateStatus(BillDetailStatusEntity entity, boolean firstStatus, boolean finalStatus) {

		statusText.setText(entity.getStatusString());
		timeText.setText(entity.getBillTimeString());

		// billStatus must be non-null here, otherwise the enum switch throws NullPointerException.
		switch (entity.getBillStatus()) {
			case STATUS_Failed:
				statusText.setSelected(true);
				checkView.setSelected(true);

				// A failure on the first row turns the leading line and the text red and swaps in
				// the failed icon; on later rows the trailing line is painted red instead.
				if (firstStatus) {
					detailView.setBackgroundColor(Color.parseColor("#fa3335"));
					actionView.setEnabled(false);
					((ImageView) checkView).setBackgroundResource(AppResources.DrawableIds.status_failed);
					statusText.setTextColor(Color.parseColor("#fa3335"));

				} else {
					checkView.setSelected(true);
					checkView.setEnabled(true);
					detailView.setEnabled(true);
					detailView.setSelected(true);
					actionView.setEnabled(true);
					actionView.setSelected(true);
					actionView.setBackgroundColor(Color.parseColor("#fa3335"));

				}
				break;
			case STATUS_Done:
				statusText.setSelected(true);
				checkView.setSelected(true);

				if (firstStatus) {
					checkView.setEnabled(false);
					actionView.setEnabled(false);
				} else if (finalStatus) {
					checkView.setSelected(true);
					checkView.setEnabled(true);
					detailView.setEnabled(false);
				} else {
					checkView.setSelected(true);
					checkView.setEnabled(true);
					detailView.setEnabled(true);
					actionView.setEnabled(true);
				}
				// These run after the branch, so for a done step both lines end up selected
				// whatever the branch set.
				detailView.setSelected(true);
				actionView.setSelected(true);
				break;
			case STATUS_Doing:
				statusText.setSelected(true);
				if (firstStatus) {
					checkView.setEnabled(false);
					actionView.setEnabled(false);
				} else if (finalStatus) {
					checkView.setSelected(true);
					checkView.setEnabled(true);
					detailView.setEnabled(false);
				} else {
					checkView.setSelected(true);
					checkView.setEnabled(true);
					detailView.setEnabled(true);
					actionView.setEnabled(true);
					actionView.setSelected(false);
				}
				detailView.setSelected(true);
				// Overrides any branch setting, so a step in progress always leaves its trailing
				// line unselected.
				actionView.setSelected(false);
				break;

			case STATUS_None:
				statusText.setSelected(false);
				if (firstStatus) {
					checkView.setEnabled(false);
					actionView.setEnabled(false);
				} else if (finalStatus) {
					checkView.setSelected(true);
					checkView.setEnabled(true);
					detailView.setEnabled(false);
				} else {
					checkView.setEnabled(true);
					checkView.setSelected(false);
					detailView.setEnabled(true);
					actionView.setEnabled(true);
					detailView.setSelected(false);
					actionView.setSelected(false);
				}
				// For a pending step both lines end up unselected, even in the final-row branch.
				detailView.setSelected(false);
				actionView.setSelected(false);

				break;
		}

	}
}

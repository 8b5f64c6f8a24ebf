/*
 * Flips the like state of the shown post, updating the entity's flag and count, the praise label
 * in bottomSwitcher, and the owner's stored count. messageDetailEntity is used when present;
 * otherwise messageEntity is used. When an action is pending and a global config exists, the new
 * count is reported once through AppGlobals.config.
 */
package com.bradeno.square.ui.fragment;

import android.graphics.Color;
import android.widget.TextView;

import com.bradeno.res.R;
import com.bradeno.square.common.AppGlobals;

class PraiseToggleRunnable implements Runnable {
	final SquareDetailFragment owner;

	PraiseToggleRunnable(SquareDetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// Set first, so praising is re-enabled even if neither entity is present.
		owner.canPraise = true;
		if (owner.messageDetailEntity != null) {
			// canparise is a string flag. "true" means the post is not yet liked, so this branch
			// likes it; null or any other value takes the unlike branch.
			if (owner.messageDetailEntity.getCanparise() != null
					&& owner.messageDetailEntity.getCanparise().equals("true")) {
				owner.messageDetailEntity.setCanparise("false");
				owner.bottomSwitcher.findViewById(R.id.tv_praise).setSelected(true);
				// The count goes up by one from getUpCount, for example 7 becomes "8", and the
				// label shows the new value in the selected color.
				owner.messageDetailEntity.setPraisecount(String
						.valueOf(owner.messageDetailEntity.getUpCount()
								.intValue() + 1));
				((TextView) owner.bottomSwitcher.findViewById(R.id.tv_praise))
						.setText(owner.messageDetailEntity.getUpCount() + "");
				((TextView) owner.bottomSwitcher.findViewById(R.id.tv_praise))
						.setTextColor(Color.parseColor("#0093ff"));
			} else {
				owner.messageDetailEntity.setCanparise("true");
				owner.bottomSwitcher.findViewById(R.id.tv_praise).setSelected(false);
				// Unliking lowers the count by one, for example 8 becomes "7", and the label is
				// shown in the unselected color.
				owner.messageDetailEntity.setPraisecount(String
						.valueOf(owner.messageDetailEntity.getUpCount()
								.intValue() - 1));
				((TextView) owner.bottomSwitcher.findViewById(R.id.tv_praise))
						.setText(owner.messageDetailEntity.getUpCount() + "");
				((TextView) owner.bottomSwitcher.findViewById(R.id.tv_praise))
						.setTextColor(Color.parseColor("#68758e"));
			}
			// Keeps the latest count string for the report below.
			owner.unusedTextO = owner.messageDetailEntity.getPraisecount();
		} else if (owner.messageEntity != null) {
			if (owner.messageEntity.getCanparise() != null

					&& owner.messageEntity.getCanparise().equals("true")) {
				owner.messageEntity.setCanparise("false");
				owner.bottomSwitcher.findViewById(R.id.tv_praise).setSelected(true);
				owner.messageEntity.setPraisecount(String.valueOf(owner.messageEntity
						.getUpCount().intValue() + 1));
				((TextView) owner.bottomSwitcher.findViewById(R.id.tv_praise))
						.setText(owner.messageEntity.getUpCount() + "");
				((TextView) owner.bottomSwitcher.findViewById(R.id.tv_praise))
						.setTextColor(Color.parseColor("#0093ff"));
			} else {
				owner.messageEntity.setCanparise("true");
				owner.bottomSwitcher.findViewById(R.id.tv_praise).setSelected(false);
				owner.messageEntity.setPraisecount(String.valueOf(owner.messageEntity
						.getUpCount().intValue() - 1));
				((TextView) owner.bottomSwitcher.findViewById(R.id.tv_praise))
						.setText(owner.messageEntity.getUpCount() + "");
				((TextView) owner.bottomSwitcher.findViewById(R.id.tv_praise))
						.setTextColor(Color.parseColor("#68758e"));
			}
			owner.unusedTextO = owner.messageEntity.getPraisecount();
		}
		// isActionPending is cleared before reporting, so the count is sent only once per pending
		// action.
		if (AppGlobals.config != null && owner.isActionPending) {
			owner.isActionPending = false;
			AppGlobals.config.onActionWithId(owner.dynamicsId, owner.unusedTextO, Integer
					.valueOf(-1));
		}
	}
}

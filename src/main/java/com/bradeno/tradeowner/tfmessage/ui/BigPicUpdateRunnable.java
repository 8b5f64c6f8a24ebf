package com.bradeno.tradeowner.tfmessage.ui;

/**
 * Reloads the activity's pictures and then shows the page at currentIndex; in that order, the
 * index is applied to the reloaded list.
 */
class BigPicUpdateRunnable implements Runnable {
	final BigPicActivity activity;

	BigPicUpdateRunnable(BigPicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.loadPictures();
		activity.showPage(activity.currentIndex);
	}

}

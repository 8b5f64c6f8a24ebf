package com.bradeno.pratylibrary.ui;

class PartyLinkAddDoneRunnable implements Runnable {
    final PartyLinkAddActivity activity;

    PartyLinkAddDoneRunnable(PartyLinkAddActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns RESULT_OK (-1) to the caller and closes the add screen.
     */
    @Override
    public void run() {
        this.activity.setResult(-1);
        this.activity.finish();
    }
}

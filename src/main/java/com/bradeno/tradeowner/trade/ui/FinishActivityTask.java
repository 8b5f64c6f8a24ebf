/*
 * Runnable that finishes the PublicGoodsActivity reached through UpdateGoodsCallback, which posts
 * it with a delay.
 */
package com.bradeno.tradeowner.trade.ui;

final class FinishActivityTask implements Runnable {
    final UpdateGoodsCallback owner;

    FinishActivityTask(UpdateGoodsCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.finish();
    }
}

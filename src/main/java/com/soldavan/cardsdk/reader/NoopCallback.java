/*
 * Card listener that ignores every result; cancelSeekCard uses it when stopping an older-device
 * scan.
 */
package com.soldavan.cardsdk.reader;

class NoopCallback implements com.lannovio.bluetooth.manage.CardListener {
    final GvCardReader reader;

    NoopCallback(GvCardReader reader) {
        this.reader = reader;
    }

    @Override
    public void onResult(int state) {

    }
}

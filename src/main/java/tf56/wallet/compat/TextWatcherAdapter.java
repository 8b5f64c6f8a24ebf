/*
 * Forwards each text change reported by MyTextWatcher to a TextChangeListener with both the old
 * and new text. With a null listener the change is dropped.
 */
package tf56.wallet.compat;

import com.bradeno.baselib.utils.MyTextWatcher;

class TextWatcherAdapter implements MyTextWatcher.MyTextWatcherCallback {
    final WalletCompat owner;
    final WalletCompat.TextChangeListener listener;

    TextWatcherAdapter(WalletCompat owner, WalletCompat.TextChangeListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onTextChanged(String old, String now) {
        if (listener != null) {
            listener.onTextChanged(old, now);
        }
    }
}

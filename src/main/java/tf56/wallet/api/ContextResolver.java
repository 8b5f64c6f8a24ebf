/*
 * Returns the top activity as a Context and falls back to the application when no activity is on
 * top. If that lookup throws, the exception is printed and null is returned.
 */
package tf56.wallet.api;

import android.content.Context;
import android.content.ContextWrapper;
import android.support.annotation.Nullable;

public class ContextResolver {

    @Nullable
    public static Context getAppContext() {
        ContextWrapper context = TFWallet.getInstance().getTopActivity();
        if (context == null) {
            try {
                context = TFWallet.getApplication();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return context;
    }
}

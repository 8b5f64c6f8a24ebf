/*
 * Background job that decodes one item's icon from assets/wallet_bank_icon/<name>.png and caches
 * it under its list position. It then posts IconLoadSuccess, or IconLoadFailure on any exception,
 * to the adapter's handler, so the ImageView is only touched on that handler's thread.
 */
package tf56.wallet.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.InputStream;

class IconLoadTask implements Runnable {
    final int position;
    final ImageView view;
    final BankIconAdapter adapter;

    IconLoadTask(BankIconAdapter adapter, int position, ImageView view) {
        this.adapter = adapter;
        this.position = position;
        this.view = view;
    }


    @Override
    public void run() {
        try {
            BankIconAdapter.IconItem item = (BankIconAdapter.IconItem)adapter.getItem(position);
            String iconName = item.getIconName();

            InputStream inputStream = adapter.context.getAssets().open("wallet_bank_icon/" + iconName + ".png");
            Bitmap bitmap;
            try {
                bitmap = BitmapFactory.decodeStream(inputStream);
            } finally {
                inputStream.close();
            }

            // LruCache methods are synchronized, so the bitmap put here from the worker thread is
            // seen by the later loadIcon call on the handler's thread.
            adapter.iconCache.put(position, bitmap);
            adapter.handler.post(new IconLoadSuccess(this));

        } catch (Exception e) {
            e.printStackTrace();
            adapter.handler.post(new IconLoadFailure(this));
        }
    }

}

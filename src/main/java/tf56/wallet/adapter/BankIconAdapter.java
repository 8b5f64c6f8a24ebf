/*
 * Shows named bank icons with a selection mark and loads icon bitmaps off the UI thread. getView
 * tags each ImageView with its position, then calls loadIcon. A cache hit is drawn at once, and a
 * miss submits an IconLoadTask to a single-thread executor. The task caches the bitmap and posts
 * back through handler, where IconLoadSuccess calls loadIcon again so the cached bitmap is drawn
 * only if the view's tag still matches. The Handler is bound to the looper of the thread that
 * constructs the adapter.
 */
package tf56.wallet.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.support.v4.util.LruCache;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tf56.wallet.AppResources;
import tf56.wallet.adapter.list.BaseListAdapter;

public class BankIconAdapter<T extends BankIconAdapter.IconItem> extends BaseListAdapter<BankIconAdapter.IconItem> {

    /**
     * Keyed by list position, not icon name; LruCache's default sizeOf counts each entry as 1, so
     * the limit is a count of entries.
     */
    LruCache<Integer,Bitmap> iconCache = new LruCache<>(3 * 1024 * 1024);
    Handler handler = new Handler();
    /**
     * One worker thread, so icon loads run one at a time in submit order.
     */
    ExecutorService executor = Executors.newSingleThreadExecutor();
    Context context;

    public BankIconAdapter(Context context) {
        this.context = context;
    }

    // shows the cached icon if the view still belongs to this position, else loads it in the background
    final void loadIcon(ImageView imageView, int position)
    {
        if (iconCache.get(position) != null) {

            // The tag check skips views that were recycled to another position while loading; the
            // tag holds an Integer, compared by value with the boxed position.
            if(imageView != null && imageView.getTag().equals(position)) {
                imageView.setImageDrawable(new BitmapDrawable(context.getResources(), iconCache.get(position)));
            }
        }
        else {
            executor.submit(new IconLoadTask(this,position,imageView));
        }
    }

    public interface IconItem {
        public String getName();
        public String getIconName();
    }

    /**
     * Integer so null can mean no selection; no row shows the mark until setSelectedPosition is
     * called.
     */
    private Integer selectedPosition;

    public void setSelectedPosition(int position)
    {
        selectedPosition = position;
    }

    private static class IconViewHolder {
        private TextView  nameView;
        private View      selectedIndicator;
        private ImageView iconView;
        public void bindViews(View view) {
            nameView = (TextView) view.findViewById(AppResources.IdRes.nameText);
            iconView = (ImageView) view.findViewById(AppResources.IdRes.iconImage);
            selectedIndicator = (View) view.findViewById(AppResources.IdRes.selectedMark);
        }

        public void bind(IconItem iconItem) {
            nameView.setText(iconItem.getName());

        }
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {



        IconViewHolder holder = null;

        if (view == null) {
            view = LayoutInflater.from(context).inflate(AppResources.LayoutIds.bankIconItem,viewGroup,false);

            holder = new IconViewHolder();
            holder.bindViews(view);
            view.setTag(holder);

        } else {
            holder = (IconViewHolder) view.getTag();
        }
        holder.bind((IconItem)getItem(position));
        if(TextUtils.isEmpty(((IconItem)getItem(position)).getIconName())){
            // The tag must be set before loadIcon runs, because loadIcon and the posted callbacks
            // compare against it.
            holder.iconView.setTag(Integer.valueOf(position));
            holder.iconView.setImageResource(AppResources.DrawableIds.defaultBankIcon);
        }else{
            holder.iconView.setTag(Integer.valueOf(position));
            loadIcon(holder.iconView, position);
        }


        if (selectedPosition != null && selectedPosition == position) {
            holder.selectedIndicator.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the mark's space reserved in every row.
            holder.selectedIndicator.setVisibility(View.INVISIBLE);
        }

        return view;
    }

}

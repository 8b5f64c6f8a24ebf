/*
 * Abstract grid adapter that shows local image paths as square thumbnails with a checkbox each,
 * and optionally a camera cell at position 0 that shifts every image index by one. Selection state
 * lives in a boolean array shared with the click listeners, which toggle it and call the
 * subclass's onItemSelected and canSelectMore. Thumbnails go through ImageLoader.preload, and
 * cells reuse a ViewHolder stored as the view's tag.
 */
package com.bradeno.imageselectorlib.adapter;

import android.content.Context;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradeno.res.R;
import com.bradeno.imageselectorlib.component.GridImageView;
import com.bradeno.imageselectorlib.component.ImageLoader;

public abstract class GridImageAdapter extends BaseAdapter {

    private Context context;
    private String[] paths;
    private int itemSize;
    private ImageLoader imageLoader;
    private boolean showCamera;
    private boolean inflateFailed = false;
    /**
     * Package-visible so CheckListener and OffsetCheckListener can read and flip entries; one
     * entry per element of paths.
     */
    boolean[] selected;

    public class ViewHolder {
        GridImageView image;
        ImageView checkBox;
        RelativeLayout cameraLayout;
    }

    /**
     * The listeners pass true when a checked item is unchecked and false for a check attempt.
     */
    public abstract void onItemSelected(String path, boolean action);

    public abstract boolean canSelectMore();

    public GridImageAdapter(Context context, GridView gridView, String[] paths, boolean[] selected, ImageLoader imageLoader, boolean showCamera) {
        this.context = context;
        this.paths = paths;

        float imageSpacing = context.getResources().getDimension(R.dimen.image_spacing);
        // Three columns across the screen width less two spacings, e.g. 1080 px wide with 6 px
        // spacing gives (1080 - 12) / 3 = 356 px per cell; the cast truncates.
        itemSize = (int) ((context.getResources().getDisplayMetrics().widthPixels - imageSpacing * 2) / 3);
        this.imageLoader = imageLoader;
        this.showCamera = showCamera;
        this.selected = selected;
    }

    @Override
    public int getCount() {
        return showCamera ? paths.length + 1 : paths.length;
    }

    @Override
    public Object getItem(int position) {
        if (showCamera) {
            // The camera cell has no path, so it yields null.
            return position == 0 ? null : paths[position - 1];
        }
        return paths[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Only the reference changes; listeners read adapter.selected at click time, while bound icons
     * stay as they are until getView runs again.
     */
    public void updateSelection(boolean[] selected) {
        this.selected = selected;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Once both inflate attempts have failed, every later cell is a blank TextView and
        // inflation is not tried again.
        if (inflateFailed) {
            TextView tv = new TextView(context);
            tv.setText(" ");
            return tv;
        }
        ViewHolder holder;
        if (convertView == null) {
            try {
                convertView = LayoutInflater.from(context).inflate(R.layout.grid_image_item, null);
            } catch (InflateException ie) {
                ie.printStackTrace();
                convertView = null;
            }
            // Second try after requesting a garbage collection; a second failure sets
            // inflateFailed for good.
            if (convertView == null) {
                // 因内存过小，尝试重新获取内存再次inflate
                System.gc();
                try {
                    convertView = LayoutInflater.from(context).inflate(R.layout.grid_image_item, null);
                } catch (InflateException ie) {
                    ie.printStackTrace();
                    inflateFailed = true;
                    TextView tv = new TextView(context);
                    tv.setText(" ");
                    return tv;
                }
            }
            holder = new ViewHolder();
            holder.image = (GridImageView) convertView.findViewById(R.id.grid_image);
            holder.checkBox = (ImageView) convertView.findViewById(R.id.check_box);
            holder.cameraLayout = (RelativeLayout) convertView.findViewById(R.id.camera_layout);
            // The same LayoutParams object, sized to itemSize, is given to the camera layout, so
            // both fill the same square.
            ViewGroup.LayoutParams lp = holder.image.getLayoutParams();
            lp.width = itemSize;
            lp.height = itemSize;
            holder.image.setLayoutParams(lp);
            holder.cameraLayout.setLayoutParams(lp);
            // GridImageView builds its matrix from this size in setDrawable, so it must be set
            // before any image is loaded.
            holder.image.setViewSize(itemSize, itemSize);
            holder.image.setScaleType(GridImageView.CENTER_CROP);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (position == 0 && showCamera) {
            // 拍照模式
            holder.cameraLayout.setVisibility(View.VISIBLE);
            holder.checkBox.setVisibility(View.GONE);
        } else {
            // 选择图片模式
            holder.checkBox.setVisibility(View.VISIBLE);
            if (showCamera) {
                if (selected[position - 1]) {
                    holder.checkBox.setImageResource(R.drawable.checkbox_checked);
                } else {
                    holder.checkBox.setImageResource(R.drawable.checkbox_normal);
                }
                String path = paths[position - 1];
                holder.cameraLayout.setVisibility(View.GONE);
                // A new listener is bound on each bind, since a recycled cell may now show another
                // position and path.
                holder.checkBox.setOnClickListener(new OffsetCheckListener(this, position, path));
                holder.image.setTag(paths[position - 1]);
                // With force false, no decode starts when this view already has a pending task for
                // the same path.
                imageLoader.preload(path, holder.image, false, false);
            } else {
                if (selected[position]) {
                    holder.checkBox.setImageResource(R.drawable.checkbox_checked);
                } else {
                    holder.checkBox.setImageResource(R.drawable.checkbox_normal);
                }
                String path = paths[position];
                // 异步读取本地图片
                holder.cameraLayout.setVisibility(View.GONE);
                holder.checkBox.setOnClickListener(new CheckListener(this, position, path));
                holder.image.setTag(paths[position]);
                imageLoader.preload(path, holder.image, false, false);
            }

        }

        return convertView;
    }
}

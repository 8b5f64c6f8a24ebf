/*
 * Backs a list of image folders from three parallel arrays indexed by the same position: folder
 * path, cover image path and image count. Each row shows the cover through the shared ImageLoader,
 * the last path segment as name and the count as text.
 */
package com.bradeno.imageselectorlib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bradeno.baselib.utils.ViewUtils;
import com.bradeno.res.R;
import com.bradeno.imageselectorlib.component.GridImageView;
import com.bradeno.imageselectorlib.component.ImageLoader;

public class FolderListAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private String[] folderPaths;
    private String[] folderCovers;
    private Integer[] imageCounts;
    ImageLoader imageLoader;

    public FolderListAdapter(Context context, String[] folderPaths, String[] folderCovers, Integer[] imageCounts, ImageLoader imageLoader) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.folderPaths = folderPaths;
        this.folderCovers = folderCovers;
        this.imageCounts = imageCounts;
        this.imageLoader = imageLoader;
    }

    @Override
    public int getCount() {
        return folderPaths.length;
    }

    @Override
    public Object getItem(int position) {
        return getFolderPath(position);
    }

    public String getFolderPath(int position) {
        return folderPaths[position];
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids do not tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.folder_item, parent, false);
        }
        GridImageView image = (GridImageView) ViewUtils.findView(convertView, R.id.folder_cover);
        TextView folderTextView = (TextView) ViewUtils.findView(convertView, R.id.folder_name);
        TextView countTextView = (TextView) ViewUtils.findView(convertView, R.id.folder_count);
        // Cover size is read from resources on each bind and given to the view, which builds its
        // scale matrix for that square.
        int size = context.getResources().getDimensionPixelSize(R.dimen.folder_cover_size);
        image.setViewSize(size, size);
        image.setScaleType(GridImageView.CENTER_CROP);

        // Not forced and not a resource id: a cached cover shows at once, otherwise a decode
        // starts unless this view already loads the same path.
        imageLoader.display(folderCovers[position], image, false, false);
        folderTextView.setText(getFolderName(position));
        countTextView.setText("" + imageCounts[position]);
        return convertView;
    }

    private String getFolderName(int position) {
        String path = folderPaths[position];
        // Text after the last slash, e.g. "/sdcard/DCIM/Camera" gives "Camera"; with no slash
        // lastIndexOf is -1 and the whole path is returned.
        return path.substring(path.lastIndexOf("/") + 1);
    }

}

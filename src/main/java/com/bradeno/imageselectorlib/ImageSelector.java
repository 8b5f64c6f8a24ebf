package com.bradeno.imageselectorlib;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.bradeno.imageselectorlib.adapter.GridImageAdapter;
import com.bradeno.imageselectorlib.component.CustomToast;
import com.bradeno.imageselectorlib.component.ImageLoader;
import com.bradeno.res.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 从相册选图片。传入 "list"（已选路径）、"TAG_MaxPhotoCount"（最多几张，默认 9）、"isSingle"（单选）；
 * 完成时以 RESULT_OK 返回 "list"。单选时点一张图即返回.
 */
public class ImageSelector extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private ArrayList<String> selectedPaths = new ArrayList<String>();
    private String[] paths;
    private int maxCount;
    private boolean isSingle;
    private ImageLoader imageLoader;
    private TextView doneButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_selector);

        Intent intent = getIntent();
        ArrayList<String> preselected = intent.getStringArrayListExtra("list");
        if (preselected != null) {
            selectedPaths.addAll(preselected);
        }
        maxCount = intent.getIntExtra("TAG_MaxPhotoCount", 9);
        isSingle = intent.getBooleanExtra("isSingle", false);

        List<String> found = queryImages();
        paths = found.toArray(new String[found.size()]);
        boolean[] selected = new boolean[paths.length];
        for (int i = 0; i < paths.length; i++) {
            selected[i] = selectedPaths.contains(paths[i]);
        }

        int size = getResources().getDisplayMetrics().widthPixels / 3;
        imageLoader = new ImageLoader(this, size, new Handler());

        GridView gridView = (GridView) findViewById(R.id.gv_selector_images);
        gridView.setAdapter(new SelectorGridAdapter(gridView, selected));
        gridView.setOnItemClickListener(this);

        doneButton = (TextView) findViewById(R.id.tv_selector_done);
        doneButton.setOnClickListener(this);
        findViewById(R.id.tv_selector_back).setOnClickListener(this);
        updateDoneText();
    }

    /**
     * 相册里的图片，新的在前.
     */
    private List<String> queryImages() {
        List<String> result = new ArrayList<String>();
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                result.add(cursor.getString(0));
            }
            cursor.close();
        }
        return result;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (isSingle) {
            selectedPaths.clear();
            selectedPaths.add(paths[position]);
            finishWithSelection();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_selector_done) {
            finishWithSelection();
        } else if (v.getId() == R.id.tv_selector_back) {
            finish();
        }
    }

    private void finishWithSelection() {
        Intent data = new Intent();
        data.putStringArrayListExtra("list", selectedPaths);
        setResult(RESULT_OK, data);
        finish();
    }

    private void updateDoneText() {
        doneButton.setText("完成(" + selectedPaths.size() + "/" + maxCount + ")");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        imageLoader.destroy();
    }

    private class SelectorGridAdapter extends GridImageAdapter {

        SelectorGridAdapter(GridView gridView, boolean[] selected) {
            super(ImageSelector.this, gridView, paths, selected, imageLoader, false);
        }

        /**
         * action true: the path was unchecked; false: a check was asked for, which the adapter
         * grants only while canSelectMore() is false.
         */
        @Override
        public void onItemSelected(String path, boolean action) {
            if (action) {
                selectedPaths.remove(path);
            } else if (canSelectMore()) {
                new CustomToast(ImageSelector.this, R.string.image_selector_limit).show();
            } else {
                selectedPaths.add(path);
            }
            updateDoneText();
        }

        /**
         * True once the limit is reached.
         */
        @Override
        public boolean canSelectMore() {
            return selectedPaths.size() >= maxCount;
        }
    }
}

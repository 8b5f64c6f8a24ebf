/*
 * Helper activity with no layout of its own. Based on the "selectnum" extra, it opens the camera
 * (1) or the image gallery (2). It returns the chosen image's file path in a "path" extra, always
 * with RESULT_OK. A camera photo is written to a timestamped file under DCIM/Camera, which is
 * handed to the camera app through a FileProvider URI. That file's path survives activity
 * recreation through onSaveInstanceState. Gallery picks are turned into file paths by querying the
 * media DATA column.
 */
package com.bradeno.tradeowner.common.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Toast;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.tradeowner.base.BaseActivity;

import java.io.File;

public class PhotoActivity extends  BaseActivity {
    /**
     * The photo directory on external storage; openCamera creates it if needed.
     */
    private final static File cameraDir = new File(
            Environment.getExternalStorageDirectory() + "/DCIM/Camera");

    /**
     * Request code for the camera; the gallery uses 2.
     */
    private static final int requestCodeCamera = 3021;
    private Uri imageUri;
    private int selectMode;
    private File photoFile;
    private String photoPath;
    private String tempPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation, the pending photo file is restored and the picker is not launched again,
        // because the earlier camera or gallery result still arrives in onActivityResult.
        if (savedInstanceState != null) {
            String savedPhoto = savedInstanceState.getString("photoFile");
            if (savedPhoto != null) {
                photoFile = new File(savedPhoto);
            }
            return;
        }
        Intent intent = this.getIntent();
        if (intent!=null){
            Bundle bundle = intent.getExtras();
            if(bundle!=null){
                selectMode = bundle.getInt("selectnum");  //判断是相机还是相册
                // Any value other than 1 or 2 launches nothing.
                if (selectMode == 1) {
                    openCamera();      //访问相机
                }
                if(selectMode == 2){

                    openGallery();       //访问相册
                }
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the path lets the camera result be resolved after the activity is recreated while
        // the camera app was in front.
        if (photoFile != null) {
            outState.putString("photoFile", photoFile.getAbsolutePath());
        }
    }

    /**
     * Finishes with RESULT_OK and no "path" extra, so the caller reads a null path.
     */
    private void finishWithError() {
        setResult(Activity.RESULT_OK, new Intent());
        finish();
    }

    protected void openCamera() {
        try {
            cameraDir.mkdirs();
            // The file name carries the current time in milliseconds, as "IMG_<millis>.jpg".
            photoFile = new File(cameraDir, newImageFileName());
            photoPath = cameraDir + newImageFileName();
            startActivityForResult(buildCameraIntent(this, photoFile),
                    requestCodeCamera);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this,"nnnnnn",Toast.LENGTH_LONG).show();
        }
    }
    private String newImageFileName() {
        return "IMG_" + System.currentTimeMillis() + ".jpg";
    }
    /**
     * The FileProvider authority must match the provider declared in the manifest, or
     * getUriForFile throws IllegalArgumentException.
     */
    public static Intent buildCameraIntent(Context context, File file) {
        Intent intent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE, null);
        // The camera app writes the photo to this file, shared through the manifest's FileProvider.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(context,
                "com.galdezo.chlogistics.phone.fileprovider", file));
        // Without write permission on the content URI, the camera app could not save into the
        // file.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;

    }
    private void openGallery() {
        try {
            // PICK on the external images URI lets the user choose an image from the media store.
            Intent intent = new Intent("android.intent.action.PICK",
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, 2);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick still returns RESULT_OK; the Intent set as the result carries
        // no "path" extra.
        if(resultCode != RESULT_OK){
            Intent i = new Intent();
            Bundle mBundle = new Bundle();
            mBundle.putString("path","error");
            setResult(Activity.RESULT_OK, i);
            finish();
        } else {
            String finalPath = null;
            if (requestCode == requestCodeCamera) {     //照相
                // The camera path comes from photoFile; if the result also carries a data URI, the
                // query below replaces it.
                finalPath = photoFile.getAbsolutePath();
            }
            if (data != null) {
                imageUri = data.getData();
                if(imageUri!=null){
                    try {
                        // The URI is resolved to a filesystem path through the DATA column.
                        finalPath = queryImagePath(this, imageUri,
                                new String[]{MediaStore.Images.ImageColumns.DATA},
                                null, null, null);
                        //强制转换为图片的情况，去掉不是图片的文件
                        if (finalPath==null||TextUtils.isEmpty(finalPath)){
                            AppUtil.showToast(this,"图片过大，获取失败");
                            finishWithError();
                            return;
                        }
                    } catch (NullPointerException e) {
                        AppUtil.showToast(this, "仅支持本地图片上传");
                        e.printStackTrace();
                        finishWithError();
                        return;
                    }
                }
            }
            Intent i = new Intent();
            i.putExtra("path",finalPath);
            setResult(Activity.RESULT_OK, i);
            finish();
        }
    }

    public String queryImagePath(Context context, Uri fileSrc, String[] projection, String selection,
                                 String[] selectionArgs, String sortOrder) {
        Cursor imageCursor = context.getContentResolver().query(
                fileSrc, projection, selection, selectionArgs, sortOrder);
        // A null cursor is reported as NullPointerException; a missing column or an empty cursor
        // returns null instead.
        if (imageCursor == null) {
            throw new NullPointerException("图片选择失败！");
        } else {
            int columnIndex = imageCursor.getColumnIndex(MediaStore.Images.Media.DATA);
            String photoPath = null;
            if (columnIndex >= 0 && imageCursor.moveToFirst()) {
                photoPath = imageCursor.getString(columnIndex);
            }
            // The cursor is closed before returning on both the found and not-found paths.
            imageCursor.close();
            return photoPath;
        }
    }

    /**
     * Dialog item listener: item 0 opens the camera, item 1 the gallery, and other items are
     * ignored.
     */
    class PickerDialogListener implements DialogInterface.OnClickListener{

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(PhotoActivity.this);

        @Override
        public void onClick(DialogInterface dialogInterface, int itemId) {
            switch (itemId) {
                case 0:
                    openCamera();
                    dialogInterface.dismiss();
                    break;
                case 1:
                    openGallery();
                    dialogInterface.dismiss();
                    break;
                default:
                    break;
            }

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back on key-down finishes the activity, and the event is still passed to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            this.finish();
        }
        return super.onKeyDown(keyCode, event);
    }

}

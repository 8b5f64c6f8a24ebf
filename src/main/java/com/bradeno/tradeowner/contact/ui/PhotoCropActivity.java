/*
 * Takes a photo or picks one from the gallery, then crops it square through the system crop
 * activity. The caller's "selectnum" extra chooses the source: "0" opens the camera and "1" opens
 * the gallery. Results come back through onActivityResult in order: the camera or gallery result
 * starts the crop, and the crop result returns the cropped file's path in the "path" extra with
 * RESULT_OK. The photo and crop File fields are saved and restored with the instance state,
 * because the activity can be recreated while another app is in front.
 */
package com.bradeno.tradeowner.contact.ui;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.widget.Toast;

import com.bradeno.tradeowner.base.BaseActivity;

import java.io.File;

public class PhotoCropActivity extends BaseActivity {

    /**
     * Request codes 0x4400 to 0x4402 tell the three results apart in onActivityResult.
     */
    private static final int REQUEST_CAMERA = 0x4400;  // 拍照选择

    private static final int REQUEST_PICK   = 0x4401; // uri方式选择拍照选择

    private static final int REQUEST_CROP   = 0x4402;

    private File     photoFile; // 拍照选择图片地址

    private File     cropFile;  // 截取后照片地址

    private Uri      pickedUri; // 选择照片地址

    /**
     * Both the camera output and the cropped file are written here, under external storage.
     */
    private static final File cameraDir = new File(Environment.getExternalStorageDirectory()
            + "/DCIM/Camera");

    private String selectMode;//选择模式（拍照,相册）
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        selectMode = bundle.getString("selectnum");
        // When savedInstanceState is non-null the activity is being recreated and a result is
        // still pending, so neither picker is launched again.
        if(savedInstanceState == null && selectMode.equals("0"))
            launchCamera();
        else if(savedInstanceState == null && selectMode.equals("1"))
            launchGallery();
    }

    private String  photoPath;
    private String  pendingPath;
    private String  cropPath;

    /**
     * 拍照选择
     */
    protected void launchCamera() {
        try {
            // The folder must exist before the camera app is asked to write into it.
            cameraDir.mkdirs();
            photoFile = new File(cameraDir, newPhotoName());
            photoPath = cameraDir + newPhotoName();
            startActivityForResult(buildCameraIntent(photoFile), REQUEST_CAMERA);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, "nnnnnn", Toast.LENGTH_LONG).show();
        }
    }

    private String newPhotoName() {
        // Names are "IMG_" plus the current milliseconds, so a name made in a later millisecond
        // differs.
        return "IMG_" + System.currentTimeMillis() + ".jpg";
    }

    public static Intent buildCameraIntent(File output) {
        Intent it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
        // Given EXTRA_OUTPUT, the camera app writes the full image to this file rather than
        // returning only a thumbnail.
        it.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(output));
        return it;
    }

    /**
     * 相册选择
     */
    private void launchGallery() {
        try {
            startActivityForResult(
                    new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                    REQUEST_PICK);
        } catch (ActivityNotFoundException e) {
            // When no gallery app is found the stack trace is printed and the activity stays open
            // without a result.
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any cancelled or failed step ends the flow with RESULT_OK and finishes the activity.
        if (resultCode != RESULT_OK) {
            Intent result = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("path", "");
            setResult(RESULT_OK, result);
            finish();
            return;
        }
        if (requestCode == REQUEST_CAMERA) { // 拍照
            String name = newPhotoName();
            // A fresh name is made for the crop output, so the photo and the crop go to separate
            // files.
            cropFile = new File(cameraDir, name);
            cropPath = cameraDir + name;

            // Crops from photoFile, which onRestoreInstanceState refills when the activity was
            // recreated during capture.
            launchCrop(Uri.fromFile(photoFile));
        } else if (requestCode == REQUEST_PICK) {// 相册
            // A pick without data does nothing, and the activity stays open.
            if (data != null) {
                pickedUri = data.getData();
                cameraDir.mkdirs();
                String name = newPhotoName();
                cropFile = new File(cameraDir, name);
                cropPath = cameraDir + name;
                launchCrop(pickedUri);
            }
        } else if (requestCode == REQUEST_CROP) {//截取照片
            // The path returned is cropFile's, where launchCrop asked the crop app to write.
            if (data != null) {
                String path = cropFile.getAbsolutePath();
                Intent result = new Intent();
                result.putExtra("path", path);
                setResult(RESULT_OK, result);
                finish();
            }
        }
    }

    /**
     * Uri转Path方法
     */
    public String getPathFromUri(Context context, Uri uri, String[] projection, String selection,
                                 String[] selectionArgs, String sortOrder) {
        String path = null;

        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = resolver.query(uri, projection, selection, selectionArgs, sortOrder);
        if (cursor == null) {
            throw new NullPointerException("图片选择失败！");
        }
        try {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            path = cursor.getString(column_index);
        } finally {
            cursor.close();
        }
        return path;
    }

    /**
     * Asks for a 1:1 crop scaled to 300×300 JPEG, written to cropFile, so cropFile must be set
     * before this is called; both callers set it. "return-data" also requests the image in the
     * result intent.
     */
    private void launchCrop(Uri uri) {
        Intent it = new Intent("com.android.camera.action.CROP");

        it.setDataAndType(uri, "image/*");
        it.putExtra("crop", "true"); // 启动裁剪
        it.putExtra("aspectX", 1); // 裁剪框比例
        it.putExtra("aspectY", 1);
        it.putExtra("outputX", 300); // 输出图片大小
        it.putExtra("outputY", 300);
        it.putExtra("output", Uri.fromFile(cropFile));
        it.putExtra("outputFormat", "JPEG"); // 返回格式
        it.putExtra("return-data", true);
        it.putExtra("noFaceDetection", true);
        startActivityForResult(it, REQUEST_CROP);
    }

    class SourceChooserListener implements DialogInterface.OnClickListener {
        AlertDialog.Builder dialogBuilder;

        SourceChooserListener() {
            dialogBuilder = new AlertDialog.Builder(PhotoCropActivity.this);
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case 0:// 拍照
                    launchCamera();
                    dialog.dismiss();
                    break;
                case 1:// 相册
                    launchGallery();
                    dialog.dismiss();
                    break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes without setting a result.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The keys "tempPath" and "tempPath1" carry the photo and crop paths across recreation.
        if (photoFile != null)
            outState.putString("tempPath", photoFile.getAbsolutePath());
        if (cropFile != null)
            outState.putString("tempPath1", cropFile.getAbsolutePath());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Only fields that are still null are filled, so values already set are not overwritten.
        if (photoFile == null) {
            String path = savedInstanceState.getString("tempPath");
            if (path != null) {
                photoFile = new File(path);
            }
        }
        if (cropFile == null) {
            String path = savedInstanceState.getString("tempPath1");
            if (path != null) {
                cropFile = new File(path);
            }
        }
    }
}

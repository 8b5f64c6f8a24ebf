/*
 * A screenless activity that gets one image path for its caller and then finishes. The caller's
 * "selectnum" extra picks the route in onCreate: 1 opens the camera, which writes into a
 * timestamped file under DCIM/Camera, and 2 opens the gallery picker. onActivityResult turns the
 * result into a path, taken from the capture file or from a MediaStore query on the returned Uri.
 * It sends that path back under the "path" extra with RESULT_OK. imageFile is state shared between
 * launchCamera and onActivityResult, so a camera result relies on it having been set before the
 * camera started.
 */
package tf56.photo;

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
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import java.io.File;

import tf56.c.DeviceUtils;
import tf56.g.ImageChooser;

/**
 * 拍照,选择界面
 */
public class PhotoActivity extends Activity {
	/**
	 * 拍照分类请求码
	 */
	private static final int REQUEST_IMAGE_CAPTURE = 3021;// 照相机拍照得到的图片

	/**
	 * 图片路径
	 */
	private String imagePath;

	/**
	 * 图片文件
	 */
	private File imageFile;

	private String pendingPath;

	/**
	 * 图片url
	 */
	private Uri imageUri;

	private ImageChooser imageChooser;

	/**
	 * 相机图片目录
	 */
	private static final File CAMERA_DIR = new File(
			Environment.getExternalStorageDirectory() + "/DCIM/Camera");

	private int selectNum;// 1拍照 2从相册选择

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// The launching intent must carry extras; a missing "selectnum" reads as 0.
		selectNum = getIntent().getExtras().getInt("selectnum");

		// Any value other than 1 or 2 launches nothing and leaves this activity open.
		if (selectNum == 1) {
			launchCamera();
		} else if (selectNum == 2) {
			pickFromGallery();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	/**
	 * 启动相机
	 */
	protected void launchCamera() {
		try {
			CAMERA_DIR.mkdirs();
			imageFile = new File(CAMERA_DIR, createImageFileName());
			imagePath = CAMERA_DIR + createImageFileName();

			Intent intent = buildCaptureIntent(imageFile);

			// The camera app writes into imageFile, and onActivityResult reads that file's path
			// for request code 3021.
			startActivityForResult(intent, REQUEST_IMAGE_CAPTURE);
		} catch (ActivityNotFoundException anfe) {
			Toast.makeText(this, "nnnnnn", Toast.LENGTH_LONG).show();
		}
	}

	private String createImageFileName() {
		// Yields names of the form IMG_<current millis>.jpg, so two calls in the same millisecond
		// give the same name.
		return "IMG_" + System.currentTimeMillis() + ".jpg";
	}

	/**
	 * 构建拍照Intent
	 */
	public static Intent buildCaptureIntent(File output) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(output));
		return intent;
	}

	private void pickFromGallery() {
		try {// 从相册中选择图片
			Intent intent = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			// The request code 2 is not checked in onActivityResult, which relies on the returned
			// data carrying a Uri instead.
			startActivityForResult(intent, 2);

		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any non-OK result, such as a cancel, still finishes with RESULT_OK but returns an intent
		// without a "path" extra, so callers must treat a missing path as failure.
		if (resultCode != Activity.RESULT_OK) {
			Intent i = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("path", "error");
			setResult(Activity.RESULT_OK, i);
			finish();
		} else {
			String path = null;

			if (requestCode == REQUEST_IMAGE_CAPTURE) {
				path = imageFile.getAbsolutePath();
			}

			// A Uri in the returned data overrides the capture path, so gallery picks and cameras
			// that return a Uri both go through the MediaStore query.
			if (data != null) {

				imageUri = data.getData();
				if (imageUri != null) {
					String[] proj = { MediaStore.Images.Media.DATA };
					path = queryImagePath(this, imageUri, proj, null, null,
							null);
					// On an empty path the activity shows a toast and returns without setting a
					// result or finishing.
					if (path == null || TextUtils.isEmpty(path)) {
						DeviceUtils.showToast(this, "图片过大，获取失败");
						return;
					}
				}

			}

			Intent intent = new Intent();
			intent.putExtra("path", path);
			setResult(Activity.RESULT_OK, intent);
			finish();
		}
	}

	/**
	 * 获取Urils中的资源路径
	 */
	public String queryImagePath(Context context, Uri uil, String[] proj,
			String selection, String selectionArgs[], String sortOrder) {
		// Returns the DATA column of the first row and closes the cursor in every case; a null
		// cursor throws NullPointerException instead of returning null.
		Cursor cursor = context.getContentResolver().query(uil, proj,
				selection, selectionArgs, sortOrder);
		if (cursor != null) {

			try {
				int col_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				cursor.moveToFirst();
				return cursor.getString(col_index);
			} finally {
				cursor.close();
			}
		}

		throw new NullPointerException("图片选择失败！");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes without calling setResult, so the caller receives the default canceled
		// result.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 照片来源点击事件
	 */
	class ImageSourceListener implements DialogInterface.OnClickListener {
		// 相册拍照弹窗
		AlertDialog.Builder dialogBuilder;

		public ImageSourceListener() {
			dialogBuilder = new AlertDialog.Builder(PhotoActivity.this);
		}

		@Override
		public void onClick(final DialogInterface dialog, final int which) {

			// Item 0 opens the camera and item 1 opens the gallery; any other index does nothing
			// and leaves the dialog open.
			switch (which) {
			case 0:
				launchCamera();
				dialog.dismiss();
				break;
			case 1:
				pickFromGallery();
				dialog.dismiss();
				break;
			}
		}
	}

}

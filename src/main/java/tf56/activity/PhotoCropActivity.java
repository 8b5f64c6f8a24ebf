/*
 * Gets a square 300×300 JPEG from either the camera or the gallery, using the system crop
 * activity, and returns its file path to the caller. The "selectnum" extra picks the source: "0"
 * starts the camera and "1" starts the gallery. Any other value starts neither, and the activity
 * just sits empty. onActivityResult moves through the request codes in turn: capture or pick
 * first, then crop, then finish with the cropped file's path in the "path" extra. Both the camera
 * photo and the cropped output are written as timestamped files under DCIM/Camera on external
 * storage.
 */
package tf56.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import java.io.File;

import tf56.photo.ImageChooser;

public class PhotoCropActivity extends Activity {
	/**
	 * Three request codes in a row, 0x4400 to 0x4402, used to tell which step of the flow a result
	 * belongs to.
	 */
	private static final int REQUEST_TAKE_PHOTO = 0x4400;
	private static final int REQUEST_PICK = REQUEST_TAKE_PHOTO + 1;
	private static final int REQUEST_CROP = REQUEST_TAKE_PHOTO + 2;
	/**
	 * Worked out once, when the class loads, from the external storage directory.
	 */
	private static final File photoDir = new File(Environment
			.getExternalStorageDirectory() + "/DCIM/Camera");
	private File photoFile;
	private String fileName;
	private ImageChooser cropHelper;
	private String photoPath;
	private String outputPath;
	private Uri pickedUri;
	private File outputFile;
	private String selectNum;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getIntent().getExtras();
		// A missing "selectnum" extra throws on the equals call below.
		selectNum = bundle.getString("selectnum");
		if (selectNum.equals("0")) {
			startCamera();
		} else if (selectNum.equals("1")) {
			startPick();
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


	protected void startCamera() {
		try {
			// The directory is created before the camera runs, so the capture has somewhere to
			// write photoFile.
			photoDir.mkdirs();
			photoFile = new File(photoDir, createImageName());
			photoPath = photoDir + createImageName();
			startActivityForResult(createCaptureIntent(photoFile),
					REQUEST_TAKE_PHOTO);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, "nnnnnn", Toast.LENGTH_LONG).show();
		}
	}

	private String createImageName() {
		// Names are unique only to the millisecond. For example, a call at time 1700000000000
		// gives "IMG_1700000000000.jpg".
		return "IMG_" + System.currentTimeMillis() + ".jpg";
	}

	public static Intent createCaptureIntent(File file) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
		// The camera writes the full-size photo to this file, so the result intent carries no
		// image data and the file is read back later by path.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		return intent;
	}

	private void startPick() {
		try {
			startActivityForResult(new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_PICK);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Maps a dialog choice to a source: index 0 starts the camera and index 1 opens the gallery.
	 * The dialog is dismissed after either one, and other indexes are ignored.
	 */
	class ChoiceClickListener implements DialogInterface.OnClickListener {
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(
				PhotoCropActivity.this);

		@Override
		public void onClick(DialogInterface dialog, int index) {
			switch (index) {
			case 0:
				startCamera();
				dialog.dismiss();
				break;

			case 1: // 从相册选择
				startPick();
				dialog.dismiss();
				break;

			default:
				break;
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A cancel or failure at any step still finishes with RESULT_OK, and the returned intent
		// carries no "path" extra, so callers have to check whether it is there.
		if (resultCode == RESULT_OK) {
			if (requestCode == REQUEST_TAKE_PHOTO) {
				// A new file is made for the crop output, so the original photo is not
				// overwritten.
				String name = createImageName();
				outputFile = new File(photoDir, name);
				outputPath = photoDir + name;
				startCrop(Uri.fromFile(photoFile));

			} else if (requestCode == REQUEST_PICK) {
				if (data != null) {
					pickedUri = data.getData();
					photoDir.mkdirs();
					String name = createImageName();
					outputFile = new File(photoDir, name);
					outputPath = photoDir + name;
					startCrop(pickedUri);
				}
			} else if (requestCode == REQUEST_CROP) {
				// A crop result is only returned if an output file was set up by an earlier
				// capture or pick step.
				if (outputFile != null) {
					String path = outputFile.getAbsolutePath();
					Intent intent = new Intent();
					intent.putExtra("path", path);
					setResult(RESULT_OK, intent);
					finish();
				}
			}
		} else {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("path", "");
			setResult(RESULT_OK, intent);
			finish();
		}

	}

	/**
	 * Looks up the file path of a media URI by reading the DATA column of the first row. The
	 * cursor is always closed, and a null cursor is turned into a NullPointerException with a
	 * message.
	 */
	public String queryImagePath(Context context, Uri uri,
			String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		Cursor cursor = context.getContentResolver().query(uri, projection,
				selection, selectionArgs, sortOrder);
		if (cursor == null) {
			throw new NullPointerException("图片选择失败！");
		}
		try {
			int column_index = cursor
					.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			cursor.moveToFirst();
			return cursor.getString(column_index);
		} finally {
			cursor.close();
		}
	}

	private void startCrop(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		// A 1:1 aspect with 300×300 output gives a square image written as JPEG to outputFile.
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 300);
		intent.putExtra("outputY", 300);
		intent.putExtra("output", Uri.fromFile(outputFile));
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("return-data", true);
		intent.putExtra("noFaceDetection", true); // no face detection
		startActivityForResult(intent, REQUEST_CROP);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the screen without setting a result, and the key is still passed on to the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
}

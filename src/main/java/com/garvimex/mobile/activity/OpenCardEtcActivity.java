/*
 * Form screen that is started with an EtcCardParam extra and posts to the /etc3rd/openCard
 * endpoint. Non-empty values from that extra prefill the text fields, the option labels and four
 * photo slots, and each prefilled control is then locked. Tapping a free photo slot records its
 * view and slot number 1 to 4 and opens a gallery-or-camera dialog. onActivityResult then scales,
 * reorients and saves the picture locally and uploads it tagged with that slot. Option rows open
 * list dialogs, while selectOption maps stored numeric codes back to labels and value fields.
 */
package com.garvimex.mobile.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvimex.mobile.application.BaseApplication;
import com.garvimex.mobile.callback2.TextListener;
import com.garvimex.mobile.entiy.EtcCardParam;
import com.garvimex.mobile.imageloader.core.DisplayImageOptions;
import com.garvimex.mobile.imageloader.core.ImageLoader;
import com.garvimex.mobile.imageloader.core.ImageLoaderConfiguration;
import com.garvimex.mobile.imageloader.core.assist.ImageScaleType;
import com.garvimex.mobile.net.HttpHelper;
import com.garvimex.mobile.net.JsonParams;
import com.garvimex.mobile.net.ServerConfig;
import com.garvimex.mobile.resource.base.R;
import com.garvimex.mobile.util.ImageUtils;
import com.garvimex.mobile.widget.CustEditTextLRTB;
import com.garvimex.mobile.widget.ListChoiceDialog;
import com.garvimex.mobile.widget.PictureSourceDialog;
import com.lorvarix.util.http.l;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.apache.http.client.ClientProtocolException;

public class OpenCardEtcActivity extends Activity implements View.OnClickListener
{

    /**
     * Width bound passed to ImageUtils.loadScaledBitmap for both camera and gallery pictures;
     * MAX_IMAGE_HEIGHT is the matching height bound.
     */
    private static final int MAX_IMAGE_WIDTH = 500;

    private static final int MAX_IMAGE_HEIGHT = 600;

    /**
     * Fractions of BaseApplication.pageWidth used to size the picture source dialog; both
     * fractions are applied to the width, not the height.
     */
    private static final double SCALE_WIDTH = 0.8d;

    private static final double SCALE_HEIGHT = 0.5d;

    /**
     * Request codes matched in onActivityResult; any other code reaches only the default case and
     * super.
     */
    private static final int REQUEST_CAMERA = 1;

    private static final int REQUEST_GALLERY = 2;

    private Button submitButton;

    /**
     * Target of the next picked picture; onClick sets it together with pendingImageIndex and
     * onActivityResult reads it, so it always points at the slot tapped last.
     */
    private ImageView currentImageView;

    private ImageView backButton;

    private TextView focusTarget;

    /**
     * Progress overlay that submitCard makes visible before sending the request.
     */
    LinearLayout progressLayout;

    private RelativeLayout carBusiTypeLayout;

    private RelativeLayout carColorLayout;

    private RelativeLayout plateColorLayout;

    private RelativeLayout customerTypeLayout;

    private RelativeLayout carModelLayout;

    /**
     * Last decoded picture; it is kept after being shown in currentImageView.
     */
    private Bitmap bitmap;

    private CustEditTextLRTB nameInput;

    TextView customerTypeText;

    /**
     * customerTypeValue and the other *Value fields hold the codes that selectOption derives from
     * prefilled data, alongside the label shown in the matching TextView.
     */
    String customerTypeValue;

    private CustEditTextLRTB idCardInput;

    private ImageView idCardFrontImage;

    private ImageView idCardBackImage;

    private ImageView certificateImage;

    private ImageView vehicleHeadImage;

    private CustEditTextLRTB businessLicenseInput;

    private CustEditTextLRTB phoneInput;

    private CustEditTextLRTB plateNumInput;

    TextView plateColorText;

    String plateColorValue;

    TextView carColorText;

    String carColorValue;

    private CustEditTextLRTB brandInput;

    TextView carModelText;

    String carModelValue;

    private CustEditTextLRTB modelAttrInput;

    TextView carBusiTypeText;

    String carBusiTypeValue;

    /**
     * Local path of the most recently processed picture; each camera or gallery result overwrites
     * it just before uploading.
     */
    private String imagePath = "";

    /**
     * 标记是否有考取，且不能再编辑
     */
    String idCardFrontPath = "";

    /**
     * Like idCardFrontPath, the back, certificate and vehicle head paths are filled by loadImage
     * for slots 2, 3 and 4 from prefilled picture addresses.
     */
    String idCardBackPath = "";

    String certificatePath = "";

    String vehicleHeadPath = "";

    /**
     * 标记等待上传的图片
     */
    private int pendingImageIndex = 0;

    /**
     * Six car model labels; selectOption maps one-digit codes 1 to 4 onto indices 0 to 3 and
     * two-digit codes, through their second digit, onto indices 3 to 5.
     */
    final String[] carModelOptions = { "", "", "", "", "", "" };

    final String[] carBusiTypeOptions =
    { "", "", "" };

    final String[] customerTypeOptions =
    { "", "" };

    /**
     * Plate color labels addressed by 0-based codes; the code string itself becomes
     * plateColorValue.
     */
    final String[] plateColorOptions =
    { "", "", "", "", "", "" };

    /**
     * Eleven car color labels addressed by 0-based codes; picking the last one clears
     * carColorValue instead of storing its index.
     */
    final String[] carColorOptions =
    { "", "", "", "", "", "", "", "", "", "", "" };

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        setContentView(R.layout.activity_open_card_etc);
        super.onCreate(savedInstanceState);
        initViews();
        // Screen metrics are stored globally after the views are set up; pageWidth is 20 px less
        // than the screen width, so a 1080 px screen gives 1060.
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        BaseApplication.pageWidth = metric.widthPixels - 20;
        BaseApplication.pageHeight = metric.heightPixels;

    }

    private void initViews()
    {
        // The activity must be started with an EtcCardParam under the extra key etcCardParam,
        // because all of the prefilling below reads from it.
        EtcCardParam params = (EtcCardParam)getIntent().getExtras().get("etcCardParam");
        progressLayout = (LinearLayout)findViewById(R.id.progress_layout);
        // These two layouts are bound to each other's ids; onClick dispatches on the view id, so
        // the car_model_layout view still opens the car model dialog and customer_type_layout
        // opens the customer type dialog.
        customerTypeLayout = (RelativeLayout)findViewById(R.id.car_model_layout);
        carBusiTypeLayout = (RelativeLayout)findViewById(R.id.car_busi_type_layout);
        carColorLayout = (RelativeLayout)findViewById(R.id.car_color_layout);
        plateColorLayout = (RelativeLayout)findViewById(R.id.plate_color_layout);
        carModelLayout = (RelativeLayout)findViewById(R.id.customer_type_layout);
        nameInput = (CustEditTextLRTB)findViewById(R.id.name_input);
        customerTypeText = (TextView)findViewById(R.id.customer_type_text);
        idCardInput = (CustEditTextLRTB)findViewById(R.id.id_card_input);
        idCardFrontImage = (ImageView)findViewById(R.id.id_card_front_image);
        idCardBackImage = (ImageView)findViewById(R.id.id_card_back_image);
        certificateImage = (ImageView)findViewById(R.id.certificate_image);
        vehicleHeadImage = (ImageView)findViewById(R.id.vehicle_head_image);
        businessLicenseInput = (CustEditTextLRTB)findViewById(R.id.business_license_input);
        phoneInput = (CustEditTextLRTB)findViewById(R.id.phone_input);
        plateNumInput = (CustEditTextLRTB)findViewById(R.id.plate_num_input);
        plateColorText = (TextView)findViewById(R.id.plate_color_text);
        carColorText = (TextView)findViewById(R.id.car_color_text);
        brandInput = (CustEditTextLRTB)findViewById(R.id.brand_input);
        carModelText = (TextView)findViewById(R.id.car_model_text);
        modelAttrInput = (CustEditTextLRTB)findViewById(R.id.model_attr_input);
        carBusiTypeText = (TextView)findViewById(R.id.car_busi_type_text);
        submitButton = (Button)findViewById(R.id.submit_button);
        backButton = (ImageView)findViewById(R.id.back_button);
        focusTarget = (TextView)findViewById(R.id.focus_target); // fake element used for clearing focus
        focusTarget.setFocusable(true);
        focusTarget.setFocusableInTouchMode(true);
        focusTarget.setText("");
        // 监听编辑事件
        idCardFrontImage.setOnClickListener(this);
        // The four image views and five option rows all go to onClick, which tells them apart by
        // view id.
        idCardBackImage.setOnClickListener(this);
        certificateImage.setOnClickListener(this);
        vehicleHeadImage.setOnClickListener(this);
        plateColorLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);
        carBusiTypeLayout.setOnClickListener(this);
        carColorLayout.setOnClickListener(this);
        customerTypeLayout.setOnClickListener(this);
        carModelLayout.setOnClickListener(this);
        // Prefilling runs after the listeners are attached; each non-empty value is shown and its
        // control locked, while null or empty values leave the control open for entry.
        fillTextField(nameInput, params.getName());
        fillTextField(idCardInput, params.getIdentificationCardId());
        fillTextField(businessLicenseInput, params.getBusinessLicence());
        fillTextField(phoneInput, params.getPhone());
        fillTextField(plateNumInput, params.getPlateNum());
        fillTextField(brandInput, params.getBrand());
        selectOption(plateColorText, params.getPlateColor());
        selectOption(carColorText, params.getCarColor());
        selectOption(carModelText, params.getCarModel());
        selectOption(carBusiTypeText, params.getCarBusiType());
        // The customer type is turned into text with StringBuilder first; a null reference would
        // become the text null, fail parsing in selectOption and be ignored.
        selectOption(customerTypeText, new StringBuilder().append(params.getCustomerType()).toString());
        fillTextField(modelAttrInput, params.getModelAttr());
        // The last argument is the slot number that loadImage uses to choose which path field to
        // fill; it matches the pendingImageIndex values set in onClick.
        loadImage(params.getIdentificationCardPic(), idCardFrontImage, 1);
        loadImage(params.getIdentificationCardPicBack(), idCardBackImage, 2);
        loadImage(params.getCertificate(), certificateImage, 3);
        loadImage(params.getVehicleHeadPIc(), vehicleHeadImage, 4);
        // Submit clicks go to SubmitClickListener, which is given this activity.
        submitButton.setOnClickListener(new SubmitClickListener(this));

    }
    
    public void submitCard(TextListener textListener) throws ClientProtocolException,
            IOException
    {
        // The overlay is shown first; the method declares ClientProtocolException and IOException,
        // so their handling is left to the caller.
        progressLayout.setVisibility(View.VISIBLE);
        String jsonParams =
        JsonParams.fromPairs(new String[][] {}).toString();
        // Posts to ServerConfig.BASE_URL plus /etc3rd/openCard; SubmitResponseHandler gets this
        // activity twice, a null third argument and the caller's TextListener.
        HttpHelper.postJson(this, jsonParams, new StringBuilder().append(ServerConfig.BASE_URL).append("/etc3rd/openCard").toString(),
            new SubmitResponseHandler(this,this,null,textListener));
    }

    public Uri resolveImageUri(Intent data)
    {
        Uri uri = data.getData();
        String intentType = data.getType();
        // Only file URIs whose intent type mentions image/ are converted; content URIs and other
        // schemes are returned exactly as received.
        if(uri.getScheme().equals("file") && (intentType.contains("image/")))
        {
            String fileSrc = uri.getEncodedPath();
            if(fileSrc != null)
            {
                // The encoded path is decoded so it can match the stored file path, for example
                // %20 becoming a space.
                fileSrc = Uri.decode(fileSrc);
                ContentResolver cr = this.getContentResolver();
                StringBuffer buff = new StringBuffer();
                // The selection is (_data=?) with the decoded path bound as its single argument,
                // which looks up the MediaStore rows for that file.
                buff.append("(").append(MediaStore.Images.ImageColumns.DATA).append("=").append("?").append(")");
                Cursor cur = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] { "" }, buff.toString(), new String[] { fileSrc }, null);
                int index = 0;
                int dataIdx = 0;
                cur.moveToFirst();
                // Each matching row overwrites dataIdx, so the last row's value wins; with no rows
                // it stays 0.
                while(!cur.isAfterLast())
                {
                    index = cur.getColumnIndex("");
                    dataIdx = cur.getInt(index);
                    cur.moveToNext();
                }
                if(dataIdx != 0)
                {
                    fileSrc = new StringBuilder("content://media/external/images/media/").append(dataIdx).toString();
                    uri = Uri.parse(fileSrc);
                    if(uri != null)
                    {
                        return uri;
                    }
                }
            }
        }
        return uri;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {

        // Cancelled or failed results skip straight to super.onActivityResult.
        if(resultCode == Activity.RESULT_OK)
        {
            switch (requestCode)
            {
                case REQUEST_CAMERA:
                {
                    try
                    {
                        // The camera photo is read from temppic.jpg at the external storage root,
                        // scaled within 500 by 600, reoriented and saved again locally; that saved
                        // path is what gets uploaded.
                        bitmap =
                        ImageUtils.loadScaledBitmap(Environment.getExternalStorageDirectory() + "/temppic.jpg",
                            MAX_IMAGE_WIDTH,
                            MAX_IMAGE_HEIGHT);
                        bitmap = ImageUtils.detectRotationAndFlip(bitmap);
                        String localPath = ImageUtils.saveBitmapToLocal(bitmap);
                        imagePath = localPath;
                        currentImageView.setImageBitmap(bitmap);
                    }
                    catch (Exception e)
                    {
                    }
                    // The upload is tagged with the slot chosen by the tap that opened the picker.
                    uploadImage(imagePath, pendingImageIndex);

                    break;
                }
                case REQUEST_GALLERY:
                {
                    // Without returned data the method returns here and never calls
                    // super.onActivityResult; every other path falls through to it.
                    if(data != null)
                    {

                        // data.getData()得到android.net.Uri格式，
                        // 将Uri格式转化为String类型的路径，最后将路径转换为Bitmap
                        Uri uri = resolveImageUri(data);
                        // The resolved URI is queried for its DATA column to get a file path,
                        // because loadScaledBitmap takes a path.
                        String[] proj =
                        { MediaStore.Images.Media.DATA };
                        Cursor cursor =
                        this.getContentResolver().query(uri, proj, null, null, null);
                        // A null cursor skips processing and upload but still reaches
                        // super.onActivityResult through the break below.
                        if(cursor != null)
                        {
                            // Only the first row of the cursor is read.
                            cursor.moveToFirst();
                            int index = cursor.getColumnIndex(proj[0]);
                            imagePath = cursor.getString(index);
                            bitmap =
                            ImageUtils.loadScaledBitmap(imagePath,
                                MAX_IMAGE_WIDTH,
                                MAX_IMAGE_HEIGHT);
                            bitmap = ImageUtils.detectRotationAndFlip(bitmap);
                            // As with the camera, the scaled and reoriented copy replaces
                            // imagePath, so the upload sends the local copy rather than the
                            // gallery original.
                            String localPath = ImageUtils.saveBitmapToLocal(bitmap);
                            imagePath = localPath;
                            // Only the display call is guarded here; exceptions from the query or
                            // image steps above leave onActivityResult.
                            try
                            {
                                currentImageView.setImageBitmap(bitmap);
                            }
                            catch (Exception e)
                            {
                            }
                            uploadImage(imagePath, pendingImageIndex);
                        }
                        break;
                    }
                    return;
                }

                default:
                    break;
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 调用图片上传接口
     */
    private void uploadImage(String path, int pendingImageIndex)
    {
        l param = new l();

        try
        {
            // A FileNotFoundException from param.a is ignored, and the request below is still
            // sent.
            param.a("file", new File(path));
        }
        catch (FileNotFoundException e)
        {
        }

        // Sent to ServerConfig.BASE_URL plus /app/common/file/upload/absolute; the slot index is
        // passed by value into ImageUploadCallback, so a later tap that changes the field does not
        // affect this upload.
        BaseApplication.asyncHttp.d(new StringBuilder().append(ServerConfig.BASE_URL).append("/app/common/file/upload/absolute").toString(), param, new ImageUploadCallback(this,
            pendingImageIndex));
    }

    /**
     * 弹出选择图片来源的对话框
     */
    private void showImageSourceDialog()
    {
        // Both sizes derive from pageWidth: with pageWidth 1060 the dialog is 848 px wide and 530
        // px high.
        int paramWidth = (int)(BaseApplication.pageWidth * SCALE_WIDTH);
        int paramHeight = (int)(BaseApplication.pageWidth * SCALE_HEIGHT);
        final PictureSourceDialog pic =
        new PictureSourceDialog(this,
            new String[] { "", "", "" },
            paramWidth,
            paramHeight);
        // The buttons are reached through PictureSourceDialog's static fields after construction;
        // the first gets GalleryPickListener and the second CameraCaptureListener, each given this
        // activity and the dialog.
        PictureSourceDialog.firstButton.setOnClickListener(new GalleryPickListener(this, pic));
        PictureSourceDialog.secondButton.setOnClickListener(new CameraCaptureListener(this, pic));
        // 显示对话框
        pic.show();

    }

    @Override
    public void onClick(View v)
    {
        // The back button finishes the screen without submitting anything.
        if(v.getId() == R.id.back_button)
        {
            OpenCardEtcActivity.this.finish();
        }
        else if(v.getId() == R.id.id_card_front_image)
        {
            // Each image slot sets currentImageView and pendingImageIndex before opening the
            // source dialog, because onActivityResult and uploadImage read them once the picker
            // returns.
            currentImageView = idCardFrontImage;
            pendingImageIndex = 1;
            showImageSourceDialog();
        }
        else if(v.getId() == R.id.id_card_back_image)
        {
            currentImageView = idCardBackImage;
            pendingImageIndex = 2;
            showImageSourceDialog();
        }
        else if(v.getId() == R.id.certificate_image)
        {
            currentImageView = certificateImage;
            pendingImageIndex = 3;
            showImageSourceDialog();
        }
        else if(v.getId() == R.id.vehicle_head_image)
        {
            currentImageView = vehicleHeadImage;
            pendingImageIndex = 4;
            showImageSourceDialog();
        }
        else if(v.getId() == R.id.plate_color_layout)
        {
            // Option rows open a list dialog over the matching option array.
            showPlateColorDialog();
        }
        else if(v.getId() == R.id.car_color_layout)
        {
            showCarColorDialog();
        }
        else if(v.getId() == R.id.car_busi_type_layout)
        {
            showCarBusiTypeDialog();
        }
        else if(v.getId() == R.id.customer_type_layout)
        {
            showCustomerTypeDialog();
        }
        else if(v.getId() == R.id.car_model_layout)
        {
            showCarModelDialog();
        }

    }

    private void showCarModelDialog()
    {
        // The dialog receives the label currently shown, and its item clicks go to
        // PrefixSelectListener through ListChoiceDialog's static listView.
        ListChoiceDialog dialog = new ListChoiceDialog(this, "", carModelOptions, carModelText.getText().toString());
        ListChoiceDialog.listView.setOnItemClickListener(new PrefixSelectListener(this, dialog));
        dialog.show();
    }

    private void showCarBusiTypeDialog()
    {
        ListChoiceDialog dialog =
        new ListChoiceDialog(this,
            "",
            carBusiTypeOptions,
            carBusiTypeText.getText().toString());
        // Business type picks are handled by IndexSelectListener.
        ListChoiceDialog.listView.setOnItemClickListener(new IndexSelectListener(this, dialog));
        dialog.show();
    }

    private void showCustomerTypeDialog()
    {
        ListChoiceDialog dialog =
        new ListChoiceDialog(this, "", customerTypeOptions, customerTypeText.getText().toString());
        // Customer type picks are handled by CodeSelectListener.
        ListChoiceDialog.listView.setOnItemClickListener(new CodeSelectListener(this, dialog));
        dialog.show();
    }

    private void showPlateColorDialog()
    {
        ListChoiceDialog dialog =
        new ListChoiceDialog(this, "", plateColorOptions, plateColorText.getText().toString());
        // Plate color picks are handled by LevelSelectListener.
        ListChoiceDialog.listView.setOnItemClickListener(new LevelSelectListener(this, dialog));
        dialog.show();
    }

    private void showCarColorDialog()
    {
        ListChoiceDialog dialog = new ListChoiceDialog(this, "", carColorOptions, carColorText.getText().toString());
        // Car color picks are handled by OptionSelectListener.
        ListChoiceDialog.listView.setOnItemClickListener(new OptionSelectListener(this, dialog));
        dialog.show();
    }

    /**
     * 加载图片，并且标记为不可编辑
     */
    private void loadImage(String imagePath, ImageView imageView, int imageLevel)
    {
        // load image if present
        if(!"".equals(imagePath) && imagePath != null)
        {
            // The check above compares against the literal first, so null and empty addresses both
            // skip loading; otherwise the options use default_image for three settings, EXACTLY
            // scaling and RGB_565 bitmaps.
            DisplayImageOptions options =
            new DisplayImageOptions.Builder()
            .b(R.drawable.default_image).c(R.drawable.default_image)
            .d(R.drawable.default_image).b(true)
            .d(true)
            .imageScaleType(ImageScaleType.EXACTLY)
            .bitmapConfig(Bitmap.Config.RGB_565).a(true)
            .build();

            ImageLoaderConfiguration config =
            new ImageLoaderConfiguration
            .Builder
            (this).
                   a(new com.garvimex.mobile.imageloader.a.b.a.g())
            .build();
            // The shared ImageLoader is given a freshly built configuration on every call, before
            // display starts.
            ImageLoader.getInstance().init(config);
            ImageLoader.getInstance().displayImage(imagePath, imageView, options);
            // Slots 1 to 4 store the address in their path field; any other level displays the
            // image without recording it.
            switch (imageLevel)
            {
                case 1:
                    idCardFrontPath = imagePath;
                    break;
                case 2:
                    idCardBackPath = imagePath;
                    break;
                case 3:
                    certificatePath = imagePath;
                    break;
                case 4:
                    vehicleHeadPath = imagePath;
                    break;
                default:
                    break;
            }
            // Disabling the view stops its clicks from reaching onClick, so a prefilled picture
            // cannot be replaced.
            imageView.setEnabled(false);
        }
    }

    public void fillTextField(CustEditTextLRTB dominTextField, String fillingText)
    {
        // The literal-first comparison also handles null, so null and empty leave the field
        // untouched and editable; any other text is shown and locked.
        if(!"".equals(fillingText) && fillingText != null)
        {
            dominTextField.setInputText((CharSequence) fillingText);
            dominTextField.setEditable(false);
        }
    }

    public void selectOption(TextView selectedTextView, String option)
    {
        // Codes arrive as numeric strings; a parse failure or an index that throws is swallowed by
        // the catch below and leaves the view enabled.
        if(!"".equals(option) && option != null)
            try
            {
                int i = Integer.valueOf(option);
                if(selectedTextView.getId() == R.id.plate_color_text)
                {
                    // For example, code 2 shows plateColorOptions[2] and keeps 2 as
                    // plateColorValue; codes of 6 and up show nothing.
                    if(i < plateColorOptions.length)
                    {
                        plateColorText.setText(plateColorOptions[i]);
                        plateColorValue = option;
                    }

                }
                else if(selectedTextView.getId() == R.id.car_color_text)
                {
                    if(i < carColorOptions.length)
                    {
                        carColorText.setText(carColorOptions[i]);
                        // The value is rebuilt from the parsed number, so 03 is stored as 3, while
                        // the last entry, index 10, stores the empty string instead.
                        if(i == carColorOptions.length - 1)
                        {
                            carColorValue = "";
                        }
                        else
                        {
                            carColorValue = new StringBuilder().append(i).toString();
                        }
                    }

                }
                else if(selectedTextView.getId() == R.id.car_model_text)
                {
                    // The raw code becomes carModelValue before any range check; codes 1 to 4 show
                    // entries 0 to 3.
                    int indexOfCarModel = Integer.valueOf(option) - 1;
                    carModelValue = option;
                    if(-1 < indexOfCarModel && indexOfCarModel < carModelOptions.length - 2)
                    {
                        carModelText.setText(carModelOptions[indexOfCarModel]);
                    }
                    else
                    {
                        // Other codes use their second character as an offset into the last three
                        // labels: 10 shows index 3 and 12 shows index 5, while a second digit of 3
                        // or more shows nothing.
                        indexOfCarModel = Integer.valueOf(option.substring(1, 2));
                        if(indexOfCarModel + carModelOptions.length - 3 < carModelOptions.length)
                        {
                            carModelText.setText(carModelOptions[indexOfCarModel + carModelOptions.length - 3]);
                        }
                    }

                }
                else if(selectedTextView.getId() == R.id.car_busi_type_text)
                {
                    // values are 1-based
                    if(i <= carBusiTypeOptions.length)
                    {
                        // Code 3 shows carBusiTypeOptions[2] and stores 3; larger codes are
                        // skipped.
                        carBusiTypeText.setText(carBusiTypeOptions[i - 1]);
                        carBusiTypeValue = new StringBuilder().append(i).toString();
                    }

                }
                else if(selectedTextView.getId() == R.id.customer_type_text)
                {
                    // values are 1-based
                    if(i <= customerTypeOptions.length)
                    {
                        // Code 1 or 2 shows the matching customer type label and stores the code
                        // as text.
                        customerTypeText.setText(customerTypeOptions[i - 1]);
                        customerTypeValue = new StringBuilder().append(i).toString();
                    }
                }
                // The view is disabled whenever parsing and lookup did not throw, even when the
                // code was out of range and no label was set.
                selectedTextView.setEnabled(false);
            }
            catch (Exception e)
            {
            }
    }

    public void fillNumberField(CustEditTextLRTB dominTextField, int invalid)
    {
        // -1 marks an absent number; any other value, including 0, is written as decimal text and
        // locks the field.
        if(-1 != invalid)
        {
            dominTextField.setInputText((CharSequence) new StringBuilder().append(invalid).toString());
            dominTextField.setEditable(false);
        }
    }

}

/*
 * Collects a complaint about a trade: a reason picked in a dialog list, a free-text description
 * and photos, with the add tile offered only below six. onCreateView binds the views through
 * onResumeView. onViewCreated then reads the trade number, party id and party info from the
 * arguments and draws the photo grid. Photos pass through the picker activity, a background decode
 * into photoBitmaps and a UI-thread redraw, and photoPaths and photoBitmaps stay index-aligned. On
 * submit, the joined photo paths go to DriverDataManager.registerListener, and the string it later
 * passes to receiveError starts SubmitTask, which sends the complaint fields through
 * submitContactInfo.
 */
package com.bradeno.tradeowner.trade.ui.waybill;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galdezo.chlogistics.phone.R;
import com.bradeno.baselib.http.HttpExecutor;
import com.bradeno.baselib.img.BitmapDecoder;
import com.bradeno.baselib.ui.BaseFragment;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.statistic.StatisticsApi;
import com.bradeno.tradeowner.common.view.XFlowLayout;
import com.bradeno.tradeowner.contact.entity.ViewHolder;
import com.bradeno.tradeowner.trade.async.DriverDataManager;
import com.bradeno.tradeowner.trade.interf.ErrorReceiver;
import com.bradeno.tradeowner.trade.options.TradeOptions;
import com.bradeno.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Acts as the ErrorReceiver handed to DriverDataManager, so the step started with the photo paths
 * reports back through receiveError.
 */
public class ComplaintFragment extends BaseFragment implements View.OnClickListener, ErrorReceiver {
    private View rootView;
    private LayoutInflater inflater;
    private BitmapDecoder imageLoader;
    Context context;

    private Button submitButton;
    TextView complaintTypeView;
    EditText contentEdit;
    TextView countView;
    XFlowLayout photoLayout;
    private TextView ownerView;

    String contentText;
    String complaintType;
    String tradeNumber;
    String partyId;
    private String partyInfo;
    /**
     * One dialog serves both steps: onClick shows it for the photo step and SubmitTask shows it
     * again, and hideLoading dismisses it from either callback.
     */
    protected LoadingDialog loadingDialog = new LoadingDialog();
    ReasonAdapter reasonAdapter;

    /**
     * Starts at the full limit of 300, and ContentTextWatcher recomputes it on each edit; only the
     * counter label reads it.
     */
    int remainCount = MAX_CONTENT_LENGTH;
    static int MAX_CONTENT_LENGTH = 300;

    /**
     * The add tile is shown only below this count. PhotoActionHandler passes it to the picker.
     */
    static final int MAX_PHOTO_COUNT = 6;

    /**
     * Replaced wholesale in onActivityResult, never appended to; photoBitmaps holds the thumbnail
     * for the path at the same index, which renderPhotos and onDeletePhoto rely on.
     */
    ArrayList<String> photoPaths = new ArrayList<String>();
    ArrayList<Bitmap> photoBitmaps = new ArrayList<Bitmap>();

    private String joinedPaths = "";

    /**
     * The add and delete tile listeners skip their action while this is null.
     */
    PhotoListener photoListener = new PhotoActionHandler(this);

    /**
     * Set as soon as a reason row is tapped, even if the dialog is then dismissed without
     * confirming, so the next opening shows that row checked while the label keeps its old text.
     */
    String selectedType = "";
    /**
     * PhotoActionHandler starts the picker with this request code.
     */
    static final int REQUEST_CODE_PICK = 1000;

    private TextWatcher contentWatcher = new ContentTextWatcher(this);

    /**
     * On an InflateException it prints the trace, requests garbage collection, finishes the host
     * activity and returns null, so no view setup runs; otherwise the views are bound here, before
     * onViewCreated needs ownerView and photoLayout.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            rootView = inflater.inflate(R.layout.waybill_complaint_initial, container, false);
        } catch (InflateException e) {
            e.printStackTrace();
            System.gc();
            getActivity().finish();
            return null;
        }
        onResumeView();
        return rootView;
    }

    /**
     * Context, inflater and image loader are set before onPauseView and renderPhotos, which
     * use them. With no photos yet, the grid shows only the add tile.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        context = getActivity();
        if (null != context) {
            this.inflater = LayoutInflater.from(context);
            imageLoader = BitmapDecoder.getInstance();
            onPauseView();
            renderPhotos();
        }
    }

    @Override
    protected void onSetup() {

    }

    @Override
    protected void onResumeView() {
        complaintTypeView = (TextView) rootView.findViewById(R.id.waybil_txtcomplainttype);
        complaintTypeView.setOnClickListener(this);
        contentEdit = (EditText) rootView.findViewById(R.id.waybill_txtcontent);
        contentEdit.addTextChangedListener(contentWatcher);
        countView = (TextView) rootView.findViewById(R.id.waybill_txtcount);
        submitButton = (Button) rootView.findViewById(R.id.waybil_btncomplaint);
        submitButton.setOnClickListener(this);
        photoLayout = (XFlowLayout) rootView.findViewById(R.id.waybill_xflowlayout);

        ownerView = (TextView) rootView.findViewById(R.id.waybill_ownername);
    }

    /**
     * Requires getArguments() to be non-null, so the fragment must be created with a Bundle; a
     * missing key yields null, which the submit call passes on unchanged.
     */
    @Override
    protected void onPauseView() {
        tradeNumber = this.getArguments().getString("tradenumber");
        partyId = this.getArguments().getString("partyid");
        partyInfo = this.getArguments().getString("partyinfo");
        ownerView.setText(partyInfo);
    }

    /**
     * Only a picker result with non-null data and RESULT_OK replaces photoPaths, and the super
     * call runs only when data is non-null; RefreshPhotosTask reads photoPaths when it runs, not
     * when it is queued.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            if (requestCode == REQUEST_CODE_PICK) {
                if (resultCode == getActivity().RESULT_OK) {
                    photoPaths = data.getStringArrayListExtra("list");
                    if (photoPaths != null) {
                        // decode the selected photos off the UI thread
                        HttpExecutor.getInstance().execute(new RefreshPhotosTask(this));
                    }
                }
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onStopView() {

    }

    @Override
    protected void onMessage(Message msg) {
    }

    /**
     * Both actions run only when AppUtil.clickFilter() returns false. Submitting validates first,
     * logs statistic event 593, and then hands the comma-joined paths to registerListener; the
     * complaint itself is sent later from receiveError.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.waybil_txtcomplainttype:
                if (!AppUtil.clickFilter()) {
                    showComplaintTypeDialog(getActivity());
                }
                break;
            case R.id.waybil_btncomplaint:
                if (!AppUtil.clickFilter()) {
                    if (validateInput()) {
                        StatisticsApi.uploadStatistic(getActivity(), 593, new JSONObject(), true);
                        // This dialog stays up until ComplaintUploadCallback hides it.
                        loadingDialog.showNonCancelable(context, "上传图片中...");
                        ComplaintUploadCallback callback = new ComplaintUploadCallback(this, this);
                        DriverDataManager.getInstance().registerListener(joinPhotoPaths(photoPaths), this, callback);
                    }
                }
                break;
        }
    }

    class ReasonAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        private String selectedType;
        private List<String> reasons = null;

        public ReasonAdapter(Context context, List<String> items) {
            reasons = items;
            inflater = LayoutInflater.from(context);
        }

        public String getSelectedType() {
            return selectedType;
        }

        public void setSelectedType(String selectedType) {
            this.selectedType = selectedType;
        }

        @Override
        public int getCount() {
            return reasons.size();
        }

        @Override
        public Object getItem(int position) {
            return reasons.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses convertView when one is given; an empty reason string leaves that row's text and
         * check image as the reused view had them.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.waybill_complaintitem, parent, false);
            }
            String item = reasons.get(position);
            ImageView check = (ImageView) ViewHolder.getView(convertView, R.id.iv_complaintchoice);
            TextView content = (TextView) ViewHolder.getView(convertView, R.id.tv_title);
            if (!TextUtils.isEmpty(item)) {
                content.setText(item);
                if (item.equals(getSelectedType())) {
                    check.setImageResource(R.drawable.complaint_check);
                } else {
                    check.setImageResource(R.drawable.complaint_uncheck);
                }
            }
            return convertView;
        }

    }

    /**
     * Appends a comma after each path and cuts at the last one, so ["a.jpg", "b.jpg"] gives
     * "a.jpg,b.jpg". An empty list gives index -1 and substring throws, so it is called only after
     * validateInput has required a photo.
     */
    private String joinPhotoPaths(ArrayList<String> photoPaths) {
        joinedPaths = "";
        for (String photo : photoPaths) {
            joinedPaths += (photo + ",");
        }
        int index = joinedPaths.lastIndexOf(",");
        return joinedPaths.substring(0, index);
    }

    /**
     * Checks type, content, AppUtil.isPairedContent and then at least one photo, and toasts only
     * the first failure. As a side effect it stores the trimmed type and text in complaintType and
     * contentText, which SubmitTask sends later.
     */
    private boolean validateInput() {
        boolean validate = false;
        // The type is read from the label text, which ComplaintTypeConfirmClickListener fills only on confirm.
        complaintType = complaintTypeView.getText().toString().trim();
        contentText = contentEdit.getText().toString().trim();
        if (complaintType.length() <= 0) {
            showToast("请选择您要投诉的类型！");
        } else if (contentText.length() <= 0) {
            showToast("请添加投诉您要投诉的内容！");
        } else if (!AppUtil.isPairedContent(contentText)) {
            showToast("暂不支持表情输入哦");
        } else if (photoPaths.size() <= 0) {
            showToast("图片必须添加！");
        } else {
            validate = true;
        }
        return validate;
    }

    Dialog typeDialog;

    /**
     * Builds a new dialog on each call from TradeOptions.cancelReasons and preselects
     * selectedType. The window is centered and made 80 percent of the display width, for example
     * 864 px on a 1080 px display.
     */
    private void showComplaintTypeDialog(Context context) {
        typeDialog = new Dialog(context, R.style.pauseDialog);
        typeDialog.setCanceledOnTouchOutside(true);
        typeDialog.setCancelable(true);
        View contentView = LayoutInflater.from(context).inflate(R.layout.waybillcomplaintlist, null);
        typeDialog.setContentView(contentView);

        ListView reasonList = (ListView) contentView.findViewById(R.id.dialog_refresh_list);
        Button btnsure = (Button) contentView.findViewById(R.id.complaint_btnsure);
        List<String> reasonItems = new ArrayList<String>();
        for (int i = 0; i < TradeOptions.cancelReasons.length; i++) {
            reasonItems.add(TradeOptions.cancelReasons[i]);
        }
        reasonAdapter = new ReasonAdapter(getActivity(), reasonItems);

        reasonAdapter.setSelectedType(selectedType);
        reasonList.setAdapter(reasonAdapter);
        reasonList.setOnItemClickListener(new ReasonItemClickListener(this, reasonItems));
        btnsure.setOnClickListener(new ComplaintTypeConfirmClickListener(this));
        Window dialogWindow = typeDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(this.context.getResources()
                                                                            .getColor(R.color.white)));
        WindowManager m = getActivity().getWindowManager();
        Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = (int) (d.getWidth() * 0.8);
        dialogWindow.setAttributes(p);
        typeDialog.show();
    }

    /**
     * Rebuilds the grid from scratch each time: 2 photos give 3 tiles including the add tile, and
     * 6 photos give 6 tiles and no add tile. indexOf returns the first match, so a duplicate path
     * would show the first copy's bitmap.
     */
    final void renderPhotos() {
        photoLayout.removeAllViews();
        for (String path : photoPaths) {
            View item = inflater.inflate(R.layout.waybillcomplaint_item_photo,
                    null);
            ImageView image = (ImageView) item.findViewById(R.id.image);
            int index = photoPaths.indexOf(path);
            image.setImageBitmap(photoBitmaps.get(index));

            ImageView delete = (ImageView) item.findViewById(R.id.image_del);
            photoLayout.addView(item);
            delete.setOnClickListener(new PhotoDeleteClickListener(this, path));
        }
        if (photoPaths.size() < MAX_PHOTO_COUNT) {
            View addItem = inflater.inflate(
                    R.layout.waybillcomplaint_item_photo_add, null);
            photoLayout.addView(addItem);
            addItem.setOnClickListener(new AddPhotoClickListener(this));
        }
    }

    /**
     * Runs on the executor thread and returns early if the fragment is detached. It appends
     * thumbnails in path order, so it relies on onAddPhoto having emptied photoBitmaps, and it
     * then posts the redraw to the UI thread.
     */
    void loadPhotoBitmaps(List<String> list) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        for (String path : list) {
            Bitmap bitmap = imageLoader.loadBitmap(activity, path, 80, 80);
            photoBitmaps.add(bitmap);
        }
        activity.runOnUiThread(new RenderPhotosTask(this));
    }

    final void recyclePhotos() {
        for (Bitmap bmp : photoBitmaps) {
            bmp.recycle();
        }
        photoBitmaps.clear();
    }

    /**
     * The received string is passed to SubmitTask, which runs on the UI thread because it shows a
     * dialog; getActivity() must be non-null when this is called.
     */
    @Override
    public void receiveError(String errorInfo) {
        getActivity().runOnUiThread(new SubmitTask(this, errorInfo));
    }

    final void hideLoading() {
        if (null != loadingDialog) {
            loadingDialog.dismiss();
        }
    }

    /**
     * onAddPhoto comes from the add tile, and onDeletePhoto comes with the tile's current index
     * and path.
     */
    public interface PhotoListener {
        void onAddPhoto();

        void onDeletePhoto(int index, String path);
    }

}

/*
 * Singleton that routes wallet code to base-library helpers for loading dialogs, JSON access,
 * logging, persisted storage, MD5 hashing, input checks and device details. One LoadingDialog is
 * shared by every caller, so showing a new loading message replaces the current one. Many methods
 * are aliases that delegate to another one here, so changing a target method changes every alias.
 * Persisted objects are read and written through SaveDataGlobal, which init opens with a context.
 */
package tf56.wallet.compat;

import android.content.Context;
import android.text.TextWatcher;
import android.view.View;

import com.bradeno.baselib.global.SaveDataGlobal;
import com.bradeno.baselib.utils.ApkVersionUtil;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.InputCheckUtil;
import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.baselib.utils.MD5;
import com.bradeno.baselib.utils.MyTextWatcher;
import com.bradeno.baselib.utils.ViewUtils;
import com.bradeno.view.LoadingDialog;

import org.json.JSONArray;
import org.json.JSONObject;

import tf56.wallet.compat.utils.LogHelper;
import tf56.wallet.compat.utils.StringHelper;

/**
 * 对基础库工具方法的统一封装
 */
public class WalletCompat {

    /**
     * Single dialog reused for every show; showLoading dismisses it before showing again.
     */
    private LoadingDialog loadingDialog = new LoadingDialog();

    private WalletCompat() {
    }

    /**
     * The holder class is initialised on the first call, so the instance is created lazily, and
     * the JVM's class-initialisation rules keep that creation to one instance across threads.
     */
    public static WalletCompat getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * 静态内部类,实现单例
     */
    static class SingletonHolder {
        static WalletCompat instance = new WalletCompat();
    }

    /**
     * Any exception from dismiss or show is caught and printed. The listener is not called on
     * success; the adapter only calls it when the dialog is cancelled.
     */
    public void showLoading(Context context, String msg, final CompleteListener listener) {
        try {
            // 一次只能有一个loading dialog
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            loadingDialog.show(context, msg, new DialogCallbackAdapter(this, listener));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Exceptions are swallowed without logging, so calling this when no dialog is showing has no
     * visible effect.
     */
    public void hideLoading() {
        try {
            loadingDialog.dismiss();
        } catch (Exception e){

        }
    }

    public void setLoadingMessage(String msg){
        try {
            loadingDialog.setMessage(msg);
        } catch(Exception e){}
    }


    public void setVersionListener(final Counters counters){
    }

    public String getVersionName(Context context){
        return ApkVersionUtil.getApkVerion(context);
    }

    public String getPackageName(Context context){
        return ApkVersionUtil.getPackagesName(context);
    }

    /**
     * printLog delegates here, so both go to LogHelper.write.
     */
    public void writeLog(String content){
        LogHelper.write(content);
    }

    public void printLog(String content){
        writeLog(content);
    }

    public void logError(String tag, String content){
        LogUtil.e(tag, content);
    }

    public JSONObject getJsonObject(JSONArray array, int position){
        return JsonUtil.convertJsonObj(array, position);
    }

    public JSONObject parseJsonObject(String json){
        return JsonUtil.convertJsonObj(json);
    }

    /**
     * A missing field gives null (callers tell "absent" from "empty" by it).
     */
    public String getJsonString(JSONObject obj, String name){
        // A null object is treated the same as a missing field; a present field is read through
        // JsonUtil.getStr.
        if (obj == null || !obj.has(name)) {
            return null;
        }
        return JsonUtil.getStr(obj, name);
    }

    /**
     * getString, getStringValue and optString all return exactly what getJsonString returns,
     * including null for absent fields.
     */
    public String getString(JSONObject obj, String name){
        return getJsonString(obj, name);
    }

    public String getStringValue(JSONObject obj, String name){
        return getJsonString(obj, name);
    }

    public String optString(JSONObject obj, String name){
        return getJsonString(obj, name);
    }

    /**
     * toJsonObject and parseJson both delegate to parseJsonObject.
     */
    public JSONObject toJsonObject(String json){
        return parseJsonObject(json);
    }

    public JSONObject parseJson(String json){
        return parseJsonObject(json);
    }

    public String decodeString(String src){
        return StringHelper.decode(src);
    }

    public void init(Context context){
        SaveDataGlobal.open(context);
    }

    public Object readObject(String key){
        return SaveDataGlobal.readObject(key);
    }

    /**
     * getObject delegates to readObject and putObject to saveObject, both through SaveDataGlobal.
     */
    public Object getObject(String key){
        return readObject(key);
    }

    public void putObject(String key, Object obj){
        saveObject(key, obj);
    }

    public String md5(String data){
        return MD5.getMD5(data);
    }

    /**
     * digest and buildKey both return MD5.getMD5 of the input.
     */
    public String digest(String data){
        return md5(data);
    }

    public String buildKey(String data){
        return md5(data);
    }

    public void saveObject(String key, Object obj){
        SaveDataGlobal.saveObject(key, obj);
    }

    public boolean isValidInput(String input){
        return InputCheckUtil.isValid(input);
    }

    public <T extends View> T findViewById(View parent, int resId){
        return ViewUtils.findView(parent, resId);
    }

    public String getImei(Context context){
        return AppUtil.getPhoneIMEI(context);
    }

    public String getMetaData(Context context, String name){
        return AppUtil.getAppMetaData(context, name);
    }

    public String getModel(){
        return AppUtil.getPhoneModel();
    }

    public String getSerialNumber(){
        return AppUtil.getSerialNumber();
    }

    public String getLocalIp(){
        return AppUtil.getLocalIpAddress();
    }

    public String getIpAddress(){
        return getLocalIp();
    }

    public String getMacAddress(Context context){
        return AppUtil.getMacAddress(context);
    }

    /**
     * The initial text is handed to MyTextWatcher, and changes reach the listener through
     * TextWatcherAdapter.
     */
    public TextWatcher createTextWatcher(String text, final TextChangeListener listener){
        return new MyTextWatcher(text, new TextWatcherAdapter(this, listener));
    }

    /**
     * Three int holders that start at 0 until set.
     */
    public static class Counters {
        private int first, second, third;

        public int getFirst() {
            return first;
        }

        public void setFirst(int val) {
            first = val;
        }

        public int getSecond() {
            return second;
        }

        public void setSecond(int val) {
            second = val;
        }

        public int getThird() {
            return third;
        }

        public void setThird(int val) {
            third = val;
        }
    }

    public interface CompleteListener {
        void onComplete();
    }

    public interface TextChangeListener {
        void onTextChanged(String old, String now);
    }
}

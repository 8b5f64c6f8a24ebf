/*
 * Validates the wallet settings, then loads the user's wallet-main data on a background thread and
 * copies the parsed fields into the shared user entity. checkData stops at the first missing
 * appId, key or login result and reports a failure. Otherwise it starts LoadDataTask. The task
 * sends each queued request and blocks its worker thread on a lock until onResult has stored a
 * response for every request. It then parses the body, and onPostExecute hands the outcome to the
 * listener. Because the setting field is static, checkData reads whichever setting the most recent
 * two-argument constructor stored.
 */
package tf56.wallet.api.task;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import tf56.wallet.api.TFWallet;
import tf56.wallet.api.TFWalletAction;
import tf56.wallet.api.WalletEntity;
import tf56.wallet.entity.AppMenuConfigEntity;
import tf56.wallet.entity.BankCardEntity;
import tf56.wallet.entity.BaseResult;

public class WalletInitChecker {
    private TFWallet.WalletResultListener callback;
    /**
     * Static, so every checker shares it, and each two-argument constructor overwrites it for all
     * instances.
     */
    private static TFWallet.TFWalletSetting setting;

    public WalletInitChecker() { }

    public WalletInitChecker(TFWallet.TFWalletSetting initSetting,
                             TFWallet.WalletResultListener callback){
        this.callback = callback;
        setting = initSetting;
    }

    /**
     * Checks run in the order appId, key, login result, and an empty string counts as missing just
     * like null. The first failure reports false with its message and no task starts. With a null
     * callback a failed check returns silently.
     */
    public void checkData() {
        if (setting.getAppId() == null || setting.getAppId().equals("")) {
            if (callback != null)
                callback.onWalletResult(false, "没有有效的appId", null);
            return;
        }
        if (setting.getKey() == null || setting.getKey().equals("")) {
            if (callback != null)
                callback.onWalletResult(false, "没有有效的Key", null);
            return;
        }
        if(setting.getLoginResult() == null){
            if(callback != null)
                callback.onWalletResult(false,"没有有效的用户登录信息",null);
            return;
        }
        new LoadDataTask().execute(new Void[0]);
    }


    /**
     * @ClassName: LoadDataTask
     * @Description: 加载数据task
     */
    class LoadDataTask extends AsyncTask implements TFWalletAction.ResultCallback{
        /**
         * Monitor shared by the worker thread waiting in loadWalletInfo and by onResult, which
         * signals once every response is stored.
         */
        private Object lock = new Object();

        /**
         * Completion test is this map's size reaching the size of actions; only ACTION_WalletMain
         * responses are put here, keyed by type.
         */
        private Map<TFWalletAction.ActionType, TFWalletAction.Response> results = new HashMap();

        /**
         * Built with an instance initializer and holding a single ACTION_WalletMain request, so
         * one stored response ends the wait.
         */
        private List<TFWalletAction.Request> actions = new ArrayList<TFWalletAction.Request>() {{
            TFWalletAction.Request req = new TFWalletAction.Request();
            req.setType(TFWalletAction.ActionType.ACTION_WalletMain);
            add(req);
        }};

        private LoadDataTask() { }

        @Override
        protected Object doInBackground(Object[] objList) {
            return loadWalletInfo((Void[]) objList);
        }

        @Override
        protected void onPostExecute(Object result) {
            notifyCallback((BaseResult) result);
        }


        /**
         * Sends every request and then waits under the lock. The while loop rechecks the count
         * after each wake, so a spurious wakeup does not end the wait early. If all responses
         * arrived before the lock is taken, the condition is already false and no wait happens. On
         * interruption the stack trace is printed and parsing continues.
         */
        protected BaseResult loadWalletInfo(Void... backgrounds) {
            for (TFWalletAction.Request action : actions)
                TFWalletAction.getInstance().sendRequest(action,this);
            synchronized (this.lock) {
                try {
                    while (results.size() < actions.size())
                        this.lock.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            BaseResult result = new BaseResult(results.get(TFWalletAction.ActionType.ACTION_WalletMain).getBody());
            if (result.getResult()) {
                // User fields are written only when the result reports success; on failure the
                // shared user entity is left as it was.
                JSONObject obj = TFWallet.getInstance().getCompatConfig().parseJsonObject(result.getData());
                // fieldValue is reused below for each field read from obj.
                String fieldValue = TFWallet.getInstance().getCompatConfig().getJsonString(obj, "partyjson");
                // Mobile binding becomes true only when the nested party object's
                // mobilenumberisactive is exactly "1". An absent partyjson, an unparseable party
                // object or any other value gives false.
                if (fieldValue != null) {
                    JSONObject partyObject = TFWallet.getInstance().getCompatConfig().parseJsonObject(fieldValue);
                    boolean flag = false;
                    if (partyObject != null) {
                        fieldValue = TFWallet.getInstance().getCompatConfig().getJsonString(partyObject, "mobilenumberisactive");
                        if ("1".equals(fieldValue)) {
                            flag = true;
                        }
                    }
                    WalletEntity.getUser().setBindMobileNum(flag);
                } else {
                    WalletEntity.getUser().setBindMobileNum(false);
                }
                // The amount is stored as the raw string; an absent field stores null, clearing
                // any earlier value.
                fieldValue = TFWallet.getInstance().getCompatConfig().getJsonString(obj, "usableamount");
                if (fieldValue != null) {
                    WalletEntity.getUser().setUseAbleAmount(fieldValue);
                } else {
                    WalletEntity.getUser().setUseAbleAmount(null);
                }
                // Only the exact string "true" sets the flag; an absent field or any other text
                // such as "1" clears it. issettradepwd below follows the same rule.
                fieldValue = TFWallet.getInstance().getCompatConfig().getJsonString(obj, "isbusinesspermission");
                if ("true".equals(fieldValue)) {
                    WalletEntity.getUser().setHasBusinessPermission(true);
                } else {
                    WalletEntity.getUser().setHasBusinessPermission(false);
                }
                fieldValue = TFWallet.getInstance().getCompatConfig().getJsonString(obj, "issettradepwd");
                if ("true".equals(fieldValue)) {
                    WalletEntity.getUser().setIsSetTradPwd(true);
                } else {
                    WalletEntity.getUser().setIsSetTradPwd(false);
                }

                // appidjson and partybankaccountjson hold JSON array strings parsed into menu
                // configs and bank cards; an absent field stores null.
                fieldValue = TFWallet.getInstance().getCompatConfig().getJsonString(obj, "appidjson");
                if (fieldValue != null) {
                    List<AppMenuConfigEntity> menuConfigEntities = (List) new AppMenuConfigEntity().parseJsonArray(fieldValue);
                    WalletEntity.getUser().setMenuConfigEntities(menuConfigEntities);
                } else {
                    WalletEntity.getUser().setMenuConfigEntities(null);
                }
                fieldValue = TFWallet.getInstance().getCompatConfig().getJsonString(obj, "partybankaccountjson");
                if (fieldValue != null) {
                    List<BankCardEntity> bankCardEntities = (List) new BankCardEntity().parseJsonArray(fieldValue);
                    WalletEntity.getUser().setBankCards(bankCardEntities);
                } else {
                    WalletEntity.getUser().setBankCards(null);
                }
            }
            return result;

        }

        /**
         * Runs on the UI thread via onPostExecute. The message is "success" on success and the
         * server message otherwise, and the raw WalletMain body is passed as the third argument.
         */
        protected void notifyCallback(BaseResult result) {
            if(callback != null){
                callback.onWalletResult(result.getResult(),result.getResult() ? "success" :
                        result.getMsg(),
                        results.get(TFWalletAction.ActionType.ACTION_WalletMain).getBody());

            }
        }

        /**
         * 获取返回的实体数据
         */
        @Override
        public void onResult(TFWalletAction.Response rsp) {
            // Responses of other action types are ignored. A repeated WalletMain response replaces
            // the map entry, so the count does not grow past the number of requests.
            TFWalletAction.ActionType type = rsp.getRequest().getType();
            switch (type) {
                case ACTION_WalletMain:
                    results.put(type, rsp);
                    break;
                default:
                    break;

            }
            if (results.size() == actions.size()) {
                synchronized (lock) {
                    lock.notify();
                }
            }
        }
    }


}

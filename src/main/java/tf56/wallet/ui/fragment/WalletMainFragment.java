/*
 * Builds the wallet home grid from the server menu configuration and sends each tile to a feature
 * screen, but first checks the user's verification and payment password, and for the bank card
 * tile also phone binding. onViewCreated turns the configured entries into GridItems, pads the
 * grid to full rows of three, and starts CheckDataTask. That task sends four wallet requests and
 * blocks a background thread until all four responses arrive, then hides progress and refreshes
 * the menu. Screens opened for a result come back through onActivityResult, which reruns
 * CheckDataTask on RESULT_OK. All user state is read from WalletEntity.getUser().
 */
package tf56.wallet.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tf56.wallet.R;
import tf56.wallet.api.TFWalletAction;
import tf56.wallet.api.TFWalletAction.ActionType;
import tf56.wallet.api.TFWalletAction.Request;
import tf56.wallet.api.TFWalletAction.Response;
import tf56.wallet.api.TFWalletAction.ResultCallback;
import tf56.wallet.api.WalletEntity;
import tf56.wallet.component.view.TopBarView;
import tf56.wallet.component.wallet_grid.GridAdapter;
import tf56.wallet.component.wallet_grid.GridItem;
import tf56.wallet.entity.AppMenuConfigEntity;
import tf56.wallet.ui.WalletMainActivity;
import tf56.wallet.ui.base.BaseFragment;

/**
 * Main screen of wallet
 */
public class WalletMainFragment extends BaseFragment {


    /**
     * Request codes passed to startForResultFromFragment and compared in onActivityResult. They
     * must stay distinct so each returning screen is recognised.
     */
    private final Integer REQUEST_DEPOSIT = 0x1001;//充值
    private final Integer REQUEST_TRANSFER = 0x1002;//转账
    private final Integer REQUEST_SECURITY = 0x1003;
    private GridView gridView;
    GridAdapter gridAdapter;
    private LayoutInflater inflater;
    /**
     * The three arrays are parallel: index i of actions, iconResIds and labels describes one tile,
     * so they must keep the same length and order. The labels are also the keys matched against
     * the server's interface names.
     */
    final WallectAction[] actions = {WallectAction.ACTION_CZ, WallectAction.ACTION_ZZ, WallectAction.ACTION_ZDMX, WallectAction.ACTION_YEZC, WallectAction.ACTION_AQSZ, WallectAction.ACTION_HB, WallectAction.ACTION_QB, WallectAction.ACTION_YHK};
    final int[] iconResIds = {R.drawable.ic_grid_item_czk, R.drawable.ic_grid_item_zhzz, R.drawable.ic_grid_item_zzzdmx, R.drawable.ic_grid_item_zczdk, R.drawable.ic_grid_itme_zhbdanquansetting, R.drawable.ic_grid_item_hongbao, R.drawable.ic_grid_item_quanbao, R.drawable.ic_grid_item_yinhang};
    final String[] labels = {"充值", "转账", "账单明细", "余额转出", "安全设置", "红包", "券包", "银行卡"};
    /**
     * One local menu candidate. interfaceName holds the label, and enabled starts false and
     * becomes true only when the server config names this item.
     */
    static class MenuItem {
        private boolean enabled = true;
        private String interfaceName = "";
        private int iconResId = 0;
        private WallectAction action = WallectAction.ACTION_NONE;


        public MenuItem(String interfaceName, int iconResId, WallectAction action) {
            this.interfaceName = interfaceName;
            this.iconResId = iconResId;
            this.action = action;
            enabled = false;
        }
    }

    /**
     * Filled by an instance initializer that reads actions, labels and iconResIds. Field
     * initializers run in textual order, so this must stay below those arrays or it would read
     * nulls.
     */
    private List<MenuItem> menuItems = new ArrayList<MenuItem>(){{
        for(int i = 0;i< actions.length;i++) {
            add(new MenuItem(labels[i],iconResIds[i],actions[i]));
        }
    }};

    View rootView = null;

    private boolean pendingRefresh = false;

    AdapterView.OnItemClickListener itemClickListener = new WalletMainItemClickListener(this);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        rootView = inflater.inflate(R.layout.fragment_wallet_panel,container,false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        gridView = (GridView) rootView.findViewById(R.id.my_grid_view);
        gridView.setHorizontalSpacing(getResources().getDimensionPixelSize(R.dimen.dimen_grid_gutter_spacing));
        gridView.setVerticalSpacing(getResources().getDimensionPixelSize(R.dimen.dimen_grid_gutter_spacing));

        gridAdapter = new GridAdapter(getActivity());
        gridView.setAdapter(gridAdapter);

        List<GridItem> gridItems = new ArrayList<GridItem>();

        //本地实现 按后台配置增加action 再根据后台配置初始化可启用或禁用
        if (WalletEntity.getUser().getMenuConfigEntities() != null) {
            List<AppMenuConfigEntity> configEntities = WalletEntity.getUser().getMenuConfigEntities();
            // Tiles are added in the order configEntities is iterated after this sort, not in the
            // order of the local arrays.
            AppMenuConfigEntity.sortByOrder(configEntities);
            for (AppMenuConfigEntity entity : configEntities) {
                for(MenuItem mi: menuItems) {
                    // Matching uses the exact label string. A config entry with no matching label
                    // adds nothing, and a name repeated in the config adds the same tile twice.
                    if(mi.interfaceName.equals(entity.getInterfacename())) {
                        mi.enabled = true;
                        GridItem item = new GridItem();
                        item.icon = getResources().getDrawable(mi.iconResId);
                        item.title = mi.interfaceName;
                        item.action = mi.action;
                        gridItems.add(item);
                    }
                }
            }
        }

        /*三列的GRID要布局成两边对称必须填充占位*/
        if(gridItems.size() % 3 != 0) {
            // Example: 7 tiles give 7 % 3 = 1, so holderNum is 2 and the grid shows 9 cells.
            // Placeholders are empty GridItems.
            int holderNum = 3 - gridItems.size() % 3;
            for(int i = 0;i < holderNum; i++) {
                gridItems.add(new GridItem());
            }
        }

        gridAdapter.setItems(gridItems);
        gridAdapter.notifyDataSetChanged();
        gridView.setOnItemClickListener(itemClickListener);

        // The empty Void array matters, because doInBackground casts its params to Void[] and that
        // cast holds only for this argument type.
        new CheckDataTask().execute(new Void[0]);

        rootView.findViewById(R.id.img_title_top_bar_refresh).setOnClickListener(new WalletMainRefreshClickListener(this));

    }

    @Override
    protected void setTopBar() {
        TopBarView view = (TopBarView) rootView.findViewById(R.id.my_topbar);
        view.setTitle("我的钱包");
        view.getLeftArea().setOnClickListener(new WalletMainBackClickListener(this));
        view.setShowBottomLine(false);
        // Posts a menu refresh on the UI thread with false. CheckDataTask later posts one with
        // true once its data has arrived.
        refreshMenu(false);
    }

    /**
     * Same gate as most open*Page methods: the screen opens only when the user is verified and has
     * a payment password. Otherwise checkPermission shows a dialog for the first missing
     * condition.
     */
    final void openWalletPage() {
        Boolean userAllow = WalletEntity.getUser().isHasBusinessPermission();//用户是否认证
        Boolean tradPwd = WalletEntity.getUser().isSetTradPwd();//交易密码
        if( userAllow && tradPwd) {
            Bundle bundle = new Bundle();
            WalletMainActivity.startFromFragment(this, QrCodeFragment.class, bundle);
        } else {
            checkPermission();
        }
    }

    final void openDepositPage() {
        Boolean userAllow = WalletEntity.getUser().isHasBusinessPermission();//用户是否认证
         Boolean tradPwd = WalletEntity.getUser().isSetTradPwd();//交易密码
        if(userAllow && tradPwd) {
            Bundle bundle = new Bundle();
            // The result returns through onActivityResult with REQUEST_DEPOSIT, where RESULT_OK
            // reloads the balance data.
            WalletMainActivity.startForResultFromFragment(this, Deposite1Fragment.class, bundle, REQUEST_DEPOSIT);
        } else {
            checkPermission();
        }
    }

    final void openTransferPage() {
        Boolean userAllow = WalletEntity.getUser().isHasBusinessPermission();//用户是否认证
        Boolean tradPwd = WalletEntity.getUser().isSetTradPwd();//交易密码
        if(userAllow && tradPwd) {
            Bundle bundle = new Bundle();
            WalletMainActivity.startForResultFromFragment(this,Transfer1Fragment.class, bundle, REQUEST_TRANSFER);
        } else {
            checkPermission();
        }
    }

    final void openBillPage() {
        Boolean userAllow = WalletEntity.getUser().isHasBusinessPermission();//用户是否认证
        Boolean tradPwd = WalletEntity.getUser().isSetTradPwd();//交易密码
        if( userAllow && tradPwd) {
            Bundle bundle = new Bundle();
            WalletMainActivity.startFromFragment(this, BillListFragment.class, bundle);
        } else{
            checkPermission();
        }
    }

    final void openSecurityPage() {
        Boolean userAllow = WalletEntity.getUser().isHasBusinessPermission();//用户是否认证
        Boolean tradPwd = WalletEntity.getUser().isSetTradPwd();//交易密码
        if(userAllow && tradPwd) {
            Bundle bundle = new Bundle();
            WalletMainActivity.startForResultFromFragment(this, BalanceWithdrawFragment.class, bundle, REQUEST_SECURITY);
        } else {
            checkPermission();
        }
    }

    final void openBankCardPage() {
        Boolean userAllow = WalletEntity.getUser().isHasBusinessPermission();//用户是否认证
        Boolean tradPwd = WalletEntity.getUser().isSetTradPwd();//交易密码
        Boolean bindMobileNum = WalletEntity.getUser().isBindMobileNum();//是否绑定手机
        // The checks run in order. With all three met, the screen opens; an unverified user gets
        // the verification dialog; a missing phone gets the confirm dialog. The only case left is
        // verified and phone bound without a payment password, and checkPermission then shows the
        // payment password dialog.
        if( userAllow && tradPwd && bindMobileNum) {
            Bundle bundle = new Bundle();
            WalletMainActivity.startFromFragment(this, NoTradePwdFragment.class, bundle);
        } else if(!userAllow){
            showAlertDialog("您尚未会员认证，为确保账户安全建议先会员认证", "取消", new WalletMainNoOpClickListener(this), "立即认证", new WalletMainExitClickListener(this));
        } else if (!bindMobileNum) {
            showconfirmDialog("您尚未绑定手机号，为确保账户安全建议先绑定手机",null);
        } else {
            checkPermission();
        }
    }

    final void openRedPacketPage() {
        Boolean userAllow = WalletEntity.getUser().isHasBusinessPermission();//用户是否认证
        Boolean tradPwd = WalletEntity.getUser().isSetTradPwd();//交易密码
        if( userAllow && tradPwd) {
            Bundle args = new Bundle();
            WalletMainActivity.startFromFragment(this, RedPacketListFragment.class, args);
        } else {
            checkPermission();
        }
    }

    final void openCouponPage() {
        Boolean userAllow = WalletEntity.getUser().isHasBusinessPermission();//用户是否认证
        // The coupon page needs only verification, not a payment password.
        if(userAllow) {
            Bundle args = new Bundle();
            WalletMainActivity.startFromFragment(this, CouponListFragment.class, args);
        } else {
            checkPermission();
        }
    }

    final void openBalanceTransferPage() {

        Boolean userAllow = WalletEntity.getUser().isHasBusinessPermission();//用户是否认证
        Boolean tradPwd = WalletEntity.getUser().isSetTradPwd();//交易密码

        // Both paths that do not open the screen call checkPermission, which works out by itself
        // which dialog to show.
        if(userAllow && tradPwd ) {
            Bundle bundle = new Bundle();
            WalletMainActivity.startFromFragment(this, BankCardManageFragment.class, bundle);
        }else if(!userAllow){
            checkPermission();
        }
        else {
            checkPermission();
        }
    }

    private void refreshMenu(boolean refersh) {
        // The flag is handed to BalanceUpdateTask, which is run on the UI thread.
        runOnUIThread(new BalanceUpdateTask(this, refersh));
    }

    /**
     * 检查用户认证与设置支付密码
     */
    final boolean checkPermission() {
        // Returns false after showing a dialog for the first unmet condition, checking
        // verification before payment password, and returns true with no dialog when both hold.
        // The open*Page callers ignore the return value and use it only for the dialog.
        if(!WalletEntity.getUser().isHasBusinessPermission()) {
            showAlertDialog("您尚未会员认证，为确保账户安全建议先会员认证", "取消", new WalletMainEmptyClickListener(this), "立即认证", new WalletMainCloseClickListener(this));
            return false;
        } else if(!WalletEntity.getUser().isSetTradPwd()) {
            showAlertDialog("您尚未设置支付密码，为确保账户安全建议先设置支付密码", "取消", null, "立即设置", new OpenRecordClickListener(this));
            return false;
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK triggers a reload. Any other result code leaves the shown data unchanged.
        if (requestCode == REQUEST_DEPOSIT) {//充值返回
            if (resultCode == Activity.RESULT_OK) {
                //刷新余额与资金
                new CheckDataTask().execute(new Void[0]);
            }
        } else if (requestCode == REQUEST_SECURITY) {
            if (resultCode == Activity.RESULT_OK) {
                new CheckDataTask().execute(new Void[0]);
            }
        } else if(requestCode == REQUEST_TRANSFER) {//转账返回
            if (resultCode == Activity.RESULT_OK) {
                //刷新余额
                new CheckDataTask().execute(new Void[0]);
            }
        }
    }

    public  enum  WallectAction {
        ACTION_CZ,
        ACTION_ZZ,
        ACTION_ZDMX,
        ACTION_YEZC,

        ACTION_AQSZ,
        ACTION_HB,

        ACTION_QB,
        ACTION_YHK,

        ACTION_NONE
    }

    /**
     * Sends four wallet requests with itself as the callback, then holds the background thread on
     * lock until onResult has stored one response for each request type. Progress is shown before
     * the requests and hidden after the wait.
     */
    class CheckDataTask extends AsyncTask implements ResultCallback {
        private Object lock = new Object();
        /**
         * Keyed by ActionType, so it holds at most one response per request type, and its size
         * counts the distinct types that have answered.
         */
        private Map<ActionType, Response> results = new HashMap<ActionType, Response>();

        private List<Request> requests = new ArrayList<Request>() {{
            Request selectSetTradPwdRequest = new Request();
            selectSetTradPwdRequest.setType(ActionType.ACTION_SelectIsSetTradPwd);
            add(selectSetTradPwdRequest);

            Request bankCardListRequest = new Request();
            bankCardListRequest.setType(ActionType.ACTION_BankCardListNew);
            add(bankCardListRequest);

            Request permissionCheckRequest = new Request();
            permissionCheckRequest.setType(ActionType.ACTION_BusinessPermissionCheck);
            add(permissionCheckRequest);

            Request balanceRequest = new Request();
            balanceRequest.setType(ActionType.Action_Balance);
            add(balanceRequest);

        }};

        private CheckDataTask() {}

        @Override
        protected void onPreExecute() {
          showProgress("处理中...");
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return runRequests((Void[])params);
        }

        @Override
        protected void onPostExecute(Object result) {
            // runRequests always returns null, so result is always null.
            onTasksDone((Void)result);
        }

        protected Void runRequests(Void... voids) {
            for (Request request : requests) {
                // Each request is sent with this task as its callback, so every response comes
                // back through onResult.
                TFWalletAction.getInstance().sendRequest(request, this);
            }

            // wait until every request has reported back
            synchronized (lock) {
                try{
                    // This wait has no timeout. onPostExecute runs only after every result has
                    // been recorded, or after the thread is interrupted.
                    while (results.size() < requests.size()) {
                        lock.wait();
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        protected void onTasksDone(Void v) {
            // Runs on the UI thread after the background wait ends: hides the progress shown in
            // onPreExecute and posts a menu refresh with true.
            hideProgress();
            refreshMenu(true);
        }

        @Override
        public void onResult(Response response) {
            // The response is sorted by the type of the request that produced it. Types this task
            // did not send fall to default and are not counted.
            TFWalletAction.ActionType actionType = response.getRequest().getType();
            switch (actionType) {
                case ACTION_SelectIsSetTradPwd://判断是否设置支付密码
                    results.put(actionType,response);
                    break;
                case ACTION_BankCardListNew://银行卡
                    results.put(actionType, response);
                    break;
                case Action_Balance://余额及资金账户
                    results.put(actionType, response);
                    break;
                case ACTION_BusinessPermissionCheck:
                    results.put(actionType,response);
                    break;
                default:
                    break;
            }
            // The waiting thread is woken when the fourth distinct type is stored. A repeated
            // response for the same type overwrites its entry and does not raise the count.
            if(results.size() == requests.size()) {
                synchronized (lock) {
                    lock.notify();
                }
            }
        }
    }
}

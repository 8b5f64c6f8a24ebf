/*
 * Shows a paged list of coupons with one status: unused, used or expired, chosen through
 * setPageType before the view is created. onViewCreated binds a VoucherAdapter to voucherList and
 * requests the first page. Later pages come through requestNextPage, which sends nothing while
 * isLoading is true. List queries and coupon detail queries share queryCallback. showCouponDetail
 * matches a returned detail to its list entry and hands the display to runOnUIThread. The layout
 * can be replaced for every instance through the static setLayoutRes.
 */
package tf56.wallet.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tf56.wallet.AppResources;
import tf56.wallet.adapter.VoucherAdapter;
import tf56.wallet.api.TFWalletAction;
import tf56.wallet.entity.CoupleDetailEntity;
import tf56.wallet.entity.VoucherPacketEntity;
import tf56.wallet.ui.base.BaseFragment;

public class CoupleFragment extends BaseFragment {

    private View rootView;

    private ListView listView;

    /**
     * Unused coupons are shown when setPageType is never called.
     */
    private PageType pageType = PageType.TYPE_CoupleUnused;

    VoucherAdapter adapter;

    private LayoutInflater inflater;

    /**
     * requestNextPage skips its query while this is true, so one page at a time is requested.
     */
    boolean isLoading = false; //是否正在加载
    int currentPage = 0;  //当前页

    List<VoucherPacketEntity> voucherList = new ArrayList<>();

    public enum PageType implements Serializable {
        TYPE_CoupleUnused,//未使用
        TYPE_CoupleUsed,//已使用
        TYPE_CoupleExpired//已过期
    }

    private AdapterView.OnItemClickListener itemClickListener = new CoupleItemClickListener(this);

    private TFWalletAction.ResultCallback queryCallback = new CoupleActionListener(this);

    public void setPageType(PageType pageType) {
        this.pageType = pageType;
    }

    /**
     * Static, so a value set through setLayoutRes applies to every instance created afterwards; -1
     * means the default coupon layout.
     */
    private static int layoutOverride = -1;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the view is not attached here; the list is looked up at
        // once for use in onViewCreated.
        rootView = inflater.inflate(layoutOverride == -1 ? AppResources.LayoutIds.couponFragment : layoutOverride, null);
        this.inflater = inflater;
        listView = (ListView) rootView.findViewById(AppResources.IdRes.couponListView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter shares voucherList, so entries added to that list appear once the adapter is
        // refreshed.
        adapter = new VoucherAdapter<VoucherPacketEntity>(getActivity());
        adapter.setItems(voucherList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
        listView.setDivider(null);
        // The first page is requested with curPage 0, using pageSize.
        queryCoupons(pageSize, 0);
        listView.setOnScrollListener(onScrollListener);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {

    }

    /**
     * 设置空提示信息框显示或隐藏
     */
    void setEmptyViewVisible(boolean visible) {
        ((ViewGroup)rootView.findViewById(AppResources.IdRes.emptyContainer)).removeAllViews();
        // The container is cleared first, so repeated calls never stack several empty views. A
        // width and height of -1 mean MATCH_PARENT.
        if (visible) {
            View emptyView = inflater.inflate(AppResources.LayoutIds.emptyTip, null);
            emptyView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            ((ViewGroup)rootView.findViewById(AppResources.IdRes.emptyContainer)).addView(emptyView);
            String tip = "";
            switch (pageType) {
                case TYPE_CoupleUnused:
                    tip = "你还没有拿到优惠券哦~";
                    break;
                case TYPE_CoupleUsed:
                    tip = "没有历史优惠券";
                    break;
                case TYPE_CoupleExpired:
                    tip = "没有已过期的优惠券";
                    break;
            }
            ((TextView)emptyView.findViewById(AppResources.IdRes.emptyTipText)).setText(tip);
            ((ViewGroup)rootView.findViewById(AppResources.IdRes.emptyContainer)).setVisibility(View.VISIBLE);//显示空提示信息
        } else {
            ((ViewGroup)rootView.findViewById(AppResources.IdRes.emptyContainer)).setVisibility(View.GONE);//隐藏空提示信息
        }
    }

    /**
     * 下一页
     */
    @Override
    protected void requestNextPage(int pageSize, int currentPage) {
        // Ignores the scroll request while a query is still in flight.
        if (!this.isLoading) {
            queryCoupons(pageSize, currentPage);
        }
    }

    /**
     * 查询优惠券明细
     */
    void queryCouponDetail(String couponCode){
        showProgress("处理中...");
        TFWalletAction.Request request = new TFWalletAction.Request();
        request.setType(TFWalletAction.ActionType.ACTION_CoupleDetailSelect);
        Map<String, String> params = new HashMap<>();
        params.put("couponcode", couponCode);
        request.setParams(params);
        TFWalletAction.getInstance().sendRequest(request, queryCallback);
    }

    /**
     * 显示优惠券明细
     */
    void showCouponDetail(CoupleDetailEntity detailEntity) {
        // A null detail is ignored. The loop keeps the last entry whose couponcode matches, and
        // packetEntity stays null if none matches.
        if (detailEntity != null) {
            VoucherPacketEntity packetEntity = null;
            for (VoucherPacketEntity p : voucherList) {
                if (p.getCouponcode().equals(detailEntity.getCouponcode())) {
                    packetEntity = p;
                }
            }
            runOnUIThread(new ShowCouponDetailRunnable(this, packetEntity, detailEntity));
        }
    }

    /**
     * 查询优惠券列表
     */
    private void queryCoupons(int pageSize, int curPage) {
        // All three status queries use the same request type and differ only in couponstatus.
        showProgress("处理中...");
        TFWalletAction.Request request = new TFWalletAction.Request();
        request.setType(TFWalletAction.ActionType.ACTION_CoupleSelect);
        Map<String, String> params = new HashMap<>();
        params.put("pageSize", String.valueOf(pageSize));
        params.put("curPage", String.valueOf(curPage));
        //1-查询已用优惠券，0-查询未用优惠券,-1 查询所有过期的优惠券
        if (pageType == PageType.TYPE_CoupleUnused) {
            params.put("couponstatus", "0");
        } else if (pageType == PageType.TYPE_CoupleUsed) {
            params.put("couponstatus", "1");
        } else if (pageType == PageType.TYPE_CoupleExpired) {
            params.put("couponstatus", "-1");
        }
        request.setParams(params);
        TFWalletAction.getInstance().sendRequest(request, queryCallback);
    }

    /**
     * Must be called before onCreateView to take effect.
     */
    public static void setLayoutRes(int layout) {
        layoutOverride = layout;
    }
}

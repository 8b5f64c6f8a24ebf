/*
 * Shows a paged list of coupons or consumption red packets, chosen by a CouponType argument and an
 * "isExpired" flag, and opens coupon detail on tap. onViewCreated binds the adapter to the packets
 * list and requests page 0. requestNextPage overrides the base fragment's hook and asks for later
 * pages until toEnd is set. Results return through PacketActionListener, whose Runnables change
 * packets, toEnd and the empty view on the UI thread.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tf56.wallet.AppResources;
import tf56.wallet.adapter.PacketAdapter;
import tf56.wallet.adapter.VoucherPacketAdapter;
import tf56.wallet.api.TFWalletAction;
import tf56.wallet.entity.CoupleDetailEntity;
import tf56.wallet.entity.VoucherPacketEntity;
import tf56.wallet.ui.base.BaseFragment;

/**
 * 券包列表
 */
public class PacketListFragment extends BaseFragment {

    private View rootView;

    /**
     * Defaults to coupons when no type argument is given.
     */
    PacketAdapter.CouponType couponType = PacketAdapter.CouponType.TypeCoupon;
    /**
     * True switches both the request status filter and the empty-view text to the expired variant.
     */
    boolean expiredOnly = false;
    PacketAdapter adapter = null;
    /**
     * Handed to the adapter in onViewCreated. The result Runnables clear and append to it, then
     * notify the adapter.
     */
    List<VoucherPacketAdapter.VoucherItem> packets = new ArrayList<>();
    /**
     * Argument key under which callers pass the CouponType as a Serializable.
     */
    public static String packetTypeKey = "TAG_PACKET_TYPE";
    private ListView listView;
    private LayoutInflater layoutInflater;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout root's own layout params are not applied.
        rootView = inflater.inflate(AppResources.LayoutIds.packetListLayout, null);
        layoutInflater = inflater;
        listView = (ListView) rootView.findViewById(AppResources.IdRes.packetListView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Arguments are optional; missing keys keep the field defaults.
        if (getArguments() != null && getArguments().getSerializable(packetTypeKey) != null) {
            couponType = (PacketAdapter.CouponType) getArguments().getSerializable(packetTypeKey);
        }
        if (getArguments() != null && getArguments().containsKey("isExpired")) {
            // "isExpired" must be stored as a boolean for this unboxing cast to succeed.
            expiredOnly = (boolean) getArguments().get("isExpired");
        }

        adapter = new PacketAdapter(getActivity());
        adapter.setItems(packets);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
        listView.setDivider(null);
        // The first page is index 0, which the result Runnables treat as a reset of the list.
        requestCoupons(pageSize, 0);
        listView.setOnScrollListener(onScrollListener);
    }

    private AdapterView.OnItemClickListener itemClickListener = new PacketItemClickListener(this);

    /**
     * Rebuilds the empty-state container on each call by first removing its old children. On show,
     * it inflates a fresh empty layout that fills the container and sets a message by coupon type
     * and expired flag. On hide, it only hides the container.
     */
    void showEmptyView(boolean show) {
        ((ViewGroup) rootView.findViewById(AppResources.IdRes.emptyContainer)).removeAllViews();
        if (show) {
            View v = layoutInflater.inflate(AppResources.LayoutIds.emptyLayout, null);
            // -1 is MATCH_PARENT for both width and height.
            v.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            ((ViewGroup) rootView.findViewById(AppResources.IdRes.emptyContainer)).addView(v);
            String emtpyText = "";
            switch (couponType) {
                case TypeVoucher:
                    // Both types share the same message for the expired list.
                    emtpyText = expiredOnly ? "您还没有用过券喔～" : "您还没有消费券喔～";
                    break;
                case TypeCoupon:
                    emtpyText = expiredOnly ? "您还没有用过券喔～" : "您还没有优惠券喔～";
                    break;
            }
            ((TextView) v.findViewById(AppResources.IdRes.emptyText)).setText(emtpyText);
            ((ViewGroup) rootView.findViewById(AppResources.IdRes.emptyContainer)).setVisibility(View.VISIBLE);
        } else {
            ((ViewGroup) rootView.findViewById(AppResources.IdRes.emptyContainer)).setVisibility(View.GONE);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
    }

    @Override
    protected void requestNextPage(int pageSize, int pageIndex) {
        // Once a short page sets toEnd, no request is sent until a page-0 result recomputes the
        // flag.
        if (!toEnd)
            requestCoupons(pageSize, pageIndex);
    }

    /**
     * Shows progress and asks for one coupon's detail by code. PacketActionListener later hides
     * progress and calls onCouponDetailLoaded.
     */
    void requestCouponDetail(String code) {
        showProgress("处理中...");
        TFWalletAction.Request request = new TFWalletAction.Request();
        request.setType(TFWalletAction.ActionType.ACTION_CoupleDetailSelect);
        Map<String, String> map = new HashMap<>();
        map.put("couponcode", code);
        request.setParams(map);
        TFWalletAction.getInstance().sendRequest(request, actionListener);
    }

    /**
     * One listener serves list, detail and red-packet requests, told apart by request type.
     */
    private TFWalletAction.ResultCallback actionListener = new PacketActionListener(this);

    /**
     * 获取优惠券列表
     */
    private void requestCoupons(int pageSize, int pageIndex) {
        // Builds a paged request whose parameter names depend on the type. Coupons use pageSize
        // and curPage with a numeric couponstatus, and red packets use pagesize and pageno with
        // text status and type filters. For example, pageSize 10 and pageIndex 2 on the coupon
        // path send pageSize "10" and curPage "2".
        showProgress("处理中...");
        if (couponType == PacketAdapter.CouponType.TypeCoupon) {
            TFWalletAction.Request request = new TFWalletAction.Request();
            request.setType(TFWalletAction.ActionType.ACTION_CoupleSelect);
            Map<String, String> map = new HashMap<>();
            map.put("pageSize", String.valueOf(pageSize));
            // The result Runnables compare this exact string with "0" to decide whether to clear
            // the list, so it must stay a plain decimal.
            map.put("curPage", String.valueOf(pageIndex));
            if (expiredOnly) {
                map.put("couponstatus", "2");
            } else {
                map.put("couponstatus", "0");
            }
            request.setParams(map);
            TFWalletAction.getInstance().sendRequest(request, actionListener);
        } else if (couponType == PacketAdapter.CouponType.TypeVoucher) {
            TFWalletAction.Request request = new TFWalletAction.Request();
            request.setType(TFWalletAction.ActionType.ACTION_ConsumeRedpacketList);
            Map<String, String> map = new HashMap<>();
            map.put("pagesize", String.valueOf(pageSize));
            map.put("pageno", String.valueOf(pageIndex));
            if (expiredOnly) {
                // Two statuses are joined with "|" in one value.
                map.put("status", "已使用|已回收");
            } else {
                map.put("status", "未使用");
            }
            map.put("type", "消费红包");
            request.setParams(map);
            TFWalletAction.getInstance().sendRequest(request, actionListener);
        }
    }

    /*优惠券详情*/
    void onCouponDetailLoaded(final CoupleDetailEntity entity) {
        // A null detail, for example from a failed parse, is dropped.
        if (entity != null) {
            VoucherPacketEntity pointed = null;
            // Scans every item and keeps the last one whose coupon code matches; non-voucher items
            // are skipped.
            for (VoucherPacketAdapter.VoucherItem item : packets) {
                if (item instanceof VoucherPacketEntity) {
                    if (((VoucherPacketEntity) item).getCouponcode().equals(entity.getCouponcode())) {
                        pointed = (VoucherPacketEntity) item;
                    }
                }
            }

            // Posted to the UI thread because this is reached from the request callback.
            runOnUIThread(new CouponDetailOpener(this, pointed, entity));
        }
    }
}

/*
 * Screen for picking one payment account from a list passed in through the "value" argument, and
 * returning it to the caller as an activity result. launchFromContext or launchFromFragment packs
 * the list into a bundle and starts the host activity for a result. onViewCreated fills the
 * adapter, AccountItemClickListener records taps in selectedIndex, and the confirm button returns
 * the chosen item with result code 36865. Every exit calls overridePendingTransition(0, 0), so the
 * screen opens and closes without animation.
 */
package tf56.wallet.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import tf56.wallet.AppResources;
import tf56.wallet.adapter.PartyAccountAdapter;
import tf56.wallet.adapter.PartyAccountAdapter.AccountItem;
import tf56.wallet.component.view.TopBarView;
import tf56.wallet.contract.TranslucentPage;
import tf56.wallet.ui.WalletMainActivity;
import tf56.wallet.ui.base.BaseFragment;

public class PaymentAccountFragment
    extends BaseFragment
    implements View.OnClickListener, TranslucentPage
{
    private View rootView = null;
    private ListView listView;
    /**
     * Package-visible so that AccountItemClickListener can move the highlighted row.
     */
    PartyAccountAdapter adapter = null;
    /**
     * Position last tapped. It stays -1 until a tap happens, and in that case confirm returns the
     * first item.
     */
    Integer selectedIndex = -1;
    private Button confirmButton;
    private AdapterView.OnItemClickListener itemClickListener =
        new AccountItemClickListener(this);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
        final ViewGroup container, final Bundle savedInstanceState)
    {
        rootView =
            inflater.inflate(AppResources.LayoutIds.fragmentPaymentAccount, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        confirmButton = (Button)rootView.findViewById(AppResources.IdRes.confirmButton);

        listView = (ListView)rootView.findViewById(AppResources.IdRes.accountListView);
        confirmButton.setOnClickListener(this);

        adapter = new PartyAccountAdapter<PartyAccountAdapter.AccountItem>(
            getActivity());
        List<PartyAccountAdapter.AccountItem> data =
            new ArrayList<PartyAccountAdapter.AccountItem>();
        // A missing argument, or a payload of the wrong type, leaves the list empty instead of
        // failing the screen; the exception is only printed.
        if (getArguments() != null &&
            getArguments()
                .getSerializable("value") != null)
        {
          try
          {
            data.addAll((ArrayList<AccountItem>) getArguments().getSerializable("value"));
          }catch(Exception e)
          {
            e.printStackTrace();
          }
        }
        adapter.setItems(data);
        // The first row starts highlighted, which matches what confirm returns while selectedIndex
        // is still -1.
        adapter.setSelectedPosition(0);

        listView.setAdapter(adapter);

        adapter.notifyDataSetChanged();
        listView.setOnItemClickListener(itemClickListener);
        confirmButton.setText("确定");
    }

    public static void launchFromContext(Context context,
        ArrayList<PartyAccountAdapter.AccountItem> datas,
        Integer requestCode)
    {
        Bundle bundle = new Bundle();
        bundle.putSerializable("value", datas);
        // context must be an Activity, or the cast fails.
        WalletMainActivity.startForResultFromActivity((Activity)context,
            PaymentAccountFragment.class, bundle, requestCode);
        ((Activity)context).overridePendingTransition(0, 0);
    }

    public static void launchFromFragment(Fragment fragment,
        ArrayList<PartyAccountAdapter.AccountItem> datas,
        Integer requestCode)
    {
        Bundle bundle = new Bundle();
        bundle.putSerializable("value", datas);
        FragmentActivity activity = fragment.getActivity();
        // With no attached activity nothing is started, so the call has no effect.
        if (activity != null)
        {
            WalletMainActivity.startForResultFromFragment(fragment,
                PaymentAccountFragment.class, bundle, requestCode);
            ((Activity)activity).overridePendingTransition(0, 0);
        }
    }

    @Override
    protected void setTopBar()
    {
        TopBarView topBar =
            (TopBarView)rootView.findViewById(AppResources.IdRes.topBarView);
        topBar.setTitle("选择支付账户");
        // The top bar's left area acts as back and goes through onBackPressed.
        topBar.getLeftArea().setOnClickListener(new TopBarBackListener(this));
        topBar.setLeftIcon(getResources()
            .getDrawable(AppResources.DrawableIds.backIcon));
    }

    @Override
    public boolean onBackPressed()
    {
        getActivity().finish();
        getActivity().overridePendingTransition(0, 0);
        return true;
    }

    @Override
    public void onClick(View v)
    {
        if (v.getId() == AppResources.IdRes.confirmButton)
        {
            // 确认

            Intent intent = new Intent();
            AccountItem ai =
                (AccountItem)adapter.getItem(0);

            // Any index above 0 returns that row, while -1 or 0 fall back to item 0. For example,
            // tapping row 2 returns item 2, and no tap returns item 0.
            intent.putExtra("value", (Serializable) (selectedIndex > 0
                ? (AccountItem)adapter.getItem(selectedIndex) : ai));
            // 36865 is the result code the caller has to match.
            getActivity().setResult(36865, intent);
            getActivity().finish();
            getActivity().overridePendingTransition(0, 0);
        }
    }


}

/*
 * Builds a list of two wallet requests in a fixed order: first the cash red packet total and
 * count, then one page of the red packet list. It keeps the QueryTask whose page counter decides
 * which page is asked for.
 */
package tf56.wallet.ui.fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import tf56.wallet.api.TFWalletAction;

class RedPacketQueryRequests extends ArrayList<TFWalletAction.WalletActionRequest> {

    final RedPacketFragment.QueryTask queryTask;

    RedPacketQueryRequests(RedPacketFragment.QueryTask task) {
        queryTask = task;

        // 查询红包的总额和个数
        TFWalletAction.WalletActionRequest requestOne = new TFWalletAction.WalletActionRequest();
        requestOne.setActionType(TFWalletAction.ActionType.ACTION_CashRedPacketAmountAndCount);

        Map<String, String> args = new HashMap<>();
        args.put("type", "现金红包");
        requestOne.setParams(args);

        add(requestOne);

        // 查询红包列表
        TFWalletAction.WalletActionRequest requestTwo = new TFWalletAction.WalletActionRequest();
        requestTwo.setActionType(TFWalletAction.ActionType.ACTION_CashRedPacketList);

        args = new HashMap<>();
        args.put("pagesize", String.valueOf(20));
        // Asks for the page after the task's current one, in pages of 20; with currentPage 0 this
        // sends pageno "1".
        args.put("pageno", String.valueOf(task.currentPage + 1));

        requestTwo.setParams(args);

        add(requestTwo);
    }
}

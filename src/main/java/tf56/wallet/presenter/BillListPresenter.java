/*
 * Holds the state of a paged bill list and sends the requests that fill it; BillListCallback
 * writes the responses back into the same fields. loadBills chooses one of two modes. With all
 * three filters empty, it pages through every bill and files each one into month sections in
 * monthGroups. Otherwise it pages through the filtered bills into the flat billItems list. Each
 * mode keeps its own page counter, while noMoreData, shared by both modes, blocks further
 * requests. UI work is signalled through the Handler with the MSG_ codes, so the handler's owner
 * must handle those four values.
 */
package tf56.wallet.presenter;

import android.os.Handler;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tf56.wallet.adapter.BillAdapter;
import tf56.wallet.api.TFWalletAction;
import tf56.wallet.entity.BillEntity;
import tf56.wallet.entity.SectionBillEntity;

public class BillListPresenter
{
    public static final int MSG_REFRESH_LIST = 0x1001;
    public static final int MSG_SHOW_LOADING = 0x1002;
    public static final int MSG_HIDE_LOADING = 0x1003;
    public static final int MSG_LOAD_ERROR = 0x1004;

    /**
     * Page counter for the unfiltered mode. It is only ever incremented, so switching back to that
     * mode continues from the next page instead of starting over.
     */
    private int emptyPageIndex = 0;
    int emptyPageSize = 20;
    private List<SectionBillEntity> monthGroups = new ArrayList();

    Handler handler = null;
    private TFWalletAction.ResultCallback callback;

    private String transactionType = "";
    private String businessType = "";
    private String status = "";

    /**
     * Page counter for the filtered mode; it is reset to 0 whenever any filter value changes.
     */
    int pageIndex = 0;
    int pageSize = 20;

    /**
     * Returned by reference and filled in by the callback, so readers see new rows once
     * MSG_REFRESH_LIST arrives.
     */
    List<BillAdapter.BillItem> billItems = new ArrayList();

    boolean emptyFilter = true;
    boolean noMoreData = false;

    public BillListPresenter(Handler handler)
    {
        this.handler = handler;
        this.callback = new BillListCallback(this);
    }

    public List<BillAdapter.BillItem> getBillItems()
    {
        return this.billItems;
    }

    /**
     * When no group exists yet, returns a separate list holding one empty placeholder section for
     * the current month. The placeholder is not stored, so monthGroups stays empty until addBill
     * fills it.
     */
    public List<SectionBillEntity> getMonthGroups()
    {
        synchronized (this.monthGroups)
        {
            List<SectionBillEntity> sections = this.monthGroups;
            if (this.monthGroups.size() == 0)
            {
                SectionBillEntity sectionBill = new SectionBillEntity();
                SectionBillEntity.SectionEntity sectionEntity = new SectionBillEntity.SectionEntity();
                // Uses the same yyyy-MM pattern as addBill, so that month strings compare equal.
                sectionEntity.setMonth(new SimpleDateFormat("yyyy-MM").format(new Date()));
                sectionBill.setSummary(sectionEntity);
                sectionBill.setSections(new ArrayList());
                sections = new ArrayList();
                sections.add(sectionBill);
            }

            return sections;
        }
    }


    /**
     * All three arguments must be non-null, because equals is called on each of them.
     */
    public void loadBills(String tranStype, String businessType, String status)
    {
        if (tranStype.equals("") && businessType.equals("") && status.equals(""))
        {
            // noMoreData is shared by both modes, so it is cleared on returning to the unfiltered
            // mode; otherwise the end of the filtered data would block the unfiltered pages.
            if (this.emptyFilter == false)
            {
                this.noMoreData = false;
            }

            this.emptyFilter = true;

            // With emptyPageSize 20, successive calls send skipCount 0, 20, 40 and so on.
            if (this.noMoreData == false)
                requestBillPage(this.emptyPageSize, this.emptyPageIndex++ * this.emptyPageSize);
        }
        else
        {
            if (this.emptyFilter)
            {
                this.noMoreData = false;
            }

            this.emptyFilter = false;

            // A change to any filter restarts at page 0 and empties the list. MSG_REFRESH_LIST is
            // sent at once, so old rows disappear before the new page arrives.
            if (tranStype.equals(this.transactionType) == false
                    || businessType.equals(this.businessType) == false
                    || status.equals(this.status) == false)
            {
                this.noMoreData = false;
                this.pageIndex = 0;
                this.billItems.clear();
                this.handler.sendEmptyMessage(MSG_REFRESH_LIST);
            }

            if (this.noMoreData == false)
            {
                // The filter fields change only when a request goes out. requestBills copies them
                // into the params, and isCurrent compares against them.
                this.transactionType = tranStype;
                this.businessType = businessType;
                this.status = status;
                // The date range runs from epoch zero to now. pageIndex 0 gives skipCount 0 and is
                // then incremented to 1.
                requestBills(this.pageSize, this.pageSize * this.pageIndex++, new Date(0L), new Date());
            }
        }
    }

    /**
     * True when the request was sent for the mode and filter now shown.
     */
    final boolean isCurrent(TFWalletAction.Request request)
    {
        // Both request builders put all three keys. For example, with the status filter set to
        // "1", an unfiltered page carries "" and does not match.
        Map<String, String> params = request.getParams();
        return params.get("transactiontype").equals(this.emptyFilter ? "" : this.transactionType)
                && params.get("businesstype").equals(this.emptyFilter ? "" : this.businessType)
                && params.get("status").equals(this.emptyFilter ? "" : this.status);
    }

    private void requestBills(int pageSize, int skipCount, Date fromDate, Date toDate)
    {
        // Loading is shown before each send; the callback sends MSG_HIDE_LOADING when it handles a
        // current response.
        this.handler.sendEmptyMessage(MSG_SHOW_LOADING);

        TFWalletAction.Request request = new TFWalletAction.Request();
        request.setType(TFWalletAction.ActionType.ACTION_BillList);

        Map<String, String> params = new HashMap();

        // A new formatter is built on each call, because SimpleDateFormat is not thread-safe and
        // would otherwise be shared.
        SimpleDateFormat sdf = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        params.put("pageSize", String.valueOf(pageSize));
        params.put("skipCount", String.valueOf(skipCount));
        params.put("businessnumber", "");
        params.put("fromdate", sdf.format(fromDate));
        params.put("transactiontype", this.transactionType);
        params.put("todate", sdf.format(toDate));
        params.put("businesstype", this.businessType);
        params.put("status", this.status);
        request.setParams(params);

        TFWalletAction.getInstance().sendRequest(request, this.callback);
    }

    /**
     * Builds the same request as requestBills but with every filter param empty, which is what
     * isCurrent expects in the unfiltered mode.
     */
    private void requestBillPage(int pageSize, int skipCount)
    {
        this.handler.sendEmptyMessage(MSG_SHOW_LOADING);

        TFWalletAction.Request request = new TFWalletAction.Request();
        request.setType(TFWalletAction.ActionType.ACTION_BillList);

        Map<String, String> params = new HashMap();

        SimpleDateFormat sdf = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        params.put("pageSize", String.valueOf(pageSize));
        params.put("skipCount", String.valueOf(skipCount));
        params.put("businessnumber", "");
        params.put("fromdate", sdf.format(new Date(0L)));
        params.put("transactiontype", "");
        params.put("todate", sdf.format(new Date()));
        params.put("businesstype", "");
        params.put("status", "");
        request.setParams(params);

        TFWalletAction.getInstance().sendRequest(request, this.callback);
    }

    /**
     * Called once per parsed bill from the callback, and synchronized on the presenter.
     */
    final synchronized void addBill(BillEntity billEntity)
    {
        SimpleDateFormat monthFmt = new SimpleDateFormat("yyyy-MM");
        boolean isValidLimit = false;
        Date txtDate = null;
        try {
            // The bill's month must fall strictly after a fixed cutoff month for isValidLimit to
            // be set. If parsing fails, txtDate stays null and a non-summary bill is not added.
            // Other exceptions, such as from a null date, are swallowed silently.
            Date validLimit = monthFmt.parse("2015-10");
            txtDate = monthFmt.parse(billEntity.getTransactiondate());
            if (validLimit.before(txtDate))
                isValidLimit = true;
        }
        catch(ParseException ex)
        {
            ex.printStackTrace();
        }
        catch(Exception e)
        {
        }

        // A summary record holds a JSON array of per-month summaries. Each one replaces the
        // summary of the existing group with the same month; months with no group are ignored.
        if (billEntity.getMonthcount() != null)
        {
            SectionBillEntity.SectionEntity summary = new SectionBillEntity.SectionEntity();
            List<SectionBillEntity.SectionEntity> sectionEntities = (List<SectionBillEntity.SectionEntity>) summary.parseJsonArray(billEntity.getMonthcount());

            for(SectionBillEntity.SectionEntity sectionEntity : sectionEntities)
            {
                for (SectionBillEntity section : this.monthGroups)
                {
                    if (section.getSummary().getMonth().equals(sectionEntity.getMonth()))
                    {
                        section.setSummary(sectionEntity);
                        break;
                    }
                }
            }
        }
        else if (txtDate != null)
        {
            // isNewGroup is set when an existing group with the bill's month takes the bill.
            boolean isNewGroup = false;
            String month = monthFmt.format(txtDate);

            for (SectionBillEntity section : this.monthGroups)
            {
                if (section.getSummary().getMonth().equals(month))
                {
                    section.getSections().add(billEntity);
                    isNewGroup = true;
                }
            }

            // A month after the cutoff with no existing group gets a new group, appended at the
            // end of monthGroups.
            if ((isNewGroup == false) && (isValidLimit))
            {
                SectionBillEntity sectionBill = new SectionBillEntity();
                SectionBillEntity.SectionEntity sectionEntity = new SectionBillEntity.SectionEntity();
                sectionEntity.setMonth(month);
                sectionBill.setSummary(sectionEntity);

                List<BillAdapter.BillItem> bills = new ArrayList();
                bills.add(billEntity);

                sectionBill.setSections(bills);
                this.monthGroups.add(sectionBill);
            }
            else if (isNewGroup == false)
            {
                // A month on or before the cutoff with no group of its own is added to the last
                // group. A new group is created only when there are no groups at all.
                if (this.monthGroups.size() > 0)
                {
                    SectionBillEntity section = (SectionBillEntity)this.monthGroups.get(this.monthGroups.size() - 1);
                    List<BillAdapter.BillItem> items = section.getSections();
                    items.add(billEntity);
                }
                else {
                    SectionBillEntity sectionBill = new SectionBillEntity();
                    SectionBillEntity.SectionEntity sectionEntity = new SectionBillEntity.SectionEntity();
                    sectionEntity.setMonth(month);
                    sectionBill.setSummary(sectionEntity);

                    List<BillAdapter.BillItem> bills = new ArrayList();
                    bills.add(billEntity);

                    sectionBill.setSections(bills);
                    this.monthGroups.add(sectionBill);
                }
            }
        }
    }
}

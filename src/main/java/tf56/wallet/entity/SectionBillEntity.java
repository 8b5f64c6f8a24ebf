/*
 * Groups a month's summary with the bill rows listed under it, and supplies display labels for
 * that summary, which parses itself from JSON through its own bound parser.
 */
package tf56.wallet.entity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import tf56.wallet.adapter.BillAdapter.BillItem;
import tf56.wallet.compat.json.JsonParsable;
import tf56.wallet.compat.utils.EntityParseUtil;

public class SectionBillEntity {

    private SectionEntity summary;
    /**
     * Starts as an empty list, so getSections returns non-null unless setSections is given null.
     */
    private List<BillItem> sections = new ArrayList<>();

    public List<BillItem> getSections() {
        return sections;
    }

    public void setSections(List<BillItem> sections) {
        this.sections = sections;
    }

    public SectionEntity getSummary() {
        return summary;
    }

    public void setSummary(SectionEntity summary) {
        this.summary = summary;
    }

    public static class SectionEntity implements JsonParsable<SectionEntity> {
        private String month;
        private String balance;
        private String expense;
        private String income;
        private String remark;

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getExpense() {
            return expense;
        }

        public void setExpense(String expense) {
            this.expense = expense;
        }

        public String getIncome() {
            return income;
        }

        public void setIncome(String income) {
            this.income = income;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        /**
         * Initialized along with the entity and bound to it, so both parse methods below delegate
         * to a parser created with this instance.
         */
        EntityParseUtil<SectionEntity> parser = new SectionEntityParser(this);
        @Override
        public Object parseJsonObject(String json, String className) {
            return parser.parseJsonObject(json, className);
        }

        @Override
        public Object parseJsonArray(String json) {
            return parser.parseJsonArray(json);
        }
        /**
         * Only month decides emptiness; a summary with income or expense but no month still counts
         * as empty.
         */
        public boolean isEmpty() {
            return month == null;
        }
        /**
         * Expects month as yyyy-MM. The current month, formatted from the device clock, gets the
         * this-month subtotal label; any other month shows the text after the first hyphen plus
         * the month character, so a month ending in -04 shows 04 with the zero kept.
         */
        public String getMonthLabel() {
            if (month == null) {
                return "暂无数据";
            } else {
                String[] month3s = month.split("-");
                if ((new SimpleDateFormat("yyyy-MM").format(new Date())).equals(month)) {
                    return "本月小计";
                } else {
                    return month3s[1] + "月";
                }
            }
        }

        /**
         * Both amount labels fall back to a no-data text when the value is null; an empty string
         * still gets the prefix.
         */
        public String getIncomeLabel() {
            return income == null ? "收入:无数据" : "收入:" + income;
        }
        public String getExpenseLabel() {
            return expense == null ? "支出:无数据" : "支出:" + expense;
        }
    }
}

/*
 * Turns a deposit amount string from the web page into a positive two-decimal value and hands it
 * to the fragment.
 */
package tf56.wallet.ui.base;

import java.math.BigDecimal;

class DepositRunnable implements Runnable {
    final WebViewFragment fragment; final String final_amout;

    DepositRunnable(WebViewFragment fragment, String final_amout) {
        this.fragment = fragment;
        this.final_amout = final_amout;
    }

    @Override
    public void run() {
        BigDecimal amout_decimal = new BigDecimal(final_amout);
        amout_decimal = amout_decimal.setScale(2, BigDecimal.ROUND_HALF_UP);
        double amount = amout_decimal.doubleValue();
        // For example "12.345" is sent as 12.35, while "0.004" rounds to 0.00 and no request is
        // made.
        if (amount > 0) {
            fragment.doDepositeRequest(amount);

        }
    }
}

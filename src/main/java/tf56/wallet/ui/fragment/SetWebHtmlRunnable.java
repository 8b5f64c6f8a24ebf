/*
 * Passes HTML to Deposite1Fragment.setWebView, and turns the builder into a string only when run()
 * executes.
 */
package tf56.wallet.ui.fragment;

class SetWebHtmlRunnable implements Runnable
{
    final Deposite1Fragment fragment;
    final StringBuilder html;
    
    SetWebHtmlRunnable(final Deposite1Fragment fragment, final StringBuilder html) {
        this.fragment = fragment;
        this.html = html;
    }
    
    @Override
    public void run() {
        this.fragment.setWebView(this.html.toString());
    }
}

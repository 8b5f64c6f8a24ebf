/*
 * Single-method contract for anything that can reload its contents on request.
 */
package tf56.wallet.contract;

public interface Refresher {
    void refresh();
}

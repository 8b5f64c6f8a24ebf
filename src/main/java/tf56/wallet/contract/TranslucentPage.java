/*
 * Marker interface with no methods; it only tags implementing page classes.
 */
package tf56.wallet.contract;

public interface TranslucentPage {

}

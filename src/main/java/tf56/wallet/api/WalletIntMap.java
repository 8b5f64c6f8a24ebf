/*
 * Declares a String-to-Integer HashMap type with no added behavior, which starts empty.
 */
package tf56.wallet.api;

import java.util.HashMap;

final class WalletIntMap extends HashMap<String, Integer> {
}

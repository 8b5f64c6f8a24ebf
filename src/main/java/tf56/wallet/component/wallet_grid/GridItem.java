/*
 * Data holder for one grid cell: its title, an action from WalletMainFragment and an icon.
 */
package tf56.wallet.component.wallet_grid;

import android.graphics.drawable.Drawable;

import tf56.wallet.ui.fragment.WalletMainFragment;

public class GridItem {

	public String title;
	public WalletMainFragment.WallectAction action;
	public Drawable icon;
}

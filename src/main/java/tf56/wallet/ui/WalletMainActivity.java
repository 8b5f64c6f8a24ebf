/*
 * Activity that hosts wallet pages in one of two modes, chosen in onCreate. With a FragmentClass
 * extra it builds that fragment by reflection, applies the Argument bundle and shows it full
 * screen, half screen or as a password overlay. Without it, the action extra picks one of four
 * flows: settings are built from intent extras, a progress indicator is shown, and TFWallet.init
 * is called with a per-action callback that opens the next page for result. onActivityResult then
 * passes that result back to this activity's caller and finishes. TFWallet's shared in-progress
 * flag stops stacked overlays from each drawing a dim background.
 */
package tf56.wallet.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import java.io.Serializable;
import java.lang.reflect.Method;

import tf56.wallet.AppResources.IdRes;
import tf56.wallet.AppResources.LayoutIds;
import tf56.wallet.AppResources.StyleIds;
import tf56.wallet.api.TFWallet;
import tf56.wallet.api.TFWallet.LoginResult;
import tf56.wallet.api.TFWallet.PayResultListener;
import tf56.wallet.api.TFWallet.TFWalletSetting;
import tf56.wallet.constants.WalletConstants;
import tf56.wallet.contract.TranslucentPage;
import tf56.wallet.ui.base.BaseActivity;
import tf56.wallet.ui.fragment.TradPwdInputFragment;

public class WalletMainActivity extends BaseActivity {

	/**
	 * Intent extra naming one of the four actions below; it is read only when no fragment class
	 * name is given.
	 */
	public static final String actionKey = "action";
	public static final String mainAction = "main";
	public static final String payAction = "pay";
	public static final String pwdInputAction = "pwdinput";
	public static final String depositAction = "deposit";

	/**
	 * PWD covers the whole content area with a dim background, HALF uses the half-screen layout,
	 * and Main is a normal full page.
	 */
	public				enum 			LayoutType implements Serializable {
		LAYOUT_TYPE_PWD, LAYOUT_TYPE_HALF, LAYOUT_TYPE_Main;
	}
	
	/**
	 * Extras written by the start helpers: a fully qualified fragment class name and an optional
	 * argument Bundle.
	 */
	public static final String fragmentClassKey = "FragmentClass";
	public static final String argumentKey = "Argument";

	/**
	 * Set by UnionPayLauncher; while non-null it receives every onActivityResult call.
	 */
	ResultCallback 	resultCallback;
	/**
	 * True only when started with a recognised action; it makes onActivityResult finish on the
	 * request codes used by the start callbacks.
	 */
	private boolean handlingAction = false;
	/**
	 * True when this instance set the in-progress flag from idle in an overlay mode, so onDestroy
	 * clears the flag only for that instance.
	 */
	private boolean overlayShown = false;
	/**
	 * Passed to PayFragment.launch by PayStartCallback.
	 */
	PayResultListener walletListener = new NoOpStatusListener(this);

	@SuppressWarnings("unchecked")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		String act = null;
		Class cls = null;
		Bundle arg = null;
		// A non-empty class name selects fragment-hosting mode; otherwise the action extra
		// decides.
		String clsName = getIntent().getStringExtra(fragmentClassKey);
		Fragment frag = null;
		if (TextUtils.isEmpty(clsName)) {
			act = getIntent().getStringExtra(actionKey);
			super.onCreate(savedInstanceState);
			// A recognised action starts asynchronous init whose callback continues the flow; an
			// unknown or missing action finishes at once.
			if (mainAction.equals(act)) {
				handlingAction = true;
				initMainWallet(buildWalletSetting());
			} else if (depositAction.equals(act)) {
				handlingAction = true;
				initDepositWallet(buildWalletSetting());
			} else if (payAction.equals(act)) {
				handlingAction = true;
				initPayWallet(buildWalletSetting());
			} else if (pwdInputAction.equals(act)) {
				handlingAction = true;
				initPwdWallet(buildWalletSetting());
			} else {
				finish();
				return;
			}
		} else {
			arg = getIntent().getBundleExtra(argumentKey);
			// The fragment is built only on first creation, so after recreation from saved state
			// frag stays null and the activity finishes below.
			if (savedInstanceState == null) {
				try {
					cls = Class.forName(clsName);
					// Needs a public no-argument constructor; a bad class name or a failed
					// construction logs and finishes.
					frag = (Fragment) cls.newInstance();
					if (arg == null) {
						// do nothing
					} else
						try {
							// A failure in the reflective setArguments call is swallowed, and the
							// fragment is then shown without its arguments.
							Method m = cls.getMethod("setArguments",
									new Class[] { Bundle.class });
							m.invoke(frag, arg);
						} catch (Exception ex) {
						}
				} catch (Exception ex) {
					ex.printStackTrace();
					finish();
					return;
				}
			}
			super.onCreate(savedInstanceState);
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			if(frag != null) {
				LayoutType lt = LayoutType.LAYOUT_TYPE_Main;
				
				// The password-input fragment gets PWD, any other TranslucentPage gets HALF, and
				// every other fragment gets Main.
				if(frag instanceof TranslucentPage) {
					if(frag instanceof TradPwdInputFragment) {
						lt = LayoutType.LAYOUT_TYPE_PWD;
					} else {
						lt = LayoutType.LAYOUT_TYPE_HALF;
					}
				}
				switch(lt) {
					case LAYOUT_TYPE_PWD: {
						setTheme(StyleIds.translucentTheme);
						// When another overlay is already showing, this one stays transparent so
						// the dim backgrounds do not stack; only the first draws the dim colour.
						if(TFWallet.getInstance().isInProgress())
							findViewById(android.R.id.content).setBackgroundColor(0);
						else {
							findViewById(android.R.id.content).setBackgroundColor(
									Color.parseColor("#c02f2f2f"));
							overlayShown = true;
						}
						TFWallet.getInstance().setInProgress(true);
						try {
							getSupportFragmentManager().beginTransaction()
									.add(android.R.id.content, frag, frag.getClass().getSimpleName())
									.commit();
							// executePendingTransactions runs the add now; errors from the
							// transaction are only logged, and the activity stays open.
							getSupportFragmentManager().executePendingTransactions();
						} catch (Exception ex) {
							ex.printStackTrace();
						}
						break;
					}
					case LAYOUT_TYPE_HALF: {
						setTheme(StyleIds.translucentTheme);
						setContentView(LayoutIds.halfScreenLayout);
						// HALF clears the layout's background only when an overlay is already
						// showing; otherwise it keeps the layout's own background and this
						// instance owns the flag.
						if (TFWallet.getInstance().isInProgress())
							findViewById(IdRes.halfScreenBackground)
									.setBackgroundColor(0);
						else {
							overlayShown = true;
						}
						TFWallet.getInstance().setInProgress(true);
						try {
							getSupportFragmentManager().beginTransaction()
									.add(IdRes.halfScreenContainer, frag, frag.getClass().getSimpleName())
									.commit();
							getSupportFragmentManager().executePendingTransactions();
						} catch(Exception ex) {
							ex.printStackTrace();
						}
						break;
					}
					case LAYOUT_TYPE_Main: {
						// A full page clears the flag, so an overlay opened from it draws its dim
						// background again.
						TFWallet.getInstance().setInProgress(false);
						setTheme(StyleIds.mainTheme);
						try {
							getSupportFragmentManager().beginTransaction()
									.add(android.R.id.content, frag, frag.getClass().getSimpleName())
									.commit();
							getSupportFragmentManager().executePendingTransactions();
						} catch(Exception ex) {
							ex.printStackTrace();
						}
						break;
					}
				}
			} else {
				// Reached when no fragment was built, for example after recreation, so the
				// activity closes instead of staying empty.
				finish();
				return;
			}
		}
	}

	@Override
	public void onAttachedToWindow() {
		// Applies the translucent style with force set when the window attaches, whatever layout
		// type was chosen.
		getTheme().applyStyle(StyleIds.translucentTheme, true);

		super.onAttachedToWindow();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only the instance that raised the flag from idle clears it, so closing a stacked overlay
		// leaves the first overlay's state in place.
		if(overlayShown)
			TFWallet.getInstance().setInProgress(false);
	}
	
	/**
	 * Each start helper puts the class name and optional Bundle into an intent for this activity;
	 * the fragment variants do nothing while the fragment is detached.
	 */
	public static void startFromActivity(Activity from, Class<? extends Fragment> cls, Bundle arg) {
		Intent intent = new Intent(from, WalletMainActivity.class);
		if(arg != null)
			intent.putExtra(argumentKey, arg);
		intent.putExtra(fragmentClassKey, cls.getName());
		from.startActivity(intent);
	}
	
	public static void startFromFragment(Fragment from, Class<? extends Fragment> cls, Bundle arg) {
		if(from.getActivity() != null) {
			FragmentActivity activity =  from.getActivity();
			Intent intent = new Intent(activity, WalletMainActivity.class);
			if(arg != null)
				intent.putExtra(argumentKey, arg);
			intent.putExtra(fragmentClassKey, cls.getName());
			from.startActivity(intent);
		}
	}

	/**
	 * The result is delivered to the caller under requestCode; MainStartCallback and
	 * DepositStartCallback use 1003 and 1004.
	 */
	public static void startForResultFromActivity(Activity from, Class<? extends Fragment> cls, Bundle arg, int requestCode) {
		Intent intent = new Intent(from, WalletMainActivity.class);
		if(arg != null)
			intent.putExtra(argumentKey, arg);
		intent.putExtra(fragmentClassKey, cls.getName());
		from.startActivityForResult(intent, requestCode);
	}
	
	/**
	 * Started through the fragment, so the result arrives in that fragment's onActivityResult.
	 */
	public static void startForResultFromFragment(Fragment from, Class<? extends Fragment> cls, Bundle arg, int requestCode) {
		if(from.getActivity() != null) {
			FragmentActivity activity =  from.getActivity();
			Intent intent = new Intent(activity, WalletMainActivity.class);
			if(arg != null)
				intent.putExtra(argumentKey, arg);
			intent.putExtra(fragmentClassKey, cls.getName());
			from.startActivityForResult(intent, requestCode);
		}

	}
	
	public void launchUnionPay(String tn, String type, ResultCallback rc) {
		// rc becomes resultCallback only when the posted launcher runs, just before the payment
		// screen opens.
		this.postRunnable(new UnionPayLauncher(this, rc, tn));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// resultCallback sees every result first, whatever its request code.
		if (resultCallback != null)
			resultCallback.onResult(requestCode, resultCode, data);
		// In action mode, request codes 1001, TYPE_4098, 1004 and 1003 end this activity with the
		// child's result code and data and no exit animation; any other code leaves it open.
		if (handlingAction) {
			if (requestCode == 1001) {
				setResult(resultCode, data);
				finish();
				overridePendingTransition(0, 0);
			} else if (requestCode == WalletConstants.TYPE_4098) {// 钱包密码确认
				setResult(resultCode, data);
				finish();
				overridePendingTransition(0, 0);
			}else if(requestCode == 1004){
				setResult(resultCode, data);
				finish();
				overridePendingTransition(0, 0);
			}else if(requestCode == 1003){
				setResult(resultCode, data);
				finish();
				overridePendingTransition(0, 0);
			}
		}
	}

	/**
	 * Builds the init settings from intent extras; a missing debug flag defaults to true.
	 */
	private TFWalletSetting buildWalletSetting() {
		String partyId = getIntent().getStringExtra("partyId");
		String mobileNum = getIntent().getStringExtra("mobileNumber");
		String app_token = getIntent().getStringExtra("app_stoken");
		String realName = getIntent().getStringExtra("realName");
		String accountNumber = getIntent().getStringExtra("accountNumber");
		String partyType = getIntent().getStringExtra("partyType");
		String partyName = getIntent().getStringExtra("partyName");
		String payKey = getIntent().getStringExtra("pay_key");
		String cp_payKey = getIntent().getStringExtra("consume_pay_key");
		String appId = getIntent().getStringExtra("appId");
		boolean debug = getIntent().getBooleanExtra("debug", true);
		String latlngStr = getIntent().getStringExtra("lat_lng");
		
		LoginResult lr = new LoginResult(partyId, mobileNum, app_token,
				realName, accountNumber, partyType, partyName);
		TFWalletSetting ws = new TFWalletSetting(payKey, cp_payKey, appId,
				lr, debug);

		// lat_lng is split on '-': '30.2-120.1' gives latitude 30.2 and longitude 120.1. A value
		// that has no '-' or starts with one is skipped. If either number fails to parse,
		// '30.2--120.1' for example, which yields an empty second item, the error is logged and
		// neither coordinate is set.
		if (latlngStr != null && latlngStr.indexOf("-") > 0) {
			try {
				String[] items = latlngStr.split("-");
				Double latitude = Double.parseDouble(items[0]);
				Double longitude = Double.parseDouble(items[1]);
				ws.setLatitude(latitude);
				ws.setLongtitude(longitude);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return ws;
	}

	/**
	 * Each init method shows a progress indicator, then starts TFWallet init with its action's
	 * callback, which dismisses the indicator and either continues or finishes.
	 */
	private void initMainWallet(TFWalletSetting ws) {
		showProgress("正在启动...");
		TFWallet.init(this, ws, new MainStartCallback(this));
	}

	private void initPayWallet(TFWalletSetting ws) {
		showProgress("正在启动...");
		TFWallet.init(this, ws, new PayStartCallback(this));
	}

	private void initPwdWallet(TFWalletSetting ws) {
		showProgress("正在启动...");
		TFWallet.init(this, ws, new ConfirmStartCallback(this));
	}
	
	private void initDepositWallet(TFWalletSetting ws) {
		showProgress("正在启动...");
		TFWallet.init(this, ws, new DepositStartCallback(this));
	}

	/**
	 * Receives the raw onActivityResult arguments while installed as resultCallback.
	 */
	public interface ResultCallback {
		void onResult(int requestCode, int resultCode, Intent data);
	}
}

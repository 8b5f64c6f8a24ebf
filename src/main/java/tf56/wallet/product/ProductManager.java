/*
 * Holds a process-wide theme styler and the app context, choosing the styler from the app's
 * displayed label. init installs DefaultThemeStyler only when that label equals one of four fixed
 * labels or contains a fifth. Otherwise themeStyler keeps its current value, and applyTheme does
 * nothing while that value is null. getInstance runs init on first use, and setThemeStyler can
 * install another styler at any time.
 */
package tf56.wallet.product;

import android.content.Context;
import android.view.View;

import tf56.wallet.api.TFWallet;

public class ProductManager
{
    private static ProductManager instance = null;
    private static Context appContext;
    private static ThemeViewStyler themeStyler = null;

    /**
     * Each call replaces the stored context and instance, and reads the label again.
     */
    public static void init(Context context)
    {
        appContext = context;
        instance = new ProductManager();

        String appLabel = appContext.getApplicationInfo().loadLabel(appContext.getPackageManager()).toString();
        if (appLabel.equals("示例司机测试")
            || appLabel.equals("示例司机")
            || appLabel.equals("示例货主")
            || appLabel.equals("示例货主测试")
            || appLabel.contains("示例商家"))
        {
            ProductManager.setThemeStyler(new DefaultThemeStyler());
        }
    }

    /**
     * Only the context passed on the first call is used; later contexts are ignored while an
     * instance exists.
     */
    public static ProductManager getInstance(Context context)
    {
        if (instance == null)
        {
            ProductManager.init(context);
        }

        return instance;
    }

    private ProductManager() {}

    /**
     * True when the configured app id differs from the fixed default id string. It needs TFWallet
     * to be set up with a non-null app id.
     */
    public static boolean isNonStandardApp()
    {
        return TFWallet.getInstance().getSetting().getAppId().equals("YOUR_APP_ID") == false;
    }

    public static boolean isNonStandardAppId()
    {
        return TFWallet.getInstance().getSetting().getAppId().equals("YOUR_APP_ID") == false;
    }

    public static void setThemeStyler(ThemeViewStyler styler)
    {
        themeStyler = styler;
    }
    /**
     * An instance method, but it reads the static styler shared by every caller.
     */
    public void applyTheme(View view, ThemeViewType viewType)
    {
        if (themeStyler != null)
        {
            themeStyler.apply(view, viewType);
        }
    }

    public interface ThemeViewStyler
    {
        void apply(View view, ThemeViewType viewType);
    }

    public static enum ThemeViewType
    {
        Type_SubmitBtn,
        Type_DepositeSelect,
        Type_ForgotPwdStep1,
        Type_ForgotPwdStep2,
        Type_SetPwdStep1,
        Type_SetPwdStep2,
        Type_NoTradPwdSelector,
        Type_ListGouXuan,
        Type_ListCatergory,
        Type_CoupleBottom,
        Type_AddressItem
    }
}

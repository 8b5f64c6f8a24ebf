/*
 * Applies a fixed visual theme to wallet views. ProductManager.applyTheme passes in a view and a
 * ThemeViewType, and apply routes it to a helper that finds a child by resource id and sets a
 * drawable or text color on it. Types with no case in apply are left untouched, namely the two
 * forgot-password steps, the two set-password steps and CoupleBottom. Each helper that apply calls
 * does nothing when the expected child is missing.
 */
package tf56.wallet.product;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import tf56.wallet.AppResources.DrawableIds;
import tf56.wallet.AppResources.IdRes;
import tf56.wallet.AppResources.WalletColorIds;
import tf56.wallet.component.switchBtn.SwitchBtn;
import tf56.wallet.ui.fragment.AddressSelectFragment;

public class DefaultThemeStyler implements ProductManager.ThemeViewStyler
{
	
    /**
     * Runs once, when the class is initialized, so these shared colors are in place before any
     * styler instance is used.
     */
    static
    {
        SwitchBtn.Style.checkedColor = Color.parseColor("#22C23E");
        AddressSelectFragment.selectedTextColor = Color.parseColor("#3b98e0");
    }

    @Override
    public void apply(View view, ProductManager.ThemeViewType viewType)
    {
        switch(viewType)
        {
            case Type_SubmitBtn:
                applySubmitButton(view); break;
            case Type_DepositeSelect:
                applyDepositeSelect(view);
                break;
            case Type_NoTradPwdSelector:
                applyNoTradPwdSelector(view); break;
            case Type_ListGouXuan:
                applyListCheck(view); break;
            case Type_ListCatergory:
                applyListCategory(view); break;
            case Type_AddressItem:
                applyAddressItem(view); break;
        }
    }

    /**
     * Accepts either the submit button itself or a container holding it. The cast assumes that
     * btn_submit names a Button.
     */
    private void applySubmitButton(View view)
    {
        Button btn = null;
        if( view.getId() == IdRes.btn_submit)
        {
            btn = (Button)view;
        }
        else
        {
            btn = (Button) view.findViewById(IdRes.btn_submit);
        }

        if(btn != null)
        {
            btn.setBackgroundResource(DrawableIds.bg_submit_button);
            btn.setTextColor(btn.getContext().getResources().getColor(WalletColorIds.submit_button_text));
        }
    }

    /**
     * Only grandchildren are visited. TextViews sitting directly in the view, or more than two
     * levels down, are not restyled.
     */
    private void applyDepositeSelect(View view)
    {
        if (view instanceof ViewGroup)
        {
            for(int i= 0; i< ((ViewGroup) view).getChildCount(); i++)
            {
                View item = ((ViewGroup) view).getChildAt(i);
                if(item instanceof ViewGroup)
                {
                    for (int j = 0; j < ((ViewGroup) item).getChildCount(); j++)
                    {
                        View child = ((ViewGroup) item).getChildAt(j);
                        if (child instanceof TextView)
                        {
                            child.setBackgroundResource(DrawableIds.bg_selectable_text);
                        }
                    }
                }
            }
        }
    }

    /**
     * The view must contain iv_icon; if findViewById returns null, the call throws
     * NullPointerException.
     */
    private void applyIcon(View view, Integer iconRes)
    {
        if (view != null)
        {
            ((ImageView)view.findViewById(IdRes.iv_icon)).setImageResource(iconRes);
        
        }
    }

    /**
     * Finds selector_group, then sets ic_selector on the iv_selector image inside each ViewGroup
     * child.
     */
    private void applyNoTradPwdSelector(View view)
    {
        if (view != null) {
            if (view instanceof ViewGroup)
            {
                View radioGroup = view.findViewById(IdRes.selector_group);
                if ((radioGroup != null) && (radioGroup instanceof ViewGroup)) {
                    for (int i = 0; i < ((ViewGroup) radioGroup).getChildCount(); i++) {
                        View item = ((ViewGroup) radioGroup).getChildAt(i);
                        if ((item != null) && (item instanceof ViewGroup)) {

                            ImageView btnView = (ImageView) item.findViewById(IdRes.iv_selector);
                        	
                            if (btnView != null) {
                                btnView.setImageResource(DrawableIds.ic_selector);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Sets ic_check on the iv_check image when it is present as an ImageView.
     */
    private void applyListCheck(View view)
    {
    	if (view != null)
        {
            if (view != null)
            {
                if (view instanceof ViewGroup)
                {
                    View checkBox = view.findViewById(IdRes.iv_check);
                    if ((checkBox != null) && (checkBox instanceof ImageView)) {
                        ((ImageView)checkBox).setImageResource(DrawableIds.ic_check);
                   }
                }
            }
        }
    }

    /**
     * Gives the tv_category text the selectable background.
     */
    private void applyListCategory(View view)
    {
    	if (view != null) {
            if (view instanceof ViewGroup) {
                View text = view.findViewById(IdRes.tv_category);
                if ((text != null) && (text instanceof TextView)) {
                    text.setBackgroundResource(DrawableIds.bg_selectable_text);
                }
            }
        }
    }

    /**
     * Gives the tv_address text the address-item background.
     */
    private void applyAddressItem(View view) {
        if (view != null)
        {
            if (view instanceof ViewGroup)
            {
                View text = view.findViewById(IdRes.tv_address);
                if ((text != null) && (text instanceof TextView))
                {
                    text.setBackgroundResource(DrawableIds.bg_address_item);
                }
            }
        }
    }
}

/*
 * Builds the form rows of the wallet's edit pages (transfer, pay, deposit, withdraw, bank card
 * binding and password pages) from a list of EditItem descriptors, and routes button clicks to
 * per-page listener interfaces. renderItems turns each item into a view through createItemView,
 * which also records the item and its view in the items map under the item's key. The setters and
 * getView later look rows up by that key, so they only work after renderItems has run. The page
 * type set with setPageType decides which submit layout is inflated at render time, and onClick
 * reads it again on every click to pick the listener. Clicks are told apart by Integer tags
 * compared by identity.
 */
package tf56.wallet.component.builder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.InputType;
import android.text.Layout;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tf56.wallet.R;
import tf56.wallet.adapter.BankCardAdapter;
import tf56.wallet.component.view.ClearEditText;
import tf56.wallet.listener.DetailPageListener;
import tf56.wallet.product.ProductManager;
import tf56.wallet.product.ProductManager.ThemeViewType;

/**
 * Implements OnClickListener itself so every clickable it builds shares one onClick, which
 * dispatches on the view's tag and the current page type.
 */
public class WalletEditItemBuilder implements android.view.View.OnClickListener {

	/**
	 * Kind of row an EditItem describes; createItemView picks its layout by this. TYPE_pay_submit
	 * has no case there, so it falls to default and yields a bare labeled row that is not put in
	 * the map.
	 */
	public enum EditItemType {
		TYPE_transfer_accountto,
		TYPE_transfer_latestList,
		TYPE_pay_accountList,
		TYPE_pay_keyboard,
		TYPE_pay_passwdWidget,
		TYPE_pay_submit,
		TYPE_pay_orderDetail,
		TYPE_pay_orderDetailHighlight,
		TYPE_pay_topbar,
		TYPE_DepositSelect,
		TYPE_Tips,
		TYPE_Passwd,
		TYPE_IdentifyGet,
		TYPE_IdentifyInput,
		TYPE_DepositSum,
		TYPE_PasswdChangeTop,
		TYPE_Sep,
		TYPE_BankCard,
		TYPE_ItemDetail,
		TYPE_WithdrawSum,
		TYPE_Edit,
		TYPE_Submit
	};

	/**
	 * Page the builder serves; it selects the submit layout and which listener receives each
	 * click.
	 */
	public enum EditPageType {
		TYPE_Transfer,
		TYPE_Pay,
		TYPE_DepositPage,
		TYPE_WithdrawPage,
		TYPE_BankCardBind,
		TYPE_PasswdSetting,
		TYPE_PasswdModify,
		TYPE_PasswdForgot,
		TYPE_PayAccountSelect
	};

	/**
	 * Click tags. onClick compares them with ==, which works only because these same Integer
	 * objects are set as view tags; values this large are outside Integer's small-value cache, so
	 * a freshly boxed 0x1002 would not match.
	 */
	private final Integer bankCardTag = 0x1001;
	private final Integer submitTag = 0x1002;
	private final Integer identifyTag = 0x1003;
	private final Integer toggleTag = 0x1004;
	private final Integer itemDetailTag = 0x1005;

	/**
	 * Used when setPageType is never called.
	 */
	private EditPageType pageType = EditPageType.TYPE_WithdrawPage;
	/**
	 * Rows registered by createItemView, keyed by EditItem key; a later item with the same key
	 * replaces the earlier holder. Separator rows are never added.
	 */
	Map<String, ItemHolder> items = new HashMap<String, ItemHolder>();

	/**
	 * Pairs an item with the view the lookup methods search in; for TYPE_Passwd that view is the
	 * EditText itself, for the other registered types it is an inflated layout.
	 */
	class ItemHolder {
		EditItem item;
		View view;
	}

	/**
	 * Call before renderItems, because createItemView reads the page type when it chooses the
	 * submit layout.
	 */
	public void setPageType(EditPageType pageType) {
		this.pageType = pageType;
	}

	private Context context;
	private LayoutInflater inflater = null;

	/**
	 * Rows are inflated with this context's theme and resources.
	 */
	public WalletEditItemBuilder(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Told once per render, after every row has been added.
	 */
	private DetailPageListener itemsListener;

	public void setItemsListener(DetailPageListener itemsListener) {
		this.itemsListener = itemsListener;
	}

	/**
	 * Callbacks for the forgot-password page: its submit button, its get-code button and the
	 * toggle view in its submit row.
	 */
	public interface PasswdForgotListener {
		public void submit();

		public void requestCode();

		public void toggleVisibility();
	}

	private PasswdForgotListener forgotListener;

	public void setForgotListener(PasswdForgotListener forgotListener) {
		this.forgotListener = forgotListener;
	}

	/**
	 * Withdraw-page callbacks: the card-select button of a TYPE_BankCard row and the submit
	 * button.
	 */
	public interface WithdrawListener {
		public void selectBankCard();

		public void submit();
	}

	private WithdrawListener withdrawListener;

	public void setWithdrawListener(WithdrawListener withdrawListener) {
		this.withdrawListener = withdrawListener;
	}

	/**
	 * Used on the bank-card-binding page, where a TYPE_ItemDetail row opens card selection; its
	 * submit is also called on the withdraw page after the withdraw listener's.
	 */
	public interface BankCardListener {
		public void selectBankCard();

		public void submit();
	}

	private BankCardListener bankCardListener;

	public void setBankCardListener(BankCardListener bankCardListener) {
		this.bankCardListener = bankCardListener;
	}

	/**
	 * Password-setting page callbacks for the get-code button, the toggle view and the submit
	 * button.
	 */
	public interface PasswdSettingListener {
		public void requestCode();

		public void toggleVisibility();

		public void submit();
	}

	private PasswdSettingListener settingListener;

	public void setSettingListener(PasswdSettingListener settingListener) {
		this.settingListener = settingListener;
	}

	/**
	 * Only the submit button is wired on the password-modify page.
	 */
	public interface PasswdModifyListener {
		public void submit();
	}

	private PasswdModifyListener modifyListener;

	public void setModifyListener(PasswdModifyListener modifyListener) {
		this.modifyListener = modifyListener;
	}

	public interface DepositListener {
		public void submit();
	}

	private DepositListener depositListener;

	public void setDepositListener(DepositListener depositListener) {
		this.depositListener = depositListener;
	}

	public interface PayListener {
		public void submit();
	}

	private PayListener payListener;

	public void setPayListener(PayListener payListener) {
		this.payListener = payListener;
	}

	private TransferListener transferListener;

	public interface TransferListener {
		public void submit();
	}

	public void setTransferListener(TransferListener transferListener) {
		this.transferListener = transferListener;
	}

	/**
	 * Rebuilds the container from scratch: old children are removed, one view per item is appended
	 * in list order, and only then is the listener notified, so it can already look rows up with
	 * getView. An empty list leaves the container empty and still notifies.
	 */
	public void renderItems(ViewGroup layoutItems, List<EditItem> items) {
		layoutItems.removeAllViews();

		for (EditItem editItem : items) {
			View view = createItemView(editItem);

			layoutItems.addView(view, layoutItems.getChildCount());
		}

		if (itemsListener != null) {
			itemsListener.onItemsRendered();
		}
	}

	/**
	 * Starts from a generic row with a label column and an inner container. Some types fill that
	 * container and return the labeled row; the rest reassign view to their own layout, so the
	 * labeled row is dropped and its label is not shown. Example: TYPE_Tips returns only
	 * view_deposit_tips, while TYPE_Edit returns the labeled row with the edit layout inside it.
	 */
	private View createItemView(EditItem item) {
		View view = inflater.inflate(R.layout.view_editpage_top, null);

		LinearLayout layoutLabel = (LinearLayout) view.findViewById(R.id.view_editpage_label);
		TextView tv = (TextView) view.findViewById(R.id.textview_label);
		tv.setText(item.getLabel());
		// label column is as wide as five CJK characters
		int labelWidth = (int) Layout.getDesiredWidth("一二三四五", 0, 5, tv.getPaint());
		// Replaces the label column's params with the fixed width while keeping the inflated
		// height.
		layoutLabel.setLayoutParams(new LayoutParams(labelWidth, layoutLabel.getLayoutParams().height));

		ViewGroup layoutItems = (ViewGroup) view.findViewById(R.id.edit_item_layout);

		// A null type would make the switch throw a NullPointerException anyway; checking first
		// gives a readable message instead.
		if(item.getType() == null){
			throw new RuntimeException("UnExpreced Type Exception,Please Check !!! in [CollectionEditItemEntity:Type]");
		}
		
		ItemHolder holder = new ItemHolder();
		
		// The holder only reaches the map in the branches that call items.put.
		holder.item = item;
		switch (item.getType()) {
		case TYPE_transfer_accountto:{
			// Nested inside the labeled row, so the label stays visible.
			View v = inflater.inflate(R.layout.view_transfer_accountto, null);
			layoutItems.addView(v);
			holder.view = v;
			items.put(item.getKey(), holder);
			break;
		}
		case TYPE_transfer_latestList:{
			// Reassigning view drops the labeled row; this layout is returned on its own and fills
			// its parent.
			view = inflater.inflate(R.layout.view_account_latestlist, null);
			view.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			holder.view = view;
			items.put(item.getKey(), holder);
			break;
		}
		case TYPE_pay_accountList:{
			view = inflater.inflate(R.layout.view_accountlist, null);
			ProductManager.getInstance(context).applyTheme(view, ThemeViewType.Type_SubmitBtn);
			view.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			holder.view = view;
			items.put(item.getKey(), holder);
			break;
		}
		case TYPE_pay_keyboard:{
			view = inflater.inflate(R.layout.view_keyboard, null);
			view.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			holder.view = view;
			items.put(item.getKey(), holder);
			break;
		}
		case TYPE_pay_passwdWidget:{
			view = inflater.inflate(R.layout.view_passwd, null);
			view.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			// The hint goes to the password widget's own edittext.
			EditText et = (EditText) view.findViewById(R.id.edittext);
			et.setHint(item.getHint());
			holder.view = view;
			items.put(item.getKey(), holder);
			break;
		}
		case TYPE_pay_orderDetail:{
			view = inflater.inflate(R.layout.view_labelitem, null);
			view.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			holder.view = view;
			items.put(item.getKey(), holder);
			break;
		}
		case TYPE_pay_orderDetailHighlight:{
			view = inflater.inflate(R.layout.view_labelitem_withlabel_withlabel_highlight, null);
			view.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			holder.view = view;
			items.put(item.getKey(), holder);
			break;
		}
		case TYPE_pay_topbar:{
			view = inflater.inflate(R.layout.paytopbar, null);
			view.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			holder.view = view;
			items.put(item.getKey(), holder);
			break;
		}
		case TYPE_DepositSelect: {

			view = inflater.inflate(R.layout.view_deposit_select, null);
			view.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			ProductManager.getInstance(context).applyTheme(view, ThemeViewType.Type_DepositeSelect);
			holder.view = view;
			items.put(item.getKey(), holder);
			break;
		}

		case TYPE_Tips: {
			view = inflater.inflate(R.layout.view_deposit_tips, null);
			view.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			holder.view = view;
			items.put(item.getKey(), holder);
			break;
		}

		case TYPE_Passwd: {
			// Built in code rather than inflated, and given the shared edittext id; the holder
			// keeps the EditText itself, which is why addTextWatcher and setItemText cast the
			// stored view directly for this type.
			EditText edittext_label = new EditText(context);
			edittext_label.setId(R.id.edittext);
			edittext_label.setBackgroundResource(0);
			// Order matters: setFocusable(false) also clears touch-mode focus, and the following
			// setFocusableInTouchMode(true) turns focus back on, so the field ends up focusable.
			edittext_label.setFocusable(false);
			edittext_label.setFocusableInTouchMode(true);
			edittext_label.setHint(item.getHint());
			LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			// Vertical centering is OR'd into the existing gravity so the horizontal part is kept;
			// the text gravity gets the same treatment below.
			params.gravity = edittext_label.getGravity() | Gravity.CENTER_VERTICAL;

			edittext_label.setLayoutParams(params);
			// Unit 0 is TypedValue.COMPLEX_UNIT_PX, matching the pixel size read from the
			// dimension, so the size is not scaled a second time.
			edittext_label.setTextSize(0, context.getResources().getDimensionPixelSize(R.dimen.cf_size44));
			layoutItems.addView(edittext_label);
			edittext_label.setMaxLines(1);
			holder.view = edittext_label;

			edittext_label.setGravity(edittext_label.getGravity() | Gravity.CENTER_VERTICAL);

			items.put(item.getKey(), holder);

			// Masks the typed characters.
			edittext_label.setTransformationMethod(PasswordTransformationMethod.getInstance());
			break;

		}
		case TYPE_IdentifyGet:
			View identifyView = inflater.inflate(R.layout.view_wallet_editpage_identify, null);
			identifyView.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			holder.view = identifyView;
			EditText etRandom = (EditText)identifyView.findViewById(R.id.et_random);
			// Disabled so the user cannot type the code; setIdentifyCode writes it. The button
			// beside it is tagged so onClick sends a code request to the setting or
			// forgot-password listener.
			etRandom.setEnabled(false);
			View btnIdentify = identifyView.findViewById(R.id.button_get_identify);
			btnIdentify.setTag(identifyTag);
			btnIdentify.setOnClickListener(this);
			items.put(item.getKey(), holder);
			layoutItems.addView(identifyView);
			break;
		case TYPE_IdentifyInput:
			// Nested inside the labeled row, like the password and edit rows.
			View identifyInputView = inflater.inflate(R.layout.view_wallet_editpage_top_clearedittext, null);
			identifyInputView.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			holder.view = identifyInputView;
			ClearEditText clearedittext_label = (ClearEditText)identifyInputView.findViewById(R.id.clearedittext_label);
			clearedittext_label.setHint(item.getHint());
			items.put(item.getKey(), holder);
			layoutItems.addView(identifyInputView);
			break;
		case TYPE_DepositSum:
			view = inflater.inflate(R.layout.view_wallet_editpage_deposit_sum, null);
			view.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			holder.view = view;
			ClearEditText clearedittext_label_sum = (ClearEditText)view.findViewById(R.id.clearedittext_label);
			clearedittext_label_sum.setHint(item.getHint());
			// Digits plus one decimal part, e.g. 12.50; no sign flag is set, so negative amounts
			// cannot be typed.
			clearedittext_label_sum.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
			items.put(item.getKey(), holder);
			break;
		case TYPE_PasswdChangeTop:

			view = inflater.inflate(R.layout.view_labelitem_title, null);
			view.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			holder.view = view;
			items.put(item.getKey(), holder);
			break;
		case TYPE_Sep:
			view = inflater.inflate(R.layout.view_sepline, null);
			// Separators replace the row and never enter the map, so no key reaches them.
			view.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			break;
		case TYPE_ItemDetail:
			// The detail text is disabled and shows the item's hint.
			View detailView = inflater.inflate(R.layout.view_wallet_detailitem, null);
			TextView itemDetail = (TextView)detailView.findViewById(R.id.tv_itemDetail);
			itemDetail.setEnabled(false);
			itemDetail.setText(item.getHint());
			layoutItems.addView(detailView);
			holder.view = detailView;
			// The listener and tag go on the whole labeled row, not on detailView, so a tap
			// anywhere on the row reaches onClick, which asks for card selection on the
			// bank-card-binding page.
			view.setOnClickListener(this);
			view.setTag(itemDetailTag);
			items.put(item.getKey(), holder);
			break;
		case TYPE_BankCard:
			view = inflater.inflate(R.layout.view_wallet_bankcard, null);
			view.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			holder.view = view;
			items.put(item.getKey(), holder);
			// Tagged as the card-select button; onClick acts on it only on the withdraw page.
			View btn = view.findViewById(R.id.button_bankcardselect);
			btn.setTag(bankCardTag);
			btn.setOnClickListener(this);

			// This layout has its own label column, which gets the width computed above so it
			// lines up with the other rows.
			LinearLayout bankcardlabel =  (LinearLayout) view.findViewById(R.id.view_editpage_label);
			LayoutParams params1 = new LayoutParams(labelWidth, bankcardlabel.getLayoutParams().height);
			bankcardlabel.setLayoutParams(params1);
			break;
		case TYPE_WithdrawSum:
			// Its text comes later through setWithdrawSumText; addTextWatcher attaches nothing to
			// this type.
			view = inflater.inflate(R.layout.view_wallet_editpage_top_edittext, null);
			view.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			holder.view = view;
			items.put(item.getKey(), holder);
			break;
		case TYPE_Edit:
			View editView = inflater.inflate(R.layout.view_wallet_editpage_top, null);
			EditText edittext2_label = (EditText)editView.findViewById(R.id.edittext);
			// Same focus sequence as the password field: unfocusable first, then focusable again
			// through the touch-mode call.
			edittext2_label.setFocusable(false);
			edittext2_label.setFocusableInTouchMode(true);
			edittext2_label.setHint(item.getHint());
			edittext2_label.setHintTextColor(context.getResources().getColor(R.color.cf_c335d_text));
			edittext2_label.setTextColor(context.getResources().getColor(R.color.cf_c585e_text));
			layoutItems.addView(editView);
			holder.view = editView;

			items.put(item.getKey(), holder);
			break;
		case TYPE_Submit:
			// Each branch inflates a page-specific bottom layout but wires button_save the same
			// way: themed as the submit button, tagged submitTag and labeled with the item's
			// label. Page types not named here, such as TYPE_Transfer and TYPE_PayAccountSelect,
			// get view_wallet_submit_bottom.
			if (pageType == EditPageType.TYPE_WithdrawPage) {
				view = inflater.inflate(R.layout.view_wallet_editpage_bottom, null);
				Button button = (Button) view.findViewById(R.id.button_save);
				ProductManager.getInstance(context).applyTheme(button, ThemeViewType.Type_SubmitBtn);
				button.setOnClickListener(this);
				button.setTag(submitTag);
				button.setText(item.getLabel());
				holder.view = view;
				items.put(item.getKey(), holder);
			} else if (pageType == EditPageType.TYPE_BankCardBind) {
				view = inflater.inflate(R.layout.view_wallet_withdraw_bottom, null);
				Button button = (Button) view.findViewById(R.id.button_save);
				TextView textView = (TextView)view.findViewById(R.id.textView);
				// On this page the hint fills the text view next to the button.
				textView.setText(item.getHint());
				ProductManager.getInstance(context).applyTheme(button, ThemeViewType.Type_SubmitBtn);
				button.setOnClickListener(this);
				button.setTag(submitTag);
				button.setText(item.getLabel());				
				holder.view = view;
				items.put(item.getKey(), holder);
			} else if (pageType == EditPageType.TYPE_PasswdSetting
					|| pageType == EditPageType.TYPE_PasswdForgot) {
				view = inflater.inflate(R.layout.view_passwd_bottom, null);
				View b = view.findViewById(R.id.button_save);
				ProductManager.getInstance(context).applyTheme(b, ThemeViewType.Type_SubmitBtn);
				b.setOnClickListener(this);
				b.setTag(submitTag);
				((Button) b).setText(item.getLabel());
				View viewToggleVisibility = view
						.findViewById(R.id.view_toggle_visibility);
				viewToggleVisibility.setTag(toggleTag);
				viewToggleVisibility.setOnClickListener(this);
				// The toggle starts hidden; setToggleVisible shows it, so the key passed there
				// must be this submit item's key.
				viewToggleVisibility.setVisibility(View.GONE);

				holder.view = view;
				items.put(item.getKey(), holder);
			}else if(pageType == EditPageType.TYPE_PasswdModify){
				view = inflater.inflate(R.layout.view_wallet_withdraw_bottom, null);
				View forgotView = view.findViewById(R.id.textView);
				// Reuses the bank-card bottom layout with its text view hidden.
				forgotView.setVisibility(View.GONE);
				View b = view.findViewById(R.id.button_save);
				ProductManager.getInstance(context).applyTheme(b, ThemeViewType.Type_SubmitBtn);
				b.setOnClickListener(this);
				b.setTag(submitTag);
				((Button) b).setText(item.getLabel());	
				
				holder.view = view;
				items.put(item.getKey(), holder);
			}else if(pageType == EditPageType.TYPE_DepositPage){
				view = inflater.inflate(R.layout.view_wallet_deposite_bottom, null);
				Button button = (Button) view.findViewById(R.id.button_save);
				ProductManager.getInstance(context).applyTheme(button, ThemeViewType.Type_SubmitBtn);
				button.setOnClickListener(this);
				button.setTag(submitTag);
				button.setText(item.getLabel());
				holder.view = view;
				items.put(item.getKey(), holder);
			}else if(pageType == EditPageType.TYPE_Pay){
				view = inflater.inflate(R.layout.viewitem_submit, null);
				View b = view.findViewById(R.id.button_save);
				ProductManager.getInstance(context).applyTheme(b, ThemeViewType.Type_SubmitBtn);
				b.setOnClickListener(this);
				b.setTag(submitTag);
				((Button) b).setText(item.getLabel());
				holder.view = view;
				items.put(item.getKey(), holder);
			}else{
				view = inflater.inflate(R.layout.view_wallet_submit_bottom, null);
				View b = view.findViewById(R.id.button_save);
				ProductManager.getInstance(context).applyTheme(b, ThemeViewType.Type_SubmitBtn);
				b.setOnClickListener(this);
				b.setTag(submitTag);
				((Button) b).setText(item.getLabel());
				holder.view = view;
				items.put(item.getKey(), holder);
			}

			break;

		default:
			break;
		}

		// Either the labeled row or the replacement layout, depending on the branch taken.
		return view;
	}

	@SuppressWarnings("incomplete-switch")
	@Override
	public void onClick(View v) {
		// Every view wired to this listener carries one of the Integer tags; a view with no tag
		// yields null, which matches none of them, so the click is ignored.
		Integer tag = (Integer) v.getTag();
		if (tag == submitTag) {
			// Pages without a case ignore the click, and every callback is null-checked, so an
			// unset listener also just ignores it.
			switch (pageType) {
			case TYPE_DepositPage:
				if (depositListener != null) {
					depositListener.submit();
				}
				break;
			// A withdraw submit reaches two listeners in turn: the withdraw listener first, then
			// the bank card listener if one is set.
			case TYPE_WithdrawPage:
				if (withdrawListener != null) {
					withdrawListener.submit();
				}

				if (bankCardListener != null) {
					bankCardListener.submit();
				}
				break;
			case TYPE_BankCardBind:
				if (bankCardListener != null) {
					bankCardListener.submit();
				}
				break;
			case TYPE_PasswdSetting:
				if (settingListener != null) {
					settingListener.submit();
				}
				break;
			case TYPE_PasswdModify:
				if (modifyListener != null) {
					modifyListener.submit();
				}
				break;
			case TYPE_PasswdForgot:
				if (forgotListener != null) {
					forgotListener.submit();
				}
				break;
			case TYPE_Pay:
				if(payListener != null){
					payListener.submit();
				}
				break;
			case TYPE_Transfer:
				if(transferListener != null){
					transferListener.submit();
				}
				break;
			}
		} else if (tag == bankCardTag) {
			switch (pageType) {
			case TYPE_WithdrawPage:
				if (withdrawListener != null) {
					withdrawListener.selectBankCard();
				}
				break;
			}
		} else if(tag == identifyTag) {
			// The get-code button only exists on the setting and forgot-password pages, which have
			// the matching requestCode callbacks.
			if (pageType == EditPageType.TYPE_PasswdSetting) {
				if (settingListener != null) {
					settingListener.requestCode();
				}
			} else if (pageType == EditPageType.TYPE_PasswdForgot) {
				if (forgotListener != null) {
					forgotListener.requestCode();
				}
			}
		}else if(tag == toggleTag){
			// The toggle view comes from view_passwd_bottom, which only those two pages inflate.
			if (pageType == EditPageType.TYPE_PasswdSetting) {
				if (settingListener != null) {
					settingListener.toggleVisibility();
				}
			} else if (pageType == EditPageType.TYPE_PasswdForgot) {
				if (forgotListener != null) {
					forgotListener.toggleVisibility();
				}
			}
		}else if(tag == itemDetailTag){
			// Tapping a detail row only opens card selection on the bank-card-binding page.
			if(pageType == EditPageType.TYPE_BankCardBind){
				if(bankCardListener != null){
					bankCardListener.selectBankCard();
				}
			}
		}
	}

	/**
	 * Null for any key not in the map, such as a separator or a TYPE_pay_submit item.
	 */
	public View getView(String key) {
		return items.containsKey(key) ? items.get(key).view : null;
	}

	/**
	 * Finds the editable field inside the registered view by item type; types with no text field,
	 * or not listed, attach nothing, and an unknown key is ignored. The field's tag is set to the
	 * key so it can be mapped back to its row.
	 */
	public void addTextWatcher(String key, TextWatcher textWatcher) {
		if (items.containsKey(key)) {
			View v = items.get(key).view;
			EditText edittext = null;

			switch (items.get(key).item.getType()) {
			case TYPE_Passwd:
				// For this type the stored view is the EditText itself.
				edittext = (EditText) v;
				break;
			case TYPE_IdentifyGet:
				// This field is disabled, so only programmatic changes such as setIdentifyCode
				// fire the watcher.
				edittext = (EditText)v.findViewById(R.id.et_random);
				break;
			case TYPE_IdentifyInput:
				edittext = (EditText)v.findViewById(R.id.clearedittext_label);
				break;
			case TYPE_WithdrawSum:
				break;
			case TYPE_Edit:
				edittext = (EditText)v.findViewById(R.id.edittext);
				break;
			case TYPE_DepositSum:
				edittext = (EditText)v.findViewById(R.id.clearedittext_label);
				break;
			case TYPE_BankCard:
				break;
			case TYPE_Submit:
				break;
			case TYPE_pay_submit:
				break;
			case TYPE_pay_topbar:
				break;
			case TYPE_pay_keyboard:
				break;
			case TYPE_pay_orderDetail:
				break;
			case TYPE_pay_orderDetailHighlight:
				break;
			}

			if (edittext != null) {
				edittext.setTag(key);
				edittext.addTextChangedListener(textWatcher);
			}
		}
	}

	/**
	 * Unlike getView this does not check the key: an unknown key throws a NullPointerException,
	 * and a registered row of any other type yields null.
	 */
	public View getDepositSelectView(String key) {
		View v = items.get(key).view;

		return items.get(key).item.getType().equals(EditItemType.TYPE_DepositSelect)?
				v : null;
	}

	/**
	 * Sets the text and then moves the caret to its end, e.g. value "100" leaves the cursor at
	 * index 3. The field written depends on both page type and item type; unmatched combinations
	 * are ignored. The key must be registered, since items.get(key) is dereferenced before the
	 * null check.
	 */
	public void setItemText(String key, String value) {
		View v = items.get(key).view;

		if (v != null) {
			if(pageType == EditPageType.TYPE_DepositPage){
				 // Any row with a clearedittext_label field is written here; instanceof also
				 // rejects a missing field, so rows without one are skipped.
				 View view = v.findViewById(R.id.clearedittext_label);

				 if(view instanceof EditText){
					 ((EditText)v.findViewById(R.id.clearedittext_label)).setText(value);
					 ((EditText)v.findViewById(R.id.clearedittext_label)).setSelection(((EditText)v.
							 findViewById(R.id.clearedittext_label)).getText().toString().length());
				 }
			}else if(pageType == EditPageType.TYPE_BankCardBind){
				if(items.get(key).item.getType() == EditItemType.TYPE_Edit){
					 ((EditText)v.findViewById(R.id.edittext)).setText(value);
					 ((EditText)v.findViewById(R.id.edittext)).setSelection(((EditText)v.
							 findViewById(R.id.edittext)).getText().toString().length());
				}
			}else if(pageType == EditPageType.TYPE_Transfer){
				if(items.get(key).item.getType() == EditItemType.TYPE_IdentifyInput){
					((EditText)v.findViewById(R.id.clearedittext_label)).setText(value);
					((EditText)v.findViewById(R.id.clearedittext_label)).setSelection(((EditText)v.findViewById(R.id.clearedittext_label)).getText().toString().length());
				}
			}else if (pageType == EditPageType.TYPE_PasswdModify) {
				// Password rows store the EditText itself, so it is cast directly.
				if (items.get(key).item.getType() == EditItemType.TYPE_Passwd) {
					((EditText) v).setText(value);
					((EditText)v).setSelection(((EditText)v).getText().toString().length());
				} else if (items.get(key).item.getType() == EditItemType.TYPE_IdentifyInput) {
					((EditText)v.findViewById(R.id.clearedittext_label)).setText(value);
					((EditText)v.findViewById(R.id.clearedittext_label)).setSelection(((EditText)v.findViewById(R.id.clearedittext_label)).getText().toString().length());
				} 
			} else if (pageType == EditPageType.TYPE_PasswdForgot) {
				if (items.get(key).item.getType() == EditItemType.TYPE_Passwd) {
					((EditText) v).setText(value);
					((EditText)v).setSelection(((EditText)v).getText().toString().length());
				} else if (items.get(key).item.getType() == EditItemType.TYPE_Edit) {
					((EditText) v.findViewById(R.id.edittext)).setText(value);
					((EditText)v.findViewById(R.id.edittext)).setSelection(((EditText)v.findViewById(R.id.edittext)).getText().toString().length());
				} else if (items.get(key).item.getType() == EditItemType.TYPE_IdentifyInput) {
					((EditText)v.findViewById(R.id.clearedittext_label)).setText(value);
					((EditText)v.findViewById(R.id.clearedittext_label)).setSelection(((EditText)v.findViewById(R.id.clearedittext_label)).getText().toString().length());
				} 
			} else if (pageType == EditPageType.TYPE_PasswdSetting) {
				if (items.get(key).item.getType() == EditItemType.TYPE_Passwd) {
					((EditText) v).setText(value);
					((EditText)v).setSelection(((EditText)v).getText().toString().length());
				} else if (items.get(key).item.getType() == EditItemType.TYPE_IdentifyInput) {
					((EditText)v.findViewById(R.id.clearedittext_label)).setText(value);
					((EditText)v.findViewById(R.id.clearedittext_label)).setSelection(((EditText)v.findViewById(R.id.clearedittext_label)).getText().toString().length());
					
				} 
			} else if (pageType == EditPageType.TYPE_BankCardBind) {
				if (items.get(key).item.getType() == EditItemType.TYPE_Edit) {
					((EditText)v.findViewById(R.id.edittext)).setText(value);
					((EditText)v.findViewById(R.id.edittext)).setSelection(((EditText)v.
							 findViewById(R.id.edittext)).getText().toString().length());
				} 
			}else if(pageType == EditPageType.TYPE_WithdrawPage){
				if(items.get(key).item.getType() == EditItemType.TYPE_Edit){
					((EditText)v.findViewById(R.id.edittext)).setText(value);
					((EditText)v.findViewById(R.id.edittext)).setSelection(((EditText)v.
							 findViewById(R.id.edittext)).getText().toString().length());
				}
			}
		}
	}

	/**
	 * Meant for a TYPE_IdentifyGet row, whose view holds et_random; unknown keys are ignored.
	 */
	public void setIdentifyCode(String key, String value) {
		if (items.containsKey(key)) {
			View v = items.get(key).view;

			if (v != null) {
				EditText et = (EditText)v.findViewById(R.id.et_random);
				et.setText(value);
			}
		}
	}

	@SuppressWarnings("incomplete-switch")
	public void setItemEnabled(String key, boolean enable) {
		// The key must be registered, or items.get(key) throws.
		View v = items.get(key).view;

		View targetView = null;
		// Only TYPE_Edit (its edittext) and TYPE_Submit (its button_save) can be toggled; every
		// other type leaves targetView null and nothing changes.
		switch (items.get(key).item.getType()) {
		case TYPE_Passwd:
			break;
		case TYPE_IdentifyGet:
			break;
		case TYPE_IdentifyInput:
			break;
		case TYPE_WithdrawSum:
			break;
		case TYPE_Edit:
			targetView = v.findViewById(R.id.edittext);
			break;
		case TYPE_BankCard:
			break;
		case TYPE_Submit:
			targetView = v.findViewById(R.id.button_save);
			break;
		case TYPE_pay_accountList:
			break;
		case TYPE_pay_keyboard:
			break;
		case TYPE_pay_orderDetail:
			break;

		}
		if (targetView != null) {
			targetView.setEnabled(enable);

		}
	}

	/**
	 * Acts only on the two password pages, whose submit row carries view_toggle_visibility; the
	 * key should be that submit item's key. On other pages the call does nothing.
	 */
	public void setToggleVisible(String key, boolean visible) {
		if (pageType == EditPageType.TYPE_PasswdSetting) {
			if (items.containsKey(key)) {
				View v = items.get(key).view
						.findViewById(R.id.view_toggle_visibility);
				if (v != null) {
					v.setVisibility(visible ? View.VISIBLE : View.GONE);
				}
			}
		} else if (pageType == EditPageType.TYPE_PasswdForgot) {
			if (items.containsKey(key)) {
				View v = items.get(key).view
						.findViewById(R.id.view_toggle_visibility);
				if (v != null) {
					v.setVisibility(visible ? View.VISIBLE : View.GONE);
				}
			}
		}
	}

	/**
	 * Fills the name, shortened card number, account type and icon of a TYPE_BankCard row; bi must
	 * be non-null when the key exists.
	 */
	public void bindBankCard(String key, BankCardAdapter.BankCardInfo bi) {
		if (items.containsKey(key)) {
			View btn = items.get(key).view;
			((TextView)btn.findViewById(R.id.bank_name)).setText(bi.getBankName());
			((TextView)btn.findViewById(R.id.bankcard)).setText(bi.getBankCardNoShort());
			((TextView)btn.findViewById(R.id.bankcard_account_type)).setText(bi.getBankCardType());
			((ImageView)btn.findViewById(R.id.bankcard_icon)).setImageResource(bi.getBankCardIcon());
		}
	}

	public void setWithdrawSumText(String key, SpannableString str) {
		if (items.containsKey(key)) {
			// Only a TYPE_WithdrawSum row is written; the SpannableString keeps any styled spans.
			if(items.get(key).item.getType() == EditItemType.TYPE_WithdrawSum){
				TextView tv = (TextView) items.get(key).view.findViewById(R.id.textview_container);
				tv.setText(str);
			}			
		}
	}
	
	@SuppressLint("NewApi")
	public void setItemInputType(String key, int type){
		// Read before any page check, so the key must be registered even on pages that then ignore
		// the call.
		View v = items.get(key).view;
		// Applies the input type to a TYPE_Edit field on the bank-binding, withdraw and transfer
		// pages, and to a TYPE_IdentifyInput field on the transfer page; the deposit page and
		// every other combination are left unchanged.
		if(pageType != EditPageType.TYPE_DepositPage){
			if(pageType == EditPageType.TYPE_BankCardBind){
				if(items.get(key).item.getType() == EditItemType.TYPE_Edit){
					 ((EditText)v.findViewById(R.id.edittext)).setInputType(type);
				}
			}else if(pageType == EditPageType.TYPE_WithdrawPage){
				if(items.get(key).item.getType() == EditItemType.TYPE_Edit){
					((EditText)v.findViewById(R.id.edittext)).setInputType(type);
				}
			}else if(pageType == EditPageType.TYPE_Transfer){
				if(items.get(key).item.getType() == EditItemType.TYPE_Edit){
					((EditText)v.findViewById(R.id.edittext)).setInputType(type);
				}else if(items.get(key).item.getType() == EditItemType.TYPE_IdentifyInput){
					((EditText)v.findViewById(R.id.clearedittext_label)).setInputType(type);
				}
			}
		}
	}
	
	/**
	 * Enables or disables the get-code button and sets its caption, on the setting and
	 * forgot-password pages only; unknown keys and rows without that button are ignored.
	 */
	public void setIdentifyButton(String key, boolean enable, String text){
		if (pageType == EditPageType.TYPE_PasswdSetting) {
			if (items.containsKey(key)) {
				View v = items.get(key).view
						.findViewById(R.id.button_get_identify);
				if (v != null) {
					v.setEnabled(enable);
					((TextView)v).setText(text);
				}
			}
		} else if (pageType == EditPageType.TYPE_PasswdForgot) {
			if (items.containsKey(key)) {
				View v = items.get(key).view
						.findViewById(R.id.button_get_identify);
				if (v != null) {
					v.setEnabled(enable);
					((TextView)v).setText(text);
				}
			}
		}
	}

    public void setTopIcon(Integer drawable) {
        // Expects a row registered under the literal key "top" whose view holds
        // wallet_pay_top_icon; with no such row items.get returns null and this throws before the
        // null check.
        View top = items.get("top").view;
        if (top != null) {
            ImageView iv_icon = (ImageView) top
                    .findViewById(R.id.wallet_pay_top_icon);
            iv_icon.setImageResource(drawable);
        }
    }
}

/*
 * Renders bank cards in a list, one row per BankCardItem, reusing rows through a view holder kept
 * as the row's tag. getView binds the item's text and then applies page-type rules. In select mode
 * only the row at selectedPosition shows the check mark and both quick-pay labels are hidden.
 * Otherwise quick-bank cards get a rounded label, and those that are not yet quick cards also get
 * a tappable verify label. Taps on that label go through one shared CardClickListener, which reads
 * the row position from the label's tag and forwards it to the listener set by
 * setOnSelectListener.
 */
package tf56.wallet.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

import tf56.wallet.AppResources;
import tf56.wallet.adapter.list.BaseListAdapter;

/**
 * Items are stored and read as BankCardItem whatever B is bound to.
 */
public class  BankCardAdapter<B extends BankCardAdapter.BankCardItem> extends BaseListAdapter<BankCardAdapter.BankCardItem> {
    private Context context;
    public enum BankcardPageType
    {
        BANKCARD_PAGE_TYPE_Normal,
        BANKCARD_PAGE_TYPE_Select
    }


    /**
     * Package-visible so CardClickListener can read it; it stays null until setOnSelectListener is
     * called, and CardClickListener ignores taps while it is null.
     */
    OnBankCardSelectListener listener;


    public interface OnBankCardSelectListener
    {
        public void onBankCardSelected(int position);
    }
    private static class BankCardViewHolder
    {
        private TextView bankName;
        private TextView cardNumber;
        private TextView cardType;
        private ImageView icon;
        private ImageView checkIcon;
        private TextView verifyLabel;
        private TextView quickLabel;


        public void bindViews(View view)
        {
            icon = (ImageView) view.findViewById(AppResources.IdRes.bankIcon);
            bankName = (TextView) view.findViewById(AppResources.IdRes.bankName);
            cardNumber = (TextView) view.findViewById(AppResources.IdRes.bankCardNo);
            cardType = (TextView) view.findViewById(AppResources.IdRes.bankCardType);
            checkIcon = (ImageView) view.findViewById(AppResources.IdRes.selectedMark);
            verifyLabel = (TextView) view.findViewById(AppResources.IdRes.verifyLabel);
            quickLabel = (TextView) view.findViewById(AppResources.IdRes.quickLabel);

        }

        /**
         * Sets text only; visibility, background and click wiring of the two labels are decided
         * afterwards in getView. verifyLabel's text is left unchanged for non-quick banks, because
         * getView hides it then.
         */
        public void bind(BankCardItem entity)
        {


            bankName.setText(entity.getBankName());
            cardNumber.setText(entity.getBankCardNoShort());
            cardType.setText(entity.getBankCardType());

            if (entity.isQuickBank()) {

                // A quick bank with a quick card gets the first label text and an empty verify
                // label; a quick bank without one gets the second text plus the verify prompt.
                quickLabel.setText(entity.isQuickCard() ? "快捷认证" : "快捷支付");
                if(!entity.isQuickCard())
                {
                    verifyLabel.setText("去验证");
                }else
                {
                    verifyLabel.setText("");
                }
            }else
            {
                quickLabel.setText("");
            }


        }
    }
    public BankCardAdapter(Context context)
    {
        this.context = context;
    }
    /**
     * Null until setPageType is called; getView only tests for the Select value, so null behaves
     * like normal mode.
     */
    private BankcardPageType pageType;
    public void setPageType(BankcardPageType type)
    {
        pageType = type;
    }
    /**
     * Defaults to 0, so in select mode the first row is checked until setSelectedPosition is
     * called.
     */
    private int selectedPosition;
    public void setSelectedPosition(int position)
    {
        selectedPosition = position;
    }
    public void setOnSelectListener(OnBankCardSelectListener listener)
    {
        this.listener = listener;
    }


    /**
     * 自定义按钮点击事件，在自定义Adapter中来给Button控件来设置监听事件
     */
    View.OnClickListener clickListener = new CardClickListener(this);
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final BankCardViewHolder holder;
        if(convertView == null)
        {
            holder = new BankCardViewHolder();
            // Inflated with a null parent, so layout params on the item layout's root are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(AppResources.LayoutIds.bankCardItem,null);

            holder.bindViews(convertView);
            convertView.setTag(holder);
        }else
        {
            holder = (BankCardViewHolder) convertView.getTag();
        }


        holder.bind(items.get(position));

        // Visibility is set in both branches because a recycled row keeps the state from its
        // previous position.
        if(pageType == BankcardPageType.BANKCARD_PAGE_TYPE_Select && position == selectedPosition)
        {
            holder.checkIcon.setVisibility(View.VISIBLE);
        }else
        {
            holder.checkIcon.setVisibility(View.GONE);
        }


        if(pageType == BankcardPageType.BANKCARD_PAGE_TYPE_Select || !items.get(position).isQuickBank())
        {
            holder.quickLabel.setVisibility(View.GONE);
            holder.verifyLabel.setVisibility(View.GONE);
        }else {

            // Converts 4dp corner radius and 6dp horizontal padding to pixels; at density 2.0 the
            // radius is 8px and the padding 12px.
            final float scale = context.getResources().getDisplayMetrics().density;
            float radius = 4.0f * scale;

            // RoundRectShape takes eight values, an x and y radius for each of the four corners;
            // null inset and inner rect give a solid rounded rectangle.
            float[] radii = new float[]{radius,radius,radius,radius,radius,radius,radius,radius};
            RoundRectShape rr = new RoundRectShape(radii, null, null);
            ShapeDrawable drawable = new ShapeDrawable(rr);
            // The fill depends on whether the card is already a quick card, so the label's
            // background tells the two quick states apart.
            drawable.getPaint().setColor(items.get(position).isQuickCard() ? Color.parseColor("#f24b24") : Color.parseColor("#c5c5c5"));
            drawable.getPaint().setStyle(Paint.Style.FILL);
            int px6 = (int)(6.0f * scale);

            holder.quickLabel.setPadding(px6,0,px6,0);

            // setBackground exists from API 16, but this test uses greater than 16, so API 16
            // itself also takes the setBackgroundDrawable path.
            if (Build.VERSION.SDK_INT > 16) {
                holder.quickLabel.setBackground(
                        drawable
                );
            }else {
                holder.quickLabel.setBackgroundDrawable(drawable
                );
            }

            if(!items.get(position).isQuickCard())
            {
                holder.verifyLabel.setVisibility(View.VISIBLE);
                // CardClickListener reads this tag; it is rewritten on every bind so a recycled
                // label reports its current row.
                holder.verifyLabel.setTag(position);
                holder.verifyLabel.setOnClickListener(clickListener);
            }else
            {
                // Clearing the listener keeps a recycled row from carrying a click handler over
                // from an earlier unverified card.
                holder.verifyLabel.setOnClickListener(null);
                holder.verifyLabel.setVisibility(View.GONE);
            }

            holder.quickLabel.setVisibility(View.VISIBLE);
        }

        String bankIcon = items.get(position).getBankCardIcon();
        // Null or empty icon names use the bundled default drawable.
        if(TextUtils.isEmpty(bankIcon)) {
            holder.icon.setImageResource(AppResources.DrawableIds.defaultBankIcon);
        }
        else {
            try {

                // The icon name maps to assets/wallet_bank_icon/<name>.png, read and decoded on
                // the calling thread. A missing file throws IOException, handled below by showing
                // the default icon; the finally block closes the stream even when decoding throws.
                InputStream inputStream = context.getAssets().open("wallet_bank_icon/" + bankIcon + ".png");
                Bitmap bitmap;
                try {
                    bitmap = BitmapFactory.decodeStream(inputStream);
                } finally {
                    inputStream.close();
                }
                Drawable drawable = new BitmapDrawable(context.getResources(), bitmap);
                holder.icon.setImageDrawable(drawable);
            }catch (IOException ex){
                ex.printStackTrace();
                holder.icon.setImageResource(AppResources.DrawableIds.defaultBankIcon);

            }
        }

        return convertView;
    }


    /**
     * Row contract; getBankCardIcon names an asset file without folder or extension.
     */
    public interface BankCardItem {


        public String getBankName();
//银行logo
        public String getBankCardIcon();
        public String getBankCardType();
        public String getBankCardNoShort();

        public boolean isQuickCard();
        public  boolean isQuickBank();

        public String getBankCardUUid();
    }





}

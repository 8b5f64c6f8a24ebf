/*
 * Binds ChatMessage broadcast entries to ListView rows through the BaseAdapter contract. getCount
 * and getEntity read the shared items list. getView reuses or inflates a row, fills it from the
 * entry at that position and picks one of two forms: a card with title, thumbnail and a fixed
 * full-text label when the entry has a thumbnail URL, or a plain text body otherwise.
 */
package com.bradeno.tradeowner.contact.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galdezo.chlogistics.phone.R;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.DateAction;
import com.bradeno.imageloader.main.FrescoLoader;
import com.bradeno.tradeowner.contact.entity.ChatMessage;
import com.bradeno.tradeowner.contact.entity.ViewHolder;

import java.util.List;

public class BroadcastAdapter extends BaseAdapter {


    /**
     * Package-private and may be null; getCount and getEntity both treat null the same as an empty
     * list.
     */
    List<ChatMessage> items;
    private Context context;
    private LayoutInflater inflater;


    public BroadcastAdapter(Context context, List<ChatMessage> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }


    public int getCount() {
        return items != null ? items.size() : 0;
    }


    /**
     * Only swaps the reference and sends no change notification, so callers follow it with
     * notifyDataSetChanged to redraw rows.
     */
    public void setItems(List<ChatMessage> items) {
        this.items = items;
    }


    public ChatMessage getEntity(int position) {
        // Returns null for a null or empty list; otherwise it calls List.get, which throws for a
        // position outside the list.
        return items != null && items.size() > 0 ? items.get(position) : null;
    }


    public Object getItem(int position) {
        return getEntity(position);
    }


    public long getItemId(int position) {
        return position;
    }



    public View getView(int position, View view, ViewGroup root) {

        inflater = LayoutInflater.from(context);

        if (view == null) {
            // A row is inflated only when no recycled view is passed in; the parent supplies
            // layout params without the row being attached to it.
            view = inflater.inflate(R.layout.contact_tf_message_bro_item, root, false);
        }


        TextView timeText = ViewHolder.getView(view, R.id.brocast_item_to_time);
        SimpleDraweeView imageView = ViewHolder.getView(view, R.id.brocast_card_img);


        //查看全文
        TextView bodyText = ViewHolder.getView(view, R.id.view_whole_content);
        TextView title = ViewHolder.getView(view, R.id.brocast_card_title);
        TextView content = ViewHolder.getView(view, R.id.brocast_card_content);


        RelativeLayout linearLayout = ViewHolder.getView(view, R.id.view_whole_content_layout);

        ChatMessage item = getEntity(position);


        title.setText(item.getContent());

        GenericDraweeHierarchy hierarchy = imageView.getHierarchy();
        hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        hierarchy.setFailureImage(ContextCompat.getDrawable(context, R.drawable.contact_img_loading), ScalingUtils.ScaleType.CENTER_CROP);
        hierarchy.setPlaceholderImage(ContextCompat.getDrawable(context, R.drawable.contact_img_loading), ScalingUtils.ScaleType.CENTER_CROP);
        FrescoLoader.getInstance().loadImageFromWeb(imageView, item.getThumbUrl(), null);

        // A non-empty thumbnail URL selects the card form; otherwise the content view shows the
        // text. All four views are set in both branches, so a recycled row never keeps the other
        // form's visibility.
        if (item.getThumbUrl() != null && !item.getThumbUrl().equals("")) {
            title.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.VISIBLE);
            content.setVisibility(View.GONE);
            linearLayout.setVisibility(View.VISIBLE);
        } else {
            title.setVisibility(View.GONE);
            imageView.setVisibility(View.GONE);
            content.setVisibility(View.VISIBLE);
            linearLayout.setVisibility(View.GONE);
            content.setText(item.getContent());
        }

        timeText.setText(item.getNickname());
        // The nickname field is parsed as a long and formatted by DateAction.getDateFinal; this
        // text replaces the one set just above.
        timeText.setText(DateAction.getDateFinal(AppUtil.strToLong(item.getNickname()),true));


        bodyText.setText("查看全文");


        return view;
    }

}

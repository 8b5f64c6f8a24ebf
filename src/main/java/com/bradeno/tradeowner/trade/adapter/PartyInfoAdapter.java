/*
 * A plain BaseAdapter that shows PartyInfoDetailInfo items as rows with two labels, origin and
 * destination. getView inflates party_info_attention_lion only for a new row and caches both
 * TextViews in a PartyInfoHolder set as the view's tag. A reused row reads them back from that
 * tag. Each label is built from city plus region when a region is present, otherwise from province
 * plus city, and is cut to at most 8 characters.
 */
package com.bradeno.tradeowner.trade.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galdezo.chlogistics.phone.R;
import com.bradeno.tradeowner.trade.entity.PartyInfoDetailInfo;

import java.util.List;

public class PartyInfoAdapter extends BaseAdapter {

    /**
     * The list passed in is stored as the same object, so getCount and getItem see any later
     * changes made to it.
     */
    private List<PartyInfoDetailInfo> items = null;
    private Activity activity = null;
    private PartyInfoAdapter cachedAdapter = null;
    private LayoutInflater inflater;

    public PartyInfoAdapter(Activity activity, List<PartyInfoDetailInfo> vehicleInfoVOs) {
        this.items = vehicleInfoVOs;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the position rather than the item.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PartyInfoHolder partyInfoHolder = null;
        // Only a new row is inflated; a recycled convertView already carries its holder as its
        // tag.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View someView = null;
            try {
                someView = inflater.inflate(R.layout.party_info_attention_lion, null);
            } catch (InflateException exception) {
                exception.printStackTrace();
            }
            partyInfoHolder = new PartyInfoHolder();
            partyInfoHolder.fromPlaceView = (TextView) someView.findViewById(R.id.fromplace);
            partyInfoHolder.toPlaceView = (TextView) someView.findViewById(R.id.toplace);
            someView.setTag(partyInfoHolder);
            convertView = someView;
        } else {
            partyInfoHolder = (PartyInfoHolder)convertView.getTag();
        }
        PartyInfoDetailInfo psInfoVO = items.get(position);
        // For a null item both labels keep the text the reused row showed before.
        if (psInfoVO != null){
            String fromprovince = psInfoVO.getFromprovince();
            String fromcity = psInfoVO.getFromcity();
            String fromregion = psInfoVO.getFromregion();
            String toprovince = psInfoVO.getToprovince();
            String tocity = psInfoVO.getTocity();
            String toregion = psInfoVO.getToregion();
            // With a region present the label is city plus region, else province plus city; e.g. a
            // 5-character city and a 5-character region give 10 characters, cut to the first 8.
            // String concatenation writes a null part as "null".
            if (!TextUtils.isEmpty(fromregion)){
                String placeText="";
                String from=fromcity+fromregion;
                if (from.length()>8){
                    placeText=from.substring(0, 8);
                }else{
                    placeText=from;
                }
                partyInfoHolder.fromPlaceView.setText(placeText);
            }else{
                String placeText="";
                String from=fromprovince+fromcity;
                if (from.length()>8){
                    placeText=from.substring(0, 8);
                }else{
                    placeText=from;
                }
                partyInfoHolder.fromPlaceView.setText(placeText);
            }
            // The destination label follows the same region-or-province rule and the same
            // 8-character limit.
            if (!TextUtils.isEmpty(toregion)){
                String placeText="";
                String to=tocity+toregion;
                if (to.length()>8){
                    placeText=to.substring(0, 8);
                }else{
                    placeText=to;
                }
                partyInfoHolder.toPlaceView.setText(placeText);
            }else{
                String placeText="";
                String to=toprovince+tocity;
                if (to.length()>8){
                    placeText=to.substring(0, 8);
                }else{
                    placeText=to;
                }
                partyInfoHolder.toPlaceView.setText(placeText);
            }
        }
        return convertView;
    }

    /**
     * Caches the two labels so reused rows skip findViewById.
     */
    private static class PartyInfoHolder {
        TextView fromPlaceView;
        TextView toPlaceView;

    }

}

/*
 * Lists followed or following friends with an avatar, name, optional remark, a mutual-follow icon
 * and letter headers that group rows by the first letter of a converted name. setDataList stores
 * the list through ListDataAdapter and sorts it in place with CatalogComparator, which reads
 * pageType, so setPageType has to be called before setDataList for the order to match the chosen
 * name field. getView binds each row and calls bindCatalog, which uses the same pageType and
 * compares each row with the one before it, so headers group correctly only while the list stays
 * in sorted order.
 */
package com.bradeno.tradeowner.contact.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galdezo.chlogistics.phone.R;
import com.bradeno.baselib.utils.PinYinUtil;
import com.bradeno.baselib.utils.ViewUtils;
import com.bradeno.baselib.view.ListDataAdapter;
import com.bradeno.imageloader.main.FrescoLoader;
import com.bradeno.tradeowner.contact.entity.FriendFocusEntity;
import com.bradeno.tradeowner.contact.ui.FriendDetailFragment;

import java.util.Collections;
import java.util.List;

public class FriendAdapter<B extends FriendFocusEntity> extends ListDataAdapter<FriendFocusEntity> {
    private Context context;
    /**
     * Package-private so CatalogComparator can read it; TAG_my_focus reads getTorealname and
     * TAG_focus_me reads getFromrealname, both here and in the comparator.
     */
    FriendDetailFragment.PageType pageType;


    public FriendAdapter(Context context) {
        this.context = context;
    }

    public void setPageType(FriendDetailFragment.PageType pageType) {
        this.pageType = pageType;
    }

    @Override
    public void setDataList(List<FriendFocusEntity> list) {
        super.setDataList(list);
        // Sorting runs each time a list is set and places equal sort keys next to each other;
        // bindCatalog then compares neighbouring rows to hide repeated headers.
        Collections.sort(this.dataList, new CatalogComparator(this));
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        FriendFocusEntity friendFocusEntity = dataList.get(i);
        boolean isFocuseachother = friendFocusEntity.isFocuseachother();
        String imageurl;
        View view;
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.contact_friend_item, null);
        } else {
            view = convertView;
        }

        SimpleDraweeView avatar = (SimpleDraweeView) ViewUtils.findView(view, R.id.friend_item_avatar_iv);
        TextView nick = (TextView) ViewUtils.findView(view, R.id.friend_item_nick);
        TextView catalog = (TextView) ViewUtils.findView(view, R.id.friend_item_catalog);
        TextView remark = (TextView) ViewUtils.findView(view, R.id.friend_item_nick_remark);

        ImageView ivFocusOther = (ImageView) ViewUtils.findView(view, R.id.iv_focus_other);//是否互相关注

        GenericDraweeHierarchy mainHierarchy = avatar.getHierarchy();
        mainHierarchy.setFailureImage(ContextCompat.getDrawable(context, R.drawable.header_default_owner));
        mainHierarchy.setPlaceholderImage(ContextCompat.getDrawable(context, R.drawable.header_default_owner));
        // Avatars are drawn as circles with a zero-width border, using the default owner header
        // image as the placeholder and on failure.
        mainHierarchy.setRoundingParams(new RoundingParams().setRoundAsCircle(true).setBorder(ContextCompat.getColor(context, R.color.black), 0.0f));
        if (dataList.size() > 0) {
            bindCatalog(i, dataList, pageType, nick, catalog, remark);

            imageurl = dataList.get(i).getImageurl();

            FrescoLoader.getInstance().loadImageFromWeb(avatar, imageurl, null);
            // Both branches set the icon, so a recycled row does not keep the previous entry's
            // state.
            if (isFocuseachother) {
                ivFocusOther.setVisibility(View.VISIBLE);
            } else {
                ivFocusOther.setVisibility(View.GONE);
            }

        }
        return view;
    }

    /**
     * Fills the name, remark and letter header for row i. The header is shown on row 0, and on any
     * other row whose converted first letter differs from the previous row's.
     */
    private void bindCatalog(int i, List<FriendFocusEntity> focusList, FriendDetailFragment.PageType pageType, TextView nick, TextView catalog, TextView remark) {
        String s = null;
        String lastS;

        if (pageType == FriendDetailFragment.PageType.TAG_my_focus) {
            s = focusList.get(i).getTorealname();
            nick.setText(s);
            if (!TextUtils.isEmpty(focusList.get(i).getRemark())) {
                remark.setText("(" + focusList.get(i).getRemark() + ")");
            } else {
                remark.setText("");
            }
        } else {
            // Other page types set no text and leave s null, so the header falls back to "#".
            if (pageType == FriendDetailFragment.PageType.TAG_focus_me) {
                nick.setText(focusList.get(i).getFromrealname());
                s = focusList.get(i).getFromrealname();
                remark.setText("");
            }
        }
        if (!TextUtils.isEmpty(s)) {
            s = firstLetter(s);
        } else {
            s = "#";
        }
        // Example: sorted names converting to letters A, A, B give header A on row 0, no header on
        // row 1 and header B on row 2.
        if (i == 0) {
            catalog.setVisibility(View.VISIBLE);
            catalog.setText(s);
        } else {

            // The previous row's letter is taken from the same field as the current row's;
            // TAG_my_focus and any other type read getTorealname.
            if (pageType == FriendDetailFragment.PageType.TAG_focus_me) {

                if (!TextUtils.isEmpty(focusList.get(i - 1).getFromrealname())) {
                    lastS = firstLetter(focusList.get(i - 1).getFromrealname());
                } else {
                    lastS = "#";
                }

            } else {
                if (!TextUtils.isEmpty(focusList.get(i - 1).getTorealname())) {
                    lastS = firstLetter(focusList.get(i - 1).getTorealname());
                } else {
                    lastS = "#";
                }
            }
            // Only the first letters of the converted strings are compared.
            if (s.equals(lastS)) {
                catalog.setVisibility(View.GONE);
            } else {
                catalog.setVisibility(View.VISIBLE);
                catalog.setText(s);
            }
        }
    }

    /**
     * Returns the converted value unchanged when it is empty, otherwise its first character as a
     * one-character string; the case is kept as converted.
     */
    private static String firstLetter(String name) {
        String spell = PinYinUtil.converterToFirstSpell(name);
        return TextUtils.isEmpty(spell) ? spell : spell.substring(0, 1);
    }


}

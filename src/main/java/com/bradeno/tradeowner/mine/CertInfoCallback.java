/*
 * Updates MeFragment's avatar and real-name text from the party certification call, and each path
 * first stops the badge loader and shows the name view. A failure, or a response that is not a
 * success, falls back to the default owner avatar and a blank name. A success reads the
 * certification entity from TFPartyApi and derives the avatar and the display name from it.
 */
package com.bradeno.tradeowner.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.galdezo.chlogistics.phone.R;
import com.bradeno.imageloader.main.FrescoLoader;
import com.bradeno.pratylibrary.bean.PartyCertInfoEntity;
import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.iview.ErrorCallback;
import com.bradeno.tradeowner.common.api.TFPartyApi;

class CertInfoCallback implements ErrorCallback {

  final MeFragment fragment;

  CertInfoCallback(MeFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onFailure(int code, String msg)
  {
    this.fragment.realNameBadge.hideLoading();
    this.fragment.realNameTv.setVisibility(View.VISIBLE);
    FrescoLoader.getInstance().loadImageFromResource(this.fragment.avatarView, R.drawable.header_default_owner, null);
    this.fragment.realNameTv.setText("");
  }

  @Override
  public void onResponse(BaseResponse base)
  {
    this.fragment.realNameBadge.hideLoading();
    this.fragment.realNameTv.setVisibility(View.VISIBLE);
    if(! base.isSuccess())
    {
      FrescoLoader.getInstance().loadImageFromResource(this.fragment.avatarView, R.drawable.header_default_owner, null);
      this.fragment.realNameTv.setText("");
      return;
    }
    // The entity comes from TFPartyApi, not from base; when it is null, the avatar and name keep
    // whatever they showed before.
    PartyCertInfoEntity certInfoEntity = TFPartyApi.getPartyCertInfo();
    if(certInfoEntity != null)
    {
       // Only the exact status "已认证" loads the web avatar, whose URL is also kept in the
       // fragment's avatarUrl; any other value, null included, shows the default avatar.
       String zstxrz = certInfoEntity.getZstxrz();
//       若认证类不为空并且是已经认证了
      if(!TextUtils.isEmpty(zstxrz) && "已认证".equals(zstxrz))
      {
//        获取到图片后通过Fresco加到view
        this.fragment.avatarUrl = certInfoEntity.getUrl();
        FrescoLoader frescoLoader = FrescoLoader.getInstance();
        String avatarUrl = this.fragment.avatarUrl;
        frescoLoader.loadImageFromWeb(this.fragment.avatarView, avatarUrl, null);
      }
      else
        FrescoLoader.getInstance().loadImageFromResource(this.fragment.avatarView, R.drawable.header_default_owner, null);
//        获取认证类别（是企业还是个人）
      String partytype = certInfoEntity.getPartytype();
      // Only the exact type "企业" uses the organization name; any other type, null included, uses
      // the personal real name.
      if("企业".equals(partytype))
      {
        this.fragment.realName = certInfoEntity.getOrganization();
      }
      else
      {
        this.fragment.realName = certInfoEntity.getRealname();
      }
      TextView textView = this.fragment.realNameTv;
      String nameText;

      // A null or empty name is shown as blank text.
      if(TextUtils.isEmpty(this.fragment.realName))
      {
        nameText = "";
      }
      else
      {
        nameText = this.fragment.realName;
      }
      textView.setText(nameText);
    }
  }
}

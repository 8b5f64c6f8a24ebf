/*
 * List adapter for one chat conversation that builds a row for each ChatMessage. Each row uses the
 * outgoing or incoming layout and gets its avatar, timestamp, send state and body. The body is a
 * prompt line for text messages, escaped text with emoji images and links for file messages, a
 * sized picture for images, or a duration bar for audio. Rows are reused only when the layout id
 * stored on them matches the message direction, and child views are looked up through a cached
 * ViewFinder. Clickable parts carry their row position as a tag, so onClick and onLongClick can
 * fetch the message and then resend it, play it, pass it to the action listener or open a
 * resend/copy/delete menu. The message last played is kept so it can be stopped when another one
 * is played or when the data changes.
 */
package com.bradeno.tradeowner.tfmessage.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galdezo.chlogistics.phone.R;
import com.bradeno.baselib.utils.DateAction;
import com.bradeno.baselib.utils.DensityUtils;
import com.bradeno.baselib.utils.BradenoCommUtil;
import com.bradeno.imageloader.main.FrescoLoader;
import com.bradeno.tradeowner.base.ViewFinder;
import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.common.util.LinkSpan;
import com.bradeno.tradeowner.contact.callback.PositionCallback;
import com.bradeno.tradeowner.tfmessage.business.listener.MessageServiceFacade;
import com.bradeno.tradeowner.tfmessage.business.model.chat.AudioMessage;
import com.bradeno.tradeowner.tfmessage.business.model.chat.ChatMessage;
import com.bradeno.tradeowner.tfmessage.business.model.chat.FileMessage;
import com.bradeno.tradeowner.tfmessage.business.model.chat.ImageMessage;
import com.bradeno.tradeowner.tfmessage.business.model.chat.MessageStatu;
import com.bradeno.tradeowner.tfmessage.business.model.chat.MessageUtils;
import com.bradeno.tradeowner.tfmessage.business.model.chat.TextMessage;
import com.bradeno.view.DeprecatedListDialog;

import java.util.List;

public class ChatMessageAdapter extends BaseMessageAdapter<ChatMessage> implements View.OnClickListener, View.OnLongClickListener
{
    /**
     * Parallel to emojiTexts: entry i is the image source put in place of emoji text i in file
     * message bodies.
     */
    String[] emojiImages;
    String[] emojiTexts;
    /**
     * Id of the other party in the conversation, used to look up the saved avatar for incoming
     * rows.
     */
    private String otherUserId;
    /**
     * Receives 1 when an outgoing avatar is tapped and 2 when an incoming one is tapped.
     */
    PositionCallback positionCallback;
    /**
     * The two layout ids are also stored on each inflated row under tag_chatlist, and canReuseView
     * compares against them.
     */
    int fromLayoutId = R.layout.contact_chatting_item_from;
    int toLayoutId = R.layout.contact_chatting_item_to;
    /**
     * Message last started through onClick. It is stopped when a different message is tapped or
     * when the data changes.
     */
    private ChatMessage selectedItem;
    public ChatMessageAdapter(Context context, List<ChatMessage> items, String[] emojiTexts, String[] emojiImages, String otherUserId, PositionCallback positionCallback)
    {
        super(context, items);
        this.emojiImages = emojiImages;
        this.emojiTexts = emojiTexts;
        this.otherUserId = otherUserId;
        this.positionCallback = positionCallback;
    }
    @Override
    public View createItemView(int position, View convertView)
    {
        ChatMessage message = this.getItem(position);
        // convertView is reused only when it was inflated for the same direction; otherwise a new
        // row is inflated and tagged.
        if(!this.canReuseView(message, convertView))
        {
            int layoutId;
            if(message.isOutgoing())
            {
                layoutId = this.toLayoutId;
            }
            else
            {
                layoutId = this.fromLayoutId;
            }
            convertView = View.inflate(this.context, layoutId, null);
            // The default tag holds the ViewFinder cache, and tag_chatlist holds the layout id
            // that canReuseView reads back.
            convertView.setTag(new ViewFinder(convertView));
            convertView.setTag(R.id.tag_chatlist, Integer.valueOf(layoutId));
        }
        ViewFinder finder = (ViewFinder)convertView.getTag();
        SimpleDraweeView avatarView = (SimpleDraweeView)finder.findView(R.id.chatting_item_avatar);
        GenericDraweeHierarchy avatarHierarchy = avatarView.getHierarchy();
        // Placeholder, failure image and circular rounding are set again on every bind, because a
        // reused row may carry an earlier message's setup.
        avatarHierarchy.setPlaceholderImage(ContextCompat.getDrawable(this.context, R.drawable.contact_img_loading));
        avatarHierarchy.setFailureImage(ContextCompat.getDrawable(this.context, R.drawable.header_default_owner));
        avatarHierarchy.setRoundingParams(new RoundingParams().setRoundAsCircle(true));
        // Outgoing rows show the local operator's avatar and incoming rows show otherUserId's,
        // both through the saved avatar URL.
        String userId = message.isOutgoing() ? BradenoCommUtil.getOperId() : this.otherUserId;
        String avatarUrl = MessageServiceFacade.getInstance().getSavedAvatarUrl(userId);
        FrescoLoader.getInstance().loadImageFromWeb(avatarView, avatarUrl, null);
        TextView promptText = (TextView)finder.findView(R.id.tv_prompt_text);
        TextView sourceText = (TextView)finder.findView(R.id.tv_focussource_text);
        TextView timeText = (TextView)finder.findView(R.id.chatting_item_time);
        timeText.setText(DateAction.getDateFinal(message.getTime(), true));
        // 0 and 8 are View.VISIBLE and View.GONE; shouldShowTime decides between them.
        timeText.setVisibility(this.shouldShowTime(position) ? 0 : 8);
        TextView contentText = (TextView)finder.findView(R.id.chatting_content_text);
        // The position tag lets onLongClick find the message behind this text view.
        contentText.setTag(Integer.valueOf(position));
        View contentImage = finder.findView(R.id.chatting_content_img);
        ProgressBar loadingBar = (ProgressBar)finder.findView(R.id.probar_loading);
        View contentVoice = finder.findView(R.id.chatting_content_voice);
        View chatLayout = finder.findView(R.id.chat_layout);
        // At most one content view is visible, chosen by message type; a TextMessage hides all
        // three and uses the prompt views instead.
        contentText.setVisibility(message instanceof FileMessage ? 0 : 8);
        contentImage.setVisibility(message instanceof ImageMessage ? 0 : 8);
        contentVoice.setVisibility(message instanceof AudioMessage ? 0 : 8);
        // getFilePath supplies the body for every type: the text of a file message, or the URL or
        // local path of an image.
        String content = message.getFilePath();
        // The bubble is shown and the prompt and source lines are hidden on every bind, so a
        // reused row does not keep an earlier prompt.
        chatLayout.setVisibility(View.VISIBLE);
        promptText.setVisibility(View.GONE);
        sourceText.setVisibility(View.GONE);
        if(message instanceof TextMessage)
        {
            // A non-empty getUrl value on a TextMessage replaces the chat bubble with a prompt
            // line.
            String prompt = message.getUrl();
            if(!TextUtils.isEmpty(prompt))
            {
                chatLayout.setVisibility(View.GONE);
                // "text@source" is shown in two separate lines
                String[] parts = prompt.split("@");
                // Exactly two parts shows prompt and source on separate lines; for example "a@b"
                // gives "a" and "b", while "a@b@c" or text without "@" is shown whole.
                if(parts.length == 2)
                {
                    promptText.setText(parts[0]);
                    sourceText.setText(parts[1]);
                    promptText.setVisibility(View.VISIBLE);
                    sourceText.setVisibility(View.VISIBLE);
                }
                else
                {
                    promptText.setText(prompt);
                    promptText.setVisibility(View.VISIBLE);
                    sourceText.setVisibility(View.GONE);
                }
            }
            else
            {
                chatLayout.setVisibility(View.VISIBLE);
                promptText.setVisibility(View.GONE);
                sourceText.setVisibility(View.GONE);
            }
        }
        else if(message instanceof FileMessage)
        {
            // The raw body is set first so that the shown text can be checked for "http" or "www".
            contentText.setText(content);
            String trimmed = contentText.getText().toString().trim();
            CharSequence text = contentText.getText();
            if(!trimmed.contains("http") && !trimmed.contains("www"))
            {
                // Without a link marker, the body and each emoji text are HTML-escaped the same
                // way, so an escaped emoji matches inside the escaped body and becomes an img tag
                // that imageGetter renders.
                content = TextUtils.htmlEncode(content);
                for(int i = 0;i < this.emojiTexts.length;++i)
                {
                    content = content.replace(TextUtils.htmlEncode(this.emojiTexts[i]), "<img src=" + this.emojiImages[i] + " />");
                }
                contentText.setText(Html.fromHtml(content, this.imageGetter, null));
            }
            else if(text instanceof Spannable)
            {
                // With a link marker and Spannable text, the trimmed body gets the same emoji
                // conversion, and its URLSpans then get LinkSpans over the same ranges. When the
                // text is not Spannable, the raw body set above stays as it is.
                trimmed = TextUtils.htmlEncode(trimmed);
                for(int i = 0;i < this.emojiTexts.length;++i)
                {
                    trimmed = trimmed.replace(TextUtils.htmlEncode(this.emojiTexts[i]), "<img src=" + this.emojiImages[i] + " />");
                }
                Spanned spanned = Html.fromHtml(trimmed, this.imageGetter, null);
                contentText.setText(spanned);
                int length = trimmed.length();
                Spannable shownText = (Spannable)contentText.getText();
                URLSpan[] urlSpans = shownText.getSpans(0, length, URLSpan.class);
                // The builder starts as a copy of spanned, so span offsets read from the shown
                // text line up with it.
                SpannableStringBuilder builder = new SpannableStringBuilder(spanned);
                // replace plain URL spans with the app's own link handling
                for(URLSpan urlSpan : urlSpans)
                {
                    // 34 is Spanned.SPAN_EXCLUSIVE_INCLUSIVE.
                    builder.setSpan(new LinkSpan(this.context, urlSpan.getURL()), shownText.getSpanStart(urlSpan), shownText.getSpanEnd(urlSpan), 34);
                }
                contentText.setText(builder);
                builder.clearSpans();
            }
            // A long press on file message text opens the menu, which offers copy for this type.
            contentText.setOnLongClickListener(this);
        }
        else if(message instanceof ImageMessage)
        {
            ImageMessage imageMessage = (ImageMessage)message;
            SimpleDraweeView pictureView = (SimpleDraweeView)finder.findView(R.id.chatting_content_imgpic);
            GenericDraweeHierarchy pictureHierarchy = pictureView.getHierarchy();
            // The scale types are reset on every bind because this hierarchy may have been
            // configured for a web image in an earlier bind.
            pictureHierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
            pictureHierarchy.setPlaceholderImage(ContextCompat.getDrawable(this.context, R.drawable.contact_img_loading), ScalingUtils.ScaleType.FIT_XY);
            pictureHierarchy.setFailureImage(ContextCompat.getDrawable(this.context, R.drawable.header_default_owner), ScalingUtils.ScaleType.FIT_XY);
            ImageView pictureBackground = (ImageView)finder.findView(R.id.iv_imagpic_bg);
            pictureView.setTag(Integer.valueOf(position));
            pictureBackground.setVisibility(View.VISIBLE);
            if(content.contains("http://"))
            {
                // Flag "1" marks a remote image with a known size. The URL gets separator plus
                // WIDTHxHEIGHT through MessageUtils.replaceMiddle, and the view is set to
                // imageWidth wide with the same aspect ratio.
                if("1".equals(message.getFlag()))
                {
                    StringBuffer sizeSuffix = new StringBuffer(message.getSeparator());
                    sizeSuffix.append(message.getWidth()).append("x").append(message.getHeight());
                    String imageUrl = MessageUtils.replaceMiddle(content, sizeSuffix.toString());
                    int widthPx = DensityUtils.dip2px(this.context, Float.valueOf(message.getWidth()));
                    // Multiplication comes before division. For example, 100x200 dp at density 2
                    // gives 200 and 400 px, and with imageWidth 300 the height is 400*300/200 =
                    // 600. The width must convert to a non-zero pixel count.
                    int height = DensityUtils.dip2px(this.context, Float.valueOf(message.getHeight())) * this.imageWidth / widthPx;
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(this.imageWidth, height);
                    pictureView.setLayoutParams(params);
                    // The background gets the same params so that it matches the picture's size.
                    pictureBackground.setLayoutParams(params);
                    GenericDraweeHierarchy webHierarchy = pictureView.getHierarchy();
                    webHierarchy.setPlaceholderImage(this.context.getResources().getDrawable(R.drawable.sq_pure_img_loading), ScalingUtils.ScaleType.FIT_XY);
                    webHierarchy.setFadeDuration(300);
                    webHierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
                    webHierarchy.setFailureImage(this.context.getResources().getDrawable(R.drawable.sq_pure_img_loading), ScalingUtils.ScaleType.FIT_XY);
                    FrescoLoader.getInstance().loadImageFromWeb(pictureView, imageUrl, null);
                }
                else
                {
                    // Remote images without flag "1" hide the background and show the default
                    // picture instead of loading.
                    pictureBackground.setVisibility(View.GONE);
                    pictureView.setImageResource(R.drawable.common_default_img);
                }
            }
            else
            {
                this.showLocalImage(pictureView, content);
                // For local images the background copies the width and height that showLocalImage
                // has just given the picture; -2 is WRAP_CONTENT and is overwritten here.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
                ViewGroup.LayoutParams pictureParams = pictureView.getLayoutParams();
                params.height = pictureParams.height;
                params.width = pictureParams.width;
                ((View)pictureView.getParent()).findViewById(R.id.iv_imagpic_bg).setLayoutParams(params);
            }
            // The progress bar is shown only while the image message is still downloading.
            loadingBar.setVisibility(imageMessage.isDownloading() ? 0 : 8);
            // A click on the picture reaches onClick, which passes image messages to
            // actionListener.onCancel.
            pictureView.setOnClickListener(this);
            pictureView.setOnLongClickListener(this);
        }
        else if(message instanceof AudioMessage)
        {
            AudioMessage audioMessage = (AudioMessage)message;
            View voiceLayout = finder.findView(R.id.chatting_content_voice_layout);
            // The position tag on the voice layout is what onClick and onLongClick use to find
            // this audio message.
            voiceLayout.setTag(Integer.valueOf(position));
            ViewGroup.LayoutParams voiceParams = voiceLayout.getLayoutParams();
            // The bubble width grows with the clip's duration; see computeAudioWidth.
            voiceParams.width = this.computeAudioWidth(audioMessage);
            voiceLayout.setLayoutParams(voiceParams);
            // The progress indicator and the play icon depend on isPlaying, and exactly one of
            // them is visible.
            finder.findView(R.id.chatting_voice_play_pro).setVisibility(audioMessage.isPlaying() ? 0 : 8);
            finder.findView(R.id.chatting_voice_play_img).setVisibility(!audioMessage.isPlaying() ? 0 : 8);
            ((TextView)finder.findView(R.id.chatting_content_voice_length)).setText(String.valueOf(audioMessage.getDuration()) + "''");
            voiceLayout.setOnClickListener(this);
            voiceLayout.setOnLongClickListener(this);
            if(!audioMessage.isOutgoing())
            {
                // Incoming audio shows the unread marker until it is read; this call does not
                // change the marker on outgoing rows.
                finder.findView(R.id.chatting_voice_news).setVisibility(audioMessage.isRead() ? 8 : 0);
            }
        }
        if(message.isOutgoing())
        {
            // A tap on an outgoing avatar reports code 1, and a tap on an incoming one reports
            // code 2, through positionCallback.
            avatarView.setOnClickListener(new ChatPartyClickListener(this));
            MessageStatu status = message.getStatus();
            // The sending spinner and the failure icon follow the status. The failure icon carries
            // the position, so tapping it resends that message through onClick.
            finder.findView(R.id.chatting_sending).setVisibility(status == MessageStatu.Sending ? 0 : 8);
            View sendFailView = finder.findView(R.id.chatting_send_fail);
            sendFailView.setTag(Integer.valueOf(position));
            sendFailView.setVisibility(status == MessageStatu.Failed ? 0 : 8);
            sendFailView.setOnClickListener(this);
        }
        else
        {
            avatarView.setOnClickListener(new ChatOperatorClickListener(this));
        }
        return convertView;

    }
    /**
     * A view is reusable only when its stored layout id fits the direction: fromLayoutId for
     * incoming messages and toLayoutId for outgoing ones. A null view is never reusable. For
     * example, an outgoing message with a view tagged fromLayoutId fails the toLayoutId check and
     * returns false.
     */
    private boolean canReuseView(ChatMessage message, View view)
    {
        boolean reusable = false;
        if(view != null)
        {
            // Every non-null view passed here must carry the tag_chatlist tag that createItemView
            // sets when it inflates a row.
            int layoutId = Integer.valueOf(view.getTag(R.id.tag_chatlist).toString());
            if(layoutId != this.fromLayoutId || message.isOutgoing())
            {
                if(layoutId != this.toLayoutId)
                {
                    return reusable;
                }
                if(!message.isOutgoing())
                {
                    return reusable;
                }
            }
            reusable = true;
            return reusable;
        }
        else
        {
            return reusable;
        }
    }
    // the time is shown for the first message and after a gap of more than four minutes
    private boolean shouldShowTime(int position)
    {
        boolean show = true;
        if(position != 0)
        {
            ChatMessage current = this.getItem(position);
            ChatMessage previous = this.getItem(position - 1);
            // 240000 ms is four minutes; messages at 0 and 240000 hide the second time, while 0
            // and 240001 show it.
            show = current.getTime() - previous.getTime() > 240000L;
        }
        return show;
    }

    /**
     * Sizes the view so that the bitmap's shorter side becomes imageWidth, keeping the aspect
     * ratio, and then loads the file through Fresco. If loadBitmap returns null, the size is left
     * alone and a bad-image resource is shown. For example, with imageWidth 300, a 200x400 bitmap
     * gives 300x600, 400x200 gives 600x300 and a square gives 300x300.
     */
    private void showLocalImage(SimpleDraweeView view, String path)
    {
        Bitmap bitmap = this.loadBitmap(path);
        if(bitmap != null)
        {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if(bitmap.getWidth() > 0 && bitmap.getHeight() > 0)
            {
                if(bitmap.getWidth() < bitmap.getHeight())
                {
                    params.width = this.imageWidth;
                    params.height = this.imageWidth * bitmap.getHeight() / bitmap.getWidth();
                }
                else
                {
                    params.height = this.imageWidth;
                    params.width = this.imageWidth * bitmap.getWidth() / bitmap.getHeight();
                }
                view.setLayoutParams(params);
            }
            FrescoLoader.getInstance().loadImageFromLocalFile(view, path, null);
            return;
        }
        else
        {
            FrescoLoader.getInstance().loadImageFromResource(view, R.drawable.common_default_img_bad, null);
            return;
        }
    }
    /**
     * A one-second clip gets the base audioWidth. Any other duration adds 30 per second, capped at
     * density times 250 for incoming, 265 for outgoing with Success status, and 240 for other
     * outgoing messages. For example, at density 2 a 10-second incoming clip with audioWidth 100
     * gives min(100+300, 500) = 400.
     */
    private int computeAudioWidth(AudioMessage message)
    {
        int width;
        int extraWidth;
        float maxWidth;
        int duration = message.getDuration();
        if(duration == 1)
        {
            return this.audioWidth;
        }
        else
        {
            DisplayMetrics metrics = this.context.getResources().getDisplayMetrics();
            width = this.audioWidth;
            extraWidth = duration * 30;
            maxWidth = metrics.density;
            if(! message.isOutgoing())
            {
                maxWidth *= 250.0F;
            }
            else if(message.getStatus() == MessageStatu.Success)
            {
                maxWidth *= 265.0F;
            }
            else
            {
                maxWidth *= 240.0F;
            }
            width = (int) Math.min((float)(width + extraWidth), maxWidth);
        }
        return width;
    }

    @Override
    public void onClick(View view)
    {
        // Every view that uses this listener carries its row position as a tag.
        ChatMessage message = this.getItem(Integer.valueOf(view.getTag().toString()));
        if(view.getId() == R.id.chatting_send_fail)
        {
            // A tap on the failure icon only resends the message; playback is left untouched.
            this.actionListener.onResend(message);
            return;
        }
        ListLoadCallback playCallback = new ListLoadCallback(this, this.context);
        // The previous message is stopped only when a different one is tapped; tapping the same
        // message calls play again without stopping it first.
        if(! message.equals(this.selectedItem) && this.selectedItem != null)
        {
            this.selectedItem.stopPlay(playCallback);
        }
        if(message instanceof ImageMessage)
        {
            // Image messages go to actionListener.onCancel, and selectedItem keeps the earlier
            // message.
            this.actionListener.onCancel(message);
            return;
        }
        else
        {
            message.play(this.context, playCallback);
            this.selectedItem = message;
            return;
        }
    }

    /**
     * The menu depends on status and type. Failed file messages get resend, copy and delete; other
     * failed messages get resend and delete; file messages get copy and delete; anything else gets
     * delete only. ChatMenuClickListener receives the message and all three labels.
     */
    @Override
    public boolean onLongClick(View view)
    {
        ChatMessage message = this.getItem(Integer.valueOf(view.getTag().toString()));
        Context context = this.context;
        String[] menuItems;
        String resendText = context.getString(R.string.transfarmsg_btn_resend);
        String copyText = context.getString(R.string.transfarmsg_btn_copy);
        String deleteText = context.getString(R.string.transfarmsg_btn_delete);
        ChatMenuClickListener menuListener = new ChatMenuClickListener(this, deleteText, message, copyText, resendText);
        if(message.getStatus() == MessageStatu.Failed)
        {
            if(message instanceof FileMessage)
            {
                menuItems = new String[] { resendText, copyText, deleteText };
            }
            else
            {
                menuItems = new String[] { resendText, deleteText };
            }
        }
        else if(message instanceof FileMessage)
        {
            menuItems = new String[] { copyText, deleteText };
        }
        else
        {
            menuItems = new String[] { deleteText };
        }
        (new DeprecatedListDialog(this.context, menuItems, view, menuListener)).show();
        // Returning true consumes the long press, so no click is delivered for it.
        return true;
    }
    @Override
    public void onDataChanged()
    {
        // After the base update, any selected message is stopped with no callback, so a data
        // change halts its playback.
        super.onDataChanged();
        if(this.selectedItem != null)
        {
            this.selectedItem.stopPlay((LifecycleHandler) null);
        }
    }
}

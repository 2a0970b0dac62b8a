/*
 * Feedback conversation screen: a reply list fed by FeedbackAdapter, an input bar for sending text
 * or picking an image, and a contact bar for saving an email, phone, qq or other contact.
 * BaseActivity's onCreate drives setup: initViews finds and themes the views, initPresenter
 * creates the adapter, and initListeners hands that adapter to the list, so the presenter must
 * exist first. The input bar has a message mode (1) and a contact mode (0), and the send button's
 * text tells onClick which action to take. Contact values live in the FeedbackAgent user info map
 * and are joined into one line posted to handler.
 */
package com.quavivik.feedback.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.umeng.fb.image.a;
import com.umeng.fb.model.Reply;
import com.umeng.fb.model.UserInfo;
import com.umeng.fb.util.c;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import app.core.ConversationHandler;
import app.core.ConversationRefreshListener;
import app.core.ConversationScrollListener;
import app.core.ConversationSyncListener;
import app.core.ConversationTouchListener;
import app.core.DateFormatter;
import app.core.DensityUtils;
import app.core.FeedbackAdapter;
import app.core.FeedbackResources;
import app.core.FeedbackThemeConfig;
import app.core.KeyboardHelper;
import app.core.ReplyCallback;
import app.core.ReplyClickListener;
import app.core.ReplyClickListener2;
import app.core.BackClickListener2;
import app.core.SendKeyListener;
import app.core.SyncRegistry;
import app.core.ToastHelper;
import app.core.UserInfoUpdater;
import app.core.ViewFinder;

public class ConversationActivity extends BaseActivity implements ReplyCallback,View.OnClickListener {
    private   Spinner           contactSpinner;
    /**
     * Input bar mode: 1, the start value, shows the image button and sends messages; 0 shows the
     * contact spinner and saves contact info. onBackPressed returns from 0 to 1.
     */
    private   int  mode = 1;
    private   RelativeLayout    spinnerLayout;
    private   RelativeLayout    bottomSpinnerLayout;
    private   RelativeLayout    titleContactLayout;
    private   ImageView         selectImageButton;
    private   ImageView         cloudImage;
    private   ImageView         largeImageView;
    private   String []         contactMethods;
    private   TextView          contactView;
    private   TextView          contactTextView;
    private   TextView          titleText;
    private   SwipeRefreshLayout refreshLayout;
    private   ListView          replyListView;
    private   EditText          inputEditText;
    private   Button            sendButton;
    private   FrameLayout       feedbackContainer;
    private   RelativeLayout    actionBarLayout;
    private   ImageButton       backButton;
    /**
     * True while the full-screen preview shows an image; onBackPressed closes the preview before
     * doing anything else.
     */
    private   boolean           hasImage = false;
    /**
     * Map key for the free-form contact entry; saveContact, buildContactText and
     * getOtherContactName all read or write the value under this key.
     */
    private   final String      otherKey = "其它";
    /**
     * Static, so shared by every instance; when non-empty at initListeners it is saved as the
     * other contact, and saveContact adds it to other entries.
     */
    private   static String     userName;
    /**
     * Static hook told of each message sent with the send button; null means no one is notified.
     */
    private   static ReplyListener   replyListener;
    /**
     * Static override for the back button; when null at initListeners a BackClickListener2 is used
     * instead.
     */
    private   static View.OnClickListener backClickListener;
    private   FeedbackAdapter   replyPresenter;
    /**
     * Created at field initialization with this activity; buildContactText posts the finished
     * contact line to it as a Message.
     */
    private   Handler           handler = new ConversationHandler(this);

    /**
     * Receives the trimmed text of each message sent through the send button, after the input
     * field has been cleared.
     */
    public interface ReplyListener
    {
        void onSend(String content);
    }

    @Override
    protected int getLayoutId() {
        return FeedbackResources.Layout.hj_fb_activity_feedback;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void initViews() {
        feedbackContainer = findView(FeedbackResources.Id.feedback_container);
        cloudImage = findView(FeedbackResources.Id.cloud_image);
        actionBarLayout = findView(FeedbackResources.Id.actionBarLayout);
        backButton = findView(FeedbackResources.Id.back_icon);
        titleText = findView(FeedbackResources.Id.title_name);
        refreshLayout = findView(FeedbackResources.Id.fb_reply_refresh);
        replyListView = findView(FeedbackResources.Id.fb_reply_list);
        inputEditText = findView(FeedbackResources.Id.fb_send_content);
        sendButton = findView(FeedbackResources.Id.fb_send_btn);
        selectImageButton = findView(FeedbackResources.Id.fb_select_image);
        titleContactLayout = findView(FeedbackResources.Id.title_contact);
        contactView = findView(FeedbackResources.Id.contact);
        contactTextView = findView(FeedbackResources.Id.contact_txt);
        contactSpinner = findView(FeedbackResources.Id.spinner);
        largeImageView = findView(FeedbackResources.Id.imageLarge);
        spinnerLayout = findView(FeedbackResources.Id.spinnerlayout);
        // Order matters: buildContactText uses indexes 0 to 3 as labels for email, phone, qq and
        // other, and saveContact maps indexes 0 to 2 back to those keys.
        contactMethods = getResources().getStringArray(FeedbackResources.StringArrays.hj_fb_contact_method_array);
        bottomSpinnerLayout = findView(FeedbackResources.Id.bottom_spinerLayout);

        // Runs last, after every view it styles has been found.
        applyTheme();
    }

    private void applyTheme() {
        // actionbar 数据
        feedbackContainer.setBackgroundColor(FeedbackThemeConfig.bgColorContent);
        actionBarLayout.setBackgroundColor(FeedbackThemeConfig.colorActionbar);
        backButton.setBackgroundColor(FeedbackThemeConfig.colorActionbar);
        backButton.setImageResource(FeedbackThemeConfig.iconActionbarBack);
        titleText.setTextColor(FeedbackThemeConfig.colorActionbarTitle);
        titleText.setText(FeedbackThemeConfig.textActionbarTitle);
        titleContactLayout.setBackgroundColor(FeedbackThemeConfig.colorContactLayout);
        contactView.setTextColor(FeedbackThemeConfig.colorContactTitle);
        contactTextView.setTextColor(FeedbackThemeConfig.colorContactInfo);
        cloudImage.setBackgroundResource(FeedbackThemeConfig.bgContent);
        cloudImage.setVisibility(FeedbackThemeConfig.bgContentVisible ? View.VISIBLE : View.GONE);
        sendButton.setBackgroundResource(FeedbackThemeConfig.bgButtonSend);
        sendButton.setTextColor(FeedbackThemeConfig.colorSendText);
        bottomSpinnerLayout.setBackgroundColor(FeedbackThemeConfig.colorBottomLayout);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // The registry is updated with this activity on both resume and pause.
        SyncRegistry.getInstance().update(this);
        // Each resume starts a sync of the default conversation with a listener bound to this
        // activity.
        feedbackAgent.getDefaultConversation().sync(new ConversationSyncListener(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        SyncRegistry.getInstance().update(this);
    }
    @Override
    protected void initPresenter() {
        // Must run before initListeners, because initReplyList takes the list adapter from this
        // presenter.
        replyPresenter = new FeedbackAdapter(this);
    }
    @Override
    protected void initListeners() {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,contactMethods);
        adapter.setDropDownViewResource(FeedbackResources.Layout.hj_fb_drop_down_item);
        contactSpinner.setAdapter(adapter);
        sendButton.setText(this.getResources().getString(FeedbackResources.Strings.hj_fb_send));
        backButton.setOnClickListener(backClickListener != null ? backClickListener : new BackClickListener2(this));
        initRefreshLayout();
        initReplyList();
        initKeyListener();
        sendButton.setOnClickListener(this);
        selectImageButton.setOnClickListener(this);
        titleContactLayout.setOnClickListener(this);
        replyListView.setOnTouchListener(new ConversationTouchListener(this));
        largeImageView.setVisibility(View.INVISIBLE);
        largeImageView.setOnClickListener(new ReplyClickListener2(this));

        // A user name set before launch is saved as the other contact before the contact line is
        // built, so the line already includes it.
        if (null != userName && !"".equals(userName)) {
            saveContact(otherKey, userName);
        } // end if
        buildContactText();
    }

    /**
     * Static entry points like this one let outside code holding an instance reach this activity's
     * private members and methods.
     */
    public static void triggerSend(ConversationActivity conversationActivity) {
        conversationActivity.sendInputText();
    }

    public static Spinner getContactSpinner(ConversationActivity conversationActivity) {
        return conversationActivity.contactSpinner;
    }

    public static TextView getContactTextView(ConversationActivity conversationActivity) {
        return conversationActivity.contactTextView;
    }

    public static ReplyListener getReplyListener() {
        return replyListener;
    }

    /**
     * Stores the mode, then lays out the input bar for it.
     */
    private void setMode(int mode) {
        this.mode = mode;
        updateLayoutForMode(this.mode);
    }

    /**
     * New layout params are built each time so the input field sits between the active mode's
     * left-hand control and the send button.
     */
    protected void updateLayoutForMode(int mode) {
        switch (mode) {
        // Contact mode: the spinner replaces the image button and the button shows the save label,
        // which onClick reads to choose saving over sending.
        case 0:
            selectImageButton.setVisibility(View.INVISIBLE);
            spinnerLayout.setVisibility(View.VISIBLE);
            sendButton.setText(this.getResources().getString(FeedbackResources.Strings.hj_fb_save));
            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            layoutParams1.addRule(RelativeLayout.RIGHT_OF, FeedbackResources.Id.spinnerlayout);
            layoutParams1.addRule(RelativeLayout.LEFT_OF, FeedbackResources.Id.fb_send_btn);
            inputEditText.setLayoutParams(layoutParams1);
            inputEditText.setHint(this.getResources().getString(FeedbackResources.Strings.hj_fb_save_contact));
            break;
        // Any value other than 0 falls back to message mode.
        case 1:
        default:
            spinnerLayout.setVisibility(View.INVISIBLE);
            selectImageButton.setVisibility(View.VISIBLE);
            sendButton.setText(this.getResources().getString(FeedbackResources.Strings.hj_fb_send));
            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            layoutParams2.addRule(RelativeLayout.RIGHT_OF, FeedbackResources.Id.fb_select_image);
            layoutParams2.addRule(RelativeLayout.LEFT_OF, FeedbackResources.Id.fb_send_btn);
            inputEditText.setLayoutParams(layoutParams2);
            inputEditText.setHint(context.getString(FeedbackResources.Strings.hj_fb_feedback_hint));
            break;
        }

    }

    /**
     * Decodes the file at the path c.b gives for picturePath and shows it on black; hasImage is
     * set so the next back press closes it.
     */
    private void showImagePreview(String picturePath) {
        largeImageView.setBackgroundColor(Color.BLACK);
        largeImageView.setImageBitmap(BitmapFactory.decodeFile(c.b(context, picturePath)));
        largeImageView.setVisibility(View.VISIBLE);
        hasImage = true;
    }

    /**
     * Clearing the bitmap drops the image reference held by the view.
     */
    private void hideImagePreview() {
        largeImageView.setBackgroundColor(Color.TRANSPARENT);
        largeImageView.setImageBitmap(null);
        largeImageView.setVisibility(View.INVISIBLE);
        hasImage = false;
    }

    public static void hideImage(ConversationActivity activity) {
        activity.hideImagePreview();
    }

    public static void applyMode(ConversationActivity activity, int mode) {
        activity.setMode(mode);
    }

    public static void showImagePreviewOf(ConversationActivity activity, String path) {
        activity.showImagePreview(path);
    }

    public static void saveContactFor(ConversationActivity activity, String methodSelected, String text) {
        activity.saveContact(methodSelected, text);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its request code, is passed on to the presenter.
        replyPresenter.handlePickResult(requestCode,resultCode,data);
    }

    private void initRefreshLayout() {
        refreshLayout.setSize(SwipeRefreshLayout.DEFAULT);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,android.R.color.holo_green_light,
                android.R.color.holo_orange_light,android.R.color.holo_red_light);
        refreshLayout.setOnRefreshListener(new ConversationRefreshListener(this));
    }

    public static FeedbackAdapter   getReplyPresenter(ConversationActivity activity) {
        return activity.replyPresenter;
    }

    public static ListView          getReplyListView(ConversationActivity activity) {
        return activity.replyListView;
    }

    public static EditText          getInputEditText(ConversationActivity activity) {
        return activity.inputEditText;
    }

    /**
     * Stops the pull-to-refresh spinner, then selects the row before position, clamped at 0:
     * position 5 selects 4, position 0 selects 0. Transcript mode afterwards keeps the list
     * scrolling to new rows.
     */
    @Override
    public void onScrolled(int position) {
        refreshLayout.setRefreshing(false);
        if (position - 1 >= 0) {
            replyListView.setSelection(position -1);
        }
        else {
            replyListView.setSelection(0);
        }
        replyListView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
    }

    private void initReplyList() {
        replyListView.setDivider(null);
        replyListView.setAdapter(replyPresenter.getAdapter());
        replyListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        replyListView.setOnScrollListener(new ConversationScrollListener(this));
    }

    private void initKeyListener() {
        // Key handling for the input field is delegated to SendKeyListener.
        inputEditText.setOnKeyListener(new SendKeyListener(this));
    }

    public static void refreshContact(ConversationActivity conversationActivity) {
        conversationActivity.buildContactText();
    }

    /**
     * The field is cleared even when the text is empty; only non-empty text is sent as a
     * text_reply, and selecting the index equal to the adapter count moves the list to its end.
     */
    private void sendInputText() {
        String content = inputEditText.getText().toString();
        inputEditText.getText().clear();
        if (!TextUtils.isEmpty(content)) {
            replyPresenter.sendReply(content, "text_reply");
            replyListView.setSelection(replyPresenter.getAdapter().getCount());
        }
    }

    /**
     * Returns the layout resource for the user's own reply rows.
     */
    @Override
    public int getCount2() {
        return FeedbackResources.Layout.umeng_feedback_user_reply;
    }

    /**
     * Styles a user reply row: text replies show their text, image replies show a picture loaded
     * at the shorter screen side and open a ReplyClickListener on tap. Status then picks the error
     * icon: not_sent shows the text or picture icon by content type, will_sent and sent hide both,
     * and any other status leaves them as they were.
     */
    @Override
    public void onReplyClick(View view,Reply reply) {
        TextView textMsgTextView = ViewFinder.findViewCached(view, FeedbackResources.Id.textMsg_textView);
        textMsgTextView.setBackgroundResource(FeedbackThemeConfig.bgContentMsgUser);
        textMsgTextView.setTextColor(FeedbackThemeConfig.colorContentMsgUser);
        ImageView photoImageView = ViewFinder.findViewCached(view, FeedbackResources.Id.photoMsg_imageView);
        ImageView txtErrorView   = ViewFinder.findViewCached(view, FeedbackResources.Id.txt_error_imageView);
        ImageView picErrorView   = ViewFinder.findViewCached(view, FeedbackResources.Id.pic_error_imageView);
        if (reply.content_type.equals("text_reply")) {
            photoImageView.setVisibility(View.GONE);
            textMsgTextView.setVisibility(View.VISIBLE);
            textMsgTextView.setText(reply.content);
        }
        else if (reply.content_type.equals("image_reply")) {
            textMsgTextView.setVisibility(View.GONE);
            photoImageView.setVisibility(View.VISIBLE);
            a.a().a(c.b(context,reply.reply_id), photoImageView, getMinScreenSide(context));
            photoImageView.setOnClickListener(new ReplyClickListener(this, reply));
        }
        if (reply.status.equals("not_sent")) {
             if (reply.content_type.equals("text_reply")) {
                 txtErrorView.setVisibility(View.VISIBLE);
                 picErrorView.setVisibility(View.GONE);
             }
             else {
                 txtErrorView.setVisibility(View.GONE);
                 picErrorView.setVisibility(View.VISIBLE);
             }
        }
        else if (reply.status.equals("will_sent")) {
            txtErrorView.setVisibility(View.GONE);
            picErrorView.setVisibility(View.GONE);
        }
        else if (reply.status.equals("sent")) {
            txtErrorView.setVisibility(View.GONE);
            picErrorView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the layout resource for developer reply rows.
     */
    @Override
    public int getPosition() {
        return FeedbackResources.Layout.umeng_feedback_dev_reply;
    }

    /**
     * Shows a developer reply's text with the reply theme background and text color.
     */
    @Override
    public void onReplyLongClick(View view,Reply reply) {
        TextView textMsgTextView = ViewFinder.findViewCached(view, FeedbackResources.Id.dev_textMsg_textView);
        textMsgTextView.setBackgroundResource(FeedbackThemeConfig.bgContentMsgReply);
        textMsgTextView.setTextColor(FeedbackThemeConfig.colorContentMsgReply);
        textMsgTextView.setText(reply.content);
    }

    /**
     * Decides whether a row shows a timestamp by comparing its reply with the one before it.
     */
    @Override
    public void onReplyChanged(View view,Reply curReply, Reply lastReply) {
        ViewStub msgTimeViewStub = ViewFinder.findViewCached(view,FeedbackResources.Id.msg_time_viewStub);
        // A timestamp shows for the first reply or after a gap over 120000 ms (2 minutes):
        // created_at 100000 after 10000 is a gap of 90000, so no timestamp; 150000 after 0 is
        // 150000, so one shows. Timestamped rows get a 30 dp top margin to clear it.
        if (lastReply == null || curReply.created_at - lastReply.created_at > 2 * 60 * 1000)
        {
            msgTimeViewStub.setVisibility(View.VISIBLE);
            TextView msgTimeText = ViewFinder.findViewCached(view,FeedbackResources.Id.msg_Time_TextView);
            Date date = new Date(curReply.created_at);
            DateFormatter.formatDate(date);
            // Chinese morning and afternoon markers in the formatted time are replaced with AM and
            // PM.
            msgTimeText.setText(DateFormatter.formatter.format(date).replace("上午", "AM").replace("下午", "PM"));
            msgTimeText.setTextColor(FeedbackThemeConfig.colorContentMsgTime);

            // Developer bubbles get a 10 dp left margin; the user's text, photo and both error
            // icons get a 10 dp right margin.
            if (curReply.type.equals("dev_reply")) {
                TextView textMsgTextView = ViewFinder.findViewCached(view,FeedbackResources.Id.dev_textMsg_textView);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)textMsgTextView.getLayoutParams();
                layoutParams.setMargins(DensityUtils.dpToPx(this,10),DensityUtils.dpToPx(this,30),0,0);
                textMsgTextView.setLayoutParams(layoutParams);
            }
            else {
                 //用户的回复
                TextView textMsgTextView = ViewFinder.findViewCached(view, FeedbackResources.Id.textMsg_textView);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) textMsgTextView.getLayoutParams();
                layoutParams.setMargins(0, DensityUtils.dpToPx(this,30), DensityUtils.dpToPx(this,10), 0);
                textMsgTextView.setLayoutParams(layoutParams);
                ImageView photoMsgImageView = ViewFinder.findViewCached(view, FeedbackResources.Id.photoMsg_imageView);
                RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) photoMsgImageView.getLayoutParams();
                layoutParams1.setMargins(0, DensityUtils.dpToPx(this,30), DensityUtils.dpToPx(this,10), 0);
                photoMsgImageView.setLayoutParams(layoutParams1);
                ImageView txtErrorImageView = ViewFinder.findViewCached(view, FeedbackResources.Id.txt_error_imageView);
                RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) txtErrorImageView.getLayoutParams();
                layoutParams2.setMargins(0, DensityUtils.dpToPx(this,30), DensityUtils.dpToPx(this,10), 0);
                txtErrorImageView.setLayoutParams(layoutParams2);
                ImageView picErrorImageView = ViewFinder.findViewCached(view, FeedbackResources.Id.pic_error_imageView);
                RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) picErrorImageView.getLayoutParams();
                layoutParams3.setMargins(0,DensityUtils.dpToPx(this,30),DensityUtils.dpToPx(this,10),0);
                picErrorImageView.setLayoutParams(layoutParams3);
            }
        }
        else {
            // Without a timestamp the top margin goes back to 0, overwriting any margin a reused
            // row carried from a timestamped reply.
            msgTimeViewStub.setVisibility(View.INVISIBLE);
            if (curReply.type.equals("dev_reply")) {
                TextView textMsgTextView = ViewFinder.findViewCached(view,FeedbackResources.Id.dev_textMsg_textView);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)textMsgTextView.getLayoutParams();
                layoutParams.setMargins(DensityUtils.dpToPx(this,10),0,0,0);
                textMsgTextView.setLayoutParams(layoutParams);
            }
            else {
                //用户的回复
                TextView textMsgTextView = ViewFinder.findViewCached(view, FeedbackResources.Id.textMsg_textView);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) textMsgTextView.getLayoutParams();
                layoutParams.setMargins(0,0,DensityUtils.dpToPx(this,10),0);
                textMsgTextView.setLayoutParams(layoutParams);
                ImageView photoMsgImageView = ViewFinder.findViewCached(view, FeedbackResources.Id.photoMsg_imageView);
                RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) photoMsgImageView.getLayoutParams();
                layoutParams1.setMargins(0,0,DensityUtils.dpToPx(this,10),0);
                photoMsgImageView.setLayoutParams(layoutParams1);
                ImageView txtErrorImageView = ViewFinder.findViewCached(view, FeedbackResources.Id.txt_error_imageView);
                RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) txtErrorImageView.getLayoutParams();
                layoutParams2.setMargins(0, 0, DensityUtils.dpToPx(this,10), 0);
                txtErrorImageView.setLayoutParams(layoutParams2);
                ImageView picErrorImageView = ViewFinder.findViewCached(view, FeedbackResources.Id.pic_error_imageView);
                RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) picErrorImageView.getLayoutParams();
                layoutParams3.setMargins(0, 0, DensityUtils.dpToPx(this,10), 0);
                picErrorImageView.setLayoutParams(layoutParams3);
            }
        }
    }

    public static Button getSendButton(ConversationActivity conversationActivity) {
        return conversationActivity.sendButton;
    }
    // 把已保存的联系方式拼成一行文本，交给 handler 处理
    private void buildContactText()
    {
        // Joins saved contacts in the order email, phone, qq, other, each as label:value with
        // labels from contactMethods and separated by a full-width space; email a@b and qq 123
        // give label0:a@b, a full-width space, then label2:123. No user info or an empty map posts
        // nothing.
        UserInfo info = feedbackAgent.getUserInfo();
        if (info != null) {
            StringBuilder buffer = new StringBuilder(); // 线程不安全 仅作为局部变量使用
            Map<String, String> contactMap = info.getContact();
            if (contactMap.size() <= 0) {
                return;
            } // end if
            if (contactMap.containsKey("email"))
            {
                buffer.append(contactMethods[0]).append(':').append(contactMap.get("email"));
            }
            if (contactMap.containsKey("phone"))
            {
                // The separator goes in only once the buffer holds something, so the line never
                // starts with it.
                if (null != buffer && !"".equals(buffer) && 0 != buffer.length()){
                    buffer.append('　'); // 全角空格
                } // end if
                buffer.append(contactMethods[1]).append(':').append(contactMap.get("phone"));
            }

            if (contactMap.containsKey("qq")) {
                if (null != buffer && !"".equals(buffer) && 0 != buffer.length()){
                    buffer.append('　');
                } // end if
                buffer.append(contactMethods[2]).append(':').append(contactMap.get("qq"));
            }

            // The other entry may carry the username tag from saveContact: for "Tom,用户名:bob" the
            // marker is at 4 and only "Tom", up to the character before the marker, is shown; with
            // the marker at 0 nothing is appended for this entry.
            if (contactMap.containsKey(otherKey)) {
                String other = contactMap.get(otherKey);
                int index = other.indexOf("用户名");
                if (null != buffer && !"".equals(buffer) && 0 != buffer.length()){
                    buffer.append('　');
                } // end if
                if (-1 != index) {
                    String tempName = other.substring(0, index);
                    if (null != tempName && !"".equals(tempName)) {
                        buffer.append(contactMethods[3]).append(':').append(other.substring(0,index - 1));
                    } // end if
                } //end if
                else {
                    buffer.append(contactMethods[3]).append(':').append(other);
                } // end else
            }
            // The trimmed line is handed to handler as the message object rather than set on a
            // view here.
            Message msg = new Message();
            msg.obj = buffer.toString().trim();
            handler.sendMessage(msg);
        }
    }

    /**
     * Returns the other contact up to its first comma, the whole value when there is none, or null
     * without user info or an other entry: "Tom,用户名:bob" gives "Tom".
     */
    private String getOtherContactName() {
        UserInfo info = feedbackAgent.getUserInfo();
        Map<String,String> contactMap;
        if (null != info) {
            contactMap = info.getContact();
            if (contactMap.containsKey(otherKey)) {
                String other = contactMap.get(otherKey);
                int index = other.indexOf(",");
                if (-1 != index) {
                    return other.substring(0, index);
                } // end if
                return other;
            }
        }
        return null;
    }

    //当用户为登录时未检测到用户名的时候将用户名放置contact map的【"其它":【用户名"】】中
   // 如果map中原有【"其它":name】数据则替换为【"其它":【name,用户名】】
    private void saveContact(String methodSelected,String text)
    {
        // Turns the spinner label into the map key email, phone or qq; the other key is kept as it
        // is, and any other label returns without saving.
        String method = methodSelected;
        if (contactMethods[0].equals(method)) {
            method = "email";
        }else if(contactMethods[1].equals(method)){
            method = "phone";
        }else if(contactMethods[2].equals(method)){
            method = "qq";
        }else if(otherKey.equals(method)){
            // With a non-empty userName the other entry also records it: typed text equal to
            // userName becomes the username tag, led by any existing other name, so existing
            // "Tom,用户名:bob" and text "bob" give "Tom,用户名:bob"; different text keeps both, typed
            // value first.
            if (null != userName && !"".equals(userName)) {
                if (text.equals(userName)) { // 用户输入名称与系统中名称相同，避免重复
                    if (getOtherContactName() == null) {
                        text = "用户名" + ":" + userName;
                    } else {
                        text = getOtherContactName() + "," + "用户名" + ":" + userName;
                    }
                } else { // 用户输入与系统中不同
                    text = text + "," + "用户名" + "：" + userName; // 保留两个联系方式
                } // end else
            } // end if

        }else{
            return;
        }
        // Missing user info or contact map are created fresh, so the first save still works.
        UserInfo info = feedbackAgent.getUserInfo();
        if (info == null) {
            info = new UserInfo();
        }
        Map<String, String> contact = info.getContact();
        if (contact == null) {
            contact = new HashMap<>();
        }

        // Putting replaces any earlier value stored under the same key.
        contact.put(method,text);

        info.setContact(contact);
        feedbackAgent.setUserInfo(info);
        // User info is set on the agent first, then UserInfoUpdater runs on a new thread away from
        // the UI thread.
        new Thread(new UserInfoUpdater(this)).start();
    }

    /**
     * Shorter side of the display in pixels, e.g. 1080 for a 1080 by 1920 screen; onReplyClick
     * passes it when loading reply pictures.
     */
    private int getMinScreenSide(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).
                getDefaultDisplay().getMetrics(dm);
        if (dm.widthPixels > dm.heightPixels) {
            return dm.heightPixels;
        }else{
            return dm.widthPixels;
        }
    }

    @Override
    public void finish() {
        // The keyboard is hidden after finishing; context is this activity, assigned in
        // BaseActivity.
        super.finish();
        KeyboardHelper.getInstance((Activity) context).hideKeyboard(this);
    }
    @Override
    public void onClick(View v) {
        // Whitespace-only input shows a toast and does nothing else.
        if (v.getId() == FeedbackResources.Id.fb_send_btn) {
            if (TextUtils.isEmpty(inputEditText.getText().toString().trim())) {
                ToastHelper.show(getApplication(),getString(FeedbackResources.Strings.feedback_hint_empty_send));
                return;
            }
            try {
                // The button text tells the mode: the send label sends a message, anything else
                // saves the typed value under the method picked in the spinner.
                if (this.getResources().getString(FeedbackResources.Strings.hj_fb_send).equals(sendButton.getText())) {
                    // 发送会清空输入框，先取出内容
                    String sentContent = inputEditText.getText().toString().trim();
                    // The listener gets the trimmed text, while the presenter is given the
                    // untrimmed field text.
                    sendInputText();
                    if (null != replyListener) {
                        replyListener.onSend(sentContent);
                    }
                }else {
                    // Saved text is not trimmed; the field is cleared afterwards but the mode
                    // stays contact until back is pressed.
                    saveContact(contactSpinner.getSelectedItem().toString(), inputEditText.getText().toString());
                    inputEditText.getText().clear();
                }
            }
            catch (Exception e){
                // Any exception from sending or saving is logged and swallowed.
                Log.e("feedback","",e);
            }
        }
        else if (v.getId() == FeedbackResources.Id.fb_select_image) {
            // Picking is delegated to the presenter, then the list moves to its end.
            replyPresenter.pickImage();
            replyListView.setSelection(replyPresenter.getAdapter().getCount());
        }
        else if (v.getId() == FeedbackResources.Id.title_contact) {
            // Tapping the contact title switches the input bar to contact mode.
            setMode(0);
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes layers in order: image preview first, then contact mode, then the activity
        // itself.
        if (hasImage) {
            hideImagePreview();
        }
        else if (mode == 0 )
        {
            setMode(1);
        }
        else
        {
            super.onBackPressed();
        }
    }

    /**
     * 主界面启动反馈界面，请以此方式进行启动
     * @param context
     */
    public static void start2(Context context)
    {
        // A plain explicit intent with no extras; user name and listeners come only from the
        // static fields read later.
        Intent intent = new Intent();
        intent.setClass(context,ConversationActivity.class);
        context.startActivity(intent);
    }
}

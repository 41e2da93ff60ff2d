/*
 * Renders a system-notice row whose look is picked by the int attribute "im_noti_style": style 0
 * shows plain text, style 1 shows HTML content, style 2 shows a user's name plus text, and styles
 * 3 and 13 show a welcome line with a clickable part; any other value hides the whole row.
 * onInflateView picks a light or dark layout, onFindViewById caches the views, and onSetupView,
 * which relies on those cached fields, binds one message per call. Styles 2, 3 and 13 fill their
 * labels in an asynchronous user lookup. Each callback checks that the row still shows the same
 * message before writing.
 */
package com.hyphenate.easeim.section.chat.row;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeim.R;
import com.hyphenate.easeui.helper.ImEventBusHelperInternal;
import com.hyphenate.easeui.helper.ImUserCacheHelper;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.ruffian.library.widget.RLinearLayout;
import com.bralatec.lib_base.helper.UserProfileUtils;

@Deprecated
public class ChatRowNotification extends EaseChatRow {

    private TextView contentView;

    private LinearLayout bubble;
    private RLinearLayout bubbleNewGroupOwner;
    private RLinearLayout bubbleWelcomeMember;

    private TextView tvLeft;
    private TextView tvRight;

    public ChatRowNotification(ViewGroup root, Context context, boolean isSender) {
        super(root, context, isSender);
    }

    @Override
    protected void onInflateView() {
        int layout = isUseDarkMode() ? R.layout.im_row_notification_dark  : R.layout.im_row_notification;
        inflater.inflate(layout, this);
    }

    @Override
    protected void onFindViewById() {
        bubbleNewGroupOwner = (RLinearLayout) findViewById(R.id.bubbleNewGroupOwner);
        bubbleWelcomeMember = (RLinearLayout) findViewById(R.id.bubbleWelcomeMember);

        bubble = findViewById(R.id.bubble);

        contentView = (TextView) findViewById(R.id.tv_chatcontent);

        tvLeft = (TextView) findViewById(R.id.imTvLeft);
        tvRight = (TextView) findViewById(R.id.imTvRight);
    }

    @Override
    protected void configItemStyle() {
        super.configItemStyle();
    }

    /**
     * Collects every span of the given type that overlaps start..end and removes each one; an
     * empty range or text with no such spans leaves the text unchanged.
     */
    private <E> void removeSpans(Spannable spannable, int start, int end, Class<E> clazz){
        E[] spans = spannable.getSpans(start, end, clazz);
        for (E span : spans) {
            spannable.removeSpan(span);
        }
    }

    /**
     * Whole-text form: passes 0..length to the ranged overload.
     */
    private <E> void removeSpans(Spannable spannable, Class<E> clazz){
        removeSpans(spannable, 0, spannable.length(), clazz);
    }

    @Override
    protected void onSetupView() {
        setVisibility(View.VISIBLE);

        EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
        String action = message.getStringAttribute("arg_action","");

        // Rows are reused, so all three bubbles are hidden first; without this, a bubble shown for
        // an earlier message could stay visible next to the one chosen below.
        bubble.setVisibility(View.GONE);
        bubbleNewGroupOwner.setVisibility(View.GONE);
        bubbleWelcomeMember.setVisibility(View.GONE);

        int nStyle = message.getIntAttribute("im_noti_style", 0);
        final String targetId = message.getStringAttribute("target_id", "");
        final String content = message.getStringAttribute("content", "");
        // Captured so async callbacks can tell whether the row has since been rebound to another
        // message (the message field is replaced on each bind).
        final EMMessage boundMessage = message;

        if (nStyle == 0) {
            bubble.setVisibility(View.VISIBLE);

            // The text body wins; the "content" attribute is used only when there is no body and
            // it is non-empty, otherwise the old text stays.
            if (txtBody != null) {
                contentView.setText(txtBody.getMessage());
            } else if (!TextUtils.isEmpty(content)) {
                contentView.setText(content);
            }
        } else if (nStyle == 1) {
            bubbleNewGroupOwner.setVisibility(View.VISIBLE);
            // Cleared because a style-2 bind may have put a name here earlier.
            tvLeft.setText("");
            Spanned fromHtml = Html.fromHtml(content);
            if (isUseDarkMode()) {
                // the dark theme supplies its own text colors
                Spannable spannableString = (Spannable)fromHtml;
                // Drops every inline text colour that the HTML produced, for example from font
                // color tags.
                removeSpans(spannableString, ForegroundColorSpan.class);
            }
            tvRight.setText(fromHtml);
        } else if (nStyle == 2) {
            bubbleNewGroupOwner.setVisibility(View.VISIBLE);

            // Fills the labels once the user for targetId is returned; if the row shows another
            // message by then, the result is dropped.
            ImUserCacheHelper.getUserReturnOnce(targetId, response -> {
                if (message != boundMessage) {
                    return;
                }
                // When the target is the current user, the left label is emptied and "你" is put
                // before the trimmed content, so content " X " becomes "你X".
                if (UserProfileUtils.getRongYunId().equals(targetId)) {
                    tvLeft.setText("");
                    tvRight.setText("你" + content.trim());
                } else {
                    tvLeft.setText(response.getName());
                    tvRight.setText(content);
                }
            });
        } else if (nStyle == 3 || nStyle == 13) {
            bubbleWelcomeMember.setVisibility(View.VISIBLE);

            ImUserCacheHelper.getUserReturnOnce(targetId, response -> {
                if (message != boundMessage) {
                    return;
                }
                // These four labels are looked up inside the welcome bubble on every callback.
                TextView textView = bubbleWelcomeMember.findViewById(R.id.imTv30);
                TextView textView1 = bubbleWelcomeMember.findViewById(R.id.imTv31);
                TextView textView2 = bubbleWelcomeMember.findViewById(R.id.imTv32);
                TextView textView3 = bubbleWelcomeMember.findViewById(R.id.imTv33);

                textView1.setText(response.getName());

                // Style 13 hides the clickable label and uses Chinese wording; other styles use
                // English wording whose ending depends on whether the chat is a group or a chat
                // room.
                if (nStyle == 13) {
                    textView2.setVisibility(View.GONE);
                    textView.setText("欢迎 ");
                    textView3.setText(" 加入学习房");
                } else {
                    textView.setText("Welcome ");
                    if (message.getChatType() == EMMessage.ChatType.GroupChat) {
                        textView2.setVisibility(View.VISIBLE);
                        textView3.setText(" join us.");
                    } else if (message.getChatType() == EMMessage.ChatType.ChatRoom) {
                        textView2.setVisibility(View.VISIBLE);
                        textView3.setText(" Watch Together.");
                    }
                    // Clicking the middle label posts a welcome-member event carrying the
                    // conversation id and targetId, with null for the other two arguments.
                    textView2.setOnClickListener(v -> {
                        ImEventBusHelperInternal.notifyWelcomeMemberClick(message.conversationId(), targetId, null, null);
                    });
                }
            });
        } else {
            // Unknown styles hide the entire row instead of showing an empty bubble.
            setVisibility(View.GONE);
        }
    }

}

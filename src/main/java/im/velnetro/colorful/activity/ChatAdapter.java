/*
 * Turns a list of chat messages into list rows. getItemViewType maps each message to one of 19
 * view types. getView inflates the matching layout only when no recycled row is offered and caches
 * its views in a Holder. bind then fills whatever views that layout has and skips those the Holder
 * left null. The messages list is held by reference, not copied, so changes made through
 * ChatActivity show after the adapter is notified. Taps go back to the activity (resend,
 * playVoice) or open other screens.
 */
package im.velnetro.colorful.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velnetro.api.domain.Feed;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.bean.CommonCard;
import im.velnetro.colorful.bean.MessageBody;
import im.velnetro.colorful.bean.MessageObj;
import im.velnetro.colorful.bean.MyFeed;
import im.velnetro.colorful.bean.News;
import im.velnetro.colorful.bean.OperateAction;
import im.velnetro.colorful.bean.OperateCard;
import im.velnetro.colorful.util.CardRouter;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.util.DateUtils;
import im.velnetro.colorful.util.OperateActionHandler;
import im.velnetro.company.juncai.R;

import java.io.File;
import java.util.List;

/**
 * The rows of a chat, one view type per message kind and side (chatting_item_from_* for others'
 * messages, chatting_item_to_* for mine) plus chatting_item_system. Message types: 1 text,
 * 2 picture, 3 voice, 4 video, 5 location, 6 card, 7 feed, 8 news, 9 system, 11 operations card.
 */
class ChatAdapter extends BaseAdapter {
    /**
     * Message types that get their own pair of layouts. The index in this array is the kind used
     * to pick FROM and TO entries, so the three arrays must keep the same order and length. Type 9
     * is absent because system messages share one layout.
     */
    private static final int[] TYPES = {1, 2, 3, 4, 5, 6, 7, 8, 11};
    /**
     * Layouts for messages from others, indexed by kind; FROM[5] is the card row because type 6
     * sits at TYPES[5].
     */
    private static final int[] FROM = {R.layout.chatting_item_from_text, R.layout.chatting_item_from_picture,
            R.layout.chatting_item_from_voice, R.layout.chatting_item_from_video, R.layout.chatting_item_from_location,
            R.layout.chatting_item_from_card, R.layout.chatting_item_from_feed, R.layout.chatting_item_from_news,
            R.layout.chatting_item_from_operatecard};
    /**
     * Layouts for the user's own messages, with the same indexing as FROM.
     */
    private static final int[] TO = {R.layout.chatting_item_to_text, R.layout.chatting_item_to_picture,
            R.layout.chatting_item_to_voice, R.layout.chatting_item_to_video, R.layout.chatting_item_to_location,
            R.layout.chatting_item_to_card, R.layout.chatting_item_to_feed, R.layout.chatting_item_to_news,
            R.layout.chatting_item_to_operatecard};

    private final ChatActivity activity;
    private final List<MessageObj> messages;

    ChatAdapter(ChatActivity activity, List<MessageObj> messages) {
        this.activity = activity;
        this.messages = messages;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public MessageObj getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // One system type plus a from/to pair per kind: 1 + 2 × 9 = 19. ListView needs every value
        // from getItemViewType to be below this count, which holds because the largest is 2 + 2 ×
        // 8 = 18.
        return 1 + 2 * TYPES.length;
    }

    /** 0 system; then for each kind k: 1 + 2k from others, 2 + 2k mine. */
    @Override
    public int getItemViewType(int position) {
        MessageObj message = getItem(position);
        // System messages ignore the sender and always get type 0.
        if (message.content.body.type == 9) {
            return 0;
        }
        // Example: a card (type 6) is kind 5, so it becomes 11 when from someone else and 12 when
        // mine.
        return 1 + 2 * kind(message.content.body.type) + (isMine(message) ? 1 : 0);
    }

    private static int kind(int type) {
        for (int k = 0; k < TYPES.length; k++) {
            if (TYPES[k] == type) {
                return k;
            }
        }
        return 0; // unknown kinds show as text
    }

    private static boolean isMine(MessageObj message) {
        // A message with no sender counts as not mine and is laid out as from others. Mine means
        // the sender's roleID equals the myRoleId stored on the message itself.
        return message.content.sender != null && message.content.sender.roleID == message.myRoleId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        Holder holder;
        // A row is inflated only when the ListView offers none to recycle. A recycled row always
        // comes from the same view type, so its Holder matches the layout.
        if (convertView == null) {
            // Reverses getItemViewType. For type 12, k = 11 / 2 = 5 and the even type picks TO[5].
            // Type 11 also gives k = 5 but picks FROM[5]. For type 0 the k computed here is never
            // used.
            int k = (viewType - 1) / 2;
            int layout = viewType == 0 ? R.layout.chatting_item_system : viewType % 2 == 0 ? TO[k] : FROM[k];
            convertView = activity.getLayoutInflater().inflate(layout, parent, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // Binding runs on every call, for new and recycled rows, so bind must set every view it
        // touches for each message, or content from an earlier row would stay visible.
        bind(holder, getItem(position));
        return convertView;
    }

    private void bind(Holder h, final MessageObj message) {
        final MessageBody body = message.content.body;
        if (h.time != null) {
            // isShowSendTime is a nullable Boolean, and null counts as hidden.
            boolean showTime = body.isShowSendTime != null && body.isShowSendTime;
            h.time.setVisibility(showTime ? View.VISIBLE : View.GONE);
            h.time.setText(DateUtils.formatTime(message.date));
        }
        // System rows show only the text; the rest of bind is skipped.
        if (body.type == 9) {
            h.text.setText(body.text);
            return;
        }
        if (h.avatar != null) {
            // My own rows take the avatar of the currently active role rather than the one carried
            // on the message. Tapping either avatar opens the sender's role page.
            loadImage(isMine(message) ? ColorfulApplication.getCurrentRole().getImgPath() : message.content.sender.avatar, h.avatar);
            h.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonUtils.openRolePage(activity, message.content.sender.roleID);
                }
            });
        }
        if (h.name != null) {
            // A scope of 1 hides the sender's name; any other scope shows it.
            h.name.setVisibility(message.scope == 1 ? View.GONE : View.VISIBLE);
            h.name.setText(message.content.sender.nick_name);
        }
        if (h.failure != null) {
            // The row counts as failed when isShowFailureIcon is true. Otherwise the sending
            // indicator shows until isSendingSuccess is true, so with both flags null the row
            // shows as sending. The two indicators are never visible together.
            boolean failed = body.isShowFailureIcon != null && body.isShowFailureIcon;
            boolean sending = !failed && (body.isSendingSuccess == null || !body.isSendingSuccess);
            h.failure.setVisibility(failed ? View.VISIBLE : View.GONE);
            h.sending.setVisibility(sending ? View.VISIBLE : View.GONE);
            // Tapping the failure icon hands the message back to ChatActivity to send again. The
            // listener is set even while the icon is hidden.
            h.failure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.resend(message);
                }
            });
        }
        // Reset before the switch because text, picture and unknown kinds set no listener of their
        // own. This keeps a recycled row from answering taps with another message's action.
        h.content.setOnClickListener(null);
        switch (body.type) {
            case 2:
                loadImage(body.imageUrl, h.image);
                break;
            case 3:
                // A null length shows as 0: a length of 12 gives "语音 12''" and null gives "语音
                // 0''".
                h.text.setText("语音 " + (body.voiceLength == null ? 0 : body.voiceLength) + "''");
                h.content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.playVoice(message);
                    }
                });
                break;
            case 4:
                loadImage(body.videoImageUrl, h.image);
                h.text.setText("视频 " + (body.videoLength == null ? 0 : body.videoLength) + "''");
                h.content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommonUtils.playVideo(activity, body.videoUrl, body.videoImageUrl,
                                body.videoLength == null ? 0 : body.videoLength, true);
                    }
                });
                break;
            case 5:
                // A missing location shows empty text, and tapping the row then does nothing.
                h.text.setText(body.location == null ? "" : body.location.address);
                h.content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (body.location == null) {
                            return;
                        }
                        Intent intent = new Intent(activity, MapShowActivity.class);
                        intent.putExtra("lat", body.location.latitude);
                        intent.putExtra("lng", body.location.longitude);
                        activity.startActivity(intent);
                    }
                });
                break;
            case 6:
                // Every card field falls back to null when the card is missing. showCard then
                // shows an empty title, hides the description and loads the default image.
                final CommonCard card = body.cardString;
                showCard(h, card == null ? null : card.getCardTitle(), card == null ? null : card.getCardDescr(),
                        card == null ? null : card.getCardImage());
                h.content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CardRouter.openCard(activity, card);
                    }
                });
                break;
            case 7:
                final Feed feed = body.feedString;
                // A feed shows only its text, or a fixed line when there is no feed or its content
                // is empty. With no image path passed, the image gets the default drawable.
                showCard(h, feed == null || TextUtils.isEmpty(feed.getContent()) ? "分享了一条动态" : feed.getContent(),
                        null, null);
                h.content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (feed == null) {
                            return;
                        }
                        // Opens the first attachment found, in the order card, news, video; a feed
                        // with none of them does nothing on tap.
                        if (feed.getFeedContentCard() != null) {
                            CardRouter.openCard(activity, feed.getFeedContentCard());
                        } else if (feed.getFeedContentNews() != null) {
                            openNews(feed.getFeedContentNews());
                        } else if (feed.getFeedContentVideo() != null) {
                            MyFeed.Video video = feed.getFeedContentVideo();
                            CommonUtils.playVideo(activity, video.getVideoUrl(), video.getVideoImage(), video.getDuration(), true);
                        }
                    }
                });
                break;
            case 8:
                final News news = body.articleString;
                showCard(h, news == null ? null : news.getTitle(), news == null ? null : news.getDesc(),
                        news == null ? null : news.getImgUrl());
                h.content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (news != null) {
                            openNews(news);
                        }
                    }
                });
                break;
            case 11:
                final OperateCard operate = body.operateCardString;
                showCard(h, operate == null ? null : operate.getTitle(), operate == null ? null : operate.getDesc(),
                        operate == null ? null : operate.getImgUrl());
                h.content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (operate == null) {
                            return;
                        }
                        // Only aid, p, desc and imgUrl are copied into the action; the title is
                        // used only for display.
                        OperateAction action = new OperateAction();
                        action.setAid(operate.getAid());
                        action.setP(operate.getP());
                        action.setDesc(operate.getDesc());
                        action.setImgUrl(operate.getImgUrl());
                        OperateActionHandler.handleAction(activity, action);
                    }
                });
                break;
            default:
                // Type 1 and every type missing from TYPES land here on the text layout. Only type
                // 1 shows its own text; the rest show a fixed placeholder.
                h.text.setText(body.type == 1 ? body.text : "[新消息]");
        }
    }

    /** A shared article opens with its comments; news without an article id opens its URL in the web view. */
    private void openNews(News news) {
        if (TextUtils.isEmpty(news.getId())) {
            activity.startActivity(new Intent(activity, WebActivity.class).putExtra("url", news.getUrl()));
        } else {
            activity.startActivity(new Intent(activity, ArticleInfoActivity.class)
                    .putExtra("name", news.getTitle()).putExtra("id", news.getId()));
        }
    }

    private void showCard(Holder h, String title, String desc, String image) {
        h.text.setText(title);
        h.desc.setText(desc);
        // The description row is hidden when the description is null or empty, so title-only cards
        // leave no blank line.
        h.desc.setVisibility(TextUtils.isEmpty(desc) ? View.GONE : View.VISIBLE);
        loadImage(image, h.image);
    }

    /** A URL, or the local file of a message still being sent. */
    private void loadImage(String path, ImageView view) {
        // A null or empty path shows the bundled default avatar, also for pictures and card
        // images.
        if (TextUtils.isEmpty(path)) {
            view.setImageResource(R.drawable.default_me_avatar);
        } else if (path.startsWith("/")) {
            Glide.with(activity).load(new File(path)).into(view);
        } else {
            Glide.with(activity).load(path).into(view);
        }
    }

    /** The views of a row; those its layout lacks stay null. */
    static class Holder {
        final TextView time;
        final ImageView avatar;
        final TextView name;
        final ImageView failure;
        final View sending;
        final View content;
        final TextView text;
        final ImageView image;
        final TextView desc;

        /**
         * Looks up all nine ids on every layout. findViewById returns null for ids the layout
         * lacks, and the null checks in bind rely on that.
         */
        Holder(View row) {
            time = (TextView) row.findViewById(R.id.chat_time);
            avatar = (ImageView) row.findViewById(R.id.chat_avatar);
            name = (TextView) row.findViewById(R.id.chat_name);
            failure = (ImageView) row.findViewById(R.id.chat_failure);
            sending = row.findViewById(R.id.chat_sending);
            content = row.findViewById(R.id.chat_content);
            text = (TextView) row.findViewById(R.id.chat_text);
            image = (ImageView) row.findViewById(R.id.chat_image);
            desc = (TextView) row.findViewById(R.id.chat_desc);
        }
    }
}

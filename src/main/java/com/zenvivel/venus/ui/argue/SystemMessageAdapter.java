/*
 * Binds cursor rows of stored system messages into list rows. Each row's message column holds a
 * Packet.SystemMessage as JSON. bindView parses it, resets the recycled row to a plain text
 * layout, then applies a layout chosen by message type and, for actionable types, by status. Both
 * buttons get fresh Agree and Disagree listeners on each bind, and those write the changed status
 * back to the stored row. The current holder lives in fragment.listHelper, which newView, bindView
 * and showSystemMessage all share.
 */
package com.zenvivel.venus.ui.argue;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.lib.image.ImageRequest;
import com.zenvivel.venus.R;
import com.zenvivel.venus.model.manual.Packet;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.widget.BubbleSide;
import com.zenvivel.venus.widget.HDBubbleCircleView;
import com.zenvivel.venus.widget.HDPortrait;
import com.zenvivel.venus.widget.HDVoice;
import com.zenvivel.venus.widget.UserTagType;

class SystemMessageAdapter extends CursorAdapter {

    /**
     * Supplies the activity, host state and the shared listHelper; the click listeners reach
     * fragment actions through it.
     */
    final SystemMessageFragment fragment;

    public SystemMessageAdapter(SystemMessageFragment fragment, Context context) {
        // Starts with no cursor and no flags, so rows appear only after a cursor is supplied.
        super(context, null, 0);
        this.fragment = fragment;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // A fresh holder goes into fragment.listHelper and into the view tag; bindView reads the
        // tag back, so the field only points at the row being built or bound.
        fragment.listHelper = new ViewHolder(fragment);
        View view = LayoutInflater.from(fragment.activity).inflate(R.layout.system_list_item_new, null, false);
        fragment.listHelper.avatar = (HDPortrait) view.findViewById(R.id.message_avatar);
        fragment.listHelper.typeText = (TextView) view.findViewById(R.id.msg_type_text);
        fragment.listHelper.timeText = (TextView) view.findViewById(R.id.time_txt);
        fragment.listHelper.sysText = (TextView) view.findViewById(R.id.sys_text);
        fragment.listHelper.contentText = (TextView) view.findViewById(R.id.message_content);
        fragment.listHelper.disagreeButton = (TextView) view.findViewById(R.id.system_disagree);
        fragment.listHelper.agreeButton = (TextView) view.findViewById(R.id.system_agree);
        fragment.listHelper.voiceView = (HDVoice) view.findViewById(R.id.system_voice);
        fragment.listHelper.usernameText = (TextView) view.findViewById(R.id.sys_msg_usernmae);
        fragment.listHelper.userTypeText = (TextView) view.findViewById(R.id.sys_msg_user_type);
        fragment.listHelper.userDescText = (TextView) view.findViewById(R.id.sys_msg_user_desc);
        fragment.listHelper.buttonLayout = view.findViewById(R.id.layout_button);
        fragment.listHelper.attentionLayout = (RelativeLayout) view.findViewById(R.id.msg_attention);
        fragment.listHelper.imageView = (ImageView) view.findViewById(R.id.sys_msg_image);
        fragment.listHelper.playView = (HDBubbleCircleView) view.findViewById(R.id.sys_msg_play);
        fragment.listHelper.lineView = view.findViewById(R.id.sys_msg_line_v);
        // Button and attention areas start hidden; bindView decides per type whether they show.
        fragment.listHelper.buttonLayout.setVisibility(View.GONE);
        fragment.listHelper.attentionLayout.setVisibility(View.GONE);
        view.setTag(fragment.listHelper);
        return view;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // Must come first, because every later statement writes through fragment.listHelper;
        // skipping it would restyle whichever row was built last.
        fragment.listHelper = (ViewHolder) view.getTag();
        // The cursor position is handed to the voice views together with the voice data.
        int position = cursor.getPosition();
        // getColumnIndexOrThrow throws if the message column is missing. The JSON is parsed on
        // every bind, and ann is read right after, so a message without ann fails here.
        Packet.SystemMessage systemMessage = CommonUtils.fromJson(cursor.getString(cursor.getColumnIndexOrThrow("message")), Packet.SystemMessage.class);
        int messageId = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));

        // Account ids up to 100000 load the avatar by URL only; larger ids also pass the id, e.g.
        // 100000 takes the first path and 100001 the second.
        if (systemMessage.ann.accountid <= 100000) {
            fragment.listHelper.avatar.loadImage(systemMessage.ann.avatar, fragment.getHostState());
        } else if (systemMessage.ann.accountid > 100000) {
            fragment.listHelper.avatar.loadImage(systemMessage.ann.accountid, systemMessage.ann.avatar, fragment.getHostState());
        }

        // cd goes through formatShortDateTimeString to give the time label.
        fragment.listHelper.timeText.setText(CommonUtils.formatShortDateTimeString(systemMessage.cd));

        // Listeners are rebuilt on each bind so a recycled row acts on its current message and
        // _id.
        fragment.listHelper.agreeButton.setOnClickListener(new AgreeClickListener(this, systemMessage, messageId));
        // Only types 604, 605 and showSystemMessage set the disagree label. Clearing it here keeps
        // a recycled row from showing stale text.
        fragment.listHelper.disagreeButton.setText("");
        fragment.listHelper.disagreeButton.setOnClickListener(new DisagreeClickListener(this, systemMessage, messageId));

        // Reset the recycled row to the plain text layout before applying the type-specific layout
        fragment.listHelper.contentText.setVisibility(View.VISIBLE);
        fragment.listHelper.attentionLayout.setVisibility(View.GONE);
        fragment.listHelper.contentText.setText(systemMessage.msg);
        fragment.listHelper.voiceView.setVisibility(View.GONE);
        fragment.listHelper.buttonLayout.setVisibility(View.GONE);
        fragment.listHelper.lineView.setVisibility(View.VISIBLE);
        fragment.listHelper.playView.setVisibility(View.GONE);
        fragment.listHelper.imageView.setVisibility(View.GONE);
        fragment.listHelper.userTypeText.setVisibility(View.GONE);
        fragment.listHelper.usernameText.setVisibility(View.GONE);

        // Types not listed fall to default, which sets the same label text as 103. Most types only
        // set a label and keep the plain layout from the reset.
        switch (systemMessage.type) {
            case 102: {
                fragment.listHelper.typeText.setText("\u5b98\u65b9\u901a\u544a");
            }
            break;

            case 103: {
                fragment.listHelper.typeText.setText("\u7cfb\u7edf\u516c\u544a");
                // The image view shows only for a non-empty ann.image, which must not be null. The
                // image is sized to screen width by 150dp with no placeholder.
                fragment.listHelper.imageView.setVisibility(systemMessage.ann.image.length() > 0 ? View.VISIBLE : View.GONE);
                if (systemMessage.ann.image.length() > 0) {
                    new ImageRequest(fragment.getHostState()).load(systemMessage.ann.image).resize(fragment.getActivity().getResources().getDisplayMetrics().widthPixels, CommonUtils.dpToPx(150.0F, fragment.getActivity()))
                            .placeholder(0).into(fragment.listHelper.imageView);

                    // The play bubble needs both a non-zero voicetime and a non-empty voice. It is
                    // only considered when an image exists; otherwise it stays hidden from the
                    // reset.
                    if (systemMessage.ann.voicetime != 0 && !TextUtils.isEmpty(systemMessage.ann.voice)) {
                        fragment.listHelper.playView.setVisibility(View.VISIBLE);
                        fragment.listHelper.playView.applyStyle(UserTagType.Gray, systemMessage.ann.voicetime,
                                -1, 0x06);
                        fragment.listHelper.playView.setVoice(systemMessage.ann.voice, true, position);
                    } else {
                        fragment.listHelper.playView.setVisibility(View.GONE);
                    }
                }
            }
            break;

            case 111: {
                fragment.listHelper.typeText.setText("\u5347\u7ea7\u6d88\u606f");
            }
            break;

            case 128: {
                fragment.listHelper.buttonLayout.setVisibility(View.GONE);
                // The content text gives way to the attention block, which shows ann.name and the
                // message text.
                fragment.listHelper.contentText.setVisibility(View.GONE);
                fragment.listHelper.attentionLayout.setVisibility(View.VISIBLE);
                fragment.listHelper.usernameText.setVisibility(View.VISIBLE);
                fragment.listHelper.userTypeText.setVisibility(View.VISIBLE);
                fragment.listHelper.userDescText.setVisibility(View.VISIBLE);

                fragment.listHelper.typeText.setText("\u9080\u8bf7\u60a8\u62ac\u6760");
                fragment.listHelper.usernameText.setText(systemMessage.ann.name);
                fragment.listHelper.userTypeText.setText("\u9080\u8bf7\u4f60\u62ac\u6760");
                fragment.listHelper.userDescText.setText(systemMessage.msg);
            }
            break;

            case 202: {
                fragment.listHelper.typeText.setText("\u597d\u53cb\u6dfb\u52a0\u6210\u529f");
            }
            break;

            case 221: {
                fragment.listHelper.attentionLayout.setVisibility(View.VISIBLE);
                fragment.listHelper.userDescText.setVisibility(View.VISIBLE);
                // The voice view sits inside the attention block beside the message text, with
                // both name lines hidden.
                fragment.listHelper.voiceView.setVisibility(View.VISIBLE);

                fragment.listHelper.typeText.setText("\u4f20\u97f3\u5587\u53ed");
                fragment.listHelper.contentText.setVisibility(View.GONE);
                fragment.listHelper.usernameText.setVisibility(View.GONE);
                fragment.listHelper.userTypeText.setVisibility(View.GONE);

                fragment.listHelper.userDescText.setText(systemMessage.msg);
                // The bubble is styled Gray on the left with ann.voicetime and the row position;
                // setVoice then attaches ann.voice for that position.
                fragment.listHelper.voiceView.getBubbleView().applyStyle(UserTagType.Gray, BubbleSide.LEFT, systemMessage.ann.voicetime, 0x00, position);
                fragment.listHelper.voiceView.getBubbleView().setVoice(systemMessage.ann.voice, true, position);
            }
            break;

            case 222: {
                fragment.listHelper.typeText.setText("\u5b98\u65b9\u5956\u52b1");
            }
            break;

            case 223:
            case 251:
            case 252:
            case 253: {
                fragment.listHelper.typeText.setText("\u7cfb\u7edf\u516c\u544a");
            }
            break;

            case 224:
            case 262: {
                fragment.listHelper.typeText.setText("\u7cfb\u7edf\u901a\u77e5");
            }
            break;

            case 225: {
                fragment.listHelper.typeText.setText("\u7cfb\u7edf\u901a\u77e5");
            }
            break;

            case 230: {
                fragment.listHelper.typeText.setText("\u5fe0\u5b9e\u542c\u4f17");
            }
            break;

            case 231: {
                fragment.listHelper.typeText.setText("\u94c1\u6746\u7c89\u4e1d");
            }
            break;

            case 232: {
                fragment.listHelper.typeText.setText("\u9080\u8bf7\u63a5\u53d7\u91c7\u8bbf");
            }
            break;

            // These three types share one prompt built around ann.name; agree then calls the
            // fragment's attention with ann.accountid.
            case 240:
            case 241:
            case 243: {
                fragment.listHelper.usernameText.setText(systemMessage.ann.name);
                showSystemMessage(
                        systemMessage,
                        "\u4f60\u53ef\u80fd\u611f\u5174\u8da3\u7684\u4eba",
                        "\u4f60\u5df2\u7ecf@" + systemMessage.ann.name + "\u4e09\u6b21\u4e86,\u4f60\u662f\u5426\u8981\u5173\u6ce8" + systemMessage.ann.name + "\uff1f",
                        "\u5ffd\u7565",
                        "\u5173\u6ce8");
            }
            break;

            case 244: {
                fragment.listHelper.typeText.setText("@\u4ed6\u901a\u77e5");
            }
            break;

            case 245: {
                fragment.listHelper.typeText.setText("@\u4ed6\u901a\u77e5");
            }
            break;

            case 260: {
                fragment.listHelper.typeText.setText("\u521b\u5efa\u9891\u9053");
            }
            break;

            case 261: {
                fragment.listHelper.typeText.setText("\u52a0\u5165\u9891\u9053");
            }
            break;

            case 263:
            case 264: {
                fragment.listHelper.typeText.setText("\u660e\u661f\u795d\u798f");
            }
            break;

            case 265:
            case 267:
            case 268:
            case 269:
            case 270:
            case 271:
            case 272:
            case 273:
            case 274:
            case 275: {
                fragment.listHelper.typeText.setText("\u9891\u9053\u6d88\u606f");
            }
            break;

            // The message text is the body; agree and disagree call followFriend with 1 or 2.
            case 266: {
                showSystemMessage(
                        systemMessage,
                        "\u7cfb\u7edf\u901a\u77e5",
                        systemMessage.msg,
                        "\u62d2\u7edd",
                        "\u63a5\u53d7");
            }
            break;

            case 303:
            case 341: {
                fragment.listHelper.typeText.setText("\u7cfb\u7edf\u6d88\u606f");
            }
            break;

            // Same image and voice handling as type 103.
            case 503: {
                fragment.listHelper.typeText.setText("\u7cfb\u7edf\u516c\u544a");
                fragment.listHelper.imageView.setVisibility(systemMessage.ann.image.length() > 0 ? View.VISIBLE : View.GONE);
                if (systemMessage.ann.image.length() > 0) {
                    new ImageRequest(fragment.getHostState()).load(systemMessage.ann.image).resize(fragment.getActivity().getResources().getDisplayMetrics().widthPixels, CommonUtils.dpToPx(150.0F, fragment.getActivity()))
                            .placeholder(0).into(fragment.listHelper.imageView);

                    if (systemMessage.ann.voicetime != 0 && !TextUtils.isEmpty(systemMessage.ann.voice)) {
                        fragment.listHelper.playView.setVisibility(View.VISIBLE);
                        fragment.listHelper.playView.applyStyle(UserTagType.Gray, systemMessage.ann.voicetime,
                                -1, 0x06);
                        fragment.listHelper.playView.setVoice(systemMessage.ann.voice, true, position);
                    } else {
                        fragment.listHelper.playView.setVisibility(View.GONE);
                    }
                }
            }
            break;

            case 601:
            case 602: {
                fragment.listHelper.typeText.setText("\u5b98\u65b9\u516c\u544a");
            }
            break;

            // Only the disagree button shows, carrying the share label. DisagreeClickListener
            // sends this type to cjShare and does not change its stored status.
            case 604: {
                fragment.listHelper.typeText.setText("\u7269\u54c1\u8d60\u9001\u6210\u529f");
                fragment.listHelper.disagreeButton.setText("\u5206\u4eab");
                fragment.listHelper.buttonLayout.setVisibility(View.VISIBLE);
                fragment.listHelper.disagreeButton.setVisibility(View.VISIBLE);
                fragment.listHelper.agreeButton.setVisibility(View.GONE);
                fragment.listHelper.sysText.setVisibility(View.GONE);
            }
            break;

            // Buttons depend on status: 0 shows both, 1 and 2 show a settled text instead, and
            // other values hide the button area. AgreeClickListener has no case for 605 but still
            // stores status 1, and DisagreeClickListener stores status 2.
            case 605: {
                fragment.listHelper.typeText.setText("\u7269\u54c1\u5f85\u6536\u53d6");
                fragment.listHelper.buttonLayout.setVisibility(View.VISIBLE);
                switch (systemMessage.status) {
                    case 0:
                        fragment.listHelper.sysText.setVisibility(View.GONE);
                        fragment.listHelper.disagreeButton.setVisibility(View.VISIBLE);
                        fragment.listHelper.disagreeButton.setText("\u5ffd\u7565");
                        fragment.listHelper.agreeButton.setVisibility(View.VISIBLE);
                        fragment.listHelper.agreeButton.setText("\u53bb\u6536\u53d6");
                        break;
                    case 1:
                        fragment.listHelper.disagreeButton.setVisibility(View.GONE);
                        fragment.listHelper.agreeButton.setVisibility(View.GONE);
                        fragment.listHelper.sysText.setVisibility(View.VISIBLE);
                        fragment.listHelper.sysText.setText("\u5df2\u6536\u53d6");
                        break;
                    case 2:
                        fragment.listHelper.disagreeButton.setVisibility(View.GONE);
                        fragment.listHelper.agreeButton.setVisibility(View.GONE);
                        fragment.listHelper.sysText.setVisibility(View.VISIBLE);
                        fragment.listHelper.sysText.setText("\u5df2\u5ffd\u7565");
                        break;
                    default:
                        // An unknown status hides the whole button area instead of showing either
                        // state.
                        fragment.listHelper.buttonLayout.setVisibility(View.GONE);
                        break;
                }
            }
            break;

            // Agree calls joinFm with the message and _id; disagree only stores status 2.
            case 711: {
                showSystemMessage(
                        systemMessage,
                        "\u4f60\u53ef\u80fd\u611f\u5174\u8da3\u7684\u9891\u9053",
                        systemMessage.msg,
                        "\u5ffd\u7565",
                        "\u52a0\u5165");
            }
            break;

            default: {
                fragment.listHelper.typeText.setText("\u7cfb\u7edf\u516c\u544a");
            }
            break;
        }
    }

    /**
     * Shared layout for the prompt types 240, 241, 243, 266 and 711: an attention block with title
     * and body, then buttons chosen by status. Status 0 shows both buttons with the given labels.
     * Status 1 and 2 hide the buttons and the divider and show a settled text: a fixed prefix
     * before the yes or no label. Other values hide the button area. The settled text reuses the
     * labels, so changing a label changes both.
     */
    private void showSystemMessage(Packet.SystemMessage systemMessage, String title, String msg, String noStatusText, String yesStatusText) {
        fragment.listHelper.contentText.setVisibility(View.GONE);
        fragment.listHelper.attentionLayout.setVisibility(View.VISIBLE);
        fragment.listHelper.buttonLayout.setVisibility(View.VISIBLE);
        fragment.listHelper.typeText.setText(title);
        fragment.listHelper.userDescText.setText(msg);
        switch (systemMessage.status) {
            case 0:
                fragment.listHelper.sysText.setVisibility(View.GONE);
                fragment.listHelper.disagreeButton.setVisibility(View.VISIBLE);
                fragment.listHelper.disagreeButton.setText(noStatusText);
                fragment.listHelper.agreeButton.setVisibility(View.VISIBLE);
                fragment.listHelper.agreeButton.setText(yesStatusText);
                break;
            case 1:
                fragment.listHelper.disagreeButton.setVisibility(View.GONE);
                fragment.listHelper.agreeButton.setVisibility(View.GONE);
                fragment.listHelper.lineView.setVisibility(View.GONE);
                fragment.listHelper.sysText.setVisibility(View.VISIBLE);
                fragment.listHelper.sysText.setText("\u5df2" + yesStatusText);
                break;
            case 2:
                fragment.listHelper.disagreeButton.setVisibility(View.GONE);
                fragment.listHelper.agreeButton.setVisibility(View.GONE);
                fragment.listHelper.lineView.setVisibility(View.GONE);
                fragment.listHelper.sysText.setVisibility(View.VISIBLE);
                fragment.listHelper.sysText.setText("\u5df2" + noStatusText);
                break;
            default:
                fragment.listHelper.buttonLayout.setVisibility(View.GONE);
                break;
        }
    }
}

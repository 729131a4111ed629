/*
 * Adds to BaseItemHolder the duration text, unread dot, voice icon and avatar views of a voice
 * row.
 */
package im.velnetro.colorful.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import im.velnetro.colorful.widget.VoiceImageView;

class VoiceViewHolder extends BaseItemHolder {
	public TextView durationText;
	public View unreadDot;
	public VoiceImageView voiceIcon;
	public ImageView avatar;
}

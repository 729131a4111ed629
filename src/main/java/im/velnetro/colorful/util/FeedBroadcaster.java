/*
 * Sends in-process broadcasts through LocalBroadcastManager on the application context, so only
 * receivers registered with that manager see them. Each method builds a fresh Intent with a fixed
 * action string and extras that the listening screens read by key. Those keys and action strings
 * must stay in step with the receivers.
 */
package im.velnetro.colorful.util;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.velnetro.api.domain.UserRole;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.bean.MyFeed;

public class FeedBroadcaster {
	public static void sendMeUpdate() {
		Intent intent = new Intent();
		intent.setAction("im.velnetro.colorful.MeFragment2nd.UPDATE");
		LocalBroadcastManager.getInstance(ColorfulApplication.getInstance()).sendBroadcast(intent);
	}
	
	/**
	 * Failure and the two success variants share one action, and receivers tell them apart by
	 * is_success. Here id is the local feed id, not the server one.
	 */
	public static void sendFeedFailed(long id) {
		Intent intent = new Intent();
		intent.setAction("im.velnetro.colorful.InterestingCirclesFragment.update.LocalFeed");
		intent.putExtra("is_success", false);
		intent.putExtra("id", id);
		LocalBroadcastManager.getInstance(ColorfulApplication.getInstance()).sendBroadcast(intent);
	}
	
	/**
	 * new_id carries the feed id assigned by the server, alongside the local id.
	 */
	public static void sendFeedSuccess(long id, long newFeedId) {
		Intent intent = new Intent();
		intent.setAction("im.velnetro.colorful.InterestingCirclesFragment.update.LocalFeed");
		intent.putExtra("is_success", true);
		intent.putExtra("id", id);
		intent.putExtra("new_id", newFeedId);
		LocalBroadcastManager.getInstance(ColorfulApplication.getInstance()).sendBroadcast(intent);
	}
	
	/**
	 * Adds video_url to the success extras; FeedPublishTask uses this variant.
	 */
	public static void sendFeedSuccessWithVideo(long id, long newFeedId, String videoUrl) {
		Intent intent = new Intent();
		intent.setAction("im.velnetro.colorful.InterestingCirclesFragment.update.LocalFeed");
		intent.putExtra("is_success", true);
		intent.putExtra("id", id);
		intent.putExtra("new_id", newFeedId);
		intent.putExtra("video_url", videoUrl);
		LocalBroadcastManager.getInstance(ColorfulApplication.getInstance()).sendBroadcast(intent);
	}
	
	/**
	 * All of the caller's extras are copied onto the intent unchanged.
	 */
	public static void sendCirclesUpdate(Bundle extras) {
		Intent intent = new Intent();
		intent.setAction("im.velnetro.colorful.InterestingCirclesFragment.UPDATE");
		intent.putExtras(extras);
		LocalBroadcastManager.getInstance(ColorfulApplication.getInstance()).sendBroadcast(intent);
	}
	
	public static void sendRoleChanged(UserRole role) {
		Intent intent = new Intent();
		intent.setAction("im.velnetro.colorful.SlidingMenuLeftFragment.CHANGE_ROLE");
		// The role travels as a JSON string under obj, so receivers must deserialize it.
		intent.putExtra("obj", JsonUtil.toJson(role));
		LocalBroadcastManager.getInstance(ColorfulApplication.getInstance()).sendBroadcast(intent);
	}
	
	public static void sendFeedAdded(MyFeed feed) {
		Intent intent = new Intent();
		intent.setAction("im.velnetro.colorful.InterestingCirclesFragment.add.LocalFeed");
		intent.putExtra("feed_string", JsonUtil.toJson(feed));
		LocalBroadcastManager.getInstance(ColorfulApplication.getInstance()).sendBroadcast(intent);
	}
	
	public static void sendSlidingMenuUpdate() {
		Intent intent = new Intent();
		intent.setAction("im.velnetro.colorful.SlidingMenuLeftFragment.UPDATE");
		LocalBroadcastManager.getInstance(ColorfulApplication.getInstance()).sendBroadcast(intent);
	}
}

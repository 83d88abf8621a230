/*
 * Application-wide setup and shared state: onCreate starts analytics, the update check, the Volley
 * and image-loader singletons, then records screen size, builds the image and text category lists,
 * picks a cache directory and registers push handlers. The category lists and screen dimensions
 * live on this one instance and are exposed through getters and setters, so every screen reading
 * them sees the same objects. Clicks on push notifications are routed to MainActivity or
 * DetailActivity according to the message's extra keys. exitApp and onLowMemory both end the whole
 * process rather than only finishing screens.
 */
package com.jm.goodparent;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;

import com.github.obsessive.library.base.BaseAppManager;
import com.jm.goodparent.activity.DetailActivity;
import com.jm.goodparent.activity.MainActivity;
import com.jm.goodparent.bean.ImageTextCategoryEntity;
import com.jm.goodparent.bean.PhoneInformation;
import com.jm.goodparent.utils.ImageLoaderHelper;
import com.jm.goodparent.utils.JsonUtil;
import com.jm.goodparent.utils.LogUtil;
import com.jm.goodparent.utils.SharedPrefsUtil;
import com.jm.goodparent.utils.VolleyHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ta.utdid2.android.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.umeng.update.UmengUpdateAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MyApplication extends Application {

	private PushAgent mPushAgent;

	/**
	 * Live list handed out by getImageCategoryList; filled once in onCreate with two fixed entries
	 * followed by the parsed categories, or left empty when parsing yields no list.
	 */
	private List<ImageTextCategoryEntity.ListEntity> imageCategoryList = new ArrayList<>();
	private List<ImageTextCategoryEntity.ListEntity> textCategoryList = new ArrayList<>();
	private int phoneWidth;// 手机屏幕宽度
	private int phoneHeight;// 手机屏幕高度

	@Override
	public void onCreate() {
		super.onCreate();
		MobclickAgent.setDebugMode(false);
		MobclickAgent.updateOnlineConfig(this);
		MobclickAgent.openActivityDurationTrack(false); // 禁止默认的页面统计方式，这样将不会再自动统计Activity
		UmengUpdateAgent.update(this);// 检查更新
		// Volley and the image loader are initialised here, once per process, so later screens can
		// use their singletons without setting them up.
		VolleyHelper.getInstance().init(this); // 网络框架
		ImageLoader.getInstance().init(ImageLoaderHelper.getInstance(this).getImageLoaderConfiguration("/SimplifyReader/Images/")); // 图片加载框架
		getPhoneInfomation();// 手机信息
		getImageTextCategoryFromLocal(); // 图文分类
		initCacheDir(); // 初始化应用缓存路径
		initPush(); // 消息推送
	}

	/**
	 * 初始化消息推送
	 */
	private void initPush() {
		mPushAgent = PushAgent.getInstance(this);
		mPushAgent.setDebugMode(false);

		// 自定义通知点击行为
		UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {
			// These fields persist between clicks, so a push whose extras lack an id or type key
			// reuses the value from the previous click.
			private String id;
			private String type;

			@Override
			public void dealWithCustomAction(Context context, UMessage msg) {
				// Only the id and type extras are read; every other key is ignored.
				Set<Map.Entry<String, String>> entrySet = msg.extra.entrySet();
				for (Map.Entry<String, String> entry : entrySet) {
					if ("id".equals(entry.getKey())) {
						id = entry.getValue();
					}
					if ("type".equals(entry.getKey())) {
						type = entry.getValue();
					}
				}

				// Unknown types, and none at all ("null"), fall to default and do nothing.
				switch (String.valueOf(type)) { // 根据类型跳转相应的Activity
					case "0":
						Intent mainIntent = new Intent();
						mainIntent.setClass(context, MainActivity.class);
						// NEW_TASK is needed because startActivity here is the Application's own,
						// which has no activity task to join.
						mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(mainIntent);
						break;

					case "1":
						Intent detailIntent = new Intent();
						detailIntent.setClass(context, DetailActivity.class);
						// DetailActivity receives the pushed id under pid together with an
						// isFromPush flag holding the string 1.
						detailIntent.putExtra("pid", id);
						detailIntent.putExtra("isFromPush", "1");
						detailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(detailIntent);
						break;

					default:
						break;
				}
			}
		};
		// 使用自定义的NotificationHandler
		mPushAgent.setNotificationClickHandler(notificationClickHandler);

		UmengMessageHandler messageHandler = new UmengMessageHandler() {
			@Override
			public void dealWithCustomMessage(final Context context, final UMessage msg) {
				// Tracking the message is posted to the main thread instead of running on whatever
				// thread delivered the custom message.
				new Handler(getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						UTrack.getInstance(getApplicationContext()).trackMsgClick(msg);
					}
				});
			}
		};
		mPushAgent.setMessageHandler(messageHandler);
	}

	/**
	 * 初始化应用缓存目录，优先存储在sd卡上
	 */
	private void initCacheDir() {
		SessionManager session = SessionManager.getInstance();
		// When external storage is mounted the cache path is the external root plus
		// jm-good-parent, otherwise the app's internal cache directory; both forms end with a
		// separator so callers can append file names directly.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			session.setCacheDir(Environment.getExternalStorageDirectory().getPath()
					+ File.separator
					+ "jm-good-parent"
					+ File.separator);
		} else {
			LogUtil.e(getString(R.string.no_sdcard));
			session.setCacheDir(getCacheDir().getPath() + File.separator);
		}
	}

	/**
	 * 获取手机信息，屏幕宽度，高度
	 */
	public void getPhoneInfomation() {
		PhoneInformation phoneInformation = PhoneInformation.getPhoneInformation(this);
		/**获取手机宽度*/
		phoneWidth = phoneInformation.getPhoneWidth();
		/**获取手机高度*/
		phoneHeight = phoneInformation.getPhoneHeight();
		LogUtil.e(phoneInformation.toString());
	}

	@Override
	public void onLowMemory() {// 当手机内存不足的时候结束进程
		// The process is killed before super.onLowMemory runs, so all state held here is lost and
		// only rebuilt by onCreate in a new process.
		android.os.Process.killProcess(android.os.Process.myPid());
		super.onLowMemory();
	}

	/**
	 * 退出应用，结束所有Activity并杀死进程
	 */
	public void exitApp() {
		// Activities are cleared and analytics told about the shutdown first, since nothing after
		// killProcess runs.
		BaseAppManager.getInstance().clear();
		System.gc();
		MobclickAgent.onKillProcess(this); // 用户行为统计
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	/**
	 * 从本地获取分类信息
	 */
	private void getImageTextCategoryFromLocal() {

		// The second argument marks the list kind: 1 for these image entries, 0 for the text
		// entries below; both lists start with the same two fixed entries.
		ImageTextCategoryEntity.ListEntity newImageEntity = new ImageTextCategoryEntity.ListEntity("", "1", "最新", "new");
		ImageTextCategoryEntity.ListEntity topImageEntity = new ImageTextCategoryEntity.ListEntity("", "1", "推荐", "top");
		// SharedPreferences优先，没有则从资源文件获取
		String imageCategory = SharedPrefsUtil.getString(this, "SP_KEY_IMAGE_CATEGORY");
		if (StringUtils.isEmpty(imageCategory)) {
			imageCategory = getString(R.string.image_category);
			LogUtil.e("===============从资源文件获取图片分类\n");
		}
		ImageTextCategoryEntity imageTextCategoryEntity = JsonUtil.parse(imageCategory, ImageTextCategoryEntity.class);
		// When the parsed object has no list, neither fixed entry is added and the list stays
		// empty.
		if (imageTextCategoryEntity.getList() != null) {
			imageCategoryList.add(0, newImageEntity);
			imageCategoryList.add(1, topImageEntity);
			imageCategoryList.addAll(imageTextCategoryEntity.getList());
		}

		ImageTextCategoryEntity.ListEntity newTextEntity = new ImageTextCategoryEntity.ListEntity("", "0", "最新", "new");
		ImageTextCategoryEntity.ListEntity topTextEntity = new ImageTextCategoryEntity.ListEntity("", "0", "推荐", "top");
		// SharedPreferences优先，没有则从资源文件获取
		String textCategory = SharedPrefsUtil.getString(this, "SP_KEY_TEXT_CATEGORY");
		if (StringUtils.isEmpty(textCategory)) {
			textCategory = getString(R.string.text_category);
			LogUtil.e("==============从资源文件获取文字分类\n");
		}
		ImageTextCategoryEntity textCategoryEntity = JsonUtil.parse(textCategory, ImageTextCategoryEntity.class);
		if (textCategoryEntity.getList() != null) {
			textCategoryList.add(0, newTextEntity);
			textCategoryList.add(1, topTextEntity);
			textCategoryList.addAll(textCategoryEntity.getList());
		}
	}

	public List<ImageTextCategoryEntity.ListEntity> getImageCategoryList() {
		return imageCategoryList;
	}

	/**
	 * Replaces the reference, so lists obtained earlier from the getter no longer see later
	 * changes.
	 */
	public void setImageCategoryList(List<ImageTextCategoryEntity.ListEntity> imageCategoryList) {
		this.imageCategoryList = imageCategoryList;
	}

	public List<ImageTextCategoryEntity.ListEntity> getTextCategoryList() {
		return textCategoryList;
	}

	public void setTextCategoryList(List<ImageTextCategoryEntity.ListEntity> textCategoryList) {
		this.textCategoryList = textCategoryList;
	}

	/**
	 * Width and height are set by getPhoneInfomation during onCreate and stay 0 until it has run.
	 */
	public int getPhoneWidth() {
		return phoneWidth;
	}

	public void setPhoneWidth(int phoneWidth) {
		this.phoneWidth = phoneWidth;
	}

	public int getPhoneHeight() {
		return phoneHeight;
	}

	public void setPhoneHeight(int phoneHeight) {
		this.phoneHeight = phoneHeight;
	}

}

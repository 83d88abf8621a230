/*
 * Lets a logged-in user write a comment, with up to three attached photos, on the item given by
 * the pid, target_uid and parentid extras, and posts it to a server. Each photo slot keeps a
 * Bitmap and the URL the server returned for it, and imageIndex names the slot that the next tap,
 * dialog or activity result applies to. Picking or shooting a photo decodes it, shows it and
 * uploads it at once as Base64 JPEG; rotating replaces and re-uploads it. Submitting waits until
 * the content is non-empty and every shown photo has a URL, then sends the comma-joined URLs and
 * sets RESULT_CODE_FOR_COMMENT on success.
 */
package com.jm.goodparent.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import butterknife.InjectView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.github.obsessive.library.base.BaseAppCompatActivity;
import com.github.obsessive.library.eventbus.EventCenter;
import com.github.obsessive.library.netstatus.NetUtils;
import com.jm.goodparent.R;
import com.jm.goodparent.SessionManager;
import com.jm.goodparent.utils.CameraAndGallery;
import com.jm.goodparent.utils.CommonUtil;
import com.jm.goodparent.utils.ImageUtil;
import com.jm.goodparent.utils.LogUtil;
import com.jm.goodparent.utils.ShowMessage;
import com.jm.goodparent.utils.VolleyHelper;
import com.ta.utdid2.android.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Assigned directly by CommentActivity$$ViewInjector in the same package, so these must stay
	 * accessible to it; they are null before injection and after reset.
	 */
	@InjectView(R.id.titlebar_iv_left) public ImageView titlebar_iv_left;
	@InjectView(R.id.titlebar_tv) public TextView titlebar_tv;
	@InjectView(R.id.titlebar_tv_right) public TextView titlebar_tv_right;

	private SessionManager sm;
	private SharedPreferences share;
	/**
	 * Resolved once, when the activity object is constructed; getTakePickIntent creates camera
	 * output files inside it.
	 */
	private File photoTmpDir = new File(SessionManager.getInstance().getCameraCacheDir());
	private CameraAndGallery cag;
	/**
	 * Reused for every rotation; setRotate replaces its previous contents, so turns do not
	 * accumulate in the matrix.
	 */
	private Matrix matrix = new Matrix();
	private Button btn_publish;
	private EditText et_info, et_title;
	private ImageView iv_publish1, iv_publish2, iv_publish3;
	/**
	 * One Bitmap per slot, where null means the slot is empty. Upload callbacks compare these by
	 * identity to tell whether a finished upload still belongs to the picture now in the slot.
	 */
	private Bitmap mCurrentBitMap1, mCurrentBitMap2, mCurrentBitMap3;
	public static final int CAMERA_WITH_DATA = 3021; // 照像获图片
	public static final int PHOTO_PICKED_WITH_DATA = 3023; // 从相册中选择图片的requestCode
	public static final int RESULT_CODE_FOR_COMMENT = 200;
	/**
	 * Set just before the camera is launched and read back in onActivityResult, because the camera
	 * result is taken from this file rather than from the returned intent.
	 */
	private Uri cameraPictureUri;
	/**
	 * Most recently decoded picture, also held by one of the slot fields; recyleBitmap recycles it
	 * together with the slots.
	 */
	private Bitmap bitmap = null;
	private Button ok;
	private Button cancel;
	private Dialog dialog;
	/**
	 * An empty string means the slot has no confirmed upload; checkValue and getImageStringList
	 * both depend on that.
	 */
	private String uploadUrl1 = ""; // 页面返回的第一张照片地址
	private String uploadUrl2 = ""; // 页面返回的第二张照片地址
	private String uploadUrl3 = ""; // 页面返回的第三张照片地址
	/**
	 * Target slot as "1", "2" or "3". onClick sets it before any dialog or picker opens, and the
	 * result handlers read it when they return, so it must not change in between.
	 */
	private String imageIndex = "1";
	private String pid = "";
	private String target_uid = "";
	private String parentid = "0"; // 针对该ID进行评论

	@Override
	protected void getBundleExtras(Bundle extras) {
		// Bundle.getString returns null for an absent key, so a missing extra replaces the field's
		// default with null, and that value goes into the request map as is.
		pid = extras.getString("pid");
		target_uid = extras.getString("target_uid");
		parentid = extras.getString("parentid");
		LogUtil.i("接收到的参数，pid=" + pid + ",target_uid=" + target_uid + ",parentid=" + parentid);
	}

	@Override
	protected int getContentViewLayoutID() {
		  return R.layout.activity_comment;
	}

	@Override
	protected void onEventComming(EventCenter eventCenter) {
	}

	@Override
	protected void onNetworkConnected(NetUtils.NetType type) {

	}
	@Override
	protected View getLoadingTargetView() {
		return null;
	}
	@Override
	protected void onNetworkDisConnected() {
	}
	@Override
	protected boolean isApplyStatusBarTranslucency() {
		return true;
	}
	@Override
	protected boolean isBindEventBusHere() {
		return false;
	}
	@Override
	protected boolean toggleOverridePendingTransition() {
		return false;
	}
	@Override
	protected BaseAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
		return null;
	}


	@Override
	protected void initViewsAndEvents() {
		initViews();
	}
	
	/**
	 * The left icon closes the screen; the right title text runs the same check, login and submit
	 * sequence as btn_publish in onClick.
	 */
	private void initViews() {
		titlebar_iv_left.setVisibility(View.VISIBLE);
		titlebar_iv_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		titlebar_tv.setText("评论");
		titlebar_tv_right.setVisibility(View.VISIBLE);
		titlebar_tv_right.setText("提交");
		titlebar_tv_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// checkValue shows its own toast when it fails. A user who is not logged in is
				// sent to LoginActivity and must tap submit again after returning.
				if (checkValue()) {
					boolean isLogin = CommonUtil.isLogin(CommentActivity.this);
					if (!isLogin) {
						Intent i = new Intent();
						i.setClass(CommentActivity.this, LoginActivity.class);
						startActivity(i);
					} else {
						uploadPostTask();
					}
				}
			}
		});
		
		
		// mContext is read later by the getParams overrides of both request types, so it must be
		// set before any upload starts.
		mContext = this;
		View statusbar_view = findViewById(R.id.statusbar_view);
		ViewGroup.LayoutParams layoutParams = statusbar_view.getLayoutParams();
		// The spacer view is sized to the system status bar height, matching the translucent
		// status bar that isApplyStatusBarTranslucency turns on.
		layoutParams.height = CommonUtil.getStatusBarHeight(this);
		statusbar_view.setLayoutParams(layoutParams);

		sm = SessionManager.getInstance();
		share = this.getSharedPreferences("JM_GOOD_PARENT", Context.MODE_PRIVATE);
		cag = new CameraAndGallery(this);
		btn_publish = (Button) findViewById(R.id.btn_publish);
		et_info = (EditText) findViewById(R.id.et_content);
		et_title = (EditText) findViewById(R.id.et_title);
		iv_publish1 = (ImageView) findViewById(R.id.iv_publish1);
		iv_publish2 = (ImageView) findViewById(R.id.iv_publish2);
		iv_publish3 = (ImageView) findViewById(R.id.iv_publish3);

		iv_publish1.setOnClickListener(this);
		iv_publish2.setOnClickListener(this);
		iv_publish3.setOnClickListener(this);
		btn_publish.setOnClickListener(this);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Ends the analytics page started in onResume under the same page name.
		MobclickAgent.onPageEnd("动态发布");
	}
	
	@Override
	protected boolean isApplyKitKatTranslucency() {
		return false;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("动态发布");
	}
	
	@Override
	public void onClick(View v) {
		// For each image view, imageIndex is set first, because every later step reads it. A
		// filled slot opens the rotate/delete menu; an empty slot opens the camera/gallery
		// chooser.
		switch (v.getId()) {
			case R.id.iv_publish1:
				imageIndex = "1";
				if (null != mCurrentBitMap1) {
					doPhotoAction();
				} else {
					doPickPhotoAction();
				}
				break;
			case R.id.iv_publish2:
				imageIndex = "2";
				if (null != mCurrentBitMap2) {
					doPhotoAction();
				} else {
					doPickPhotoAction();
				}
				break;
			case R.id.iv_publish3:
				imageIndex = "3";
				if (null != mCurrentBitMap3) {
					doPhotoAction();
				} else {
					doPickPhotoAction();
				}
				break;
			case R.id.btn_publish:
	
				if (checkValue()) {
					boolean isLogin = CommonUtil.isLogin(this);
					if (!isLogin) {
						Intent i = new Intent();
						i.setClass(CommentActivity.this, LoginActivity.class);
						startActivity(i);
					} else {
						uploadPostTask();
					}
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Both submit controls are disabled until a response or an error arrives, so a second tap
	 * cannot send another request; each listener enables them again.
	 */
	private void uploadPostTask() {
		titlebar_tv_right.setEnabled(false);
		btn_publish.setEnabled(false);
		String url = "http://jia.58100.com/apps.php?g=app&m=index&a=commentAdd";
		StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				titlebar_tv_right.setEnabled(true);
				btn_publish.setEnabled(true);
				LogUtil.e("response:==" + response);
				try {
					JSONObject jsonObject = new JSONObject(response);
					String code = jsonObject.getString("code");
					// Only a "code" of "101" counts as success. Any other code, or a body that is
					// not JSON or has no "code" key (getString then throws), shows the failure
					// toast and keeps the screen open so the user can retry.
					if ("101".equals(code)) {
						LogUtil.e("=================评论成功\n");
						ShowMessage.ShowToastShort(CommentActivity.this, "评论成功");
						// The result is set before finish so the calling screen receives
						// RESULT_CODE_FOR_COMMENT.
						setResult(RESULT_CODE_FOR_COMMENT);

						// The bitmaps are recycled only on success, just before the screen closes
						// and they are no longer shown.
						recyleBitmap();
						finish();
					} else {
						ShowMessage.ShowToastShort(CommentActivity.this, "评论失败");
					}
				} catch (JSONException e) {
					e.printStackTrace();
					ShowMessage.ShowToastShort(CommentActivity.this, "评论失败");
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				titlebar_tv_right.setEnabled(true);
				btn_publish.setEnabled(true);
				ShowMessage.ShowToastShort(CommentActivity.this, "评论失败");
				error.printStackTrace();
			}
		}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				// Volley calls this when it encodes the request body, so the content and URL list
				// are read at that moment, not at enqueue time.
				Map<String, String> map = new HashMap<String, String>();
				map.put("uid", CommonUtil.getString(mContext, "uid"));
				map.put("target_uid", target_uid);
				map.put("pid", pid);
				map.put("parentid", parentid); // 针对哪一条评论进行二次评论
				map.put("content", et_info.getText().toString().trim());
				map.put("image", ""); // 评论图片路径
				// For example, URLs "a" and "c" in slots 1 and 3 are sent as "a,c".
				map.put("image_list", getImageStringList()); // 返回的一组图片的组成路径，逗号隔开
				LogUtil.i("t提交的参数为：" + map);
				// Added after the log call, so the logged map does not include it.
				map.put("secret", CommonUtil.getString(mContext, "secret"));
				return map;
			}
		};
		RequestQueue requestQueue = VolleyHelper.getInstance().getRequestQueue();
		requestQueue.add(request);
	}

	// 手动回收bitmap
	private void recyleBitmap() {
		realRecycle(bitmap);
		realRecycle(mCurrentBitMap1);
		realRecycle(mCurrentBitMap2);
		realRecycle(mCurrentBitMap3);
	}

	/**
	 * Skips null bitmaps and ones that are already recycled, so the same Bitmap held by two fields
	 * is recycled only once.
	 */
	private void realRecycle(Bitmap bitmap) {
		if (null != bitmap && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
	}

	/**
	 * Does nothing for a null bitmap. Otherwise it compresses the picture to JPEG at quality 90
	 * and Base64-encodes it with DEFAULT flags, which insert line breaks, then posts it as the img
	 * field.
	 */
	private void uploadPic(final String imageType, final Bitmap bitmapToUpload) {
		if (null == bitmapToUpload){
			return;
		}
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		bitmapToUpload.compress(Bitmap.CompressFormat.JPEG, 90, bos);// JPEG质量为90
		final String data = Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT);

		String url = "http://jia.58100.com/apps.php?g=api&m=file&a=imgUpload";
		StringRequest request = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						LogUtil.e("=============\n" + response);
						try {
							JSONObject jsonObject = new JSONObject(response);
							String code = jsonObject.getString("code");
							if ("101".equals(code)) {
								String imagePath = jsonObject.getString("img");
								// A reply is applied only while the slot still holds the same
								// Bitmap object. If the user rotates slot 1 while its first upload
								// is pending, mCurrentBitMap1 becomes a new object, so the first
								// reply is dropped and only the rotated upload's reply sets
								// uploadUrl1.
								if ("1".equals(imageType) && bitmapToUpload == mCurrentBitMap1)
									uploadUrl1 = imagePath;
								else if ("2".equals(imageType) && bitmapToUpload == mCurrentBitMap2)
									uploadUrl2 = imagePath;
								else if ("3".equals(imageType) && bitmapToUpload == mCurrentBitMap3)
									uploadUrl3 = imagePath;
							} else {
								// A non-success code and a parse error are handled the same way as
								// a network error.
								uploadPicFailed(imageType, bitmapToUpload);
							}
						} catch (JSONException e) {
							e.printStackTrace();
							uploadPicFailed(imageType, bitmapToUpload);
						}
					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				uploadPicFailed(imageType, bitmapToUpload);
			}
		}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				map.put("uid", CommonUtil.getString(mContext, "uid"));
				map.put("secret", CommonUtil.getString(mContext, "secret"));
				map.put("img", data);
				return map;
			}
		};
		RequestQueue requestQueue = VolleyHelper.getInstance().getRequestQueue();
		requestQueue.add(request);
	}

	// 上传失败的图片若仍在原位，提示并移除它，免得评论不带它发出
	private void uploadPicFailed(String imageType, Bitmap bitmap) {
		if ("1".equals(imageType) && bitmap == mCurrentBitMap1
				|| "2".equals(imageType) && bitmap == mCurrentBitMap2
				|| "3".equals(imageType) && bitmap == mCurrentBitMap3) {
			ShowMessage.ShowToastShort(this, "图片上传失败");
			String index = imageIndex;
			imageIndex = imageType;
			clearPicture();
			imageIndex = index;
		}
	}

	// 根据图片的地址的list返回一个字符串的逗号分隔格式
	private String getImageStringList() {
		// Each non-empty URL is appended with a leading comma, and the first comma is then cut
		// off: "a", "", "c" gives ",a,c" and then "a,c". With no URLs the result is "". The order
		// is always slot 1, 2, 3, whatever order the uploads finished in.
		StringBuffer sb = new StringBuffer();
		if (!"".equals(uploadUrl1)) {
			sb.append("," + uploadUrl1);
		}
		if (!"".equals(uploadUrl2)) {
			sb.append("," + uploadUrl2);
		}
		if (!"".equals(uploadUrl3)) {
			sb.append("," + uploadUrl3);
		}
		String result = "";
		if (!"".equals(sb.toString())) {
			result = sb.toString().substring(1); // 清楚开头的逗号
		}
		return result;
	}

	/**
	 * 检查评论内容是否为空、图片是否都已上传，否则提示用户。
	 *
	 * @return 内容不为空且图片都已上传时返回true
	 */
	private boolean checkValue() {
		// A slot with a picture but no URL has not finished uploading. A failed upload clears its
		// slot through uploadPicFailed, so that slot no longer blocks submission.
		String content = et_info.getText().toString().trim();
		if (StringUtils.isEmpty(content)) {
			ShowMessage.ShowToastShort(this, "请输入评论内容");
			return false;
		} else if (null != mCurrentBitMap1 && "".equals(uploadUrl1)
				|| null != mCurrentBitMap2 && "".equals(uploadUrl2)
				|| null != mCurrentBitMap3 && "".equals(uploadUrl3)) {
			ShowMessage.ShowToastShort(this, "图片上传中，请稍候");
			return false;
		} else {
			return true;
		}
	}

	// 清除照片
	public void clearPicture() {
		// Acts only on the slot named by imageIndex; any other value does nothing. Setting the
		// bitmap to null also makes any pending upload reply for that slot be ignored.
		if ("1".equals(imageIndex)) {
			uploadUrl1 = "";
			mCurrentBitMap1 = null;
			iv_publish1.setImageBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.achive_pic_icon));
		} else if ("2".equals(imageIndex)) {
			uploadUrl2 = "";
			mCurrentBitMap2 = null;
			iv_publish2.setImageBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.achive_pic_icon));
		} else if ("3".equals(imageIndex)) {
			uploadUrl3 = "";
			mCurrentBitMap3 = null;
			iv_publish3.setImageBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.achive_pic_icon));
		}
	}

	// 清除所有照片
	public void clearAllPicture() {
		// Resets all three slots to the placeholder icon regardless of imageIndex.
		uploadUrl1 = "";
		mCurrentBitMap1 = null;
		iv_publish1.setImageBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.achive_pic_icon));

		uploadUrl2 = "";
		mCurrentBitMap2 = null;
		iv_publish2.setImageBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.achive_pic_icon));

		uploadUrl3 = "";
		mCurrentBitMap3 = null;
		iv_publish3.setImageBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.achive_pic_icon));

	}

	// 将当前图片旋转90度
	public void rotateClockwise() {
		// Each call turns the slot's current picture exactly 90 degrees clockwise. The slot must
		// hold a bitmap, which holds when this is reached from doPhotoAction. The old URL is
		// cleared and the new bitmap is uploaded, so checkValue waits for the new upload.
		matrix.setRotate(90);
		if ("1".equals(imageIndex)) {
			mCurrentBitMap1 = Bitmap.createBitmap(mCurrentBitMap1, 0, 0, mCurrentBitMap1.getWidth(), mCurrentBitMap1.getHeight(), matrix, true);
			iv_publish1.setImageBitmap(mCurrentBitMap1);
			uploadUrl1 = "";
			uploadPic("1", mCurrentBitMap1);
		} else if ("2".equals(imageIndex)) {
			mCurrentBitMap2 = Bitmap.createBitmap(mCurrentBitMap2, 0, 0, mCurrentBitMap2.getWidth(), mCurrentBitMap2.getHeight(), matrix, true);
			iv_publish2.setImageBitmap(mCurrentBitMap2);
			uploadUrl2 = "";
			uploadPic("2", mCurrentBitMap2);
		} else if ("3".equals(imageIndex)) {
			mCurrentBitMap3 = Bitmap.createBitmap(mCurrentBitMap3, 0, 0, mCurrentBitMap3.getWidth(), mCurrentBitMap3.getHeight(), matrix, true);
			iv_publish3.setImageBitmap(mCurrentBitMap3);
			uploadUrl3 = "";
			uploadPic("3", mCurrentBitMap3);
		}
	}

	// 点击已有图片时的弹出菜单
	private void doPhotoAction() {
		// Wraps the activity in a light theme so the list and the dialog built from it use that
		// style.
		Context dialogContext = new ContextThemeWrapper(this, android.R.style.Theme_Light);
		String[] choices;
		choices = new String[2];
		choices[0] = this.getString(R.string.roll_photo); // 旋转照片
		choices[1] = this.getString(R.string.del_photo); // 删除照片
		ListAdapter adapter = new ArrayAdapter<String>(dialogContext, android.R.layout.simple_list_item_1, choices);
		AlertDialog.Builder builder = new AlertDialog.Builder(dialogContext);
		builder.setTitle(R.string.photo_dlg_title);
		// The -1 means no item starts selected; which is the index into choices, where 0 rotates
		// the photo and 1 deletes it.
		builder.setSingleChoiceItems(adapter, -1, new DialogInterface.OnClickListener() {

			public void onClick(final DialogInterface dialog, int which)// 每次选择不同按钮时回调
			{
				dialog.dismiss();
				switch (which) {
					case 0: // 旋转照片
						rotateClockwise();
						break;
					case 1: // 删除照片
						clearPicture();
						break;
					default:
						break;
				}
			}
		});
		builder.setNegativeButton(R.string.go_back, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	// 本地选择照片之后
	private void showPicture(Uri uri) {
		// A null URI only logs. API 19 and above use a different ImageUtil path resolver than
		// older versions. If no path is found or decoding fails, bitmap stays null and no slot
		// changes.
		if (uri == null) {
			LogUtil.e("When showPicture Uri = null");
		} else {
			String imagePath;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//SDK大于4.4
				imagePath = ImageUtil.getGreaterSDKVersionUriPath(uri, CommentActivity.this);
			} else {//SDK小于4.4
				imagePath = ImageUtil.getImageRealPath(uri, CommentActivity.this);
			}
			// Reset first so that a failed decode cannot reuse the previous picture.
			bitmap = null;
			if (!TextUtils.isEmpty(imagePath)) {
				bitmap = ImageUtil.getimage(imagePath);
			}
			if ("1".equals(imageIndex) && null != bitmap) {
				iv_publish1.setImageBitmap(bitmap);
				mCurrentBitMap1 = bitmap;
				// Filling slot 1 reveals the view for slot 2, and slot 2 reveals slot 3, so the
				// slots open one at a time.
				iv_publish2.setVisibility(View.VISIBLE);
				uploadPic("1", mCurrentBitMap1);
			} else if ("2".equals(imageIndex) && null != bitmap) {
				iv_publish2.setImageBitmap(bitmap);
				mCurrentBitMap2 = bitmap;
				iv_publish3.setVisibility(View.VISIBLE);
				uploadPic("2", mCurrentBitMap2);
			} else if ("3".equals(imageIndex) && null != bitmap) {
				iv_publish3.setImageBitmap(bitmap);
				mCurrentBitMap3 = bitmap;
				uploadPic("3", mCurrentBitMap3);
			}
		}
	}

	// 拍照之后
	private void showPictureFromPaizhao(Uri uri) {
		if (uri == null) {
			LogUtil.e("When showPicture Uri = null");
		} else {
			// The photo is decoded from the camera's output file path, and cag.resizeBitmap is
			// used only when that decode returns null.
			bitmap = ImageUtil.compressImageFromFile(uri.getPath());
			if (null == bitmap)
				bitmap = cag.resizeBitmap(uri);
			if ("1".equals(imageIndex)) {
				iv_publish1.setImageBitmap(bitmap);
				mCurrentBitMap1 = bitmap;
				uploadPic("1", mCurrentBitMap1);
				iv_publish2.setVisibility(View.VISIBLE);
			}
			if ("2".equals(imageIndex)) {
				iv_publish2.setImageBitmap(bitmap);
				mCurrentBitMap2 = bitmap;
				uploadPic("2", mCurrentBitMap2);
				iv_publish3.setVisibility(View.VISIBLE);
			}
			if ("3".equals(imageIndex)) {
				iv_publish3.setImageBitmap(bitmap);
				mCurrentBitMap3 = bitmap;
				uploadPic("3", mCurrentBitMap3);
			}
		}
	}

	@SuppressLint("InflateParams")
	public void doPickPhotoAction() {

		LayoutInflater inflater = LayoutInflater.from(this);
		View v = inflater.inflate(R.layout.confirmchoice, null);
		// Despite these ids, ok launches the camera and cancel opens the gallery.
		ok = (Button) v.findViewById(R.id.loginoutdialog_button_ok);
		cancel = (Button) v.findViewById(R.id.loginoutdialog_button_cancel);
		dialog = new Dialog(this, R.style.MyDialog);// 创建自定义样式dialog
		dialog.setContentView(v);
		Window mWindow = dialog.getWindow();
		WindowManager.LayoutParams lp = mWindow.getAttributes();
		lp.x = 10;
		lp.y = 400;
		dialog.onWindowAttributesChanged(lp);

		dialog.show();

		ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				doTakePhoto();
				dialog.dismiss();
			}

		});

		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				doPickPhotoFromGallery();
				dialog.dismiss();
			}
		});

	}

	/**
	 * 从相册中取图片
	 */
	public void doPickPhotoFromGallery() {
		// If no app can handle the intent, the exception is swallowed, so nothing opens and no
		// result comes back.
		try {
			Intent intent = getPhotoPickIntent();
			startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
		}catch (ActivityNotFoundException e) {
		}
	}

	/**
	 * 拍照获取图片
	 */
	public void doTakePhoto() {
		try {
			Intent intent = getTakePickIntent();
			startActivityForResult(intent, CAMERA_WITH_DATA);
		} catch (ActivityNotFoundException e) {
		}
	}

	private Intent getPhotoPickIntent() {
		Intent photoPickIntent;
		// 4.4及以上使用 OPEN_DOCUMENT
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			photoPickIntent = new Intent(Intent.ACTION_GET_CONTENT);
		} else {
			photoPickIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
		}
		photoPickIntent.setType("image/*");
		return photoPickIntent;
	}

	private Intent getTakePickIntent() {
		// The camera writes the full-size image to the EXTRA_OUTPUT file, and its URI is kept in
		// cameraPictureUri for onActivityResult.
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
		File file = new File(photoTmpDir, getPhotoFileName()); // 设置相机拍照输出的文件存放路径
		LogUtil.e("________________file = " + file.getAbsolutePath());
		cameraPictureUri = Uri.fromFile(file); // 将URI以参数形式输出
		LogUtil.e("_______________cameraPictureUri = " + cameraPictureUri.getAuthority());
		intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraPictureUri);
		return intent;
	}

	/**
	 * 相片命名
	 *
	 * @return 文件全名
	 */
	private String getPhotoFileName() {
		Date date = new Date(System.currentTimeMillis());
		// The name is the literal IMG, an underscore and a timestamp to the second, so two photos
		// taken within the same second get the same name.
		SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMddHHmmss");
		return dateFormat.format(date) + ".jpg";
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		LogUtil.d(requestCode + "/" + resultCode + "/" + intent);

		// Cancelled or failed results are ignored. imageIndex still holds the slot chosen before
		// the picker opened.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case CAMERA_WITH_DATA: // 当选择拍照时调用
					showPictureFromPaizhao(cameraPictureUri);
					break;
				case PHOTO_PICKED_WITH_DATA: // 当选择本地图片时调用
					// The gallery result carries the picked URI in the intent's data.
					Uri uri = intent.getData();
					showPicture(uri);
					break;
				default:
					break;
			}
		}
	}
}

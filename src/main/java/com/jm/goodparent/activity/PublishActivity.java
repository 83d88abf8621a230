/*
 * Lets a signed-in user write a post with a title, a body and up to three pictures, and sends it
 * to the server for the group passed in the launch bundle. Each picture slot is filled from the
 * camera or the gallery. The decoded bitmap is shown, the next slot is revealed, and the picture
 * is uploaded at once as base64 JPEG, with the returned path kept in that slot's uploadUrl field.
 * imageIndex names the slot that the pending pick, rotate or delete applies to, so onClick must
 * set it before the dialogs and onActivityResult use it. The title-bar publish action checks the
 * input, waits until every chosen picture has a path, and then posts all fields with the
 * comma-joined path list.
 */
package com.jm.goodparent.activity;

import android.annotation.SuppressLint;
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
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

public class PublishActivity extends BaseSwipeBackActivity implements
		OnClickListener {
	private Button btn_publish;
	@InjectView(R.id.titlebar_iv_left)
	public ImageView titlebar_iv_left;
	@InjectView(R.id.statusbar_view)
	public View statusbar_view;
	@InjectView(R.id.titlebar_tv)
	public TextView titlebar_tv;
	@InjectView(R.id.titlebar_tv_right)
	public TextView titlebar_tv_right;
	private EditText et_info;
	private EditText et_title;
	private CameraAndGallery cag;
	private String group_id;
	private ImageView iv_publish1;
	private ImageView iv_publish2;
	private ImageView iv_publish3;
	private Button ok;
	private Button cancel;
	private Dialog dialog;
	private SharedPreferences share;

	/**
	 * Request codes passed to startActivityForResult; onActivityResult uses them to tell a camera
	 * result from a gallery result.
	 */
	public static final int CAMERA_WITH_DATA = 3021;
	public static final int PHOTO_PICKED_WITH_DATA = 3023;
	/**
	 * Set when the camera intent is built and read back when the camera result arrives, because
	 * the photo is written to this file.
	 */
	private Uri cameraPictureUri;// 拍照返回的Uri
	private File photoTmpDir = new File(SessionManager.getInstance()
			.getCameraCacheDir());
	/**
	 * A slot is filled when its bitmap is non-null; onClick uses this to choose between the source
	 * chooser and the rotate/delete dialog.
	 */
	private Bitmap mCurrentBitMap1;
	private Bitmap mCurrentBitMap2;
	private Bitmap mCurrentBitMap3;
	private Matrix matrix = new Matrix();
	private SessionManager sm;

	private Bitmap bitmap = null;

	/**
	 * An empty string means the slot has no server path yet, either because nothing was chosen or
	 * because its upload is still pending, failed or was reset.
	 */
	private String uploadUrl1 = "";
	private String uploadUrl2 = "";
	private String uploadUrl3 = "";
	/**
	 * Holds "1", "2" or "3", the slot that the next showPicture, rotateClockwise or clearPicture
	 * call acts on.
	 */
	private String imageIndex = "1";
	
	@Override
	protected void getBundleExtras(Bundle bundle) {
		if (bundle != null) {
			// group_id stays null when there is no bundle, and it is sent as-is in the post
			// parameters.
			group_id = bundle.getString("group_id");
		}
	}

	@Override
	protected int getContentViewLayoutID() {
		return R.layout.activity_publish;
	}

	@Override
	protected void onEventComming(EventCenter eventCenter) {
	}

	@Override
	protected View getLoadingTargetView() {
		return null;
	}

	@Override
	protected void initViewsAndEvents() {
		initViews();

	}

	@Override
	protected void onNetworkConnected(NetUtils.NetType type) {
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

	private void initViews() {
		// Sizes the placeholder view to the status bar height, so the translucent status bar does
		// not cover the title bar.
		ViewGroup.LayoutParams layoutParams = statusbar_view.getLayoutParams();
		layoutParams.height = CommonUtil.getStatusBarHeight(this);
		statusbar_view.setLayoutParams(layoutParams);
		titlebar_iv_left.setVisibility(View.VISIBLE);
		titlebar_iv_left.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		titlebar_tv.setText("发帖");

		titlebar_tv_right.setVisibility(View.VISIBLE);
		titlebar_tv_right.setText("发布");

		titlebar_tv_right.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Input is checked before the login check, so an incomplete post never redirects
				// to login; when the user is logged out, the post is not sent and LoginActivity is
				// opened instead.
				if (checkValue() == true) {
					if (CommonUtil.isLogin(PublishActivity.this)) {
						uploadPostTask();
					} else {// 未登录
						Intent i = new Intent();
						i.setClass(PublishActivity.this,
								LoginActivity.class);
						startActivity(i);
					}
				}
			}
		});
		
		// Both requests' getParams read uid and secret through mContext, so it has to be set
		// before any upload is queued.
		mContext = this;
		sm = SessionManager.getInstance();
		share = getSharedPreferences("JM_GOOD_PARENT", MODE_PRIVATE);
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

	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("动态发布");
	}

	@Override
	protected boolean isApplyKitKatTranslucency() {
		return true;
	}

	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("动态发布"); // 统计页面
	}

	@Override
	public void onClick(View v) {
		// An empty slot opens the camera/gallery chooser; a filled slot opens the rotate/delete
		// dialog, and both dialogs act on the imageIndex set here.
		switch (v.getId()) {
		case R.id.iv_publish1:
			imageIndex = "1";
			if (mCurrentBitMap1 == null) {
				doPickPhotoAction();
			} else {
				doPhotoAction();
			}	
			break;
		case R.id.iv_publish2:
			imageIndex = "2";
			if (mCurrentBitMap2 == null) {
				doPickPhotoAction();
			} else {
				doPhotoAction();
			}
			break;
		case R.id.iv_publish3:
			imageIndex = "3";
			if (mCurrentBitMap3 == null) {
				doPickPhotoAction();
			} else {
				doPhotoAction();
			}
			break;
		default:
			break;
		}
	}

	// 上传数据
private void uploadPostTask() {
		
		// Disabled while the post is in flight so that repeated taps cannot queue duplicate posts;
		// both the success and error callbacks enable it again.
		titlebar_tv_right.setEnabled(false);

		String url = "http://app.example/apps.php?g=app&m=index&a=postAdd";
		StringRequest request = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {

						titlebar_tv_right.setEnabled(true);

						LogUtil.e("=============\n" + response);
						try {
							JSONObject jsonObject = new JSONObject(response);

							// Only code "101" counts as success and closes the screen; any other
							// code leaves the form open and shows the server's msg, and a reply
							// that is not valid JSON shows a generic failure toast.
							if ("101".equals(jsonObject
									.getString("code"))) {
								LogUtil.e("=================发布成功\n");
								ShowMessage.ShowToastShort(PublishActivity.this, jsonObject.getString("msg"));
								finish();
							} else {
								ShowMessage.ShowToastShort(PublishActivity.this, jsonObject.getString("msg"));
							}
						} catch (JSONException e) {
							e.printStackTrace();
							ShowMessage.ShowToastShort(PublishActivity.this, "发布失败");
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {

						titlebar_tv_right.setEnabled(true);
						ShowMessage.ShowToastShort(PublishActivity.this, "发布失败");

					}
				}) {

			// Volley calls this when it builds the request body, so the title, content and image
			// list are read at send time and not when the request is created.
			protected Map<String, String> getParams() throws AuthFailureError {

				Map<String, String> map = new HashMap<String, String>();
				map.put("uid", CommonUtil.getString(mContext, "uid"));
				map.put("secret", CommonUtil.getString(mContext, "secret"));
				map.put("group_id",group_id);
				map.put("title", et_title.getText().toString().trim());
				map.put("content", et_info.getText().toString().trim());
				map.put("image_list",getImageStringList());
				map.put("img", "");
				return map;
		    }
					
		};
		
		VolleyHelper.getInstance().getRequestQueue().add(request);

	}

	/**
	 * Compresses to JPEG at quality 90, base64-encodes the bytes and posts them; a null bitmap
	 * queues no request at all.
	 */
	private void uploadPic(final String imageType, final Bitmap bitmapToUpload) {
		if (bitmapToUpload != null) {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			bitmapToUpload.compress(Bitmap.CompressFormat.JPEG, 90, bos);
			final String data = Base64.encodeToString(bos.toByteArray(),
					Base64.DEFAULT);

			String url = "http://app.example/apps.php?g=api&m=file&a=imgUpload";

			StringRequest request = new StringRequest(Request.Method.POST, url,
					new Response.Listener<String>() {

						@Override
						public void onResponse(String response) {

							LogUtil.e("=============\n" + response);
							try {
								JSONObject jsonObject = new JSONObject(response);

								if ("101".equals(jsonObject
										.getString("code"))) {

									String imagePath = jsonObject.getString("img");
									// The path is stored only if the slot still holds this exact
									// bitmap object. A response for a picture that was since
									// rotated, replaced or cleared is dropped, so its path never
									// reaches the post.
									if ("1".equals(imageType) && bitmapToUpload == mCurrentBitMap1) {
										uploadUrl1 = imagePath;
									} else if ("2".equals(imageType) && bitmapToUpload == mCurrentBitMap2) {
										uploadUrl2 = imagePath;
									} else if ("3".equals(imageType) && bitmapToUpload == mCurrentBitMap3) {
										uploadUrl3 = imagePath;
									}
								} else {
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

				protected Map<String, String> getParams() throws AuthFailureError {

					Map<String, String> map = new HashMap<String, String>();
					map.put("uid", CommonUtil.getString(mContext, "uid"));
					map.put("secret", CommonUtil.getString(mContext, "secret"));
					map.put("img", data);
					return map;
				}

			};

			VolleyHelper.getInstance().getRequestQueue().add(request);

		}
	}

	// 上传失败的图片若仍在原位，提示并移除它，免得帖子不带它发出
	private void uploadPicFailed(String imageType, Bitmap bitmapToUpload) {
		// Uses the same identity check as a successful response, so a late failure for a bitmap
		// that is no longer in its slot changes nothing.
		if ("1".equals(imageType) && bitmapToUpload == mCurrentBitMap1
				|| "2".equals(imageType) && bitmapToUpload == mCurrentBitMap2
				|| "3".equals(imageType) && bitmapToUpload == mCurrentBitMap3) {
			ShowMessage.ShowToastShort(PublishActivity.this, "图片上传失败");
			// clearPicture acts on imageIndex, so the failed slot is swapped in for the call and
			// the user's current selection is restored afterwards.
			String index = imageIndex;
			imageIndex = imageType;
			clearPicture();
			imageIndex = index;
		}
	}

	// 图片列表字符串，以逗号分割
	private String getImageStringList() {
		
		// Each non-empty path is prefixed with a comma and the first character is cut off, e.g.
		// uploadUrl1="a", uploadUrl2="", uploadUrl3="c" gives ",a,c" and then "a,c"; with no paths
		// it returns "".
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
		if (!"".equals(sb.toString())) {
			return sb.toString().substring(1);
		}
		else
		{
			return "";
		}
	}

	private boolean checkValue() {
		if (StringUtils.isEmpty(et_title.getText().toString().trim())) {
			Toast.makeText(PublishActivity.this, "请输入标题", Toast.LENGTH_SHORT)
					.show();
			return false;
		} else if (StringUtils.isEmpty(et_info.getText().toString().trim())) {
			Toast.makeText(PublishActivity.this, "请输入帖子内容",
					Toast.LENGTH_SHORT).show();
			return false;
		} else if (mCurrentBitMap1 != null && "".equals(uploadUrl1)
				|| mCurrentBitMap2 != null && "".equals(uploadUrl2)
				|| mCurrentBitMap3 != null && "".equals(uploadUrl3)) {
			Toast.makeText(PublishActivity.this, "图片上传中，请稍候",
					Toast.LENGTH_SHORT).show();
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Call if remove photo
	 */
	public void clearPicture() {
		// Resets only the slot named by imageIndex to the placeholder icon and empties its path;
		// the other slots and the slot visibility stay as they are, and any other value does
		// nothing.
		if ("1" .equals(imageIndex)) {
			uploadUrl1 = "";
			mCurrentBitMap1 = null;
			iv_publish1.setImageBitmap(BitmapFactory.decodeResource(
					getResources(), R.drawable.achive_pic_icon));
		}
		else if ("2" .equals(imageIndex)) {
			uploadUrl2 = "";
			mCurrentBitMap2 = null;
			iv_publish2.setImageBitmap(BitmapFactory.decodeResource(
					getResources(), R.drawable.achive_pic_icon));
		}
		else if ("3" .equals(imageIndex)) {
			uploadUrl3 = "";
			mCurrentBitMap3 = null;
			iv_publish3.setImageBitmap(BitmapFactory.decodeResource(
					getResources(), R.drawable.achive_pic_icon));
		}
	}
	/**
	 * Resets all three slots to the placeholder icon, whatever imageIndex holds.
	 */
	public void clearAllPicture() {
		uploadUrl1 = "";
		mCurrentBitMap1 = null;
		iv_publish1.setImageBitmap(BitmapFactory.decodeResource(
				getResources(), R.drawable.achive_pic_icon));
		uploadUrl2 = "";
		mCurrentBitMap2 = null;
		iv_publish2.setImageBitmap(BitmapFactory.decodeResource(
				getResources(), R.drawable.achive_pic_icon));
		uploadUrl3 = "";
		mCurrentBitMap3 = null;
		iv_publish3.setImageBitmap(BitmapFactory.decodeResource(
				getResources(), R.drawable.achive_pic_icon));
	}
	
	public void rotateClockwise() {
		// setRotate replaces the matrix contents, so each call turns the current bitmap by exactly
		// 90 degrees instead of adding to an earlier angle.
		matrix.setRotate(90);
		if ("1".equals(imageIndex)) {
			mCurrentBitMap1 = Bitmap.createBitmap(mCurrentBitMap1, 0, 0,
					mCurrentBitMap1.getWidth(), mCurrentBitMap1.getHeight(),
					matrix, true);
			iv_publish1.setImageBitmap(mCurrentBitMap1);
			// The rotated bitmap is a new object, so its path is emptied and it is uploaded again;
			// any reply for the old bitmap fails the identity check in uploadPic.
			uploadUrl1 = "";
			uploadPic("1", mCurrentBitMap1);
		} else if ("2".equals(imageIndex)) {
			mCurrentBitMap2 = Bitmap.createBitmap(mCurrentBitMap2, 0, 0,
					mCurrentBitMap2.getWidth(), mCurrentBitMap2.getHeight(),
					matrix, true);
			iv_publish2.setImageBitmap(mCurrentBitMap2);
			uploadUrl2 = "";
			uploadPic("2", mCurrentBitMap2);
		} else if ("3".equals(imageIndex)) {
			mCurrentBitMap3 = Bitmap.createBitmap(mCurrentBitMap3, 0, 0,
					mCurrentBitMap3.getWidth(), mCurrentBitMap3.getHeight(),
					matrix, true);
			iv_publish3.setImageBitmap(mCurrentBitMap3);
			uploadUrl3 = "";
			uploadPic("3", mCurrentBitMap3);
		}
	}

	private void doPhotoAction() {

		String[] choices;

		Context dialogContext = new ContextThemeWrapper(this,
				android.R.style.Theme_Light);

		choices = new String[] { getString(R.string.roll_photo),
				getString(R.string.del_photo) };

		final ListAdapter adapter = new ArrayAdapter<String>(dialogContext,
				android.R.layout.simple_list_item_1, choices);

		final AlertDialog.Builder builder = new AlertDialog.Builder(
				dialogContext);
		builder.setTitle(R.string.photo_dlg_title);
		// Item 0 rotates and item 1 deletes, matching the order of the choices array; the dialog
		// is dismissed before the action runs.
		builder.setSingleChoiceItems(adapter, -1,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();

						switch (which) {
						case 0:
						{
							rotateClockwise();
						}
							break;
						case 1:
						{
							clearPicture();
						}
							break;
						}
					}
				});
		builder.setNegativeButton(R.string.go_back,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.create().show();
	}

	/**
	 * 从系统相册返回，设置要上传的图片路径及显示图片
	 */
	private void showPicture(Uri uri) {
		if (uri == null) {
			LogUtil.e("When showPicture Uri = null");
			return;
		}

		String imagePath = "";
		// From API 19 the returned Uri can be a document Uri, so a different helper turns it into
		// a file path.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// api >= 19
			imagePath = ImageUtil.getGreaterSDKVersionUriPath(uri,
					this);
		} else {
			// api < 19
			imagePath = ImageUtil.getImageRealPath(uri, this);
		}

		// Cleared first, so when the path cannot be resolved or decoded, bitmap stays null and no
		// slot changes.
		bitmap = null;
		if (!TextUtils.isEmpty(imagePath)) {
			bitmap = ImageUtil.getimage(imagePath);
		}

		if ("1" .equals(imageIndex) && bitmap != null) {
			iv_publish1.setImageBitmap(bitmap);
			mCurrentBitMap1 = bitmap;
			// Filling a slot reveals the next one, so the slots fill in order; slot 3 has no next
			// slot to show.
			iv_publish2.setVisibility(View.VISIBLE);
			
			uploadPic("1", mCurrentBitMap1);
		} else if ("2" .equals(imageIndex) && bitmap != null) {
			iv_publish2.setImageBitmap(bitmap);
			mCurrentBitMap2 = bitmap;
			iv_publish3.setVisibility(View.VISIBLE);
			
			uploadPic("2", mCurrentBitMap2);
		} else if ("3" .equals(imageIndex) && bitmap != null) {
			iv_publish3.setImageBitmap(bitmap);
			mCurrentBitMap3 = bitmap;
			
			uploadPic("3", mCurrentBitMap3);
		}
	}

	/**
	 * 拍照后，变形数据显示到view,并要上传的图片的路径
	 */
	private void showPictureFromPaizhao(Uri uri) {
		if (uri == null) {
			LogUtil.e("When showPicture Uri = null");
			return;
		}

		// Falls back to cag.resizeBitmap when decoding the file path gives null.
		bitmap = ImageUtil.compressImageFromFile(uri.getPath());
		if (bitmap == null) {
			bitmap = cag.resizeBitmap(uri);
		}

		// These are separate ifs rather than an else-if chain, but imageIndex matches at most one
		// of them, so only one slot is filled.
		if ("1" .equals(imageIndex)) {
			iv_publish1.setImageBitmap(bitmap);
			mCurrentBitMap1 = bitmap;
			
			uploadPic("1", mCurrentBitMap1);
			
			iv_publish2.setVisibility(View.VISIBLE);
		}
		if ("2" .equals(imageIndex)) {
			iv_publish2.setImageBitmap(bitmap);
			mCurrentBitMap2 = bitmap;
			
			uploadPic("2", mCurrentBitMap2);
			
			iv_publish3.setVisibility(View.VISIBLE);
		}
		if ("3" .equals(imageIndex)) {
			iv_publish3.setImageBitmap(bitmap);
			mCurrentBitMap3 = bitmap;
			
			uploadPic("3", mCurrentBitMap3);
			
		}
	}

	public void doPickPhotoAction() {
		View choiceView = LayoutInflater.from(this).inflate(
				R.layout.confirmchoice, null);
		ok = (Button) choiceView
				.findViewById(R.id.loginoutdialog_button_ok);
		cancel = (Button) choiceView
				.findViewById(R.id.loginoutdialog_button_cancel);
		dialog = new Dialog(PublishActivity.this, R.style.MyDialog);
		dialog.setContentView(choiceView);

		final Window mWindow = dialog.getWindow();

		// The window offset is changed and applied before show so the dialog opens at that
		// position.
		WindowManager.LayoutParams lp = mWindow.getAttributes();
		lp.x = 10;
		lp.y = 400;
		dialog.onWindowAttributesChanged(lp);
		dialog.show();
		// The ok button starts the camera and the cancel button opens the gallery; each then
		// dismisses the dialog.
		ok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				doTakePhoto();
				dialog.dismiss();
			}
		});
		cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				doPickPhotoFromGallery();
				dialog.dismiss();
			}
		});
	}

	public void doPickPhotoFromGallery() {
		// If no app handles the intent, the ActivityNotFoundException is caught and nothing
		// happens.
		try {
			final Intent intent = getPhotoPickIntent();
			startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
		} catch (final ActivityNotFoundException e) {
		}
	}

	public void doTakePhoto() {
		try {
			final Intent intent = getTakePickIntent();
			startActivityForResult(intent, CAMERA_WITH_DATA);
		} catch (final ActivityNotFoundException e) {
		}
	}

	private Intent getPhotoPickIntent() {
		Intent intent;
		// From API 19 ACTION_OPEN_DOCUMENT is used, otherwise ACTION_GET_CONTENT; both are limited
		// to image MIME types.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// api >= 19
			intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
		} else {
			// api < 19
			intent = new Intent(Intent.ACTION_GET_CONTENT);
		}
		intent.setType("image/*");

		return intent;
	}

	private Intent getTakePickIntent() {
		final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
		// The file name comes from the current time to the second, so two shots taken in the same
		// second map to the same file.
		File file = new File(photoTmpDir, getPhotoFileName());
		LogUtil.e("________________file = "
				+ file.getAbsolutePath());
		// Kept in a field because, with EXTRA_OUTPUT set, the camera writes to this file, and
		// onActivityResult reads the Uri from here rather than from the returned intent.
		cameraPictureUri = Uri.fromFile(file);
		LogUtil.e("_______________cameraPictureUri = " + cameraPictureUri.getAuthority());
		intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraPictureUri);
		return intent;
	}

	@SuppressLint("SimpleDateFormat")
	private String getPhotoFileName() {
		Date date = new Date(System.currentTimeMillis());
		// The quoted IMG is literal, so names look like IMG_ followed by fourteen digits from year
		// to second, with ".jpg" added after.
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"'IMG'_yyyyMMddHHmmss");
		return dateFormat.format(date) + ".jpg";
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		LogUtil.d(requestCode + "/" + resultCode + "/" + data);
		// Cancelled or failed picks return here, so the slots and imageIndex are left as they
		// were.
		if (resultCode != RESULT_OK) {
			return;
		}
		switch (requestCode) {
		case CAMERA_WITH_DATA:
			showPictureFromPaizhao(cameraPictureUri);
			break;
		case PHOTO_PICKED_WITH_DATA:
			// The gallery result carries the chosen image Uri in the intent data, whereas the
			// camera case reads the Uri stored in cameraPictureUri.
			showPicture(data.getData());
			break;
		}
	}
}

/*
 * Lets the signed-in user change the avatar, set a nickname once, open password reset and sign
 * out. An avatar from the gallery or the camera goes through onActivityResult to
 * compressAndUpload. That method re-encodes the image as a JPEG in a scratch folder on external
 * storage, and uploadIcon posts the file as a multipart request and stores the returned portrait
 * under USER_ICON. Sign-out sends AccountExitRequest; on success onResponse wipes the stored login
 * fields, logs out of the chat client and posts logout events. photoFile links the camera launch
 * to its result.
 */
package com.tordarel.project.ui.activity.personal;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import app.common.PreferenceUtil;

import app.account.AccountManagementDelegate;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tordarel.project.R;
import com.tordarel.project.application.MyApplication;
import com.tordarel.project.eventbean.LogoutEvent;
import com.tordarel.project.framework.presenter.ActivityPresenter;
import com.tordarel.project.object.LoginStateChanged;
import com.tordarel.project.object.multipartrequest.MultipartRequest;
import com.tordarel.project.object.request.AccountExitRequest;
import com.tordarel.project.object.response.AccountExitResponse;
import com.tordarel.project.object.response.ChangeIconResponse;
import com.tordarel.project.ui.widget.dialog.ActionSheetDialog;
import com.tordarel.project.util.BitmapUtil;
import com.tordarel.project.util.LogUtil;
import com.tordarel.project.util.SignUtil;
import com.tordarel.project.util.ToastUtil;
import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

import de.greenrobot.event.EventBus;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class AccountManagementActivity extends ActivityPresenter<AccountManagementDelegate> {

	private AccountExitRequest exitRequest;
	public static final int REQUEST_GALLERY = 1;
	public static final int REQUEST_NICKNAME = 2;
	public static final int REQUEST_CAMERA = 3;
	/**
	 * Target file handed to the camera as EXTRA_OUTPUT; the REQUEST_CAMERA branch reads it back
	 * when the camera returns no uri.
	 */
	private File photoFile = null ;
	
	@Override
	protected Class<AccountManagementDelegate> getViewClass() {
		return AccountManagementDelegate.class;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		viewDelegate.setupActionBar(getSupportActionBar(), false);	
		exitRequest = new AccountExitRequest(this, this);	
        // The avatar starts from the portrait saved by the last successful upload, or an empty
        // string when there is none.
        viewDelegate.loadAvatar(imageLoader, PreferenceUtil.getString(this, "USER_ICON", "")) ;
	}
	
	@Override
	protected void initViews() {
		super.initViews();
		viewDelegate.setClickListeners(this, R.id.ib_finish, R.id.rl_account_icon, R.id.rl_account_nickname, R.id.rl_account_change_password, R.id.bt_account_exit);		
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		
		Intent intent = new Intent();
		
		switch (v.getId()) {
		case R.id.ib_finish:			
			// RESULT_OK lets a caller that started this screen for a result know it may refresh.
			setResult(RESULT_OK);
			finish();
			break;
			
		case R.id.rl_account_icon:
			new ActionSheetDialog(this).builder().setCancelable(false).setCanceledOnTouchOutside(false)
					.addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Text, new ActionSheetDialog.OnSheetItemClickListener() {
						@Override
						public void onClick(int which) {
							Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            // A photo is requested only when external storage is mounted, since
                            // the output file lives there; otherwise this sheet item does nothing.
                            if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                                File file = new File(
                                        Environment.getExternalStorageDirectory() + "/fruit/pictures" );
                                if (!file.exists()) {
                                    file.mkdirs();
                                }
                                // The name is the current time as yyyyMMdd_HHmmss plus .jpg, so
                                // each shot gets a fresh file in the pictures folder.
                                photoFile = new File(file, new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpg");
                                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                                startActivityForResult(cameraIntent, REQUEST_CAMERA);
                            }
						}
					})
					.addSheetItem("我的相册", ActionSheetDialog.SheetItemColor.Text, new ActionSheetDialog.OnSheetItemClickListener() {
						@Override
						public void onClick(int which) {
                            Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
                            galleryIntent.addCategory(Intent.CATEGORY_OPENABLE);
                            galleryIntent.setType("image/*");
                            galleryIntent.putExtra("return-data", true);
                            startActivityForResult(galleryIntent, REQUEST_GALLERY);
						}
					}).show();
			break;
			
		case R.id.rl_account_nickname:
			// The nickname can be set only once: an empty stored NICK_NAME opens the editor, and
			// any stored value shows a toast instead.
			if(TextUtils.isEmpty(PreferenceUtil.getString(this,"NICK_NAME",""))){
				intent.setClass(this, SetNicknameActivity.class);
				startActivityForResult(intent, REQUEST_NICKNAME);
			}else {
				viewDelegate.showToast("昵称只能设置一次，您已设置");
			}
			break;
			
		case R.id.rl_account_change_password:
			intent.setClass(this, ResetPasswordActivity.class);
			startActivity(intent);
			break;
			
		case R.id.bt_account_exit:
			exitAccount();
			break;
			
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResponse(Object response) {
		if (response instanceof AccountExitResponse) {
			AccountExitResponse exitResponse = (AccountExitResponse) response;
			if (exitResponse.getCode().equals("0")) {
				// Every stored login field is reset, ISlOGIN included, so other screens read the
				// user as signed out; the chat logout and both events follow before the screen
				// closes.
				PreferenceUtil.putBoolean(this, "ISlOGIN", false);
				PreferenceUtil.putString(this, "NICK_NAME", "");
				PreferenceUtil.putString(this, "USER_NAME", "");
				PreferenceUtil.putString(this, "USER_MOBILE", "");
				PreferenceUtil.putString(this, "USER_ICON", "");
				logoutHuanxin();
				EventBus.getDefault().post(new LogoutEvent());
				EventBus.getDefault().post(new LoginStateChanged());
				finish();
			}else{
				viewDelegate.showToast(exitResponse.getMsg());
			}
		}
	}

	private void exitAccount() {
		sendRequest(exitRequest);		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case REQUEST_GALLERY:
			if (data != null) {
                // Resolves the picked content uri to a file path through the media DATA column; a
                // missing cursor, a missing column or an empty result gives a null path, which
                // shows a toast instead of uploading.
                String[] params = new String[] { MediaStore.Images.Media.DATA };
                Cursor cursor = managedQuery(data.getData(), params, null, null, null);
                int photo_column = cursor == null ? -1 : cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                String path = photo_column >= 0 && cursor.moveToFirst() ? cursor.getString(photo_column) : null;
                if (path == null) {
                    viewDelegate.showToast("无法读取该图片");
                    break;
                }
                compressAndUpload(path);
			}
			break;

		case REQUEST_NICKNAME:
			// The nickname is re-read from preferences whatever the result code, so a cancelled
			// edit just shows the unchanged value.
			viewDelegate.setNickname(PreferenceUtil.getString(this, "NICK_NAME", ""));
			viewDelegate.showUserInfo();
			break;

		case REQUEST_CAMERA:
            // A cancelled capture uploads nothing.
            if (resultCode != RESULT_OK) {
                break;
            }
             Uri takePhotoUri = null;
            if (data != null && data.getData() != null) {
                takePhotoUri = data.getData();
            }

            // the camera may not return a uri; fall back to the file passed as output
            if (takePhotoUri == null && Uri.fromFile(photoFile) != null) {
                takePhotoUri = Uri.fromFile(photoFile);
            }
			// Only the path part of the uri is used; for the file uri built from photoFile this is
			// that file's path.
			compressAndUpload(takePhotoUri.getPath().toString());
            Log.e("fsl", "uri = " + takePhotoUri.getPath().toString());
			break;
			
		default:
			break;
		}
	}

	/**
     * 上传 
     * @param files
     */
    private void uploadIcon(final File files[]) {
    	// A null or empty array means compressAndUpload left no file, e.g. when storage was not
    	// mounted.
    	if (files == null || files.length == 0) {
    		viewDelegate.showToast("图片处理失败");
    		return;
    	}
    	// Only the first file is sent; compressAndUpload empties the folder before writing, so
    	// this is the image just written.
    	File file = files[0]; 
    	// Form fields sent with the image: device id, client type, signature, token and command
    	// name.
    	HashMap<String, String> mFilesMap = new HashMap<>();
    	mFilesMap.put("_deviceid_", MyApplication.getAndroidId());
		mFilesMap.put("_client_", "ANDROID");
    	mFilesMap.put("_sign_", SignUtil.sign("ANDROID|123456|member/setPortrait"));
    	mFilesMap.put("_token_", MyApplication.getToken());
		mFilesMap.put("_cmd_", "member/setPortrait");		
    	// The image goes under the part name file0 with mFilesMap as the other parts; the request
    	// is added straight to requestQueue, so its results reach the two listeners given here.
    	MultipartRequest request = new MultipartRequest(MyApplication.apiUrl("https://api.shop.example/member/setPortrait"), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
            	onUploaded(response) ; 
            }

			private void onUploaded(String response) {
                ToastUtil.show(AccountManagementActivity.this, "uploadSuccess,response = " +response);
                Gson gson = new Gson() ;
                ChangeIconResponse changeIconResp = gson.fromJson(response, ChangeIconResponse.class);
                // A non-zero code shows the server message and leaves the current avatar in place.
                if (!changeIconResp.getCode().equals("0")) {
                    viewDelegate.showToast(changeIconResp.getMsg());
                    return;
                }
                Log.e("fsl","icon = "+changeIconResp.getChangeIconObject().getPortrait()) ; 
                Log.e("fsl","response = "+response) ;
                // Shows the new portrait and saves it so onCreate shows it next time.
                viewDelegate.loadAvatar(imageLoader, changeIconResp.getChangeIconObject().getPortrait()) ; 
                PreferenceUtil.putString(AccountManagementActivity.this, "USER_ICON", changeIconResp.getChangeIconObject().getPortrait());
			}
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            	viewDelegate.showToast(error.getMessage());
            }
        }, "file0", file, mFilesMap);
    	
    	requestQueue.add(request);
	}
    
    private void compressAndUpload(String path) {

        // The upload folder holds one image at a time: it is created when missing, and otherwise
        // every file in it is deleted before the new one is written.
        File dir = new File(Environment.getExternalStorageDirectory()+File.separator + "fruit" + File.separator + "upload");

        if(!dir.exists()){
            dir.mkdirs();
        }else{
            File[] files = dir.listFiles();
            for (File file : files) {
                file.delete();
            }
        }

        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){

            BufferedOutputStream bos = null;

            try {

            	Bitmap bm = BitmapUtil.decodeFile(path); 

				// The new name keeps the source name after the last slash and adds the time in
				// milliseconds in front, e.g. a path ending in /IMG_1.jpg becomes
				// <millis>_IMG_1.jpg.
				String newpath = System.currentTimeMillis() + "_" + path.substring(path.lastIndexOf("/") + 1, path.length());

				File file = new File(dir, newpath);

				bos = new BufferedOutputStream(new FileOutputStream(file));

				// Re-encodes at JPEG quality 100; a failure here or in decoding shows a toast and
				// returns without uploading.
				bm.compress(Bitmap.CompressFormat.JPEG,100,bos);			

				bos.flush();

			} catch (Exception e) {
				e.printStackTrace();
				viewDelegate.showToast("图片处理失败");
				return;
			} finally {
                // Closing in finally releases the stream whether or not the compression succeeded.
                if(bos != null) {
                    try {
                        bos.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
         // This also runs when storage is not mounted, and then uploadIcon gets whatever listFiles
         // returns and reports the failure.
         uploadIcon(dir.listFiles());
    }

	private void logoutHuanxin() {
		// The chat logout result is only logged on success; errors and progress reports are
		// ignored.
		EMClient.getInstance().logout(true, new EMCallBack() {
			@Override
			public void onSuccess() {
				LogUtil.log("环信退出成功");
			}

			@Override
			public void onError(int code, String message) {

			}

			@Override
			public void onProgress(int progress, String status) {

			}
		});
	}
	
}

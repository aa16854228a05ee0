/*
 * Collects a review for each item of an order, with optional photos per item, and submits the
 * reviews. The order id and goods arrive in a parcelable, and each item becomes an EstimateModel
 * in estimateList, which the adapter edits. When the adapter asks to add an image, the item
 * position and its picture adapter are kept, and the user picks the camera or the gallery.
 * onActivityResult then turns the result into a file path for compressImage, which re-encodes the
 * image into an upload folder and hands it to uploadImages. A successful upload adds the returned
 * data to that item, and submitting serialises estimateList to JSON with the order id. While an
 * upload is in flight, further add-image requests are ignored.
 */
package com.tordarel.project.ui.activity.personal;

import app.account.EstimateDelegate;
import app.adapter2.EstimateAdapter;
import app.adapter2.EstimatePicAdapter;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tordarel.project.R;
import com.tordarel.project.application.MyApplication;
import com.tordarel.project.base.IndentObjectGoods;
import com.tordarel.project.eventbean.TheGoodsCommentEvent;
import com.tordarel.project.framework.presenter.ActivityPresenter;
import com.tordarel.project.object.EstimateModel;
import com.tordarel.project.object.multipartrequest.MultipartRequest;
import com.tordarel.project.object.request.EstimateRequest;
import com.tordarel.project.object.response.EstimateResponse;
import com.tordarel.project.object.response.EstimateUploadResponse;
import com.tordarel.project.ui.widget.dialog.ActionSheetDialog;
import com.tordarel.project.util.BitmapUtil;
import com.tordarel.project.util.LogUtil;
import com.tordarel.project.util.ToastUtil;
import com.tordarel.project.util.SignUtil;
import com.google.gson.Gson;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class EstimateActivity extends ActivityPresenter<EstimateDelegate> implements EstimateAdapter.EstimateImageListener {

    /**
     * Request codes matched in onActivityResult to tell the camera result from the gallery result.
     */
    public static final int REQUEST_CODE_GALLERY = 1;
    public static final int REQUEST_CODE_CROP = 2;
    public static final int REQUEST_CODE_CAMERA = 3;
    /**
     * One model per order item, in order; the adapter edits these models, and onClick sends the
     * whole list as the review payload.
     */
    ArrayList<EstimateModel> estimateList = new ArrayList<>();
    private String orderId;
    private EstimateAdapter adapter;
    /**
     * Target file for the camera capture. It is set just before the camera is launched and read
     * back in onActivityResult.
     */
    private File cameraFile = null;
    /**
     * Item position and picture adapter captured when an image is requested. The upload callback
     * uses them to place the returned image, so they must stay set until that upload finishes.
     */
    private int pickPosition;
    private EstimatePicAdapter pendingPicAdapter;
    /**
     * False while an upload request is queued or running; both the success listener and the error
     * listener set it back to true.
     */
    private boolean canUpload = true;
    private EstimateRequest estimateRequest;

    @Override
    protected Class<EstimateDelegate> getViewClass() {
        return EstimateDelegate.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewDelegate.setupActionBar(getSupportActionBar(), false);
        // Requires extras holding a TheGoodsCommentEvent under "estimate_goods", as
        // IndentDetailsActivity supplies.
        TheGoodsCommentEvent commentEvent = getIntent().getExtras().getParcelable("estimate_goods");
        orderId = commentEvent.getOrderId();
        initEstimateList(commentEvent.getGoods());
        // The activity is passed twice: as the context and as the listener for add-image requests.
        adapter = new EstimateAdapter(this, estimateList, this);
        viewDelegate.setAdapter(adapter);
        estimateRequest = new EstimateRequest(this, this);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        viewDelegate.setClickListeners(this, R.id.ib_finish, R.id.tv_go_estimate);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ib_finish:
                finish();
                break;
            case R.id.tv_go_estimate:
                Gson gson = new Gson();
                // The whole estimateList, with whatever the adapter has set on each model, goes
                // out as one JSON string.
                String estimate = gson.toJson(estimateList);
                LogUtil.log(estimate);
                estimateRequest.setOrder_id(orderId);
                estimateRequest.setEvaluate_info(estimate);
                submitEstimate();
                break;
        }
    }

    private void initEstimateList(List<IndentObjectGoods> orderGoods) {
        // Each model starts at level 1 and carries only the goods id and name until the user edits
        // it.
        for (int i = 0; i < orderGoods.size(); i++) {
            EstimateModel estimateModel = new EstimateModel();
            estimateModel.setGoods_id(orderGoods.get(i).getGoods_id());
            estimateModel.setGoods_name(orderGoods.get(i).getGoods_name());
            estimateModel.setLevel(1);
            estimateList.add(estimateModel);
        }
    }

    @Override
    public void onImageAddRequested(final int position, EstimatePicAdapter picAdapter) {
        // A tap is dropped silently while a previous upload is still pending.
        if (canUpload) {
            pickPosition = position;
            pendingPicAdapter = picAdapter;
            // The sheet can be dismissed only by choosing an item, not by touching outside it or
            // pressing back.
            new ActionSheetDialog(EstimateActivity.this)
                    .builder()
                    .setCanceledOnTouchOutside(false)
                    .setCancelable(false)
                    .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Text,
                            new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                    String state = Environment.getExternalStorageState();
                                    // The camera starts only when external storage is mounted;
                                    // otherwise the tap does nothing.
                                    if (Environment.MEDIA_MOUNTED.equals(state)) {
                                        File dir = new File(Environment.getExternalStorageDirectory() + "/fruit/pictures");
                                        if (!dir.exists()) {
                                            dir.mkdirs();
                                        }
                                        // The photo file name is the current time formatted as
                                        // yyyyMMdd_HHmmss, plus ".jpg".
                                        SimpleDateFormat timeStampFormat = new SimpleDateFormat(
                                                "yyyyMMdd_HHmmss");
                                        String date = timeStampFormat.format(new Date());
                                        String photoName = date + ".jpg";
                                        cameraFile = new File(dir, photoName);
                                        Uri uri = Uri.fromFile(cameraFile);
                                        // EXTRA_OUTPUT has the camera write the photo to
                                        // cameraFile, so the result intent may carry no data URI.
                                        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                                        startActivityForResult(intent, REQUEST_CODE_CAMERA);
                                    }
                                }
                            })
                    .addSheetItem("我的相册", ActionSheetDialog.SheetItemColor.Text,
                            new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    // GET_CONTENT with CATEGORY_OPENABLE and an image MIME type
                                    // limits the picker to images that can be opened as streams.
                                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                                    intent.setType("image/*");
                                    intent.putExtra("return-data", true);
                                    startActivityForResult(intent, REQUEST_CODE_GALLERY);

                                }
                            }).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri uri;
        switch (requestCode) {
            case REQUEST_CODE_CAMERA:
                if (resultCode != RESULT_OK)
                    break;
                // The URI in the result intent is used first. When it is absent, the code falls
                // back to cameraFile, where the camera was told to write.
                uri = null;
                if (data != null && data.getData() != null) {
                    uri = data.getData();
                }
                if (uri == null) {
                    if (Uri.fromFile(cameraFile) != null) {
                        uri = Uri.fromFile(cameraFile);
                    }
                }
                // compressImage works on filesystem paths, so only the URI's path part is passed
                // on.
                compressImage(uri.getPath().toString());
                Log.e("fsl","uri = " + uri.getPath().toString());
                break;
            case REQUEST_CODE_GALLERY:
                if (data == null)
                    break;
                uri = data.getData();
                // Resolves the content URI to a file path through the MediaStore DATA column;
                // managedQuery ties the cursor to the activity's lifecycle.
                Cursor cursor = managedQuery(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                // Stops quietly when the provider returns no cursor, no DATA column or no row.
                if (cursor == null || cursor.getColumnIndex(MediaStore.Images.Media.DATA) < 0 || !cursor.moveToFirst())
                    break;
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                compressImage(cursor.getString(columnIndex));
                break;
        }
    }

    private void uploadImages(File [] files) {
        if (files == null || files.length == 0)
            return;
        // Only the first file is sent. compressImage empties the folder before writing, so that
        // file is normally the newly written image.
        File file = files[0];
        // Form fields sent with the multipart body: device id, client type, a signature over a
        // fixed string, the session token and the command name.
        HashMap<String,String> textParams = new HashMap<>();
        textParams.put("_deviceid_", MyApplication.getAndroidId());
        textParams.put("_client_", "ANDROID");
        textParams.put("_sign_", SignUtil.sign("ANDROID|123456|index/uploadImage"));
        textParams.put("_token_", MyApplication.getToken());
        textParams.put("_cmd_","index/uploadImage");
        MultipartRequest multipartRequest = new MultipartRequest(MyApplication.apiUrl("https://api.fruit-market.example/index/uploadImage"), new Response.Listener<String>() {
            public void onResponse(String json) {
                handleResponse(json);
            }

            public void handleResponse(String json) {
                LogUtil.log(json);
                Gson gson = new Gson();
                EstimateUploadResponse response = gson.fromJson(json, EstimateUploadResponse.class);
                // Code "0" means success; the response data is added as an image of the item at
                // pickPosition through its picture adapter.
                if (response.getCode().equals("0")) {
                    adapter.addImage(pickPosition, pendingPicAdapter, response.getData());
                } else {
                    viewDelegate.showSnackbar(response.getMsg());
                }
                // Re-enabled after either outcome so the user can add another image.
                canUpload = true;
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                canUpload = true;
                viewDelegate.showSnackbar(error.getMessage());
            }
        },"file0",file,textParams);
        // Set before queueing, so an add-image request arriving before the response is refused.
        canUpload = false;
        requestQueue.add(multipartRequest);
    }

    // Empties the upload folder, re-encodes the picked image into it as JPEG and uploads it.
    private void compressImage(String path) {
        // Working folder under external storage; everything already in it is deleted before each
        // new image is written.
        File upload = new File(Environment.getExternalStorageDirectory() + File.separator + "fruit" + File.separator + "upload");
        if (!upload.exists()) {
            upload.mkdirs();
        } else {
            File[] lists = upload.listFiles();
            for (File file : lists) {
                file.delete();
            }
        }
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            BufferedOutputStream bos = null;
            try {
                // If decoding yields no bitmap, the method returns here and nothing is uploaded.
                Bitmap bitmap = BitmapUtil.decodeFile(path);
                if (bitmap == null)
                    return;
                // The name is the current millisecond time, "_", and the source file's name; for
                // example, the path /a/b/IMG_1.jpg gives "<millis>_IMG_1.jpg".
                String name = System.currentTimeMillis() + "_"
                        + path.substring(path.lastIndexOf("/") + 1, path.length());
                File photoFile = new File(upload, name);
                bos = new BufferedOutputStream(new FileOutputStream(photoFile));
                // Re-encodes to JPEG at quality 100, whatever the source format was.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.flush();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (bos != null) {
                    try {
                        bos.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Uploads whatever is left in the folder. If the write failed, the folder may be empty,
        // and uploadImages returns without sending anything.
        uploadImages(upload.listFiles());
    }

    private void submitEstimate() {
        sendRequest(estimateRequest);
    }

    @Override
    public void onResponse(Object response) {
        // On success the server message is shown and the screen closes; otherwise the message is
        // shown and the user can submit again.
        if (response instanceof EstimateResponse) {
            EstimateResponse estimateResponse = (EstimateResponse) response;
            if (estimateResponse.getCode().equals("0")) {
                ToastUtil.show(this, estimateResponse.getMsg());
                finish();
            } else {
                ToastUtil.show(this, estimateResponse.getMsg());
            }
        }
    }
}

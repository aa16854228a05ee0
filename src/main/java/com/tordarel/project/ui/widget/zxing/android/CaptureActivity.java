/*
 * Scans a QR code with the camera. onResume opens the camera and asks for preview frames,
 * surfaceCreated points the preview at the SurfaceView and starts it, and onPause clears the
 * callback and releases the camera. hasSurface records, across a pause, whether the surface still
 * exists. Each frame's luminance is decoded, and the first success ends the screen with the text
 * as its result.
 */
package com.tordarel.project.ui.widget.zxing.android;

import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.tordarel.project.R;
import com.tordarel.project.framework.presenter.ActivityPresenter;

import app.ui.ScanDelegate;

import java.io.IOException;

/**
 * 扫一扫：相机预览的每一帧交给 zxing 解码，解出二维码就把内容放在 codedContent 里返回
 */
public class CaptureActivity extends ActivityPresenter<ScanDelegate>
        implements SurfaceHolder.Callback, Camera.PreviewCallback {
    public static final String DECODED_CONTENT_KEY = "codedContent";

    private final QRCodeReader reader = new QRCodeReader();
    private Camera camera;
    /**
     * Read once per camera open; tells onPreviewFrame how to read a frame's bytes.
     */
    private Camera.Size previewSize;
    private boolean hasSurface;

    @Override
    protected Class<ScanDelegate> getViewClass() {
        return ScanDelegate.class;
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Registers this activity for the close button, so its click reaches onClick, which
        // finishes with no result set.
        viewDelegate.setClickListeners(this, R.id.ib_sao_finish);
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        camera = Camera.open();
        previewSize = camera.getParameters().getPreviewSize();
        camera.setPreviewCallback(this);
        SurfaceHolder holder = viewDelegate.<SurfaceView>findView(R.id.sv_sao).getHolder();
        holder.addCallback(this);
        // 被对话框盖住后回来时预览面还在，不会再回调 surfaceCreated，要自己接上新打开的相机
        if (hasSurface) {
            surfaceCreated(holder);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The callback is cleared before release, so no frame arrives for a released camera.
        camera.setPreviewCallback(null);
        camera.release();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        hasSurface = true;
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException e) {
            // A failed preview setup ends the screen without setting a result, so the caller gets
            // RESULT_CANCELED.
            finish();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    /**
     * 预览帧是 NV21 格式，前 width * height 个字节就是亮度
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, previewSize.width, previewSize.height,
                0, 0, previewSize.width, previewSize.height, false);
        try {
            // HybridBinarizer turns the luminance into black and white for the one QRCodeReader
            // that every frame reuses.
            String content = reader.decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
            setResult(RESULT_OK, new Intent().putExtra(DECODED_CONTENT_KEY, content));
            finish();
        } catch (ReaderException e) {
            // 这一帧里没有二维码，等下一帧
        }
    }
}

// Stand-in for the zxing capture screen (com.yzq.zxinglibrary.android), not served by any registry: only the members this app calls.
package com.yzq.zxinglibrary.android;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collections;

/**
 * Code scanning screen. The camera is a device: its stand-in takes the frame from the image file (PNG/JPEG) named
 * by the system property "scan.image" (read at each frame, so the camera can be pointed elsewhere), shows it as the
 * preview and decodes it with zxing, a frame every FRAME_MS while it scans. A decoded code goes to scanResult once
 * while the same frame stays in view (as a user points the camera away after the beep), and scanning stops until
 * scan() is called again; with isResultFinish the screen then finishes with the code in the result extra
 * "codedContent". Without the CAMERA permission nothing is scanned.
 */
public class CaptureActivity extends AppCompatActivity {
    private static final String TAG = "CaptureActivity";
    public static final String CODED_CONTENT = "codedContent";
    public static final String SCAN_IMAGE_PROPERTY = "scan.image";
    private static final long FRAME_MS = 200;

    protected boolean isResultFinish = true;
    protected RecyclerView recyclerView;
    private ImageView preview;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable decodeFrame = this::decodeFrame;
    /** the image file and the code read last, while they stay in view */
    private String seenPath, seenCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        preview = new ImageView(this);
        preview.setScaleType(ImageView.ScaleType.FIT_CENTER);
        root.addView(preview, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        recyclerView = new RecyclerView(this);
        int recyclerId = getResources().getIdentifier("recycler", "id", getPackageName());
        recyclerView.setId(recyclerId != 0 ? recyclerId : View.generateViewId());
        recyclerView.setBackgroundColor(Color.WHITE);
        recyclerView.setVisibility(View.GONE);
        root.addView(recyclerView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                getResources().getDisplayMetrics().heightPixels / 3, Gravity.BOTTOM));
        setContentView(root);
    }

    @Override
    protected void onResume() {
        super.onResume();
        scan();
    }

    @Override
    protected void onPause() {
        handler.removeCallbacks(decodeFrame);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(decodeFrame);
        super.onDestroy();
    }

    /** Takes the next frame and decodes it (delayed, as a camera delivers its next frame later). */
    protected void scan() {
        handler.removeCallbacks(decodeFrame);
        handler.postDelayed(decodeFrame, FRAME_MS);
    }

    /** Called with each decoded code. */
    protected void scanResult(String result) {
        if (isResultFinish) {
            setResult(RESULT_OK, new Intent().putExtra(CODED_CONTENT, result));
            finish();
        }
    }

    private void decodeFrame() {
        if (isFinishing()) return;
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            Log.w(TAG, "no camera permission");
            return;
        }
        String path = System.getProperty(SCAN_IMAGE_PROPERTY, "");
        Bitmap frame = path.isEmpty() ? null : BitmapFactory.decodeFile(path);
        if (frame == null) {
            Log.w(TAG, "no camera frame: " + SCAN_IMAGE_PROPERTY + "=" + path);
            seenPath = null;
            scan();
            return;
        }
        preview.setImageBitmap(frame);
        int width = frame.getWidth(), height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        String text;
        try {
            text = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))),
                    Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE)).getText();
        } catch (ReaderException e) {
            Log.i(TAG, "no code in frame " + path);
            seenPath = null;
            scan();
            return;
        }
        if (path.equals(seenPath) && text.equals(seenCode)) {
            scan();
            return;
        }
        seenPath = path;
        seenCode = text;
        scanResult(text);
    }
}

/*
 * Shows a screen with a looping background video, a button titled from CloudConfig and a highlight
 * image that slides across the continue block. The close view and the back key both run
 * onBackPressed, which opens a PayDialog; on dismissal it either finishes or opens an
 * UnlockDialog. A true unlock result finishes the activity and then calls the static
 * OnRewardedVideoFinishListener. The player is prepared asynchronously, paused and resumed with
 * the activity once prepared, and released in onDestroy.
 */
package com.ge81.openclient.business.pay;

import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ge81.openclient.R;
import com.ge81.openclient.app.AppBaseActivity;
import com.ge81.openclient.business.pay.dialog.PayDialog;
import com.ge81.openclient.business.pay.dialog.UnlockDialog;
import com.ge81.openclient.config.CloudConfig;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PayActivity extends AppBaseActivity {

    SurfaceView surfaceView;
    MediaPlayer mediaPlayer;
    private boolean prepared;
    private boolean exitAllowed;
    private boolean fromAppUse;
    TextView titleView, function1View, function2View, function3View, payButton;

    private RelativeLayout continueBlock;
    private ImageView blockImage;
    private ValueAnimator blockAnimator;

    //暴露一个视频播放完毕接口
    public interface OnRewardedVideoFinishListener {
        void onFinished();
    }

    /**
     * This is static, so it can be registered before the activity starts. It stays set across
     * instances until it is replaced, and it is invoked only after a true unlock result.
     */
    public static OnRewardedVideoFinishListener mListener;

    //    监听视频播放完成事件
    public static void setOnRewardedVideoFinishListener(OnRewardedVideoFinishListener mListener) {
        PayActivity.mListener = mListener;
    }

    private static void doNothing() {}

    public static void checkPay(boolean b) {}

    /**
     * The callback dismisses the dialog first. On true it finishes the activity and then notifies
     * the registered listener, if any; on false the user stays on this screen.
     */
    private void showUnlockDialog() {
        final UnlockDialog unlockDialog = new UnlockDialog();
        unlockDialog.callback = new UnlockDialog.UnlockCallback() {
            @Override
            public void onResult(boolean result) {
                unlockDialog.dismiss();
                if (result) {
                	PayActivity.this.finish();
                	if(mListener != null){
                		OnRewardedVideoFinishListener listener = mListener;
                		listener.onFinished();
                	}
                }
            }
        };
        unlockDialog.show("");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        showToolbar(false);
        setLayoutToStatusBar(true);
        lightStatusBarMode(false);

        fromAppUse = getIntent().getBooleanExtra("fromAppUse", false);
        surfaceView = findViewById(R.id.pay_surface_view);
        titleView = findViewById(R.id.pay_title);
        function1View = findViewById(R.id.pay_function_1);
        function2View = findViewById(R.id.pay_function_2);
        function3View = findViewById(R.id.pay_function_3);
        payButton = findViewById(R.id.pay_button);

        blockImage = findViewById(R.id.pay_for_audit_block);
        continueBlock = findViewById(R.id.pay_for_audit_continue);

        // This is only the initial title. onCloudEvent rewrites it whenever a CloudConfigEvent is
        // posted.
        payButton.setText(CloudConfig.getInstance().payButtonTitle);

        findViewById(R.id.pay_close).setOnClickListener(this);

        continueBlock.setOnClickListener(this);

        startBlockAnim(blockImage);
        // This registration delivers onCloudEvent; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        initMediaPlayer();
    }

    public void startBlockAnim(final View blockImage) {
        // Width is 0 before layout, so the animator is built in a global layout callback. The
        // callback removes itself, so setup happens once.
        continueBlock.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                continueBlock.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int height = continueBlock.getHeight();
                int width = continueBlock.getWidth();

                // For a block 600 px wide, the image slides from 0 to 600 px over 2000 ms, slowing
                // near the end. It then jumps back to 0 and repeats until onDestroy cancels it.
                blockAnimator = ValueAnimator.ofFloat(0, width);
                blockAnimator.setTarget(blockImage);
                blockAnimator.setRepeatMode(ValueAnimator.RESTART);
                blockAnimator.setRepeatCount(ValueAnimator.INFINITE);
                blockAnimator.setDuration(2000);
                blockAnimator.setInterpolator(new DecelerateInterpolator());
                blockAnimator.start();

                blockAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        float value = (float) valueAnimator.getAnimatedValue();
                        blockImage.setTranslationX(value);
                    }
                });

            }
        });
    }

    private void initMediaPlayer() {
        String videoUri = "android.resource://" + this.getPackageName() + "/" + R.raw.pay_bg_video;
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(this, Uri.parse(videoUri));
            surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(SurfaceHolder holder) {
                    if (mediaPlayer != null) {
                        mediaPlayer.setDisplay(holder);
                    }
                }

                @Override
                public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

                }

                @Override
                public void surfaceDestroyed(SurfaceHolder holder) {

                }
            });
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // The prepared flag gates onResume and onPause, so they never touch a player
                    // that is still preparing or failed to load.
                    prepared = true;
                    mediaPlayer.start();
                    mediaPlayer.setLooping(true); //循环播放
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    //重新播放
                    mediaPlayer.start();
                }
            });
            // Asynchronous so the UI thread is not blocked. Playback begins in onPrepared; until
            // then onResume and onPause leave the player alone.
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            // On failure the player object exists but prepared stays false, so the lifecycle
            // guards leave it idle and no video plays.
            e.printStackTrace();
        }
    }

    /**
     * The player is stopped and released, then the field is nulled so the surface callback and the
     * lifecycle checks skip it afterwards.
     */
    private void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        if (mediaPlayer != null && prepared)
            mediaPlayer.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mediaPlayer != null && prepared)
            mediaPlayer.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The animator is null if no layout pass has happened. A running infinite animator would
        // otherwise keep moving the image after destroy.
        if (blockAnimator != null) {
            blockAnimator.cancel();
        }

        releaseMediaPlayer();
    }

    @Subscribe
    public void onCloudEvent(CloudConfig.CloudConfigEvent cloudConfigEvent) {
        // This reads the singleton rather than the event, so the button always shows the current
        // title.
        payButton.setText(CloudConfig.getInstance().payButtonTitle);
    }

    @Override
    public void onBackPressed() {
        if (exitAllowed) {
            finish();
            return;
        }
        final PayDialog dialog = new PayDialog();
        // The choice happens on dismissal: if the PayDialog ended with enabled set, the activity
        // closes. Otherwise the unlock dialog decides.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (dialog.enabled) {
                    finish();
                } else {
                    showUnlockDialog();
                }
            }
        });
        dialog.show("");
    }

    @Override
    public void onViewClick(View view) {
        switch (view.getId()) {
            // The close view shares the back-press flow, so closing goes through PayDialog unless
            // exit is allowed.
            case R.id.pay_close:
                onBackPressed();
                break;
        }
    }
}

/*
 * Gallery that advances one item on a timer, using a Handler message loop that reschedules itself.
 * Auto-flip runs only while three flags hold together: visible (window visibility and attach
 * state), started (startAutoFlip/stopAutoFlip and touches), and userPresent (screen-off and
 * user-present broadcasts). Each input updates its flag and calls updateRunning, which starts the
 * loop or removes pending flips only when the combined state changes. Flings are turned into
 * single-item key steps, so a swipe moves exactly one page.
 */
package com.yy.mobile.ui.widget.banner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;

import com.yy.mobile.logs.MLog;
import com.yy.mobile.utils.DispatchHandler;

import java.lang.ref.WeakReference;

/**
 * 无限轮播广告
 *
 */
public class AdGallery extends Gallery implements View.OnTouchListener {

    /**
     * Holds the gallery through a WeakReference so queued messages do not keep a discarded gallery
     * reachable; a cleared reference makes the message a no-op.
     */
    private static class GalleryHandler extends DispatchHandler {
        WeakReference<AdGallery> galleryRef;

        GalleryHandler(AdGallery gallery) {
            this.galleryRef = new WeakReference<AdGallery>(gallery);
        }

        @Override
        public void handleMessage(Message msg) {
            AdGallery gallery = galleryRef.get();
            if (gallery == null)
                return;

            switch (msg.what) {
                case MSG_FLIP: {
                    if (gallery.running) {
                        // At or past the last position the gallery jumps back to 0 instead of
                        // stepping right.
                        if (gallery.getSelectedItemPosition() >= (gallery.getCount() - 1)) {
                            /**
                             * 当用户滚动到限度，back to the first
                             */
                            gallery.setSelection(0, true);
                            gallery.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
                        } else {
                            gallery.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
                        }
                        // The flip reschedules itself only while running is true; updateRunning
                        // also removes pending flips, so clearing running ends the loop.
                        Message newMsg = obtainMessage(MSG_FLIP);
                        // Each delay reads flipInterval when it is scheduled, so setFlipInterval
                        // applies from the next flip on.
                        sendMessageDelayed(newMsg, gallery.flipInterval);
                    }
                    break;
                }
            }
        }
    }

    /**
     * Ten seconds, used until setFlipInterval is called.
     */
    private static final int DEFAULT_FLIP_INTERVAL = 10000;

    private final Handler handler = new GalleryHandler(this);
    private static final int MSG_FLIP = 1;
    private static final String TAG = "AdGallery";
    private int flipInterval = DEFAULT_FLIP_INTERVAL;
    /**
     * Read only in onAttachedToWindow; without it, a caller must call startAutoFlip.
     */
    private boolean autoStart = false;
    private boolean running = false;
    private boolean started = false;
    /**
     * Stays false until onWindowVisibilityChanged reports VISIBLE, so nothing flips before the
     * window is shown.
     */
    private boolean visible = false;
    /**
     * Starts true, so until a screen-off broadcast arrives only visible and started gate flipping.
     */
    private boolean userPresent = true;

    public AdGallery(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }


    public AdGallery(Context context) {
        super(context);
        init();
    }

    public AdGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void init() {
        setOnTouchListener(this);
        setSoundEffectsEnabled(false);
        setFocusableInTouchMode(true);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Any fling becomes one key step: more than 50 px to the right goes to the previous item,
        // anything else goes to the next. Example: e1.x = 100 and e2.x = 140 is not above 150, so
        // it moves to the next item.
        int action = isFlingRight(e1, e2) ?
                KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_RIGHT;
        onKeyDown(action, null);
        return true;
    }

    private boolean isFlingRight(MotionEvent e1, MotionEvent e2) {
        return e2.getX() > e1.getX() + 50;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return super.onScroll(e1, e2, velocityX , velocityY );
    }

    public void startAutoFlip() {
        markStarted();
    }

    public void stopAutoFlip() {
        markStopped();
    }

    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Lifting or cancelling restarts flipping, and every other action stops it. Returning false
        // leaves the touch to Gallery.
        if ((MotionEvent.ACTION_UP == motionEvent.getAction() || MotionEvent.ACTION_CANCEL == motionEvent.getAction())) {
            /**
             * 当Gallery复位时，开始自动滚动
             */
            markStarted();
        } else {
            /**
             * 当Gallery被拖动时，停止自动滚动
             */
            markStopped();
        }
        return false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        registerScreenReceiver();
        // Registration happens on every attach and is paired with unregistering on detach.
        if (this.autoStart) markStarted();
    }

    private boolean mHasRegisterReceiver = false;

    private void registerScreenReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        // Passing handler as the scheduler delivers broadcasts through the same Handler that runs
        // the flips.
        this.getContext().registerReceiver(mScreenReceiver, filter, null, handler);
        // Lets unregisterScreenReceiver skip the call when nothing is registered, so a detach
        // without a prior attach is harmless.
        mHasRegisterReceiver = true;
        MLog.INSTANCE.info(TAG, "[onAttachedToWindow] mHasRegisterReceiver = " + mHasRegisterReceiver);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing visible first makes the combined state false, so refreshRunning removes any
        // pending flip.
        this.visible = false;
        unregisterScreenReceiver();
        refreshRunning();
    }

    private final BroadcastReceiver mScreenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                AdGallery.this.userPresent = false;
                AdGallery.this.refreshRunning();
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                AdGallery.this.userPresent = true;
                // Restarting after unlock passes false, so the current item is reselected without
                // animation.
                AdGallery.this.updateRunning(false);
            }
        }
    };

    private void unregisterScreenReceiver() {
        MLog.INSTANCE.info(TAG, "[onAttachedToWindow] mHasRegisterReceiver = " + mHasRegisterReceiver);
        if (mHasRegisterReceiver) {
            MLog.INSTANCE.info(TAG, "[onAttachedToWindow] unregisterReceiver");
            // A failed unregister is only logged, and the flag is cleared either way.
            try {
                this.getContext().unregisterReceiver(mScreenReceiver);
            } catch (Exception e) {
                MLog.INSTANCE.errorWithThrowable(TAG, "unregisterReceiver exception ", e);
            }
            mHasRegisterReceiver = false;
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // INVISIBLE and GONE both count as not visible and stop flipping.
        this.visible = visibility == View.VISIBLE;
        updateRunning(false);
    }

    public void markStarted() {
        this.started = true;
        refreshRunning();
    }

    public void markStopped() {
        this.started = false;
        refreshRunning();
    }

    private void refreshRunning() {
        updateRunning(true);
    }

    private void updateRunning(boolean flush) {
        // This local shadows the field; the field changes only when the combined state differs.
        boolean running = this.visible && this.started && this.userPresent;
        if (running != this.running) {
            if (running) {
                // Reselects the current position, animated when flush is true, and the first flip
                // comes one full interval later.
                setSelection(getSelectedItemPosition(), flush);
                Message msg = handler.obtainMessage(MSG_FLIP);
                handler.sendMessageDelayed(msg, flipInterval);
            } else {
                // This drops any pending flip.
                handler.removeMessages(MSG_FLIP);
            }
            this.running = running;
        }
        MLog.INSTANCE.debug(TAG, "updateRunning() mVisible=" + visible + ", mStarted=" + started + ", mUserPresent=" + userPresent + ", mRunning=" + running);
    }

    public boolean isStarted() {
        return this.started;
    }

    public boolean isAutoStart() {
        return autoStart;
    }

    public void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
    }

    /**
     * A flip already queued keeps its old delay.
     */
    public void setFlipInterval(int milliseconds) {
        flipInterval = milliseconds;
    }
}

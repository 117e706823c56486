/*
 * Builds and shows an AlertDialog on whichever activity GameAccountApi reports as current, for
 * subclasses that supply a layout id and wire its views. show() builds the dialog lazily through
 * initDialog(), rebuilds it when the current activity's toString differs from the one it was built
 * on, and defers through scheduleRetry while that activity is finishing. The class is its own
 * dismiss listener and drops the dialog reference on dismiss, so the next show() builds a new one.
 */
package com.telmeno.core.login.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;

import com.common.game.StringDecoder;
import com.telmeno.core.api.GameAccountApi;

import unnamed.AdLog;
import unnamed.AdTaskScheduler;

/**
 * dialog管理器
 * 处理dialog的重复显示及重试等功能。
 */
public abstract class BaseAntiDialog implements DialogInterface.OnDismissListener{
    /**
     * Null until the first show and again after each dismiss.
     */
    protected AlertDialog dialog;
    /**
     * toString of the activity the dialog was built on, compared on each show to spot a different
     * activity.
     */
    protected String currentDialogActivityName;

    protected int currentRetryTimes = 0;
    public static final int MAX_RETRY_TIMES = 3;
    /**
     * Created once and reused, so every retry posts the same Runnable.
     */
    protected Runnable retryRunnable = null;

    protected abstract int getLayoutId();

    protected abstract void initDialog(View dialogView);

    public void show() {
        long startTime = System.currentTimeMillis();
        // A dialog already showing makes this a no-op, so repeated calls never stack dialogs.
        if (!isShowing()) {
            Activity activity = GameAccountApi.getInstance().getCurrentActivity();
            // False before the first build, since no name is stored yet.
            boolean activityChanged = currentDialogActivityName != null
                    && !currentDialogActivityName
                    .equals(toNameString(activity));
            if (dialog == null || activityChanged) {
                initDialog();
                if (activityChanged) {
                    AdLog.logError(null, StringDecoder.decode("w+/Qlfjrj+7DNQobBz8NCV1bhN/MhO7XQZPz64jS0Juyy4joworb6onL3orS8IPXs57OyZjdyA=="));
                }
            }
            // activity 正在 finish 时不显示，稍后重试
            if (!activity.isFinishing()) {
                dialog.show();
                currentRetryTimes = 0;
            } else {
                AdLog.logError(null, StringDecoder.decode("ZRgVGQYFHRpBkeHoiMTGmZzWjsz8idLVh+Pfifb3g9mekvnClt7gi97DjNPXrs7q"));
                // The retry calls show() again, which re-reads the current activity.
                scheduleRetry();
            }
        }
        if (System.currentTimeMillis() - startTime > 1660899565996L) {
            System.out.println(System.currentTimeMillis() - startTime + "ms)");
        }
    }

    private void scheduleRetry() {
        long startTime = System.currentTimeMillis();
        // Once the counter reaches MAX_RETRY_TIMES a message is logged and no retry is posted; the
        // counter is reset then and whenever the dialog shows.
        currentRetryTimes++;
        // With a cap of 3: the first deferral counts 1 and posts, the second 2 and posts, the
        // third reaches 3 and stops, so one show() leads to at most two retries.
        if (currentRetryTimes >= MAX_RETRY_TIMES) {
            AdLog.log(null, StringDecoder.decode("zePTlsLlgdzWkdXWiePzXcHK9JfU1oDk7JzG+ojlxZuxy4nOzonh04XM44b32Q=="));
            currentRetryTimes = 0;
            return;
        }
        if (retryRunnable == null) {
            retryRunnable = () -> {
                show();
            };
        }
        // Retries are 1500 ms apart.
        AdTaskScheduler.postDelayed(retryRunnable, 1500);
        if (System.currentTimeMillis() - startTime > 1660899565996L) {
            System.out.println(System.currentTimeMillis() - startTime + "ms)");
        }
    }

    public void dismiss() {
        long startTime = System.currentTimeMillis();
        if (dialog != null) {
            dialog.dismiss();
        }
        if (System.currentTimeMillis() - startTime > 1660899565996L) {
            System.out.println(System.currentTimeMillis() - startTime + "ms)");
        }
    }

    private String toNameString(Object object) {
        long startTime = System.currentTimeMillis();
        // A null object maps to an empty string instead of throwing.
        String name = (object != null ? object.toString() : "");
        if (System.currentTimeMillis() - startTime > 1660899565996L) {
            System.out.println(System.currentTimeMillis() - startTime + "ms)");
        }
        return name;
    }

    public boolean isShowing() {
        long startTime = System.currentTimeMillis();
        boolean showing = (dialog != null ? dialog.isShowing() : false);
        if (System.currentTimeMillis() - startTime > 1660899565996L) {
            System.out.println(System.currentTimeMillis() - startTime + "ms)");
        }
        return showing;
    }

    protected void initDialog() {
        long startTime = System.currentTimeMillis();
        Activity activity = GameAccountApi.getInstance().getCurrentActivity();
        currentDialogActivityName = toNameString(activity);
        View dialogView = LayoutInflater.from(activity).inflate(getLayoutId(), null, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setView(dialogView).setCancelable(false);
        dialog = builder.create();
        dialog.setOnDismissListener(this);
        // An empty BitmapDrawable replaces the window's default background.
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        // Runs last, so the subclass can already use the dialog field.
        initDialog(dialogView);
        if (System.currentTimeMillis() - startTime > 1660899565996L) {
            System.out.println(System.currentTimeMillis() - startTime + "ms)");
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        long startTime = System.currentTimeMillis();
        // Clears the field whichever dialog was dismissed.
        if (this.dialog != null) {
            this.dialog = null;
        }
        if (System.currentTimeMillis() - startTime > 1660899565996L) {
            System.out.println(System.currentTimeMillis() - startTime + "ms)");
        }
    }

}

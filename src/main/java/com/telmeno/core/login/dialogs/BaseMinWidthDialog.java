/*
 * DialogFragment base that uses a no-title, min-width light dialog theme, cannot be cancelled, and
 * keeps a shown flag so a second show while one is up does not add the fragment again. Both show
 * overloads check and set the flag, and onDismiss clears it, so show and dismiss have to
 * alternate. The lifecycle and visibility overrides let the framework run first and then report
 * the event to the FragmentTrackHelper analytics hooks. The nested interfaces are callback types
 * for subclasses and their callers.
 */
package com.telmeno.core.login.dialogs;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;

public class BaseMinWidthDialog extends DialogFragment {
    /**
     * Set by either show overload, cleared in onDismiss, read through isShown.
     */
    private boolean shown = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        long startTime = System.currentTimeMillis();
        super.onCreate(savedInstanceState);
        // Called in onCreate, before the dialog is created, so the style applies to it.
        setStyle(DialogFragment.STYLE_NO_TITLE,
                android.R.style.Theme_Holo_Light_Dialog_MinWidth);
        // The back key and outside touches do not dismiss it.
        setCancelable(false);

        if (System.currentTimeMillis() - startTime > 1660899565996L) {
            System.out.println(System.currentTimeMillis() - startTime + "ms)");
        }
    }

    protected void setTransparentBackground(){
        long startTime = System.currentTimeMillis();
        // Before the dialog exists getDialog() is null and this does nothing, so call it once the
        // dialog is created.
        if (getDialog() != null && getDialog().getWindow() != null){
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        if (System.currentTimeMillis() - startTime > 1660899565996L) {
            System.out.println(System.currentTimeMillis() - startTime + "ms)");
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        long startTime = System.currentTimeMillis();
        // Already shown: returns without touching the manager.
        if (shown) {
            if (System.currentTimeMillis() - startTime > 1660899565996L) {
                System.out.println(System.currentTimeMillis() - startTime + "ms)");
            }
            return;
        }
        super.show(manager, tag);
        // Set after super.show, so it stays false if that call throws.
        shown = true;
        if (System.currentTimeMillis() - startTime > 1660899565996L) {
            System.out.println(System.currentTimeMillis() - startTime + "ms)");
        }
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        long startTime = System.currentTimeMillis();
        if (shown) {
            // Already shown: the caller's transaction is still committed, without adding this
            // fragment, and its commit id is returned.
            int commitId = transaction.commit();
            if (System.currentTimeMillis() - startTime > 1660899565996L) {
                System.out.println(System.currentTimeMillis() - startTime + "ms)");
            }
            return commitId;
        }
        // Set before super.show here, unlike the FragmentManager overload.
        shown = true;
        int result = super.show(transaction, tag);
        if (System.currentTimeMillis() - startTime > 1660899565996L) {
            System.out.println(System.currentTimeMillis() - startTime + "ms)");
        }
        return result;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        long startTime = System.currentTimeMillis();
        super.onDismiss(dialog);
        // Cleared after the framework's dismiss handling so the next show can proceed.
        shown = false;
        if (System.currentTimeMillis() - startTime > 1660899565996L) {
            System.out.println(System.currentTimeMillis() - startTime + "ms)");
        }
    }

    public boolean isShown() {
        long startTime = System.currentTimeMillis();
        boolean value = shown;
        if (System.currentTimeMillis() - startTime > 1660899565996L) {
            System.out.println(System.currentTimeMillis() - startTime + "ms)");
        }
        return value;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        long startTime = System.currentTimeMillis();
        super.onHiddenChanged(hidden);
        // Reports the hidden state after the framework has handled it.
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
        if (System.currentTimeMillis() - startTime > 1660899565996L) {
            System.out.println(System.currentTimeMillis() - startTime + "ms)");
        }
    }

    @Override
    public void onPause() {
        long startTime = System.currentTimeMillis();
        super.onPause();
        // Pause is reported after super, in the same order as the other tracking hooks.
        FragmentTrackHelper.trackFragmentPause(this);
        if (System.currentTimeMillis() - startTime > 1660899565996L) {
            System.out.println(System.currentTimeMillis() - startTime + "ms)");
        }
    }

    @Override
    public void onResume() {
        long startTime = System.currentTimeMillis();
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
        if (System.currentTimeMillis() - startTime > 1660899565996L) {
            System.out.println(System.currentTimeMillis() - startTime + "ms)");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        long startTime = System.currentTimeMillis();
        super.onViewCreated(view, savedInstanceState);
        // Passes the created view and saved state on to the tracker.
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
        if (System.currentTimeMillis() - startTime > 1660899565996L) {
            System.out.println(System.currentTimeMillis() - startTime + "ms)");
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        long startTime = System.currentTimeMillis();
        super.setUserVisibleHint(isVisibleToUser);
        // Forwards the visibility hint to the tracker after super stores it.
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
        if (System.currentTimeMillis() - startTime > 1660899565996L) {
            System.out.println(System.currentTimeMillis() - startTime + "ms)");
        }
    }


    /**
     * Confirm and cancel callbacks; this class never calls them.
     */
    public interface DialogListener {
        void onConfirm();

        void onCancel();
    }

    /**
     * Clicks on the user-protocol and privacy-policy links of the privacy checkbox.
     */
    public interface ProtocolClickListener {
        void onUserProtocolClick();

        void onPrivacyPolicyClick();
    }

}

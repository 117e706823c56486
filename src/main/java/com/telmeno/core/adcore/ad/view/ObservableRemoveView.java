package com.telmeno.core.adcore.ad.view;

import android.content.Context;
import android.view.View;

/** A marker view that tells its listener when it leaves the window (its parent was removed). */
public class ObservableRemoveView extends View {
    public interface RemoveListener {
        void onRemove();
    }

    /**
     * Only one listener. A new one replaces the old, and null removes it.
     */
    private RemoveListener removeListener;

    public ObservableRemoveView(Context context) {
        super(context);
    }

    public void setRemoveListener(RemoveListener listener) {
        removeListener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Runs after super. With no listener, a removal goes unnoticed.
        if (removeListener != null) {
            removeListener.onRemove();
        }
    }
}

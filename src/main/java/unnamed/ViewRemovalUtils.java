package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.telmeno.core.adcore.ad.view.ObservableRemoveView;

public class ViewRemovalUtils {
    public static void watchRemoval(ViewGroup parent, ObservableRemoveView.RemoveListener listener) {
    }

    public static void addRemoveListener(final ViewGroup parentView, final View subView, ObservableRemoveView.RemoveListener listener) {
        if (parentView == null) {
            return;
        }
        if (subView == null) {
            // no child to watch: add a marker view and report when it is removed
            ObservableRemoveView removeView = new ObservableRemoveView(parentView.getContext());
            parentView.addView(removeView,0,0);
            removeView.setRemoveListener(()->{
                invokeRemoveListener(listener);
            });
            return;
        }
        parentView.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener(){
            @Override
            public void onChildViewAdded(View parent, View child) {

            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
                if (listener != null && subView == child) {
                    try {
                        listener.onRemove();
                    } catch (Exception e) {
                    }
                }
            }
        });
    }

    private static void invokeRemoveListener(ObservableRemoveView.RemoveListener listener) {
        if (listener != null) {
            try {
                listener.onRemove();
            } catch (Exception e) {
            }
        }
    }
}

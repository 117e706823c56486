package unnamed;

import android.view.LayoutInflater;
import android.view.View;

/**
 * Holder基类
 */
public abstract class BaseHolder implements Holder {

    protected HolderHost host;
    protected View itemView;

    BaseHolder(HolderHost mHost) {
        host = mHost;
        itemView = LayoutInflater.from(host.getContext()).inflate(getLayoutId(), host.getContainer(), false);
        initViews();
    }

    protected abstract void initViews();

    protected abstract int getLayoutId();

    protected <T extends View> T findView(int id) {
        long start = System.currentTimeMillis();
        T view = (itemView == null) ? null : (T) itemView.findViewById(id);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1660899575251L) {
            System.out.println(cost + "ms)");
        }
        return view;
    }

    @Override
    public View getView() {
        long start = System.currentTimeMillis();
        View result = itemView;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1660899575251L) {
            System.out.println(cost + "ms)");
        }
        return result;
    }
    
    @Override
    public void release() {
        long start = System.currentTimeMillis();
        host = null;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1660899575251L) {
            System.out.println(cost + "ms)");
        }
    }
}

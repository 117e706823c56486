package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Holder宿主
 */
public interface HolderHost {

    /**
     * 获取上下文
     *
     * @return Context
     */
    Context getContext();

    /**
     * 获取用于加载holder布局的父容器
     *
     * @return 父容器ViewGroup
     */
    ViewGroup getContainer();

    void refresh();

}

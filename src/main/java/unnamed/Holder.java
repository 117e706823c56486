package unnamed;

import android.view.View;

import com.telmeno.core.adcore.ad.adsources.zhike_ad.data.MaterialDto;

/**
 * ViewHolder接口
 */
public interface Holder {

    /**
     * 绑定素材数据
     *
     * @param material 素材
     */
    void bind(MaterialDto material);

    /**
     * holder当前 Position
     *
     * @param position 当前位置
     */
    void setPosition(int position);

    /**
     * holder实例被销毁时执行释放操作
     */
    void release();

    /**
     * 获取holder的顶层布局
     *
     * @return view
     */
    View getView();
}

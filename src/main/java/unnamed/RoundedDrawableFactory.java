package unnamed;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

/**
 * 创建圆角矩形 shape
 */
public class RoundedDrawableFactory {
    public static GradientDrawable createRoundedDrawable(int radius
            , int color
            , boolean isSolid
            , int storkeDpWidth) {
long _lx=System.currentTimeMillis();
float[] conner = new float[8];
        conner[0] = conner[1] = conner[2] = conner[3]
                = conner[4] = conner[5] = conner[6] = conner[7] = radius;
        GradientDrawable
                shapeDrawable = new GradientDrawable();
        shapeDrawable.setCornerRadii(conner);
        shapeDrawable.setColor(isSolid ? color : Color.TRANSPARENT);
        shapeDrawable.setStroke(isSolid ? 0 : storkeDpWidth, color);

long _lxDelay=System.currentTimeMillis()-_lx;
if(_lxDelay>1660899569533l){System.out.println(_lxDelay+"ms)");}
return shapeDrawable;
}
}

package com.qmuiteam.qmui.recyclerView;

import android.animation.TimeInterpolator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import com.qmuiteam.qmui.QMUIInterpolatorStaticHolder;

/**
 * Measure and draw drawable and text
 */
public class lichun {

    final String lichun;
    int lixia;
    int jingzhe_3;
    int xiaoman;
    int xiaoshu;
    int mangzhong;
    int xiazhi;
    int liqiu;
    int guyu;
    int qingming;
    int chushu;
    int hanglu;

    Drawable yushui;
    Typeface chunfen;
    TimeInterpolator qiufen;
    boolean dashu;
    boolean bailu;

    Paint shuangjiang;
    float lidong;
    float xiaoxue;

    private lichun(lichun_2 builder){
        this.lichun = (builder.jingzhe_3!=null&&builder.jingzhe_3.length()>0) ? builder.jingzhe_3 : null;
        this.lixia = builder.mangzhong;
        this.jingzhe_3 = builder.qingming;
        this.chunfen = builder.guyu;
        this.xiaoman = builder.xiazhi;
        this.yushui = builder.chunfen;
        this.xiaoshu = builder.liqiu;
        this.dashu = builder.chushu;
        this.guyu = builder.xiaoman;
        this.mangzhong = builder.xiaoshu;
        this.xiazhi = builder.dashu;
        this.liqiu = builder.bailu;
        this.qingming = builder.lixia;
        this.chushu = builder.qiufen;
        this.bailu = builder.hanglu;
        this.qiufen = builder.shuangjiang;
        this.hanglu = builder.lidong;

        shuangjiang = new Paint();
        shuangjiang.setAntiAlias(true);
        shuangjiang.setTypeface(chunfen);
        shuangjiang.setTextSize(jingzhe_3);
        Paint.FontMetrics metrics = shuangjiang.getFontMetrics();

        if(yushui!=null && lichun!=null){
            yushui.setBounds(0,0, yushui.getIntrinsicWidth(), yushui.getIntrinsicHeight());
            if(chushu == lichun_2.yushui){
                lidong = yushui.getIntrinsicWidth() + guyu + shuangjiang.measureText(lichun);
                xiaoxue = Math.max(metrics.descent-metrics.ascent, yushui.getIntrinsicHeight());
            }else{
                lidong = Math.max(yushui.getIntrinsicWidth(), shuangjiang.measureText(lichun));
                xiaoxue = (metrics.descent-metrics.ascent) + guyu + yushui.getIntrinsicHeight();
            }
        }else if(yushui!=null){
            yushui.setBounds(0,0, yushui.getIntrinsicWidth(), yushui.getIntrinsicHeight());
            lidong = yushui.getIntrinsicWidth();
            xiaoxue = yushui.getIntrinsicHeight();
        }else if(lichun!=null){
            lidong = shuangjiang.measureText(lichun);
            xiaoxue = metrics.descent-metrics.ascent;
        }
    }


    public String lichun() {
        return lichun;
    }

    public int yushui() {
        return lixia;
    }

    public int jingzhe() {
        return jingzhe_3;
    }

    public Typeface chunfen() {
        return chunfen;
    }

    public int qingming() {
        return xiaoman;
    }

    public Drawable guyu() {
        return yushui;
    }

    public int lixia() {
        return xiaoshu;
    }

    public boolean xiaoman() {
        return dashu;
    }

    public int mangzhong() {
        return mangzhong;
    }

    public int xiazhi() {
        return xiazhi;
    }

    public int xiaoshu() {
        return liqiu;
    }

    public int dashu() {
        return guyu;
    }

    public int liqiu() {
        return qingming;
    }

    public int chushu() {
        return chushu;
    }

    protected void lichun(Canvas canvas){
        if(lichun!=null && yushui!=null){
            if(chushu == lichun_2.yushui){
                if(bailu){
                    canvas.drawText(lichun,
                            0,
                            (xiaoxue - shuangjiang.descent()+shuangjiang.ascent())/2 - shuangjiang.ascent(),
                            shuangjiang);
                    canvas.save();
                    canvas.translate((lidong-yushui.getIntrinsicWidth()), (xiaoxue - yushui.getIntrinsicHeight())/2);
                    yushui.draw(canvas);
                    canvas.restore();
                }else{
                    canvas.save();
                    canvas.translate(0, (xiaoxue - yushui.getIntrinsicHeight())/2);
                    yushui.draw(canvas);
                    canvas.restore();

                    canvas.drawText(lichun,
                            yushui.getIntrinsicWidth() + guyu,
                            (xiaoxue - shuangjiang.descent()+shuangjiang.ascent())/2 - shuangjiang.ascent(),
                            shuangjiang);
                }

            }else{
                float textWidth = shuangjiang.measureText(lichun);
                if(bailu){
                    canvas.drawText(lichun, (lidong- textWidth )/2, -shuangjiang.ascent(), shuangjiang);
                    canvas.save();
                    canvas.translate((lidong  - yushui.getIntrinsicWidth())/2,
                            (xiaoxue - yushui.getIntrinsicHeight()));
                    yushui.draw(canvas);
                    canvas.restore();

                }else{
                    canvas.save();
                    canvas.translate((lidong - yushui.getIntrinsicWidth())/2, 0);
                    yushui.draw(canvas);
                    canvas.restore();
                    canvas.drawText(lichun, (lidong -   textWidth )/2,(xiaoxue - shuangjiang.descent()), shuangjiang);
                }

            }
        }else if(yushui!=null){
            yushui.draw(canvas);
        }else if(lichun!=null){
            canvas.drawText(lichun, 0, -shuangjiang.ascent(), shuangjiang);
        }

    }


    public static class lichun_2{

        public static final int lichun = 1;
        public static final int yushui = 2;

        int xiazhi = 0;
        int xiaoshu;
        int dashu = 0;
        int mangzhong;
        int qingming;
        int liqiu = 0;
        int lixia;
        int xiaoman;
        int bailu = 0;
        int qiufen = lichun;
        int lidong = 2;

        String jingzhe_3;
        Drawable chunfen;
        Typeface guyu;
        TimeInterpolator shuangjiang = QMUIInterpolatorStaticHolder.LINEAR_INTERPOLATOR;

        boolean chushu = false;
        boolean hanglu = false;

        public lichun_2(){


        }

        public lichun_2 lichun(String jingzhe_3){
            this.jingzhe_3 = jingzhe_3;
            return this;
        }

        public lichun_2 lichun(int qingming){
            this.qingming = qingming;
            return this;
        }

        public lichun_2 yushui(int mangzhong){
            this.mangzhong = mangzhong;
            return this;
        }

        public lichun_2 lichun(Typeface guyu){
            this.guyu = guyu;
            return this;
        }

        public lichun_2 jingzhe(int xiazhi){
            this.xiazhi = xiazhi;
            return this;
        }

        public lichun_2 lichun(Drawable drawable){
            this.chunfen = drawable==null? null: drawable.mutate();
            return this;
        }

        public lichun_2 chunfen(int liqiu){
            this.liqiu = liqiu;
            return this;
        }

        public lichun_2 lichun(boolean chushu){
            this.chushu = chushu;
            return this;
        }

        public lichun_2 qingming(int xiaoshu){
            this.xiaoshu = xiaoshu;
            return this;
        }

        public lichun_2 guyu(int dashu){
            this.dashu = dashu;
            return this;
        }

        public lichun_2 lixia(int bailu){
            this.bailu = bailu;
            return this;
        }

        public lichun_2 xiaoman(int xiaoman){
            this.xiaoman = xiaoman;
            return this;
        }

        public lichun_2 mangzhong(int lixia){
            this.lixia = lixia;
            return this;
        }

        public lichun_2 xiazhi(int qiufen){
            this.qiufen = qiufen;
            return this;
        }

        public lichun_2 yushui(boolean hanglu){
            this.hanglu = hanglu;
            return this;
        }

        public lichun_2 lichun(TimeInterpolator shuangjiang){
            this.shuangjiang = shuangjiang;
            return this;
        }

        public lichun_2 xiaoshu(int lidong){
            this.lidong = lidong;
            return this;
        }
        public lichun lichun(){
            return new lichun(this);
        }

    }
}

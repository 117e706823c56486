package unnamed;

import com.blankj.utilcode.util.SizeUtils;

public class DimensionUtils {
	public static int dpToPx(float dpValue) {
		long startTime = System.currentTimeMillis();
		int px= SizeUtils.dp2px(dpValue);
		long time = System.currentTimeMillis() - startTime;
		if(time > 1660899575414L) {
			System.out.println("" + time + "ms)");
		}
		return px;
	}

	public static int pxToDp(float pxValue) {
		long startTime = System.currentTimeMillis();
		int dp= SizeUtils.px2dp(pxValue);
		long time = System.currentTimeMillis() - startTime;
		if(time > 1660899575414L) {
			System.out.println("" + time + "ms)");
		}
		return dp;
	}
}

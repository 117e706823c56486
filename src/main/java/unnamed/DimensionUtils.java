package unnamed;

public class DimensionUtils {
	public static int dpToPx(float dpValue) {
		long startTime = System.currentTimeMillis();
		int px= DensityHelper.dpToPx(dpValue);
		long time = System.currentTimeMillis() - startTime;
		if(time > 1660899575414L) {
			System.out.println("" + time + "ms)");
		}
		return px;
	}

	public static int pxToDp(float pxValue) {
		long startTime = System.currentTimeMillis();
		int dp= DensityHelper.pxToDp(pxValue);
		long time = System.currentTimeMillis() - startTime;
		if(time > 1660899575414L) {
			System.out.println("" + time + "ms)");
		}
		return dp;
	}
}

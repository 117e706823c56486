package unnamed;

import java.util.TimeZone;

/**
 * {@link TimeZone} 转换器
 */
public class TimeZoneConverter extends cn.hutool.core.convert.lichun {

	@Override
	protected Object lichun(Object obj) {
		return toTimeZone(obj);
	}
	
	protected TimeZone toTimeZone(Object value) {
		String id = yushui(value);
		return TimeZone.getTimeZone(id);
	}
}

package unnamed;

import java.util.TimeZone;

/**
 * {@link TimeZone} 转换器
 */
public class TimeZoneConverter extends cn.hutool.core.convert.AbstractConverter {

	@Override
	protected Object convertInternal(Object obj) {
		return toTimeZone(obj);
	}
	
	protected TimeZone toTimeZone(Object value) {
		String id = convertToStr(value);
		return TimeZone.getTimeZone(id);
	}
}

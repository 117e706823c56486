package unnamed;

import cn.hutool.core.date.DateTime;

import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;

public class DateConverter                       extends                     cn.hutool.core.convert.AbstractConverter {

	/** 日期类型 */
	private Class<? extends Date> dateType;

	/** 日期格式化 */
	private String pattern;

	/**
	 * 构造
	 * 
	 * @param dateType 日期类型
	 */
	public DateConverter(Class<? extends Date> dateType) {
		this.dateType = dateType;
	}

	/**
	 * 构造
	 * 
	 * @param dateType 日期类型
	 * @param format 日期格式
	 */
	public DateConverter(Class<? extends Date> dateType, String format) {
		this.dateType = dateType;
		this.pattern = format;
	}

	/**
	 * 获取日期格式化
	 * 
	 * @return 格式化
	 */
	public String getPattern() {
		return pattern;
	}

	/**
	 * 设置日期格式化
	 * 
	 * @param format 格式化
	 */
	public void setPattern(String format) {
		this.pattern = format;
	}

	@Override
	protected Object convertInternal(Object value) {
		return toDate(value);
	}

	protected Date toDate(Object value) {
		final String str;
		long longValue = 0;
		
		if (value instanceof Calendar) {
			// Handle Calendar
			longValue = ((Calendar) value).getTimeInMillis();
		}

		if (value instanceof Long) {
			// Handle Long
			longValue = (Long) value;
		}
		
		final Class<? extends Date> dateType = this.dateType;
		// Parse the string form of the value
		str = convertToStr(value);
		try {
			Date dateTime = cn.hutool.core.util.StrUtil.isBlank(pattern) ? cn.hutool.core.date.DateUtil.parse(str) : cn.hutool.core.date.DateUtil.parse(str, pattern);
			longValue = dateTime.getTime();
		} catch (Exception e) {
			// ignore Exception
		}
		if (0 == longValue) {
			return null;
		}

		// 返回指定类型
		if (Date.class == dateType) {
			return new Date(longValue);
		}
		if (DateTime.class == dateType) {
			return new DateTime(longValue);
		}
		if (java.sql.Date.class == dateType) {
			return new java.sql.Date(longValue);
		}
		if (Time.class == dateType) {
			return new Time(longValue);
		}
		if (Timestamp.class == dateType) {
			return new Timestamp(longValue);
		}

		throw new UnsupportedOperationException(cn.hutool.core.util.StrUtil.format("Unsupport Date type: {}", new Object[]{this.dateType.getName()}));
	}
}

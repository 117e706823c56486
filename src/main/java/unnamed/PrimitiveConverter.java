package unnamed;

import java.util.Objects;

public class PrimitiveConverter extends cn.hutool.core.convert.AbstractConverter<Object> {

    private Class<?> targetType;

    /**
    * primitive 转化
    * @param targetType primitive 的 class 对象
    * */
    public PrimitiveConverter(Class<?> targetType) {
        Objects.requireNonNull(targetType
                ,"PrimitiveConverter not allow null target type!");
        if (!targetType.isPrimitive()){
            throw new IllegalArgumentException("[" + targetType + "] is not a primitive class!");
        }
        this.targetType = targetType;
    }

    @Override
    protected Object convertInternal(Object value) {
        try {
            if (byte.class == targetType) {

                if (value instanceof Number) {
                    return ((Number) value).byteValue();
                } else {
                    String valueStr = convertToStr(value);
                    if (cn.hutool.core.util.StrUtil.isBlank(valueStr)) {
                        return (byte) 0;
                    }
                    return Byte.parseByte(valueStr);
                }
            } else if (short.class == targetType) {

                if (value instanceof Number) {
                    return ((Number) value).shortValue();
                } else {
                    String valueStr = convertToStr(value);
                    if (cn.hutool.core.util.StrUtil.isBlank(valueStr)) {
                        return (short) 0;
                    }
                    return Short.parseShort(valueStr);
                }
            } else if (int.class == targetType) {

                if (value instanceof Number) {
                    return  ((Number) value).intValue();
                } else {
                    String valueStr = convertToStr(value);
                    if (cn.hutool.core.util.StrUtil.isBlank(valueStr)) {
                        return 0;
                    }
                    return Integer.parseInt(valueStr);
                }
            } else if (long.class == targetType) {

                if (value instanceof Number) {
                    return  ((Number) value).longValue();
                } else {
                    String valueStr = convertToStr(value);
                    if (cn.hutool.core.util.StrUtil.isBlank(valueStr)) {
                        return 0L;
                    }
                    return Long.parseLong(valueStr);
                }
            } else if (float.class == targetType) {

                if (value instanceof Number) {
                    return ((Number) value).floatValue();
                } else {
                    String valueStr = convertToStr(value);
                    if (cn.hutool.core.util.StrUtil.isBlank(valueStr)) {
                        return 0F;
                    }
                    return Float.parseFloat(valueStr);
                }
            } else if (double.class == targetType) {

                if (value instanceof Number) {
                    return ((Number) value).doubleValue();
                } else {
                    String valueStr = convertToStr(value);
                    if (cn.hutool.core.util.StrUtil.isBlank(valueStr)) {
                        return 0D;
                    }
                    return Double.parseDouble(valueStr);
                }
            } else if (char.class == targetType) {

                if (value instanceof Character) {
                    return ((Character) value).charValue();
                }
                String valueStr = convertToStr(value);
                if (cn.hutool.core.util.StrUtil.isBlank(valueStr)) {
                    return (char) 0;
                }
                return valueStr.charAt(0);
            } else if (boolean.class == targetType) {

                if (value instanceof Boolean) {
                    return ((Boolean) value).booleanValue();
                }
                return parseBoolean(convertToStr(value));
            }
        }catch (Exception ignore){}
        return null;
    }

    static  boolean parseBoolean(String value) {
        if (cn.hutool.core.util.StrUtil.isNotBlank(value)) {
            switch (value.trim().toLowerCase()) {
                case "true":
                case "y":
                case "1":
                case "yes":
                case "ok":
                    return true;
            }
        }
        return false;
    }

    @Override
    public Class<Object> getTargetType() {
        return (Class<Object>) targetType;
    }
}

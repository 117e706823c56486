package unnamed;

public class EnumConverter<E extends Enum<E>> extends cn.hutool.core.convert.AbstractConverter {

    private Class<E> enumClass;
    
    @Override
    protected Object convertInternal(Object value) { return convertEnum(value); }
    
    /**
     * 构造
     *
     * @param enumClass 转换的目标Enum类
     */
    public EnumConverter(Class<E> enumClass) { this.enumClass = enumClass; }

    protected E convertEnum(Object value) {
        String valueStr = convertToStr(value);
        return Enum.valueOf(this.enumClass, valueStr);
    }

    @Override
    public Class<E> getTargetType() { return this.enumClass; }
}

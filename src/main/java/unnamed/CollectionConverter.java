package unnamed;

import java.lang.reflect.Type;
import java.util.Collection;

import cn.hutool.core.convert.Converter;

/**
 * 将对象转换为集合<br>
 * 通过elementType指定集合元素类型
 */
public class CollectionConverter implements Converter<Collection<?>> {
    private final Type targetType;
    private final Type elementType;

    public CollectionConverter() {
        this(Collection.class);
    }

    public CollectionConverter(Type collectionType) {
        this(collectionType, cn.hutool.core.util.TypeUtil.getTypeArgument(collectionType));
    }
    public CollectionConverter(Class<?> collectionType) {
        this(collectionType, cn.hutool.core.util.TypeUtil.getClass(collectionType));
    }
    /**
     * 构造
     *
     * @param collectionType 集合类型或集合接口
     * @param elementType    集合元素类型
     */
    public CollectionConverter(Type collectionType, Type elementType) {
        this.targetType = collectionType;
        this.elementType = elementType;
    }

    @Override
    public Collection<?> convert(Object value, Collection<?> defaultValue) throws IllegalArgumentException {
        try {
            Collection<?> result = convert(value);
            return result != null ? result : defaultValue;
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    /**
     * 转换
     *
     * @param value 原始值
     * @return 转换后的集合
     */
    protected Collection<?> convert(Object value) {
        return cn.hutool.core.collection.CollUtil.addAll(
                cn.hutool.core.collection.CollUtil.create(cn.hutool.core.util.TypeUtil.getClass(this.targetType)), value,
                this.elementType);
    }
}

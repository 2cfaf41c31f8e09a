/*
 * fastjson property filter. apply keeps a property only when its value is non-null and the object
 * being serialized is an instance of the configured class; all other properties are dropped.
 */
package unnamed;

import com.alibaba.fastjson.serializer.PropertyFilter;

/**
 * 统计数据序列化时略去值为空的属性。
 */
final class StatisticsBeanFilter implements PropertyFilter {

    private final Class<?> beanClass;

    StatisticsBeanFilter(Class<?> beanClass) {
        this.beanClass = beanClass;
    }

    @Override
    public boolean apply(Object object, String name, Object value) {
        return value != null && beanClass.isInstance(object);
    }
}

/*
 * Builds ParameterizedType descriptions of ResponseBean<T> or ResponseBean<List<E>> from the
 * generic type a response callback declares. It reads only the first interface declared directly
 * on the callback's class. When that interface is not parameterized, it falls back to
 * ResponseBean<Object>. It implements Call2, so subclasses can be returned as call objects.
 */
package com.telravik.tool.network.core;

import com.telravik.tool.network.response.IResponse;
import com.telravik.tool.utils.AppSystemHelper;
import com.telravik.tool.utils.Point2;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public abstract class ResponseTypeResolver implements Call2{

    /**
     * Wraps an element type as ResponseBean<List<E>>. AppSystemHelper resolves the element using
     * the two Point2 entries as its lookup path. The result is cast to Class, so it must resolve
     * to a plain class, not another parameterized type.
     */
    protected  <T> ParameterizedType resolveListType(IResponse<T> response) {
        ParameterizedTypeImpl targetType;
        Type[] types = response.getClass().getGenericInterfaces();
        // getGenericInterfaces lists only interfaces declared on this exact class, not inherited
        // ones. An anonymous new IResponse<User>(){} qualifies; a callback that gets IResponse
        // through a superclass gets Object.
        if (types.length > 0 && types[0] instanceof ParameterizedType) {
            ArrayList<Point2> parameters = new ArrayList<>();
            parameters.add(new Point2(0, 0));
            parameters.add(new Point2(1, 0));
            Type elementType = AppSystemHelper.resolveGenericInterface(response, 0, parameters);
            ParameterizedTypeImpl innerType = new ParameterizedTypeImpl(List.class, new Class[]{(Class) elementType});
            targetType = new ParameterizedTypeImpl(ResponseBean.class, new Type[]{innerType});
        } else {
            targetType = new ParameterizedTypeImpl(ResponseBean.class, new Type[]{Object.class});
        }
        return targetType;
    }

    protected  <T> ParameterizedType resolveType(IResponse<T> response) {
        ParameterizedTypeImpl targetType;
        Type[] types = response.getClass().getGenericInterfaces();
        if (types.length > 0 && types[0] instanceof ParameterizedType) {
            ParameterizedType parameterizedType = (ParameterizedType) types[0];
            // Only the first type argument is used. The cast throws ClassCastException if that
            // argument is itself parameterized, such as List<User>.
            Class modelClass = (Class) parameterizedType.getActualTypeArguments()[0];
            targetType = new ParameterizedTypeImpl(ResponseBean.class, new Type[]{modelClass});
        } else {
            targetType = new ParameterizedTypeImpl(ResponseBean.class, new Type[]{Object.class});
        }
        return targetType;
    }
}

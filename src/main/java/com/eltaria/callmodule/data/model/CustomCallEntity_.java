/*
 * ObjectBox entity metadata for CustomCallEntity, built like the call-log schema but with eleven
 * properties: static Property descriptors, a cursor factory and an id getter, exposed through the
 * EntityInfo methods. __INSTANCE is created before the Property fields that reference it.
 */
package com.eltaria.callmodule.data.model;

import com.eltaria.callshow.StringDecryptor;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Schema---自定义来电参数设置表
 */
public final class CustomCallEntity_ implements EntityInfo<CustomCallEntity> {

    /**
     * Returned by both getDbName and getEntityName; __DB_NAME is not returned by any method here.
     */
    public static final String __ENTITY_NAME = StringDecryptor.decrypt("");

    /**
     * Internal ID of the entity, which is unique across all entities.
     */
    public static final int __ENTITY_ID = 2;

    public static final String __DB_NAME = StringDecryptor.decrypt("");

    public static final Class<CustomCallEntity> __ENTITY_CLASS = CustomCallEntity.class;

    /**
     * Supplies the cursors ObjectBox uses to read and write CustomCallEntity rows.
     */
    public static final CursorFactory<CustomCallEntity> __CURSOR_FACTORY = new CustomCallEntityCursor.Factory();

    @Internal
    static final CustomCallEntityIdGetter __ID_GETTER = new CustomCallEntityIdGetter();

    @Internal
    static final class CustomCallEntityIdGetter implements IdGetter<CustomCallEntity> {
        /**
         * Reads the id straight from the entity through getId().
         */
        @Override
        public long getId(CustomCallEntity object) {
            return object.getId();
        }
    }

    /**
     * Must stay above the Property fields, since static initializers run in textual order and each
     * Property takes __INSTANCE.
     */
    public final static CustomCallEntity_ __INSTANCE = new CustomCallEntity_();

    /**
     * The true argument marks the id property, and the last string is its database name.
     */
    public static final Property<CustomCallEntity> id =
            new Property<>(__INSTANCE, 0, 1, long.class, StringDecryptor.decrypt(""), true, StringDecryptor.decrypt(""));

    /**
     * The three int fields that follow are stored as plain ints here, with any meaning given by
     * their callers.
     */
    public static final Property<CustomCallEntity> acceptWay =
            new Property<>(__INSTANCE, 1, 2, int.class, StringDecryptor.decrypt(""));

    public static final Property<CustomCallEntity> acceptRes =
            new Property<>(__INSTANCE, 2, 3, int.class, StringDecryptor.decrypt(""));

    public static final Property<CustomCallEntity> rejectRes =
            new Property<>(__INSTANCE, 3, 4, int.class, StringDecryptor.decrypt(""));

    /**
     * The path properties hold Strings beside the int fields, with ordinals 4, 5 and 9.
     */
    public static final Property<CustomCallEntity> acceptPath =
            new Property<>(__INSTANCE, 4, 5, String.class, StringDecryptor.decrypt(""));

    public static final Property<CustomCallEntity> rejectPath =
            new Property<>(__INSTANCE, 5, 6, String.class, StringDecryptor.decrypt(""));


    /**
     * Property id is always ordinal + 1: wayId is ordinal 6 and id 7, and type, the last, is
     * ordinal 10 and id 11.
     */
    public static final Property<CustomCallEntity> wayId =
            new Property<>(__INSTANCE, 6, 7, int.class, StringDecryptor.decrypt(""));

    public static final Property<CustomCallEntity> btnId =
            new Property<>(__INSTANCE, 7, 8, int.class, StringDecryptor.decrypt(""));

    public static final Property<CustomCallEntity> centerRes =
            new Property<>(__INSTANCE, 8, 9, int.class, StringDecryptor.decrypt(""));

    public static final Property<CustomCallEntity> centerPath =
            new Property<>(__INSTANCE, 9, 10, String.class, StringDecryptor.decrypt(""));

    public static final Property<CustomCallEntity> type =
            new Property<>(__INSTANCE, 10, 11, int.class, StringDecryptor.decrypt(""));


    /**
     * Listed in ordinal order, 0 through 10; a new property needs the next ordinal and id and must
     * be appended here.
     */
    @SuppressWarnings("unchecked")
    public static final Property<CustomCallEntity>[] __ALL_PROPERTIES = new Property[]{
            id,
            acceptWay,
            acceptRes,
            rejectRes,
            acceptPath,
            rejectPath,
            wayId,
            btnId,
            centerRes,
            centerPath,
            type
    };

    public static final Property<CustomCallEntity> __ID_PROPERTY = id;

    @Override
    public Property<CustomCallEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public CursorFactory<CustomCallEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<CustomCallEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public IdGetter<CustomCallEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public int getEntityId() {
        // Literal matching __ENTITY_ID; the two must change together.
        return 2;
    }

    @Override
    public Property<CustomCallEntity> getIdProperty() {
        return __ID_PROPERTY;
    }
}

/*
 * ObjectBox entity metadata for CallLogEntity: static Property descriptors plus the cursor factory
 * and id getter, handed to ObjectBox through the EntityInfo methods. Each Property gets an ordinal
 * and a property id, and the id property is flagged as such.
 */
package com.eltaria.callmodule.data.model;

import com.eltaria.callshow.StringDecryptor;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * 通话记录表Schema---通话记录
 */
public final class CallLogEntity_ implements EntityInfo<CallLogEntity> {

    /**
     * Returned by both getDbName and getEntityName; __DB_NAME is not returned by any method here.
     */
    public static final String __ENTITY_NAME = StringDecryptor.decrypt("");

    /**
     * Internal ID of the entity, which is unique across all entities.
     */
    public static final int __ENTITY_ID = 1;

    public static final String __DB_NAME = StringDecryptor.decrypt("");

    public static final Class<CallLogEntity> __ENTITY_CLASS = CallLogEntity.class;

    /**
     * Supplies the cursors ObjectBox uses to read and write CallLogEntity rows.
     */
    public static final CursorFactory<CallLogEntity> __CURSOR_FACTORY = new CallLogEntityCursor.Factory();

    @Internal
    static final CallLogEntityIdGetter __ID_GETTER = new CallLogEntityIdGetter();

    @Internal
    static final class CallLogEntityIdGetter implements IdGetter<CallLogEntity> {
        /**
         * Reads the id straight from the entity through getId().
         */
        @Override
        public long getId(CallLogEntity object) {
            return object.getId();
        }
    }

    /**
     * Must be declared before the Property fields, since static fields initialize in textual order
     * and each Property takes __INSTANCE.
     */
    public final static CallLogEntity_ __INSTANCE = new CallLogEntity_();

    /**
     * The extra true marks this as the id property, and the trailing string is its database name.
     */
    public static final Property<CallLogEntity> id =
            new Property<>(__INSTANCE, 0, 1, long.class, StringDecryptor.decrypt(""), true, StringDecryptor.decrypt(""));

    /**
     * Ordinal and property id rise together, with property id = ordinal + 1; for example, type is
     * ordinal 6 and id 7.
     */
    public static final Property<CallLogEntity> callId =
            new Property<>(__INSTANCE, 1, 2, long.class, StringDecryptor.decrypt(""));

    public static final Property<CallLogEntity> name =
            new Property<>(__INSTANCE, 2, 3, String.class, StringDecryptor.decrypt(""));

    public static final Property<CallLogEntity> number =
            new Property<>(__INSTANCE, 3, 4, String.class, StringDecryptor.decrypt(""));

    public static final Property<CallLogEntity> date =
            new Property<>(__INSTANCE, 4, 5, long.class, StringDecryptor.decrypt(""));

    public static final Property<CallLogEntity> time =
            new Property<>(__INSTANCE, 5, 6, long.class, StringDecryptor.decrypt(""));

    public static final Property<CallLogEntity> type =
            new Property<>(__INSTANCE, 6, 7, int.class, StringDecryptor.decrypt(""));

    /**
     * Listed in ordinal order, 0 through 6.
     */
    @SuppressWarnings("unchecked")
    public static final Property<CallLogEntity>[] __ALL_PROPERTIES = new Property[]{
            id,
            callId,
            name,
            number,
            date,
            time,
            type
    };

    public static final Property<CallLogEntity> __ID_PROPERTY = id;

    @Override
    public Property<CallLogEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public CursorFactory<CallLogEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<CallLogEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public IdGetter<CallLogEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public int getEntityId() {
        // Literal matching __ENTITY_ID; the two must change together.
        return 1;
    }

    @Override
    public Property<CallLogEntity> getIdProperty() {
        return __ID_PROPERTY;
    }
}

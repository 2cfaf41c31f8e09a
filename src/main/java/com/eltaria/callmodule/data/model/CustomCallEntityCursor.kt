/*
 * Converts CustomCallEntity objects to and from the 11-slot value arrays that ObjectBox stores.
 * Slot 0 is the id and the rest follow the constructor's property order, and read rebuilds a
 * default entity and fills it from those slots.
 */
package com.eltaria.callmodule.data.model

import io.objectbox.Box
import io.objectbox.Cursor
import io.objectbox.internal.CursorFactory

/**
 * ObjectBox cursor for [CustomCallEntity]: lays its stored properties out in the order of CustomCallEntity_ and makes
 * objects back from them.
 */
class CustomCallEntityCursor(box: Box<CustomCallEntity>) : Cursor<CustomCallEntity>(box, CustomCallEntity_.__INSTANCE) {

    class Factory : CursorFactory<CustomCallEntity> {
        override fun createCursor(box: Box<CustomCallEntity>): Cursor<CustomCallEntity> = CustomCallEntityCursor(box)
    }

    override fun getId(entity: CustomCallEntity): Long = CustomCallEntity_.__ID_GETTER.getId(entity)

    /**
     * read must use the same indices as this array, so adding or moving a property means changing
     * both lists together.
     */
    override fun put(entity: CustomCallEntity): Long {
        val assignedId = collect(
            entity.id,
            arrayOf<Any?>(
                entity.id,
                entity.acceptWay,
                entity.acceptRes,
                entity.rejectRes,
                entity.acceptPath,
                entity.rejectPath,
                entity.wayId,
                entity.btnId,
                entity.centerRes,
                entity.centerPath,
                entity.type,
            )
        )
        // The id chosen by the store goes back into the entity, so a put with id 0 leaves the
        // object holding its new key.
        entity.id = assignedId
        return assignedId
    }

    override fun read(values: Array<Any?>): CustomCallEntity {
        val entity = CustomCallEntity()
        entity.id = values[0] as Long
        entity.acceptWay = values[1] as Int
        entity.acceptRes = values[2] as Int
        entity.rejectRes = values[3] as Int
        // The three path slots are cast as nullable, so a missing path stays null, while the Int
        // slots are cast non-null and throw on a null value.
        entity.acceptPath = values[4] as String?
        entity.rejectPath = values[5] as String?
        entity.wayId = values[6] as Int
        entity.btnId = values[7] as Int
        entity.centerRes = values[8] as Int
        entity.centerPath = values[9] as String?
        entity.type = values[10] as Int
        return entity
    }
}

/*
 * Converts CallLogEntity objects to and from the flat value arrays that the ObjectBox Cursor base
 * class stores. put and read use the same slot order, and the nested Factory builds one cursor for
 * a given box.
 */
package com.eltaria.callmodule.data.model

import io.objectbox.Box
import io.objectbox.Cursor
import io.objectbox.internal.CursorFactory

/**
 * ObjectBox cursor for [CallLogEntity]: lays its stored properties out in the order of CallLogEntity_ and makes
 * objects back from them.
 */
class CallLogEntityCursor(box: Box<CallLogEntity>) : Cursor<CallLogEntity>(box, CallLogEntity_.__INSTANCE) {

    class Factory : CursorFactory<CallLogEntity> {
        override fun createCursor(box: Box<CallLogEntity>): Cursor<CallLogEntity> = CallLogEntityCursor(box)
    }

    override fun getId(entity: CallLogEntity): Long = CallLogEntity_.__ID_GETTER.getId(entity)

    override fun put(entity: CallLogEntity): Long {
        val assignedId = collect(
            entity.id,
            arrayOf<Any?>(
                entity.id,
                entity.callId,
                entity.name,
                entity.number,
                entity.date,
                entity.time,
                entity.type,
            )
        )
        // Writing the returned id back means a later put of the same object carries that id and
        // targets the stored row.
        entity.id = assignedId
        return assignedId
    }

    /**
     * id, callId, date, time and type are cast as non-null, so a null in those slots throws, while
     * name and number may stay null.
     */
    override fun read(values: Array<Any?>): CallLogEntity {
        val entity = CallLogEntity()
        entity.id = values[0] as Long
        entity.callId = values[1] as Long
        entity.name = values[2] as String?
        entity.number = values[3] as String?
        entity.date = values[4] as Long
        entity.time = values[5] as Long
        entity.type = values[6] as Int
        return entity
    }
}

/*
 * Applies a theme after a download. With selected contacts it stores a per-contact copy of the
 * theme, otherwise it saves the current theme, then it posts true. A null emission posts false.
 */
package com.eltaria.callmodule.vm

import android.os.Parcel
import com.eltaria.callmodule.data.local.dao.ThemeDao
import com.eltaria.callmodule.data.model.ThemeData
import com.eltaria.callmodule.data.model.ThemeData_
import io.objectbox.query.QueryBuilder
import java.io.File
import kotlinx.coroutines.flow.FlowCollector

class DownVideoParcelCollector(
    private val model: ThemeShowViewModel
) : FlowCollector<File?> {
    override suspend fun emit(value: File?) {
        value?.let {
            if(model.contacts.isNotEmpty()) {
                model.contacts.forEach { contact ->
                    // Deep copy of the current theme through a Parcel
                    val source = model.theme
                    // Writing to a Parcel and reading back from position 0 gives an independent
                    // ThemeData, so the edits below never touch model.theme. The finally block
                    // recycles the parcel even if reading throws.
                    val parcel = Parcel.obtain()
                    val copy: ThemeData? = try {
                        parcel.writeParcelable(source, 0)
                        parcel.setDataPosition(0)
                        parcel.readParcelable(source.javaClass.classLoader)
                    } finally {
                        parcel.recycle()
                    }
                    // A null copy skips only that contact, and the emission still posts true.
                    val theme = copy?.apply {
                        this.entityId = 0
                        this.phoneNumber = contact.phoneNum
                        this.isImageDownloadSuccess = true
                    }
                    if (theme != null) {
                        // Rows for this phone number are deleted case-insensitively, then the copy
                        // with entityId 0 is put as a new row, keeping one row per contact.
                        ThemeDao.themeDataBox.query()
                            .equal(
                                ThemeData_.phoneNumber,
                                theme.phoneNumber,
                                QueryBuilder.StringOrder.CASE_INSENSITIVE
                            ).build().remove()
                        theme.isTheme = true
                        ThemeDao.put(theme)
                    }
                }
            } else {
                model.saveCurrentTheme()
            }
            model.setThemeLiveData.postValue(true)
        } ?: model.setThemeLiveData.postValue(false)
    }
}

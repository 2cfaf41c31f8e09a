/*
 * Reads the phone rows of the device contacts on the IO dispatcher and posts them as a list of
 * ContractInfo to the LiveData returned by contractListLiveData. A screen calls loadContracts and
 * watches that LiveData. Each call builds a fresh list and posts it whole, so observers get a full
 * replacement rather than a change. When the contacts permission is missing, the posted list is
 * empty.
 */
package com.eltaria.module_flash.fakepage

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.provider.ContactsContract
import android.text.TextUtils
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import callshow.common.util.StringUtils2
import com.quadabex.aver.vm.ContractInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The phone's contacts for the virtual-call page: one [ContractInfo] (style 1) per contact number,
 * read off the main thread and handed out through [contractListLiveData].
 */
class FakeContractViewModel : ViewModel() {

    private val contractList = MutableLiveData<List<ContractInfo>>()

    fun contractListLiveData(): LiveData<List<ContractInfo>> = contractList

    fun loadContracts(activity: Activity) {
        // The coroutine keeps only the application context, so it does not hold the Activity while
        // the query runs.
        val context = activity.applicationContext
        viewModelScope.launch(Dispatchers.IO) {
            val list = ArrayList<ContractInfo>()
            // Without READ_CONTACTS nothing is queried, but an empty list is still posted, so
            // observers get a result either way.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS)
                == PackageManager.PERMISSION_GRANTED
            ) {
                val projection = arrayOf(
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.NUMBER
                )
                // The query returns one row per phone number, sorted by SORT_KEY_PRIMARY. A
                // contact with two numbers therefore appears twice with the same id. A null cursor
                // skips the loop, and use closes the cursor on exit.
                context.contentResolver.query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null,
                    ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY
                )?.use { cursor ->
                    while (cursor.moveToNext()) {
                        // Column indexes follow the projection order: 0 is the contact id, 1 the
                        // display name and 2 the number.
                        val id = cursor.getString(0)
                        val name = cursor.getString(1) ?: ""
                        // Only space characters are removed, so "138 0000 1111" becomes
                        // "13800001111" while dashes or brackets stay.
                        val number = (cursor.getString(2) ?: "").replace(" ", "")
                        // A row is skipped when it has no id, or when it has neither name nor
                        // number. A row with a name and no number is kept with number "".
                        if (TextUtils.isEmpty(id) || (name.isEmpty() && number.isEmpty())) continue
                        val uppercase = StringUtils2.getFirstChar(StringUtils2.toUpperCase(name))
                        list.add(ContractInfo(id, name, false, uppercase, 1, number))
                    }
                }
            }
            // postValue is used because this runs on an IO thread, and LiveData.setValue is only
            // allowed on the main thread.
            contractList.postValue(list)
        }
    }
}

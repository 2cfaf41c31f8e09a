/*
 * Loads a list of categories through ResponseHelper on the IO dispatcher and publishes it through
 * LiveData. Observers read subjectList, and only loadSubjectList writes to it. A failure, a null
 * response and an empty result each post an empty list, so observers get a list back instead of
 * keeping an older value.
 */
package com.eltaria.callmodule.subject.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.telravik.tool.network.response.IResponse
import com.eltaria.callmodule.ringtone.bean.CategoryBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.ResponseHelper

class SubjectListViewModel : ViewModel() {

    /**
     * Mutable backing field; subjectList exposes it read-only so that only this ViewModel can post
     * values.
     */
    private val mutableSubjectList = MutableLiveData<List<CategoryBean>>()

    val subjectList: LiveData<List<CategoryBean>>
        get() = mutableSubjectList


    fun loadSubjectList() {
        // The callbacks run off the main thread, so every update uses postValue rather than
        // setValue.
        viewModelScope.launch(Dispatchers.IO) {
            ResponseHelper.postIntRequest(13, object : IResponse<Any> {

                override fun onFailure(code: String?, msg: String?) {
                    mutableSubjectList.postValue(ArrayList())
                }

                override fun onSuccess(response: Any?) {
                    response?.let {
                        // The response is turned into text with toString() and parsed as a JSON
                        // array of CategoryBean; a parse exception here leaves the LiveData
                        // unchanged.
                        val categoryList: List<CategoryBean> = JSON.parseArray(it.toString(), CategoryBean::class.java)
                        if (categoryList.isNotEmpty()) {
                            mutableSubjectList.postValue(categoryList)
                        } else {
                            mutableSubjectList.postValue(ArrayList())
                        }
                    } ?: mutableSubjectList.postValue(ArrayList())
                }
            })
        }
    }
}

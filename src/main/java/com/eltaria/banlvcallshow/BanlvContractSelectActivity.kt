/*
 * Lets the user pick one contact from a loaded list and returns that contact's name and number to
 * the calling activity as its result. The view model's live data delivers the full list, which is
 * cut down to style 1 entries before it reaches the adapter. Tapping a row highlights it and
 * copies its name and number into two fields, and the confirm button reads those fields. The
 * adapter must be created in initView before the first list arrives, because onContractsLoaded
 * uses the lateinit field.
 */
package com.eltaria.banlvcallshow

import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.ToastUtils
import com.telravik.tool.base.activity.AbstractActivity
import com.telravik.tool.utils.AppSystemHelper
import com.eltaria.banlvcallshow.databinding.BanlvActivityContractSelectBinding
import com.quadabex.aver.vm.ContractInfo
import com.eltaria.module_flash.fakepage.FakeContractViewModel
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class BanlvContractSelectActivity : AbstractActivity<BanlvActivityContractSelectBinding>() {

    private lateinit var adapter: BanlvContractAdapter
    private val contractViewModel: FakeContractViewModel by viewModels()
    /**
     * name and phoneNumber stay empty until a row is tapped, and onConfirmClick treats that empty
     * state as "nothing selected".
     */
    private var name: String = ""
    private var phoneNumber: String = ""

    override fun getBinding(inflater: LayoutInflater): BanlvActivityContractSelectBinding {
        return BanlvActivityContractSelectBinding.inflate(inflater)
    }

    override fun initData() {

        // Each emitted list fully replaces the adapter contents.
        contractViewModel.contractListLiveData().observe(this) {
            onContractsLoaded(it)
        }
        contractViewModel.loadContracts(this)
    }

    override fun initView() {
        AppSystemHelper.setImmersiveStatusBar(this, false)
        binding.backButton.setOnClickListener { finish() }

        val recyclerView = binding.contractList
        // The click lambda uses adapter, but it only runs on a row tap, and by then the field has
        // been assigned.
        adapter = BanlvContractAdapter { position, item ->
            adapter.setSelectedPosition(position)
            name = item.displayName
            phoneNumber = item.phoneNumber
        }
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        binding.confirmButton.setOnClickListener { onConfirmClick(it) }
    }

    private fun onContractsLoaded(list: List<ContractInfo>) {
        // Only contacts with style 1 are offered for selection
        val filteredList = ArrayList<ContractInfo>()
        for (item in list) {
            if (item.style == 1) {
                filteredList.add(item)
            }
        }
        // An empty list, or one with no style 1 entries, leaves the adapter with nothing to show.
        adapter.setData(filteredList)
    }

    private fun onConfirmClick(view: View) {
        // Only a pair where both values are empty counts as no selection, so an item with a name
        // but an empty number is still returned.
        if (TextUtils.isEmpty(name) && TextUtils.isEmpty(phoneNumber)) {
            ToastUtils.showLong("请选择联系人")
        } else {
            val intent = Intent()
            // The caller reads the result under the keys "name" and "phoneNumber".
            intent.putExtra("name", name)
            intent.putExtra("phoneNumber", phoneNumber)
            setResult(RESULT_OK, intent)
            finish()
        }

        // The click is tracked on both branches, whether or not a contact was chosen.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    companion object {

        const val DEFAULT_VALUE: Int = 0
    }
}

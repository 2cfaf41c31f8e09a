/*
 * Lets the user pick contacts from the device list and then either applies a theme to them or
 * returns them to the caller. initView inflates the layout, subscribes to two view-model LiveData
 * streams, reads the intent extras, builds the list and its click handlers, then loads contacts on
 * the IO dispatcher and posts them to the adapter on Main. Row clicks keep mSelectedList in step
 * with each item's select flag, and the confirm button hands that list on. When a ThemeData extra
 * arrived, the view model does the work and its result closes the screen; otherwise the picks go
 * back through setResult.
 */
package com.eltaria.callmodule.ui.activity

import com.chad.library.adapter.base.listener.OnItemClickListener
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.eltaria.callmodule.R
import com.eltaria.callmodule.data.model.ContactInfo
import com.eltaria.callmodule.data.model.ThemeData
import com.eltaria.callmodule.databinding.ActivityContactSelectBinding
import com.eltaria.callmodule.simple.base.SimpleActivity
import com.eltaria.callmodule.ui.adapter.ContactAdapter
import com.eltaria.callmodule.ui.dialog.LoadingDialog
import com.eltaria.callmodule.util.SystemUtil
import com.eltaria.callmodule.vm.ContactSeletViewModel
import com.eltaria.callshow.StringDecryptor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppUtils2

class ContactSelectActivity :
    SimpleActivity<ActivityContactSelectBinding>(R.layout.activity_contact_select) {
    companion object {

        const val REQUEST_CODE_CONTACT: Int=64
    }
    private lateinit var mContactAdapter: ContactAdapter

    /**
     * Filled by getData on the IO dispatcher; because it is lateinit, reading it before that
     * finishes throws.
     */
    private lateinit var contactList: List<ContactInfo>
    /**
     * Contacts the user has ticked, in click order; handed to the view model or the result intent
     * on confirm.
     */
    private var mSelectedList = arrayListOf<ContactInfo>()
    /**
     * Set only when the intent bundle carries a ThemeData; setContactTheme checks isInitialized to
     * choose between applying a theme and returning a result.
     */
    private lateinit var mThemeData: ThemeData
    /**
     * Ringtone flag from the intent extras; stays false when the bundle is absent.
     */
    private var mRing: Boolean = false

    private val viewModel by lazy {
        getActivityScopeViewModel(ContactSeletViewModel::class.java)
    }

    /**
     * Created on first use, so the dismiss in onDestroy builds a dialog even if none was shown.
     */
    private val loadingDialog by lazy {
        LoadingDialog(this, "", false)
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding = ActivityContactSelectBinding.inflate(layoutInflater)
        setContentView(binding.root)
        AppUtils2.setStatusBarTransparent(this, true)
        // 订阅设置主题的结果
        viewModel.getSetThemeLiveData().observe(this){
            loadingDialog.dismiss()
            finish()
            if (it){
                ToastUtils.showLong(StringDecryptor.decrypt(""))
            } else {
                ToastUtils.showLong(StringDecryptor.decrypt(""))
            }
        }

        // 订阅联系人数据的livedata，刷新为已选中的联系人
        viewModel.getContactData().observe(this){
            // Replaces the adapter contents with the current selection, not with the full contact
            // list.
            mContactAdapter.setNewData(mSelectedList)
        }
        // handleIntent fills mThemeData and mRing before the confirm button can be used, and
        // initData must come before getData because getData writes to mContactAdapter.
        handleIntent()

        initData()
        // The contact lookup runs on IO so it does not block the main thread.
        launch(Dispatchers.IO) {
            getData()
        }

    }

    private suspend fun getData(){
        contactList = SystemUtil.getContactInfoList(this)
        // Adapter and view updates must happen on the main thread, hence the switch back; the
        // header row is hidden when no contacts were found.
        withContext(Dispatchers.Main){
            mContactAdapter.setNewData(contactList.toMutableList())
            binding.llTop.visibility = if (contactList.isEmpty()) View.GONE else View.VISIBLE
        }
    }


    private fun handleIntent(){
        // A missing intent or bundle leaves mThemeData uninitialized and mRing false.
        val extras = intent?.getBundleExtra(StringDecryptor.decrypt(""))
        if ( extras != null ){
            // The parcelable is read twice, once as a null check and once to assign.
            if (extras.getParcelable<ThemeData>(StringDecryptor.decrypt("")) != null){
                mThemeData = extras.getParcelable<ThemeData>(StringDecryptor.decrypt(""))!!
            }
            mRing = extras.getBoolean(StringDecryptor.decrypt(""))
        }
    }


    private fun initData() {
        initActionBar()
        val contactLayoutManager = LinearLayoutManager(this)

        binding.rvContactList.apply {
            layoutManager = contactLayoutManager
            // The adapter starts empty in SELECT mode; getData fills it later.
            mContactAdapter = ContactAdapter.newInstance(arrayListOf(), ContactAdapter.Type.SELECT, this@ContactSelectActivity)
            adapter = mContactAdapter
        }

        mContactAdapter.mOnItemClickListener = OnItemClickListener { adapter, view, position ->
            val item = mContactAdapter.getItem(position)!!

            // The branch follows item.select as it stands at click time: true appends the item,
            // false removes it when present.
            if (item.select){
                mSelectedList.add(item)
            } else if (mSelectedList.contains(item)){
                mSelectedList.remove(item)
            }


            // With no picks the confirm button shows its plain label; otherwise the label is
            // followed by the count, so three picks append 3.
            if (mSelectedList.isEmpty()){
                binding.tvConfirm.text = StringDecryptor.decrypt("")
            }else{
                binding.tvConfirm.text = StringDecryptor.decrypt("") + mSelectedList.size
            }
        }

        binding.tvConfirm.setOnClickListener {
            // Confirming with nothing selected is ignored.
            if (mSelectedList.isEmpty()){
                return@setOnClickListener
            }

            setContactTheme()
        }

    }


    override fun onDestroy() {
        // Dismissing here keeps the dialog from outliving the window when the activity closes
        // while loading.
        loadingDialog.dismiss()
        super.onDestroy()
    }

    private fun setContactTheme() {
        loadingDialog.show()

        // With a ThemeData, the view model gets the theme, contacts and ringtone flag before
        // downVideo, and the LiveData observer later closes the screen; without one, the selection
        // and the flag go back to the caller with RESULT_OK.
        if (this::mThemeData.isInitialized) {
            viewModel.themeData = mThemeData
            // 传递选中的联系人列表
            viewModel.contacts = mSelectedList
            viewModel.ringtoneEnabled = mRing
            viewModel.downVideo()
        } else {
            val intent = Intent()
            intent.putExtra(StringDecryptor.decrypt(""), mRing)
            intent.putParcelableArrayListExtra(StringDecryptor.decrypt(""), mSelectedList)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }

    }

    private fun initActionBar() {
        binding.tbContactSelect.title = StringDecryptor.decrypt("")
        // Back navigation closes without setting a result, so the caller sees RESULT_CANCELED.
        binding.tbContactSelect.setNavigationOnClickListener {
            finish()
        }
    }


}

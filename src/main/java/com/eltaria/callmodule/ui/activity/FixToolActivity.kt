/*
 * Shows a permission screen: an expandable list with an ungranted group and a granted group, a
 * one-key fix panel, and a banner when everything is allowed. onCreate lets ARouter fill fromPath,
 * binds views and calls init, which starts the permission guide and wires listeners; the list is
 * built when onResume reaches initData through showDialog. Tapping most items stores the item in
 * mPermissionItemInfo and opens a settings page or request, and the next onResume checks that item
 * again, possibly asking the user to confirm before rebuilding. Each rebuild sizes a dashed line
 * to the ungranted rows and pulses it.
 */
package com.eltaria.callmodule.ui.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import callshow.common.bean.FunctionManager
import callshow.common.util.EventTracker
import callshow.common.util.SettingsLauncher
import callshow.common.util.videoringtone.VideoRingtoneHelper

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.RomUtils
import com.eltaria.base.ext.onHelpClicked
import com.eltaria.callmodule.R
import com.eltaria.callmodule.data.local.dao.ThemeDao
import com.eltaria.callmodule.data.model.PermissionItemInfo
import com.eltaria.callmodule.data.model.ThemeData_
import com.eltaria.callmodule.receiver.MyDeviceReceiver
import com.eltaria.callmodule.ui.adapter.FixToolAdapter
import com.eltaria.callmodule.ui.view.CommonActionBar
import com.eltaria.callmodule.ui.view.OnekeyFixConstraintLayout
import com.eltaria.callmodule.util.SystemUtil
import com.eltaria.callmodule.util.ToastHelper
import com.eltaria.callmodule.util.CallSettings.getBool
import com.eltaria.callmodule.util.CallSettings.putBool
import com.eltaria.callshow.StringDecryptor
import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker
import com.imusic.ringshow.accessibilitysuper.util.PermissionHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.test.rommatch.fragment.PermissionGrantCallback
import com.test.rommatch.util.AutoPermissionManager
import com.test.rommatch.util.PermissionManager
import com.test.rommatch.util.RomDetector

import kotlin.jvm.JvmField

import unnamed.AppUtils2
import unnamed.ConfigManager
import unnamed.PermissionSession

/**
 * Serves as the click listener for its own views; onClick dispatches on view id, and ids it does
 * not list are only passed to the click tracker.
 */
@SuppressLint("NonConstantResourceId")
@Route(path = "/callshow/FixToolActivity")
class FixToolActivity : AppCompatActivity(), View.OnClickListener {

    private lateinit var mActionBar: CommonActionBar
    private lateinit var mExpandListView: ExpandableListView
    private lateinit var mOneKeyFixView: View
    private lateinit var mLineDashIv: ImageView
    private lateinit var mOnKeyTipsTv: TextView
    private lateinit var mFixBottomView: ImageView
    private lateinit var mOnKeyFixTv: TextView
    private lateinit var mAllPermissionsAllowView: View
    private lateinit var mBtnSetCallshow: TextView

    /**
     * Created once in showAnim and kept; onPause cancels it, and the next list rebuild starts it
     * again.
     */
    private var mDashLineAnim: ValueAnimator? = null
    private lateinit var mAdapter: FixToolAdapter
    /**
     * Filled by ARouter injection in onCreate before any other use; matching it against decrypted
     * constants selects the flow that adds id 16, can hide the one-key panel, and sets an activity
     * result for the caller.
     */
    @Autowired(name = "fromPath")
    @JvmField
    var fromPath: String = ""
    /**
     * Extra item ids listed besides those from AutoPermissionManager. initData may append 16 or
     * replace the whole array with only 16, and the change persists into later rebuilds because
     * nothing resets the field.
     */
    private var otherPermissionIds: IntArray = intArrayOf(14, 15)

    private lateinit var mOneKeyBtn: View
    private lateinit var mOneKeyView: OnekeyFixConstraintLayout
    private lateinit var mFlyingUpTv: TextView


    /**
     * The item the user last opened from the list. showDialog reads it on the next onResume and
     * clears it once handled; the -1 item clears it at once, so no follow-up happens for it.
     */
    private var mPermissionItemInfo: PermissionItemInfo? = null

    /**
     * Selects the trial variant of each item icon when true; it starts false and no code here
     * changes it.
     */
    private var isStoreCheckHide = false

    /**
     * Both action bar buttons report to this activity, so their clicks reach onClick by view id.
     */
    private fun initActionBar() {
        AppUtils2.setStatusBarTransparent(this, true)
        mActionBar.setTitle(StringDecryptor.decrypt(""))
        mActionBar.setTextColor(Color.WHITE)
        mActionBar.setActionBg(R.mipmap.ic_setting_faq)
        mActionBar.setBackButtonOnClickListener(this)
        mActionBar.setActionButtonOnClickListener(this)
    }

    private fun initBottomView() {
        mFixBottomView.setOnClickListener(this)
        val tipsText = StringDecryptor.decrypt("")
        val highlightColor = StringDecryptor.decrypt("")
        val spannableStringBuilder = SpannableStringBuilder(tipsText)
        // Colors characters 6 to 8 of the tips text, because the end index 9 is exclusive; the
        // text must be at least 9 characters long or setSpan throws.
        spannableStringBuilder.setSpan(
            ForegroundColorSpan(android.graphics.Color.parseColor(highlightColor)), 6, 9,
            android.text.Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        mOnKeyTipsTv.text = spannableStringBuilder
        mOnKeyFixTv.setOnClickListener(this)
    }

    /**
     * Rebuilds the list from scratch on each call. Each id from AutoPermissionManager becomes an
     * item, then the extra ids and an optional default-dialer item with id -1 are added. Items are
     * split into an ungranted group placed first and a granted group placed second, and an empty
     * group is left out. For example, two ungranted and three granted items give two groups, and
     * the dashed line is later sized for two rows.
     */
    private fun initData() {
        val groupNameList = ArrayList<String>()
        val groupInfoItemLists = ArrayList<List<PermissionItemInfo>>()
        val permissionItemUnGranted = ArrayList<PermissionItemInfo>()
        val permissionItemGranted = ArrayList<PermissionItemInfo>()

        // Only the map keys are used; each item's grant state is read again inside
        // getPermissionItem rather than taken from the map value.
        for (entry in AutoPermissionManager.checkPermissionStates(this).entries) {
            val permissionId = entry.key
            val item: PermissionItemInfo = getPermissionItem(permissionId)
            if (item.isGranted) {
                permissionItemGranted.add(item)
            } else {
                permissionItemUnGranted.add(item)
            }
        }
        // Counts stored themes whose isCurrentWechatTheme flag is set; any match makes the service
        // helper state matter for id 16.
        val currentThemes = ThemeDao.themeDataBox.query().equal(ThemeData_.isCurrentWechatTheme, true).build().count()
        // Id 16 is added when fromPath matches, or when such a theme exists and the service helper
        // is off. The contains check keeps repeated rebuilds from appending it twice.
        if ((StringDecryptor.decrypt("") == fromPath) || (currentThemes > 0 && !ConfigManager.getInstance().getServiceHelper().isEnabled(this))) {
            if (!otherPermissionIds.contains(16)) {
                otherPermissionIds += 16
            }
        }
        val isVideoRingtoneSupported = VideoRingtoneHelper.isSupported(this)
        // In this case only id 16 is shown: the lists gathered above are emptied, the extra ids
        // become just 16, and the one-key panel is hidden.
        if (isVideoRingtoneSupported && StringDecryptor.decrypt("") == fromPath) {
            otherPermissionIds = intArrayOf(16)
            permissionItemGranted.clear()
            permissionItemUnGranted.clear()
            mOneKeyView.visibility = View.GONE
        }
        for (id in otherPermissionIds) {
            // Ids that getOtherPermissionItem cannot build, such as 14 below API 23, are skipped.
            val item: PermissionItemInfo = getOtherPermissionItem(id) ?: continue
            if (item.isGranted) {
                permissionItemGranted.add(item)
            } else {
                permissionItemUnGranted.add(item)
            }
        }
        // The default-call item is added only when AutoPermissionManager reports support, the API
        // level is high enough and video ringtones are not supported. On Flyme the level must be
        // above 23, and elsewhere at least 23.
        val isCallItemEnabled = AutoPermissionManager.isDefaultCallSupported()
        val isSupportDefaultCall: Boolean = if (RomDetector.isFlyme()) {
            Build.VERSION.SDK_INT > Build.VERSION_CODES.M
        } else {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
        }
        val isVideoRingtoneSupport = VideoRingtoneHelper.isSupported(this)
        if (isCallItemEnabled
            && isSupportDefaultCall
            && !isVideoRingtoneSupport
        ) {
            val item = PermissionItemInfo()
            item.permissionId = -1
            item.resId = if (isStoreCheckHide) R.mipmap.ic_permission_call_trial else R.mipmap.ic_permission_call
            item.name = StringDecryptor.decrypt("")
            // This item's grant state is whether the app is currently the default dialer, not a
            // stored flag.
            if (SystemUtil.isDefaultDialer(this)) {
                item.isGranted = true
                permissionItemGranted.add(item)
            } else {
                item.isGranted = false
                permissionItemUnGranted.add(item)
                permissionItemUnGranted.size
            }
        }

        // Group order depends on which lists hold items: with nothing ungranted, the granted group
        // becomes group 0.
        if (!permissionItemUnGranted.isEmpty()) {
            groupNameList.add(StringDecryptor.decrypt(""))
            groupInfoItemLists.add(permissionItemUnGranted)
        }
        if (!permissionItemGranted.isEmpty()) {
            groupNameList.add(StringDecryptor.decrypt(""))
            groupInfoItemLists.add(permissionItemGranted)
        }
        mAdapter.setData(groupNameList, groupInfoItemLists)
        // The adapter is set again after setData and every group is expanded. The group click
        // listener in initView consumes clicks, so the groups stay expanded.
        mExpandListView.setAdapter(mAdapter)
        val groupCount: Int = mAdapter.getGroupCount()
        for (i in 0 until groupCount) {
            mExpandListView.expandGroup(i)
        }
        // Runs 500 ms later with the ungranted count taken now, so later changes to the lists do
        // not affect that call.
        mExpandListView.postDelayed({ this.showLineDashIv(permissionItemUnGranted.size) }, 500)
    }

    /**
     * Builds items for ids 14, 15 and 16 and returns null for any other id, and also for 14 below
     * API 23. The grant state starts as a stored flag whose key is a decrypted prefix joined with
     * the id, so id 15 reads the prefix plus 15. Id 16 then replaces that flag with the live
     * service helper state.
     */
    private fun getOtherPermissionItem(permissionId: Int): PermissionItemInfo? {
        val item = PermissionItemInfo()
        item.permissionId = permissionId
        item.isGranted = getBool(StringDecryptor.decrypt("") + permissionId)
        when (permissionId) {
            14 -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    item.resId =
                        if (isStoreCheckHide) R.mipmap.ic_permission_list_background_jump_trial else R.mipmap.ic_permission_set_stable
                    item.name = StringDecryptor.decrypt("")
                    return item
                } else {
                    return null
                }
            }

            15 -> {
                item.resId =
                    if (isStoreCheckHide) R.mipmap.ic_permission_list_background_jump_trial else R.mipmap.ic_permission_set_battery
                item.name = StringDecryptor.decrypt("")
                return item
            }

            16 -> {
                item.resId =
                    if (isStoreCheckHide) R.mipmap.ic_permission_loacksrc_trial else R.mipmap.ic_permission_loacksrc
                item.name = StringDecryptor.decrypt("")
                item.isGranted = ConfigManager.getInstance().getServiceHelper().isEnabled(this)
                return item
            }
        }
        return null
    }

    /**
     * Returns an item for every id. It counts as granted only when the checker reports status 3,
     * and ids outside the listed cases come back without an icon or name set here.
     */
    private fun getPermissionItem(permissionId: Int): PermissionItemInfo {
        val item = PermissionItemInfo()
        item.permissionId = permissionId
        val granted = AccessibilityPermissionChecker.getPermissionStatus(
            this,
            permissionId,
            2
        )
        item.isGranted = granted == 3
        when (permissionId) {
            3 -> {
                item.resId =
                    if (isStoreCheckHide) R.mipmap.ic_permission_autostart_trial else R.mipmap.ic_permission_autostart
                item.name = StringDecryptor.decrypt("")
                return item
            }

            2 -> {
                item.resId =
                    if (isStoreCheckHide) R.mipmap.ic_permission_notify_trial else R.mipmap.ic_permission_notify
                item.name = StringDecryptor.decrypt("")
                return item
            }

            1 -> {
                item.resId =
                    if (isStoreCheckHide) R.mipmap.ic_permission_floatwindow_trial else R.mipmap.ic_permission_floatwindow
                item.name = StringDecryptor.decrypt("")
                return item
            }

            100 -> {
                item.resId =
                    if (isStoreCheckHide) R.mipmap.ic_permission_list_background_jump_trial else R.mipmap.ic_permission_background_jump
                item.name = StringDecryptor.decrypt("")
                return item
            }

            31 -> {
                item.resId =
                    if (isStoreCheckHide) R.mipmap.ic_permission_list_trial_audio else R.mipmap.ic_permission_set_ring
                item.name = StringDecryptor.decrypt("")
                return item
            }

            32 -> {
                item.resId =
                    if (isStoreCheckHide) R.mipmap.ic_permission_loacksrc_trial else R.mipmap.ic_permission_loacksrc
                item.name = StringDecryptor.decrypt("")
                return item
            }
        }
        return item
    }

    /**
     * The result has to be set before finish for the caller to receive it.
     */
    private fun handleBack() {
        setWxServiceCallback()
        finish()
    }

    /**
     * Does nothing below API 23. If the app is not yet exempt from battery optimization, it starts
     * an intent whose data is a decrypted prefix plus the package name. If the app is already
     * exempt, it stores the id's flag as granted and opens a different screen.
     */
    @SuppressLint("BatteryLife")
    private fun ignoreBatteryOptimization(permissionId: Int) {
        val powerManager = getSystemService(StringDecryptor.decrypt("")) as PowerManager?
            ?: throw NullPointerException(StringDecryptor.decrypt(""))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val hasIgnored = powerManager.isIgnoringBatteryOptimizations(packageName)
            //  判断当前APP是否有加入电池优化的白名单，如果没有，弹出加入电池优化的白名单的设置对话框。
            if (!hasIgnored) {
                val intent = Intent(StringDecryptor.decrypt(""))
                intent.data = Uri.parse(StringDecryptor.decrypt("") + packageName)
                startActivity(intent)
            } else {
                // The key is built the same way as in getOtherPermissionItem, so the next rebuild
                // shows this id as granted.
                putBool(StringDecryptor.decrypt("") + permissionId, true)
                val intent = Intent(StringDecryptor.decrypt(""))
                val manager = packageManager
                val info = manager.resolveActivity(intent, 0)
                startActivity(intent)
            }
        }
    }

    /**
     * Any returned result, whatever its request code, marks PermissionManager and
     * PermissionSession as having received a result and refreshes them. The list itself is rebuilt
     * afterwards, when onResume runs.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        PermissionManager.setResultReceived(true)
        PermissionManager.getInstance().refreshStates()
        PermissionSession.getInstance().markResultReceived()
        PermissionSession.getInstance().refresh()
        PermissionSession.getInstance().notifyUpdate()
    }


    /**
     * handleBack sets the result first, so it is in place before the default back handling closes
     * the activity.
     */
    override fun onBackPressed() {
        handleBack()
        super.onBackPressed()
    }

    /**
     * Dispatches on view id, and every click, handled or not, is then passed to the click tracker.
     * circle_out and one_key_fix_tv both start the one-key fix with request code 100, but only
     * circle_out clears shouldShowOneKey first.
     */
    override fun onClick(v: View) {
        when(v.getId()) {
            R.id.iv_back -> handleBack()
            R.id.fix_bottom_view, R.id.tv_help, R.id.btn_action_right -> {
                FunctionManager.question()
                onHelpClicked(findViewById<View>(R.id.tv_help))
            }
            R.id.circle_out -> {
                shouldShowOneKey = false
                PermissionSession.getInstance().refresh()
                PermissionManager.getInstance().startOneKeyFix(
                    this,
                    100
                )
            }

            R.id.one_key_fix_tv -> {
                PermissionSession.getInstance().refresh()
                PermissionManager.getInstance().startOneKeyFix(
                    this,
                    100
                )
            }

            // Does the same as handleBack: set the result for the matching fromPath, then close.
            R.id.btn_set_call_show -> {
                setWxServiceCallback()
                finish()
            }

            R.id.view_fling_up -> mOneKeyView.slowlyDisappear()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Injection has to run before init, because setAllPermissionsAllowViewVisible inside init
     * compares fromPath. The views also have to be bound before init, since initView and
     * initBottomView use them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        setContentView(R.layout.activity_fix_tool)
        EventTracker.trackActivityVisit(StringDecryptor.decrypt(""), this)
        mActionBar = findViewById(R.id.action_bar)
        mExpandListView = findViewById(R.id.expand_list_view)
        mOneKeyFixView = findViewById<View>(R.id.one_key_fix_layout)
        mLineDashIv = findViewById(R.id.fix_line_dash_iv)
        mOnKeyTipsTv = findViewById(R.id.one_key_tips_tv)
        mFixBottomView = findViewById(R.id.fix_bottom_view)
        mOnKeyFixTv = findViewById(R.id.one_key_fix_tv)
        mOneKeyBtn = findViewById<View>(R.id.circle_out)
        mOneKeyView = findViewById(R.id.view_one_key)
        mAllPermissionsAllowView = findViewById<View>(R.id.view_all_permissions_allow)
        mBtnSetCallshow = findViewById(R.id.btn_set_call_show)
        mFlyingUpTv = findViewById(R.id.view_fling_up)
        init()
    }

    /**
     * Stops the dashed-line pulse while the screen is hidden; the animator object is kept for the
     * next start.
     */
    override fun onPause() {
        super.onPause()
        if (mDashLineAnim != null) {
            mDashLineAnim!!.cancel()
        }
    }

    /**
     * Starts the permission guide, then sets shouldShowOneKey. It is true by default, or takes the
     * intent's boolean extra when the decrypted key is present.
     */
    fun init() {
        val permissionManager = PermissionManager.getInstance()
        // ArrayList(1) only sets an initial capacity; the list passed in is empty.
        permissionManager.init(this, ArrayList(1))
        permissionManager.startGuide(this, PermissionGrantCallback()) { }
        shouldShowOneKey = true
        if (intent.hasExtra(StringDecryptor.decrypt(""))) {
            shouldShowOneKey = intent.getBooleanExtra(StringDecryptor.decrypt(""), true)
        }
        initView()
        initBottomView()
    }

    private fun initView() {
        initActionBar()
        // The one-key panel shows only when requested, when AutoPermissionManager still reports
        // missing permissions, and not on Vivo ROMs; onResume repeats this check.
        if (shouldShowOneKey && !AutoPermissionManager.areAllPermissionsGranted() && !RomUtils.isVivo()) {
            mOneKeyView.setVisibility(View.VISIBLE)
        } else {
            mOneKeyView.setVisibility(View.GONE)
        }
        setAllPermissionsAllowViewVisible()
        mBtnSetCallshow.setOnClickListener(this)
        findViewById<View>(R.id.tv_help).setOnClickListener(this)
        mOneKeyBtn.setOnClickListener(this)
        mFlyingUpTv.setOnClickListener(this)
        // The adapter starts with no data; initData fills it on the first resume.
        mAdapter = FixToolAdapter(this)
        mExpandListView.setAdapter(mAdapter)
        // Routes each tap by item id. Id -1 opens app settings, or notifies about the default
        // dialer when the app already is one. Ids 14 and 15 show a toast when their stored flag is
        // set, and 16 when the service helper is enabled. Any other id goes through
        // PermissionManager with request code 1001. Apart from -1, an item that leads to a screen
        // or request is remembered so showDialog can follow up on return.
        mAdapter.setOnPermissionClickOpenListener { info ->
            when(info.permissionId) {
                -1 -> {
                    mPermissionItemInfo = null
                    if (!SystemUtil.isDefaultDialer(this)) {
                        SettingsLauncher.openAppSettings(this)
                    } else {
                        SystemUtil.notifyDefaultDialer(this)
                    }
                }
                14 -> {
                    if (getBool(StringDecryptor.decrypt(""))) {
                        ToastHelper.showToast(StringDecryptor.decrypt(""))
                    } else {
                        mPermissionItemInfo = info
                        ToastHelper.showGuideToast(getString(R.string.permission_toast_device))
                        val intent = Intent(StringDecryptor.decrypt(""))
                        intent.putExtra(
                            StringDecryptor.decrypt(""),
                            ComponentName(this, MyDeviceReceiver::class.java)
                        )
                        startActivity(intent)
                    }
                }
                15 -> {
                    if (getBool(StringDecryptor.decrypt(""))) {
                        ToastHelper.showToast(StringDecryptor.decrypt(""))
                    } else {
                        mPermissionItemInfo = info
                        ignoreBatteryOptimization(15)
                    }

                }
                16 -> {
                    if (ConfigManager.getInstance().getServiceHelper().isEnabled(this)) {
                        ToastHelper.showToast(StringDecryptor.decrypt(""))
                    } else {
                        mPermissionItemInfo = info
                        ConfigManager.getInstance().getServiceHelper().openSettings(this)
                    }
                }

                else -> {
                    mPermissionItemInfo = info
                    PermissionManager.getInstance().requestPermission(this, 1001, info.permissionId)
                }
            }
        }
        // Returning true consumes group clicks, so tapping a header cannot collapse its group; the
        // click is still tracked.
        mExpandListView.setOnGroupClickListener(ExpandableListView.OnGroupClickListener { parent, v, groupPosition, id ->
            SensorsDataAutoTrackHelper.trackExpandableListViewOnGroupClick(
                parent,
                v,
                groupPosition
            )
            true
        })
    }

    /**
     * The all-allowed banner needs every AutoPermissionManager permission granted. When fromPath
     * matches or a current theme exists, it also needs the service helper enabled: with everything
     * granted, a current theme and the helper off, the banner stays hidden.
     */
    private fun setAllPermissionsAllowViewVisible() {
        val currentThemes = ThemeDao.themeDataBox.query().equal(ThemeData_.isCurrentWechatTheme, true).build().count()
        if (StringDecryptor.decrypt("") == fromPath || currentThemes > 0) {
            if (AutoPermissionManager.areAllPermissionsGranted() && ConfigManager.getInstance().getServiceHelper().isEnabled(this)) {
                mAllPermissionsAllowView.visibility = View.VISIBLE
            } else {
                mAllPermissionsAllowView.visibility = View.GONE
            }
        } else if (AutoPermissionManager.areAllPermissionsGranted()) {
            mAllPermissionsAllowView.visibility = View.VISIBLE
        } else {
            mAllPermissionsAllowView.visibility = View.GONE
        }
    }

    /**
     * Runs on every return to the screen. It updates the one-key panel, then clears
     * shouldShowOneKey so later resumes hide the panel unless everything else allows it. It also
     * refreshes the banner and session, and calls showDialog, which rebuilds the list directly or
     * after the dialog is answered.
     */
    override fun onResume() {
        super.onResume()
        // On Vivo ROMs the panel is hidden here no matter what shouldShowOneKey holds.
        val success: Boolean = RomUtils.isVivo() || AutoPermissionManager.areAllPermissionsGranted()
        if (success) {
            mOneKeyView.setVisibility(View.GONE)
        } else {
            if (shouldShowOneKey) {
                mOneKeyView.setVisibility(View.VISIBLE)
            } else {
                mOneKeyView.setVisibility(View.GONE)
            }
        }
        shouldShowOneKey = false
        setAllPermissionsAllowViewVisible()
        PermissionSession.getInstance().refresh()
        ToastHelper.prepare()
        showDialog()
    }

    /**
     * Follows up on the last opened item. If there is none, its status is 3, or its id is 16, the
     * list is simply rebuilt. Id 15 stores the current battery exemption state and rebuilds
     * without a dialog. Any other item gets a dialog, and either button clears the remembered item
     * and rebuilds. If the dialog is cancelled without a button, neither handler runs, so the item
     * stays remembered until the next onResume.
     */
    private fun showDialog() {
        if (mPermissionItemInfo != null && AccessibilityPermissionChecker.getPermissionStatus(
                this,
                mPermissionItemInfo!!.permissionId,
                2
            ) != 3 && !(mPermissionItemInfo != null && mPermissionItemInfo!!.permissionId == 16)
        ) {
            val permissionItemInfo = mPermissionItemInfo ?: return
            if (permissionItemInfo.permissionId == 15) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val powerManager =
                        getSystemService(StringDecryptor.decrypt("")) as PowerManager?
                            ?: throw NullPointerException(StringDecryptor.decrypt(""))
                    val isIgnoringBatteryOptimizations: Boolean = powerManager.isIgnoringBatteryOptimizations(packageName)
                    putBool(StringDecryptor.decrypt(""), isIgnoringBatteryOptimizations)
                }
                mPermissionItemInfo = null
                initData()
                return
            }
            val dialog = AlertDialog.Builder(this)
            if (permissionItemInfo.permissionId == 14) {
                dialog.setMessage(StringDecryptor.decrypt(""))
            } else {
                // The message wraps the name looked up by id in PermissionManager.permissionNames
                // between two decrypted parts.
                dialog.setMessage(
                    StringDecryptor.decrypt("")
                            + PermissionManager.permissionNames[permissionItemInfo.permissionId]
                            + StringDecryptor.decrypt("")
                )
            }
            // Confirming stores a flag through PermissionHelper for ids 1, 3, 100, 31 and 32, and
            // a separate flag through putBool for id 14.
            dialog.setPositiveButton(
                StringDecryptor.decrypt("")
            ) { dialog, which ->
                when(permissionItemInfo.permissionId) {
                    1, 3, 100, 31, 32 -> PermissionHelper.getInstance(
                        this
                    )
                        .putBoolean(
                            StringDecryptor.decrypt(""), true
                        )
                    else -> {}
                }
                if (permissionItemInfo.permissionId == 14) {
                    putBool(StringDecryptor.decrypt(""), true)
                }
                mPermissionItemInfo = null
                initData()
                SensorsDataAutoTrackHelper.trackDialog(dialog, which)
            }
            dialog.setNegativeButton(
                StringDecryptor.decrypt("")
            ) { dialog, which ->
                mPermissionItemInfo = null
                initData()
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackDialog(dialog, which)
            }
            dialog.show()
        } else {
            initData()
        }
    }

    /**
     * The values 0, 1, 0, 1, 0, 1, 0 over 8000 ms give three fade-in and fade-out pulses per
     * cycle, each segment about 1333 ms, repeating until onPause cancels the animator. Cancelling
     * also fires onAnimationEnd, which hides the line. Calling start again restarts it from the
     * beginning.
     */
    private fun showAnim() {
        if (mDashLineAnim == null) {
            mDashLineAnim =
                ValueAnimator.ofFloat(
                    0f,
                    1f,
                    0f,
                    1f,
                    0f,
                    1f,
                    0f
                )
            mDashLineAnim!!.setDuration(8000)
            mDashLineAnim!!.repeatCount = ValueAnimator.INFINITE
            mDashLineAnim!!.addUpdateListener { animator ->
                val alpha = (animator.animatedValue
                    ?: throw NullPointerException(StringDecryptor.decrypt(""))) as Float
                mLineDashIv.setAlpha(alpha)
            }
            mDashLineAnim!!.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    mLineDashIv.setVisibility(View.VISIBLE)
                }

                override fun onAnimationEnd(animation: Animator) {
                    mLineDashIv.setVisibility(View.GONE)
                }
            })
        }
        if (mDashLineAnim != null) {
            mDashLineAnim!!.start()
        }
    }

    /**
     * Sets the line's height to 60 dp per ungranted row plus the adapter's header height. With 3
     * rows, a 40 px header and a density of 3, that is 3 × 180 + 40 = 580 px. With no ungranted
     * rows, the line is hidden and no animation starts.
     */
    private fun showLineDashIv(unGrantedSize: Int) {
        if (unGrantedSize > 0) {
            val lineDashLp = mLineDashIv.getLayoutParams()
            lineDashLp.height = AppUtils2.dpToPxInt(60) * unGrantedSize + mAdapter.getHeaderHeight()
            mLineDashIv.requestLayout()
            showAnim()
        } else {
            mLineDashIv.visibility = View.GONE
        }
    }

    /**
     * Only a fromPath matching the decrypted value gets a result here: OK when the service helper
     * is enabled, otherwise CANCELED.
     */
    private fun setWxServiceCallback() {
        if (StringDecryptor.decrypt("") == fromPath) {
            if (ConfigManager.getInstance().getServiceHelper().isEnabled(this)) {
                setResult(RESULT_OK)
            } else {
                setResult(RESULT_CANCELED)
            }
        }
    }

    /**
     * shouldShowOneKey is one static value shared by all instances; init sets it again each time
     * an instance is created.
     */
    companion object {
        @JvmField
        var shouldShowOneKey: Boolean = false
        var otherPermissionTips: Map<Int, String> = mutableMapOf(
            14 to StringDecryptor.decrypt(""),
            15 to StringDecryptor.decrypt("")
        )
    }
}

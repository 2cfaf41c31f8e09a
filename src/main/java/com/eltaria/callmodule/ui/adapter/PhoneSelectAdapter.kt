/*
 * Lists phone accounts so the user can pick one, showing a 1-based SIM slot number and the
 * account's label for each. To bind a row, the adapter looks up the account through
 * TelecomManager. If a permission check passes, it then compares the account id with the ICC ID of
 * the active subscriptions in slots 0 and 1 to find the slot. Taps report the adapter position to
 * an optional OnItemClickListener, and nothing is reported until one is set with
 * setOnItemClickListener.
 */
package com.eltaria.callmodule.ui.adapter

import android.annotation.TargetApi
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.telecom.PhoneAccountHandle
import android.telecom.TelecomManager
import android.telephony.SubscriptionManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.eltaria.callmodule.R
import com.eltaria.callshow.StringDecryptor
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

open class PhoneSelectAdapter @TargetApi(Build.VERSION_CODES.LOLLIPOP) constructor(
    private val mPhoneList: List<PhoneAccountHandle>?, private val mContext: Context
) :
    RecyclerView.Adapter<PhoneSelectAdapter.PhoneViewHolder>() {
    private var mOnItemClickListener: OnItemClickListener? = null
    /**
     * Fetched once at construction and reused for every bind.
     */
    private val mTelecomManager =
        mContext.getSystemService(StringDecryptor.decrypt("")) as TelecomManager

    /**
     * A null list gives zero rows, so onBindViewHolder is never asked for a position and its !! is
     * not reached with a null list.
     */
    override fun getItemCount(): Int {
        return mPhoneList?.size ?: 0
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        mOnItemClickListener = listener
    }

    @TargetApi(Build.VERSION_CODES.M)
    override fun onBindViewHolder(holder: PhoneViewHolder, position: Int) {
        val account = mPhoneList!![position]
        val phoneAccount = mTelecomManager.getPhoneAccount(account)
        val iccId = account.id
        val subscriptionManager =
            mContext.getSystemService(StringDecryptor.decrypt("")) as SubscriptionManager
        // Stays -1 when the permission is not granted or when neither slot's ICC ID equals the
        // account id.
        var phoneId = -1
        // Match the account's ICC ID against the SIM cards in slots 0 and 1
        if (mContext.checkSelfPermission(StringDecryptor.decrypt("")) == PackageManager.PERMISSION_GRANTED) {
            val subscriptionInfo = subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(0)
            if (subscriptionInfo != null && TextUtils.equals(subscriptionInfo.iccId, iccId)) {
                phoneId = 0
            } else {
                val subscriptionInfo1 = subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(1)
                if (subscriptionInfo1 != null && TextUtils.equals(subscriptionInfo1.iccId, iccId)) {
                    phoneId = 1
                }
            }
        }

        // Shifts the slot to 1-based: slot 0 shows "1", slot 1 shows "2", and an unmatched account
        // shows "0".
        holder.mTvPhoneId.text = (phoneId + 1).toString()
        holder.mTvPhoneType.text = phoneAccount.label
        // The listener receives the position captured when this row was bound.
        holder.mItemView.setOnClickListener {
            mOnItemClickListener?.onItemClick(position)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhoneViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_phone_select, parent, false)
        return PhoneViewHolder(view)
    }

    open class PhoneViewHolder(val mItemView: View) : RecyclerView.ViewHolder(mItemView) {
        var mTvPhoneId: TextView = mItemView.findViewById(R.id.tv_phone_id)
        var mTvPhoneType: TextView = mItemView.findViewById(R.id.tv_phone_type)

    }

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }
}

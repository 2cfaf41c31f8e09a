/*
 * Shows a twelve-key in-call keypad that turns key presses into DTMF tones. Each key view id maps
 * to one dial character, and initView wires every key to this fragment for key, click and press
 * events. A press or key-down appends the character to inputText and starts a tone on
 * CallManager's current call. A release or key-up stops the tone. The close button posts
 * MessageEvent 4 on EventBus, so closing is left to whoever handles that event.
 */
package com.eltaria.callmodule.ui.fragment

import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.eltaria.callmodule.R
import com.eltaria.callmodule.call.CallKeyItemView
import com.eltaria.callmodule.call.CallManager
import com.eltaria.callmodule.databinding.FragmentKeyBoardBinding
import com.eltaria.callmodule.simple.base.SimpleFragment
import com.xm.ark.base.common.MessageEvent
import org.greenrobot.eventbus.EventBus

/**
 * 通话中的拨号键盘，按键时播放DTMF音
 */
class KeyboardFragment : SimpleFragment<FragmentKeyBoardBinding>(), View.OnKeyListener, View.OnClickListener,
    CallKeyItemView.OnPressedListener {

    /**
     * A LinkedHashMap keeps the keys in keypad order. Its keys also decide which view ids onKey
     * and onPressed treat as dial keys.
     */
    private val mDisplayMap: MutableMap<Int, Char> = LinkedHashMap()

    init {
        mDisplayMap[R.id.key_one] = '1'
        mDisplayMap[R.id.key_two] = '2'
        mDisplayMap[R.id.key_three] = '3'
        mDisplayMap[R.id.key_four] = '4'
        mDisplayMap[R.id.key_five] = '5'
        mDisplayMap[R.id.key_six] = '6'
        mDisplayMap[R.id.key_seven] = '7'
        mDisplayMap[R.id.key_eight] = '8'
        mDisplayMap[R.id.key_nine] = '9'
        mDisplayMap[R.id.key_star] = '*'
        mDisplayMap[R.id.key_zero] = '0'
        mDisplayMap[R.id.key_pound] = '#'
    }

    override fun initBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding = FragmentKeyBoardBinding.inflate(layoutInflater, container, false)
    }

    override fun initView() {
        binding.closeButton.setOnClickListener(this)
        for (key in mDisplayMap.keys) {
            binding.root.findViewById<CallKeyItemView>(key).apply {
                setOnKeyListener(this@KeyboardFragment)
                setOnClickListener(this@KeyboardFragment)
                setOnPressedListener(this@KeyboardFragment)
            }
        }
    }

    override fun onClick(v: View?) {
        if (v != null && v.id == R.id.close_button) {
            val event = MessageEvent(4)
            EventBus.getDefault().post(event)
        }
    }

    private fun playDtmf(c: Char) {
        binding.inputText.text.append(c)
        val call = CallManager.getInstance().getCurrentCall()
        // With no current call the digit still appears in the field, but no tone plays.
        call?.playDtmfTone(c)
    }

    private fun stopDtmf() {
        val call = CallManager.getInstance().getCurrentCall()
        call?.stopDtmfTone()
    }

    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        val id = v!!.id
        if (mDisplayMap.containsKey(id)) {
            when (event!!.action) {
                KeyEvent.ACTION_DOWN -> {
                    val c = mDisplayMap[id]
                    if (c != null) {
                        playDtmf(c)
                    }
                }

                KeyEvent.ACTION_UP -> {
                    stopDtmf()
                }
            }
        }
        // Returning false leaves the key event unconsumed, so the view's default handling still
        // runs.
        return false
    }

    /**
     * Drives the same start and stop as onKey, but from CallKeyItemView's press state. For
     * example, pressing key_five plays '5', and releasing it stops the tone.
     */
    override fun onPressed(view: View?, pressed: Boolean) {
        val id = view?.id ?: return
        if (mDisplayMap.containsKey(id)) {
            if (pressed) {
                val c = mDisplayMap.get(id)
                if (c != null) {
                    playDtmf(c)
                }
            } else {
                stopDtmf()
            }
        }

    }

}

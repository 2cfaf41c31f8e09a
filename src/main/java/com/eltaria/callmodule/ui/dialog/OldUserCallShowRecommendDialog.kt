/*
 * Shows recommended call-show themes in an endlessly wrapping horizontal carousel, with a close
 * button, a reload link forwarded to DialogClickListen, and a one-time Lottie guide. init checks
 * the constructor data, stores a timestamp, wraps OldUserCallShowRecommendAdapter in an
 * InfiniteScrollAdapter and starts the guide. Calling enter on an item opens ThemeDetailAct at its
 * real list index. updateAdapter swaps in new themes, and the flag that stopGuideAnim persists
 * keeps later openings from showing the guide.
 */
package com.eltaria.callmodule.ui.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.FragmentActivity
import com.airbnb.lottie.LottieAnimationView
import com.eltaria.callmodule.R
import com.eltaria.callmodule.data.model.ThemeData
import com.eltaria.callmodule.ui.activity.ThemeDetailAct
import com.eltaria.callmodule.ui.adapter.OldUserCallShowRecommendAdapter
import com.eltaria.callmodule.ui.adapter.RecommendDialogClick
import com.eltaria.callmodule.util.CallSettings
import com.eltaria.callshow.StringDecryptor
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xm.ark.base.utils.thread.ThreadUtils
import com.yarolegovich.discretescrollview.DSVOrientation
import com.yarolegovich.discretescrollview.DiscreteScrollView
import com.yarolegovich.discretescrollview.InfiniteScrollAdapter
import com.yarolegovich.discretescrollview.transform.ScaleTransformer
import unnamed.ActivityLauncher

class OldUserCallShowRecommendDialog : BaseDialog,
    DiscreteScrollView.ScrollStateChangeListener<BaseViewHolder>,
    DiscreteScrollView.OnItemChangedListener<BaseViewHolder> {

    /**
     * Set only by the three-argument constructor; the no-arg constructor leaves it null, which
     * makes init dismiss at once.
     */
    private var themeData: List<ThemeData>? = null
    private var dialogClickListen: DialogClickListen? = null
    /**
     * Kept so that enter can map the wrapped, repeating position back to an index in the theme
     * list.
     */
    private var infiniteAdapter: InfiniteScrollAdapter<*>? = null
    private var recommendAdapter: OldUserCallShowRecommendAdapter? = null
    private var btnOk: Button? = null
    private var groupLottie: Group? = null

    constructor() : super()

    constructor(
        themeData: List<ThemeData>,
        activity: FragmentActivity,
        dialogClickListen: DialogClickListen
    ) : super(activity) {
        this.themeData = themeData
        this.dialogClickListen = dialogClickListen
    }

    private var lottieAnimationView: LottieAnimationView? = null

    /**
     * Swaps the reload link for the guide animation and plays it. The guide ends when the user
     * taps it, or after 4000 ms if it is still running, and both paths go through stopGuideAnim.
     */
    private fun startGuideAnim(tvReload: TextView) {
        // The guide is shown only until it has been stopped once
        if (CallSettings.getBool(StringDecryptor.decrypt(""))) return
        lottieAnimationView =
            getView()?.findViewById<LottieAnimationView>(R.id.lv_dialog_old_user_call_show_recommend_guide)!!
        tvReload.visibility = View.GONE
        groupLottie?.visibility = View.VISIBLE
        lottieAnimationView?.setAnimation(StringDecryptor.decrypt(""))
        // Lottie counts repeats after the first play, so this asks for five passes in all, though
        // the 4000 ms check may cut them short.
        lottieAnimationView?.repeatCount = 4
        lottieAnimationView?.playAnimation()
        ThreadUtils.runInUIThreadDelayed({
            if (lottieAnimationView?.isAnimating() == true) {
                stopGuideAnim(tvReload)
            }
        }, 4000L)

        lottieAnimationView?.setOnClickListener {
            lottieAnimationView?.run {
                stopGuideAnim(tvReload)
            }
        }
    }

    /**
     * Restores the reload link, hides and cancels the guide, and persists the flag checked at the
     * top of startGuideAnim, so later openings skip the guide.
     */
    private fun stopGuideAnim(tvReload: TextView) {
        tvReload.visibility = View.VISIBLE
        groupLottie?.visibility = View.GONE
        lottieAnimationView?.cancelAnimation()
        lottieAnimationView?.removeAllUpdateListeners()
        CallSettings.putBool(StringDecryptor.decrypt(""), true)
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_old_user_call_show_recommend
    }

    override fun init(view: View?) {
        // With no themes or no listener there is nothing to show or report, so the dialog closes
        // before any view setup.
        if (themeData.isNullOrEmpty() || dialogClickListen == null) {
            dismiss()
            return
        }
        // Stores the time at which init ran, in epoch milliseconds, under a CallSettings key.
        CallSettings.putLong(
            StringDecryptor.decrypt(""),
            System.currentTimeMillis()
        )
        val tv_reload =
            view?.findViewById<TextView>(R.id.tv_dialog_old_user_call_show_recommend_reload)
        val item_picker = view?.findViewById<DiscreteScrollView>(R.id.item_picker)
        val iv_dialog_old_user_call_show_recommend_close =
            view?.findViewById<ImageView>(R.id.iv_dialog_old_user_call_show_recommend_close)
        btnOk = view?.findViewById(R.id.btn_dialog_old_user_call_show_recommend_ok)
        groupLottie = view?.findViewById(R.id.g_lottie)
        btnOk?.isVerticalFadingEdgeEnabled = true
        btnOk?.setFadingEdgeLength(100)
        themeData?.let {
            item_picker?.let { picker ->
                picker.setOrientation(DSVOrientation.HORIZONTAL);
                val adapter = OldUserCallShowRecommendAdapter(it.toMutableList(), object : RecommendDialogClick {
                    override fun enter() {
                        // getRealCurrentPosition maps the wrapper's large virtual position to an
                        // index in the real list; with three themes it returns 0, 1 or 2.
                        infiniteAdapter?.let { scrollAdapter ->
                            ActivityLauncher.startActivityWithExtras(
                                requireContext(),
                                ThemeDetailAct::class.java,
                                arrayOf(
                                    Pair(
                                        StringDecryptor.decrypt(""),
                                        StringDecryptor.decrypt(""),
                                    ),
                                    Pair(
                                        StringDecryptor.decrypt(""),
                                        scrollAdapter.getRealCurrentPosition()
                                    ),
                                )
                            )
                        }
                    }
                })
                recommendAdapter = adapter
                // The wrapper repeats the items so the picker can scroll past either end and wrap
                // around.
                infiniteAdapter = InfiniteScrollAdapter(adapter)
                picker.adapter = infiniteAdapter
                picker.setItemTransitionTimeMillis(200);
                // Items away from the centre shrink toward 78% of their size, while the centred
                // item stays at full size.
                picker.setItemTransformer(
                    ScaleTransformer.Builder()
                        .setMinScale(0.78f)
                        .build()
                );
            }

        }

        iv_dialog_old_user_call_show_recommend_close?.setOnClickListener {
            dismiss()
        }

        tv_reload?.setOnClickListener {
            dialogClickListen?.reload()
        }

        // The guide starts only when both the OK button and the reload link were found in the
        // layout.
        if (btnOk != null && tv_reload != null) {
            startGuideAnim(tv_reload)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialog)
    }

    override fun onScroll(
        scrollPosition: Float,
        currentPosition: Int,
        newPosition: Int,
        currentHolder: BaseViewHolder?,
        newCurrent: BaseViewHolder?
    ) {
    }

    override fun onCurrentItemChanged(holder: BaseViewHolder?, adapterPosition: Int) {
    }

    override fun onClick(adapterPosition: Int) {
    }

    override fun onScrollStart(currentItemHolder: BaseViewHolder, adapterPosition: Int) {
    }

    override fun onScrollEnd(currentItemHolder: BaseViewHolder, adapterPosition: Int) {
    }

    /**
     * An empty list is ignored and the current themes stay. Before init both adapters are null, so
     * the call does nothing. The wrapper is notified because it is the adapter the picker
     * observes.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateAdapter(data: List<ThemeData>) {
        if (data.isNotEmpty()) {
            recommendAdapter?.setList(data)
            infiniteAdapter?.notifyDataSetChanged()
        }
    }
}

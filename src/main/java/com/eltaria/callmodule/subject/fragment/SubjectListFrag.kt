/*
 * A fragment that lists subjects. On its first resume it shows the loading view and asks
 * SubjectListViewModel to load. The subjectList observer then hides both status views and either
 * fills the adapter or shows the failure view. The failure view's refresh repeats the same load,
 * and the adapter instance is shared between initView and initData.
 */
package com.eltaria.callmodule.subject.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.telravik.tool.base.fragment.AbstractFragment
import com.eltaria.callmodule.databinding.FragmentSubjectListBinding
import com.eltaria.callmodule.subject.adapter.SubjectAdapter
import com.eltaria.callmodule.subject.vm.SubjectListViewModel
import com.eltaria.callmodule.ui.view.LoadFailView
import com.eltaria.callshow.StringDecryptor

@Route(path = "/callshow/SubjectListFragment")
class SubjectListFrag : AbstractFragment<FragmentSubjectListBinding>() {

    private val viewModel: SubjectListViewModel by viewModels()
    /**
     * Keeps later resumes from reloading. A new fragment instance starts over at true.
     */
    private var isFirstResume = true

    /**
     * With NONE there is no locking, so the adapter must be reached from one thread, as the UI
     * callbacks here are.
     */
    private val adapter: SubjectAdapter by lazy(LazyThreadSafetyMode.NONE) { SubjectAdapter() }

    override fun getBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentSubjectListBinding = FragmentSubjectListBinding.inflate(inflater)

    override fun initData() {
        // Using viewLifecycleOwner detaches the observer when the view is destroyed, so binding is
        // not touched afterwards.
        viewModel.subjectList.observe(viewLifecycleOwner) { list ->
            binding.loadingView.hide()
            binding.loadFailView.hide()
            // An empty result counts as a failure, and the adapter keeps whatever rows it had
            // before.
            if (list.isNotEmpty()) {
                adapter.setData(list)
            } else {
                binding.loadFailView.show()
            }
        }
    }

    override fun initView() {
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(requireContext())
            // The qualifier is needed because inside run a plain adapter would mean the
            // RecyclerView's own property.
            adapter = this@SubjectListFrag.adapter
        }
        binding.loadFailView.setOnRefreshListener(
            object : LoadFailView.OnRefreshListener {
                override fun onRefresh() {
                    // Hiding first leaves only the loading view visible while the reload runs.
                    binding.loadFailView.hide()
                    loadData()
                }
            },
        )
    }

    override fun onResume() {
        super.onResume()
        // The list is loaded only on the first resume
        if (isFirstResume) {
            isFirstResume = false
            loadData()
        }
    }

    private fun loadData() {
        // This loading view is hidden only by the subjectList observer.
        binding.loadingView.show(StringDecryptor.decrypt(""))
        viewModel.loadSubjectList()
    }
}

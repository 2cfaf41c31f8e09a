/*
 * Lets the user pick one contact from a list and keeps the picked name and phone number. The
 * constructor prepares a ContractViewModel holder from a store getter and a factory getter.
 * initData observes the model's contractList with ContractListObserver and starts
 * ContractLoadBlock in a coroutine on the IO dispatcher. initView builds the ContractAdapter with
 * a tap handler that toggles row selection and records the tapped contact. It also hooks up the
 * back and confirm clicks.
 */
package com.quadabex.aver.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.activity.BaseBindingActivity;
import app.core.activity.ContractBackClickListener;
import app.core.activity.ContractConfirmClickListener;
import app.core.activity.ContractListObserver;
import app.core.adapter.ContractAdapter;
import app.core.databinding.ContractSelectBinding;
import app.core.viewmodel.ContractLoadBlock;
import app.core.viewmodel.ContractViewModel;

import b.a.a.l;
import b.a.l0;
import b.a.p;
import b.a.r;
import b.a.t;
import b.a.w0;
import b.a.x;
import b.a.x0;

import c.m.v;

import com.quadabex.aver.vm.ContractInfo;

import e.o.f_2;
import e.q.b.g_2;
import e.q.b.h;
import e.q.b.j;

import java.util.Objects;

public final class BanlvContractSelectActivity extends BaseBindingActivity {

    public static final int INITIAL_STATE = 0;

    /**
     * Built in the constructor; the casts on getValue() rely on ContractViewModel being the class
     * passed in there.
     */
    public final e.b_2 viewModel;
    public ContractAdapter mAdapter;

    /**
     * Name of the last tapped contact; starts empty and is overwritten on every tap, including a
     * tap that deselects the row.
     */
    public String selectedName;

    /**
     * Phone number of the last tapped contact, always set together with selectedName.
     */
    public String selectedPhone;

    /**
     * Runs before the activity is attached, and DefaultFactoryGetter throws IllegalStateException
     * if asked for its factory before then, so viewModel.getValue() must not be called here.
     */
    public BanlvContractSelectActivity() {
        DefaultFactoryGetter factoryGetter = new DefaultFactoryGetter(this);
        Objects.requireNonNull(j.a);
        e.q.b.c_2 viewModelClass = new e.q.b.c_2(ContractViewModel.class);
        ViewModelStoreGetter storeGetter = new ViewModelStoreGetter(this);
        this.viewModel = new v<>(viewModelClass, storeGetter, factoryGetter);

        this.selectedName = "";
        this.selectedPhone = "";
    }

    /**
     * The observer is registered first and the load is started afterwards; the rest of the method
     * gets the model's coroutine scope and launches ContractLoadBlock in it.
     */
    @Override
    public void initData() {
        ((ContractViewModel) this.viewModel.getValue()).contractList.d(this, new ContractListObserver(this));
        ContractViewModel model = (ContractViewModel) this.viewModel.getValue();
        Objects.requireNonNull(model);
        g_2.d(this, "context");
        g_2.d(model, "$this$viewModelScope");
        // viewModelScope: reuse the scope stored under the job key, or create and store a new one
        t scope = (t) model.a("androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY");
        if (scope == null) {
            x0 job = new x0(null);
            r defaultDispatcher = x.a;
            f_2 scopeContext = f_2.a.a_2.d(job, l.b.M());
            Object tag = model.c("androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY", new c.m.c_2(scopeContext));
            g_2.c(tag, "setTagIfAbsent(\n        \u2026Main.immediate)\n        )");
            scope = (t) tag;
        }
        // launch the loading block on the IO dispatcher
        r ioDispatcher = x.b_4;
        ContractLoadBlock block = new ContractLoadBlock(this, model, null);
        boolean debugEnabled = p.a_3;
        f_2 coroutineContext = scope.C().plus(ioDispatcher);
        r defaultDispatcher = x.a;
        // When the combined context is not the default dispatcher itself and has no element under
        // e.o.e_2.a.a, the default dispatcher x.a is added to it.
        if (coroutineContext != defaultDispatcher) {
            int interceptorKey = e.o.e_2.b_4;
            if (coroutineContext.get(e.o.e_2.a.a) == null) {
                coroutineContext = coroutineContext.plus(defaultDispatcher);
            }
        }
        w0 coroutine = new w0(coroutineContext, true);
        coroutine.B(coroutineContext.get(l0.d_4));
        e.k unit = e.k.a;
        // If starting the block throws, the Throwable is wrapped by d.d.a.a.a.q and handed to
        // coroutine.b, so initData itself returns normally.
        try {
            b.a.a.f_2.a(d.d.a.a.a.I(d.d.a.a.a.p(block, coroutine, coroutine)), unit, null);
        } catch (Throwable error) {
            coroutine.b(d.d.a.a.a.q(error));
        }
    }

    /**
     * The list gets a vertical LinearLayoutManager (orientation 1, not reversed) and an adapter
     * with a tap handler; back and confirm clicks go to listener objects built with this activity.
     */
    @Override
    public void initView() {
        ((ContractSelectBinding) getBinding()).ivBack.setOnClickListener(new ContractBackClickListener(this));
        RecyclerView recyclerView = ((ContractSelectBinding) getBinding()).rlvContract;
        // Tap handler called with the tapped position and its ContractInfo. Example: with
        // selectedPosition -1, tapping row 2 flips row 2's flag and stores 2; tapping row 5 then
        // flips row 2 back, flips row 5 and stores 5.
        final class ContractSelectListener extends h implements e.q.a.p {

            public ContractSelectListener() {
                super(2);
            }

            @Override
            public Object f(Object position, Object item) {
                int intValue = ((Number) position).intValue();
                ContractInfo contractInfo = (ContractInfo) item;
                g_2.d(contractInfo, "contractInfo");
                ContractAdapter contractAdapter = BanlvContractSelectActivity.this.mAdapter;
                if (contractAdapter == null) {
                    g_2.h("mAdapter");
                    throw null;
                }
                int previousPosition = contractAdapter.selectedPosition;
                // The size check skips a stale selectedPosition that no longer fits in items, for
                // example after the list has shrunk.
                if (previousPosition != -1 && previousPosition < contractAdapter.items.size()) {
                    contractAdapter.items.get(contractAdapter.selectedPosition).setSelect(!contractAdapter.items.get(contractAdapter.selectedPosition).isSelect());
                    contractAdapter.a_3.c(contractAdapter.selectedPosition, 1);
                }
                // Tapping the selected row again skips this branch: the row ends deselected and nothing
                // stays selected. A third tap selects it again.
                if (contractAdapter.selectedPosition != intValue && intValue != -1 && intValue < contractAdapter.items.size()) {
                    contractAdapter.items.get(intValue).setSelect(!contractAdapter.items.get(intValue).isSelect());
                    contractAdapter.a_3.c(intValue, 1);
                }
                contractAdapter.selectedPosition = contractAdapter.selectedPosition == intValue ? -1 : intValue;
                // These come from the tapped item even when the tap deselected it, so a
                // deselecting tap still leaves that contact recorded.
                BanlvContractSelectActivity.this.selectedName = contractInfo.getDisplayName();
                BanlvContractSelectActivity.this.selectedPhone = contractInfo.getPhoneNumber();
                return e.k.a;
            }
        }

        this.mAdapter = new ContractAdapter(new ContractSelectListener());
        recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
        ContractAdapter contractAdapter = this.mAdapter;
        if (contractAdapter == null) {
            g_2.h("mAdapter");
            throw null;
        }
        recyclerView.setAdapter(contractAdapter);
        ((ContractSelectBinding) getBinding()).tvConfirm.setOnClickListener(new ContractConfirmClickListener(this));
    }

    /**
     * Inflates the layout without a parent and looks up each required child in order; missingId
     * always holds the id being looked up, so the first absent view decides the error.
     */
    @Override
    public c.u.a inflateBinding(LayoutInflater layoutInflater) {
        g_2.d(layoutInflater, "inflater");
        View root = layoutInflater.inflate(com.quadabex.aver.R.layout.banlv_activity_contract_select, null, false);
        int missingId = com.quadabex.aver.R.id.fl_bottom;
        FrameLayout flBottom = (FrameLayout) root.findViewById(com.quadabex.aver.R.id.fl_bottom);
        if (flBottom != null) {
            missingId = com.quadabex.aver.R.id.iv_back;
            ImageView ivBack = (ImageView) root.findViewById(com.quadabex.aver.R.id.iv_back);
            if (ivBack != null) {
                missingId = com.quadabex.aver.R.id.rlv_contract;
                RecyclerView rlvContract = (RecyclerView) root.findViewById(com.quadabex.aver.R.id.rlv_contract);
                if (rlvContract != null) {
                    missingId = com.quadabex.aver.R.id.tv_confirm;
                    TextView tvConfirm = (TextView) root.findViewById(com.quadabex.aver.R.id.tv_confirm);
                    if (tvConfirm != null) {
                        ContractSelectBinding inflate = new ContractSelectBinding((ConstraintLayout) root, flBottom, ivBack, rlvContract, tvConfirm);
                        g_2.c(inflate, "inflate(inflater)");
                        return inflate;
                    }
                }
            }
        }
        // Example: if iv_back is absent, missingId is R.id.iv_back and the exception message ends
        // with that resource name.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}

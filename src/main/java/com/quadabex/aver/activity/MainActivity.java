/*
 * Main screen: a four-page ViewPager2 driven by a TabLayout, with each tab's text color and icon
 * restyled as selection changes, plus a GET request sent at startup. onCreate finds the views,
 * sets the pager adapter, registers the styling listener, then attaches a TabLayoutMediator, which
 * requires the adapter to be set first. titles, fragments, tabIcons and selectedTabIcons are
 * parallel lists indexed by tab position. fetchTimestamp builds the request and hands it to the
 * client's dispatcher with ResponseCallback, and onCreate drops any exception it throws.
 */
package com.quadabex.aver.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.core.activity.MainTabConfigurationStrategy;
import app.core.fragment.BaseFragment;
import app.core.fragment.BreathFragment;
import app.core.fragment.IncomingCallFragment;
import app.core.fragment.MineFragment;
import app.core.fragment.RecordFragment;

import c.k.b.c0;
import c.m.k;

import com.quadabex.aver.R;
import com.google.android.material.tabs.TabLayout;

import e.q.b.g_2;

import f.a0;
import f.j0.k.h;
import f.y;

import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class MainActivity extends c.b.c.e_2 {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Tab labels; their count, four, is the pager's page count, and the three lists below are
     * indexed by the same position.
     */
    public final List<String> titles = e.m.e_2.h(new String[]{"来电", "呼吸", "记录", "我的"});
    public final List<BaseFragment<? extends c.u.a>> fragments = e.m.e_2.h(new BaseFragment[]{new IncomingCallFragment(), new BreathFragment(), new RecordFragment(), new MineFragment()});
    public final List<Integer> tabIcons = e.m.e_2.h(new Integer[]{R.mipmap.tab1, R.mipmap.tab2, R.mipmap.tab3, R.mipmap.tab4});
    public final List<Integer> selectedTabIcons = e.m.e_2.h(new Integer[]{R.mipmap.tab1_select, R.mipmap.tab2_select, R.mipmap.tab3_select, R.mipmap.tab4_select});
    public TabLayout tabLayout;
    public ViewPager2 viewPager;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        this.tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        ViewPager2 pager = (ViewPager2) findViewById(R.id.viewPager);
        this.viewPager = pager;
        if (pager != null) {
            // Users cannot swipe between pages; the tabs drive the pager instead.
            pager.setUserInputEnabled(false);
        }
        ViewPager2 limitPager = this.viewPager;
        if (limitPager != null) {
            // The offscreen limit equals the page count, 4, so it covers every page.
            limitPager.setOffscreenPageLimit(this.fragments.size());
        }
        ViewPager2 adapterPager = this.viewPager;
        if (adapterPager != null) {
            c0 fragmentManager = o();
            k lifecycle = g;
            adapterPager.setAdapter(new FragmentStateAdapter(fragmentManager, lifecycle) {
                @Override
                public int c() {
                    return MainActivity.this.titles.size();
                }
            });
        }
        TabLayout listenerTabs = this.tabLayout;
        if (listenerTabs != null) {
            // a() gives a tab the normal text color and its tabIcons entry, b() gives it the
            // selected color and its selectedTabIcons entry, and c() does nothing.
            TabLayout.d_2 tabSelectedListener = new TabLayout.d_2() {
                @Override
                public void a(TabLayout.g_2 tab) {
                    // A null tab yields position 0, but nothing is styled then, and nothing is
                    // styled either when tab.e is null.
                    int position = tab == null ? 0 : tab.d;
                    if (tab != null) {
                        View view = tab.e;
                        if (view != null) {
                            MainActivity mainActivity = MainActivity.this;
                            TextView textView = (TextView) view.findViewById(R.id.tab_text);
                            ImageView imageView = (ImageView) view.findViewById(R.id.tab_icon);
                            textView.setTextColor(mainActivity.getResources().getColor(R.color.main_tab_color_normal));
                            imageView.setImageDrawable(mainActivity.getDrawable(((Number) mainActivity.tabIcons.get(position)).intValue()));
                        }
                    }
                }

                @Override
                public void b(TabLayout.g_2 tab) {
                    int position = tab == null ? 0 : tab.d;
                    if (tab != null) {
                        View view = tab.e;
                        if (view != null) {
                            MainActivity mainActivity = MainActivity.this;
                            TextView textView = (TextView) view.findViewById(R.id.tab_text);
                            ImageView imageView = (ImageView) view.findViewById(R.id.tab_icon);
                            textView.setTextColor(mainActivity.getResources().getColor(R.color.main_tab_color_selected));
                            imageView.setImageDrawable(mainActivity.getDrawable(((Number) mainActivity.selectedTabIcons.get(position)).intValue()));
                        }
                    }
                }

                @Override
                public void c(TabLayout.g_2 tab) {
                }
            };
            if (!listenerTabs.I.contains(tabSelectedListener)) {
                listenerTabs.I.add(tabSelectedListener);
            }
        }
        TabLayout mediatorTabs = this.tabLayout;
        if (mediatorTabs != null) {
            ViewPager2 mediatorPager = this.viewPager;
            if (mediatorPager != null) {
                // attach a TabLayoutMediator linking the tabs to the pager
                d.d.a.a.a0.c_2 mediator = new d.d.a.a.a0.c_2(mediatorTabs, mediatorPager, false, false, new MainTabConfigurationStrategy(this));
                // Attaching twice throws, and so does attaching before the pager has an adapter;
                // the adapter set earlier in onCreate meets that order.
                if (mediator.e_4) {
                    throw new IllegalStateException("TabLayoutMediator is already attached");
                }
                if ((mediator.d = mediatorPager.getAdapter()) == null) {
                    throw new IllegalStateException("TabLayoutMediator attached before ViewPager2 has an adapter");
                }
                mediator.e_4 = true;
                // A page callback built from the tabs (mediator.a) is added to the pager, and a
                // tab listener built from the pager (mediator.b) is added to the tabs.
                d.d.a.a.a0.c_2.b_2 pageCallback = mediator.f = new d.d.a.a.a0.c_2.b_2(mediator.a);
                mediator.b.g.a.add(pageCallback);
                d.d.a.a.a0.c_2.c_3 tabListener = new d.d.a.a.a0.c_2.c_3(mediator.b, false);
                mediator.g = tabListener;
                TabLayout attachedTabs = mediator.a;
                if (!attachedTabs.I.contains(tabListener)) {
                    attachedTabs.I.add(tabListener);
                }
                mediator.a();
                mediator.a.l(mediator.b.getCurrentItem(), 0.0f, true, true);
            }
        }
        // Any exception while building or dispatching the request is caught and dropped, so it
        // cannot stop onCreate.
        try {
            fetchTimestamp();
        } catch (Exception ignored) {
        }
    }

    /**
     * Builds a GET request, wraps it in a new call and hands it to the dispatcher; the method does
     * not wait for the result, which goes to ResponseCallback.
     */
    public final void fetchTimestamp() throws KeyManagementException, KeyStoreException, NoSuchAlgorithmException,
            NoSuchProviderException {
        a0 client = new a0();
        f.c0.a requestBuilder = new f.c0.a();
        f.j0.g.e_2.a sameHostCall = null;
        requestBuilder.c("GET", null);
        String url = "https://api.service.example/tool-appbase-service/open/common/getTimeStamp/YOUR_APP_ID/64";
        g_2.d("https://api.service.example/tool-appbase-service/open/common/getTimeStamp/YOUR_APP_ID/64", "url");
        String rest;
        String scheme;
        // web socket schemes are mapped to their http counterparts
        if (e.v.e_2.u("https://api.service.example/tool-appbase-service/open/common/getTimeStamp/YOUR_APP_ID/64", "ws:", true)) {
            rest = "ps://api.service.example/tool-appbase-service/open/common/getTimeStamp/YOUR_APP_ID/64";
            g_2.c("ps://api.service.example/tool-appbase-service/open/common/getTimeStamp/YOUR_APP_ID/64",
                    "this as java.lang.String).substring(startIndex)");
            scheme = "http:";
            url = g_2.g(scheme, rest);
        } else if (e.v.e_2.u("https://api.service.example/tool-appbase-service/open/common/getTimeStamp/YOUR_APP_ID/64",
                "wss:", true)) {
            rest = "s://api.service.example/tool-appbase-service/open/common/getTimeStamp/YOUR_APP_ID/64";
            g_2.c("s://api.service.example/tool-appbase-service/open/common/getTimeStamp/YOUR_APP_ID/64",
                    "this as java.lang.String).substring(startIndex)");
            scheme = "https:";
            url = g_2.g(scheme, rest);
        }
        g_2.d(url, "<this>");
        y.a urlBuilder = new y.a();
        urlBuilder.d(null, url);
        requestBuilder.e(urlBuilder.a());
        f.c0 request = requestBuilder.a();
        g_2.d(request, "request");
        f.j0.g.e_2 call = new f.j0.g.e_2(client, request, false);
        ResponseCallback callback = new ResponseCallback();
        g_2.d(callback, "responseCallback");
        // A call may be started once, and a second start throws "Already Executed"; the call here
        // was just created, so the flag is false on entry.
        if (!call.k.compareAndSet(false, true)) {
            throw new IllegalStateException("Already Executed".toString());
        }
        h.a platformCompanion = h.a_3;
        call.l = h.b.g("response.body().close()");
        Objects.requireNonNull(call.i);
        g_2.d(call, "call");
        f.r dispatcher = call.e_4.e_4;
        f.j0.g.e_2.a asyncCall = call.new a(callback);
        Objects.requireNonNull(dispatcher);
        g_2.d(asyncCall, "call");
        // The add to the ready list and the same-host search run under the dispatcher's lock, and
        // dispatcher.b() runs after the lock is released.
        synchronized (dispatcher) {
            dispatcher.b.add(asyncCall);
            // The search is skipped when asyncCall.this$0.g is true.
            if (!asyncCall.this$0.g) {
                // share the per-host counter with a running or ready call to the same host
                String host = asyncCall.a();
                Iterator<f.j0.g.e_2.a> runningIterator = dispatcher.c.iterator();
                // Running calls are searched first, then ready ones; the first candidate accepted
                // by g_2.a against host is used.
                search: while (true) {
                    f.j0.g.e_2.a candidate;
                    if (!runningIterator.hasNext()) {
                        // dispatcher.b already holds asyncCall from the add above, so this scan
                        // can reach asyncCall itself, and copying its own f_3 then changes
                        // nothing.
                        Iterator<f.j0.g.e_2.a> readyIterator = dispatcher.b.iterator();
                        do {
                            if (!readyIterator.hasNext()) {
                                break search;
                            }
                            candidate = readyIterator.next();
                        } while (!g_2.a(candidate.a(), host));
                    } else {
                        candidate = runningIterator.next();
                        if (!g_2.a(candidate.a(), host)) {
                            continue;
                        }
                    }
                    sameHostCall = candidate;
                    break;
                }
                if (sameHostCall != null) {
                    g_2.d(sameHostCall, "other");
                    asyncCall.f_3 = sameHostCall.f_3;
                }
            }
        }
        dispatcher.b();
    }
}

package com.xm.ark.adcore.web;

/**
 * The web page activity launched for style 1 (WebActivityLauncher): the same page, started as its own
 * activity so that it keeps its own task entry.
 */
public class CommonWebViewStyle1Activity extends CommonWebViewActivity {
}

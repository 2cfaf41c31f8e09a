/*
 * Reads a JSON array of privacy config entries from an app asset and, for the first entry whose
 * categoryIn equals the category given at construction, stores its categoryOut and content
 * formatted into one string in SdkState storage.
 */
package com.xm.ark.privacyAgreement;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ResourceUtils;
import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.privacyAgreement.bean.PrivacyConfigBean;

import java.util.Iterator;

import unnamed.SdkState;

public final class CategoryTextSaver implements Runnable {
	public final String category;

	@Override
	public final void run() {
		String category = this.category;
		String string = ResourceUtils.readAssets2String(StringDecryptor.decrypt(""));
		if (string != null) {
			try {
                Iterator<PrivacyConfigBean> iterator = JSON.parseArray(string, PrivacyConfigBean.class).iterator();
                PrivacyConfigBean bean;
				do {
					if (!iterator.hasNext()) {
						return;
					}
                    bean = iterator.next();
				} while (bean == null || !category.equals(bean.categoryIn));
                String format = String.format(StringDecryptor.decrypt(""), bean.categoryOut, bean.content);
                SdkState.getStorage(StringDecryptor.decrypt("")).encode(StringDecryptor.decrypt(""), format);
            } catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public CategoryTextSaver(String category) {
		this.category = category;
	}
}

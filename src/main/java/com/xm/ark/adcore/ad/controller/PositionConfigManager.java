/*
 * Fetches ad position configuration from the server and hands it to listeners, through one shared
 * instance that holds the application context and a PositionConfigNetController used to build URLs
 * and send requests. requestAdConfig sends a protobuf request and routes the reply through
 * dispatchConfig. On success it may swap in a locally cached config when the server asks to reuse
 * the previous strategy. On failure it falls back to the cache unless the request skips it.
 * dispatchConfig fills in a missing IP and copies the bean's fields into every ad and bid item
 * before calling onConfigLoaded. fetchHighEcpmConfig, fetchProdPosIdList and fetchPreLoadConfig
 * fetch the other config kinds.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.alibaba.fastjson.JSON;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.ad.data.HighEcpmPositionConfigBean;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.PreLoadBean;
import com.xm.ark.adcore.ad.data.pb.AdConfigProto;
import com.xm.ark.adcore.ad.listener.AdListener;
import com.xm.ark.adcore.ad.loader.AdPlatformRegistry;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.ad.loader.config.AdProdID2PosAdIDBean;
import com.xm.ark.adcore.ad.loader.config.GlobalAdConfig;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.net.SecurityNetRequest;
import com.xm.ark.base.net.StarbabaServerError;
import com.xm.ark.base.net.proto.ProtobufNetRequest;
import com.xm.ark.base.utils.ProtobufUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.Identity;
import unnamed.ReportStateManager;

public class PositionConfigManager {

	/**
	 * Volatile so the double-checked locking in getInstance publishes a fully built instance to
	 * other threads.
	 */
	private static volatile PositionConfigManager instance;
	
	private final Context context;
	
	private final PositionConfigNetController netController;
	
	private PositionConfigManager(Context context) {
		// The application context is kept so the singleton does not hold on to an Activity passed
		// by the first caller.
		this.context = context.getApplicationContext();
		this.netController = new PositionConfigNetController(this.context);
	}
	
	/**
	 * Only the first caller's context is used; later contexts are ignored once the instance
	 * exists.
	 */
	public static PositionConfigManager getInstance(Context context) {
		if (instance == null) {
			synchronized (PositionConfigManager.class) {
				if (instance == null) {
					instance = new PositionConfigManager(context);
				}
			}
		}
		
		return instance;
	}

	/**
	 * Maps a Volley error to a code and a message. Server errors keep their own code. Parse errors
	 * become -500 with the stack trace appended. Timeouts become 500 with the message replaced.
	 * Any other error keeps -1 and the class name plus message.
	 */
	private Pair<Integer, String> buildErrorPair(VolleyError error) {
		int errCode = -1;
		String errMsg = error.getClass().getSimpleName() + StringDecryptor.decrypt("") + error.getMessage();

		if (error instanceof StarbabaServerError) {
			errCode = ((StarbabaServerError) error).getErrorCode();
			errMsg = errMsg + StringDecryptor.decrypt("");
		} else if (error instanceof ParseError) {
			errCode = -500;
			StringBuilder builder = new StringBuilder();
			for (StackTraceElement stack : error.getStackTrace()) {
				builder.append(StringDecryptor.decrypt(""));
				builder.append(stack.toString());
			}
			errMsg = errMsg + builder.toString();
		} else if (error instanceof TimeoutError) {
			errCode = 500;
			errMsg = StringDecryptor.decrypt("");
		}

		return new Pair<>(errCode, errMsg);
	}

	private void dispatchConfig(AdRequestConfig config, final AdListener adListener, final PositionConfigBean newConfigBean) {

		// The report is sent before the listener check, so it happens even when nobody listens.
		if (newConfigBean != null && newConfigBean.isAlgStrategy()) {
			ReportStateManager.getInstance().report();
		}

		if (adListener == null) {
			return;
		}

		// A null or empty bean is reported as failure code -1 and never reaches onConfigLoaded.
		if (newConfigBean == null || newConfigBean.isEmpty()) {
			adListener.onConfigFailed(-1, StringDecryptor.decrypt(""));
			return;
		}
		// Falls back to the global IP so the items copied below never get an empty IP when one is
		// known globally.
		if (TextUtils.isEmpty(newConfigBean.getIp())) {
			newConfigBean.setIp(GlobalAdConfig.getInstance().getIp());
		}
		
		// Scene id becomes each item's product ID and the channel becomes its position ID; both
		// the ad list and the bid list get the same fields.
		propagateBeanToItems(config.getSceneId(), config.getChannel(), newConfigBean, newConfigBean.getAdConfig());
		propagateBeanToItems(config.getSceneId(), config.getChannel(), newConfigBean, newConfigBean.getBidConfigs());

		adListener.onConfigLoaded(newConfigBean);
	}
	
	/**
	 * Only the error message is forwarded; the error code is dropped.
	 */
	static void notifyRequestFail(ICommonRequestListener listener, VolleyError error) {
		listener.onFail(error.getMessage());
	}
	
	/**
	 * High-eCPM pool beans have no separate position ids, so the pool id and pool name fill those
	 * fields before they are copied into the items, with no product ID.
	 */
	private void preparePositionBeans(List<? extends PositionConfigBean> positionConfigBeans) {
		if (positionConfigBeans != null) {
			for (PositionConfigBean bean : positionConfigBeans) {
				bean.setCpAdPosId(bean.getAdPoolId());
				bean.setVAdPosId(bean.getAdPoolId());
				bean.setAdPosName(bean.getAdPoolName());
				propagateBeanToItems(null, bean.getAdPoolId(), bean, bean.getAdConfig());
				propagateBeanToItems(null, bean.getAdPoolId(),bean, bean.getBidConfigs());
			}
		}
	}
	
	/**
	 * Overwrites, not merges, these fields on every item, so items can be used without looking up
	 * their parent bean. A null list is a no-op.
	 */
	private void propagateBeanToItems(String adScene, String adpId, PositionConfigBean bean, ArrayList<PositionConfigBean.PositionConfigItem> positionConfigItems) {
		if (positionConfigItems == null) {
			return;
		}
		for (PositionConfigBean.PositionConfigItem item : positionConfigItems) {
			// 配置信息
			item.setVAdPosId(bean.getVAdPosId());
			item.setVadPosName(bean.getVadPosName());
			item.setAdProductID(adScene);
			item.setAdPositionID(adpId);
			item.setStgId(bean.getStgId());
			item.setStgName(bean.getStgName());
			item.setCrowdId(bean.getCrowdId());
			item.setModuleId(bean.getModuleId());
			item.setModuleName(bean.getModuleName());
			// 详细信息
			item.setCpAdPosId(bean.getCpAdPosId());
			item.setAdPosName(bean.getAdPosName());
			item.setAdPositionType(bean.getAdPositionType());
			item.setAdPositionTypeName(bean.getAdPositionTypeName());
			
			item.setMaxShowCount(bean.getShowLimit());
			item.setEcpmLimit(bean.getEcpmLimit());
			item.setMuted(bean.getMuted());
			// 自动投放配置
			item.setAutoStrategyId(bean.getAutoStrategyId());
			item.setAutoStrategyType(bean.getAutoStrategyType());
			// ip
			item.setIp(bean.getIp());
			item.setBidStrategyType(bean.getBidStrategyType());
		}
	}
	
	/**
	 * fetch prodPosIdList from net
	 */
	public void fetchProdPosIdList(ICommonRequestListener<List<AdProdID2PosAdIDBean>> iCommonRequestListener) {
		AdProdListResponseListener responseListener = new AdProdListResponseListener(iCommonRequestListener);
		ErrorCallbackListener errorListener = new ErrorCallbackListener(iCommonRequestListener);
		
		String targetUrl;
		// Group-package support selects which endpoint path is resolved.
		if (AdCoreSdk.getSceneAdParams().isSupportGroupPackages()) {
			targetUrl = netController.getNewUrl(StringDecryptor.decrypt(""));
		} else {
			targetUrl = netController.getNewUrl(StringDecryptor.decrypt(""));
		}
		
		JSONObject bodyJson = new JSONObject();
		SecurityNetRequest netRequest = (SecurityNetRequest) SecurityNetRequest.requestBuilder(AdCoreSdk.getApplication())
				.Url(targetUrl)
				.Json(bodyJson)
				.Success(responseListener)
				.Fail(errorListener)
				.Method(Request.Method.POST)
				.retryPolicy(new DefaultRetryPolicy(30 * 1000, 3, 1.0F))
				.build();
		netRequest.request();
	}

	public void requestAdConfig(final AdRequestConfig config) {
		Response.Listener<PositionConfigBean> netResponseListener = positionConfigBean -> {
			// Every successful reply marks the channel, so later requests for it take the preStgId
			// branch below.
			AdConfigCache.addBlockedPosition(config.getChannel());

			PositionConfigBean targetBean = positionConfigBean;
			
			if (targetBean != null) {
				targetBean.setLocalCacheConfig(false);
				// When the server says to keep the previous strategy, the cached bean replaces the
				// server one if there is one. Otherwise the server bean is used as is.
				if (targetBean.isUsePreStg()) {
					PositionConfigBean localCache = AdConfigCache.loadPositionConfig(config.getChannel());
					if (localCache != null) {
						localCache.setUseLocalStgReason(StringDecryptor.decrypt(""));
						targetBean = localCache;
					}
				}
			}

			// Success goes through PositionLoadCallback, while the cache fallback on error calls
			// the config's own listener directly.
			dispatchConfig(config, new PositionLoadCallback(this, config), targetBean);
		};
		Response.ErrorListener netErrorListener = volleyError -> {
			PositionConfigBean targetBean = null;

			// The cache is skipped on request, so the failure then goes straight to
			// onConfigFailed.
			if (!config.isSkipLocalCache()) {
				targetBean = AdConfigCache.loadPositionConfig(config.getChannel());
			}
			
			if (targetBean != null) {
				targetBean.setLocalCacheConfig(true);
				Pair<Integer, String> errorPair = buildErrorPair(volleyError);
				// The reason text carries the mapped error code and message, for example "-500",
				// then the separator, then the parse error text and its stack.
				targetBean.setUseLocalStgReason(errorPair.first + StringDecryptor.decrypt("") + errorPair.second);

				dispatchConfig(config, config.getAdListener(), targetBean);
			} else {
				if (config.getAdListener() == null) {
					return;
				}

				Pair<Integer, String> errorPair = buildErrorPair(volleyError);
				config.getAdListener().onConfigFailed(errorPair.first, errorPair.second);
			}
		};
		String requestUrl;
		if (AdCoreSdk.getSceneAdParams().isSupportGroupPackages()) {
			requestUrl = netController.getNewUrl(StringDecryptor.decrypt(""));
		} else {
			requestUrl = netController.getNewUrl(StringDecryptor.decrypt(""));
		}
		
		AdConfigProto.AdConfigRequest.Builder builder = AdConfigProto.AdConfigRequest.newBuilder()
				.setPosition(ProtobufUtils.toNonNullString(config.getChannel()))
				.setSessionId(ProtobufUtils.toNonNullString(config.getAppId()))
				.setRealtimeBid(true)
				.setNetworkType(ProtobufUtils.toNonNullString(Identity.getNetworkType(AdCoreSdk.getApplication())))
				.setOperationCount((int) ReportStateManager.getInstance().getTimestamp())
				.setRealTimeBidType(config.getMode());

		// Only for channels marked by an earlier successful reply is the cached strategy id sent,
		// and only when the cached bean has no limit strategy. Otherwise an empty id is sent.
		if (AdConfigCache.isBlockedPosition(config.getChannel())) {
			PositionConfigBean cache = AdConfigCache.loadPositionConfig(config.getChannel());
			String cacheStgId = null;
			if (cache != null && TextUtils.isEmpty(cache.getLimitStg())) {
				cacheStgId = cache.getStgId();
			}
			builder.setPreStgId(ProtobufUtils.toNonNullString(cacheStgId));
		}
		
		AdPlatformRegistry.VersionInfo versionInfo = AdPlatformRegistry.loadVersionInfo(StringDecryptor.decrypt(""));
		if (versionInfo != null) {
			// Bid support is flagged only when version info exists and its code is at least 220.
			if (versionInfo.versionCode >= 220) {
				builder.setBidSupport(true);
			}
		}
		// Zero or negative page indexes leave the strategy type unset.
		if (config.getPageIndex() > 0) {
			builder.setStgType(config.getPageIndex());
		}
		if (config.getPrice() != null) {
			builder.setCachePrice(config.getPrice());
		}
		if (config.getWeights() != null) {
			builder.putAllMaxBidEcpmMap(config.getWeights());
		}
		
		ProtobufNetRequest<AdConfigProto.AdConfigResp> netRequest = (ProtobufNetRequest<AdConfigProto.AdConfigResp>) ProtobufNetRequest.requestBuilder(AdCoreSdk.getApplication(), AdConfigProto.AdConfigResp.getDefaultInstance())
				.RequestProtobuf(builder.build())
				.Url(requestUrl)
				.Method(Request.Method.POST)
				.Success(new AdConfigResponseListener(netResponseListener))
				.Fail(netErrorListener)
				.build();
		
		netRequest.request();
	}
	
	public void fetchHighEcpmConfig(final ICommonRequestListener<HighEcpmPositionConfigBean> originalListener) {
		Response.Listener<JSONObject> listener = jsonObject -> {
			// The raw JSON is mapped by fastjson onto the bean. The four pool lists are prepared
			// so their items carry pool-level fields.
			HighEcpmPositionConfigBean resultBean = JSON.parseObject(jsonObject.toString(), HighEcpmPositionConfigBean.class);
			if (resultBean != null) {
				preparePositionBeans(resultBean.basePoolConfigs);
				preparePositionBeans(resultBean.errorBasePoolConfigs);
				preparePositionBeans(resultBean.poolConfigs);
				preparePositionBeans(resultBean.errorPoolConfigs);
			}
			// onSuccess is called even when parsing yields null, so callers must handle a null
			// bean.
			originalListener.onSuccess(resultBean);
		};
		netController.requestPositionConfig(listener, new ErrorForwarder(originalListener));
	}
	
	/**
	 * Same POST request as fetchProdPosIdList with an empty JSON body and the same retry policy,
	 * but it uses the preload endpoint and listeners.
	 */
	public void fetchPreLoadConfig(ICommonRequestListener<PreLoadBean> callback) {
		PreLoadResponseListener responseListener = new PreLoadResponseListener(callback);
		NetErrorListener errorListener = new NetErrorListener(callback);
		
		String targetUrl;
		if (AdCoreSdk.getSceneAdParams().isSupportGroupPackages()) {
			targetUrl = netController.getNewUrl(StringDecryptor.decrypt(""));
		} else {
			targetUrl = netController.getNewUrl(StringDecryptor.decrypt(""));
		}
		
		JSONObject bodyJson = new JSONObject();
		SecurityNetRequest netRequest = SecurityNetRequest.requestBuilder(AdCoreSdk.getApplication())
				.Url(targetUrl)
				.Json(bodyJson)
				.Success(responseListener)
				.Fail(errorListener)
				.Method(Request.Method.POST)
				.retryPolicy(new DefaultRetryPolicy(30 * 1000, 3, 1.0F))
				.build();
		netRequest.request();
	}

}

package unnamed

import com.alibaba.fastjson.JSON
import com.telravik.tool.network.DeviceInfo
import com.telravik.tool.network.request.NetworkRequest
import com.telravik.tool.network.response.IResponse
import com.norvarix.wxshow.bean.WallPaperCategoryBean

/**
 * Fetches wallpaper category data from the server.
 */
class WallpaperCategoryLoader {

    /**
     * Retrieve wallpaper categories based on the specified type.
     * @param type Wallpaper type identifier
     * @param successCallback Executes on successful response with list of wallpaper categories
     * @param failCallback Executes on failure with error message
     */
    fun fetchWallpaperCategories(
        type: Int,
        successCallback: (List<WallPaperCategoryBean>) -> Unit,
        failCallback: (String) -> Unit
    ) {
        val request = DeviceInfo.createRequest(DeviceInfo.appendBaseUrl(StringConfig.getWallpaperCategoryUrl())) as NetworkRequest
        request.addParam("type", type)
        request.execute(object : IResponse<Any> {
                override fun onSuccess(data: Any?) {
                    try {
                        val categoryList = JSON.parseArray(data.toString(), WallPaperCategoryBean::class.java)
                        successCallback(categoryList)
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                    }
                }

                override fun onFailure(code: String?, message: String?) {
                    failCallback("网络开小差，请重新加载")
                }
            })
    }
}

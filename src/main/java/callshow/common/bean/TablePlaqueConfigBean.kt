package callshow.common.bean

/**
 * One switch of the server's guide configuration: [functionType] names the guide option it turns
 * on (500/501 primary or secondary guide, 502 forced guide, 503 configured guide, 504 card guide,
 * 600-602 timed guide shown once, twice or always).
 */
class TablePlaqueConfigBean {
    var functionType: Int = 0
}

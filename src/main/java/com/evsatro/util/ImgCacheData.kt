/*
 * Data record pairing a path with a required creation time and an integer state defaulting to 0.
 */
package com.evsatro.util

data class ImgCacheData(
    var path:String = "",
    var createTime:Long,
    var state: Int = 0
) {

}

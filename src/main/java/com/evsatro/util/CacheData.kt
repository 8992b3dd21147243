package com.evsatro.util

import java.util.ArrayList

/**
 * 图片缓存数据
 */
data class CacheData (
    var id: String, //本地ID
    var reason: String = "",    //原因
    var delay: String,  //延时
    var scene: String,  //场景
    var createTime: Long,   //创建时间
    var imgList: ArrayList<ImgCacheData> = arrayListOf(),
)

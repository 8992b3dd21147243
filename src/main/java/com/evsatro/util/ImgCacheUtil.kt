/*
 * Keeps small JSON caches of image lists keyed by order id, one file per scene (order, delay,
 * apeal) under filesDir/ImageCache. Every public read or write goes through loadMapFromFile and
 * saveMapToFile, so each call reloads and rewrites the whole map and nothing is held in memory
 * between calls. autoClearData prunes entries older than seven days, and clearCache deletes the
 * whole folder.
 */
package com.evsatro.util

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.evsatro.application.RunFastApplication
import java.io.File
import java.io.FileOutputStream
import java.io.FileReader

object ImgCacheUtil {
    const val FOLDER_NAME = "ImageCache"
    const val order = "order.json"
    const val delay = "delay.json"
    const val apeal = "apeal.json"
    val gson = Gson()
    /**
     * 认证中上传的图片缓存
     *
     */
    fun setCertImgCache(imgList: ArrayList<ImgCacheData>,orderId:String){
        // The entry's timestamp is its oldest image's createTime, so the whole entry expires with
        // its first image. An empty list gives 0L, which the next autoClearData treats as expired.
        val time= imgList.minByOrNull { it.createTime }?.createTime?:0L
        // Always written to the order file, so getCertImgCacheById must be given order to read it
        // back.
        setCache(CacheData(
            id = orderId,
            delay = "",
            scene = "",
            createTime = time,
            imgList = imgList
        ), order)
    }

    fun getCertImgCacheById(orderId: String,fileName: String):ArrayList<ImgCacheData>{
        val cache=loadMapFromFile(fileName)
        if (cache.containsKey(orderId)) {
            return cache.getValue(orderId).imgList
        }else{
            return ArrayList()
        }
    }
    /**
     * 根据订单号删除缓存
     */
    fun removeCacheById(orderId:String,fileName: String){
        val m = loadMapFromFile(fileName).toMutableMap()
        if (m.containsKey(orderId)){
            m.remove(orderId)
            saveMapToFile(fileName, m)
        }
    }
    /**
     * 根据订单号取缓存
     */
    fun getCacheById(orderId:String,fileName: String):CacheData?{
        val cache=loadMapFromFile(fileName)
        return if (cache.containsKey(orderId)) cache.getValue(orderId) else null
    }
    /**
     * 存入缓存
     */
    fun setCache(data: CacheData,fileName: String){
        // An existing entry with the same id is replaced, not merged.
        val m = loadMapFromFile(fileName).toMutableMap()
        m[data.id] = data;
        saveMapToFile(fileName, m)
    }

    /**
     * 删除7天前的图片
     */
    private fun removeMoreThanSevenDaysAgo(fileName: String){
        val m = loadMapFromFile(fileName).toMutableMap()
        if (m.isEmpty()){
            return
        }
        // Surviving entries are copied into a fresh map. If none survive, saveMapToFile deletes
        // the file.
        val mm = mutableMapOf<String,CacheData>()
        m.forEach{(key,value)->
            val time=value.createTime
            if (!isMoreThanSevenDaysAgo(time)){
                mm[key] = value
            }
        }
        saveMapToFile(fileName, mm)
    }

    /*存map到本地*/
    private fun saveMapToFile(fileName: String, map: Map<String, CacheData>) {
        val appContext: Context = RunFastApplication.getAppInstance().applicationContext
        val folder = File(appContext.filesDir, FOLDER_NAME)
        // An empty map removes the file instead of writing {}, so loadMapFromFile sees a missing
        // file and an empty cache the same way.
        if (map.isNotEmpty()){
            if (!folder.exists()) {
                folder.mkdirs()
            }
            val file = File(folder, fileName)
            val json = gson.toJson(map)
            FileOutputStream(file).use { outputStream ->
                outputStream.write(json.toByteArray())
            }
        }else{
            val file = File(folder, fileName)
            if (file.exists()){
                file.delete()
            }
        }

    }

    /**
     * 从本地获取map
     */
    private fun loadMapFromFile(fileName: String): Map<String, CacheData> {
        val appContext: Context = RunFastApplication.getAppInstance().applicationContext
        val folder = File(appContext.filesDir, FOLDER_NAME)
        val file = File(folder, fileName)
        // A missing, empty or unparsable file is turned into an empty map instead of an exception.
        try {
            if (file.exists() && file.length() > 0) {
                val fileReader = FileReader(file)
                // The TypeToken keeps the generic Map<String, CacheData> type, so Gson rebuilds
                // CacheData values rather than raw maps.
                val typeToken = object : TypeToken<Map<String, CacheData>>() {}.type
                return gson.fromJson(fileReader, typeToken)
            }
        } catch (e: Exception) {
            return emptyMap()
        }
        return emptyMap()
    }

    fun autoClearData(){
        removeMoreThanSevenDaysAgo(order)
        removeMoreThanSevenDaysAgo(delay)
        removeMoreThanSevenDaysAgo(apeal)
    }
    private fun isMoreThanSevenDaysAgo(timestamp: Long): Boolean {
        // The cutoff is now minus 604,800,000 ms. An entry created eight days ago falls before it
        // and is dropped; one created six days ago is kept.
        val sevenDaysAgo = System.currentTimeMillis() - 7 * 24 * 60 * 60 * 1000 // 7天前的标准时间戳
        return timestamp < sevenDaysAgo
    }
    fun clearCache(){
        val appContext: Context = RunFastApplication.getAppInstance().applicationContext
        val folder = File(appContext.filesDir, FOLDER_NAME)
        if (folder.exists()){
            folder.deleteRecursively()
        }
    }
}

/*
 * Gives a paged list of approval records for the status held in state, using Paging 3 over the
 * GET_APPLY_LIST endpoint. Each page load makes a blocking OkHttp call on the IO dispatcher and
 * reads code and message with fastjson. On code 200 it maps the data object through Gson into
 * CheckDataList and stamps every item with the current state. The resulting flow is cached in
 * viewModelScope, so collectors that resubscribe share loaded pages. Because load reads state at
 * call time, state must be set before the first collection or before a refresh to take effect.
 */
package com.evsatro.checkManager.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.Pager
import androidx.paging.cachedIn

import com.alibaba.fastjson.JSON
import com.google.gson.Gson
import com.evsatro.checkManager.model.CheckDataList
import com.evsatro.checkManager.model.CheckLog
import com.evsatro.http.UrlConstants
import com.evsatro.util.CommonUtils
import com.zhy.http.okhttp.OkHttpUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

/*
 * Title:        CheckManagerListViewModel.kt
 * Package:      com.evsatro.checkManager.viewModel
 * Description:  审批ViewModel
 */
class CheckManagerListViewModel: ViewModel() {

    //  审批类型(作为 status 参数请求，-1 时附带 show_wait_task)
    var state: Int = 0

    /**
     * One Gson instance is reused by every page load.
     */
    private val gson = Gson()

    private fun createCheckDataFlow(): Flow<PagingData<CheckLog>> {
        // The initial load size equals the page size, so the first request asks for 15 items
        // instead of Paging's default of three pages.
        return Pager(
            PagingConfig(
                pageSize = 15,
                enablePlaceholders = false,
                initialLoadSize = 15
            )
        ) {
            // The factory builds a new source on each refresh; a null refresh key makes a refresh
            // restart at page 1.
            object : PagingSource<Int, CheckLog>() {
                override fun getRefreshKey(state: PagingState<Int, CheckLog>): Int? {
                    return null
                }

                override suspend fun load(params: LoadParams<Int>): LoadResult<Int, CheckLog> {
                    // 获取页面标识，如果没有则默认为1
                    val pageNumber = params.key ?: 1
                    return try {
                        // 网络请求
                        val body = withContext(Dispatchers.IO) {
                            OkHttpUtils.get()
                                .url(UrlConstants.GET_APPLY_LIST)
                                .headers(CommonUtils.getHeader())
                                .params(
                                    if(state == -1){
                                        mutableMapOf(
                                            "page" to pageNumber.toString(),
                                            "size" to params.loadSize.toString(),
                                            "status" to state.toString(),
                                            "show_wait_task" to "1"
                                        )
                                    }else{
                                        mutableMapOf(
                                            "page" to pageNumber.toString(),
                                            "size" to params.loadSize.toString(),
                                            "status" to state.toString()
                                        )
                                    }
                                )
                                .build().execute().body
                        }
                        // If the body cannot be parsed into an object, the reads below throw, and
                        // the catch returns an Error.
                        var jsonObject = JSON.parseObject(body?.string())
                        val code = jsonObject.getInteger("code")
                        val msg = jsonObject.getString("message")
                        var data: List<CheckLog> = emptyList()

                        // A non-200 code still yields an empty Page rather than an Error, so
                        // paging stops and shows no items.
                        if (code != null && code == 200) {//成功
                            val listJson = jsonObject.getJSONObject("data")
                            data = gson.fromJson(listJson.toString(), CheckDataList::class.java).list
                            // Each item records the status it was listed under.
                            data.forEach { it.type = state }
                        }else{
                            CommonUtils.toast(msg)
                        }

                        // Page 1 has no previous key, so nothing is prepended above it.
                        val preKey = if (pageNumber > 1) pageNumber - 1 else null
                        // 更新至下一页标识
                        val nextKey = if (data.size >= params.loadSize) pageNumber + 1 else null

                        // 固定写法,将数据通过Page传出
                        LoadResult.Page(data, preKey, nextKey)
                    } catch (e: Exception) {
                        // Network and parse failures become LoadResult.Error, which Paging reports
                        // as a load error instead of crashing.
                        e.printStackTrace()
                        LoadResult.Error(e)
                    }
                }
            }
        }.flow.cachedIn(viewModelScope)
    }

    /**
     * This flow is built once, when the ViewModel is constructed.
     */
    val checkListData: Flow<PagingData<CheckLog>> = createCheckDataFlow()
}

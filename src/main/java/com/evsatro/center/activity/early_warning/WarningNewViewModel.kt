/*
 * Holds the state behind a four-tab warning list: tab 0 fail, 1 success, 2 repeal and 3 reminder,
 * each fed by its own paged Flow from createWarningDataFlow. As pages load, the paging source
 * records every loaded id per tab in LiveData lists and posts the latest stat into cornerMark.
 * setSelectId edits the per-tab selections and updateDataId removes ids from them. Both methods
 * pick their lists by reading currentTab, so setCurrentTab must run first. The post methods send
 * single or batch actions to the server and report back through caller callbacks, showing the
 * server message as a toast when code is not 200.
 */
package com.evsatro.center.activity.early_warning

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.JSONObject
import com.google.gson.Gson
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.util.CommonUtils
import com.evsatro.util.ToastCenterUtils
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Call

class WarningNewViewModel : ViewModel(){
    /**
     * One Gson instance shared by every paging source to map each response's data object onto
     * NoticeDataList.
     */
    val gson = Gson()

    /**
     * Index 0 to 3 picks which tab's lists the selection methods touch; any other value, including
     * null, falls into the fail-tab else branches.
     */
    private var _currentTab = MutableLiveData(0)
    val currentTab: MutableLiveData<Int> = _currentTab

    private val _showChooseBtn = MutableLiveData(false)
    val showChooseBtn: LiveData<Boolean> = _showChooseBtn

    /**
     * Each flow is built during construction, but its paging source reads dataType, isSendType and
     * the id LiveData declared further down only inside load. load runs once the flow is
     * collected, after every field has been initialized.
     */
    val warningFailData: Flow<PagingData<NoticeBeanWithType>> =
        createWarningDataFlow(
            baseUrl = UrlConstants.GET_WARNING_FAIL_LIST,
            tabIndex = 0,
        )

    val warningSuccessData: Flow<PagingData<NoticeBeanWithType>> =
        createWarningDataFlow(
            baseUrl = UrlConstants.GET_WARNING_SUCCESS_LIST,
            tabIndex = 1
        )

    val warningRepealData: Flow<PagingData<NoticeBeanWithType>> =
        createWarningDataFlow(
            baseUrl = UrlConstants.GET_WARNING_REPEAL_LIST,
            tabIndex = 2
        )

    val warningReminderData: Flow<PagingData<NoticeBeanWithType>> =
        createWarningDataFlow(
            baseUrl = UrlConstants.GET_WARNING_REMINDER_LIST,
            tabIndex = 3
        )

    /**
     * Starts as a Stat built from four "0" strings and is replaced by the stat of whichever page,
     * on any tab, finished loading last.
     */
    val _cornerMark: MutableLiveData<Stat> = MutableLiveData(Stat("0","0","0","0"))
     val cornerMark: LiveData<Stat> = _cornerMark


    /**
     * Per-tab ids the user has picked; setSelectId toggles or replaces them and updateDataId drops
     * ids from them.
     */
    private val _selectFailId: MutableLiveData<MutableList<String>> = MutableLiveData()
    val selectFailId: MutableLiveData<MutableList<String>> = _selectFailId

    private val _selectSuccessId: MutableLiveData<MutableList<String>> = MutableLiveData()
    val selectSuccessId: MutableLiveData<MutableList<String>> = _selectSuccessId

    private val _selectRepealId: MutableLiveData<MutableList<String>> = MutableLiveData()
    val selectRepealId: MutableLiveData<MutableList<String>> = _selectRepealId

    private val _selectReminderId: MutableLiveData<MutableList<String>> = MutableLiveData()
    val selectReminderId: MutableLiveData<MutableList<String>> = _selectReminderId

    /**
     * Per-tab ids of every row loaded so far, filled by the paging source; tab 1 stores each row's
     * id and the other tabs its orderId. setSelectId compares a request's size against this list's
     * size to detect select-all.
     */
    val _failDataId: MutableLiveData<MutableList<String>> = MutableLiveData()
    val failDataId: MutableLiveData<MutableList<String>> = _failDataId

    val _successDataId: MutableLiveData<MutableList<String>> = MutableLiveData()
    val successDataId: MutableLiveData<MutableList<String>> = _successDataId

    val _repealDataId: MutableLiveData<MutableList<String>> = MutableLiveData()
    val repealDataId: MutableLiveData<MutableList<String>> = _repealDataId

    val _reminderDataId: MutableLiveData<MutableList<String>> = MutableLiveData()
    val reminderDataId: MutableLiveData<MutableList<String>> = _reminderDataId


    /**
     * Holds only the rows of the reminder tab's most recent page, not the rows accumulated over
     * earlier pages.
     */
    val _reminderData: MutableLiveData<List<NoticeBean>> = MutableLiveData()
    val reminderData: MutableLiveData<List<NoticeBean>> = _reminderData


    /**
     * Has no initial value, so until updateIsSendType runs, the success tab's is_send parameter is
     * built from null and sent as the text null.
     */
    private val _isSendType:MutableLiveData<Int> = MutableLiveData()
    val isSendType: MutableLiveData<Int> = _isSendType

    /**
     * Starts at 3 and is sent as tel_type for tabs 0 and 1 and as outtime_type for tab 3; it is
     * read at load time, so a change only affects pages fetched afterwards.
     */
    private val _dataType :MutableLiveData<Int> = MutableLiveData(3)
    val dataType: MutableLiveData<Int>  = _dataType

    fun updateIsSendType(type: Int) {
        _isSendType.value = type
    }
    fun setShowChooseBtn(show: Boolean){
        _showChooseBtn.value = show
    }

    /**
     * Removes the given ids from both the loaded-id list and the selection of the current tab,
     * skipping ids that are not present. Example: loaded [a,b,c], selected [b], ids [b,x] leaves
     * loaded [a,c] and an empty selection. It assigns with setValue, so it must be called on the
     * main thread.
     */
    fun updateDataId(ids: List<String>) {
        val value = when (currentTab.value) {
            1 -> successDataId.value ?: mutableListOf<String>()
            2 -> repealDataId.value ?: mutableListOf<String>()
            3 -> reminderDataId.value ?: mutableListOf<String>()
            else -> failDataId.value ?: mutableListOf<String>()
        }
        val selectValue = when (currentTab.value) {
            1 -> selectSuccessId.value ?: mutableListOf<String>()
            2 -> selectRepealId.value ?: mutableListOf<String>()
            3 -> selectReminderId.value ?: mutableListOf<String>()
            else -> selectFailId.value ?: mutableListOf<String>()
        }
        ids.forEach {
            if (value.contains(it)){
                value.remove(it)
            }
            if (selectValue.contains(it)){
                selectValue.remove(it)
            }
        }
            // Assigning the edited list back is what notifies observers; the in-place removals
            // above change the list without triggering them.
            when (currentTab.value) {
                1 -> {
                    _successDataId.value = value
                    _selectSuccessId.value = selectValue
                }
                2 -> {
                    _repealDataId.value = value
                    _selectRepealId.value = selectValue
                }
                3 -> {
                    _reminderDataId.value = value
                    _selectReminderId.value = selectValue
                }
                else -> {
                    _failDataId.value = value
                    _selectFailId.value = selectValue

                }
            }

    }
    /**
     * An empty ids list clears the current tab's selection. If ids has as many entries as there
     * are loaded ids, the call is a select-all: it clears the selection when every id is already
     * picked and otherwise replaces the selection with ids. Any other list toggles each id in or
     * out.
     */
    fun setSelectId(ids: List<String>) {
        val selectValue = when (currentTab.value) {
            1 -> selectSuccessId.value ?: mutableListOf<String>()
            2 -> selectRepealId.value ?: mutableListOf<String>()
            3 -> selectReminderId.value ?: mutableListOf<String>()
            else -> selectFailId.value ?: mutableListOf<String>()
        }
        if (ids.isEmpty()){
            when (currentTab.value) {
                1 -> _selectSuccessId.value = mutableListOf<String>()
                2 -> _selectRepealId.value = mutableListOf<String>()
                3 -> _selectReminderId.value = mutableListOf<String>()
                else -> _selectFailId.value = mutableListOf<String>()
            }
        }else{
            val dataCount = when (currentTab.value) {
                1 -> successDataId.value?.size
                2 -> repealDataId.value?.size
                3 -> reminderDataId.value?.size
                else -> failDataId.value?.size
            }
            // Example with loaded [a,b,c] and selection [a]: passing [a,b,c] selects all three,
            // passing it again clears them, and passing [a] alone toggles a off. While no ids are
            // loaded (null count), every call toggles.
            if (dataCount == null || ids.size != dataCount) {
                ids.forEach {
                    if (selectValue.contains(it)){
                        selectValue.remove(it)
                    }else{
                        selectValue.add(it)
                    }
                }
            }else{
                if (selectValue.containsAll(ids)){
                    selectValue.clear()
                }else{
                    selectValue.clear()
                    selectValue.addAll(ids)
                }
            }
            when (currentTab.value) {
                1 -> _selectSuccessId.value = selectValue
                2 -> _selectRepealId.value = selectValue
                3 -> _selectReminderId.value = selectValue
                else -> _selectFailId.value = selectValue
            }
        }
    }
    fun setCurrentTab(value: Int) {
        _currentTab.value = value
    }
    fun setDataType(type: Int){
        _dataType.value = type
    }
    /**
     * Size of the current tab's selection, or 0 when that list has never been set.
     */
    val getSelectDataIdSize: Int
        get() {
            return when (currentTab.value) {
                1 -> selectSuccessId.value?.size ?: 0
                2 -> selectRepealId.value?.size ?: 0
                3 -> selectReminderId.value?.size ?: 0
                else -> selectFailId.value?.size ?: 0
            }
        }
    /**
     * Posts one id with is_success set to 1. success runs for any completed response, whatever
     * code the body holds, and errors produce no callback.
     */
    fun postWarningFailArtificial(id: String,success: () -> Unit){
        val map = mapOf(
            "id" to id,
            "is_success" to "1"
        )
        OkHttpUtils.post().url(UrlConstants.MANUAL_DEAL_NOTIFY).headers(CommonUtils.getHeader())
            .params(
                map
            ).build().execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception?, id: Int) {
                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    success()
                }
            })
    }
    /**
     * Posts a single id to POST_WARNING_ARTIFICIAL. onSuccess runs only when the body's code is
     * 200; otherwise the server's message is toasted, and a null body does nothing.
     */
    fun postWarningSuccessArtificial(id: String,onSuccess: () -> Unit){
        viewModelScope.launch(Dispatchers.IO){
            OkHttpUtils.post()
                .url(UrlConstants.POST_WARNING_ARTIFICIAL).headers(CommonUtils.getHeader())
                .addParams("id", id)
                .build().execute(object : JSONCallBack() {
                    override fun onError(call: Call, e: Exception?, id: Int) {
                        e?.printStackTrace()
                    }

                    override fun onResponse(response: JSONObject?, id: Int) {
                        Log.i("TAG111", "onResponse:$response ")
                        response?.let {
                            if (it.getIntValue("code") == 200){
                                onSuccess()
                            }else{
                                val mes = it.getString("message")
                                ToastCenterUtils.toast(mes)
                            }
                        }

                    }
                })
        }
    }
    /**
     * Sends all ids as one comma-joined ids parameter, so [a,b] goes out as "a,b". On code 200 the
     * same list is handed back to onSuccess, and other codes toast the server message.
     */
    fun postWarningSuccessConfirm(ids: List<String>,onSuccess: (List<String>) -> Unit){
        viewModelScope.launch(Dispatchers.IO){
            OkHttpUtils.post()
                .url(UrlConstants.POST_WARNING_BATCH_SUCCESS_CONFIRM).headers(CommonUtils.getHeader())
                .addParams("ids", ids.joinToString(","))
                .build().execute(object : JSONCallBack() {
                    override fun onError(call: Call, e: Exception?, id: Int) {
                    }

                    override fun onResponse(response: JSONObject?, id: Int) {
                        response?.let {
                            if (it.getIntValue("code") == 200){
                                onSuccess(ids)
                            }else{
                                val mes = it.getString("message")
                                ToastCenterUtils.toast(mes)
                            }
                        }
                    }
                })
        }
    }
    /**
     * Same flow as postWarningSuccessConfirm but under the order_ids key. The paging source tracks
     * orderId values for every tab except 1, which tracks id.
     */
    fun postWarningRepealConfirm(orderIds: List<String>,onSuccess: (List<String>) -> Unit){
        viewModelScope.launch(Dispatchers.IO){
            OkHttpUtils.post()
                .url(UrlConstants.POST_WARNING_BATCH_REPEAL_CONFIRM).headers(CommonUtils.getHeader())
                .addParams("order_ids", orderIds.joinToString(","))
                .build().execute(object : JSONCallBack() {
                    override fun onError(call: Call, e: Exception?, id: Int) {
                    }

                    override fun onResponse(response: JSONObject?, id: Int) {
                        response?.let {
                            if (it.getIntValue("code") == 200){
                                onSuccess(orderIds)
                            }else{
                                val mes = it.getString("message")
                                ToastCenterUtils.toast(mes)
                            }
                        }
                    }
                })
        }
    }
    /**
     * Same request shape as postWarningRepealConfirm, sent to the reminder batch endpoint.
     */
    fun postWarningReminderConfirm(orderIds: List<String>,onSuccess: (List<String>) -> Unit){
        viewModelScope.launch(Dispatchers.IO){
            OkHttpUtils.post()
                .url(UrlConstants.POST_WARNING_BATCH_REMINDER_CONFIRM).headers(CommonUtils.getHeader())
                .addParams("order_ids", orderIds.joinToString(","))
                .build().execute(object : JSONCallBack() {
                    override fun onError(call: Call, e: Exception?, id: Int) {
                    }

                    override fun onResponse(response: JSONObject?, id: Int) {
                        response?.let {
                            if (it.getIntValue("code") == 200){
                                onSuccess(orderIds)
                            }else{
                                val mes = it.getString("message")
                                ToastCenterUtils.toast(mes)
                            }
                        }
                    }
                })
        }
    }


    /**
     * Builds one paged Flow per tab, with pages numbered from 1 and 15 rows each. Each load
     * fetches a page and wraps its rows with tabIndex. It then appends their new ids to that tab's
     * id LiveData and posts the stat to cornerMark. cachedIn keeps loaded pages in viewModelScope,
     * so collecting again, for example after a configuration change, reuses them instead of
     * refetching.
     */
    private fun createWarningDataFlow(
        baseUrl: String,
        tabIndex: Int
    ): Flow<PagingData<NoticeBeanWithType>> {
        return Pager(
            config = PagingConfig(
                pageSize = 15,          // 每页15条
                initialLoadSize = 15,   // 首次加载15条
                enablePlaceholders = false
            ),
            pagingSourceFactory = {
                object : PagingSource<Int, NoticeBeanWithType>() {
                    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, NoticeBeanWithType> {
                        return try {
                            // A null key means the first load or a refresh, and both start at page
                            // 1.
                            val page = params.key ?: 1
                            val response = withContext(Dispatchers.IO) {
                                // This map shadows the LoadParams named params. Inside its own
                                // initializer the name still means LoadParams, so loadSize is read
                                // correctly. Outside the withContext block, params means
                                // LoadParams again. Tab 0 sends tel_type, tab 1 adds is_send, tab
                                // 3 sends dataType as outtime_type, and tab 2 sends only page and
                                // size.
                                val params = when(tabIndex) {
                                    0 -> mutableMapOf(
                                        "page" to page.toString(),
                                        "size" to "${params.loadSize}",
                                        "tel_type" to "${dataType.value}",
                                    )

                                    1 -> mutableMapOf(
                                        "page" to page.toString(),
                                        "size" to "${params.loadSize}",
                                        "tel_type" to "${dataType.value}",
                                        "is_send" to "${isSendType.value}"
                                    )

                                    3 -> mutableMapOf(
                                        "page" to page.toString(),
                                        "size" to "${params.loadSize}",
                                        "outtime_type" to "${dataType.value}"
                                    )
                                    else -> mutableMapOf(
                                        "page" to page.toString(),
                                        "size" to "${params.loadSize}"
                                    )
                                }
                                // execute() without a callback blocks until the response arrives,
                                // which is why it runs inside withContext(Dispatchers.IO).
                                OkHttpUtils.get()
                                    .url(baseUrl)
                                    .headers(CommonUtils.getHeader())
                                    .params(params)
                                    .build()
                                    .execute()
                            }
                            // A null body, a missing data object or malformed JSON throws from
                            // these lines, and the catch below turns that into LoadResult.Error.
                            val responseBody = response.body?.string()
                            val data = JSON.parseObject(responseBody)
                            val code = data.getInteger("code") ?: -1
                            val dataObject = data.getJSONObject("data")
                            // Gson maps the data object onto NoticeDataList, whose list supplies
                            // the rows and whose stat is posted to cornerMark.
                            val data2 = gson.fromJson(dataObject.toString(), NoticeDataList::class.java)
                            val message = data.getString("message") ?: ""
                            val requestId = data.getString("request_id") ?: ""
                            val tempList = data2.list.map {
                                NoticeBeanWithType(it,tabIndex)
                            }
                            val value = if (page == 1) mutableListOf<String>() else when (tabIndex) {
                                1 -> successDataId.value ?: mutableListOf()
                                2 -> repealDataId.value ?: mutableListOf()
                                3 -> reminderDataId.value ?: mutableListOf()
                                else -> failDataId.value ?: mutableListOf()
                            }
                            // Tab 1 identifies rows by id and the other tabs by orderId. Ids
                            // already in the list are dropped, so loading a page whose rows were
                            // already appended adds no duplicates. Example: list [a,b] and page
                            // rows a,c give filteredIds [c].
                            val filteredIds = data2.list.filter {
                                if (tabIndex == 1){
                                    !value.contains(it.id)
                                }else{
                                    !value.contains(it.orderId)
                                }

                            }.map {
                                if (tabIndex == 1){
                                    it.id
                                }else{
                                    it.orderId
                                }
                            }
                            // Page 1 starts a new list. Later pages add to the same list object
                            // held by the LiveData, then post it. Observers see the total of every
                            // id loaded so far, for example
                            // 15 + 15 + 9 = 39 after three pages.
                            value.addAll(filteredIds)
                            // postValue is used because load runs off the main thread; tab 3 also
                            // replaces reminderData with this page's rows alone.
                            when (tabIndex) {
                                0 -> _failDataId.postValue(value)
                                1 -> _successDataId.postValue(value)
                                2 -> _repealDataId.postValue(value)
                                3 -> {
                                    _reminderDataId.postValue(value)
                                    _reminderData.postValue(data2.list.toMutableList())
                                }
                            }

                            // Every successful page on any tab overwrites cornerMark, so the shown
                            // stat always comes from the latest load.
                            _cornerMark.postValue(data2.stat)
                            // A short page ends paging: with loadSize 15, a page of 9 rows gives
                            // nextKey null, while a full page of 15 requests page + 1.
                            LoadResult.Page(
                                data = tempList,
                                prevKey = if (page > 1) page - 1 else null,
                                nextKey = if (tempList.size < params.loadSize) null else page + 1
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                            LoadResult.Error(e)
                        }
                    }

                    override fun getRefreshKey(state: PagingState<Int, NoticeBeanWithType>): Int? {
                        return null  // 刷新时从第一页加载
                    }
                }
            }
        ).flow.cachedIn(viewModelScope)
    }


    /**
     * Keeps only the part of customer_tel before the first underscore, or, when there is none,
     * before the first comma. Underscore is checked first, so "A_B,C" becomes "A" and "A,B_C"
     * becomes "A,B". The result is posted with template_id and order_id.
     */
    fun sendMessage(order_id:String,customer_tel: String,template_id: String,onSuccess: () -> Unit) {
        val customerTel =
            if (customer_tel.contains("_")) {
                customer_tel.split("_".toRegex())
                    .toTypedArray()[0]
            } else if (customer_tel.contains(",")) {
                customer_tel.split(",".toRegex())
                    .toTypedArray()[0]
            } else {
                customer_tel
            }
        // On code 200 a success toast shows before onSuccess runs. Other codes toast the server
        // message, and a network failure or unparsable JSON toasts a fixed error text.
        OkHttpUtils.post().url(UrlConstants.SEND_VOICE_NOTICE).headers(CommonUtils.getHeader())
            .addParams("tel", customerTel)
            .addParams("template_id", template_id)
            .addParams("order_id", order_id)
            .build().execute(object : StringCallback() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    ToastCenterUtils.toast("网络异常")
                }
                override fun onResponse(response: String, id: Int) {
                    try {
                        val jsonObject = JSON.parseObject(response)
                        val code = jsonObject.getIntValue("code")
                        if (code == 200) {
                            ToastCenterUtils.toast("发送成功")
                            onSuccess()
                        } else {
                            val message = jsonObject.getString("message")
                            ToastCenterUtils.toast(message)
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        ToastCenterUtils.toast("网络异常")
                    }
                }
            })
    }
}

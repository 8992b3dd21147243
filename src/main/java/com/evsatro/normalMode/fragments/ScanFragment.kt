/*
 * Binds the scan view and becomes its delegate. Scanning starts on resume and stops on pause. A
 * read code stops the scanner, shows progress and posts the code as order_id, with the courier's
 * position as "longitude,latitude", to ACCEPT_ORDER_BY_TEL_CODE. ScanFragmentOnScanQRCodeSuccess
 * handles the answer. A ReScanEvent from the app's EventBus restarts scanning on the main thread.
 * The subscription and the media player are released in onDestroy.
 */
package com.evsatro.normalMode.fragments

import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.example.runfastpeisong.R
import com.example.runfastpeisong.databinding.FragmentScanBinding
import com.evsatro.base.BaseFragment
import com.evsatro.event.ReScanEvent
import com.evsatro.global.GlobalVariables
import com.evsatro.http.UrlConstants
import com.evsatro.util.CommonUtils
import com.evsatro.util.EventBus
import com.zhy.http.okhttp.OkHttpUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import scanner.ScanView

/**
 * 扫码收单: each order code the scanner reads collects that order; scanning pauses until the answer is
 * acknowledged (ScanFragmentOnScanQRCodeSuccess), or until a ReScanEvent after a prompt of another screen.
 */
class ScanFragment : BaseFragment(), ScanView.Delegate {

    lateinit var binding: FragmentScanBinding
    var mediaPlayer: MediaPlayer? = null
    private var reScan: Disposable? = null

    override fun initViews(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        binding = FragmentScanBinding.inflate(inflater, container, false)
        view = binding.root
        binding.scanView.setDelegate(this)
    }

    override fun initVariables() {
        mediaPlayer = MediaPlayer.create(mActivity, R.raw.qiangdanchenggong)
        // The subscription is kept so onDestroy can remove it. It observes on the main thread
        // because startScan works on the view.
        reScan = EventBus.getInstance().toObservable(ReScanEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { binding.scanView.startScan() }
    }

    override fun fetchData() {}

    override fun onResume() {
        super.onResume()
        binding.scanView.startScan()
    }

    override fun onPause() {
        // The scanner is stopped before super.onPause runs.
        binding.scanView.stopScan()
        super.onPause()
    }

    override fun onScanQRCodeSuccess(result: String) {
        // Stopped first, so the same code is not read again while the request runs. Nothing in
        // this method restarts it.
        binding.scanView.stopScan()
        showProgressDialog()
        OkHttpUtils.post()
            .url(UrlConstants.ACCEPT_ORDER_BY_TEL_CODE)
            .headers(CommonUtils.getHeader())
            .tag(ScanFragment::class.java)
            .addParams("order_id", result)
            .addParams("courier_tag", GlobalVariables.longitude.toString() + "," + GlobalVariables.latitude)
            .build()
            .execute(ScanFragmentOnScanQRCodeSuccess(this))
    }

    override fun onDestroy() {
        // The subscription is removed and the player released before super.onDestroy runs.
        EventBus.getInstance().unRegister(reScan)
        mediaPlayer?.release()
        super.onDestroy()
    }
}

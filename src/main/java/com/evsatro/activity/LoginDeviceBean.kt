package com.evsatro.activity

/**
 * A device the courier signed in from, as the device list sends it (fastjson fills it through the
 * setters).
 */
class LoginDeviceBean(
    var device_id: String? = null,
    var device_brand: String? = null,
    var device_model: String? = null,
    var login_time: String? = null
)

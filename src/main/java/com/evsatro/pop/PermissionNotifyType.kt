/*
 * Lists the permission groups; each value is the key under which PermissionNotifyPop stores that
 * group's flag.
 */
package com.evsatro.pop

enum class PermissionNotifyType(val value: String) {
    LOCATION("location_permission"),
    CAMERA("camera_permission"),
    STORAGE("storage_permission"),
    CAMERA_STORAGE("camera_storage_permission"),
}

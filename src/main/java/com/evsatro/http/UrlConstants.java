package com.evsatro.http;

/**
 * The server's endpoints. The address is one setting: the system property {@code courier.server}, else the
 * server on this machine.
 */
public final class UrlConstants {

    public static final String BASE_URL = System.getProperty("courier.server", "http://127.0.0.1:8089/");

    public static final String ACCEPT_ORDER = BASE_URL + "api/accept_order";
    public static final String ACCEPT_ORDER_BY_TEL_CODE = BASE_URL + "api/accept_order_by_tel_code";
    public static final String APPEAL_PUNISH = BASE_URL + "api/appeal_punish";
    public static final String ARRIVE_ORDER = BASE_URL + "api/arrive_order";
    public static final String ARR_LEAVE_GET_UPLOAD_IMG = BASE_URL + "api/arr_leave_get_upload_img";
    public static final String BATCH_COLLECT_ORDERS_BY_TEL_CODE = BASE_URL + "api/batch_collect_orders_by_tel_code";
    public static final String BATCH_OVER_ORDERS = BASE_URL + "api/batch_over_orders";
    public static final String BUY_INSURE_DISMISS = BASE_URL + "api/buy_insure_dismiss";
    public static final String CALC_IMG_ORDER = BASE_URL + "api/calc_img_order";
    public static final String CAMPUS_GET_ALL_SITES = BASE_URL + "api/campus_get_all_sites";
    public static final String CAMPUS_GET_OVER_ORDERS = BASE_URL + "api/campus_get_over_orders";
    public static final String CANCEL_PUT_MEAL = BASE_URL + "api/cancel_put_meal";
    public static final String CHECK_COURIER_GPS_STATE = BASE_URL + "api/check_courier_gps_state";
    public static final String CHECK_COURIER_INSURE_FAIL = BASE_URL + "api/check_courier_insure_fail";
    public static final String CHECK_DISTANCE_OUT = BASE_URL + "api/check_distance_out";
    public static final String CHECK_INSURE_PAY_STATUS = BASE_URL + "api/check_insure_pay_status";
    public static final String CHECK_MEAL_OUT = BASE_URL + "api/check_meal_out";
    public static final String CHECK_OVER_TIME_OVER = BASE_URL + "api/check_over_time_over";
    public static final String CHECK_PAY_LOG_STATUS = BASE_URL + "api/check_pay_log_status";
    public static final String CHECK_TRANSFER_ORDER = BASE_URL + "api/check_transfer_order";
    public static final String CHECK_USER_WAIT_ORDER_STATUS = BASE_URL + "api/check_user_wait_order_status";
    public static final String COURIER_GET_AUTH_INFO = BASE_URL + "api/courier_get_auth_info";
    public static final String DECLARE_INSURE = BASE_URL + "api/declare_insure";
    public static final String DENY_ORDER = BASE_URL + "api/deny_order";
    public static final String GET_AGREEMENTS = BASE_URL + "api/get_agreements";
    public static final String GET_APPLY_DETAIL = BASE_URL + "api/get_apply_detail";
    public static final String GET_APPLY_LIST = BASE_URL + "api/get_apply_list";
    public static final String GET_APPOINT_GROUP_ORDERS = BASE_URL + "api/get_appoint_group_orders";
    public static final String GET_APP_PAY_URL = BASE_URL + "api/get_app_pay_url";
    public static final String GET_APP_RULE_IDS = BASE_URL + "api/get_app_rule_ids";
    public static final String GET_ASSIGN_ORDERS = BASE_URL + "api/get_assign_orders";
    public static final String GET_AUTH_INFO = BASE_URL + "api/get_auth_info";
    public static final String GET_BLACK_APPS = BASE_URL + "api/get_black_apps";
    public static final String GET_CONFIG = BASE_URL + "api/get_config";
    public static final String GET_COURIER_ALIAS_TOPIC = BASE_URL + "api/get_courier_alias_topic";
    public static final String GET_COURIER_PUSH_CONFIG = BASE_URL + "api/get_courier_push_config";
    public static final String GET_COURIER_SCHEDULING_INFO = BASE_URL + "api/get_courier_scheduling_info";
    public static final String GET_CUSTOMER_NOTIFY_LIST = BASE_URL + "api/get_customer_notify_list";
    public static final String GET_CYCLE_CHECK_DATA = BASE_URL + "api/get_cycle_check_data";
    public static final String GET_DEVICE_LIST = BASE_URL + "api/get_device_list";
    public static final String GET_FAIL_NOTIFY_NUM = BASE_URL + "api/get_fail_notify_num";
    public static final String GET_GROUP_ORDERS = BASE_URL + "api/get_group_orders";
    public static final String GET_GROUP_ORDER_COUNT = BASE_URL + "api/get_group_order_count";
    public static final String GET_HISTORY_ORDERS = BASE_URL + "api/get_history_orders";
    public static final String GET_INFO = BASE_URL + "api/get_info";
    public static final String GET_INSURE_INFO = BASE_URL + "api/get_insure_info";
    public static final String GET_INSURE_RECORD = BASE_URL + "api/get_insure_record";
    public static final String GET_LEVEL_DESC = BASE_URL + "api/get_level_desc";
    public static final String GET_LOG = BASE_URL + "api/get_log";
    public static final String GET_NEARBY_TEAMS = BASE_URL + "api/get_nearby_teams";
    public static final String GET_NEAR_CUPBOARD_BOX_LIST = BASE_URL + "api/get_near_cupboard_box_list";
    public static final String GET_NEW_REWARD_PUNISH_RULE = BASE_URL + "api/get_new_reward_punish_rule";
    public static final String GET_NO_READ_NOTICE_COUNT = BASE_URL + "api/get_no_read_notice_count";
    public static final String GET_NOTICE_LIST = BASE_URL + "api/get_notice_list";
    public static final String GET_ONLINE_STAGE_CHECK = BASE_URL + "api/get_online_stage_check";
    public static final String GET_OPEN_BOX_RESULT = BASE_URL + "api/get_open_box_result";
    public static final String GET_ORDER = BASE_URL + "api/get_order";
    public static final String GET_ORDER_BY_TEL_CODE = BASE_URL + "api/get_order_by_tel_code";
    public static final String GET_ORDER_DELAY = BASE_URL + "api/get_order_delay";
    public static final String GET_ORDER_LOG = BASE_URL + "api/get_order_log";
    public static final String GET_OVER_ORDERS = BASE_URL + "api/get_over_orders";
    public static final String GET_PARTNER_MODULE = BASE_URL + "api/get_partner_module";
    public static final String GET_PRE_ORDER = BASE_URL + "api/get_pre_order";
    public static final String GET_REPEAL_ORDERS = BASE_URL + "api/get_repeal_orders";
    public static final String GET_ROUTE_PATH = BASE_URL + "api/get_route_path";
    public static final String GET_SEND_ORDERS = BASE_URL + "api/get_send_orders";
    public static final String GET_STATE_CHECK = BASE_URL + "api/get_state_check";
    public static final String GET_TRANSFER_OBJECTS = BASE_URL + "api/get_transfer_objects";
    public static final String GET_TRANSFER_SET = BASE_URL + "api/get_transfer_set";
    public static final String GET_UNION_OPTIONS = BASE_URL + "api/get_union_options";
    public static final String GET_WAIT_ORDERS_TRANS_2 = BASE_URL + "api/get_wait_orders_trans_2";
    public static final String GET_WARNING_COUNT = BASE_URL + "api/get_warning_count";
    public static final String GET_WARNING_FAIL_LIST = BASE_URL + "api/get_warning_fail_list";
    public static final String GET_WARNING_REMINDER_LIST = BASE_URL + "api/get_warning_reminder_list";
    public static final String GET_WARNING_REPEAL_LIST = BASE_URL + "api/get_warning_repeal_list";
    public static final String GET_WARNING_SUCCESS_LIST = BASE_URL + "api/get_warning_success_list";
    public static final String GRAB_ORDER = BASE_URL + "api/grab_order";
    public static final String LEAVE_SEND_ORDER = BASE_URL + "api/leave_send_order";
    public static final String LIST_APPEAL = BASE_URL + "api/list_appeal";
    public static final String LIST_COLLECT_ORDERS = BASE_URL + "api/list_collect_orders";
    public static final String LIST_REWARD_PUNISH_LOGS = BASE_URL + "api/list_reward_punish_logs";
    public static final String LIST_SEARCH_SENDING_ORDERS = BASE_URL + "api/list_search_sending_orders";
    /** Sign-in: POST form fields "phone" and "password"; data {token, user}. */
    public static final String LOGIN = BASE_URL + "api/login";
    public static final String MANUAL_DEAL_NOTIFY = BASE_URL + "api/manual_deal_notify";
    public static final String ORDER_DELAY_APPLY = BASE_URL + "api/order_delay_apply";
    public static final String ORDER_DISTANCE_4_TYPE = BASE_URL + "api/order_distance_4_type";
    public static final String OVER_IMG_ORDER = BASE_URL + "api/over_img_order";
    public static final String OVER_ORDER = BASE_URL + "api/over_order";
    public static final String POST_WARNING_ARTIFICIAL = BASE_URL + "api/post_warning_artificial";
    public static final String POST_WARNING_BATCH_REMINDER_CONFIRM = BASE_URL + "api/post_warning_batch_reminder_confirm";
    public static final String POST_WARNING_BATCH_REPEAL_CONFIRM = BASE_URL + "api/post_warning_batch_repeal_confirm";
    public static final String POST_WARNING_BATCH_SUCCESS_CONFIRM = BASE_URL + "api/post_warning_batch_success_confirm";
    public static final String REAL_NAME_AUTH = BASE_URL + "api/real_name_auth";
    public static final String PUT_MEAL = BASE_URL + "api/put_meal";
    public static final String RECOGNISE_IMG = BASE_URL + "api/recognise_img";
    public static final String READ_NOTICE = BASE_URL + "api/read_notice";
    public static final String RELAY_MODE_SEND_SITE = BASE_URL + "api/relay_mode_send_site";
    public static final String SAVE_CODE_RECEIPT = BASE_URL + "api/save_code_receipt";
    public static final String SAVE_DEVICE_INFO = BASE_URL + "api/save_device_info";
    public static final String SEND_RECEIVE_CODE_VOICE = BASE_URL + "api/send_receive_code_voice";
    public static final String SEND_VOICE_NOTICE = BASE_URL + "api/send_voice_notice";
    public static final String SET_COURIER_CONFIG = BASE_URL + "api/set_courier_config";
    public static final String SET_COURIER_PUSH_CONFIG = BASE_URL + "api/set_courier_push_config";
    public static final String SET_REFRESH_GROUP_ORDER = BASE_URL + "api/set_refresh_group_order";
    public static final String TRANSFER = BASE_URL + "api/transfer";
    public static final String UPDATE_ABNORMAL_REASON = BASE_URL + "api/update_abnormal_reason";
    public static final String UPDATE_ORDER_ADDRESS = BASE_URL + "api/update_order_address";
    public static final String UPDATE_ONLINE_STAGE_STATE = BASE_URL + "api/update_online_stage_state";
    public static final String UPDATE_STATE = BASE_URL + "api/update_state";
    public static final String UPLOAD_IMG = BASE_URL + "api/upload_img";
    public static final String UPLOAD_LOG_FILE = BASE_URL + "api/upload_log_file";
    public static final String UPLOAD_PICTURE_PROOF = BASE_URL + "api/upload_picture_proof";
    public static final String WITHDRAW_CASH = BASE_URL + "api/withdraw_cash";
    public static final String cancelCollect = BASE_URL + "api/cancelcollect";
    public static final String collectCupboar = BASE_URL + "api/collectcupboar";

    private UrlConstants() {
    }
}

/*
 * Holds one order as a flat set of mostly String fields plus a few ints and longs. Nested holders
 * cover the preparation tag, the meal cupboard box, the notice progress, the goods lines and the
 * delay requests. Nothing here computes or validates: every getter returns the stored field and
 * every setter stores its argument unchanged, so a value is whatever was written last. Because
 * Order is Serializable, it can travel whole in an extra, which is why each nested holder
 * implements Serializable too.
 */
package com.evsatro.model;

import com.evsatro.normalMode.model.Abnormal_order_log;
import java.io.Serializable;
import java.util.List;

/**
 * An order as the server sends it (fastjson fills it through the setters). Times ending in _str are
 * display texts; count_down, out_times and delayTime are counted down or up by the screens' timers.
 */
public class Order implements Serializable {

    /**
     * The identifier is text, so comparisons between orders use equals, not ==. It is null until
     * set.
     */
    private String order_id;
    /**
     * status and state are separate fields. Setting one never changes the other.
     */
    private String status;
    private String state;
    private String order_type;
    private String order_from;
    private String order_from_detail;
    private String order_from_logo;
    private String order_mark;
    private String order_no;
    private String order_note;
    private String order_time;
    private String order_content;
    /**
     * Every price and fee in this class is a String as received, including order_price, pay_fee,
     * need_pay_price, merchant_pay_fee, transfer_fee, courier_tip and addition_fee. Convert before
     * adding: "1.50" + "2" as Strings gives "1.502", whereas new BigDecimal("1.50").add(new
     * BigDecimal("2")) gives 3.50.
     */
    private String order_price;
    private String send_time_desc;
    /**
     * The *_str fields are ready-made display text. No parsed timestamp sits behind them here, so
     * sorting or comparing by these times needs a parse of the text first.
     */
    private String send_times_str;
    private String receive_times_str;
    private String arrive_times_str;
    private String leave_times_str;
    private String over_times_str;
    private String update_time;
    private String merchant_id;
    private String get_name;
    /**
     * The get_* fields and the customer_* fields form two parallel sets of name, address, tag and
     * phone. Each is null when omitted.
     */
    private String get_address;
    private String get_tag;
    /**
     * Phone numbers stay Strings, so leading zeros and a plus sign survive; numeric storage would
     * drop them.
     */
    private String get_tel;
    private String customer_name;
    private String customer_address;
    private String customer_tag;
    private String customer_tel;
    private String user_tel;
    private String pay_user_tel;
    /**
     * Both distances are text carrying whatever unit or format they arrived with. Parse them
     * before comparing, since "9" sorts after "10" as a String.
     */
    private String distance;
    private String merchant_distance;
    /**
     * The int fields from here on default to 0 when the value is absent, so 0 cannot be told apart
     * from a missing value. The String fields, by contrast, stay null.
     */
    private int order_from_type;
    private int pay_type;
    private int dispatch_type;
    private int refund_status;
    private int abnormal_status;
    private int relay_mode;
    private int canGetOrder;
    /**
     * Kept as an int rather than a boolean. What counts as selected is decided by the code that
     * reads it.
     */
    private int isSelected;
    private String dispatch_type_desc;
    private String arr_order_type;
    private String pay_status;
    private String pay_fee;
    private String need_pay_price;
    private String need_calc_status;
    private String need_receive_code;
    private String merchant_pay_fee;
    private String transfer_fee;
    private String courier_tip;
    private String addition_fee;
    private String addition_time;
    private String meal_out;
    private String abnormal_txt;
    private String siteId;
    /**
     * These flags are Strings, not booleans. Compare them with the literal first, as in
     * "1".equals(is_urgent), because a flag left unset is null and calling equals on it throws.
     */
    private String is_urgent;
    private String is_special_delivery;
    private String no_disturb;
    private String photo;
    /**
     * The custom fields arrive as one String. ExpandInfo models a single name/value entry of it,
     * but this class never splits it, so callers parse it themselves.
     */
    private String custom;
    /**
     * setCount_down stores any int, including negatives. A timer that decrements it each tick can
     * therefore take it below zero unless the caller stops at 0.
     */
    private int count_down;
    private int out_time_type;
    private int arrive_times;
    /**
     * Stored as an int like count_down and out_time_type; nothing in this class changes it apart
     * from setDelayTime.
     */
    private int delayTime;
    /**
     * out_times and pre_times are long, unlike the int timers, so values above 2,147,483,647 fit.
     * Narrowing one to int, for example with (int) 3000000000L, wraps to -1294967296.
     */
    private long out_times;
    private long pre_times;
    /**
     * Null when the order has no photo list, so check before iterating.
     */
    private List<String> photos;
    /**
     * Each nested object is null when the order lacks that part. For example,
     * getCupboard_info().getGet_code() throws a NullPointerException for an order without cupboard
     * data.
     */
    private PreparedInfo prepared_info;
    private CupboardInfo cupboard_info;
    private OverNotifyStatus over_notify_status;
    /**
     * Java serialization of an Order also writes every element of this list. Its element type from
     * the normalMode package must therefore be serializable for writeObject to succeed.
     */
    private List<Abnormal_order_log> abnormal_order_log;
    private List<OrderContentArr> order_content_arr;
    private List<DelayLog> delay_log;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getOrder_type() {
        return order_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public String getOrder_from() {
        return order_from;
    }

    public void setOrder_from(String order_from) {
        this.order_from = order_from;
    }

    public String getOrder_from_detail() {
        return order_from_detail;
    }

    public void setOrder_from_detail(String order_from_detail) {
        this.order_from_detail = order_from_detail;
    }

    public String getOrder_from_logo() {
        return order_from_logo;
    }

    public void setOrder_from_logo(String order_from_logo) {
        this.order_from_logo = order_from_logo;
    }

    public String getOrder_mark() {
        return order_mark;
    }

    public void setOrder_mark(String order_mark) {
        this.order_mark = order_mark;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getOrder_note() {
        return order_note;
    }

    public void setOrder_note(String order_note) {
        this.order_note = order_note;
    }

    public String getOrder_time() {
        return order_time;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }

    public String getOrder_content() {
        return order_content;
    }

    public void setOrder_content(String order_content) {
        this.order_content = order_content;
    }

    public String getOrder_price() {
        return order_price;
    }

    public void setOrder_price(String order_price) {
        this.order_price = order_price;
    }

    public String getSend_time_desc() {
        return send_time_desc;
    }

    public void setSend_time_desc(String send_time_desc) {
        this.send_time_desc = send_time_desc;
    }

    public String getSend_times_str() {
        return send_times_str;
    }

    public void setSend_times_str(String send_times_str) {
        this.send_times_str = send_times_str;
    }

    public String getReceive_times_str() {
        return receive_times_str;
    }

    public void setReceive_times_str(String receive_times_str) {
        this.receive_times_str = receive_times_str;
    }

    public String getArrive_times_str() {
        return arrive_times_str;
    }

    public void setArrive_times_str(String arrive_times_str) {
        this.arrive_times_str = arrive_times_str;
    }

    public String getLeave_times_str() {
        return leave_times_str;
    }

    public void setLeave_times_str(String leave_times_str) {
        this.leave_times_str = leave_times_str;
    }

    public String getOver_times_str() {
        return over_times_str;
    }

    public void setOver_times_str(String over_times_str) {
        this.over_times_str = over_times_str;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getMerchant_id() {
        return merchant_id;
    }

    public void setMerchant_id(String merchant_id) {
        this.merchant_id = merchant_id;
    }

    public String getGet_name() {
        return get_name;
    }

    public void setGet_name(String get_name) {
        this.get_name = get_name;
    }

    public String getGet_address() {
        return get_address;
    }

    public void setGet_address(String get_address) {
        this.get_address = get_address;
    }

    public String getGet_tag() {
        return get_tag;
    }

    public void setGet_tag(String get_tag) {
        this.get_tag = get_tag;
    }

    public String getGet_tel() {
        return get_tel;
    }

    public void setGet_tel(String get_tel) {
        this.get_tel = get_tel;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public String getCustomer_address() {
        return customer_address;
    }

    public void setCustomer_address(String customer_address) {
        this.customer_address = customer_address;
    }

    public String getCustomer_tag() {
        return customer_tag;
    }

    public void setCustomer_tag(String customer_tag) {
        this.customer_tag = customer_tag;
    }

    public String getCustomer_tel() {
        return customer_tel;
    }

    public void setCustomer_tel(String customer_tel) {
        this.customer_tel = customer_tel;
    }

    public String getUser_tel() {
        return user_tel;
    }

    public void setUser_tel(String user_tel) {
        this.user_tel = user_tel;
    }

    public String getPay_user_tel() {
        return pay_user_tel;
    }

    public void setPay_user_tel(String pay_user_tel) {
        this.pay_user_tel = pay_user_tel;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getMerchant_distance() {
        return merchant_distance;
    }

    public void setMerchant_distance(String merchant_distance) {
        this.merchant_distance = merchant_distance;
    }

    public int getOrder_from_type() {
        return order_from_type;
    }

    public void setOrder_from_type(int order_from_type) {
        this.order_from_type = order_from_type;
    }

    public int getPay_type() {
        return pay_type;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    public int getDispatch_type() {
        return dispatch_type;
    }

    public void setDispatch_type(int dispatch_type) {
        this.dispatch_type = dispatch_type;
    }

    public int getRefund_status() {
        return refund_status;
    }

    public void setRefund_status(int refund_status) {
        this.refund_status = refund_status;
    }

    public int getAbnormal_status() {
        return abnormal_status;
    }

    public void setAbnormal_status(int abnormal_status) {
        this.abnormal_status = abnormal_status;
    }

    public int getRelay_mode() {
        return relay_mode;
    }

    public void setRelay_mode(int relay_mode) {
        this.relay_mode = relay_mode;
    }

    public int getCanGetOrder() {
        return canGetOrder;
    }

    public void setCanGetOrder(int canGetOrder) {
        this.canGetOrder = canGetOrder;
    }

    public int getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(int isSelected) {
        this.isSelected = isSelected;
    }

    public String getDispatch_type_desc() {
        return dispatch_type_desc;
    }

    public void setDispatch_type_desc(String dispatch_type_desc) {
        this.dispatch_type_desc = dispatch_type_desc;
    }

    public String getArr_order_type() {
        return arr_order_type;
    }

    public void setArr_order_type(String arr_order_type) {
        this.arr_order_type = arr_order_type;
    }

    public String getPay_status() {
        return pay_status;
    }

    public void setPay_status(String pay_status) {
        this.pay_status = pay_status;
    }

    public String getPay_fee() {
        return pay_fee;
    }

    public void setPay_fee(String pay_fee) {
        this.pay_fee = pay_fee;
    }

    public String getNeed_pay_price() {
        return need_pay_price;
    }

    public void setNeed_pay_price(String need_pay_price) {
        this.need_pay_price = need_pay_price;
    }

    public String getNeed_calc_status() {
        return need_calc_status;
    }

    public void setNeed_calc_status(String need_calc_status) {
        this.need_calc_status = need_calc_status;
    }

    public String getNeed_receive_code() {
        return need_receive_code;
    }

    public void setNeed_receive_code(String need_receive_code) {
        this.need_receive_code = need_receive_code;
    }

    public String getMerchant_pay_fee() {
        return merchant_pay_fee;
    }

    public void setMerchant_pay_fee(String merchant_pay_fee) {
        this.merchant_pay_fee = merchant_pay_fee;
    }

    public String getTransfer_fee() {
        return transfer_fee;
    }

    public void setTransfer_fee(String transfer_fee) {
        this.transfer_fee = transfer_fee;
    }

    public String getCourier_tip() {
        return courier_tip;
    }

    public void setCourier_tip(String courier_tip) {
        this.courier_tip = courier_tip;
    }

    public String getAddition_fee() {
        return addition_fee;
    }

    public void setAddition_fee(String addition_fee) {
        this.addition_fee = addition_fee;
    }

    public String getAddition_time() {
        return addition_time;
    }

    public void setAddition_time(String addition_time) {
        this.addition_time = addition_time;
    }

    public String getMeal_out() {
        return meal_out;
    }

    public void setMeal_out(String meal_out) {
        this.meal_out = meal_out;
    }

    public String getAbnormal_txt() {
        return abnormal_txt;
    }

    public void setAbnormal_txt(String abnormal_txt) {
        this.abnormal_txt = abnormal_txt;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public String getIs_urgent() {
        return is_urgent;
    }

    public void setIs_urgent(String is_urgent) {
        this.is_urgent = is_urgent;
    }

    public String getIs_special_delivery() {
        return is_special_delivery;
    }

    public void setIs_special_delivery(String is_special_delivery) {
        this.is_special_delivery = is_special_delivery;
    }

    public String getNo_disturb() {
        return no_disturb;
    }

    public void setNo_disturb(String no_disturb) {
        this.no_disturb = no_disturb;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getCustom() {
        return custom;
    }

    public void setCustom(String custom) {
        this.custom = custom;
    }

    public int getCount_down() {
        return count_down;
    }

    public void setCount_down(int count_down) {
        this.count_down = count_down;
    }

    public int getOut_time_type() {
        return out_time_type;
    }

    public void setOut_time_type(int out_time_type) {
        this.out_time_type = out_time_type;
    }

    public int getArrive_times() {
        return arrive_times;
    }

    public void setArrive_times(int arrive_times) {
        this.arrive_times = arrive_times;
    }

    public int getDelayTime() {
        return delayTime;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public long getOut_times() {
        return out_times;
    }

    public void setOut_times(long out_times) {
        this.out_times = out_times;
    }

    public long getPre_times() {
        return pre_times;
    }

    public void setPre_times(long pre_times) {
        this.pre_times = pre_times;
    }

    /**
     * Returns the stored list itself, not a copy. Adding to or clearing it changes this order's
     * photos for everyone holding the same Order.
     */
    public List<String> getPhotos() {
        return photos;
    }

    /**
     * Keeps the caller's list by reference, so later changes the caller makes to that list show
     * through this order.
     */
    public void setPhotos(List<String> photos) {
        this.photos = photos;
    }

    public PreparedInfo getPrepared_info() {
        return prepared_info;
    }

    public void setPrepared_info(PreparedInfo prepared_info) {
        this.prepared_info = prepared_info;
    }

    public CupboardInfo getCupboard_info() {
        return cupboard_info;
    }

    public void setCupboard_info(CupboardInfo cupboard_info) {
        this.cupboard_info = cupboard_info;
    }

    public OverNotifyStatus getOver_notify_status() {
        return over_notify_status;
    }

    public void setOver_notify_status(OverNotifyStatus over_notify_status) {
        this.over_notify_status = over_notify_status;
    }

    /**
     * Like every list getter here, this returns the live list or null. Wrap it in a new ArrayList
     * before changing it if the order must stay as it was.
     */
    public List<Abnormal_order_log> getAbnormal_order_log() {
        return abnormal_order_log;
    }

    public void setAbnormal_order_log(List<Abnormal_order_log> abnormal_order_log) {
        this.abnormal_order_log = abnormal_order_log;
    }

    public List<OrderContentArr> getOrder_content_arr() {
        return order_content_arr;
    }

    public void setOrder_content_arr(List<OrderContentArr> order_content_arr) {
        this.order_content_arr = order_content_arr;
    }

    /**
     * The delay requests in the order received; nothing here sorts them or picks the latest.
     */
    public List<DelayLog> getDelay_log() {
        return delay_log;
    }

    public void setDelay_log(List<DelayLog> delay_log) {
        this.delay_log = delay_log;
    }

    /**
     * The store's preparation tag shown on the order card: text and its colour (#rrggbb).
     */
    public static class PreparedInfo implements Serializable {
        /**
         * Both values are text. If prepared_color is passed to Android's Color.parseColor, a form
         * like "#ff8800" parses, while null or malformed text throws, so absence must be handled
         * before use.
         */
        private String prepared_desc;
        private String prepared_color;

        public String getPrepared_desc() {
            return prepared_desc;
        }

        public void setPrepared_desc(String prepared_desc) {
            this.prepared_desc = prepared_desc;
        }

        public String getPrepared_color() {
            return prepared_color;
        }

        public void setPrepared_color(String prepared_color) {
            this.prepared_color = prepared_color;
        }

    }

    /**
     * The meal cupboard box that holds the order, and the code that opens it.
     */
    public static class CupboardInfo implements Serializable {
        /**
         * An int that defaults to 0 when absent, unlike MealBox's String collected, which stays
         * null.
         */
        private int box_status;
        private String box_name;
        /**
         * The code is text, so leading zeros survive: "0042" stays four digits, whereas a number
         * type would turn it into 42.
         */
        private String get_code;

        public int getBox_status() {
            return box_status;
        }

        public void setBox_status(int box_status) {
            this.box_status = box_status;
        }

        public String getBox_name() {
            return box_name;
        }

        public void setBox_name(String box_name) {
            this.box_name = box_name;
        }

        public String getGet_code() {
            return get_code;
        }

        public void setGet_code(String get_code) {
            this.get_code = get_code;
        }

    }

    /**
     * How far the customer notices about a delivered order have gone (message, voice, chat, by hand).
     */
    public static class OverNotifyStatus implements Serializable {
        /**
         * Each delivery channel has a status field and an is_*_sending field, and each pair is set
         * separately. manual_status has no sending partner. All of them are Strings compared with
         * equals.
         */
        private String msg_status;
        private String is_msg_sending;
        private String voice_status;
        private String is_voice_sending;
        private String im_status;
        private String is_im_sending;
        private String manual_status;

        public String getMsg_status() {
            return msg_status;
        }

        public void setMsg_status(String msg_status) {
            this.msg_status = msg_status;
        }

        public String getIs_msg_sending() {
            return is_msg_sending;
        }

        public void setIs_msg_sending(String is_msg_sending) {
            this.is_msg_sending = is_msg_sending;
        }

        public String getVoice_status() {
            return voice_status;
        }

        public void setVoice_status(String voice_status) {
            this.voice_status = voice_status;
        }

        public String getIs_voice_sending() {
            return is_voice_sending;
        }

        public void setIs_voice_sending(String is_voice_sending) {
            this.is_voice_sending = is_voice_sending;
        }

        public String getIm_status() {
            return im_status;
        }

        public void setIm_status(String im_status) {
            this.im_status = im_status;
        }

        public String getIs_im_sending() {
            return is_im_sending;
        }

        public void setIs_im_sending(String is_im_sending) {
            this.is_im_sending = is_im_sending;
        }

        public String getManual_status() {
            return manual_status;
        }

        public void setManual_status(String manual_status) {
            this.manual_status = manual_status;
        }

    }

    /**
     * The courier's fee for an order, item by item.
     */
    public static class CourierFeeDetail implements Serializable {
        /**
         * The list is null until setDetail is called, and the getter returns it by reference.
         */
        private List<Fee> detail;

        public List<Fee> getDetail() {
            return detail;
        }

        public void setDetail(List<Fee> detail) {
            this.detail = detail;
        }

    }

    /**
     * One item of the courier's fee.
     */
    public static class Fee implements Serializable {
        private String name;
        /**
         * The amount is text; summing a fee list needs a parse per item. For example, "3.00" and
         * "1.50" parse and add to 4.50.
         */
        private String money;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

    }

    /**
     * One request to delay an order, and how it was answered.
     */
    public static class DelayLog implements Serializable {
        private String update_time;
        /**
         * status, delay_time and reject_reason are Strings as received. reject_reason stays null
         * when none was sent.
         */
        private String status;
        private String reason;
        private String scene;
        private String delay_time;
        private String reject_reason;
        /**
         * The applicant's photos. The list is null when none were attached.
         */
        private List<String> apply_photo;

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public String getScene() {
            return scene;
        }

        public void setScene(String scene) {
            this.scene = scene;
        }

        public String getDelay_time() {
            return delay_time;
        }

        public void setDelay_time(String delay_time) {
            this.delay_time = delay_time;
        }

        public String getReject_reason() {
            return reject_reason;
        }

        public void setReject_reason(String reject_reason) {
            this.reject_reason = reject_reason;
        }

        public List<String> getApply_photo() {
            return apply_photo;
        }

        public void setApply_photo(List<String> apply_photo) {
            this.apply_photo = apply_photo;
        }

    }

    /**
     * One line of the goods in an order.
     */
    public static class OrderContentArr implements Serializable {
        private String name;
        /**
         * quantity and price are both text. A line total needs both parsed: "2" and "12.50" give 2
         * × 12.50 = 25.00, while string concatenation would give "212.50".
         */
        private String quantity;
        private String price;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getQuantity() {
            return quantity;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

    }

}

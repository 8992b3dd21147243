/*
 * Describes one level with its targets, reward and current-level marker, all as Strings. It also
 * holds two nested calculation descriptions, one for shop orders and one in RunCalcDesc. The class
 * itself is not Serializable, even though MerchantCalcDesc is.
 */
package com.evsatro.model;

/**
 * One courier level: the targets to reach it, its reward, and how the scores are worked out.
 */
public class LevelDesc {

    private String level_name;
    /**
     * The targets are texts as received. To compare progress with a target, parse both sides
     * first, because "9" compared with "10" as Strings sorts after it.
     */
    private String target_order_count;
    private String target_ontime_scale;
    private String target_user_grade;
    private String hand_order_count;
    /**
     * A money amount kept as text; use BigDecimal or a parse before arithmetic.
     */
    private String award_money;
    /**
     * A String marker, not a boolean, so it is checked with equals. It stays null when the server
     * omits it.
     */
    private String is_now_level;
    /**
     * Both calculation descriptions are null when absent, so check for null before reading
     * calc_detail from either.
     */
    private MerchantCalcDesc merchant_calc_desc;
    private RunCalcDesc run_calc_desc;

    public String getLevel_name() {
        return level_name;
    }

    public void setLevel_name(String level_name) {
        this.level_name = level_name;
    }

    public String getTarget_order_count() {
        return target_order_count;
    }

    public void setTarget_order_count(String target_order_count) {
        this.target_order_count = target_order_count;
    }

    public String getTarget_ontime_scale() {
        return target_ontime_scale;
    }

    public void setTarget_ontime_scale(String target_ontime_scale) {
        this.target_ontime_scale = target_ontime_scale;
    }

    public String getTarget_user_grade() {
        return target_user_grade;
    }

    public void setTarget_user_grade(String target_user_grade) {
        this.target_user_grade = target_user_grade;
    }

    public String getHand_order_count() {
        return hand_order_count;
    }

    public void setHand_order_count(String hand_order_count) {
        this.hand_order_count = hand_order_count;
    }

    public String getAward_money() {
        return award_money;
    }

    public void setAward_money(String award_money) {
        this.award_money = award_money;
    }

    public String getIs_now_level() {
        return is_now_level;
    }

    public void setIs_now_level(String is_now_level) {
        this.is_now_level = is_now_level;
    }

    public MerchantCalcDesc getMerchant_calc_desc() {
        return merchant_calc_desc;
    }

    public void setMerchant_calc_desc(MerchantCalcDesc merchant_calc_desc) {
        this.merchant_calc_desc = merchant_calc_desc;
    }

    public RunCalcDesc getRun_calc_desc() {
        return run_calc_desc;
    }

    public void setRun_calc_desc(RunCalcDesc run_calc_desc) {
        this.run_calc_desc = run_calc_desc;
    }

}

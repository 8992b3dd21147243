/*
 * Carries a notice as plain fields and implements Parcelable so it can be passed in an Intent or
 * Bundle. The Parcel constructor and writeToParcel must handle the same fields in the same order
 * and types: seven Strings, then one int. CREATOR is the entry point Android uses to rebuild
 * instances from a Parcel.
 */
package com.evsatro.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A notice sent to the courier; notice_type 2 and 3 concern an order (trade_no), status "1" once read.
 */
public class Notification implements Parcelable {
    private String id;

    private String title;
    private String create_time;
    private String content;
    private String order_from_desc;
    private String trade_no;
    private String status;
    /**
     * An int compared with ==, while status is a String compared with equals.
     */
    private int notice_type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getOrder_from_desc() {
        return order_from_desc;
    }

    public void setOrder_from_desc(String order_from_desc) {
        this.order_from_desc = order_from_desc;
    }

    public String getTrade_no() {
        return trade_no;
    }

    public void setTrade_no(String trade_no) {
        this.trade_no = trade_no;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getNotice_type() {
        return notice_type;
    }

    public void setNotice_type(int notice_type) {
        this.notice_type = notice_type;
    }

    public Notification() {
    }

    /**
     * Reads exactly the sequence writeToParcel wrote. A field added to only one side shifts every
     * later value; for example, status would come back in trade_no.
     */
    protected Notification(Parcel in) {
        id = in.readString();
        title = in.readString();
        create_time = in.readString();
        content = in.readString();
        order_from_desc = in.readString();
        trade_no = in.readString();
        status = in.readString();
        notice_type = in.readInt();
    }

    /**
     * flags is ignored. writeString accepts null, so unset Strings come back null, while
     * notice_type arrives as 0 if it was never set.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(create_time);
        dest.writeString(content);
        dest.writeString(order_from_desc);
        dest.writeString(trade_no);
        dest.writeString(status);
        dest.writeInt(notice_type);
    }

    @Override
    public int describeContents() {
        // 0, as no field here holds a file descriptor.
        return 0;
    }

    /**
     * Android looks up this public static field by the name CREATOR to unpack a Notification.
     * newArray only allocates an array of null slots.
     */
    public static final Creator<Notification> CREATOR = new Creator<Notification>() {
        @Override
        public Notification createFromParcel(Parcel in) {
            return new Notification(in);
        }

        @Override
        public Notification[] newArray(int size) {
            return new Notification[size];
        }
    };
}

/*
 * One cloud-service order: its number, name, device name, status code, amount, the time it was
 * placed, and the start and end of its term. Unlike several sibling beans it is not Serializable,
 * so it cannot be passed with putSerializable.
 */
package com.camera.bean;

public class CloudOrderBean {
    private String orderNumber;
    private String orderName;
    private String devName;
    /**
     * The status is an int code; this class defines no meaning for its values, and an unset order
     * reads 0.
     */
    private int orderStatus;
    /**
     * The amount is a string, so no rounding or currency arithmetic happens here. A caller must
     * parse it before computing with it.
     */
    private String orderAmount;
    private String orderTime;//time the order was placed
    /**
     * Start and end bound the order's term, separately from orderTime. All three are strings in
     * whatever format they were set with.
     */
    private String orderStartTime;
    private String orderEndTime;

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getOrderName() {
        return orderName;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public String getDevName() {
        return devName;
    }

    public void setDevName(String devName) {
        this.devName = devName;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getOrderStartTime() {
        return orderStartTime;
    }

    public void setOrderStartTime(String orderStartTime) {
        this.orderStartTime = orderStartTime;
    }

    public String getOrderEndTime() {
        return orderEndTime;
    }

    public void setOrderEndTime(String orderEndTime) {
        this.orderEndTime = orderEndTime;
    }
}

/*
 * Plain data holder for one task, filled through its setters and written out by toJson as a JSON
 * object string. Four string fields start as empty strings, and the rest start as null, zero or
 * false. Two setters normalise their input: setActivities turns an empty list into null, and
 * setTopPkgTime turns NaN into 0. getPackageName never returns null, so comparisons against it
 * never see null.
 */
package com.drabevia.sdk.mduisdk;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TaskInfo {
    private ArrayList<String> activities;
    /**
     * Only NaN is replaced on the way in; infinities are stored as given.
     */
    private double topPkgTime;
    private boolean isSuccess;
    /**
     * Held as an int but written under the key "isSignTask".
     */
    private int signTask;
    private String packageName="";
    private long duration;
    private String price="";
    private String id;
    private boolean firstOpen;
    /**
     * Written to JSON under the key "from".
     */
    private String source="";
    private String desc;
    /**
     * Reached through getPriceAll/setPriceAll and written as "priceAll".
     */
    private String totalPrice="";
    private String rawDesc;
    private String unitPrice;
    private String exchangeUnit;
    private boolean actEnough;
    private boolean timeEnough;
    private String appName;
    private String taskType;
    private String guideImage;
    private String buttonName;

    public boolean isTimeEnough() {
        return timeEnough;
    }

    public void setTimeEnough(boolean timeEnough) {
        this.timeEnough = timeEnough;
    }

    public boolean isActEnough() {
        return actEnough;
    }

    public void setActEnough(boolean actEnough) {
        this.actEnough = actEnough;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getExchangeUnit() {
        return exchangeUnit;
    }

    public void setExchangeUnit(String exchangeUnit) {
        this.exchangeUnit = exchangeUnit;
    }

    /**
     * rawDesc has no getter; only toJson reads it.
     */
    public void setRawDesc(String desc){
        this.rawDesc=desc;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public boolean isFirstOpen() {
        return firstOpen;
    }

    public void setFirstOpen(boolean firstOpen) {
        this.firstOpen = firstOpen;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getSignTask() {
        return signTask;
    }

    public void setSignTask(int signTask) {
        this.signTask = signTask;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public ArrayList<String> getActivities() {
        return activities;
    }

    public void setActivities(ArrayList<String> activities) {
        this.activities = activities;
        // A null or empty list is stored as null, so getActivities returns either null or a list
        // that was non-empty when it was set.
        if(activities==null||activities.size()==0){
            this.activities=null;
        }else{
            this.activities=activities;
        }
    }

    public double getTopPkgTime() {
        return topPkgTime;
    }

    public void setTopPkgTime(double topPkgTime) {
        // NaN becomes 0 because JSONObject.put rejects NaN, which would end toJson early; for
        // example, setTopPkgTime(Double.NaN) leaves 0.0.
        if(Double.isNaN(topPkgTime)){
            this.topPkgTime=0;
        }else{
            this.topPkgTime = topPkgTime;
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPackageName() {
        // Concatenating with "" turns a null field into the text "null" and otherwise keeps the
        // same characters, so callers never receive null.
        return packageName+"";
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getPriceAll() {
        return totalPrice;
    }

    public void setPriceAll(String priceAll) {
        this.totalPrice = priceAll;
    }

    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setGuideImage(String url){
        this.guideImage=url;
    }

    public void setButtonName(String buttonName){
        this.buttonName=buttonName;
    }

    public String toJson(){
        JSONObject jsonObject=new JSONObject();
        // Some keys differ from the field names, such as "from", "uPrice", "exdw" and "guide_img".
        // JSONObject.put with a null value leaves that key out, so unset fields are absent rather
        // than null.
        try {
            jsonObject.put("id",id);
            JSONArray jsonArray=new JSONArray(activities);
            jsonObject.put("activities",jsonArray);
            jsonObject.put("packageName",packageName);
            jsonObject.put("duration",duration);
            jsonObject.put("topPkgTime",topPkgTime);
            jsonObject.put("isSuccess",isSuccess);
            jsonObject.put("isSignTask",signTask);
            jsonObject.put("price",price);
            jsonObject.put("isFirstOpen",firstOpen);
            jsonObject.put("from",source);
            jsonObject.put("desc",desc);
            jsonObject.put("priceAll",totalPrice);
            jsonObject.put("rawDesc",rawDesc);
            jsonObject.put("uPrice",unitPrice);
            jsonObject.put("exdw",exchangeUnit);
            jsonObject.put("name",appName);
            jsonObject.put("type",taskType);
            jsonObject.put("mIsTimeEnough",timeEnough);
            jsonObject.put("mIsActEnough",actEnough);
            jsonObject.put("buttonName",buttonName);
            jsonObject.put("guide_img",guideImage);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }
}

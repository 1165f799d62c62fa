/*
 * Holds one task-list entry, filled through setters; AdItem extends it with deep-link data.
 */
package com.drabevia.sdk.mduisdk.ad;

/**
 * 任务列表中的一个任务
 */
public class AdData {
    private String id;
    private String name;
    private String description;
    private String logo;
    /**
     * Price text as given; setPriceNumber stores a numeric price separately, and neither field is
     * derived from the other here.
     */
    private String price;
    private int duration;

    private double priceNumber;

    public void setPriceNumber(double priceNumber) {
        this.priceNumber = priceNumber;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}

/*
 * Plain holder for one Pro banner page: two int values, backgroud and src, and two price strings,
 * each with a getter and setter.
 */
package com.raldator.pocketmedical.bean;

/**
 * One page of the Pro banner.
 */
public class ProBean {

    /**
     * All four fields are public, so they can be read or written directly as well as through the
     * accessors.
     */
    public int backgroud;
    public int src;
    public String price;
    public String original_price;

    public int getBackgroud() {
        return backgroud;
    }

    public void setBackgroud(int backgroud) {
        this.backgroud = backgroud;
    }

    public int getSrc() {
        return src;
    }

    public void setSrc(int src) {
        this.src = src;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }
}

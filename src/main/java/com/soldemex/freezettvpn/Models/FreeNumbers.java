/*
 * Plain holder for a number's id, its display text and its country name, filled through setters
 * and read back through getters. No field is checked, so any of them stays null until set.
 */
package com.soldemex.freezettvpn.Models;

/**
 * One free number as HomeActivity lists it; the id is what SmsActivity asks VirtualSms about.
 */
public class FreeNumbers {

    private String id;
    private String number;
    private String country_name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getCountry_name() {
        return country_name;
    }

    public void setCountry_name(String country_name) {
        this.country_name = country_name;
    }
}

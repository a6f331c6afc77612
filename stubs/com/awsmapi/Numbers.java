/* Part of the replacement for the virtual-number service's client library (see VirtualSms). */
package com.awsmapi;

public class Numbers {

    private final String id;
    private final String number;
    private final String country;

    Numbers(String id, String number, String country) {
        this.id = id;
        this.number = number;
        this.country = country;
    }

    public String getId() {
        return id;
    }

    public String getNumber() {
        return number;
    }

    public String getCountry() {
        return country;
    }
}

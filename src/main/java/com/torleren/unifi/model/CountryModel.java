package com.torleren.unifi.model;

/**
 * A country's name in Chinese and in English.
 */
public class CountryModel extends BaseModel {

    public String cnName;
    public String enName;

    public CountryModel(String cnName, String enName) {
        this.cnName = cnName;
        this.enName = enName;
    }
}

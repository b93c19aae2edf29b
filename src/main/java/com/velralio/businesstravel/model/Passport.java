/*
 * Serializable travel document record: type, number, country, holder name, expiry and nationality
 * strings.
 */
package com.velralio.businesstravel.model;

import java.io.Serializable;

public class Passport implements Serializable {
    public String type;
    public String number;

    public String country;
    public String name;
    public String expiry;
    public String nationality;
}

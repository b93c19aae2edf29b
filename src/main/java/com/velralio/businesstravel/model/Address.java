/*
 * Serializable postal address split into province, city and detail text.
 */
package com.velralio.businesstravel.model;

import java.io.Serializable;

public class Address implements Serializable {
    public String province;
    public String city;
    public String detail;
}

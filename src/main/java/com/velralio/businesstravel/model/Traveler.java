/*
 * Traveler record holding name, mobile, email and identity document type and number.
 */
package com.velralio.businesstravel.model;

public class Traveler {
    public String name;
    public String mobile;
    public String email;
    public String idType;
    public String idNumber;
}

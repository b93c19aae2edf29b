/*
 * Company details, including tax id, contact fields and a bank account string.
 */
package com.velralio.businesstravel.model;

public class Company {
    public String name;
    public String taxId;
    public String phone;
    public String address;

    public String bankAccount;
}

/*
 * Bank record with name, code, account number and branch as strings.
 */
package com.velralio.businesstravel.model;

public class Bank {
    public String name;
    public String code;
    public String number;
    public String branch;
}

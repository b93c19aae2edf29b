/*
 * Contact record holding a name, phone and email as strings.
 */
package com.velralio.businesstravel.model;

public class Contact {
    public String name;
    public String phone;
    public String email;
}

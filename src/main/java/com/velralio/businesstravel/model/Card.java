/*
 * Card record holding number, bank name, holder and type as strings.
 */
package com.velralio.businesstravel.model;

public class Card {
    public String number;
    public String bankName;
    public String holder;
    public String type;
}

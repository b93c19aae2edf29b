/*
 * Flight summary holding number, airline, departure and arrival times, and both cities.
 */
package com.velralio.businesstravel.model;

public class Flight {
    public String flightNo;

    public String airline;
    public String departTime;
    public String arriveTime;

    public String fromCity;
    public String toCity;
}

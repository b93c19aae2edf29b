/*
 * Plain account record holding id, nickname and avatar strings.
 */
package com.velralio.businesstravel.model;

public class Account {
    public String id;
    public String nickname;
    public String avatar;
}

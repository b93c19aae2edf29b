/*
 * Named region holding index tags and its areas; both lists start out empty.
 */
package com.velralio.businesstravel.model;

import java.util.ArrayList;
import java.util.List;

public class Region {
    public String name;

    public List<String> tags = new ArrayList<>();
    public List<Area> children = new ArrayList<>();
}

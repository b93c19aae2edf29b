/*
 * Named area node holding Poi brands and nested child areas; both lists start out empty.
 */
package com.velralio.businesstravel.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Area implements Serializable {
    public String name;

    public List<Poi> brands = new ArrayList<>();
    public List<Area> children = new ArrayList<>();
}

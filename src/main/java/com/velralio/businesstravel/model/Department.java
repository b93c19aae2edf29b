/*
 * Serializable tree node: a department can hold child departments, plus tag, group, value, label
 * and item lists that all start empty.
 */
package com.velralio.businesstravel.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Department implements Serializable {
    public String id;
    public String name;
    public String code;
    public String iconUrl;
    public String description;
    public String parentId;

    public List<Department> children = new ArrayList<>();

    public List<String> tags = new ArrayList<>();
    public List<List<Department>> groups = new ArrayList<>();
    public List<String> values = new ArrayList<>();
    public List<String> labels = new ArrayList<>();
    public List<Department> items = new ArrayList<>();

    /**
     * String conversion yields name, which stays null until set.
     */
    @Override
    public String toString() {
        return name;
    }
}

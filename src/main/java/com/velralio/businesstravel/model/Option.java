/*
 * Value, label and code triple whose toString yields value rather than label.
 */
package com.velralio.businesstravel.model;

import java.io.Serializable;

public class Option implements Serializable {
    public String value;
    public String label;
    public String code;

    @Override
    public String toString() {
        return value;
    }
}

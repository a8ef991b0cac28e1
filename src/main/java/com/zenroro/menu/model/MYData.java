/*
 * Serializable base holding an id; equality and hashing use that id only.
 */
package com.zenroro.menu.model;

import java.io.Serializable;

public class MYData implements Serializable {
    private static final long serialVersionUID = 1L;

    public String id;

    public String getId() {
        return id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Exact class check: different classes with equal ids stay unequal.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        MYData myData = (MYData) o;
        // Two null ids compare equal, and hashCode gives both 0.
        return id != null ? id.equals(myData.id) : myData.id == null;
    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }
}

/*
 * Stand-in for the address picker library's province entry (the library is served by no registry
 * here): the name of a province in the picker's address data.
 */
package com.github.gzuliyujiang.wheelpicker.entity;

public class ProvinceEntity {
    private final String name;

    public ProvinceEntity(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}

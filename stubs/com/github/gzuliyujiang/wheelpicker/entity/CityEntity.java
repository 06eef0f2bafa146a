/*
 * Stand-in for the address picker library's city entry (the library is served by no registry
 * here): the name of a city in the picker's address data.
 */
package com.github.gzuliyujiang.wheelpicker.entity;

public class CityEntity {
    private final String name;

    public CityEntity(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}

/*
 * Stand-in for the address picker library's county entry (the library is served by no registry
 * here). The replacement picks province and city only, so it hands no county on.
 */
package com.github.gzuliyujiang.wheelpicker.entity;

public class CountyEntity {
}

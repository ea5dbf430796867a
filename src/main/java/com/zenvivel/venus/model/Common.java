package com.zenvivel.venus.model;

/**
 * Holds no members; each Common$ class here is its own top-level type.
 */
public class Common {

}

/*
 * Declares an empty public class with no fields or methods.
 */
package com.belriren.mazeraider;

public class hhgf {
}

/*
 * Declares an empty public class with no fields or methods.
 */
package com.fenbevel.plantmaster;

public class DataBindingTriggerClass {
}

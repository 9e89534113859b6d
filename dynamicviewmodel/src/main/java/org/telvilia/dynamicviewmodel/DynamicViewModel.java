/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package org.telvilia.dynamicviewmodel;

public class DynamicViewModel {
}

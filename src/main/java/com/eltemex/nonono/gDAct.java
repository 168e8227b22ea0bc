/*
 * Declares an empty class with no fields or methods.
 */
package com.eltemex.nonono;

public class gDAct {
}

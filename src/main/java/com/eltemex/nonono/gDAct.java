package com.eltemex.nonono;

/**
 * Declares no fields or methods.
 */
public class gDAct {
}

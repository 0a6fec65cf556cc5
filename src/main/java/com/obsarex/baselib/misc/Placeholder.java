/*
 * Empty class with no fields or methods.
 */
package com.obsarex.baselib.misc;

public class Placeholder {
}

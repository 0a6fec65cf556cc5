/*
 * Declares an empty type with no fields or methods, so its instances carry no data.
 */
package com.obsarex.coinclub.model.news;

public class NewList {
}

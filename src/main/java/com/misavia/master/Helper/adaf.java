/*
 * Declares an empty class with no fields or methods.
 */
package com.misavia.master.Helper;

public class adaf {
}

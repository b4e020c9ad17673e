/*
 * Declares an empty class with no fields, methods or explicit superclass.
 */
package com.cynorix.examonline.fragment;

public class DemoFragment {
}

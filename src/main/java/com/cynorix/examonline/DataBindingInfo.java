package com.cynorix.examonline;

/**
 * CLASS WRITTEN FOR DATABINDING, SHOULD NOT BE MODIFIED!
 */
public class DataBindingInfo {
}

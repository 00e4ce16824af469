/*
 * Declares an empty final class with no fields or methods.
 */
package com.example.lib_common.base;

public final class BaseViewModelKt {
}

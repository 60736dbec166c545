/*
 * Declares an empty final class with no fields or methods.
 */
package com.melsalin.youxuan;

public final class AppMarker {}

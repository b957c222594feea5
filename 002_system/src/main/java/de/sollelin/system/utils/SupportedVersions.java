/*
 * Declares an empty class that holds no state and does nothing.
 */
package de.sollelin.system.utils;

public class SupportedVersions {
}

/*
 * Declares an empty public class that holds no state or behavior.
 */
package de.sollelin.system.api;

public class LanguageAPI {
}

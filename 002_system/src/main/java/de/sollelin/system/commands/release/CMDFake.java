/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package de.sollelin.system.commands.release;

public class CMDFake {}

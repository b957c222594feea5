/*
 * Declares the CloseButtonHandler class, which has no fields or methods.
 */
package de.sollelin.system.utils.menu.status.handler;

public class CloseButtonHandler {
}
